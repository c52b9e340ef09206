/*
 * Checks small parts with Robolectric. Auth results must set LoginConfig's status and reach the
 * AuthEventTracker listener, and ProviderConfigReader must read from a content provider registered
 * in the test. The test also covers values that SettingsResponse and entity classes derive from
 * their fields, TextFormatUtils, BoundedHeightRecyclerView's height cap, the camera CameraHelper
 * chooses, and what AesCipherUtils answers for short keys. Each test builds its own inputs; only
 * the tracker listener and the reader's static cache are shared state, and those two tests reset
 * them.
 */
package com.pridedex.lili

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.auth.AuthEventTracker
import app.auth.AuthResultReporter
import app.auth.LoginConfig
import app.auth.ProviderConfigReader
import android.hardware.Camera
import com.google.gson.Gson
import com.jalnedor.base.utils.CameraHelper
import com.pridedex.lili.utils.AesCipherUtils
import com.jalnedor.base.utils.TextFormatUtils
import com.jalnedor.base.widget.BoundedHeightRecyclerView
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.MsgCardsBean
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.lili.entity.UserMessageItemEntity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCamera

@RunWith(RobolectricTestRunner::class)
class FirstCommitPartsTest {

    @Test
    fun authResultsMarkTheStatusAndReachTheTracker() {
        val results = ArrayList<String>()
        // Each event is recorded as "code/status/msg", so a success reads "1000/1/ok".
        AuthEventTracker.getInstance().setListener { _, code, msg, _, status -> results.add("$code/$status/$msg") }
        AuthResultReporter().authSuccessed(1, 1000, "ok", "token", 0, "", 0L, 0L, 0L)
        // A success puts successCode into statusHolder, and a failure puts it back to
        // defaultStatus.
        assertEquals(LoginConfig.successCode, LoginConfig.statusHolder.get())
        AuthResultReporter().authFailed(1, 1023, "token", "no sim", 0, "", 0L, 0L, 0L)
        assertEquals(LoginConfig.defaultStatus, LoginConfig.statusHolder.get())
        assertEquals("1000/1/ok", results[0])
        // A failure is reported with status 0 and a JSON message; dropping everything up to "/0/"
        // from "1023/0/{...}" leaves the JSON to read.
        val failure = JSONObject(results[1].substringAfter("/0/"))
        assertEquals(1023, failure.getInt("code"))
        assertEquals("no sim", failure.getString("message"))
        // Unsets the singleton's listener so it no longer adds to this test's list.
        AuthEventTracker.getInstance().setListener(null)
    }

    /**
     * Answers every query with a single row whose "value" column is the URI's last path segment. A
     * reader that gets its own key back thus shows it put the key last in the path.
     */
    class ValueProviderUnderTest : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("value")).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun providerConfigReaderReadsTheProvidersValue() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildContentProvider(ValueProviderUnderTest::class.java)
            .create(ProviderInfo().apply { authority = "test.values" })
        val reader = object : ProviderConfigReader("test.values", "device_id") {}
        // Clears the static cache so the value has to come from a query and not from an earlier
        // read.
        ProviderConfigReader.cachedValue = null
        assertEquals("device_id", reader.loadValue(context))
        // With no provider under that authority, the reader reports the source unavailable.
        assertFalse(object : ProviderConfigReader("absent.values", "x") {}.isAvailable(context))
    }

    @Test
    fun settingsDeriveTheirValues() {
        val gson = Gson()
        val settings = gson.fromJson(
            """{"requestDomainName":" ","auditMode":"Y","withdrawSwitch":"N","kfs":["k1","k2"],"giftIntimacyLimit":3}""",
            SettingsResponse::class.java
        )
        assertEquals(TheConstants.AppServer.BASE_URL_PRODUCE, settings.BaseHttp)
        assertEquals("k1", settings.onlineServiceId)
        assertTrue(settings.isAuditMode)
        assertFalse(settings.isWithdrawSwitch)
        // A set domain is used as it is, an empty kfs gives no service id, and a missing auditMode
        // reads as false.
        val other = gson.fromJson("""{"requestDomainName":"http://h/","kfs":[],"giftIntimacyLimit":0}""", SettingsResponse::class.java)
        assertEquals("http://h/", other.BaseHttp)
        assertNull(other.onlineServiceId)
        assertFalse(other.isAuditMode)
    }

    @Test
    fun entitiesDeriveTheirValues() {
        val card = MsgCardsBean("1.5", 0, 0, "1", "1.5", "card", "1", "0")
        // The string fields are parsed on reading: "1.5" gives 1.5f, and a message count of "10"
        // gives 10.
        assertEquals(1.5f, card.diamondFloat)
        assertEquals(0, card.messageCountInt)
        assertEquals(10, card.copy(messageCount = "10").messageCountInt)
        val cost = FemaleCostEntity(needCheckFace = false, isblock = false, msg = "tip", useMsgCard = false)
        // With showCostTips left at its default the tips are shown; setting it false hides them.
        assertTrue(cost.shouldShowCostTips())
        assertFalse(cost.copy(showCostTips = false).shouldShowCostTips())
        // The profile rows always come in these six titles and order. Unset fields get the same
        // placeholder text, and marital_status 2 and 1 map to different labels.
        val rows = UserMessageItemEntity.createList(ProfileEntity(marital_status = 2, weight = "50kg"))
        assertEquals(listOf("体重", "职业", "身高", "学历", "婚姻", "收入"), rows.map { it.title })
        assertEquals(listOf("50kg", "未设置", "未设置", "未设置", "离异", "未设置"), rows.map { it.value })
        assertEquals("单亲", UserMessageItemEntity.createList(ProfileEntity(marital_status = 1))[4].value)
    }

    @Test
    fun baseUtilsAndTheBoundedListWork() {
        // Removes every space, inner ones included; an extension keeps its dot, and a name without
        // one gives "".
        assertEquals("ab", TextFormatUtils.removeSpaces(" a  b "))
        assertEquals(".mp4", TextFormatUtils.getFileExtension("http://h/v.mp4"))
        assertEquals("", TextFormatUtils.getFileExtension("noext"))
        val list = BoundedHeightRecyclerView(RuntimeEnvironment.getApplication())
        // Measured with an exact height of 10000 px, the list still takes only MAX_SAFE_HEIGHT_PX.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        assertEquals(BoundedHeightRecyclerView.MAX_SAFE_HEIGHT_PX, list.measuredHeight)
    }

    @Test
    fun cameraHelperOpensTheFrontCamera() {
        // Cameras 0 and 1 face back and camera 2 faces front, so the front camera can only be
        // found at index 2.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(2, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 90 })
        CameraHelper.openCamera(30)
        assertEquals(2, CameraHelper.cameraId)
        // Releasing clears the held camera to null.
        CameraHelper.releaseCamera()
        assertNull(CameraHelper.camera)
    }

    @Test
    fun aesHelpersKeepTheirHiddenTextsHidden() {
        // Each hex pair becomes one signed byte, so "ff" turns into -1.
        assertEquals(listOf<Byte>(0x0f, 0x7f, -1), AesCipherUtils.hexToBytes("0f7fff").toList())
        // With these short keys, encrypt answers null, and decrypt hands back its input unchanged.
        assertNull(AesCipherUtils.encrypt("data", "k", "iv"))
        assertEquals("cafe", AesCipherUtils.decrypt("cafe", "k", "iv"))
    }
}
