/*
 * Starts the app under Robolectric with native graphics, so drawing produces real pixels. It
 * starts a local TranslateServer and points TranslationState.translateHost at its url. Then it
 * builds the launcher, prints every visible text, and renders the window into a PNG.
 */
package com.teltator.filipinokeyboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltator.filipinokeyboard.Activitys.MainActivity
import com.teltator.filipinokeyboard.Utils.TranslationState
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.TranslateServer

/**
 * Starts the app on its host, Robolectric: the translation stand-in on this machine, then the
 * launcher screen, whose texts it prints and whose picture it writes to target/screen.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // use closes the server when the block ends, even if a step throws.
        TranslateServer().use { server ->
            TranslationState.translateHost = server.url
            // The decor view holds the whole window, so the picture and the texts cover everything
            // drawn on the screen.
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
            printTexts(screen)
            val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(picture))
            // The path is relative to the working directory, and the target folder must already
            // exist for the stream to open.
            File("target/screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("The screen is in target/screen.png")
        }
    }

    private fun printTexts(view: View) {
        // A view inside a hidden parent is not shown either, so returning here skips whole hidden
        // subtrees.
        if (!view.isShown) return
        // An empty field prints its hint in brackets, and "[]" when there is no hint.
        if (view is TextView) println(if (view.text.isEmpty()) "[${view.hint ?: ""}]" else view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
