package com.pridedex.lili.support

import android.content.Context
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.utils.AppConfigUtils
import com.jalnedor.base.utils.UpdateDialog
import com.pridedex.interfaces.entities.AppVersionEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.IUpdateAppSupport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Asks the server for the latest release and, when it is newer than the installed version, shows
 * UpdateDialog over the top activity. From home it shows at most twice a day per version (unless
 * forced); asked from a web page it always shows.
 */
class UpdateAppSupportImpl(private val context: Context) : IUpdateAppSupport {
    @Inject
    lateinit var webApi: WebApi

    private var dialog: UpdateDialog? = null

    override fun getUpdateVersionHome() {
        checkVersion(true)
    }

    override fun getUpdateVersionWebView() {
        checkVersion(false)
    }

    override fun hideAccredit() {
        dialog?.hideAccredit()
    }

    private fun checkVersion(dailyLimit: Boolean) {
        webApi.getAppVersion(AppConfigUtils.channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AppVersionEntity>> {
                override fun onNext(response: BaseResponseEntity<AppVersionEntity>) {
                    val latest = response.data ?: return
                    if (!response.isSuccess || !isNewer(latest.version, installedVersion())) return
                    if (dailyLimit && !UpdateDialog.shouldShowUpdate(latest.version, latest.forceUpdate)) return
                    val saveDir = (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
                    dialog = UpdateDialog(
                        context, latest.downloadUrl, latest.backupUrl, latest.description,
                        latest.version, latest.forceUpdate, saveDir
                    ).also { it.show() }
                }
            })
    }

    private fun installedVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0"

    /** Compares dotted versions part by part as numbers: "1.10" is newer than "1.9". */
    private fun isNewer(latest: String?, installed: String): Boolean {
        val a = latest.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        val b = installed.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }
}
