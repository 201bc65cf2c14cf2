package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.android.gms.ads.g
import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.MyEditText
import com.teltator.filipinokeyboard.Utils.SessionManager
import github.ankushsachdeva.emojicon.h

/**
 * The activity handles clicks for its own views and implements OnInitListener so it can be passed
 * as the text-to-speech init callback.
 */
class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener
{
   lateinit var editText: MyEditText
   lateinit var languageSpinner: Spinner
   lateinit var translateTxt: TextView
   lateinit var translateButton: Button
   lateinit var keyboardToggleButton: Button
    private var inputConnection: InputConnection? = null
    private var currentInputConnection: InputConnection? = null
    private var inputText: String = ""
    private var adapter: b.d.a.c.a_2? = null
    private var languageNames: Array<String>? = null
    private var languageCodes: Array<String>? = null
    private var pendingText: String = ""
    private var pendingText2: String? = null
    // Reading currentKey before the first assignment throws UninitializedPropertyAccessException.
    lateinit var currentKey: String
    // This label ends in " : ", so text appended after it follows the separator directly.
    private var languageLabel: String = "Filipino : "
    lateinit var textToSpeech: TextToSpeech

    lateinit var candidateLayout: LinearLayout
    lateinit var editLayout: LinearLayout
    lateinit var gujLayout: LinearLayout
    lateinit var translateLayout: LinearLayout

    // Starts at 0 and is read as the default input mode until changed.
    private var inputMode: Int = 0

    // The listener returns true, so every touch is consumed here: the view's own touch handling
    // and any click listener on it never run.
    private val touchListener = View.OnTouchListener { view, event ->
        invokeShowViewSet4(this@Translator)
        true
    }

    // Both flags start true, so the first toggle of either hides rather than shows.
    private var isSourceVisible = true

      private var extraKeyA: Button? = null
      private var extraKeyB: Button? = null
      private var extraKeyC: Button? = null
      private var extraKeyD: Button? = null
      private var extraKeyE: Button? = null
      private var extraKeyF: Button? = null
      private var extraKeyG: Button? = null
      private var extraKeyH: Button? = null
      private var extraKeyI: Button? = null
      private var extraKeyJ: Button? = null
      private var extraKeyK: Button? = null
      private var extraKeyL: Button? = null
      private var extraKeyM: Button? = null
      private var extraKeyN: Button? = null
      private var extraKeyO: Button? = null
      private var extraKeyP: Button? = null
      private var extraKeyQ: Button? = null

    lateinit var emojiPopup: h

    private var isKeyboardShown = true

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
      private var keyButton11: Button? = null
        lateinit var mButton21: ImageView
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
      lateinit var row1_layout: LinearLayout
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
        lateinit var actionImage11: ImageView
        lateinit var actionImage12: ImageView


       lateinit var candidateIcon10: ImageView

    lateinit var interstitialAd: g
    private var lastWord: String = ""

    // Needs every key button bound first, since each !! throws NullPointerException on a null
    // button. mButton21, row1_layout and sessionManager must also be set, or lateinit access
    // throws.
    private fun updateShiftLabels() {
        // Shift key image depends on the keyboard theme
        when (sessionManager.getThemeColor()) {
            "white" -> {
            mButton21.setImageResource(2131165294)
            }
            "black" -> {
            mButton21.setImageResource(2131165295)
            }
        }
        // The shifted layout hides extraKeyL and the first row, yet extraKeyL still gets a label
        // below.
        extraKeyL!!.visibility = View.GONE
        row1_layout.visibility = View.GONE
        keyButton1!!.text = resources.getString(R.string.shiftkey_1)
        keyButton2!!.text = resources.getString(R.string.shiftkey_2)
        keyButton3!!.text = resources.getString(R.string.shiftkey_3)
        keyButton4!!.text = resources.getString(R.string.shiftkey_4)
        keyButton5!!.text = resources.getString(R.string.shiftkey_5)
        keyButton6!!.text = resources.getString(R.string.shiftkey_6)
        keyButton7!!.text = resources.getString(R.string.shiftkey_7)
        keyButton8!!.text = resources.getString(R.string.shiftkey_8)
        keyButton9!!.text = resources.getString(R.string.shiftkey_9)
        actionButton10!!.text = resources.getString(R.string.shiftkey_0)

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

        extraKeyA!!.text = resources.getString(R.string.shiftkey_27)
        extraKeyB!!.text = resources.getString(R.string.shiftkey_28)
        extraKeyC!!.text = resources.getString(R.string.shiftkey_29)
        extraKeyD!!.text = resources.getString(R.string.shiftkey_30)
        // The string numbering skips shiftkey_31, so from extraKeyE on each key uses the resource
        // one past its position. Keep this pairing when adding or reordering keys.
        extraKeyE!!.text = resources.getString(R.string.shiftkey_32)
        extraKeyF!!.text = resources.getString(R.string.shiftkey_33)
        extraKeyG!!.text = resources.getString(R.string.shiftkey_34)
        extraKeyH!!.text = resources.getString(R.string.shiftkey_35)

        extraKeyI!!.text = resources.getString(R.string.shiftkey_36)
        extraKeyJ!!.text = resources.getString(R.string.shiftkey_37)
        extraKeyK!!.text = resources.getString(R.string.shiftkey_38)
        extraKeyL!!.text = resources.getString(R.string.shiftkey_39)
        extraKeyM!!.text = resources.getString(R.string.number)
        extraKeyN!!.text = resources.getString(R.string.coma)
        // extraKeyP is not relabelled here and keeps whatever text it already had.
        extraKeyO!!.text = " "
        extraKeyQ!!.text = "."
    }

    private var deleteButton: ImageView? = null
    private var copyEditButton: ImageView? = null
    private var copyInputButton: ImageView? = null
    private var shareEditButton: ImageView? = null
    private var clearButton: ImageView? = null
    private var returnButton: ImageView? = null
    private var copyWordButton: ImageView? = null

    // Nullable despite the default, so readers must handle null once it is cleared.
    private var sourceLanguage: String? = "Filipino"

    // These views are held in the companion, so one set is shared by every Translator instance and
    // reachable without an instance. Each new activity must reassign them, since they refer to
    // whichever instance assigned them last.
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

    lateinit var sessionManager: SessionManager

}
