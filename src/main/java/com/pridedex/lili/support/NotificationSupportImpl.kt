/*
 * Posts Android notifications for message, media and random-video events, which arrive either by
 * direct calls or from LiveEventBus observers registered at construction. Construction injects
 * dependencies and sets up the channels. An event that has a target id goes through
 * notifyWithSender. That method looks up the sender on an IO thread, loads their avatar with Glide
 * on the main thread, and only then calls sendNotification. An event without a target id is posted
 * at once under a fixed id. Message notifications share notifyInfoByTarget and notificationId,
 * which give each target its own id and a running count until the clear event resets the map.
 */
package com.pridedex.lili.support

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jalnedor.base.widget.transform.GlideRoundTransform
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.NotificationEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.INotificationSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.receiver.NotificationBroadcastReceiver
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.popup.NotifyPopup
import io.reactivex.schedulers.Schedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import javax.inject.Inject
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import com.lxj.xpopup.XPopup
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Singleton scope gives one instance, so the forever observers in init are registered by that
 * instance alone.
 */
@EBean(scope = EBean.Scope.Singleton)
class NotificationSupportImpl(val context: Context) : INotificationSupport {

    /**
     * These lateinit fields are filled by ComponentUtils.inject in init. Reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var ossService: IOssSupport

    @Inject
    lateinit var webApi: WebApi

    /**
     * Stays null until initNotification runs, and checkNotificationsChannelEnabled answers false
     * while it is null.
     */
    private var manager: NotificationManager? = null
    // Per-target ids count on from the fixed MSG, MEDIA and RANDOM_VIDEO ids, so none of them is handed to a target.
    private var notificationId: Int = RANDOM_VIDEO_NOTIFY_ID


    init {
        // Injection must come before the observers below, because msg and media use webApi,
        // loginService and ossService.
        ComponentUtils.inject(this, context)
        // On API 26 and later, notifications posted to a channel that does not exist are not
        // shown, so the channels are created before any event can be handled.
        initNotification()

        // Clearing takes away the message notifications and resets per-target ids and counts, but
        // notificationId keeps rising, so later ids do not start over at 4.
        LiveEventBus.get("key_clear_notify", Boolean::class.java).observeForever(){
            (notifyInfoByTarget.values.map { it.first } + MSG_NOTIFY_ID).forEach { NotificationManagerCompat.from(context).cancel(it) }
            // After clearing, the next message from a known target takes a fresh id from the
            // counter, and its count starts again at 1.
            notifyInfoByTarget.clear()
        }

        // Bus events take the same path as direct calls to msg and media.
        LiveEventBus.get("key_unread_msg_notify", NotificationEntity::class.java).observeForever() { e->
            msg(e)
        }

        LiveEventBus.get("key_unread_media_notify", NotificationEntity::class.java).observeForever() { e->
            media(e)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        val channel = NotificationChannel(channelId, channelName, importance)

        channel.setShowBadge(true) //是否在久按桌面图标时显示此渠道的通知

        channel.enableVibration(true) //设置是否应在此渠道显示通知时震动
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC) //设置在锁屏界面上显示此渠道的通知
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Returns without posting when targetId is null or empty. Both callers already send blank ids
     * straight to sendNotification.
     */
    private fun notifyWithSender(channelId: String, notification: NotificationEntity) {
        if (notification.targetId.isNullOrEmpty()) return

        webApi
            .requestClientInfo(loginService.getToken(), notification.targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onNext(response: BaseResponseEntity<ClientEntity>) {
                    super.onNext(response)
                    // A failed response posts nothing at all.
                    if (response.isSuccess) {
                        val data = response.data
                        // A null avatar is passed on as an empty string to be signed.
                        val targetImageUrl = ossService.signImageUrl(data.avatar ?: "")
                        // Every successful lookup, on either channel, also stores this client as
                        // the target user.
                        loginService.setTargetUser(response.data)

                        // Nothing is posted unless the client lookup succeeds. An avatar that does
                        // not load gives way to the app's logo.
                        Glide.with(context).asBitmap().load(targetImageUrl)
                            .transform(GlideRoundTransform(context, 20))
                            .error(Glide.with(context).asBitmap().load(R.mipmap.ic_app_logo))
                            .into(object : SimpleTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    // Media reuses one fixed id, so each new media notification
                                    // replaces the one before.
                                    var notifyId = if (channelId == "media_v2") {
                                        MEDIA_NOTIFY_ID
                                    } else {
                                        MSG_NOTIFY_ID
                                    }
                                    // saveNotifyInfo must run first so the map holds this target's
                                    // id and count. Example: the third message from A, with
                                    // contentType 0, content "hi" and noteOrNickname "Ann", reads
                                    // "[3条]Annhi".
                                    if (channelId == "msg_v2") {
                                        saveNotifyInfo(notification)
                                        notifyId = notifyInfoByTarget.get(notification.targetId)?.first ?: MSG_NOTIFY_ID
                                        // Only contentType 0 gets the name prefix on the message
                                        // channel; other types still get the count prefix.
                                        if (notification?.contentType == 0) {
                                            notification.content = "${data?.noteOrNickname}${notification.content}"
                                        }
                                        var contentCount = notifyInfoByTarget.get(notification.targetId)?.second ?: 1
                                        if (contentCount > 1) {
                                            notification.content = "[${contentCount}条]${notification.content}"
                                        }
                                    } else {
                                        // Media content always gets the name prefix.
                                        notification.content = "${data?.noteOrNickname}${notification.content}"
                                    }
                                    // The content was changed on the passed entity itself, so the
                                    // caller's object carries the prefixed text afterwards.
                                    sendNotification(notification, notifyId, channelId, resource)
                                }
                            })
                    }
                }
            })
    }

    /**
     * 打开通知设置页：type 为 1 时打开应用通知设置，否则在通知已开启时打开渠道设置
     * @param channelId
     * @param type
     */
    private fun openSettings(context: Context, channelId: String, type: Int) {
        // Both extras are set whichever action is chosen. Any exception from startActivity reaches
        // the catch in openNotificationsChannelSettings.
        val intent = Intent()
        if (type == 1) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        } else {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                intent.action = "android.settings.CHANNEL_NOTIFICATION_SETTINGS"
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            }
        }
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        intent.putExtra("android.provider.extra.CHANNEL_ID", channelId)
        context.startActivity(intent)
    }

    /**
     * Every call bumps the counter, but a target already in the map keeps its first id and only
     * its count grows. Example: A gets (4,1), A again gets (4,2) with the counter at 5, then B
     * gets (6,1).
     */
    internal fun saveNotifyInfo(notification: NotificationEntity) {
        // Locking on the instance makes the increment and the map update one step with respect to
        // other saveNotifyInfo calls.
        synchronized(this) {
            notificationId++
            var notifyInfo = notifyInfoByTarget.get(notification.targetId) ?: Pair(notificationId, 0)
            notifyInfoByTarget.put(notification.targetId, Pair(notifyInfo.first, notifyInfo.second + 1))
        }
    }

    @SuppressLint("RestrictedApi")
    internal fun sendNotification(
        notification: NotificationEntity,
        notifyId: Int, channelId: String,
        bitmap: Bitmap?) {

        val clickPendingIntent: PendingIntent
        // For the random-video id, MainActivity is launched right away, besides being the tap
        // target, with request code 0.
        if (notifyId == RANDOM_VIDEO_NOTIFY_ID) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
            clickPendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            // 创建意图
            var broadcastIntent = Intent(context, NotificationBroadcastReceiver::class.java)
            // The receiver gets the target and the id, and nothing else, to act on a tap.
            broadcastIntent.putExtra("targetId", notification.targetId)
            broadcastIntent.putExtra("notifyId", notifyId)

            // The request code is the notification id, so each notification keeps the extras of its
            // own PendingIntent; FLAG_UPDATE_CURRENT rewrites them when that id is posted again.
            clickPendingIntent = PendingIntent.getBroadcast(
                context,
                notifyId,
                broadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // With auto-cancel, a tap removes the notification. High priority and the vibrate default
        // matter on systems before channels.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_app_logo)
                .setContentTitle(notification.title)
                .setContentText(notification.content)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(clickPendingIntent)
        // Direct posts without a target pass null and so carry no large icon.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        }

        // Posting under an id that is already showing replaces that notification.
        NotificationManagerCompat.from(context).notify(notifyId, builder.build())
    }

    /**
     * Maps targetId, which may be null, to a pair: its notification id and the messages counted
     * since the last clear. It is created on first use.
     */
    internal val notifyInfoByTarget: MutableMap<String?, Pair<Int, Int>> by lazy { hashMapOf<String?, Pair<Int, Int>>() }

    companion object {
        /**
         * The fixed ids are 1 to 3. Target ids start at 4, because notificationId starts at 3 and
         * is incremented before use.
         */
        const val MSG_NOTIFY_ID: Int = 1
        const val MEDIA_NOTIFY_ID: Int = 2
        const val RANDOM_VIDEO_NOTIFY_ID: Int = 3

        private val logger = Logger.getLogger(NotificationSupportImpl::class.java)
    }

    override fun initNotification() {
        manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each legacy channel is deleted in its own try, so one failure neither stops the
            // other deletions nor prevents the channels from being created.
            for(id in TheConstants.NOTIFY_CHANNEL.LEGACY_IDS) {
                try{
                    manager?.deleteNotificationChannel(id)
                }catch (e: Exception){}
            }
            // All three channels use IMPORTANCE_HIGH. These channel id strings must match those
            // passed in msg, media, randomVideoMsg and notifyWithSender.
            createNotificationChannel("msg_v2", "\u666e\u901a\u6d88\u606f", NotificationManager.IMPORTANCE_HIGH) // 普通消息 1
            createNotificationChannel("media_v2", "\u97f3\u89c6\u9891", NotificationManager.IMPORTANCE_HIGH) // 视频 2
            createNotificationChannel("random_video_msg_v2", "\u968f\u673a\u89c6\u9891", NotificationManager.IMPORTANCE_HIGH) // 随机视频 3
        }
    }

    /**
     * A blank target skips the lookup: no avatar, no name prefix, and the fixed media id.
     */
    override fun media(notification: NotificationEntity) {
        if (notification.targetId.isNullOrBlank()) {
            sendNotification(notification, MEDIA_NOTIFY_ID, "media_v2", null)
        } else {
            notifyWithSender("media_v2", notification)
        }
    }

    /**
     * A blank target gets the fixed message id. It bypasses counting, so it can replace or be
     * replaced by other untracked messages.
     */
    override fun msg(notification: NotificationEntity) {
        if (notification.targetId.isNullOrBlank()) {
            sendNotification(notification, MSG_NOTIFY_ID, "msg_v2", null)
        } else {
            notifyWithSender("msg_v2", notification)
        }
    }

    override fun openNotificationsChannelSettings(context: Context, channelId: String, type: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Rapid repeat taps are ignored before anything opens.
                if (ClickGuard2.isFastClick()) return
                if (type == 1) {
                    openSettings(context, channelId, type)
                } else {
                    // For any type other than 1, a popup is shown first, and settings open only if
                    // its callback reports true.
                    XPopup.Builder(context).asCustom(NotifyPopup(context){isChecked: Boolean ->
                        if (isChecked) {
                            openSettings(context, channelId, type)
                        }
                    }).show()
                }
            } else {
                // Below API 26 the legacy app_package and app_uid extras name the app.
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Any failure along these paths falls back to the app details page.
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri: Uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun checkNotificationsChannelEnabled(channelId: String): Boolean {
        // The result is false when the manager is missing or when notifications are switched off
        // for the whole app.
        if (manager == null) {
            return false
        }
        // 判断总开关
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false
        }
        // 判断分组开关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel: NotificationChannel? =
                manager!!.getNotificationChannel(channelId)
            // Only a channel at IMPORTANCE_HIGH or above counts as enabled. channelId must name an
            // existing channel, since the lookup result is dereferenced with !!.
            return channel!!.importance >= NotificationManager.IMPORTANCE_HIGH
        }
        return true
    }

    override fun randomVideoMsg(notification: NotificationEntity) {
        // Random video always uses id 3 with no sender lookup, so sendNotification also brings
        // MainActivity to the front.
        sendNotification(notification, RANDOM_VIDEO_NOTIFY_ID, "random_video_msg_v2", null)
    }

}
