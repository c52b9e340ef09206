/*
 * Presenter for another user's detail screen. Each method takes a target id or client, sends one
 * or two requests through webApi with the signed-in token, and hands the result to the view, but
 * only while view.get() still returns one. The answer helper takes a success lambda and a failure
 * lambda, and many failure lambdas here are empty. Album covers pass through signed before they
 * reach the view. The only state kept between calls is lastMomentTotal. Messages and calls skip
 * webApi and go to the IM support or RongCallKit.
 */
package com.pridedex.lili.presenter

import android.content.Context
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.presenter.IPersonalDetailPresenter
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.view.IPersonDetailActivity
import com.pridedex.lili.target.model.answer
import io.rong.callkit.RongCallKit
import javax.inject.Inject

/** Another user's profile: each call asks the server (or the cost check, the IM) and answers the screen. */
class PersonalDetailPresenter : BasePresenter<IPersonDetailActivity>(), IPersonalDetailPresenter {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var ossSupport: IOssSupport

    /**
     * Number of moments from the last successful refreshMoment. It is 0 before any refresh and
     * after a null answer.
     */
    private var lastMomentTotal = 0

    /**
     * Changes each cover in place and returns the same objects. signUrl becomes the signed form of
     * the current signUrl, or of url when signUrl is null. A null list gives an empty list.
     */
    private fun signed(covers: List<CoverEntity>?): List<CoverEntity> =
        covers.orEmpty().onEach { it.signUrl = ossSupport.signImageUrl(it.signUrl ?: it.url) }

    override fun getAlbum(targetId: String) {
        // Failures are ignored. The view gets the signed covers, or an empty list when the server
        // sent none.
        webApi.getAlbum(loginService.getToken(), targetId).answer({ view.get()?.onCoverUpdate(signed(it)) }, {})
    }

    /** The client, then the signed-in client's intimacy with it. */
    override fun getClient(targetId: String) {
        // The client request and the relation request are independent, so their answers can reach
        // the view in either order. A null result from either request is not passed on.
        webApi.getChatClient(loginService.getToken(), targetId).answer({ c -> c?.let { view.get()?.onClientResponse(it) } }, {})
        webApi.getRelation(loginService.getToken(), targetId).answer({ r -> r?.let { view.get()?.onRelationResponse(true, it) } }, {})
    }

    override fun getProfile(targetId: String) {
        // The profile is passed on as received, even when it is null.
        webApi.getPersonalProfile(loginService.getToken(), targetId).answer({ view.get()?.onProfileResponse(it) }, {})
    }

    /** The album's photos, as the addresses they load from. */
    override fun getFriendCircle(targetId: String) {
        // Same request as getAlbum, reduced to the signed address strings. For example, three
        // covers give an ArrayList of three strings.
        webApi.getAlbum(loginService.getToken(), targetId).answer({ covers ->
            view.get()?.onFriendCircle(ArrayList(signed(covers).map { it.signUrl }))
        }, {})
    }

    override fun refreshMoment(targetId: String) {
        webApi.getUserMoments(loginService.getToken(), targetId).answer({
            // A null answer counts as 0.
            lastMomentTotal = it?.size ?: 0
            // On success the view gets a mutable copy of the moments (null if the answer was
            // null), true and an empty message. On failure it gets null, false and the failure
            // message.
            view.get()?.onRefreshComplete(it?.toMutableList(), true, "")
        }, { view.get()?.onRefreshComplete(null, false, it) })
    }

    override fun getLastMomentTotal(): Int = lastMomentTotal

    override fun getShortVideo(targetId: String) {
        // A null list becomes an empty one.
        webApi.getUserShortVideo(loginService.getToken(), targetId).answer({ view.get()?.onShortVideoResponse(it.orEmpty()) }, {})
    }

    override fun lookClient(targetId: String) {
        // Sends a single targetId key and ignores both outcomes.
        webApi.lookClient(loginService.getToken(), mapOf("targetId" to targetId)).answer({}, {})
    }

    override fun like(client: ClientEntity) {
        // client.id is sent as targetId, and only a non-null answer reaches onLikeResponse.
        webApi.like(loginService.getToken(), mapOf("targetId" to client.id)).answer({ liked -> liked?.let { view.get()?.onLikeResponse(it) } }, {})
    }

    /** Once set, the client is fetched again so the remark shows as its name. */
    override fun setRemarksName(name: String, targetId: String) {
        // The body carries the targetId and name keys.
        webApi.setRemarksName(loginService.getToken(), mapOf("targetId" to targetId, "name" to name)).answer({
            view.get()?.onRemarksName(true)
            // Runs both requests of getClient again, so the view also gets a fresh relation
            // answer.
            getClient(targetId)
        }, { view.get()?.onRemarksName(false) })
    }

    override fun joinBlacklist(targetId: String) {
        // The view only learns whether the request succeeded. The server's data is not passed on.
        webApi.joinBlacklist(loginService.getToken(), mapOf("targetId" to targetId)).answer(
            { view.get()?.onJoinBlacklist(true) }, { view.get()?.onJoinBlacklist(false) })
    }

    override fun checkConsumption(targetId: String, type: String) {
        // The cost check goes through ICheckSupport, not webApi. A null failure message becomes an
        // empty string.
        checkService.getConsumptionCallback(targetId, type, object : IBaseCallback<FemaleCostEntity> {
            override fun onSuccess(result: FemaleCostEntity) {
                view.get()?.onFemaleCost(result)
            }

            override fun onFailed(msg: String?) {
                view.get()?.onFemaleCostError(false, msg ?: "")
            }
        })
    }

    override fun smsContact(context: Context, client: ClientEntity) {
        // Uses TYPE_FROM_DETAIL as the source type.
        smsContact(context, client, MessageResourceType.TYPE_FROM_DETAIL)
    }

    override fun smsContact(context: Context, client: ClientEntity, type: MessageResourceType) {
        // type is not read, so both overloads open the same conversation for client.id.
        imService.startConversation(context, client.id)
    }

    override fun audioContact(context: Context, client: ClientEntity) {
        // Audio call started directly through RongCallKit with client.id, without asking the
        // server first.
        RongCallKit.startSingleCall(context, client.id, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO)
    }

    override fun videoContact(context: Context, client: ClientEntity) {
        // Same as audioContact, but with the video media type.
        RongCallKit.startSingleCall(context, client.id, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO)
    }

    override fun strangerHi(targetId: String) {
        // A result of 0 counts as sent. A null answer gives onStrangerHi(2, ""). A failure gives 2
        // and the failure message.
        webApi.strangerHi(loginService.getToken(), mapOf("targetId" to targetId)).answer({
            // A greeting sent carries the client's greeting phrase into the chat.
            if (it?.result == 0) imService.insertGreetingMessage(targetId)
            // 2 stands for both a missing result and a failed request, so the view cannot tell
            // them apart.
            view.get()?.onStrangerHi(it?.result ?: 2, it?.message ?: "")
        }, { view.get()?.onStrangerHi(2, it) })
    }

    override fun dynamicComment(momentId: String, content: String, targetId: String) {
        // content is returned to the view with the answer, on success and on failure.
        val body = mapOf("momentId" to momentId, "content" to content, "targetId" to targetId)
        webApi.dynamicComment(loginService.getToken(), body).answer(
            { view.get()?.onDynamicComment(it?.result ?: 2, it?.message ?: "", content) },
            { view.get()?.onDynamicComment(2, it, content) })
    }

    override fun deleteMoment(momentId: String) {
        // Success reports a fixed message. Failure passes on the request's message.
        webApi.deleteMoment(loginService.getToken(), mapOf("momentId" to momentId)).answer(
            { view.get()?.onDeleteComplete(true, "删除成功") }, { view.get()?.onDeleteComplete(false, it) })
    }
}
