/*
 * Robolectric tests for the translator screen. They cover typing on the in-app keyboard, shift and
 * number modes, delete, word suggestions, translating through a local TranslateServer, copy,
 * share, speak and clear, swapping the panels, theme colours, the emoji popup, interstitial
 * counting, and restoring saved text. State in TranslationState and MyEditText outlives each
 * activity, so setUp resets it before every test.
 */
package com.teltator.filipinokeyboard

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import com.teltator.filipinokeyboard.Activitys.Translator
import com.teltator.filipinokeyboard.Utils.MyEditText
import com.teltator.filipinokeyboard.Utils.SessionManager
import com.teltator.filipinokeyboard.Utils.TranslationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.TranslateServer

@RunWith(RobolectricTestRunner::class)
class TranslatorTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * closes.
     */
    private val server = TranslateServer()
    private lateinit var controller: ActivityController<Translator>
    private lateinit var translator: Translator

    @Before
    fun setUp() {
        // Sends this test's translation requests to its own server.
        TranslationState.translateHost = server.url
        // Zeroing the request count makes the interstitial test count from the first translate.
        // ready false keeps old saved text from being restored on open.
        TranslationState.requestCount = 0
        TranslationState.ready = false
        MyEditText.keyboardOpen = false
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun open() {
        // setup runs create, start and resume. idle then runs work the screen posted while
        // starting.
        controller = Robolectric.buildActivity(Translator::class.java).setup()
        translator = controller.get()
        idle()
    }

    /**
     * Runs everything queued on the main looper, such as results posted back from other threads.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun view(id: Int): View = translator.findViewById(id)

    private fun text() = translator.editText.text.toString()

    // A finger's tap on the text field: it takes the focus, and the in-app keyboard shows.
    private fun tapField() {
        translator.editText.requestFocus()
        controller.windowFocusChanged(true)
        // Makes the activity's currentFocus report the field, for code that checks which view has
        // focus.
        shadowOf(translator).setCurrentFocus(translator.editText)
        translator.editText.performClick()
    }

    // Presses the keys that show these letters.
    private fun type(letters: String) {
        for (letter in letters) {
            // The keys are searched again for each letter, by the text they show, skipping
            // children that are not Buttons. A letter no key shows, such as a capital while shift
            // is off, throws.
            val rows = translator.keyboardLayout
            val key = (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }
                    .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }
                    .first { it is Button && it.text.toString() == letter.toString() }
            key.performClick()
        }
    }

    /**
     * The result comes back from another thread. This polls up to 200 times, 25 ms apart (about
     * five seconds), running posted work each time. It returns the first non-empty text and fails
     * if none arrives.
     */
    private fun translation(): String {
        repeat(200) {
            idle()
            if (translator.translateTxt.text.isNotEmpty()) return translator.translateTxt.text.toString()
            Thread.sleep(25)
        }
        fail("no translation came back")
        // fail throws, so this return is only there to satisfy the compiler.
        return ""
    }

    /**
     * The drawable resource id the image was created from.
     */
    private fun resId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun typingPutsLettersSpaceCommaPeriodAndNewLineIntoTheField() {
        open()
        tapField()
        assertEquals(View.VISIBLE, translator.keyboardLayout.visibility)
        type("ako")
        // In this test the buttons 33, 32, 35 and 36 type space, comma, period and new line. The
        // text shows the order.
        view(R.id.button_33).performClick()
        type("ikaw")
        view(R.id.button_32).performClick()
        view(R.id.button_35).performClick()
        view(R.id.button_36).performClick()
        assertEquals("ako ikaw,.\n", text())
    }

    @Test
    fun shiftAndNumbersKeysSwitchWhatTheKeysShowAndType() {
        open()
        tapField()
        val shift = view(R.id.button_21)
        val numbers = view(R.id.button_31)
        val q = view(R.id.button_11) as Button
        shift.performClick() // the shift flag starts set, so this first tap labels the letters again
        // The second tap turns capitals on, so the Q key reads "Q".
        shift.performClick()
        assertEquals("Q", q.text.toString())
        q.performClick()
        shift.performClick()
        assertEquals("q", q.text.toString())
        q.performClick()
        numbers.performClick()
        assertEquals(View.VISIBLE, view(R.id.row1_layout).visibility)
        // Trace: "Q", "q", then "1" from button_1, then "@" from the Q key while numbers mode is
        // on, then "q" once numbers is off again, giving "Qq1@q".
        view(R.id.button_1).performClick()
        q.performClick()
        numbers.performClick()
        assertEquals(View.GONE, view(R.id.row1_layout).visibility)
        q.performClick()
        assertEquals("Qq1@q", text())
    }

    @Test
    fun deleteRemovesTheSelectionOrTheCharacterBeforeTheCursor() {
        open()
        tapField()
        type("bahay")
        // Selects "ah" in "bahay". Delete removes the selection and leaves "bay".
        translator.editText.setSelection(1, 3)
        view(R.id.button_delete).performClick()
        assertEquals("bay", text())
        // With the cursor after "ba" and nothing selected, delete removes the "a" before it.
        translator.editText.setSelection(2)
        view(R.id.button_delete).performClick()
        assertEquals("by", text())
        // Here the long press also removes the character before the cursor, the "b".
        view(R.id.button_delete).performLongClick()
        assertEquals("y", text())
    }

    @Test
    fun suggestionsFollowTheLastWordAndATapReplacesIt() {
        open()
        tapField()
        // Suggestions follow the last word, "ma". The two shown come first in the word list among
        // words starting with "ma".
        type("ako ay ma")
        assertEquals(View.VISIBLE, translator.candidateLayout.visibility)
        assertEquals("maaga", Translator.candidateText1.text.toString())
        assertEquals("maaari", Translator.candidateText2.text.toString())
        // No word starts with "maq", so the bar hides.
        type("q")
        assertEquals(View.GONE, translator.candidateLayout.visibility)
        // Deleting the q brings back "ma" and its suggestions.
        view(R.id.button_delete).performClick()
        assertEquals(View.VISIBLE, translator.candidateLayout.visibility)
        assertEquals("maaga", Translator.candidateText1.text.toString())
        type("g")
        assertEquals("magaling", Translator.candidateText1.text.toString())
        // "mag" matches fewer than five words, so the fifth slot hides. The candidate views are
        // reached through Translator's companion.
        assertEquals(View.GONE, Translator.candidateText5.visibility)
        // The tapped suggestion replaces the last word "mag".
        Translator.candidateText2.performClick()
        assertEquals("ako ay maganda", text())
        // Deleting leaves "magand", whose second suggestion is "magandang". Tapping it again
        // replaces only that word.
        view(R.id.button_delete).performClick()
        assertEquals("magandang", Translator.candidateText2.text.toString())
        Translator.candidateText2.performClick()
        assertEquals("ako ay magandang", text())
    }

    @Test
    fun translateShowsTheServersResultOrSaysWhatIsMissing() {
        open()
        // Picking a language starts a translation, and the field is still empty, hence the toast.
        translator.languageSpinner.setSelection(18)
        idle()
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast())

        translator.editText.setText("Magandang umaga. Salamat")
        translator.translateButton.performClick()
        assertEquals("Good morning. Thank you", translation())

        // Clearing the old result makes translation() wait for the new one instead of returning
        // the previous text.
        translator.translateTxt.text = ""
        translator.editText.setText("mahal")
        translator.translateButton.performClick()
        // A single word comes back as the main translation, a blank line, then one meaning per
        // line.
        assertEquals("love\n\nlove\nexpensive\ndear\n", translation())

        val connectivity = translator.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the click shows a toast instead of sending a request.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        translator.translateButton.performClick()
        assertEquals("Check your network connection..!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyShareSpeakAndClearEachText() {
        open()
        translator.editText.setText("aso")
        translator.translateTxt.text = "dog"
        val clipboard = translator.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Going by the asserts, iv_copy_translate1 copies the input and iv_Share_translate copies
        // the output.
        view(R.id.iv_copy_translate1).performClick()
        assertEquals("aso", clipboard.primaryClip!!.getItemAt(0).text.toString())
        view(R.id.iv_Share_translate).performClick()
        assertEquals("dog", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Each of these ids starts a chooser. The shared text sits in the send intent wrapped in
        // the chooser's EXTRA_INTENT.
        for ((id, shared) in listOf(R.id.iv_speak_translate1 to "Word :- aso", R.id.iv_share_translate1 to "Word :- dog")) {
            view(id).performClick()
            val chooser = shadowOf(translator).nextStartedActivity
            assertEquals(shared, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }
        // Going by the asserts, iv_copy_translate speaks the input and iv_speak_translate speaks
        // the output.
        for ((id, spoken) in listOf(R.id.iv_copy_translate to "aso", R.id.iv_speak_translate to "dog")) {
            view(id).performClick()
            assertEquals(spoken, shadowOf(translator.textToSpeech).lastSpokenText)
        }

        // Clears both the input and the output.
        view(R.id.iv_close_translate).performClick()
        assertEquals("", text())
        assertEquals("", translator.translateTxt.text.toString())
        // With both texts cleared, copying shows a toast instead.
        view(R.id.iv_copy_translate1).performClick()
        assertEquals("Oops write Something", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun keyboardButtonSystemKeyAndBackSwapThePanels() {
        open()
        val toggle = translator.keyboardToggleButton
        // Each tap swaps which panel shows. Three taps end with the keyboard hidden and the
        // translate panel shown.
        toggle.performClick()
        assertEquals(View.VISIBLE, translator.translateLayout.visibility)
        toggle.performClick()
        assertEquals(View.VISIBLE, translator.keyboardLayout.visibility)
        assertEquals(View.GONE, translator.translateLayout.visibility)
        toggle.performClick()
        assertEquals(View.GONE, translator.keyboardLayout.visibility)
        assertEquals(View.VISIBLE, translator.translateLayout.visibility)

        tapField()
        // button_34 hides the in-app keyboard and shows the system's soft keyboard instead.
        view(R.id.button_34).performClick()
        assertEquals(View.GONE, translator.keyboardLayout.visibility)
        val imm = translator.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertTrue(shadowOf(imm).isSoftInputVisible)

        tapField()
        // Back while the in-app keyboard is open is consumed: it hides the keyboard, shows the
        // translate panel and does not finish the activity.
        assertTrue(translator.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(View.GONE, translator.keyboardLayout.visibility)
        assertEquals(View.VISIBLE, translator.translateLayout.visibility)
        assertFalse(translator.isFinishing)
    }

    @Test
    fun savedThemeColoursTheKeyboardAtOpenAndAfterRestart() {
        val session = SessionManager(org.robolectric.RuntimeEnvironment.getApplication())
        // The name is stored before opening, so it applies as the screen starts.
        session.setThemeName("keyboard_bg2")
        open()
        val q = view(R.id.button_11) as Button
        assertEquals(R.drawable.keyboard_bg2, shadowOf(translator.keyboardLayout.background).createdFromResId)
        // On the bg2 background, key text is white and the return icon is the white one.
        assertEquals(Color.WHITE, q.currentTextColor)
        assertEquals(R.drawable.ic_return_white_24dp, resId(translator.returnButton))

        session.setThemeName("white")
        // The activity is not recreated, so q is still the same button. The new theme must be
        // applied again during the restart and resume steps.
        controller.pause().stop().restart().start().resume()
        assertEquals(R.drawable.theme_white, shadowOf(translator.keyboardLayout.background).createdFromResId)
        assertEquals(Color.BLACK, q.currentTextColor)
        assertEquals(R.drawable.ic_return_black_24dp, resId(translator.returnButton))
        assertEquals(R.drawable.ic_emoticon_black, resId(translator.buttonEmoji))
        tapField()
        translator.shiftButton.performClick()
        // Two taps turn shift on, as in the shift test. The shift icon then uses the black theme's
        // on variant.
        translator.shiftButton.performClick()
        assertEquals(R.drawable.shift_on_keyboard_black, resId(translator.shiftButton))
    }

    @Test
    fun emojiPopupPutsAnEmojiAtTheCursorAndItsBackspaceDeletes() {
        open()
        tapField()
        type("oo")
        translator.editText.setSelection(1)
        // The cursor sits between the two o's, and the popup's grid holds the emoji buttons.
        view(R.id.buttonEmoji).performClick()
        assertTrue(translator.emojiPopup.isShowing)
        val grid = translator.emojiPopup.contentView as ViewGroup
        // The first grid child inserts its emoji at the cursor.
        grid.getChildAt(0).performClick()
        assertEquals("o\uD83D\uDE00o", text())
        // The last child acts as backspace. Its work is posted, so idle runs before the check, and
        // the whole inserted emoji is gone.
        grid.getChildAt(grid.childCount - 1).performClick()
        idle()
        assertEquals("oo", text())
    }

    @Test
    fun everyFifthTranslateAfterTheFirstShowsTheInterstitial() {
        open()
        translator.editText.setText("aso")
        // Counts log lines tagged "Ads" that mention the interstitial.
        val shown = { ShadowLog.getLogsForTag("Ads").count { it.msg.contains("interstitial") } }
        // requestCount was zeroed in setUp. The first five translates show nothing, the sixth
        // shows the ad, and the eleventh shows it again.
        repeat(5) { translator.translateButton.performClick() }
        assertEquals(0, shown())
        translator.translateButton.performClick()
        assertEquals(1, shown())
        assertTrue(translator.interstitialAd.isLoaded())
        repeat(5) { translator.translateButton.performClick() }
        assertEquals(2, shown())
    }

    @Test
    fun savedInputAndOutputComeBackOnce() {
        // Saved text with ready set is restored when the screen opens.
        TranslationState.ready = true
        TranslationState.inputText = "aso"
        TranslationState.outputText = "dog"
        open()
        assertEquals("aso", text())
        assertEquals("dog", translator.translateTxt.text.toString())
        // Opening clears ready, so the second open starts with an empty field.
        assertFalse(TranslationState.ready)
        open()
        assertEquals("", text())
    }
}
