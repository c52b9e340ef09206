/*
 * Reads WebApi and the login token from injected fields, so ShortVideoViewModelInjector must run
 * before any request. Each request is added to disposables, which CommonViewModel clears in
 * onCleared. A reply arriving after the view model ends is therefore never delivered.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import com.jalnedor.base.api.WebApi
import com.pridedex.interfaces.entities.HomeShortVideoItemEntity
import com.pridedex.interfaces.support.ILoginSupport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The short-video lists and the like of a video, each answered through its event. */
class ShortVideoViewModel : CommonViewModel() {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    /** The page asked for and the videos it holds. */
    val onGetShortVideoListSuccessEvent = MutableLiveData<Pair<Int, List<HomeShortVideoItemEntity>>>()
    val onGetShortVideoListFailedEvent = MutableLiveData<String>()

    /** The video whose like state and count the server changed. */
    val onLikeSuccessEvent = MutableLiveData<HomeShortVideoItemEntity>()

    val onActionFailedEvent = MutableLiveData<String>()

    fun getShortVideoList(type: String, page: Int) {
        disposables.add(webApi.getShortVideoList(loginService.token, type, page, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The requested page is paired with its list, for example (2, videos). Null data
                // posts as an empty list.
                if (it.isSuccess) onGetShortVideoListSuccessEvent.value = page to (it.data ?: emptyList())
                else onGetShortVideoListFailedEvent.value = it.message
            }, { onGetShortVideoListFailedEvent.value = "网络异常，请稍后重试" }))
    }

    fun like(video: HomeShortVideoItemEntity, like: Boolean) {
        disposables.add(webApi.likeShortVideo(loginService.token, mapOf("videoId" to video.id, "like" to like))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    // The passed entity is changed in place, so every list holding it sees the new
                    // like state. The server's count replaces likeCount unless it is null.
                    video.isLike = like
                    video.likeCount = it.data ?: video.likeCount
                    onLikeSuccessEvent.value = video
                } else {
                    // A server refusal posts its own message, while the Rx error path posts a
                    // fixed network text instead.
                    onActionFailedEvent.value = it.message
                }
            }, { onActionFailedEvent.value = "网络异常，请稍后重试" }))
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
