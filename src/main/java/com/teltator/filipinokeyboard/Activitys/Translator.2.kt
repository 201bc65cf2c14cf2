package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.g
import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.MyEditText
import com.teltator.filipinokeyboard.Utils.SessionManager
import com.teltator.filipinokeyboard.Utils.TranslationState

import github.ankushsachdeva.emojicon.h

class Translator : android.support.v7.app.e(), View.OnClickListener, TextToSpeech.OnInitListener {

    lateinit var editText: MyEditText

    private var keyButton1: Button? = null
    private var keyButton2: Button? = null
    private var keyButton3: Button? = null
    private var keyButton4: Button? = null
    private var keyButton5: Button? = null
    private var keyButton6: Button? = null
    private var keyButton7: Button? = null
    private var keyButton8: Button? = null
    private var keyButton9: Button? = null
    private var keyButton11: Button? = null
    private var keyButton13: Button? = null
    private var extraKeyA: Button? = null
    private var extraKeyB: Button? = null
    private var commaButton: Button? = null
    private var extraKeyK: Button? = null
    private var extraKeyE: Button? = null
    private var extraKeyF: Button? = null
    private var extraKeyG: Button? = null

    private var extraKeyC: Button? = null
    private var keyButton16: Button? = null
    private var extraKeyD: Button? = null
    private var extraKeyH: Button? = null
    private var extraKeyI: Button? = null
    private var extraKeyJ: Button? = null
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

    lateinit var actionImage1: ImageView
    lateinit var actionImage2: ImageView
    lateinit var actionImage3: ImageView
    lateinit var actionImage4: ImageView
    lateinit var actionImage5: ImageView
    lateinit var actionImage6: ImageView
    lateinit var actionImage7: ImageView
    lateinit var actionImage8: ImageView
    lateinit var actionImage9: ImageView
    lateinit var actionImage10: ImageView

    lateinit var shiftImage: ImageView
    private lateinit var img_share: ImageView
    private lateinit var img_close: ImageView
    private var actionButton10: Button? = null
    private var keyButton14: Button? = null
    private var keyButton12: Button? = null
    private var keyButton15: Button? = null
    private var isSourceVisible = true
    private var isKeyboardShown = true

    lateinit var sessionManager: SessionManager
    /**
     * Starts empty and is set only by updateLastWord.
     */
    private var lastWord = ""
    private var extraKeyL: Button? = null
    private var extraKeyM: Button? = null
    private var extraKeyO: Button? = null
    private var extraKeyQ: Button? = null
    lateinit var row1Layout: LinearLayout
    lateinit var interstitialAd: g
    /**
     * Stays null until initLanguages fills it together with languageCodes.
     */
    private var languageNames: Array<String>? = null
    private var languageCodes: Array<String>? = null
    lateinit var emojiPopup: h

    inner class CandidateClickListener : github.ankushsachdeva.emojicon.b_2.b_3 {
        /**
         * A null emoji is ignored. Any exception while committing, including a missing input
         * connection hitting !!, is caught and only printed.
         */
        override fun a(emoji: github.ankushsachdeva.emojicon.n.a_2?) {
            if (emoji != null)
                try {
                    val ic = currentInputConnection
                    // The cursor position 1 places the cursor just after the committed emoji text.
                    ic!!.commitText(emoji.a(), 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }
    }

    inner class BackspaceClickListener internal constructor() : h.f {
        override fun a(v: View) {
            val ic = currentInputConnection
            // Only a key-down DEL event is sent. It has no catch, so a missing input connection
            // throws here.
            ic!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }

    /**
     * Every button is dereferenced with !!, so all of them must be bound before this runs, or it
     * throws.
     */
    private fun updateKeyLabels() {
        // extraKeyL and row1Layout are hidden, but extraKeyL still gets its label below.
        extraKeyL!!.visibility = View.GONE
        row1Layout.visibility = View.GONE
        // Only "white" and "black" change the shift icon. Any other theme value leaves the current
        // image in place.
        if (sessionManager.getKeyboardTheme() == "white") {
            shiftImage.setImageResource(R.drawable.shift)
        } else if (sessionManager.getKeyboardTheme() == "black") {
            shiftImage.setImageResource(R.drawable.shift_keyboard_white)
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
        actionButton10!!.text = resources.getString(R.string.key_0)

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
        extraKeyA!!.text = resources.getString(R.string.key_27)
        extraKeyB!!.text = resources.getString(R.string.key_28)
        extraKeyC!!.text = resources.getString(R.string.key_29)
        extraKeyD!!.text = resources.getString(R.string.key_30)
        extraKeyE!!.text = resources.getString(R.string.key_32)
        extraKeyF!!.text = resources.getString(R.string.key_33)
        extraKeyG!!.text = resources.getString(R.string.key_34)
        extraKeyH!!.text = resources.getString(R.string.key_35)
        extraKeyI!!.text = resources.getString(R.string.key_36)
        extraKeyJ!!.text = resources.getString(R.string.key_37)
        extraKeyK!!.text = resources.getString(R.string.key_38)
        extraKeyL!!.text = resources.getString(R.string.key_39)
        commaButton!!.text = resources.getString(R.string.coma)
        // extraKeyO is labelled with a single space, and extraKeyQ with a literal period, rather
        // than string resources.
        extraKeyO!!.text = " "
        extraKeyQ!!.text = "."
        extraKeyM!!.text = resources.getString(R.string.number)
    }

    private fun initInterstitialAd() {
        // initListeners runs once directly below and again each time the listener's callback
        // fires, so it is called more than once.
        interstitialAd = g(this)
        interstitialAd.a(resources.getString(R.string.interstitialAdId))
        interstitialAd.a(object : com.google.android.gms.ads.a_2() {
            override fun a() {
                initListeners()
            }
        })
        initListeners()
    }

    // Shows the interstitial on every fifth request, then counts this request.
    private fun maybeShowInterstitialAd() {
        // The check reads the count before it is raised. Starting from 0, the first request is
        // never shown the ad, and the sixth, eleventh and so on are.
        if (TranslationState.requestCount % 5 == 0 && TranslationState.requestCount != 0) {
            // If the ad is not ready, that turn is skipped and the count still advances, so the
            // next chance comes five requests later.
            if (interstitialAd.b()) {
                interstitialAd.c()
            } else {
                Log.d("Urdu", "The interstitial wasn't loaded yet.")
            }
        }
        TranslationState.requestCount++
        MyEditText.status = false
    }

    private fun initLanguages() {
        // This array and languageCodes are parallel and must keep the same length and order. Both
        // have 73 entries, and index 21 pairs "Filipino" with "tl".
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
        // The codes are not all two-letter ISO forms. Chinese carries a region ("zh-CN", "zh-TW"),
        // and Hebrew uses the older "iw".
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

    // Takes the text up to the cursor and keeps the part after the space.
    private fun updateLastWord() {
        // selectionEnd is -1 when the field has no selection, and then the whole text is kept
        // instead of being cut at the cursor.
        var cursorPosition: Int = editText.selectionEnd
        var text = editText.text.toString()
        if (cursorPosition >= 0) {
            text = text.substring(0, cursorPosition)
        }
        // The cut is at the first space in the text, not the last. For example, "ab cd ef" with
        // the cursor at the end gives "cd ef", and text with no space is kept whole.
        var indexOfLastWord: Int = text.indexOf(" ")
        if (indexOfLastWord != -1) {
            indexOfLastWord++
            text = text.substring(indexOfLastWord)
        }
        lastWord = text
    }

    /**
     * These views are held in the companion, so they can be reached without an instance and stay
     * referenced after the activity is gone.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var candidateText1: TextView? = null

        @SuppressLint("StaticFieldLeak")
        var candidateText2: TextView? = null

        @SuppressLint("StaticFieldLeak")
        var candidateText3: TextView? = null

        @SuppressLint("StaticFieldLeak")
        var candidateText4: TextView? = null

        @SuppressLint("StaticFieldLeak")
        var candidateText5: TextView? = null

        @SuppressLint("StaticFieldLeak")
        var candidateText6: TextView? = null

        @SuppressLint("StaticFieldLeak")
        var candidateText7: TextView? = null

        @SuppressLint("StaticFieldLeak")
        var candidateText8: TextView? = null

        @SuppressLint("StaticFieldLeak")
        var candidateText9: TextView? = null

        @SuppressLint("StaticFieldLeak")
        var candidateText10: TextView? = null
    }

}
