/*
 * Robolectric tests for the keyboard settings screen. They check that the checkboxes show the
 * stored sound and vibrate flags and that each toggle saves only its own flag. They also check
 * that the theme line and buttons start the right screens, that the enabled flag follows the
 * system's default input method, and that the ad banners show. The picker shadow in @Config
 * records the picker request so the test can check for it.
 */
package com.teltator.filipinokeyboard

import android.provider.Settings
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.teltator.filipinokeyboard.Activitys.KeyboardSetting
import com.teltator.filipinokeyboard.Activitys.ThemesActivity
import com.teltator.filipinokeyboard.Activitys.Translator
import com.teltator.filipinokeyboard.Utils.SoundVibrateSettings
import com.teltator.filipinokeyboard.Utils.TranslationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PickerRecordingInputMethodManager::class])
class KeyboardSettingTest {
    /**
     * The application context shares its preferences with the activity, so values saved here are
     * the ones the screen reads.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup runs create, start and resume. Each call builds a new instance that reads the current
     * stored state.
     */
    private fun open() = Robolectric.buildActivity(KeyboardSetting::class.java).setup().get()

    @Test
    fun checkBoxesShowTheStoredStateAndEachToggleKeepsTheOther() {
        // Saving before the screen opens makes both boxes start checked.
        SoundVibrateSettings.saveSettings(app, true, true)
        val settings = open()
        val sound = settings.findViewById<CheckBox>(R.id.checkBoxSound)
        val vibrate = settings.findViewById<CheckBox>(R.id.checkBoxVibrate)
        assertTrue(sound.isChecked && vibrate.isChecked)

        // Turning vibrate off must leave sound on. This shows the screen saves each toggle
        // together with the other box's current value.
        vibrate.performClick()
        assertTrue(SoundVibrateSettings.isSoundOn(app))
        assertFalse(SoundVibrateSettings.isVibrateOn(app))
        // After sound is also turned off, both flags read false.
        sound.performClick()
        assertFalse(SoundVibrateSettings.isSoundOn(app))
        assertFalse(SoundVibrateSettings.isVibrateOn(app))
    }

    @Test
    fun themeLineAndButtonsOpenTheirScreens() {
        // pickerShown is static and keeps its value between tests. Resetting it means only this
        // test's click can set it.
        PickerRecordingInputMethodManager.pickerShown = false
        val settings = open()
        settings.findViewById<TextView>(R.id.textViewTheme).performClick()
        // nextStartedActivity takes the oldest start from the queue, so each assertion sees the
        // start caused by the click just before it.
        assertEquals(ThemesActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.findViewById<TextView>(R.id.install_keyboard).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(settings).nextStartedActivity.action)
        settings.findViewById<TextView>(R.id.btnEnableKeyboard).performClick()
        assertTrue(PickerRecordingInputMethodManager.pickerShown)
    }

    @Test
    fun enabledOnlyWhenThisKeyboardIsTheDefault() {
        // The stored value is a component string. Opening the screen compares it with this
        // keyboard's service and sets TranslationState.enabled.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.teltator.filipinokeyboard/.Keyboard.SoftKeyboard")
        open()
        assertTrue(TranslationState.enabled)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME")
        // A second open reads the setting again, so a different default input method clears the
        // flag.
        open()
        assertFalse(TranslationState.enabled)
    }

    @Test
    fun bannerLoadsOnTheSettingsAndTranslatorScreens() {
        // Covers the settings banner and the translator banner with the same two checks.
        for (banner in listOf(open().findViewById<AdView>(R.id.adViewsetting),
                Robolectric.buildActivity(Translator::class.java).setup().get().findViewById<AdView>(R.id.adView))) {
            assertTrue(banner.isShown)
            assertEquals("Ad", banner.text.toString())
        }
    }
}
