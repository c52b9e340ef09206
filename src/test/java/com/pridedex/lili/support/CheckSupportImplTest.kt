/*
 * Exercises the shared checks behind ICheckSupport in the started app. These cover the consumption
 * gate before chats and calls, the real-person and ID-card checks, the accessibility-service
 * report, and the camera and microphone permission flow. Each client gets a sex and a
 * certification flag on the server through CheckEndpoints and then signs in again. Events the
 * checks publish on LiveEventBus are captured by observers registered before the call. Delayed or
 * asynchronous work is advanced by idling Robolectric's main looper or by polling.
 */
package com.pridedex.lili.support

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.utils.PermissionGuard
import com.pridedex.lili.view.popup.PermissionDisabledPopup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.CheckEndpoints
import java.util.concurrent.TimeUnit

/** The shared checks (balance, certification, plugin report, call permissions) in the started app against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckSupportImplTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    private val check get() = ComponentUtils.graph().get(ICheckSupport::class.java)
    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)

    @Before
    fun signOut() = SPStaticUtils.clear()

    /** Signs the number in with that profile on the server; answers its client id. */
    private fun signInAs(phone: String, sex: Int, realPeople: Boolean = false): String {
        // The first sign-in creates the client and yields its id. The profile is then set on the
        // server, and the second sign-in happens after that profile exists.
        AppLauncher.signIn(phone)
        val id = login.userId
        CheckEndpoints.setProfile(id, sex, realPeople)
        AppLauncher.signIn(phone)
        return id
    }

    private fun <T> observe(key: String, type: Class<T>): List<T> =
        ArrayList<T>().also { seen -> LiveEventBus.get(key, type).observeForever { seen.add(it) } }

    /**
     * Builds a cost record with the given balance and fixed minimums of 2 for text, 5 for voice
     * calls and 8 for video calls. The face-check, block and message-card flags are all off.
     */
    private fun cost(balance: Int) = FemaleCostEntity(
        remainDiamonds = balance, minChatCost = 2, minVoiceCost = 5, minVideoCost = 8,
        needCheckFace = false, isblock = false, msg = "余额不足", useMsgCard = false
    )

    @Test
    fun aShortServerBalanceBeforeAVideoCallAsksForThePayPopup() {
        // The test names treat sex 2 as female and sex 1 as male. The caller signs in last, so it
        // is the current client.
        val callee = signInAs("13800000101", 2)
        signInAs("13800000102", 1)
        AppLauncher.start()
        val payEvents = observe("key_show_pay_popup", PayEventEntity::class.java)
        // No cost is cached yet, so this first check fails and is expected to fetch the cost,
        // which then shows a zero balance.
        assertFalse(check.checkConsumption(callee, "videoCall"))
        AppLauncher.waitUntil("the cost") { check.getCost(callee, "videoCall") != null }
        assertEquals(0, check.getCost(callee, "videoCall")!!.remainDiamonds)

        // This second check fails on the cached zero balance. The half-second idle lets the bus
        // deliver exactly one pay-popup event, for videoCall, carrying the top-up prompt.
        assertFalse(check.checkConsumption(callee, "videoCall"))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(listOf("videoCall"), payEvents.map { it.type })
        assertEquals("余额不足，请先充值", payEvents[0].msg)
    }

    @Test
    fun theCostGatePassesFromTheCostUpAndOnlyChecksMaleCallers() {
        signInAs("13800000103", 1)
        // For each type the gate passes when the balance equals that type's minimum and fails one
        // below it. For example, videoCall passes at 8 and fails at 7.
        for ((type, min) in listOf("text" to 2, "voiceCall" to 5, "videoCall" to 8)) {
            check.updateCost("200001", type, cost(min))
            assertTrue(type, check.checkConsumption("200001", type))
            check.updateCost("200001", type, cost(min - 1))
            assertFalse(type, check.checkConsumption("200001", type))
        }
        // The matchmaker id passes even though no cost was recorded for it.
        assertTrue(check.checkConsumption(TheConstants.AppKey.MATCHMAKER_ID, "videoCall"))

        signInAs("13800000104", 2)
        // A female caller passes even with a zero balance.
        check.updateCost("200001", "videoCall", cost(0))
        assertTrue(check.checkConsumption("200001", "videoCall"))
    }

    @Test
    fun onlyACertifiedFemaleClientPassesTheRealPersonCheck() {
        val id = signInAs("13800000105", 2)
        val certifyEvents = observe("key_is_real_certify", Boolean::class.javaObjectType)
        // Before certification both checks fail. Exactly one false is expected on the real-certify
        // key, so only one of the two calls is expected to post.
        assertFalse(check.checkRealCertify())
        assertFalse(check.checkIncomeInfoRealCertify())
        assertEquals(listOf(false), certifyEvents)
        assertFalse(check.checkIsIdCardAuth())

        // The server profile is switched to certified and the client is reloaded. The wait holds
        // until the app's isRealPeople reflects the change.
        CheckEndpoints.setProfile(id, 2, true)
        login.refreshClient()
        AppLauncher.waitUntil("the refreshed client") { login.isRealPeople }
        assertTrue(check.checkRealCertify())
        assertTrue(check.checkIncomeInfoRealCertify())

        // A male client passes the real-person check without being certified.
        signInAs("13800000106", 1)
        assertTrue(check.checkRealCertify())
    }

    @Test
    fun theAccessibilityScanReportsToTheServerEveryFiveMinutes() {
        val id = signInAs("13800000107", 1)
        AppLauncher.start()
        val app = RuntimeEnvironment.getApplication()
        val accessibility = shadowOf(app.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        val service = AccessibilityServiceInfo().apply { packageNames = arrayOf(app.packageName) }
        // Robolectric's accessibility shadow is given one installed service whose package is the
        // app's own. The scan is expected to report this as true.
        accessibility.setInstalledAccessibilityServiceList(listOf(service))
        check.checkInstalledAccessibilityService()
        AppLauncher.waitUntil("the plugin report") { CheckEndpoints.pluginReportOf(id) == true }

        accessibility.setInstalledAccessibilityServiceList(emptyList())
        // Five simulated minutes trigger the next scan, which now finds no service and reports
        // false.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        AppLauncher.waitUntil("the next report") { CheckEndpoints.pluginReportOf(id) == false }
    }

    @Test
    fun aCallAsksForCameraAndMicrophoneAfterItsExplanation() {
        signInAs("13800000108", 1)
        val activity = AppLauncher.start()
        // Without the permissions the check fails and first shows an explanation. Exactly one
        // showing popup must sit in the content view.
        assertFalse(check.checkCallPermission())
        val explanation = popups(activity.findViewById(android.R.id.content)).single()
        assertTrue(AppLauncher.texts(explanation).contains(PermissionGuard.REASON_VIDEO_CALL))
        // Agreeing to the explanation leads to the system request, which Robolectric records with
        // camera first and microphone second.
        click(explanation, "同意")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        // Refused again ("don't ask again"): the popup that leads to the settings page.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_DENIED })
        assertFalse(check.checkCallPermission())
        // After that refusal, the check shows a PermissionDisabledPopup whose text names both
        // permissions.
        val disabled = popups(activity.findViewById(android.R.id.content)).filterIsInstance<PermissionDisabledPopup>().single()
        assertTrue(AppLauncher.texts(disabled).contains("为了保证你跟TA的正常通话，需要授权允许 相机权限、录音权限。"))

        // The check passes once both permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        assertTrue(check.checkCallPermission())
    }

    /**
     * Looks only at the direct children of the content view and keeps only the popups that are
     * currently showing.
     */
    private fun popups(root: ViewGroup): List<BasePopupView> =
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<BasePopupView>().filter { it.isShow }

    private fun click(root: View, text: String) {
        // Finds the first TextView whose text equals the label, searching depth first. It clicks
        // that view and idles the main looper so the click's posted work runs. A missing label
        // fails with a NullPointerException.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
        ShadowLooper.idleMainLooper()
    }
}
