package com.teltator.filipinokeyboard.Activitys

import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.SessionManager
import github.ankushsachdeva.emojicon.h

class Translator: AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {

    private var extraKeyK: Button? = null
    private var extraKeyL: Button? = null
    private var extraKeyM: Button? = null
    private var commaButton: Button? = null
    private var extraKeyO: Button? = null
    private var extraKeyQ: Button? = null

    private var keyButton1: Button? = null
    private var keyButton2: Button? = null
    private var keyButton3: Button? = null
    private var keyButton4: Button? = null
    private var keyButton5: Button? = null
    private var keyButton6: Button? = null
    private var keyButton7: Button? = null
    private var keyButton8: Button? = null
    private var keyButton9: Button? = null
    private var actionButton10: Button? = null

    private var keyButton19: Button? = null
    private var keyButton20: Button? = null
    private var keyButton21: Button? = null
    private var keyButton22: Button? = null
    private var keyButton23: Button? = null
    private var keyButton24: Button? = null
    private var keyButton25: Button? = null
    private var keyButton26: Button? = null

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
    private var isSourceVisible = true
    private var lastWord = ""
    lateinit var row1Layout: LinearLayout

    lateinit var gujLayout: LinearLayout

    lateinit var shiftImage: ImageView
    lateinit var candidateIcon10: ImageView
    private var keyButton11: Button? = null
    private var keyButton12: Button? = null
    private var keyButton13: Button? = null
    private var keyButton14: Button? = null
    private var keyButton15: Button? = null
    private var keyButton16: Button? = null
    private var keyButton17: Button? = null
    private var keyButton18: Button? = null

    lateinit var interstitialAd: InterstitialAd

    lateinit var sessionManager: SessionManager

    lateinit var emojiPopup: h

    // Switches the keys to the numbers and symbols labels.
    private fun applyKeyLabels() {
        isSourceVisible = false
        // The shift icon takes the colour opposite to the keyboard background so it stays visible;
        // any other colour value leaves the current icon unchanged.
        if ( sessionManager.getKeyboardColor() == "white"){
            shiftImage.setImageResource(R.drawable.shift_keyboard_black)
        }else if ( sessionManager.getKeyboardColor() == "black"){
            shiftImage.setImageResource(R.drawable.shift_keyboard_white)}

        // Every key field uses !!, so this must run only after all buttons are bound, or it throws
        // NullPointerException.
        extraKeyL!!.visibility =  Button.VISIBLE
        row1Layout.visibility=LinearLayout.VISIBLE
        keyButton1!!.text = resources.getString(R.string.one)
        keyButton2!!.text = resources.getString(R.string.two)
        keyButton3!!.text = resources.getString(R.string.there)
        keyButton4!!.text = resources.getString(R.string.four)
        keyButton5!!.text = resources.getString(R.string.five)
        keyButton6!!.text = resources.getString(R.string.six)
        keyButton7!!.text = resources.getString(R.string.seven)
        keyButton8!!.text = resources.getString(R.string.eight)
        keyButton9!!.text = resources.getString(R.string.nine)
        actionButton10!!.text =  resources.getString(R.string.zero)

        // Symbol keys use fixed literals, while the digits and the comma come from string
        // resources.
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

        extraKeyK!!.text = "|"
        extraKeyL!!.text = "\u0964\u0964"
        extraKeyM!!.text =resources.getString(R.string.Filipino)
        commaButton!!.text = resources.getString(R.string.coma)
        extraKeyO!!.text = " "
        extraKeyQ!!.text = "."

    }

    private fun loadInterstitialAd() {
        // interstitialAd must be initialised before this runs, or an
        // UninitializedPropertyAccessException is thrown; every call builds a new request.
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
    }

    //Emoji panel interactions


    internal inner class BackspaceClickListener: h.f
    {
        override fun a(v: View) {

            // With no input connection this throws instead of dropping the key press.
            val ic = currentInputConnection ?: throw NullPointerException()
            // Only an ACTION_DOWN for KEYCODE_DEL is sent, with zero times, repeat, meta, device
            // and scan code; the flags mark it as coming from a soft keyboard and keep touch mode.
            ic.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }


    }
    inner class PopupListener:h.g{
        override fun a(i: Int) {
        }

        override fun a() {
            if (emojiPopup.isShowing) {
                return
            }
        }

    }
    internal inner class CandidateClickListener: github.ankushsachdeva.emojicon.b.b {
        override fun a(emoji: github.ankushsachdeva.emojicon.n.a?) {
            // A null emoji is ignored.
            if (emoji == null) return
            try {
                // A missing connection throws inside the try, so it is caught and printed and the
                // selection is dropped without crashing.
                var inputConnection = currentInputConnection
                if (inputConnection != null) {
                    // A cursor position of 1 leaves the cursor just after the inserted text.
                    inputConnection.commitText(emoji.a(), 1)
                } else {
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }


    }
    private fun setUpEmojiPopup() {
        // gujLayout and sessionManager-independent; gujLayout must be initialised first, and the
        // listeners are attached only after the popup is built.
        emojiPopup = h(gujLayout, this)
        emojiPopup.a()
        emojiPopup.b()
        emojiPopup.a(CandidateClickListener())
        emojiPopup.a(BackspaceClickListener())
        emojiPopup.a(PopupListener())
    }


}
