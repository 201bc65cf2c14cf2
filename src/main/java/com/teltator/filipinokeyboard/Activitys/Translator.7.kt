package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltator.filipinokeyboard.R

import github.ankushsachdeva.emojicon.h

/**
 * Activity that hosts an on-screen keyboard with a row of candidate views. It is its own click
 * listener for most keys and its own TextToSpeech init listener. initViews() must run before any
 * of the lateinit views below are read, or Kotlin throws UninitializedPropertyAccessException.
 */
class Translator : android.support.v7.app.AppCompatActivity(), View.OnClickListener,
    TextToSpeech.OnInitListener {

    private lateinit var clearButton: ImageView
    private lateinit var copyInputButton: ImageView
    private lateinit var copyEditButton: ImageView
    private lateinit var shareEditButton: ImageView
    lateinit var actionImage4: ImageView

    private var extraKeyE: Button? = null
    private var extraKeyF: Button? = null
    private var extraKeyG: Button? = null
    private var extraKeyH: Button? = null
    private var extraKeyI: Button? = null
    private var extraKeyJ: Button? = null
    private var extraKeyK: Button? = null
    private var extraKeyL: Button? = null
    private var extraKeyM: Button? = null
    private var commaButton: Button? = null
    private var extraKeyO: Button? = null
    private var extraKeyP: Button? = null
    private var extraKeyQ: Button? = null

    private var keyButton1: Button? = null
    private var keyButton2: Button? = null
    private var keyButton3: Button? = null
    private var keyButton4: Button? = null
    private var keyButton5: Button? = null

    var keyButton25: Button? = null
    private var keyButton6: Button? = null
    private var keyButton7: Button? = null
    private var keyButton8: Button? = null
    private var keyButton9: Button? = null
    private var keyButton10: Button? = null
    private var keyButton11: Button? = null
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

    private var menuButton17: Button? = null
    private var menuButton18: Button? = null
    private var menuButton19: Button? = null
    private var menuButton20: Button? = null
    private var keyButton26: Button? = null

    private lateinit var actionImage1: ImageView
    private lateinit var actionImage2: ImageView
    private lateinit var actionImage3: ImageView
    lateinit var actionImage5: ImageView
    lateinit var actionImage6: ImageView
    lateinit var actionImage7: ImageView
    lateinit var actionImage8: ImageView
    lateinit var actionImage9: ImageView
    lateinit var actionImage10: ImageView
    lateinit var actionImage11: ImageView
    lateinit var actionImage12 : ImageView

    lateinit var candidateIcon10 : ImageView

    lateinit var buttonEmoji : ImageView
    lateinit var mButton21 : ImageView
    lateinit var mButton36 : ImageView
    lateinit var mButtonDelete : ImageView

    private lateinit var inputConnection : InputConnection
    lateinit var textToSpeech: TextToSpeech

    lateinit var row1Layout: LinearLayout
    /**
     * Starts as "Filipino" until something reassigns it.
     */
    private var sourceLanguage = "Filipino"

    /**
     * These candidate views are static so code outside the activity can reach them. A static View
     * keeps its activity reachable until the field is overwritten, which is the leak the lint
     * check flags. Each initViews() call rebinds all ten.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var textView1: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView2: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView3: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView4: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView5: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView6: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView7: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView8: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView9: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView10: TextView
    }

    /**
     * Call only after setContentView(). Every lookup is cast with a non-null "as", so an id
     * missing from the layout throws a cast exception here rather than failing later. A view of
     * another type throws ClassCastException.
     */
    fun initViews() {
        clearButton = findViewById(R.id.iv_close_translate)  as ImageView

        actionImage3 = findViewById(R.id.iv_speak_translate) as ImageView
        actionImage2 = findViewById(R.id.iv_speak_translate1) as ImageView

        copyInputButton = findViewById(R.id.iv_copy_translate) as ImageView
        copyEditButton = findViewById(R.id.iv_copy_translate1) as ImageView

        shareEditButton = findViewById(R.id.iv_Share_translate) as ImageView
        actionImage1 = findViewById(R.id.iv_share_translate1) as ImageView

        textView1 = findViewById(R.id.textView1) as TextView
        textView2 = findViewById(R.id.textView2) as TextView
        textView3 = findViewById(R.id.textView3) as TextView
        textView4 = findViewById(R.id.textView4) as TextView
        textView5 = findViewById(R.id.textView5) as TextView
        textView6 = findViewById(R.id.textView6) as TextView
        textView7 = findViewById(R.id.textView7) as TextView
        textView8 = findViewById(R.id.textView8) as TextView
        textView9 = findViewById(R.id.textView9) as TextView
        textView10 = findViewById(R.id.textView10) as TextView

        actionImage4 = findViewById(R.id.imageView) as ImageView
        actionImage5 = findViewById(R.id.imageView2) as ImageView
        actionImage6 = findViewById(R.id.imageView3) as ImageView
        actionImage7 = findViewById(R.id.imageView4) as ImageView
        actionImage8 = findViewById(R.id.imageView5) as ImageView
        actionImage9 = findViewById(R.id.imageView6) as ImageView
        actionImage10 = findViewById(R.id.imageView7) as ImageView
        actionImage11 = findViewById(R.id.imageView08) as ImageView
        actionImage12 = findViewById(R.id.imageView9) as ImageView
        candidateIcon10 = findViewById(R.id.imageView10) as ImageView

        keyButton1 = findViewById(R.id.button_1) as Button
        keyButton2 = findViewById(R.id.button_2) as Button
        keyButton3 = findViewById(R.id.button_3) as Button
        keyButton4 = findViewById(R.id.button_4) as Button

        keyButton5 = findViewById(R.id.button_5) as Button
        keyButton6 = findViewById(R.id.button_6) as Button
        keyButton7 = findViewById(R.id.button_7) as Button
        keyButton8 =  findViewById(R.id.button_8) as Button
        keyButton9 =  findViewById(R.id.button_9) as Button
        // keyButton10 is bound to button_0, not button_10.
        keyButton10 =   findViewById(R.id.button_0) as Button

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
        // From here the field numbers and the ids diverge: keyButton21..keyButton26 bind
        // mbutton_11..mbutton_16.
        keyButton21 = findViewById(R.id.mbutton_11) as Button
        keyButton22 = findViewById(R.id.mbutton_12) as Button
        keyButton23 = findViewById(R.id.mbutton_13) as Button
        keyButton24 = findViewById(R.id.mbutton_14) as Button
        keyButton25 = findViewById(R.id.mbutton_15) as Button
        keyButton26 = findViewById(R.id.mbutton_16) as Button
        menuButton17 = findViewById(R.id.mbutton_17) as Button
        menuButton18 = findViewById(R.id.mbutton_18) as Button
        menuButton19 = findViewById(R.id.mbutton_19) as Button
        menuButton20 = findViewById(R.id.mbutton_20) as Button

        // mButton21 and mButton36 are ImageViews even though their ids use the button_ prefix.
        // Casting them to Button would throw.
        mButton21 = findViewById(R.id.button_21) as ImageView
        extraKeyE = findViewById(R.id.button_22) as Button
        extraKeyF = findViewById(R.id.button_23) as Button
        extraKeyG = findViewById(R.id.button_24) as Button
        extraKeyH = findViewById(R.id.button_25) as Button
        extraKeyI = findViewById(R.id.button_26) as Button
        extraKeyJ = findViewById(R.id.button_27) as Button
        extraKeyK = findViewById(R.id.button_28) as Button
        extraKeyL = findViewById(R.id.button_29) as Button
        extraKeyM = findViewById(R.id.button_31) as Button
        commaButton = findViewById(R.id.button_32) as Button
        extraKeyO = findViewById(R.id.button_33) as Button
        extraKeyP = findViewById(R.id.button_34) as Button
        extraKeyQ = findViewById(R.id.button_35) as Button
        mButton36 = findViewById(R.id.button_36) as ImageView
        mButtonDelete = findViewById(R.id.button_delete) as ImageView


        buttonEmoji = findViewById(R.id.buttonEmoji) as ImageView
        buttonEmoji.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                invokeShowViewSet3(this@Translator)
            }
        })
        // All of these keys share this activity's onClick, so that handler has to tell them apart
        // by the view it receives.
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
        menuButton17!!.setOnClickListener(this)
        menuButton18!!.setOnClickListener(this)
        menuButton19!!.setOnClickListener(this)
        menuButton20!!.setOnClickListener(this)
        // Toggles between the plain and the shifted Filipino layout
        mButton21.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Both branches fall through to setNumbersEnabled(true), so leaving shift always
                // turns numbers back on as well.
                if (isSourceVisible()) {
                    setKeyboardType("Filipino")
                    setShiftEnabled(false)
                    callG(this@Translator)
                } else if (!isSourceVisible()) {
                    setKeyboardType("Filipino_Shift")
                    setShiftEnabled(true)
                    callF(this@Translator)
                } else {
                    return
                }
                setNumbersEnabled(true)
            }
        })
        extraKeyE!!.setOnClickListener(this)
        extraKeyF!!.setOnClickListener(this)
        extraKeyG!!.setOnClickListener(this)
        extraKeyH!!.setOnClickListener(this)
        extraKeyI!!.setOnClickListener(this)
        extraKeyJ!!.setOnClickListener(this)
        extraKeyK!!.setOnClickListener(this)
        extraKeyL!!.setOnClickListener(this)
        // Toggles between the letter layout and the number layout
        extraKeyM!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only the switch to "Filipino_No" turns numbers off. Switching back to letters
                // also clears shift.
                if (!isTargetVisible()) {
                    setKeyboardType("Filipino")
                    setShiftEnabled(false)
                    setNumbersEnabled(true)
                    callG(this@Translator)
                } else if (isTargetVisible()) {
                    setKeyboardType("Filipino_No")
                    invokeShowViewSet1(this@Translator)
                    setNumbersEnabled(false)
                }
            }
        })
        commaButton!!.setOnClickListener(this)
        extraKeyO!!.setOnClickListener(this)
        // Hides the custom keyboard and hands input to the system soft keyboard. toggleSoftInput
        // hides the system keyboard if it is already showing. SHOW_FORCED keeps it open until it
        // is hidden explicitly.
        extraKeyP!!.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                getKeyboardLayout().setVisibility(View.GONE)
                val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        })
        extraKeyQ!!.setOnClickListener(this)
        mButton36.setOnClickListener(this)
        // Long press deletes exactly one UTF-16 char before the cursor per press and does not
        // repeat. Returning true consumes the gesture, so the click listener set on the same view
        // does not also fire on release.
        mButtonDelete.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean
            {
                getInputConnection()!!.deleteSurroundingText(1, 0)
                Log.d("Translator : long press", "true")
                return true
            }
        })

        mButtonDelete.setOnClickListener(this)

        // Tapping a candidate replaces text before the cursor. setKeyText stores the candidate
        // first. Then getTranslatedText().length + 1 characters are removed counting back from the
        // cursor, and getText2() is committed. For example, a length of 4 removes 5 characters. A
        // newCursorPosition of 1 leaves the cursor just after the committed text.
        // getInputConnection()!! throws if there is no connection.
        textView1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView1.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        textView2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView2.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        textView4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView4.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        // Unlike the other candidates, this one deletes before calling setKeyText, so the delete
        // length is read before the new key text is stored.
        textView3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                setKeyText(textView3.getText().toString())
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        // This replaces the listener set on textView4 above; a view keeps only its last
        // OnClickListener.
        textView4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView4.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        textView5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView5.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        textView6.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView6.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        textView7.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView7.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        textView8.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView8.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        textView9.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView9.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
        textView10.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setKeyText(textView10.getText().toString())
                getInputConnection()!!.deleteSurroundingText(getTranslatedText().length + 1, 0)
                getInputConnection()!!.commitText(getText2(), 1)
            }
        })
       }
    /**
     * Backspace handler passed to the emoji component through its h.f callback. It acts on
     * whatever editor is currently bound.
     */
    inner class BackspaceClickListener : h.f {

        override fun a(v: View) {
            // getCurrentInputConnection()!! throws if no editor is bound. In the event below,
            // downTime and eventTime are 0, and repeat, metaState, deviceId and scancode are all
            // 0. FLAG_SOFT_KEYBOARD marks it as coming from a soft keyboard, and
            // FLAG_KEEP_TOUCH_MODE stops it from taking the UI out of touch mode.
            val inputConnection = getCurrentInputConnection()
            // Sends a soft-keyboard DEL key press to the focused editor
            inputConnection!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }
}
