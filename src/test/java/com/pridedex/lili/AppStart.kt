package com.pridedex.lili

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The README's start command (not part of the test run): starts the app under Robolectric, prints the texts the
 * screen shows and writes a PNG of it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val activity = AppLauncher.start()
        val root = activity.window.decorView
        println("SCREEN " + activity.javaClass.name)
        AppLauncher.texts(root).forEach { println("TEXT $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG target/start.png " + root.width + "x" + root.height)
    }
}
