package com.pridedex.lili

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.hd.yunian.R
import com.pridedex.lili.view.activity.login.LoginNewActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The README's start command (not part of the test run): starts the server stand-in and the app under Robolectric,
 * prints the texts the screen shows and writes a PNG of it to target/start.png. Signed out, that is the terms popup;
 * it is agreed to and the one-key login page that follows is shown too. With -Dphone=NUMBER that number is signed in
 * first, as after an earlier login.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    @Test
    fun start() {
        System.getProperty("phone")?.let { AppLauncher.signIn(it) }
        var activity = AppLauncher.start()
        show(activity)
        if (activity is LoginNewActivity) {
            activity.findViewById<View>(R.id.tv_confirm)!!.performClick()
            val terms = activity
            AppLauncher.waitUntil("the one-key page") { shadowOf(terms).peekNextStartedActivity() != null }
            activity = AppLauncher.startActivity(shadowOf(terms).nextStartedActivity)
            show(activity)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG target/start.png " + root.width + "x" + root.height)
    }

    private fun show(activity: Activity) {
        println("SCREEN " + activity.javaClass.name)
        AppLauncher.texts(activity.window.decorView, onScreen = true).forEach { println("TEXT $it") }
    }
}
