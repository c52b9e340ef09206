/*
 * Gathers checks that several modules share: it reports on a repeating main-thread timer whether
 * any accessibility service names this app's package, and posts the overlay-permission state on an
 * event bus. It opens the overlay and notification settings screens, asks for camera and
 * microphone access before calls, decides from cached cost data whether the user can afford a chat
 * or call, and reads real-person and ID status from the login service. Three near-identical
 * network calls store cost data through putCost into a per-target map and a single latest entry,
 * which costFor reads back with a fallback. Accessibility checks form a self-rescheduling loop
 * that is started and stopped by explicit calls.
 */
package com.pridedex.lili.support

import android.Manifest
import android.annotation.SuppressLint
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.ActivityCollector
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.AccreditLauncher
import com.jalnedor.base.utils.ExemptTargetUtils
import com.jalnedor.base.utils.JsonUtils
import com.jalnedor.base.utils.PermissionManagerUtil
import com.hd.yunian.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IReportSupport
import com.pridedex.interfaces.support.OnGetConsumptionListener
import com.pridedex.lili.manager.WhitelistManager
import com.pridedex.lili.utils.PermissionGuard
import com.pridedex.lili.view.popup.PermissionDisabledPopup
import io.rong.callkit.util.RongCallPermissionUtil
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import javax.inject.Inject

/**
 * 检测服务支持
 * 主要集合一些不同模块间需要的公共检测
 */
@EBean(scope = EBean.Scope.Singleton)
open class CheckSupportImpl constructor(context: Context) : ICheckSupport {

    companion object {
        private val logger = Logger.getLogger(CheckSupportImpl::class.java)
        //每隔5分钟检测一次
        const val DELAY = 300000L
    }


    /**
     * Init blocks and property initializers run in declaration order, so this runs before the
     * context property and costSnapshots below are set; injection therefore uses the constructor
     * parameter.
     */
    init {
        ComponentUtils.inject(this, context)
    }

    /**
     * These three lateinit services are set by ComponentUtils.inject in the init block; reading
     * one that injection did not set throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var dataReportService: IReportSupport

    val context: Context = context

    /**
     * Keyed by snapshotKey, for example "42|videoCall". Entries are only overwritten, never
     * removed, so a target keeps its last known cost for as long as this singleton lives.
     */
    private val costSnapshots = hashMapOf<String, FemaleCostEntity>()

    /**
     * Latest entity stored by putCost for any target and type. getCost() returns it, and costFor
     * uses it as a fallback when no exact snapshot exists.
     */
    private var cost: FemaleCostEntity? = null

    /**
     * Type under which cost was last stored, so costFor can refuse to treat a call cost as a text
     * cost.
     */
    private var lastCostType: String? = null

    /**
     * Tries the exact target and type first. On a miss, "text" accepts the latest entry only if it
     * was also stored as text, possibly for another target, while every other type accepts the
     * latest entry whatever its type or target. Example: after putCost("7", "videoCall", e),
     * costFor("9", "text") is null but costFor("9", "voiceCall") is e.
     */
    private fun costFor(targetId: String, type: String): FemaleCostEntity? {
        return costSnapshots[snapshotKey(targetId, type)]
            ?: if (type == "text") {
                cost?.takeIf { lastCostType == "text" }
            } else {
                cost
            }
    }

    private fun putCost(targetId: String, type: String, entity: FemaleCostEntity?) {
        // A null response body is ignored, so the previous snapshot, cost and lastCostType all
        // stay as they were rather than being cleared.
        if (entity == null) {
            return
        }
        // All three fields are updated together, keeping lastCostType consistent with cost.
        costSnapshots[snapshotKey(targetId, type)] = entity
        cost = entity
        lastCostType = type
    }

    private fun toast(message: String) {
        ToastUtils.make().setDurationIsLong(true).show(message)
    }

    /**
     * 检测无障碍服务
     */
    override fun getInstalledAccessibilityServiceList(): List<AccessibilityServiceInfo> {
        // Collects only services whose package filter names this app. The size of the result is
        // what accessibilityTask reports.
        val watchingThisApp =ArrayList<AccessibilityServiceInfo>()
        val acc =
            context.applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val list = acc.getInstalledAccessibilityServiceList()
        // Every call queues another run, including calls made from outside the task, and an empty
        // list too. Only checkInstalledAccessibilityService and stopCheckInstalledAccessibilityService
        // clear runs already queued.
        handler.postDelayed(accessibilityTask, DELAY)
        // The next run has already been scheduled, so an empty list still keeps the loop going.
        if (list.isEmpty()) return watchingThisApp
        for (service in list) {
            val watchedPackages = service.packageNames
            // A null array, which Android uses for services that listen to every package, is
            // skipped, so only services naming this package explicitly are counted.
            if (watchedPackages != null) {
                for (watched in watchedPackages) {
                    // A service that lists the package more than once is added once per match.
                    if (context.packageName == watched) {
                        watchingThisApp.add(service)
                    }
                }
            }
        }
        return watchingThisApp
    }

    override fun checkInstalledAccessibilityService() {
        // Dropping any queued run before posting an immediate one keeps a single chain of runs,
        // because each run schedules its own successor.
        handler.removeCallbacks(accessibilityTask)
        handler.post(accessibilityTask)
    }

    override fun stopCheckInstalledAccessibilityService() {
        handler.removeCallbacks(accessibilityTask)
    }

    /**
     * 检测悬浮窗口权限
     */
    @SuppressLint("CheckResult")
    override fun checkDrawOverlaysPermission() {
        // Posts on every call, true or false, so listeners on this key always get the current
        // state rather than only changes.
        if(RongCallPermissionUtil.checkFloatWindowPermission(context)) {
            LiveEventBus.get<Boolean>("key_msg_notify_permission").post(true)
        }else{
            LiveEventBus.get<Boolean>("key_msg_notify_permission").post(false)

        }

    }

    /**
     * 检测消息通知
     */
    override fun isStartNotificationSetting(context: Context): Boolean {
        // Uses the context argument, not the singleton's context property.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 开启弹出悬浮窗口的权限设置页面
     */
    override fun requestFloatWindowNeedPermission() {
        // Settings screens are started from the top activity tracked by ActivityCollector; without
        // one, nothing happens.
        val activity = ActivityCollector.getLastActivity()
        activity ?: return
        // API 23 and above have a dedicated overlay permission screen for the package; older
        // versions fall back to the general app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.packageName)
                )
            )
        } else {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
    }


    /**
     * 将app的通知权限设置页面打开
     */
    override fun startNotificationSetting() {
        try {
            val activity = ActivityCollector.getLastActivity()
            activity ?: return
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            // From API 26 the settings screen reads the package from the platform's
            // EXTRA_APP_PACKAGE key; older versions read the "app_package" and "app_uid" extras
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0引导
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                intent.putExtra("android.intent.extra.CHANNEL_ID", activity.applicationInfo.uid)
            } else {
                // android 5.0-7.0
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()

            // If the first launch throws, for example because no activity handles that intent, the
            // same action is retried with the package as a data URI; a second failure is only
            // printed.
            try {
                // 出现异常则带上包名重新跳转通知设置页面
                val activity = ActivityCollector.getLastActivity()
                activity ?: return
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }

    }


    /**
     * Below API 23 runtime permissions do not exist, so the result is true. From API 23, camera
     * and microphone are checked against the top activity, missing ones are requested, and
     * AccreditLauncher.checkPermissions then runs with callbacks that also assign isSuccess. The
     * method returns whatever isSuccess holds at the moment it returns.
     */
    override fun checkCallPermission(): Boolean {

        var isSuccess = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val permissionList = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

            val activity = ActivityCollector.getLastActivity()
            // Stays null when there is no activity, which later makes the don't-ask-again popup
            // branch do nothing.
            var notYetPermission: ArrayList<String>? = null
            activity?.let { act ->
                notYetPermission = ArrayList()
                for (i in permissionList.indices) {
                    if (ContextCompat.checkSelfPermission(act, permissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                        notYetPermission?.add(permissionList[i])
                    }
                }
                if (notYetPermission?.isNotEmpty() == true) {
                    if (act is FragmentActivity) {
                        // The grant callback only shows a toast asking the user to start the call
                        // again; the call itself is not retried here.
                        PermissionGuard.require(
                            act,
                            PermissionGuard.VIDEO_CALL,
                            PermissionGuard.REASON_VIDEO_CALL
                        ) {
                            ToastUtils.make().show("已获得权限，请重新发起通话")
                        }
                    } else {
                        // Non-fragment activities get a plain request with request code 3, passing
                        // only the missing permissions.
                        AccreditLauncher.requestPermissions(act, notYetPermission?.toTypedArray(), 3)
                    }
                } else {
                    // Both permissions are already granted.
                    isSuccess = true
                }

            }

            // Runs even when activity is null and even when a permission request has just been
            // launched above.
            AccreditLauncher.checkPermissions(activity, permissionList, object : AccreditLauncher.PermissionCallback {

                override fun onHasPermission() {
                    isSuccess = true
                }

                override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                    ToastUtils.make().setDurationIsLong(true).show("请允许读取相机权限")
                    // Persists the refusal, so the next don't-ask-again callback shows the
                    // settings popup instead of only setting this flag.
                    SPStaticUtils.put("has_already_turned_down", true)
                    isSuccess = false
                }

                override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                    val hasAlreadyTurnedDown =
                        SPStaticUtils.getBoolean("has_already_turned_down", false)
                    // The first don't-ask-again only records the flag; the popup appears from the
                    // second time on. No shown code clears the flag.
                    if (!hasAlreadyTurnedDown) {
                        SPStaticUtils.put("has_already_turned_down", true)
                    } else {
                        activity?.let { act ->
                            notYetPermission?.let { notYetPermission ->
                                val permissionStr: String
                                // The message is chosen from which permissions are still missing.
                                // A single missing camera or microphone permission gets its own
                                // sentence; any other combination is assembled in the else branch.
                                permissionStr =
                                    //只拒绝了读写存储权限
                                    if ((notYetPermission.contains(
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        ) || notYetPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                        && !notYetPermission.contains(Manifest.permission.CAMERA)
                                        && !notYetPermission.contains(Manifest.permission.RECORD_AUDIO)
                                    ) {
                                        "为了保持你跟TA的通话记录等，需要授权允许读写手机存储权限。"
                                    }
                                    else if (!notYetPermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            && !notYetPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            && notYetPermission.contains(Manifest.permission.CAMERA)
                                            && !notYetPermission.contains(Manifest.permission.RECORD_AUDIO)
                                        ) {
                                        "为了保证你跟TA的正常通话，需要授权允许相机权限。"
                                    } else if (!notYetPermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            && !notYetPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            && !notYetPermission.contains(Manifest.permission.CAMERA)
                                            && notYetPermission.contains(Manifest.permission.RECORD_AUDIO)
                                        ) {
                                        "为了保证你跟TA的正常通话，需要授权允许录音权限。"
                                    } else {
                                        // Builds a list joined with "、". Example: camera and
                                        // microphone both missing gives "相机权限" followed by
                                        // "、录音权限", since the buffer is non-empty by the second
                                        // append.
                                        val buffer = StringBuffer()
                                        if (notYetPermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || notYetPermission.contains(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            )
                                        ) {
                                            buffer.append("读写手机存储")
                                        }
                                        if (notYetPermission.contains(Manifest.permission.CAMERA)) {
                                            if (buffer.isNotEmpty()) {
                                                buffer.append("、相机权限")
                                            } else {
                                                buffer.append("相机权限")
                                            }
                                        }
                                        if (notYetPermission.contains(Manifest.permission.RECORD_AUDIO)) {
                                            if (buffer.isNotEmpty()) {
                                                buffer.append("、录音权限")
                                            } else {
                                                buffer.append("录音权限")
                                            }
                                        }
                                        "为了保证你跟TA的正常通话，需要授权允许 $buffer。"
                                    }

                                // Confirming the popup opens the app's settings page through
                                // PermissionManagerUtil so the user can grant the permission by
                                // hand.
                                com.lxj.xpopup.XPopup.Builder(act)
                                    .asCustom(
                                        PermissionDisabledPopup(
                                            act,
                                            permissionStr,
                                            callback.ResultCallback<Boolean> { success ->
                                                if (success) {
                                                    PermissionManagerUtil.GoToEditSetting(act)
                                                }
                                            }
                                        )
                                    )
                                    .show()
                            }
                        }
                    }
                    // Every don't-ask-again path reports failure, whether or not the popup was
                    // shown.
                    isSuccess = false
                }

            })
        } else {
            isSuccess = true
        }
        return isSuccess
    }

    /**
     * 检测是否有足够的余额发起聊天或通话
     */
    override fun checkConsumption(targetId: String, type: String): Boolean {
        // Whitelisted app codes, the matchmaker account and the exempt target always pass, without
        // reading the cache or calling the network.
        if (WhitelistManager.check(loginService.client.appcode)) {
            return true
        }
        if (targetId == TheConstants.AppKey.MATCHMAKER_ID) {
            return true
        }
        if (targetId == ExemptTargetUtils.exemptTargetId()) {
            return true
        }
        val entity = costFor(targetId, type)
        // With no cached cost, a fetch is started and false is returned immediately.
        // getConsumption has no callback, so the caller must check again later to see the fetched
        // cost.
        if (entity == null) {
            getConsumption(targetId, type)
            return false
        }
        // Balances are compared only when sex is 1; for any other value a cached cost alone is
        // enough to return true.
        if (loginService.sex == 1) {//男性用户
            when (type) {
                "videoCall" -> {
                    // Example: remainDiamonds 5 with minVideoCost 10 shows the pay popup,
                    // refreshes the cost and returns false.
                    if (entity.remainDiamonds < entity.minVideoCost) {
                        showChangePopup(PayEventEntity(type, entity.msgShowStr))
                        getConsumption(targetId, type)
                        return false
                    }
                }
                "text" -> {
                    if (entity.remainDiamonds < entity.minChatCost) {
                        showChangePopup(PayEventEntity(type, entity.msgShowStr))
                        getConsumption(targetId, type)
                        return false
                    }
                }
                "voiceCall" -> {
                    if (entity.remainDiamonds < entity.minVoiceCost) {
                        showChangePopup(PayEventEntity(type, entity.msgShowStr))
                        getConsumption(targetId, type)
                        return false
                    }
                }
            }
            // Refreshes even when the balance suffices, so the next check sees the balance after
            // this spend. Unknown types also reach here and return true.
            getConsumption(targetId, type)
        }
        return true
    }

    /**
     * 获取某个男的的(语音或是视频)消费金额
     * @param type 视频、语音
     * @param targetId 对方的id
     */
    override fun getConsumption(targetId: String, type: String) {
        // Without a callback, the only effects are the cache update, refreshClient, and the toast
        // on failure.
        getConsumptionCallback(targetId, type, null)
    }

    /**
     * Unlike getConsumptionCallback, this variant does not call refreshClient, and it reports
     * success through event-bus keys named after the type. "text" only updates the cache.
     */
    override fun getChatConsumption(targetId: String, type: String) {
        //请求网络-->发起通话(语音、视频)消费账户金额是否足够
        val mapRequest = mapOf("receiverId" to targetId, "type" to type)
        webApi.checkConsumption(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(mapRequest)
            )
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<FemaleCostEntity>> {

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                override fun onNext(response: BaseResponseEntity<FemaleCostEntity>) {
                    super.onNext(response)
                    if(response.isSuccess)
                    {
                        // Stored before posting, so listeners reacting to the event can read the
                        // fresh cost through getCost.
                        putCost(targetId, type, response.data)
                        when {
                            type == "voiceCall" -> {
                                LiveEventBus.get<Boolean>("voiceCall").post(true)
                            }
                            type == "videoCall" -> {
                                LiveEventBus.get<Boolean>("videoCall").post(true)
                            }
                        }
                    }else{
                        // Server-side failures show the server message. Transport errors reach
                        // onError and only go to BaseObserver, so the cache is left unchanged.
                        ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big)
                            .show(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * On server success with data the callback gets onSuccess; success without data gets onFailed,
     * and putCost keeps the old cache. A server failure shows a toast and calls onFailed, while a
     * transport error never calls the callback.
     */
    override fun getConsumptionCallback(
        targetId: String,
        type: String,
        callback: IBaseCallback<FemaleCostEntity>?
    ) {
        //请求网络-->发起通话(语音、视频)消费账户金额是否足够
        val mapRequest = mapOf("receiverId" to targetId, "type" to type)
        webApi.checkConsumption(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(mapRequest)
            )
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<FemaleCostEntity>> {

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                override fun onNext(response: BaseResponseEntity<FemaleCostEntity>) {
                    super.onNext(response)
                    if(response.isSuccess)
                    {
                        putCost(targetId, type, response.data)
                        // The client is refreshed after every successful response, including one
                        // without data.
                        loginService.refreshClient()
                        val data = response.data
                        if (data != null) {
                            callback?.onSuccess(data)
                        } else {
                            callback?.onFailed(response.message)
                        }
                    }else{
                        ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big)
                            .show(response.message)
                        callback?.onFailed(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * The listener gets true on any server success, even when data is null and the cache is
     * unchanged, and false on server failure with no toast. It is never called if the request
     * fails in transport.
     */
    override fun getConsumptionFirst(
        targetId: String,
        type: String,
        onGetConsumptionListener: OnGetConsumptionListener
    ) {
        //请求网络-->发起通话(语音、视频)消费账户金额是否足够
        val mapRequest = mapOf("receiverId" to targetId, "type" to type)
        webApi.checkConsumption(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(mapRequest)
            )
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<FemaleCostEntity>> {

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                override fun onNext(response: BaseResponseEntity<FemaleCostEntity>) {
                    super.onNext(response)
                    if(response.isSuccess)
                    {
                        putCost(targetId, type, response.data)
                        loginService.refreshClient()
                        onGetConsumptionListener.onResult(true)
                    }else{
                        onGetConsumptionListener.onResult(false)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * Lets other modules push a cost they obtained elsewhere; it also becomes the latest entry and
     * sets lastCostType.
     */
    override fun updateCost(targetId: String, type: String, entity: FemaleCostEntity) {
        putCost(targetId, type, entity)
    }

    /**
     * Applies the same fallback rules as checkConsumption, so a non-null result may belong to
     * another target.
     */
    override fun getCost(targetId: String, type: String): FemaleCostEntity? {
        return costFor(targetId, type)
    }

    /**
     * Latest stored entry, whatever its target or type.
     */
    override fun getCost(): FemaleCostEntity? {
        return cost
    }


    /**
     * 消费不足需要充值的弹出框
     */
    private fun showChangePopup(payEventEntity: PayEventEntity) {
        // The pay popup event is posted 500 ms later on the main thread, after checkConsumption
        // has already returned false.
        handler.postDelayed({
            LiveEventBus.get<PayEventEntity>("key_show_pay_popup").post(payEventEntity)
        }, 500)
    }

    /**
     * "|" separates the two parts, so for example target 42 with type "text" becomes "42|text".
     */
    private fun snapshotKey(targetId: String, type: String): String = "$targetId|$type"

    /**
     * 检测正式用户
     */
    override fun checkRealCertify(): Boolean {
        // When sex is 1, certification is not consulted and the result is always true.
        if (loginService.sex == 1) {//男性用户
            return true
        }
        // Starts at true, so if reading isRealPeople throws, the user is treated as certified.
        var isRealCertify = true //true:是正式用户, false:不是正式用户
        try {
            isRealCertify = loginService.isRealPeople
            if (!isRealCertify) {
                // The event is posted only for uncertified users; certified ones produce no event.
                LiveEventBus.get<Boolean>("key_is_real_certify").post(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isRealCertify

    }

    /**
     * 检测正式用户，只有未认证的女性用户返回false
     */
    override fun checkIncomeInfoRealCertify(): Boolean {
        try {
            // Only sex 2 can fail this check. Any other sex value, or an exception while reading
            // the login service, gives true without posting an event.
            if (loginService.sex == 2 && !loginService.isRealPeople) {
                return false
            }
        } catch (e: Exception) {
        }

        return true
    }

    override fun checkIsIdCardAuth(): Boolean {
        return loginService.isIdCardAuth
    }


    /**
     * Bound to the main looper, so accessibility checks and the delayed pay popup both run on the
     * main thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * A single Runnable instance is reused, which removeCallbacks needs in order to find queued
     * runs. Each run reports to dataReportService whether at least one service names this package.
     */
    private val accessibilityTask by lazy {
        Runnable {
            val services = getInstalledAccessibilityServiceList()
            dataReportService.plugin(services.isNotEmpty())
        }
    }
}
