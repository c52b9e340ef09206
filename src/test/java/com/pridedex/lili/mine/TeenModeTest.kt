/*
 * Drives the teen-mode PIN screen in its set, verify and change modes, together with the teen-mode
 * switch screen that launches it for a result. The PIN screen is built directly with Robolectric
 * and fed whole four-digit entries through its input field. A hash stored in shared preferences
 * carries the PIN from one screen instance to the next. In the second test, each toggle of the
 * switch asks for a PIN screen, and only a RESULT_OK answer changes the gate, the switch and the
 * server's setting.
 */
package com.pridedex.lili.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.view.activity.mine.TeenModeActivity
import com.pridedex.lili.view.activity.mine.TeenModeGate
import com.pridedex.lili.view.activity.mine.TeenModePasswordActivity
import com.suke.widget.SwitchButton
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.MineEndpoints

/** Teen mode: the 4-digit PIN (set, verify, change), the stored state and its report to the server. */
@RunWith(RobolectricTestRunner::class)
class TeenModeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    @Before
    fun signOut() = SPStaticUtils.clear()

    /**
     * setup() takes the activity through create, start and resume. The mode extra selects which
     * flow the screen runs.
     */
    private fun pinScreen(mode: String): Activity = Robolectric.buildActivity(
        TeenModePasswordActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TeenModePasswordActivity::class.java).putExtra("mode", mode)
    ).setup().get()

    private fun Activity.enter(pin: String) {
        // The whole PIN is set at once, which is expected to trigger the screen's check. Idling
        // then runs whatever the check posts, such as a toast or a finish.
        findViewById<EditText>(R.id.rbkp53)!!.setText(pin)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A PIN counts as accepted when the screen is finishing with RESULT_OK; a refused PIN leaves
     * the screen open.
     */
    private fun Activity.accepted() = isFinishing && shadowOf(this).resultCode == Activity.RESULT_OK

    @Test
    fun pinIsSetConfirmedVerifiedAndChangedAndAWrongPinIsRefused() {
        val set = pinScreen(TeenModePasswordActivity.MODE_SET)
        set.enter("1234")
        // Setting a PIN needs the same value twice. After this mismatch the flow restarts, so the
        // next two entries are again a first entry and its confirmation.
        set.enter("1243")
        assertEquals("两次输入的密码不一致，请重新设置", ShadowToast.getTextOfLatestToast())
        set.enter("1234")
        set.enter("1234")
        assertTrue(set.accepted())
        val stored = SPStaticUtils.getString("teen_mode_pwd_hash")
        assertEquals(64, stored.length)
        // A later successful set or change replaces this value, and the assertNotEquals below
        // relies on that.
        assertFalse(stored.contains("1234"))

        val wrong = pinScreen(TeenModePasswordActivity.MODE_VERIFY)
        wrong.enter("4321")
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        assertFalse(wrong.isFinishing)
        wrong.enter("1234")
        assertTrue(wrong.accepted())

        val change = pinScreen(TeenModePasswordActivity.MODE_CHANGE)
        // Change asks for the current PIN first. 0000 is wrong, so the screen stays open, and 1234
        // then leads on to the new-PIN pair.
        change.enter("0000")
        assertFalse(change.isFinishing)
        change.enter("1234")
        change.enter("5678")
        change.enter("5678")
        assertTrue(change.accepted())
        assertNotEquals(stored, SPStaticUtils.getString("teen_mode_pwd_hash"))
        // After the change, the old PIN is refused and the new one is accepted.
        val old = pinScreen(TeenModePasswordActivity.MODE_VERIFY)
        old.enter("1234")
        assertFalse(old.isFinishing)
        old.enter("5678")
        assertTrue(old.accepted())
    }

    @Test
    fun switchingOnAfterThePinIsSavedSentToTheServerAndBlocksPrivateChats() {
        AppLauncher.signIn("13700137010")
        val userId = ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
        val activity = AppLauncher.startActivity(Intent(RuntimeEnvironment.getApplication(), TeenModeActivity::class.java))
        val switch = activity.findViewById<SwitchButton>(R.id.switch_teen_mode)!!
        assertFalse(switch.isChecked)
        fun toggleAsksFor(mode: String): Intent {
            // Flipping the switch is expected to make the screen start a PIN screen for a result.
            // The mode extra of that request is checked against the expected flow.
            switch.toggle(false)
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(activity).nextStartedActivityForResult.intent.also { assertEquals(mode, it.getStringExtra("mode")) }
        }
        val asked = toggleAsksFor("set")
        // Only asking for the PIN changes nothing: the gate stays off until the PIN screen
        // answers.
        assertFalse(TeenModeGate.isEnabled())

        // Delivering RESULT_OK for the recorded intent takes the place of the PIN screen's
        // success, and turns both the gate and the switch on.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null)
        assertTrue(TeenModeGate.isEnabled())
        assertTrue(switch.isChecked)
        // The report to the server is asynchronous, so the test polls for it with MineTabTest's
        // helper.
        MineTabTest.waitUntil("the server's setting") { MineEndpoints.userSettingOf(userId)?.get("teen_mode")?.asBoolean == true }
        // With teen mode on, a private chat with 100999 is blocked while one with 10002 is not.
        assertTrue(TeenModeGate.blocksPrivateChatWith("100999"))
        assertFalse(TeenModeGate.blocksPrivateChatWith("10002"))

        // Switching off asks for verify, not set, and the gate stays on until that answer arrives.
        val off = toggleAsksFor("verify")
        assertTrue(TeenModeGate.isEnabled())
        shadowOf(activity).receiveResult(off, Activity.RESULT_OK, null)
        assertFalse(switch.isChecked)
        MineTabTest.waitUntil("the server's setting off") { MineEndpoints.userSettingOf(userId)?.get("teen_mode")?.asBoolean == false }
    }
}
