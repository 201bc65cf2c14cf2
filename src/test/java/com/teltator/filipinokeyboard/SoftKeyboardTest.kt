/*
 * Binds the input method service to a real EditText and presses its keys by label. It checks the
 * resulting text, the click count and the vibrator, and that changing the settings between presses
 * changes the feedback without rebuilding the keyboard.
 */
package com.teltator.filipinokeyboard

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.Vibrator
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.EditText
import com.teltator.filipinokeyboard.Keyboard.SoftKeyboard
import com.teltator.filipinokeyboard.Utils.SoundVibrateSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ClickRecordingAudioManager::class])
class SoftKeyboardTest {
    @Test
    fun keysGoToTheEditorAndClickOrVibrateAsTheSettingsSay() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val editor = EditText(activity)
        // Multi-line, so the Enter key event adds a new line to the text.
        editor.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        activity.setContentView(editor)
        editor.requestFocus()
        // Gives the window focus so the focused field accepts input.
        controller.windowFocusChanged(true)
        // Sound on and vibrate off for the first round of presses.
        SoundVibrateSettings.saveSettings(activity, true, false)
        // The counter is static, so it is zeroed before this test's presses.
        ClickRecordingAudioManager.clicks = 0

        // Started as the system starts an input method, bound to the editor's connection.
        val keyboard = Robolectric.buildService(SoftKeyboard::class.java).create().get()
        val keys = keyboard.onCreateInputView() as ViewGroup
        // Calls the service's internal start method by reflection, as the system would. This binds
        // the editor's input connection so currentInputConnection is not null in onKey.
        ReflectionHelpers.callInstanceMethod<Any>(keyboard, "doStartInput",
                ClassParameter.from(InputConnection::class.java, editor.onCreateInputConnection(EditorInfo())),
                ClassParameter.from(EditorInfo::class.java, EditorInfo()),
                ClassParameter.from(Boolean::class.javaPrimitiveType, false))
        // Searches every row for the first button showing the label, clicks it, then runs the work
        // queued on the main looper. A missing label throws.
        val press = { label: String ->
            (0 until keys.childCount).map { keys.getChildAt(it) as ViewGroup }
                    .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as Button } }
                    .first { it.text.toString() == label }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Trace: ñ, a and y give "ñay", space adds " ", k gives "ñay k", Delete removes the k, and
        // Return adds a new line. Seven presses make seven clicks.
        for (label in listOf("ñ", "a", "y", "space", "k", "Delete", "Return")) press(label)
        assertEquals("ñay \n", editor.text.toString())
        assertEquals(7, ClickRecordingAudioManager.clicks)
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertFalse(shadowOf(vibrator).isVibrating)

        // Flipped without rebuilding the keyboard. Because onKey reads storage on every press, the
        // next key vibrates and does not click.
        SoundVibrateSettings.saveSettings(activity, false, true)
        press("m")
        assertEquals(7, ClickRecordingAudioManager.clicks)
        assertTrue(shadowOf(vibrator).isVibrating)
        assertEquals("ñay \nm", editor.text.toString())
    }
}
