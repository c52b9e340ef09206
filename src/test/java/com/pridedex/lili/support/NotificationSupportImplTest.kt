/*
 * Checks, under Robolectric against the server that AppLauncher starts for the class, how the app
 * turns unread notices posted on LiveEventBus into system notifications and where a tap on them
 * leads. Each test clears SPStaticUtils preferences, signs in and starts the app, then posts on
 * the bus or calls INotificationSupport. It idles the main looper so delivery runs and reads what
 * was posted through the shadow NotificationManager. Message notices tap through a broadcast to
 * NotificationBroadcastReceiver, which the test calls by hand, while random-video notices open
 * MainActivity directly.
 */
package com.pridedex.lili.support

import android.app.NotificationManager
import android.content.Context
import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.NotificationEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.INotificationSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.receiver.NotificationBroadcastReceiver
import com.pridedex.lili.view.activity.common.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app's notifications: channels, the notices posted from the bus, and where a tap leads by notification id. */
@RunWith(RobolectricTestRunner::class)
class NotificationSupportImplTest {
    /**
     * The server starts once for the class and stops after its last test, so every test shares its
     * data; distinct phone numbers keep the accounts apart.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    /**
     * Getters rather than stored values, so each read sees the application object of the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun signIn() {
        // Clearing preferences before signing in drops any login kept from an earlier test.
        SPStaticUtils.clear()
        AppLauncher.signIn("13800000201")
        AppLauncher.start()
    }

    /**
     * Inside apply the parameter hides the entity's property, so this.content is needed to set the
     * entity's field.
     */
    private fun notice(content: String) = NotificationEntity().apply { title = "新消息"; this.content = content }

    @Test
    fun unreadNoticesFromTheBusPostOnTheirChannelsAndATapOpensTheApp() {
        // The three channels must already exist right after start, before any notice is posted.
        assertEquals(setOf("msg_v2", "media_v2", "random_video_msg_v2"), manager.notificationChannels.map { it.id }.toSet())
        LiveEventBus.get("key_unread_msg_notify", NotificationEntity::class.java).post(notice("你好"))
        LiveEventBus.get("key_unread_media_notify", NotificationEntity::class.java).post(notice("语音通话"))
        // Bus delivery runs on the main looper; without idling it, nothing would be posted when
        // the asserts run.
        ShadowLooper.idleMainLooper()

        val message = shadowOf(manager).getNotification(NotificationSupportImpl.MSG_NOTIFY_ID)
        assertEquals("msg_v2", message.channelId)
        assertEquals("你好", message.extras.getString("android.text"))
        assertEquals("media_v2", shadowOf(manager).getNotification(NotificationSupportImpl.MEDIA_NOTIFY_ID).channelId)

        // The message notification's tap is a broadcast rather than an activity; the receiver then
        // both cancels the notification and opens the app, as the asserts below show.
        val tap = shadowOf(message.contentIntent)
        assertTrue(tap.isBroadcast)
        val intent = tap.savedIntent
        assertEquals(NotificationBroadcastReceiver::class.java.name, intent.component!!.className)
        assertEquals(NotificationSupportImpl.MSG_NOTIFY_ID, intent.getIntExtra("notifyId", 0))
        // Cleared so that the next started activity read is the one the receiver starts.
        shadowOf(app).clearNextStartedActivities()
        // Calling onReceive directly takes the place of the system delivering the broadcast.
        NotificationBroadcastReceiver().onReceive(app, intent)
        assertNull(shadowOf(manager).getNotification(NotificationSupportImpl.MSG_NOTIFY_ID))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRandomVideoNoticeOpensTheMainScreenAtOnceAndOnTap() {
        shadowOf(app).clearNextStartedActivities()
        // randomVideoMsg is called on the component graph's INotificationSupport instead of going
        // through the bus; it starts MainActivity at once as well as posting.
        ComponentUtils.graph().get(INotificationSupport::class.java).randomVideoMsg(notice("有人邀请你视频"))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val notification = shadowOf(manager).getNotification(NotificationSupportImpl.RANDOM_VIDEO_NOTIFY_ID)
        assertEquals("random_video_msg_v2", notification.channelId)
        val tap = shadowOf(notification.contentIntent)
        // Unlike the message notice, this tap opens the activity directly.
        assertTrue(tap.isActivity)
        assertEquals(MainActivity::class.java.name, tap.savedIntent.component!!.className)
    }

    @Test
    fun eachSendersNoticeKeepsItsOwnTapBesideTheMediaAndRandomVideoOnes() {
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        // Each number is signed in in turn and its user id read, which gives two other users;
        // signing back in as the first number makes them senders to this user.
        val (first, second) = listOf("13800000202", "13800000203").map { AppLauncher.signIn(it); login.getUserId() }
        AppLauncher.signIn("13800000201")
        shadowOf(app).clearNextStartedActivities()
        // texts reads the text of every posted notification, and from posts a message notice
        // carrying the sender as targetId.
        fun texts() = shadowOf(manager).allNotifications.map { it.extras.getCharSequence("android.text").toString() }
        fun from(sender: String, text: String) =
            LiveEventBus.get("key_unread_msg_notify", NotificationEntity::class.java).post(notice(text).apply { targetId = sender })
        from(first, "在吗")
        from(first, "在吗")
        // Two notices from one sender merge into one notification whose text starts with "[2条]",
        // so the wait is on that prefix rather than on a count.
        AppLauncher.waitUntil("the first sender's two") { texts().any { it.startsWith("[2条]") } }
        from(second, "你好")
        AppLauncher.waitUntil("the second sender's") { texts().any { it.endsWith("你好") } }
        // The media notice has no targetId, so its tap carries none either.
        LiveEventBus.get("key_unread_media_notify", NotificationEntity::class.java).post(notice("语音通话"))
        // The notifiers of earlier tests' app objects post too, with ids of their own: all end their work.
        repeat(30) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(30) }

        // None of these notices starts an activity by itself.
        assertNull(shadowOf(app).nextStartedActivity)
        // Reads the targetId from each notification's tap intent; the set must be exactly both
        // senders plus null for the media one, so each sender's tap points at that sender.
        val taps = shadowOf(manager).allNotifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("targetId") }
        assertEquals(setOf(first, second, null), taps.toSet())
    }
}
