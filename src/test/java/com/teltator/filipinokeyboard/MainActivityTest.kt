/*
 * Robolectric test for the launcher screen. Clear empties the field, and the settings and
 * translator buttons start their activities.
 */
package com.teltator.filipinokeyboard

import android.widget.EditText
import com.teltator.filipinokeyboard.Activitys.KeyboardSetting
import com.teltator.filipinokeyboard.Activitys.MainActivity
import com.teltator.filipinokeyboard.Activitys.Translator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherClearsTheFieldAndOpensSettingsAndTranslator() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val field = activity.findViewById<EditText>(R.id.input_text)
        field.setText("kumusta")
        // The field held text before the click, so an empty field afterwards comes from the Clear
        // button.
        activity.findViewById<android.view.View>(R.id.clear_button).performClick()
        assertEquals("", field.text.toString())

        // Each check takes the next queued started intent and compares its component class.
        activity.findViewById<android.view.View>(R.id.settings_button).performClick()
        assertEquals(KeyboardSetting::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.translator_button).performClick()
        assertEquals(Translator::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
