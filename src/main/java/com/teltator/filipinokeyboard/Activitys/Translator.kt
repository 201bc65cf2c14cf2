/*
 * Runs a translator screen with its own on-screen Filipino keyboard: key buttons commit text
 * through an InputConnection taken from the edit field, and the typed text is sent to a web
 * translation endpoint. Three label methods relabel the same key buttons for the plain, shifted
 * and numbers layouts. Each records its labels in a TranslationState map that onClick reads by
 * view id, with keyboardType naming the live map. lastWord, refreshed before each commit, tells a
 * tapped candidate how much text to replace. onCreate binds views, creates sessionManager and
 * opens the database before applying labels and theme. TranslateTask does the network work off the
 * main thread.
 */
package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.data.db.helper.DataBaseHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.MyEditText
import com.teltator.filipinokeyboard.Utils.SessionManager
import com.teltator.filipinokeyboard.Utils.TranslationState
import github.ankushsachdeva.emojicon.EmojiconGridView
import github.ankushsachdeva.emojicon.EmojiconsPopup
import github.ankushsachdeva.emojicon.emoji.Emojicon
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.HttpProtocolParams
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The suppression covers the deprecated APIs used below, such as AsyncTask, DefaultHttpClient and
 * getDrawable(int). The activity is its own click listener for most keys and its own TextToSpeech
 * init listener, so onClick and onInit below receive those callbacks.
 */
@Suppress("DEPRECATION")
class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener
{
   // The edit field both shows the typed text and supplies the InputConnection that every key
   // commits through. onCreate binds it before anything reads it.
   lateinit var editText: MyEditText
   lateinit var languageSpinner: Spinner
   lateinit var translateTxt: TextView
   lateinit var translateButton: Button
   lateinit var keyboardToggleButton: Button
    // The key, delete and candidate handlers write through this connection. onCreate sets it to
    // the same object as currentInputConnection, and setInputConnection can replace it. While it
    // is null, onClick does nothing beyond its empty-text check.
    private var inputConnection: InputConnection? = null
    // The emoji click and emoji backspace listeners use this connection. It is assigned only once,
    // in onCreate.
    private var currentInputConnection: InputConnection? = null
    // Holds the text to commit for the last key or candidate. onClick overwrites it from the
    // active label map, and a keyboardType outside the three known names leaves the old value in
    // place.
    private var keyText: String = ""
    private var dataBaseHelper: DataBaseHelper? = null
    private var languageNames: Array<String>? = null
    private var languageCodes: Array<String>? = null
    // Only read by a log line in the spinner listener; no method here assigns it after the empty
    // default.
    private var pendingText: String = ""
    // Holds the URL-encoded form of the trimmed input, set before each translation request.
    // TranslateTask encodes the untrimmed text itself and does not read this field.
    private var encodedWord: String? = null
    lateinit var currentKey: String
    // Prefix for the spinner and result log tags, e.g. the tag becomes "Filipino : position" in
    // the spinner listener.
    private var languageLabel: String = "Filipino : "
    lateinit var textToSpeech: TextToSpeech

    lateinit var candidateLayout: LinearLayout
    lateinit var editLayout: LinearLayout
    lateinit var keyboardLayout: LinearLayout
    lateinit var translateLayout: LinearLayout

    // Starts at 0 and is read as the default language position until changed.
    private var languagePosition: Int = 0

    // Attached to editLayout in onCreate. Returning true consumes each touch event that reaches
    // the layout, so every such event, moves included, calls hideTranslatePanel again.
    private val touchListener = View.OnTouchListener { _, _ ->
        hideTranslatePanel()
        true
    }

    // Decides what the next shift tap does: true switches to the plain layout and clears the flag,
    // false switches to the shifted layout and sets it. updateNumberLabels also clears it, so a
    // shift tap from the numbers layout goes to the shifted letters.
    private var isShiftEnabled = true

      // These are key buttons 27 to 38 plus the bottom-row keys. initViews binds them, and
      // applyTheme and the three label methods use !! on each, so all must be bound before those
      // run.
      private var keyButton27: Button? = null
      private var keyButton28: Button? = null
      private var keyButton29: Button? = null
      private var keyButton30: Button? = null
      private var keyButton31: Button? = null
      private var keyButton32: Button? = null
      private var keyButton33: Button? = null
      private var keyButton34: Button? = null
      private var keyButton35: Button? = null
      private var keyButton36: Button? = null
      private var keyButton37: Button? = null
      private var keyButton38: Button? = null
      private var numbersButton: Button? = null
      private var commaButton: Button? = null
      private var spaceButton: Button? = null
      private var systemKeyboardButton: Button? = null
      private var periodButton: Button? = null

    // Replaced by a new popup on each emoji-button tap in setUpEmojiPopup. It stays uninitialised
    // until the first tap, and the open/close listener reads it.
    lateinit var emojiPopup: EmojiconsPopup

    // True while a letter layout (plain or shifted) is on the keys. numbersButton switches between
    // letters and numbers on this flag, and the shift listener sets it back to true.
    private var isLettersShown = true

      // Key buttons 1 to 26 in row order. initViews binds 1 to 20 to the button_ ids, with
      // keyButton10 on button_0, and binds 21 to 26 to mbutton ids.
      private var keyButton1: Button? = null
      private var keyButton2: Button? = null
      private var keyButton3: Button? = null
      private var keyButton4: Button? = null
      private var keyButton5: Button? = null
      private var keyButton6: Button? = null
      private var keyButton7: Button? = null
      private var keyButton8: Button? = null
      private var keyButton9: Button? = null
        private var keyButton10: Button? = null
      private var keyButton11: Button? = null
        // This is an ImageView, not a Button, so recordKeyLabels skips it. Its icon comes from the
        // label methods and from applyTheme.
        lateinit var shiftButton: ImageView
      private var keyButton12: Button? = null
      private var keyButton13: Button? = null
      private var keyButton14: Button? = null
      private var keyButton15: Button? = null
      private var keyButton16: Button? = null
      private var keyButton17: Button? = null
      private var keyButton18: Button? = null
      private var keyButton19: Button? = null
      private var keyButton20: Button? = null
      private var keyButton21: Button? = null
      private var keyButton22: Button? = null
      private var keyButton23: Button? = null
      private var keyButton24: Button? = null
      private var keyButton25: Button? = null
      private var keyButton26: Button? = null
      // This row is shown only in the numbers layout; both letter layouts set it to GONE.
      lateinit var row1Layout: LinearLayout
    // Action icons for the translate panel, bound in initViews; onCreate gives each its click
    // behaviour.
    lateinit var shareTranslationButton: ImageView
    lateinit var shareInputButton: ImageView
    // Dividers between candidate texts. showCandidates shows dividers 1 to N-1 for N texts, and
    // candidateDivider10 whenever any suggestion exists.
    lateinit var candidateDivider1: ImageView
    lateinit var candidateDivider2: ImageView
    lateinit var candidateDivider3: ImageView
        lateinit var candidateDivider4: ImageView
        lateinit var candidateDivider5: ImageView
        lateinit var candidateDivider6: ImageView
        lateinit var candidateDivider7: ImageView
        lateinit var candidateDivider8: ImageView
        lateinit var candidateDivider9: ImageView


       lateinit var candidateDivider10: ImageView

    // Created in initInterstitialAd and reloaded after each close, so a fresh ad is pending for
    // the next show.
    lateinit var interstitialAd: InterstitialAd
    // Holds the word before the cursor as last computed by updateLastWord, not counting a key
    // being committed at that moment. The candidate listeners remove lastWord.length + 1
    // characters, so its length must match the word being replaced.
    private var lastWord: String = ""

    // Needs every key button bound first, since each !! throws NullPointerException on a null
    // button. shiftButton, row1Layout and sessionManager must also be set, or lateinit access
    // throws.
    private fun updateShiftLabels() {
        // Shift key image depends on the keyboard theme
        when (sessionManager.getKeyboardTheme()) {
            "white" -> {
            shiftButton.setImageResource(R.drawable.shift_on_keyboard_black)
            }
            "black" -> {
            shiftButton.setImageResource(R.drawable.shift_on_keyboard_white)
            }
        }
        // The shifted layout hides keyButton38 and the first row, yet keyButton38 still gets a
        // label below.
        keyButton38!!.visibility = View.GONE
        row1Layout.visibility = View.GONE
        // keyButton10 takes shiftkey_0 rather than a shiftkey_10 resource, matching its binding to
        // the button_0 id.
        keyButton1!!.text = resources.getString(R.string.shiftkey_1)
        keyButton2!!.text = resources.getString(R.string.shiftkey_2)
        keyButton3!!.text = resources.getString(R.string.shiftkey_3)
        keyButton4!!.text = resources.getString(R.string.shiftkey_4)
        keyButton5!!.text = resources.getString(R.string.shiftkey_5)
        keyButton6!!.text = resources.getString(R.string.shiftkey_6)
        keyButton7!!.text = resources.getString(R.string.shiftkey_7)
        keyButton8!!.text = resources.getString(R.string.shiftkey_8)
        keyButton9!!.text = resources.getString(R.string.shiftkey_9)
        keyButton10!!.text = resources.getString(R.string.shiftkey_0)

        keyButton11!!.text = resources.getString(R.string.shiftkey_11)
        keyButton12!!.text = resources.getString(R.string.shiftkey_12)
        keyButton13!!.text = resources.getString(R.string.shiftkey_13)
        keyButton14!!.text = resources.getString(R.string.shiftkey_14)
        keyButton15!!.text = resources.getString(R.string.shiftkey_15)
        keyButton16!!.text = resources.getString(R.string.shiftkey_16)
        keyButton17!!.text = resources.getString(R.string.shiftkey_17)
        keyButton18!!.text = resources.getString(R.string.shiftkey_18)
        keyButton19!!.text = resources.getString(R.string.shiftkey_19)

        keyButton20!!.text = resources.getString(R.string.shiftkey_20)
        keyButton21!!.text = resources.getString(R.string.shiftkey_21)
        keyButton22!!.text = resources.getString(R.string.shiftkey_22)
        keyButton23!!.text = resources.getString(R.string.shiftkey_23)
        keyButton24!!.text = resources.getString(R.string.shiftkey_24)
        keyButton25!!.text = resources.getString(R.string.shiftkey_25)
        keyButton26!!.text = resources.getString(R.string.shiftkey_26)

        keyButton27!!.text = resources.getString(R.string.shiftkey_27)
        keyButton28!!.text = resources.getString(R.string.shiftkey_28)
        keyButton29!!.text = resources.getString(R.string.shiftkey_29)
        keyButton30!!.text = resources.getString(R.string.shiftkey_30)
        // The string numbering skips shiftkey_31, so from keyButton31 on each key uses the resource
        // one past its number. Keep this pairing when adding or reordering keys.
        keyButton31!!.text = resources.getString(R.string.shiftkey_32)
        keyButton32!!.text = resources.getString(R.string.shiftkey_33)
        keyButton33!!.text = resources.getString(R.string.shiftkey_34)
        keyButton34!!.text = resources.getString(R.string.shiftkey_35)

        keyButton35!!.text = resources.getString(R.string.shiftkey_36)
        keyButton36!!.text = resources.getString(R.string.shiftkey_37)
        keyButton37!!.text = resources.getString(R.string.shiftkey_38)
        keyButton38!!.text = resources.getString(R.string.shiftkey_39)
        // The numbers, comma, space and period labels are the same as in the plain layout, so
        // between plain and shifted only the 38 numbered keys change text.
        numbersButton!!.text = resources.getString(R.string.number)
        commaButton!!.text = resources.getString(R.string.coma)
        // systemKeyboardButton is not relabelled here and keeps whatever text it already had.
        spaceButton!!.text = " "
        periodButton!!.text = "."
        // This call must come after the texts above are set, because it copies each Button's
        // current text into the shifted map. onClick reads that map when keyboardType is
        // Filipino_Shift.
        recordKeyLabels(TranslationState.shiftLabels)
    }


    private var sourceLanguage: String? = "Filipino"

    // The candidate texts live in the companion object, so they are shared across instances and
    // reachable without an activity reference. initViews reassigns them each time an activity is
    // created, and the most recent assignment is the one every reader sees.
    companion object {
        @SuppressLint("StaticFieldLeak") lateinit var candidateText1: TextView
        @SuppressLint("StaticFieldLeak") lateinit var candidateText2: TextView
        @SuppressLint("StaticFieldLeak") lateinit var candidateText3: TextView
        @SuppressLint("StaticFieldLeak") lateinit var candidateText4: TextView
        @SuppressLint("StaticFieldLeak") lateinit var candidateText5: TextView
        @SuppressLint("StaticFieldLeak") lateinit var candidateText6: TextView
        @SuppressLint("StaticFieldLeak") lateinit var candidateText7: TextView
        @SuppressLint("StaticFieldLeak") lateinit var candidateText8: TextView
        @SuppressLint("StaticFieldLeak") lateinit var candidateText9: TextView
        @SuppressLint("StaticFieldLeak") lateinit var candidateText10: TextView
    }

    // Built in onCreate from the application context. Every theme check reads the keyboard theme
    // from it, so updateLetterLabels and applyTheme must run after it is set, as onCreate orders
    // them.
    lateinit var sessionManager: SessionManager
    private lateinit var clearButton: ImageView
    private lateinit var speakInputButton: ImageView
    private lateinit var copyInputButton: ImageView
    private lateinit var copyTranslationButton: ImageView
    private lateinit var speakTranslationButton: ImageView
    lateinit var returnButton: ImageView
    lateinit var buttonEmoji: ImageView
    lateinit var deleteButton: ImageView
    private lateinit var img_share: ImageView
    private lateinit var img_close: ImageView
    private var languageName: String = "Filipino"
    // Log tag used by showCandidates.
    private var logTag: String = "Filipino : "

    lateinit var actionImage13: ImageView
    lateinit var word: String
    var currentText: String = ""
    private var previousText: String = ""
    // Selects which TranslationState label map onClick reads: Filipino, Filipino_Shift or
    // Filipino_No. The shift and numbers listeners set it together with the matching label method,
    // so the name and the visible labels stay in step.
    private var keyboardType = "Filipino"
    private var selectedLanguage: String = ""
    private var combine_word = ""
    // Language code sent as the tl parameter of the request. Only the spinner listener sets it,
    // from languageCodes at the chosen position.
    internal var targetLanguage: String? = null

    // Commits the tapped emoji's text at the cursor of currentInputConnection, with a cursor
    // offset of 1 that places the cursor after it. A null emoji is ignored. A null connection
    // raises NullPointerException, which the catch below turns into a printed stack trace, so that
    // tap is lost.
    internal inner class EmojiClickListener: EmojiconGridView.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon?) {
            if (emojicon == null) return
            try {
                var inputConnection = currentInputConnection
                if (inputConnection != null) {
                    inputConnection.commitText(emojicon.emoji, 1)
                } else {
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Backspace handler passed to the emoji component through its backspace callback. It acts on
     * whatever editor is currently bound.
     */
    inner class BackspaceClickListener : EmojiconsPopup.OnEmojiconBackspaceClickedListener {

        override fun onEmojiconBackspaceClicked(v: View) {
            // currentInputConnection!! throws if no editor is bound. In the event below,
            // downTime and eventTime are 0, and repeat, metaState, deviceId and scancode are all
            // 0. FLAG_SOFT_KEYBOARD marks it as coming from a soft keyboard, and
            // FLAG_KEEP_TOUCH_MODE stops it from taking the UI out of touch mode.
            // Sends a soft-keyboard DEL key press to the focused editor
            currentInputConnection!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }

    // Puts the plain letter labels on the keys and records them in TranslationState.letterLabels,
    // the map onClick uses for keyboardType Filipino. onCreate calls it once after sessionManager
    // is set, and the shift and numbers listeners call it on return to plain letters. As in
    // updateShiftLabels, keyButton31 onwards use the resource one past their own number, key_32 to
    // key_39.
    private fun updateLetterLabels() {
        // keyButton38 and row1Layout are hidden, but keyButton38 still gets its label below.
        keyButton38!!.visibility = View.GONE
        row1Layout.visibility = View.GONE
        // Only the white and black themes change the shift icon here; any other theme leaves the
        // current icon.
        if (sessionManager.getKeyboardTheme() == "white") {
            shiftButton.setImageResource(R.drawable.shift)
        } else if (sessionManager.getKeyboardTheme() == "black") {
            shiftButton.setImageResource(R.drawable.shift_keyboard_white)
        }
        keyButton1!!.text = resources.getString(R.string.key_1)
        keyButton2!!.text = resources.getString(R.string.key_2)
        keyButton3!!.text = resources.getString(R.string.key_3)
        keyButton4!!.text = resources.getString(R.string.key_4)
        keyButton5!!.text = resources.getString(R.string.key_5)
        keyButton6!!.text = resources.getString(R.string.key_6)
        keyButton7!!.text = resources.getString(R.string.key_7)
        keyButton8!!.text = resources.getString(R.string.key_8)
        keyButton9!!.text = resources.getString(R.string.key_9)
        // keyButton10 takes key_0, matching its binding to the button_0 id.
        keyButton10!!.text = resources.getString(R.string.key_0)

        keyButton11!!.text = resources.getString(R.string.key_11)
        keyButton12!!.text = resources.getString(R.string.key_12)
        keyButton13!!.text = resources.getString(R.string.key_13)
        keyButton14!!.text = resources.getString(R.string.key_14)
        keyButton15!!.text = resources.getString(R.string.key_15)
        keyButton16!!.text = resources.getString(R.string.key_16)
        keyButton17!!.text = resources.getString(R.string.key_17)
        keyButton18!!.text = resources.getString(R.string.key_18)
        keyButton19!!.text = resources.getString(R.string.key_19)
        keyButton20!!.text = resources.getString(R.string.key_20)
        keyButton21!!.text = resources.getString(R.string.key_21)
        keyButton22!!.text = resources.getString(R.string.key_22)
        keyButton23!!.text = resources.getString(R.string.key_23)
        keyButton24!!.text = resources.getString(R.string.key_24)
        keyButton25!!.text = resources.getString(R.string.key_25)
        keyButton26!!.text = resources.getString(R.string.key_26)
        keyButton27!!.text = resources.getString(R.string.key_27)
        keyButton28!!.text = resources.getString(R.string.key_28)
        keyButton29!!.text = resources.getString(R.string.key_29)
        keyButton30!!.text = resources.getString(R.string.key_30)
        keyButton31!!.text = resources.getString(R.string.key_32)
        keyButton32!!.text = resources.getString(R.string.key_33)
        keyButton33!!.text = resources.getString(R.string.key_34)
        keyButton34!!.text = resources.getString(R.string.key_35)
        keyButton35!!.text = resources.getString(R.string.key_36)
        keyButton36!!.text = resources.getString(R.string.key_37)
        keyButton37!!.text = resources.getString(R.string.key_38)
        keyButton38!!.text = resources.getString(R.string.key_39)
        commaButton!!.text = resources.getString(R.string.coma)
        // spaceButton is labelled with a single space, and periodButton with a literal period,
        // rather than string resources.
        spaceButton!!.text = " "
        periodButton!!.text = "."
        numbersButton!!.text = resources.getString(R.string.number)
        // This must follow the label assignments, because the map stores each Button's text as it
        // is at this moment.
        recordKeyLabels(TranslationState.letterLabels)
    }

    private fun initInterstitialAd() {
        // loadInterstitialAd runs once directly below and again each time the listener's callback
        // fires, so it is called more than once.
        interstitialAd = InterstitialAd(this)
        interstitialAd.setAdUnitId(resources.getString(R.string.interstitialAdId))
        // onAdClosed requests the next ad, so after one is shown another load starts at once and
        // can be ready for the next show.
        interstitialAd.setAdListener(object : com.google.android.gms.ads.AdListener() {
            override fun onAdClosed() {
                loadInterstitialAd()
            }
        })
        loadInterstitialAd()
    }

    // Shows the interstitial on every fifth request, then counts this request.
    private fun maybeShowInterstitialAd() {
        // The check reads the count before it is increased, so counts 5 and 10 show an ad, i.e.
        // the sixth and eleventh counted requests. When the ad is not loaded, that turn passes
        // with only a log line.
        if (TranslationState.requestCount % 5 == 0 && TranslationState.requestCount != 0) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show()
            } else {
                Log.d("Urdu", "The interstitial wasn't loaded yet.")
            }
        }
        // requestCount lives in TranslationState rather than in the activity, so the count is not
        // reset by a new Translator instance.
        TranslationState.requestCount++
        MyEditText.status = false
    }

    // Fills two parallel arrays of 73 entries each: a display name and the language code at the
    // same index. The spinner shows languageNames, and onItemSelected reads languageCodes at the
    // chosen position, e.g. position 21 gives Filipino and tl. A new language must go into both
    // arrays at the same index, or every later name maps to the wrong code.
    private fun initLanguages() {
        languageNames = arrayOf(
            "Afrikaans", "Albanian", "Armenian", "Arabic", "Amharic", "Azerbaijani",
            "Basque", "Bengali", "Belarusian", "Bosnian", "Bulgarian",
            "Catalan", "Chinese Simplified", "Chinese Traditional", "Croatian",
            "Czech", "Danish", "Dutch", "English", "Esperanto", "Estonian",
            "Filipino", "Finnish", "French", "Galician", "Georgian", "German", "Greek",
            "Gujarati", "Haitian Creole", "Hebrew", "Hindi", "Hungarian",
            "Icelandic", "Indonesian", "Irish", "Italian", "Japanese", "Kannada",
            "Korean", "Latin", "Latvian", "Lithuanian", "Macedonian", "Malay",
            "Maltese", "Malayalam", "Maori", "Marathi", "Mongolian", "Norwegian",
            "Nepali", "Persian", "Polish", "Portuguese", "Punjabi", "Romanian", "Russian", "Serbian",
            "Slovak", "Slovenian", "Spanish", "Swahili", "Swedish",
            "Tamil", "Telugu", "Thai", "Turkish", "Ukrainian",
            "Urdu", "Vietnamese", "Welsh", "Yiddish"
        )
        // Index 18 here is en, the position onCreate selects when restoring a saved translation.
        languageCodes = arrayOf(
            "af", "sq", "hy", "ar", "am", "az", "eu", "bn", "be", "bs", "bg",
            "ca", "zh-CN", "zh-TW", "hr", "cs", "da", "nl", "en", "eo", "et",
            "tl", "fi", "fr", "gl", "ka", "de", "el", "gu", "ht", "iw",
            "hi", "hu", "is", "id", "ga", "it", "ja", "kn", "ko", "la",
            "lv", "lt", "mk", "ms", "mt", "ml", "mi", "mr", "mn", "no", "ne",
            "fa", "pl", "pt", "pa", "ro", "ru", "sr", "sk", "sl", "es",
            "sw", "sv", "ta", "te", "th", "tr", "uk", "ur", "vi", "cy", "yi"
        )
    }

    // Takes the text up to the cursor and keeps the part after the last space.
    private fun updateLastWord() {
        // selectionEnd is -1 when the field has no cursor or selection, and then the whole text is
        // searched instead of the part before the cursor.
        var cursorPosition: Int = editText.selectionEnd
        var text = editText.text.toString()
        if (cursorPosition >= 0) {
            text = text.substring(0, cursorPosition)
        }
        // The cut is at the last space in the text. For example, "ab cd ef" with the cursor at the
        // end gives "ef", and text with no space is kept whole.
        var indexOfLastWord: Int = text.lastIndexOf(" ")
        if (indexOfLastWord != -1) {
            // Skipping past the space keeps it out of the word. A trailing space gives an empty
            // lastWord, e.g. "ab " yields "".
            indexOfLastWord++
            text = text.substring(indexOfLastWord)
        }
        lastWord = text
    }

    // Switches the keys to the numbers and symbols labels.
    private fun updateNumberLabels() {
        isShiftEnabled = false
        if ( sessionManager.getKeyboardTheme() == "white"){
            shiftButton.setImageResource(R.drawable.shift_keyboard_black)
        }else if ( sessionManager.getKeyboardTheme() == "black"){
            shiftButton.setImageResource(R.drawable.shift_keyboard_white)}

        // The numbers layout is the only one that shows keyButton38 and row1Layout; both letter
        // layouts hide them again.
        keyButton38!!.visibility =  Button.VISIBLE
        row1Layout.visibility=LinearLayout.VISIBLE
        // The digit keys use string resources while the symbol keys below use literals.
        // numbersButton shows the R.string.Filipino label, since its next tap returns to letters.
        keyButton1!!.text = resources.getString(R.string.one)
        keyButton2!!.text = resources.getString(R.string.two)
        keyButton3!!.text = resources.getString(R.string.there)
        keyButton4!!.text = resources.getString(R.string.four)
        keyButton5!!.text = resources.getString(R.string.five)
        keyButton6!!.text = resources.getString(R.string.six)
        keyButton7!!.text = resources.getString(R.string.seven)
        keyButton8!!.text = resources.getString(R.string.eight)
        keyButton9!!.text = resources.getString(R.string.nine)
        keyButton10!!.text =  resources.getString(R.string.zero)

        keyButton11!!.text = "@"
        keyButton12!!.text = "#"
        keyButton13!!.text = "$"
        keyButton14!!.text = "₹"
        keyButton15!!.text = "?"
        keyButton16!!.text = "&"
        keyButton17!!.text = "("
        keyButton18!!.text = ")"

        keyButton19!!.text = "{"
        keyButton20!!.text = "}"
        keyButton21!!.text = "!"
        keyButton22!!.text = "\""
        keyButton23!!.text = "'"
        keyButton24!!.text = ":"
        keyButton25!!.text = ";"
        keyButton26!!.text = "°"

        keyButton27!!.text = "<"
        keyButton28!!.text =">"
        keyButton29!!.text = "_"
        keyButton30!!.text = "/"
        keyButton31!!.text = "*"
        keyButton32!!.text = "-"
        keyButton33!!.text = "+"
        keyButton34!!.text ="÷"
        keyButton35!!.text ="%"
        keyButton36!!.text="="

        keyButton37!!.text = "|"
        keyButton38!!.text = "\u0964\u0964"
        numbersButton!!.text =resources.getString(R.string.Filipino)
        commaButton!!.text = resources.getString(R.string.coma)
        spaceButton!!.text = " "
        periodButton!!.text = "."
        // The symbols become the committed text too, e.g. keyButton11 commits "@" while this
        // layout is active.
        recordKeyLabels(TranslationState.numberLabels)
    }

    // Each call sends a new ad request to the existing InterstitialAd. It is called from
    // initInterstitialAd and after each close.
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
    }

    //Emoji panel interactions

    inner class KeyboardOpenCloseListener: EmojiconsPopup.OnSoftKeyboardOpenCloseListener{
        /**
         * Neither callback changes anything: open does nothing, and close returns whether or not
         * the popup is showing.
         */
        override fun onKeyboardOpen(keyboardHeight: Int) {
        }

        override fun onKeyboardClose() {
            if (emojiPopup.isShowing) {
                return
            }
        }

    }

    private fun setUpEmojiPopup() {
        // keyboardLayout and sessionManager-independent; keyboardLayout must be initialised first,
        // and the listeners are attached only after the popup is built.
        emojiPopup = EmojiconsPopup(keyboardLayout, this)
        emojiPopup.setSizeForSoftKeyboard()
        emojiPopup.showAtBottom()
        // Emoji taps and the popup's backspace both act on currentInputConnection, the editText
        // connection set up in onCreate.
        emojiPopup.setOnEmojiconClickedListener(EmojiClickListener())
        emojiPopup.setOnEmojiconBackspaceClickedListener(BackspaceClickListener())
        emojiPopup.setOnSoftKeyboardOpenCloseListener(KeyboardOpenCloseListener())
    }

    // Applies the saved keyboard theme to the layout background, the keys and the icons.
    private fun applyTheme() {
        // White and black skip this lookup. Any other theme name is treated as a drawable name in
        // this package, e.g. keyboard_bg3 uses the keyboard_bg3 drawable. A name with no drawable
        // makes getIdentifier return 0, and a resource id of 0 clears the background.
        if (sessionManager.getKeyboardTheme().equals("white") || sessionManager.getKeyboardTheme().equals("black")) {
        } else {
            Log.d("Background", "if enter")
            keyboardLayout.setBackgroundResource(resources.getIdentifier(sessionManager.getKeyboardTheme(), "drawable", packageName))
        }

        // For black and white, the fixed theme_black and theme_white drawables are looked up by
        // name in the same way.
        if (sessionManager.getKeyboardTheme().equals("black")) {
            Log.d("Background", "if enter")
            keyboardLayout.setBackgroundResource(resources.getIdentifier("theme_black", "drawable", packageName))
        }

        if (sessionManager.getKeyboardTheme().equals("white")) {
            Log.d("Background", "if enter")
            keyboardLayout.setBackgroundResource(resources.getIdentifier("theme_white", "drawable", packageName))
        }

        // Every key is reset to key_background_new on each call, whatever the theme, so themes
        // differ only in text colour, icons and the space key. spaceButton is left out here because
        // its background is chosen in the branches below.
        keyButton1!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton2!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton3!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton4!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton5!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton6!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton7!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton8!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton9!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton10!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton11!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton12!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton13!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton14!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton15!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton16!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton17!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton18!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton19!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton20!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton21!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton22!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton23!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton24!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton25!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton26!!.setBackground(resources.getDrawable(R.drawable.key_background_new))

        keyButton27!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton28!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton29!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton30!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton31!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton32!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton33!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton34!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton35!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton36!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton37!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton38!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        numbersButton!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        commaButton!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        systemKeyboardButton!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        periodButton!!.setBackground(resources.getDrawable(R.drawable.key_background_new))

        // Themes in neither list leave the text colours and icons unchanged.
        if (sessionManager.getKeyboardTheme().equals("black") || sessionManager.getKeyboardTheme().equals("keyboard_bg2") || sessionManager.getKeyboardTheme().equals("keyboard_bg4") || sessionManager.getKeyboardTheme().equals("keyboard_bg5") || sessionManager.getKeyboardTheme().equals("keyboard_bg6") || sessionManager.getKeyboardTheme().equals("keyboard_bg10") || sessionManager.getKeyboardTheme().equals("keyboard_bg12")) {
            Log.d("Theme", "    onRelease else")
            // spaceButton takes a space drawable as its background in place of key_background_new.
            // For a theme in neither list it keeps whatever background it had before.
            spaceButton!!.setBackground(resources.getDrawable(R.drawable.sym_keyboard_space))
            // onCreate runs applyTheme after updateLetterLabels, so at start these icons win. For
            // white and black, a later shift or numbers tap replaces the shift icon with the one
            // the label method picks.
            returnButton.setImageResource(R.drawable.ic_return_white_24dp)
            shiftButton.setImageResource(R.drawable.ic_shift_white_24dp)
            buttonEmoji.setImageResource(R.drawable.ic_emoticon_white)
            deleteButton.setImageResource(R.drawable.ic_backspace_white_24dp)

            // Every key that had its background reset above gets the same text colour, plus
            // spaceButton, so all 44 keys match.
            keyButton1!!.setTextColor(Color.WHITE)
            keyButton2!!.setTextColor(Color.WHITE)
            keyButton3!!.setTextColor(Color.WHITE)
            keyButton4!!.setTextColor(Color.WHITE)
            keyButton5!!.setTextColor(Color.WHITE)
            keyButton6!!.setTextColor(Color.WHITE)
            keyButton7!!.setTextColor(Color.WHITE)
            keyButton8!!.setTextColor(Color.WHITE)
            keyButton9!!.setTextColor(Color.WHITE)
            keyButton10!!.setTextColor(Color.WHITE)
            keyButton11!!.setTextColor(Color.WHITE)
            keyButton12!!.setTextColor(Color.WHITE)
            keyButton13!!.setTextColor(Color.WHITE)
            keyButton14!!.setTextColor(Color.WHITE)
            keyButton15!!.setTextColor(Color.WHITE)
            keyButton16!!.setTextColor(Color.WHITE)
            keyButton17!!.setTextColor(Color.WHITE)
            keyButton18!!.setTextColor(Color.WHITE)
            keyButton19!!.setTextColor(Color.WHITE)
            keyButton20!!.setTextColor(Color.WHITE)
            keyButton21!!.setTextColor(Color.WHITE)
            keyButton22!!.setTextColor(Color.WHITE)
            keyButton23!!.setTextColor(Color.WHITE)
            keyButton24!!.setTextColor(Color.WHITE)
            keyButton25!!.setTextColor(Color.WHITE)
            keyButton26!!.setTextColor(Color.WHITE)

            keyButton27!!.setTextColor(Color.WHITE)
            keyButton28!!.setTextColor(Color.WHITE)
            keyButton29!!.setTextColor(Color.WHITE)
            keyButton30!!.setTextColor(Color.WHITE)
            keyButton31!!.setTextColor(Color.WHITE)
            keyButton32!!.setTextColor(Color.WHITE)
            keyButton33!!.setTextColor(Color.WHITE)
            keyButton34!!.setTextColor(Color.WHITE)
            keyButton35!!.setTextColor(Color.WHITE)
            keyButton36!!.setTextColor(Color.WHITE)
            keyButton37!!.setTextColor(Color.WHITE)
            keyButton38!!.setTextColor(Color.WHITE)
            numbersButton!!.setTextColor(Color.WHITE)
            commaButton!!.setTextColor(Color.WHITE)
            spaceButton!!.setTextColor(Color.WHITE)
            systemKeyboardButton!!.setTextColor(Color.WHITE)
            periodButton!!.setTextColor(Color.WHITE)

        } else if (sessionManager.getKeyboardTheme().equals("white") || sessionManager.getKeyboardTheme().equals("keyboard_bg1") || sessionManager.getKeyboardTheme().equals("keyboard_bg3") || sessionManager.getKeyboardTheme().equals("keyboard_bg7") || sessionManager.getKeyboardTheme().equals("keyboard_bg8") || sessionManager.getKeyboardTheme().equals("keyboard_bg9") || sessionManager.getKeyboardTheme().equals("keyboard_bg11")) {
            Log.d("Theme", "    onRelease if")
            spaceButton!!.setBackground(resources.getDrawable(R.drawable.sym_keyboard_space_black))
            returnButton.setImageResource(R.drawable.ic_return_black_24dp)
            shiftButton.setImageResource(R.drawable.ic_shift_black_24dp)
            buttonEmoji.setImageResource(R.drawable.ic_emoticon_black)
            deleteButton.setImageResource(R.drawable.ic_backspace_black_24dp)

            keyButton1!!.setTextColor(Color.BLACK)
            keyButton2!!.setTextColor(Color.BLACK)
            keyButton3!!.setTextColor(Color.BLACK)
            keyButton4!!.setTextColor(Color.BLACK)
            keyButton5!!.setTextColor(Color.BLACK)
            keyButton6!!.setTextColor(Color.BLACK)
            keyButton7!!.setTextColor(Color.BLACK)
            keyButton8!!.setTextColor(Color.BLACK)
            keyButton9!!.setTextColor(Color.BLACK)
            keyButton10!!.setTextColor(Color.BLACK)
            keyButton11!!.setTextColor(Color.BLACK)
            keyButton12!!.setTextColor(Color.BLACK)
            keyButton13!!.setTextColor(Color.BLACK)
            keyButton14!!.setTextColor(Color.BLACK)
            keyButton15!!.setTextColor(Color.BLACK)
            keyButton16!!.setTextColor(Color.BLACK)
            keyButton17!!.setTextColor(Color.BLACK)
            keyButton18!!.setTextColor(Color.BLACK)
            keyButton19!!.setTextColor(Color.BLACK)
            keyButton20!!.setTextColor(Color.BLACK)
            keyButton21!!.setTextColor(Color.BLACK)
            keyButton22!!.setTextColor(Color.BLACK)
            keyButton23!!.setTextColor(Color.BLACK)
            keyButton24!!.setTextColor(Color.BLACK)
            keyButton25!!.setTextColor(Color.BLACK)
            keyButton26!!.setTextColor(Color.BLACK)

            keyButton27!!.setTextColor(Color.BLACK)
            keyButton28!!.setTextColor(Color.BLACK)
            keyButton29!!.setTextColor(Color.BLACK)
            keyButton30!!.setTextColor(Color.BLACK)
            keyButton31!!.setTextColor(Color.BLACK)
            keyButton32!!.setTextColor(Color.BLACK)
            keyButton33!!.setTextColor(Color.BLACK)
            keyButton34!!.setTextColor(Color.BLACK)
            keyButton35!!.setTextColor(Color.BLACK)
            keyButton36!!.setTextColor(Color.BLACK)
            keyButton37!!.setTextColor(Color.BLACK)
            keyButton38!!.setTextColor(Color.BLACK)
            numbersButton!!.setTextColor(Color.BLACK)
            commaButton!!.setTextColor(Color.BLACK)
            spaceButton!!.setTextColor(Color.BLACK)
            systemKeyboardButton!!.setTextColor(Color.BLACK)
            periodButton!!.setTextColor(Color.BLACK)
        }
    }

    // Fills the candidate text views with the current suggestions (at most nine) and shows them.
    private fun showCandidates() {
        // Hiding every slot first lets a shorter list follow a longer one, since the show helpers
        // only ever set views to VISIBLE.
        hideAllCandidates()
        Log.d(logTag, "setValue     Entry  guj sug")
        // An empty list takes the else branch, which sets the whole candidate row to GONE.
        if (TranslationState.translations.size > 0) {
            Log.d(logTag, "setValue     Entry  name_ArrayList")
            candidateLayout.setVisibility(View.VISIBLE)
            // candidateDivider10 is shown whenever there is at least one suggestion, whatever the
            // count.
            candidateDivider10.setVisibility(View.VISIBLE)
            // The size checks are mutually exclusive, so exactly one branch runs. Each fills
            // candidateText1..N in list order and shows the first N. For example, 4 items fill
            // texts 1 to 4 and call showFirstFourCandidates, while 1 item calls showFirstCandidate.
            if (TranslationState.translations.size == 1) {
                candidateText1.setText(TranslationState.translations[0])
                showFirstCandidate()
            }
            if (TranslationState.translations.size == 2) {
                candidateText1.setText(TranslationState.translations[0])
                candidateText2.setText(TranslationState.translations[1])
                showFirstTwoCandidates()
            }
            if (TranslationState.translations.size == 3) {
                candidateText1.setText(TranslationState.translations[0])
                candidateText2.setText(TranslationState.translations[1])
                candidateText3.setText(TranslationState.translations[2])
                showFirstThreeCandidates()
            }
            if (TranslationState.translations.size == 4) {
                Log.d(logTag, "setValue     Entry 4 name_ArrayList")
                candidateText1.setText(TranslationState.translations[0])
                candidateText2.setText(TranslationState.translations[1])
                candidateText3.setText(TranslationState.translations[2])
                candidateText4.setText(TranslationState.translations[3])
                showFirstFourCandidates()
            }
            if (TranslationState.translations.size == 5) {
                candidateText1.setText(TranslationState.translations[0])
                candidateText2.setText(TranslationState.translations[1])
                candidateText3.setText(TranslationState.translations[2])
                candidateText4.setText(TranslationState.translations[3])
                candidateText5.setText(TranslationState.translations[4])
                showFirstFiveCandidates()
            }
            if (TranslationState.translations.size == 6) {
                candidateText1.setText(TranslationState.translations[0])
                candidateText2.setText(TranslationState.translations[1])
                candidateText3.setText(TranslationState.translations[2])
                candidateText4.setText(TranslationState.translations[3])
                candidateText5.setText(TranslationState.translations[4])
                candidateText6.setText(TranslationState.translations[5])
                showFirstSixCandidates()
            }
            if (TranslationState.translations.size == 7) {
                candidateText1.setText(TranslationState.translations[0])
                candidateText2.setText(TranslationState.translations[1])
                candidateText3.setText(TranslationState.translations[2])
                candidateText4.setText(TranslationState.translations[3])
                candidateText5.setText(TranslationState.translations[4])
                candidateText6.setText(TranslationState.translations[5])
                candidateText7.setText(TranslationState.translations[6])
                showFirstSevenCandidates()
            }
            if (TranslationState.translations.size == 8) {
                candidateText1.setText(TranslationState.translations[0])
                candidateText2.setText(TranslationState.translations[1])
                candidateText3.setText(TranslationState.translations[2])
                candidateText4.setText(TranslationState.translations[3])
                candidateText5.setText(TranslationState.translations[4])
                candidateText6.setText(TranslationState.translations[5])
                candidateText7.setText(TranslationState.translations[6])
                candidateText8.setText(TranslationState.translations[7])
                showFirstEightCandidates()
            }
            // Lists longer than nine still show only the first nine. candidateText10 is never
            // filled or shown here, although initViews gives it a click listener.
            if (TranslationState.translations.size == 9 || TranslationState.translations.size > 9) {
                candidateText1.setText(TranslationState.translations[0])
                candidateText2.setText(TranslationState.translations[1])
                candidateText3.setText(TranslationState.translations[2])
                candidateText4.setText(TranslationState.translations[3])
                candidateText5.setText(TranslationState.translations[4])
                candidateText6.setText(TranslationState.translations[5])
                candidateText7.setText(TranslationState.translations[6])
                candidateText8.setText(TranslationState.translations[7])
                candidateText9.setText(TranslationState.translations[8])
                showFirstNineCandidates()
            }
        } else {
            candidateLayout.setVisibility(View.GONE)
        }
    }

    // Hides the soft keyboard and the translate panel and shows the main layout again.
    private fun hideTranslatePanel() {
        val systemService = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus!! requires some view in the window to have focus; with none, this throws
        // before the panel is hidden.
        systemService.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        translateLayout.setVisibility(View.GONE)
        keyboardLayout.setVisibility(View.VISIBLE)
        MyEditText.translateMode = false
    }

    /**
     * The first candidate is revealed together with candidateDivider1. hideAllCandidates hides the
     * same pair.
     */
    private fun showFirstCandidate() {
        candidateText1.setVisibility(View.VISIBLE)
        candidateDivider1.setVisibility(View.VISIBLE)
    }

    /**
     * Every candidate text and divider is set to GONE, so hidden slots take no space in
     * the row. This runs before any slot is shown again.
     */
    private fun hideAllCandidates() {
        candidateText1.setVisibility(View.GONE)
        candidateText2.setVisibility(View.GONE)
        candidateText3.setVisibility(View.GONE)
        candidateText4.setVisibility(View.GONE)
        candidateText5.setVisibility(View.GONE)
        candidateText6.setVisibility(View.GONE)
        candidateText7.setVisibility(View.GONE)
        candidateText8.setVisibility(View.GONE)
        candidateText9.setVisibility(View.GONE)
        candidateText10.setVisibility(View.GONE)
        candidateDivider1.setVisibility(View.GONE)
        candidateDivider2.setVisibility(View.GONE)
        candidateDivider3.setVisibility(View.GONE)
        candidateDivider4.setVisibility(View.GONE)
        candidateDivider5.setVisibility(View.GONE)
        candidateDivider6.setVisibility(View.GONE)
        candidateDivider7.setVisibility(View.GONE)
        candidateDivider8.setVisibility(View.GONE)
        candidateDivider9.setVisibility(View.GONE)
        candidateDivider10.setVisibility(View.GONE)
    }

    // Each of these reveals one more candidate text and divider than the previous one
    private fun showFirstTwoCandidates() {
        // Each makes candidateText1 through N and candidateDivider1 through N-1 visible. For
        // example, showFirstFourCandidates shows four texts and dividers 1 to 3. None hides
        // anything, so views shown by a larger one stay visible after a smaller one runs.
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateDivider1.visibility = VISIBLE
    }

    private fun showFirstThreeCandidates() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateDivider1.visibility = VISIBLE
        candidateDivider2.visibility = VISIBLE
    }

    private fun showFirstFourCandidates() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateDivider1.visibility = VISIBLE
        candidateDivider2.visibility = VISIBLE
        candidateDivider3.visibility = VISIBLE
    }

    private fun showFirstFiveCandidates() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        candidateDivider1.visibility = VISIBLE
        candidateDivider2.visibility = VISIBLE
        candidateDivider3.visibility = VISIBLE
        candidateDivider4.visibility = VISIBLE
    }

    private fun showFirstSixCandidates() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        candidateText6.visibility = VISIBLE
        candidateDivider1.visibility = VISIBLE
        candidateDivider2.visibility = VISIBLE
        candidateDivider3.visibility = VISIBLE
        candidateDivider4.visibility = VISIBLE
        candidateDivider5.visibility = VISIBLE
    }

    private fun showFirstSevenCandidates() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        candidateText6.visibility = VISIBLE
        candidateText7.visibility = VISIBLE
        candidateDivider1.visibility = VISIBLE
        candidateDivider2.visibility = VISIBLE
        candidateDivider3.visibility = VISIBLE
        candidateDivider4.visibility = VISIBLE
        candidateDivider5.visibility = VISIBLE
        candidateDivider6.visibility = VISIBLE
    }

    private fun showFirstEightCandidates() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        candidateText6.visibility = VISIBLE
        candidateText7.visibility = VISIBLE
        candidateText8.visibility = VISIBLE
        candidateDivider1.visibility = VISIBLE
        candidateDivider2.visibility = VISIBLE
        candidateDivider3.visibility = VISIBLE
        candidateDivider4.visibility = VISIBLE
        candidateDivider5.visibility = VISIBLE
        candidateDivider6.visibility = VISIBLE
        candidateDivider7.visibility = VISIBLE
    }

    private fun showFirstNineCandidates() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        candidateText6.visibility = VISIBLE
        candidateText7.visibility = VISIBLE
        candidateText8.visibility = VISIBLE
        candidateText9.visibility = VISIBLE
        candidateDivider1.visibility = VISIBLE
        candidateDivider2.visibility = VISIBLE
        candidateDivider3.visibility = VISIBLE
        candidateDivider4.visibility = VISIBLE
        candidateDivider5.visibility = VISIBLE
        candidateDivider6.visibility = VISIBLE
        candidateDivider7.visibility = VISIBLE
        candidateDivider8.visibility = VISIBLE
    }

    // Copies text to the clipboard, using the legacy clipboard API before Honeycomb
    private fun copyToClipboard(text:String) {
        println("String value from text view:- $text")
        val sdk = android.os.Build.VERSION.SDK_INT
        if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            val clipboard = applicationContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
            clipboard.text = text
        } else {
            val clipboard = applicationContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            // The label "Copied Text" only describes the clip; pasting yields just the text.
            val clip = android.content.ClipData.newPlainText("Copied Text", text)
            clipboard.setPrimaryClip(clip)
        }
    }

    // Speaks the text aloud, using the newer speak overload after Lollipop MR1
    private fun speakText(text: String){
        println("String value from text view:- $text")
        // QUEUE_FLUSH drops anything still being spoken or queued, so repeated taps restart speech
        // with the newest text. The four-argument overload takes a params bundle and an utterance
        // id, both passed as null.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        else textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null)
        // The engine's normal pitch is 1.0, so 0.6 is lower. It is set after speak is called and
        // stays set for later calls.
        textToSpeech.setPitch(0.6f) // set pitch level
    }

    // Binds every view by id and wires the key, shift, numbers, system-keyboard, delete, emoji and
    // candidate handlers. onCreate calls it before the layouts, sessionManager and the database
    // are set. The handlers here reach those only when tapped, so that order holds as long as no
    // handler fires during setup.
    fun initViews() {
        clearButton = findViewById(R.id.iv_close_translate)  as ImageView

        // Several icon fields differ from their ids, e.g. speakInputButton is bound from
        // iv_copy_translate and copyTranslationButton from iv_Share_translate. What each icon does
        // is fixed by the listener onCreate attaches to the field.
        speakTranslationButton = findViewById(R.id.iv_speak_translate) as ImageView
        shareInputButton = findViewById(R.id.iv_speak_translate1) as ImageView

        speakInputButton = findViewById(R.id.iv_copy_translate) as ImageView
        copyInputButton = findViewById(R.id.iv_copy_translate1) as ImageView

        copyTranslationButton = findViewById(R.id.iv_Share_translate) as ImageView
        shareTranslationButton = findViewById(R.id.iv_share_translate1) as ImageView

        candidateText1 = findViewById(R.id.textView1) as TextView
        candidateText2 = findViewById(R.id.textView2) as TextView
        candidateText3 = findViewById(R.id.textView3) as TextView
        candidateText4 = findViewById(R.id.textView4) as TextView
        candidateText5 = findViewById(R.id.textView5) as TextView
        candidateText6 = findViewById(R.id.textView6) as TextView
        candidateText7 = findViewById(R.id.textView7) as TextView
        candidateText8 = findViewById(R.id.textView8) as TextView
        candidateText9 = findViewById(R.id.textView9) as TextView
        candidateText10 = findViewById(R.id.textView10) as TextView

        // The divider ids run imageView, imageView2 to imageView7, imageView08, imageView9 and
        // imageView10.
        candidateDivider1 = findViewById(R.id.imageView) as ImageView
        candidateDivider2 = findViewById(R.id.imageView2) as ImageView
        candidateDivider3 = findViewById(R.id.imageView3) as ImageView
        candidateDivider4 = findViewById(R.id.imageView4) as ImageView
        candidateDivider5 = findViewById(R.id.imageView5) as ImageView
        candidateDivider6 = findViewById(R.id.imageView6) as ImageView
        candidateDivider7 = findViewById(R.id.imageView7) as ImageView
        candidateDivider8 = findViewById(R.id.imageView08) as ImageView
        candidateDivider9 = findViewById(R.id.imageView9) as ImageView
        candidateDivider10 = findViewById(R.id.imageView10) as ImageView

        keyButton1 = findViewById(R.id.button_1) as Button
        keyButton2 = findViewById(R.id.button_2) as Button
        keyButton3 = findViewById(R.id.button_3) as Button
        keyButton4 = findViewById(R.id.button_4) as Button

        keyButton5 = findViewById(R.id.button_5) as Button
        keyButton6 = findViewById(R.id.button_6) as Button
        keyButton7 = findViewById(R.id.button_7) as Button
        keyButton8 =  findViewById(R.id.button_8) as Button
        keyButton9 =  findViewById(R.id.button_9) as Button
        keyButton10 = findViewById(R.id.button_0) as Button

        keyButton11 = findViewById(R.id.button_11) as Button
        keyButton12 = findViewById(R.id.button_12) as Button
        keyButton13 = findViewById(R.id.button_13) as Button
        keyButton14 = findViewById(R.id.button_14) as Button
        keyButton15 = findViewById(R.id.button_15) as Button
        keyButton16 = findViewById(R.id.button_16) as Button

        keyButton17 = findViewById(R.id.button_17) as Button
        keyButton18 = findViewById(R.id.button_18) as Button
        keyButton19 = findViewById(R.id.button_19) as Button
        keyButton20 = findViewById(R.id.button_20) as Button
        // From here the field numbers and the ids diverge: keyButton21..keyButton30 bind
        // mbutton_11..mbutton_20, and keyButton31..keyButton38 bind button_22..button_29.
        keyButton21 = findViewById(R.id.mbutton_11) as Button
        keyButton22 = findViewById(R.id.mbutton_12) as Button
        keyButton23 = findViewById(R.id.mbutton_13) as Button
        keyButton24 = findViewById(R.id.mbutton_14) as Button
        keyButton25 = findViewById(R.id.mbutton_15) as Button
        keyButton26 = findViewById(R.id.mbutton_16) as Button
        keyButton27 = findViewById(R.id.mbutton_17) as Button
        keyButton28 = findViewById(R.id.mbutton_18) as Button
        keyButton29 = findViewById(R.id.mbutton_19) as Button
        keyButton30 = findViewById(R.id.mbutton_20) as Button

        // shiftButton and returnButton are ImageViews even though their ids use the button_ prefix.
        // Casting them to Button would throw.
        shiftButton = findViewById(R.id.button_21) as ImageView
        keyButton31 = findViewById(R.id.button_22) as Button
        keyButton32 = findViewById(R.id.button_23) as Button
        keyButton33 = findViewById(R.id.button_24) as Button
        keyButton34 = findViewById(R.id.button_25) as Button
        keyButton35 = findViewById(R.id.button_26) as Button
        keyButton36 = findViewById(R.id.button_27) as Button
        keyButton37 = findViewById(R.id.button_28) as Button
        keyButton38 = findViewById(R.id.button_29) as Button
        numbersButton = findViewById(R.id.button_31) as Button
        commaButton = findViewById(R.id.button_32) as Button
        spaceButton = findViewById(R.id.button_33) as Button
        systemKeyboardButton = findViewById(R.id.button_34) as Button
        periodButton = findViewById(R.id.button_35) as Button
        returnButton = findViewById(R.id.button_36) as ImageView
        deleteButton = findViewById(R.id.button_delete) as ImageView


        // Each tap of the emoji icon builds and shows a fresh emoji popup over keyboardLayout.
        buttonEmoji = findViewById(R.id.buttonEmoji) as ImageView
        buttonEmoji.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                setUpEmojiPopup()
            }
        })
        // Letter, digit and symbol keys all go to this activity's onClick, which looks up their
        // text by view id in the active label map. Shift and numbers get their own listeners
        // instead.
        keyButton1!!.setOnClickListener(this)
        keyButton2!!.setOnClickListener(this)
        keyButton3!!.setOnClickListener(this)
        keyButton4!!.setOnClickListener(this)
        keyButton5!!.setOnClickListener(this)
        keyButton6!!.setOnClickListener(this)
        keyButton7!!.setOnClickListener(this)
        keyButton8!!.setOnClickListener(this)
        keyButton9!!.setOnClickListener(this)
        keyButton10!!.setOnClickListener(this)
        keyButton11!!.setOnClickListener(this)
        keyButton12!!.setOnClickListener(this)
        keyButton13!!.setOnClickListener(this)
        keyButton14!!.setOnClickListener(this)
        keyButton15!!.setOnClickListener(this)
        keyButton16!!.setOnClickListener(this)
        keyButton17!!.setOnClickListener(this)
        keyButton18!!.setOnClickListener(this)
        keyButton19!!.setOnClickListener(this)
        keyButton20!!.setOnClickListener(this)
        keyButton21!!.setOnClickListener(this)
        keyButton22!!.setOnClickListener(this)
        keyButton23!!.setOnClickListener(this)
        keyButton24!!.setOnClickListener(this)
        keyButton25!!.setOnClickListener(this)
        keyButton26!!.setOnClickListener(this)
        keyButton27!!.setOnClickListener(this)
        keyButton28!!.setOnClickListener(this)
        keyButton29!!.setOnClickListener(this)
        keyButton30!!.setOnClickListener(this)
        // Toggles between the plain and the shifted Filipino layout
        shiftButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Both branches fall through to setLettersShown(true), so a shift tap always
                // leaves the numbers layout as well.
                if (isShiftEnabled) {
                    setKeyboardType("Filipino")
                    setShiftEnabled(false)
                    updateLetterLabels()
                } else if (!isShiftEnabled) {
                    setKeyboardType("Filipino_Shift")
                    setShiftEnabled(true)
                    updateShiftLabels()
                } else {
                    return
                }
                setLettersShown(true)
            }
        })
        keyButton31!!.setOnClickListener(this)
        keyButton32!!.setOnClickListener(this)
        keyButton33!!.setOnClickListener(this)
        keyButton34!!.setOnClickListener(this)
        keyButton35!!.setOnClickListener(this)
        keyButton36!!.setOnClickListener(this)
        keyButton37!!.setOnClickListener(this)
        keyButton38!!.setOnClickListener(this)
        // Toggles between the letter layout and the number layout
        numbersButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only the switch to "Filipino_No" clears the letters flag. Switching back to
                // letters also clears shift.
                if (!isLettersShown) {
                    setKeyboardType("Filipino")
                    setShiftEnabled(false)
                    setLettersShown(true)
                    updateLetterLabels()
                } else if (isLettersShown) {
                    setKeyboardType("Filipino_No")
                    // updateNumberLabels runs before setLettersShown(false) and also clears
                    // isShiftEnabled, so the next shift tap from numbers shows the shifted
                    // letters.
                    updateNumberLabels()
                    setLettersShown(false)
                }
            }
        })
        commaButton!!.setOnClickListener(this)
        spaceButton!!.setOnClickListener(this)
        // Hides the custom keyboard and forces the system soft keyboard open. SHOW_FORCED keeps
        // that keyboard up until it is hidden explicitly, as hideTranslatePanel does.
        systemKeyboardButton!!.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                keyboardLayout.setVisibility(View.GONE)
                val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        })
        periodButton!!.setOnClickListener(this)
        returnButton.setOnClickListener(this)
        // A long press deletes one character before the cursor and returns true. That consumes the
        // press, so the ordinary click handler does not also run.
        deleteButton.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean
            {
                inputConnection!!.deleteSurroundingText(1, 0)
                Log.d("Translator : long press", "true")
                return true
            }
        })

        // A short tap goes to onClick, which deletes a selection or one character and then
        // refreshes the candidates.
        deleteButton.setOnClickListener(this)

        // Tapping a candidate replaces text before the cursor. setKeyText stores the candidate
        // first. Then lastWord.length + 1 characters are removed counting back from the cursor,
        // and keyText is committed. For example, a length of 4 removes 5 characters. A
        // newCursorPosition of 1 leaves the cursor just after the committed text.
        // inputConnection!! throws if there is no connection.
        candidateText1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText1.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
        candidateText2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText2.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
        candidateText4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText4.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
        candidateText3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Here the deletion runs before setKeyText. The commit still uses the tapped
                // candidate, because keyText is set before commitText.
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                setKeyText(candidateText3.getText().toString())
                inputConnection!!.commitText(keyText, 1)
            }
        })
        // This replaces the listener set on candidateText4 above; a view keeps only its last
        // OnClickListener.
        candidateText4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText4.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
        candidateText5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText5.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
        candidateText6.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText6.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
        candidateText7.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText7.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
        candidateText8.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText8.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
        candidateText9.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText9.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
        // candidateText10 gets a listener like the others, although showCandidates never makes it
        // visible.
        candidateText10.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(candidateText10.getText().toString())
                inputConnection!!.deleteSurroundingText(lastWord.length + 1, 0)
                inputConnection!!.commitText(keyText, 1)
            }
        })
       }

    // Lets the keys write to a different connection; the emoji listeners keep using
    // currentInputConnection.
    fun setInputConnection(inputConnection: InputConnection?) {

        this.inputConnection = inputConnection

    }

    fun setShiftEnabled(enabled: Boolean) {
        isShiftEnabled = enabled
    }

    // languagePosition is only read by a log line after the spinner sets it here.
    fun setLanguagePosition(position: Int) {
        languagePosition = position
    }

    fun setSelectedLanguage(language: String) {
        selectedLanguage = language
    }

    fun setLettersShown(shown: Boolean) {
        isLettersShown = shown
    }

    fun setKeyboardType(type: String) {
        keyboardType = type
    }

    fun setEncodedWord(encoded: String?) {
        encodedWord = encoded

    }

    fun setKeyText(text: String) {
        keyText = text
    }

    // Delegates to the default back handling. onKeyDown calls this for every key except DEL, not
    // only for Back.
    override fun onBackPressed() {
        super.onBackPressed()
    }

    // Handles every key routed to the activity. After the empty-text check, delete removes a
    // selection or one character and refreshes the candidates. Any other key commits its label
    // from the map that keyboardType selects. A null inputConnection makes every key a no-op apart
    // from that check.
    override fun onClick(view: View) {

        val text = editText.text.toString()
        // Trim characters up to ' ' from both ends of the typed text
        var end = text.length - 1
        var startFound = false
        var start = 0
        // For " ab ", the first pass moves start from 0 to 1. The loop then checks from the end:
        // index 3 is a space, so end becomes 2. Index 2 is 'b', so the loop stops with start=1 and
        // end=2.
        while (start <= end) {
            val index = if (!startFound) start else end
            val isSpace = text[index].toInt() <= 32
            if (!startFound) {
                if (!isSpace) {
                    startFound = true
                } else {
                    start++
                }
                continue
            } else if (!isSpace) {
                break
            }
            end--
        }
        // Empty or whitespace-only text drops all stored translations, e.g. "  " gives start=2,
        // end=-1 and an empty range, while " ab " keeps "ab".
        if (text.subSequence(start, end + 1).toString().isEmpty()) {
            // The check reads the text as it was before this key acts. Deleting the last character
            // therefore leaves the list in place until the next key press.
            TranslationState.translations.clear()
        }
        val inputConnection: InputConnection? = this.inputConnection
        if (inputConnection != null) {
            if (view.id == R.id.button_delete) {
                // getSelectedText(0) gives the selected text as plain text, or null when nothing
                // is selected. Committing an empty string replaces the whole selection in one step
                // and leaves the candidates as they were.
                if (!TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                    // Replace the selected text with nothing
                    inputConnection.commitText("", 1)
                } else {
                    // Without a selection, one character before the cursor is deleted and lastWord
                    // is then recomputed from the field.
                    inputConnection.deleteSurroundingText(1, 0)
                    updateLastWord()
                    // The find result is only logged; the candidates shown afterwards come from
                    // TranslationState.translations.
                    if (lastWord + "" != " " && lastWord.length > 0 && lastWord +
                        "" != "" && !lastWord.contains("\'") && !lastWord.contains(":")
                    ) {
                        Log.d("Filipino ", "found delete" + dataBaseHelper!!.find(lastWord + ""))
                        Log.d("Filipino ", "lastWord delete$lastWord")
                    }
                    // As after a key press, lastWord leaves out the word's last character, which
                    // the candidate listeners' + 1 covers.
                    lastWord = lastWord.dropLast(1)
                    // The delete path returns here, so nothing is committed for the delete key
                    // itself.
                    showCandidates()
                    return
                }
            } else {
                // If keyboardType matches none of these, keyText keeps its previous value and
                // that is committed again.
                if (keyboardType == "Filipino") {
                    Log.d("Translator type; ", keyboardType)
                    // The lookup uses the clicked view's id. recordKeyLabels filled the map from
                    // the labels currently shown, so a key commits what it displays, e.g. the
                    // space key commits " ".
                    keyText = TranslationState.letterLabels.get(view.id)
                } else if (keyboardType == "Filipino_Shift") {
                    keyText = TranslationState.shiftLabels.get(view.id)
                    Log.d("Translator type; ", keyboardType)
                } else if (keyboardType == "Filipino_No") {
                    keyText = TranslationState.numberLabels.get(view.id)
                    Log.d("Translator type; ", keyboardType)
                }
                // This gate tests the old lastWord plus the new key for an apostrophe, and the old
                // lastWord alone for colons, double quotes and angle brackets. When it fails,
                // lastWord and the candidate row are not refreshed for this key.
                if (!(lastWord + keyText).contains("\'") && !lastWord.contains(":") && !lastWord.contains(
                        "\""
                    ) && !lastWord.contains("<") && !lastWord.contains(">")
                ) {
                    // updateLastWord runs before commitText. After typing "ku" then m, lastWord
                    // becomes "ku", and a candidate tap's + 1 later covers the m.
                    updateLastWord()
                    Log.d("Filipino ", "found " + dataBaseHelper!!.find(lastWord + keyText))
                    Log.d("Filipino ", "lastWord $lastWord")
                    showCandidates()
                }
                Log.d("Translator keypress; ", keyText)
                // A newCursorPosition of 1 puts the cursor right after the inserted text, ready
                // for the next key.
                inputConnection.commitText(keyText, 1)
            }
        }
    }

    // Sets up the screen in a fixed order: the main views and language arrays, the progress dialog
    // and ads SDK, initViews and the layouts, the interstitial, sessionManager, text to speech,
    // the panel icons and spinner, and any saved translation. The database and input connection
    // come next, and the letter labels and theme last. The final two steps need both the bound key
    // buttons and sessionManager.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translator)
        title = "Translator"
        editText = findViewById(R.id.editText)
        translateTxt = findViewById(R.id.translate_txt)
        translateButton = findViewById(R.id.translat_img)
        keyboardToggleButton = findViewById(R.id.imageView8)
        languageSpinner = findViewById(R.id.spinner)
        initLanguages()
        Log.d("${languageLabel}be count", TranslationState.requestCount.toString() + "")
        TranslationState.createProgressDialog(this@Translator)

        // The ads SDK is initialised with an id from resources before the banner and interstitial
        // requests below.
        MobileAds.initialize(
                this,
                resources.getString(R.string.google_ad_id)
        )

        initViews()
        // The listeners set up below use these layouts. A spinner callback can run before onCreate
        // returns (the restored selection below), so they are assigned first.
        candidateLayout = findViewById(R.id.candidate_view)
        translateLayout = findViewById(R.id.translate_layout)
        editLayout = findViewById(R.id.edit_layout)
        val row3Layout = findViewById<LinearLayout>(R.id.row3_layout)
        row1Layout = findViewById(R.id.row1_layout)
        keyboardLayout = findViewById(R.id.guj)
        initInterstitialAd()

        // Creating adapter for spinner
        val dataAdapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item, languageNames!!
        )
        sessionManager = SessionManager(applicationContext)
        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Passing this as the listener makes onInit receive the engine status. onInit enables both
        // speak icons when US English is available.
        textToSpeech = TextToSpeech(applicationContext, this)
        // Shares the trimmed translation as EXTRA_TEXT prefixed with "Word :- ", through a chooser
        // so the user picks the target app.
        shareTranslationButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/html"
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Word :- " + translateTxt.text.toString().trim { it <= ' ' })
                startActivity(Intent.createChooser(shareIntent, "Share using"))
            }
        })
        // Empties both the input and the translation. The candidate list in TranslationState is
        // cleared only on the next key press, by onClick's empty-text check.
        clearButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                editText.setText("")
                translateTxt.text = ""
            }
        })
        // trim { it <= ' ' } removes leading and trailing characters with codes up to the space,
        // the same rule onClick's loop applies.
        speakInputButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                speakText(editText.text.toString().trim { it <= ' ' })
            }
        })
        speakTranslationButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                speakText(translateTxt.text.toString().trim { it <= ' ' })
            }
        })
        // Empty or whitespace-only input shows the "Oops write Something" toast and copies
        // nothing.
        copyInputButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                if (editText.text.toString().trim { it <= ' ' }.length > 0) {
                    copyToClipboard(editText.text.toString().trim { it <= ' ' })
                    Toast.makeText(applicationContext, "Copy", Toast.LENGTH_SHORT).show()

                } else {
                    Toast.makeText(
                            applicationContext,
                            "Oops write Something",
                            Toast.LENGTH_SHORT
                    )
                            .show()
                }
            }
        })
        copyTranslationButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {

                if (translateTxt.text.toString().trim { it <= ' ' }.length > 0) {
                    copyToClipboard(translateTxt.text.toString().trim { it <= ' ' })
                    Toast.makeText(applicationContext, "Copy", Toast.LENGTH_SHORT).show()

                } else {
                    Toast.makeText(
                            applicationContext,
                            "Oops write Something",
                            Toast.LENGTH_SHORT
                    )
                            .show()
                }
            }
        })
        // Shares the trimmed input the same way the translation is shared, with the same "Word :-
        // " prefix.
        shareInputButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/html"
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Word :- " + editText.text.toString().trim { it <= ' ' })
                startActivity(Intent.createChooser(shareIntent, "Share using"))
            }
        })
        languageSpinner.adapter = dataAdapter
        // The banner ad at the bottom loads its own request, separate from the interstitial.
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // Picking a language both records it and translates the current text into it at once. The
        // code comes from languageCodes at the same position, e.g. position 21 sets targetLanguage
        // to tl.
        languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
            ) {
                setSelectedLanguage(
                        languageSpinner.selectedItem.toString()
                )
                // setLanguagePosition and targetLanguage take the spinner position and the code at
                // that position.
                setLanguagePosition(position)
                Log.d("${languageLabel}position", languagePosition.toString() + "")
                Log.d("${languageLabel}item", pendingText + "")
                targetLanguage = languageCodes!![position]
                Log.d("${languageLabel}openkeyboard", targetLanguage!!)
                // The keyboard is hidden and the translation panel shown even when the input is
                // empty and only the toast follows.
                keyboardLayout.visibility = View.GONE
                translateLayout.visibility = View.VISIBLE
                word = editText.text.toString().trim { it <= ' ' }
                if (word.length > 0) {
                    try {
                        // The stored encoded word is not what the request sends; TranslateTask
                        // encodes the full, untrimmed field text passed to execute.
                        setEncodedWord(
                                URLEncoder.encode(
                                        word,
                                        "utf-8"
                                )
                        )
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                    // Without a network nothing is sent and no message is shown. The interstitial
                    // counter advances only when a request starts.
                    if (TranslationState.isNetworkAvailable(this@Translator)) {
                        maybeShowInterstitialAd()
                        // Each selection starts a new TranslateTask, since an AsyncTask instance
                        // can be executed only once.
                        TranslateTask().execute(editText.text.toString())
                    }
                } else {
                    Toast.makeText(
                            applicationContext,
                            "Please Enter the text",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Each tap first hides the custom keyboard and toggles the system one.
        // MyEditText.keyboardOpen then decides the final state: false shows the translate panel
        // and sets the flag, true shows the custom keyboard and clears it.
        keyboardToggleButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                keyboardLayout.visibility = View.GONE
                val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                if (keyboardLayout.visibility == View.VISIBLE) {
                    val imm1 =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm1.hideSoftInputFromWindow(v.windowToken, 0)
                }

                if (!MyEditText.keyboardOpen) {
                    keyboardLayout.visibility = View.GONE
                    translateLayout.visibility = View.VISIBLE
                    MyEditText.keyboardOpen = true
                } else if (MyEditText.keyboardOpen) {
                    translateLayout.visibility = View.GONE
                    keyboardLayout.visibility = View.VISIBLE
                    MyEditText.keyboardOpen = false
                }
            }
        })
        // When TranslationState.ready is set, the saved input and output are restored with the
        // cursor at the end. The spinner moves to position 18, which in languageNames and
        // languageCodes is English and en. The flag is then cleared, so the restore happens once.
        if (TranslationState.ready) {
            editText.setText(TranslationState.inputText)
            editText.setSelection(editText.length())
            translateTxt.text = TranslationState.outputText
            languageSpinner.setSelection(18)
            TranslationState.ready = false
        }
        // Runs the same steps as the spinner listener, translating into whatever targetLanguage
        // the last spinner selection set.
        translateButton.setOnClickListener {
            keyboardLayout.visibility = View.GONE
            translateLayout.visibility = View.VISIBLE
            word = editText.text.toString().trim { it <= ' ' }
            if (word.length > 0) {
                try {
                    setEncodedWord(
                            URLEncoder.encode(
                                    word,
                                    "utf-8"
                            )
                    )
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                if (TranslationState.isNetworkAvailable(this@Translator)) {
                    maybeShowInterstitialAd()
                    TranslateTask().execute(editText.text.toString())
                }
            } else {
                Toast.makeText(
                        applicationContext,
                        "Please Enter the text",
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
        Log.d("Filipino : pakegename", applicationContext.packageName)
        Log.d("Filipino : path", applicationContext.packageCodePath)
        // Errors while building or creating the database are printed, and setup carries on to the
        // open step.
        try {
            dataBaseHelper = DataBaseHelper(this)
            dataBaseHelper!!.createDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An SQLException on open is logged and rethrown, which ends onCreate. onClick relies on
        // dataBaseHelper being set, through its !! calls.
        try {
            dataBaseHelper!!.openDataBase()
        } catch (mSQLException: SQLException) {
            Log.d("Filipino: ", mSQLException.message)
            throw mSQLException
        }
        // The connection comes from editText itself with a blank EditorInfo, so keys write
        // straight into the field without a system input method. Both fields get the same object,
        // and finishComposingText clears any composing span before the first key.
        currentInputConnection = editText.onCreateInputConnection(EditorInfo())
        inputConnection = currentInputConnection
        if (currentInputConnection != null) {
            currentInputConnection!!.finishComposingText()
        }
        // Tapping the field, like touching editLayout, hides the system keyboard and the translate
        // panel and shows the custom keyboard.
        editText.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                hideTranslatePanel()
            }
        })
        editLayout.setOnTouchListener(touchListener)

        // The keyboard opens on the letter layout.
        updateLetterLabels()
        // applyTheme runs after the labels, so for the listed themes its shift icon and text
        // colours are what appears at start.
        applyTheme()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean { // make return link for back key

        // Back while keyboardLayout is shown only swaps it for translateLayout and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardLayout.visibility == View.VISIBLE) {

            keyboardLayout.visibility = View.GONE
            translateLayout.visibility = View.VISIBLE

            // Returning true consumes Back, so the activity stays open when the custom keyboard
            // was showing.
            return true
        }

        // Any key other than DEL, including Back when keyboardLayout is hidden, calls onBackPressed
        // before super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_DEL) {

        } else {
            // For Back with the keyboard hidden, the default onBackPressed finishes the activity,
            // and super.onKeyDown then also receives the key. Other non-DEL keys run the same
            // call.
            onBackPressed()

        }

        return super.onKeyDown(keyCode, event)
    }

    // Sets US English as the speaking language once the engine reports SUCCESS. Missing data or an
    // unsupported language only shows a toast; otherwise both speak icons are enabled. Any other
    // status is logged and the icons are left as they are.
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            //if there is no error then set language
            val result = textToSpeech.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported")
                Toast.makeText(applicationContext, "This Language Not Supported to Speak ", Toast.LENGTH_SHORT).show()
            } else {
                speakInputButton.setEnabled(true)
                speakTranslationButton.setEnabled(true)
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }

    }

    // Fetches a translation for the text passed to execute. onPreExecute shows the progress
    // dialog, doInBackground sends one POST and builds the result string from the JSON reply, and
    // onPostExecute hides the dialog and puts the result in translateTxt. An empty result clears
    // translateTxt.
    private inner class TranslateTask : AsyncTask<String, Void, String>() {


        /**
         * Sends the text as a URL-encoded query parameter, then reads the first line of the reply
         * and parses it as one JSON object. The result joins every sentence's trans field. When a
         * dict entry exists, its first term follows after a blank line, and a second dict entry
         * adds its terms one per line.
         */
        override fun doInBackground(vararg strings: String): String? {
            val client = DefaultHttpClient()
            val params = client.params
            // Both timeouts are in milliseconds, so the connect step and each socket read may wait
            // up to ten seconds.
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "utf-8")
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)")
            // sl is TranslationState.sourceLanguage and tl this activity's targetLanguage.
            val post = HttpPost(TranslationState.translateHost + "/translate_a/t?client=at&sc=1&v=2.0&sl=" + TranslationState.sourceLanguage + "&tl=" + targetLanguage + "&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(strings[0], "UTF-8"))

            // The reply is expected on a single line, since only the first line is read and
            // parsed.
            var firstLine: String? = null

            try {

                val response = client.execute(post)
                val entity = response.entity
                val content = entity.content

                val reader = BufferedReader(InputStreamReader(content, "utf-8"), 8)

                firstLine = reader.readLine()

            } catch (e: IOException) {
                e.printStackTrace()
            }

            var json: JSONObject? = null

            try {
                json = JSONObject(firstLine!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // fieldCount is the number of top-level keys in the reply. The loop below acts only on
            // passes 0 and 1, so extra keys add no work, and a one-key reply skips the dict terms
            // pass.
            val fieldCount = json!!.length()


            var sentences: JSONArray? = null
            var terms: JSONArray? = null



            var result: String = ""
            var sentencesText: String? = null
            var firstTerm: String? = null
            var term: String? = null
            for (j in 0 until fieldCount) {
                // Pass 0 concatenates each sentence's trans value without separators, e.g.
                // "Hello." and " World" give "Hello. World".
                if (j == 0) {
                    try {
                        sentences = json.getJSONArray("sentences")
                        val sb = StringBuilder()//result
                        var i = 0
                        while (i < sentences.length()) {
                            val sentence = sentences.getJSONObject(i)
                            sb.append(sentence.getString("trans"))
                            i++
                        }

                        sentencesText = sb.toString()



                        // With a dict section, the first term of the first dict entry is appended
                        // after two newlines, e.g. "Hi" and "hello" give Hi, a blank line, then
                        // hello.
                        if (json.has("dict")) {
                            firstTerm = json.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0)
                            result = (sentencesText+"\n\n"+firstTerm)

                        }else
                            result = sentencesText!!

                        println(sentencesText)

                    } catch (e: Exception) {
                        // The fallback repeats pass 0 but stops one element early, dropping the
                        // last sentence entry, for replies where reading every element failed.
                        try {

                            sentences = json.getJSONArray("sentences")
                            val sb = StringBuilder()//result
                            var i = 0
                            while (i < sentences.length() - 1) {
                                val sentence = sentences.getJSONObject(i)
                                sb.append(sentence.getString("trans"))
                                i++
                            }

                            sentencesText = sb.toString()

                            if (json.has("dict")) {
                                firstTerm = json.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0)
                                result = (sentencesText+"\n\n"+firstTerm)

                            }else
                                result = sentencesText!!

                        } catch (e: Exception) {
                            e.printStackTrace()


                            try {
                                // Posts a runnable that does nothing to the main thread; errors
                                // while posting are only printed.
                                Handler(applicationContext.mainLooper).post(NoOpRunnable())
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }


                            // An empty firstTerm keeps a later pass 1 from writing "null" into the
                            // result.
                            firstTerm = ""

                        }

                    }

                } else if (j == 1) {
                    // Pass 1 reads the terms of the second dict entry and rebuilds the result from
                    // sentencesText, firstTerm and each term on its own line. If there is no
                    // second entry, the exception is printed and the pass 0 result stands.
                    try {
                        terms = json.getJSONArray("dict").getJSONObject(1).getJSONArray("terms")
                        val sb2 = StringBuilder()//result
                        var a = 0
                        while (a < terms!!.length()) {
                            term = terms.getString(a)
                            sb2.append(term+"\n")
                            a++
                        }
                        // For example, sentencesText "Hi", firstTerm "hello" and terms a and b
                        // give Hi, a blank line, hello, then a and b on lines of their own, each
                        // followed by a newline.
                        result =  sentencesText+"\n\n"+firstTerm+"\n"+sb2.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
            // The returned string reaches onPostExecute on the main thread.
            return result

        }

        /**
         * Runs on the main thread before doInBackground, so the dialog appears before the request
         * starts.
         */
        protected override fun onPreExecute() {
            TranslationState.createProgressDialog(applicationContext)
            TranslationState.showProgressDialog()

        }

        /**
         * Runs on the main thread, which is why translateTxt is written here and not in
         * doInBackground. The dialog is dismissed before the text is set.
         */
        protected override fun onPostExecute(result: String) {
            Log.d(languageLabel, "Result  " + result)
            TranslationState.dismissProgressDialog()


            translateTxt.text = result
        }

        /**
         * Its run method does nothing; doInBackground posts it to the main looper in its last
         * fallback.
         */
        internal inner class NoOpRunnable : Runnable {
            override fun run() {
            }
        }

    }

    // Re-applies the saved theme each time the stopped activity comes back, so a theme saved
    // through SessionManager meanwhile shows up. The key labels are not redrawn.
    override fun onRestart() {
        super.onRestart()

        applyTheme()


    }

    // Records, for the layout just labelled, each key's id with the text it shows, and the return
    // key as a new line: onClick commits from the map of the layout shown.
    private fun recordKeyLabels(keyValues: SparseArray<String>) {
        // Each direct child of keyboardLayout is cast to ViewGroup, and only Buttons directly
        // inside a row are recorded, so ImageViews such as shift and delete are skipped. The cast
        // throws if keyboardLayout gains a child that is not a ViewGroup.
        for (r in 0 until keyboardLayout.childCount) {
            val row = keyboardLayout.getChildAt(r) as ViewGroup
            for (k in 0 until row.childCount) {
                val key = row.getChildAt(k)
                // put replaces an existing entry, so calling a label method again refreshes its
                // map. Hidden keys such as keyButton38 are recorded too.
                if (key is Button) keyValues.put(key.id, key.text.toString())
            }
        }
        // The return key is an ImageView with no text, so its new line is added by hand after the
        // loop.
        keyValues.put(R.id.button_36, "\n")
    }

}
