package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import android.support.v7.app.e
import android.view.KeyEvent
import android.view.View
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import github.ankushsachdeva.emojicon.h

// Translator activity: rows of candidate texts with their action images,
// clipboard and text-to-speech helpers, and the backspace key listener.
@Suppress("DEPRECATION")
class Translator : e(), View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Reading any lateinit property here before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editLayout: LinearLayout
    private lateinit var actionImage1: ImageView
    private lateinit var actionImage2: ImageView
    private lateinit var actionImage3: ImageView
    lateinit var actionImage4: ImageView
    lateinit var actionImage5: ImageView
    lateinit var actionImage6: ImageView
    lateinit var actionImage7: ImageView
    lateinit var actionImage8: ImageView
    lateinit var actionImage9: ImageView
    lateinit var actionImage10: ImageView
    lateinit var translateTxt: TextView
    lateinit var actionImage11: ImageView
    lateinit var actionImage12: ImageView
    lateinit var actionImage13: ImageView
    lateinit var word: String
    private lateinit var keyButton1: Button
    private lateinit var keyButton2: Button
    private lateinit var keyButton3: Button
    private lateinit var keyButton4: Button
    private lateinit var keyButton5: Button
    private lateinit var keyButton6: Button
    private lateinit var keyButton7: Button
    private lateinit var keyButton8: Button
    private lateinit var keyButton9: Button
    lateinit var textToSpeech: TextToSpeech
    lateinit var translateLayout: LinearLayout
    var currentText: String = ""
    private var previousText: String = ""

    // Each set reveals one more candidate text and action image than the previous one
    private fun showViewSet1() {
        // Set N makes candidateText1 through N+1 and actionImage4 through N+3 visible. For
        // example, set 3 shows four texts and images 4 to 6. No set hides anything, so views shown
        // by a larger set stay visible after a smaller set runs.
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        actionImage4.visibility = VISIBLE
    }
    private fun showViewSet2() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        actionImage4.visibility = VISIBLE
        actionImage5.visibility = VISIBLE
    }
    private fun showViewSet3() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        actionImage4.visibility = VISIBLE
        actionImage5.visibility = VISIBLE
        actionImage6.visibility = VISIBLE
    }
    private fun showViewSet4() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        actionImage4.visibility = VISIBLE
        actionImage5.visibility = VISIBLE
        actionImage6.visibility = VISIBLE
        actionImage7.visibility = VISIBLE
    }
    private fun showViewSet5() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        candidateText6.visibility = VISIBLE
        actionImage4.visibility = VISIBLE
        actionImage5.visibility = VISIBLE
        actionImage6.visibility = VISIBLE
        actionImage7.visibility = VISIBLE
        actionImage8.visibility = VISIBLE
    }
    private fun showViewSet6() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        candidateText6.visibility = VISIBLE
        candidateText7.visibility = VISIBLE
        actionImage4.visibility = VISIBLE
        actionImage5.visibility = VISIBLE
        actionImage6.visibility = VISIBLE
        actionImage7.visibility = VISIBLE
        actionImage8.visibility = VISIBLE
        actionImage9.visibility = VISIBLE
    }
    private fun showViewSet7() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        candidateText6.visibility = VISIBLE
        candidateText7.visibility = VISIBLE
        candidateText8.visibility = VISIBLE
        actionImage4.visibility = VISIBLE
        actionImage5.visibility = VISIBLE
        actionImage6.visibility = VISIBLE
        actionImage7.visibility = VISIBLE
        actionImage8.visibility = VISIBLE
        actionImage9.visibility = VISIBLE
        actionImage10.visibility = VISIBLE
    }
    private fun showViewSet8() {
        candidateText1.visibility = VISIBLE
        candidateText2.visibility = VISIBLE
        candidateText3.visibility = VISIBLE
        candidateText4.visibility = VISIBLE
        candidateText5.visibility = VISIBLE
        candidateText6.visibility = VISIBLE
        candidateText7.visibility = VISIBLE
        candidateText8.visibility = VISIBLE
        candidateText9.visibility = VISIBLE
        actionImage4.visibility = VISIBLE
        actionImage5.visibility = VISIBLE
        actionImage6.visibility = VISIBLE
        actionImage7.visibility = VISIBLE
        actionImage8.visibility = VISIBLE
        actionImage9.visibility = VISIBLE
        actionImage10.visibility = VISIBLE
        actionImage11.visibility = VISIBLE
    }

    // Copies text to the clipboard, using the legacy clipboard API before Honeycomb
    private fun copyToClipboard(text:String) {
        // println writes the text to System.out, which Android sends to logcat.
        println("String value from text view:- $text")
        val sdk = android.os.Build.VERSION.SDK_INT
        // HONEYCOMB is API 11. Older devices only have android.text.ClipboardManager, which takes
        // plain text directly.
        if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            val clipboard = applicationContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
            clipboard.text = text
        } else {
            val clipboard = applicationContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            // The label describes the clip to the system. The clipboard itself holds only the
            // text.
            val clip = android.content.ClipData.newPlainText("Copied Text", text)
            clipboard.setPrimaryClip(clip)
        }
    }

    // Speaks the text aloud, using the newer speak overload after Lollipop MR1
    private fun speakText(text: String){
        println("String value from text view:- $text")
        // LOLLIPOP_MR1 is API 22, and the test is strict, so only API 23 and up take the
        // four-argument overload. QUEUE_FLUSH drops any speech still queued or playing.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        else textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null)
        // Pitch is set after speak is called, so the current utterance keeps whatever pitch was
        // set before, and 0.6 applies from the next call on.
        textToSpeech.setPitch(0.6f) // set pitch level
    }

    inner class BackspaceClickListener : h.f{
        override fun a(v: View) {
            // The !! throws NullPointerException when there is no input connection.
            val ic = currentInputConnection!!
            // Only an ACTION_DOWN for KEYCODE_DEL is sent, with zero times, meta state, device and
            // scan code. The flags mark it as coming from a soft keyboard and keep touch mode.
            ic.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }

    /**
     * The candidate texts live in the companion, so every Translator instance shares them. Each
     * assignment replaces the views for all instances, and they outlive the activity that set
     * them. The lint check for this is suppressed.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText1: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText2: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText3: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText4: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText5: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText6: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText7: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText8: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText9: TextView
    }
}
