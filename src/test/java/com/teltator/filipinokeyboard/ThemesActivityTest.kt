/*
 * Robolectric tests for the themes list. The stored index marks one of the fourteen rows, and a
 * tap marks only the tapped row. Done stores both the index and the background name and finishes
 * the screen, and the translator then draws that background.
 */
package com.teltator.filipinokeyboard

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import com.teltator.filipinokeyboard.Activitys.ThemesActivity
import com.teltator.filipinokeyboard.Activitys.Translator
import com.teltator.filipinokeyboard.Utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemesActivityTest {
    /**
     * On the application context, so it shares preferences with the activity under test.
     */
    private val session = SessionManager(RuntimeEnvironment.getApplication())

    /**
     * Returns the row positions whose radio button is checked. Only rows laid out as children
     * count, so callers populate the list first.
     */
    private fun marked(list: ListView) = (0 until list.childCount).filter {
        list.getChildAt(it).findViewById<RadioButton>(R.id.theme_selected).isChecked
    }

    @Test
    fun listsTheFourteenThemesWithTheStoredOneMarkedAndDoneKeepsIt() {
        // Index 5 is stored before opening, so row 5 should start marked.
        session.setThemeIndex(5)
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        val list = themes.findViewById<ListView>(R.id.list)
        shadowOf(list).populateItems()
        assertEquals(14, list.adapter.count)
        assertEquals(listOf(5), marked(list))
        val picture = list.getChildAt(0).findViewById<ImageView>(R.id.theme_image).drawable
        // Row 0's picture is keyboard_black.
        assertEquals(R.drawable.keyboard_black, shadowOf(picture).createdFromResId)

        // Even without a tap, Done rewrites the stored choice. Index 5 pairs with the name
        // keyboard_bg4.
        shadowOf(themes).clickMenuItem(R.id.action_done)
        assertEquals(5, session.themeIndex)
        assertEquals("keyboard_bg4", session.getKeyboardTheme())
    }

    @Test
    fun tapMarksOnlyThatThemeAndDoneStoresItForTheTranslator() {
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        val list = themes.findViewById<ListView>(R.id.list)
        shadowOf(list).populateItems()
        // Nothing is stored in this test, so the tap on row 3 is the only choice made.
        shadowOf(list).performItemClick(3)
        // Lays the rows out again so their radio buttons reflect the new selection.
        shadowOf(list).populateItems()
        assertEquals(listOf(3), marked(list))

        shadowOf(themes).clickMenuItem(R.id.action_done)
        assertEquals("keyboard_bg2", session.getKeyboardTheme())
        assertEquals(3, session.themeIndex)
        assertTrue(themes.isFinishing)
        // A new translator screen reads the stored name. R.id.guj is the view that gets the
        // keyboard background.
        val keyboard = Robolectric.buildActivity(Translator::class.java).setup().get().findViewById<View>(R.id.guj)
        assertEquals(R.drawable.keyboard_bg2, shadowOf(keyboard.background).createdFromResId)
    }
}
