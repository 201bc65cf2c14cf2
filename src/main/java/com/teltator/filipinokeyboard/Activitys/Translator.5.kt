package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltator.filipinokeyboard.Utils.MyEditText
import com.teltator.filipinokeyboard.Utils.TranslationState

import github.ankushsachdeva.emojicon.h

class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {
    private lateinit var deleteButton: ImageView
    internal lateinit var candidateView: LinearLayout
    internal lateinit var translateLayout: LinearLayout
    internal lateinit var guj: LinearLayout
    internal lateinit var shareEditButton: ImageView
    private lateinit var keyButton1: Button
    private lateinit var keyButton2: Button
    private lateinit var keyButton3: Button
    private lateinit var keyButton4: Button
    private lateinit var keyButton5: Button
    private lateinit var keyButton6: Button
    private lateinit var keyButton7: Button
    private lateinit var keyButton8: Button
    private lateinit var keyButton9: Button
    private lateinit var actionImage1: ImageView
    private lateinit var keyButton11: Button
    internal lateinit var actionImage4: ImageView
    internal lateinit var actionImage5: ImageView
    internal lateinit var actionImage6: ImageView
    internal lateinit var actionImage7: ImageView
    internal lateinit var actionImage8: ImageView
    internal lateinit var actionImage9: ImageView
    internal lateinit var actionImage10: ImageView
    internal lateinit var actionImage11: ImageView
    internal lateinit var actionImage12: ImageView
    internal lateinit var candidateIcon10: ImageView
    private lateinit var actionButton10: Button
    private var languageName: String = "Filipino"
    /**
     * Used as the Log tag for the debug messages in showCandidates.
     */
    private var logTag: String = "Filipino : "

    // Sends a backspace key event to the current input connection.
    internal inner class BackspaceClickListener : h.f {
        override fun a(view: View) {
            // This is only valid while an input connection exists.
            val inputConnection = getCurrentInputConnection()!!
            // Only an ACTION_DOWN event is sent, with zero down and event times. The flags mark it
            // as coming from a soft keyboard and keep touch mode. getCurrentInputConnection() must
            // return non-null, or the !! throws.
            inputConnection.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }

    // Fills the candidate text views with the current suggestions (at most nine) and shows them.
    private fun showCandidates() {
        // Resetting every slot first stops a longer earlier list from leaving stale candidates
        // visible when the new list is shorter.
        hideAllCandidates()
        Log.d(logTag, "setValue     Entry  guj sug")
        // An empty list takes the else branch, which sets the whole candidate row to GONE (8); 0
        // is VISIBLE.
        if (TranslationState.nameArrayList.size > 0) {
            Log.d(logTag, "setValue     Entry  name_ArrayList")
            candidateView.setVisibility(0)
            // candidateIcon10 is shown whenever there is at least one suggestion, whatever the
            // count.
            candidateIcon10.setVisibility(0)
            // The size checks are mutually exclusive, so exactly one branch runs. Each fills
            // candidateText1..N in list order and calls showViewSet(N-1). For example, 4 items
            // fill texts 1 to 4 and call showViewSet3, while 1 item calls showFirstCandidate.
            if (TranslationState.nameArrayList.size == 1) {
                candidateText1.setText(TranslationState.nameArrayList[0])
                showFirstCandidate()
            }
            if (TranslationState.nameArrayList.size == 2) {
                candidateText1.setText(TranslationState.nameArrayList[0])
                candidateText2.setText(TranslationState.nameArrayList[1])
                showViewSet1()
            }
            if (TranslationState.nameArrayList.size == 3) {
                candidateText1.setText(TranslationState.nameArrayList[0])
                candidateText2.setText(TranslationState.nameArrayList[1])
                candidateText3.setText(TranslationState.nameArrayList[2])
                showViewSet2()
            }
            if (TranslationState.nameArrayList.size == 4) {
                Log.d(logTag, "setValue     Entry 4 name_ArrayList")
                candidateText1.setText(TranslationState.nameArrayList[0])
                candidateText2.setText(TranslationState.nameArrayList[1])
                candidateText3.setText(TranslationState.nameArrayList[2])
                candidateText4.setText(TranslationState.nameArrayList[3])
                showViewSet3()
            }
            if (TranslationState.nameArrayList.size == 5) {
                candidateText1.setText(TranslationState.nameArrayList[0])
                candidateText2.setText(TranslationState.nameArrayList[1])
                candidateText3.setText(TranslationState.nameArrayList[2])
                candidateText4.setText(TranslationState.nameArrayList[3])
                candidateText5.setText(TranslationState.nameArrayList[4])
                showViewSet4()
            }
            if (TranslationState.nameArrayList.size == 6) {
                candidateText1.setText(TranslationState.nameArrayList[0])
                candidateText2.setText(TranslationState.nameArrayList[1])
                candidateText3.setText(TranslationState.nameArrayList[2])
                candidateText4.setText(TranslationState.nameArrayList[3])
                candidateText5.setText(TranslationState.nameArrayList[4])
                candidateText6.setText(TranslationState.nameArrayList[5])
                showViewSet5()
            }
            if (TranslationState.nameArrayList.size == 7) {
                candidateText1.setText(TranslationState.nameArrayList[0])
                candidateText2.setText(TranslationState.nameArrayList[1])
                candidateText3.setText(TranslationState.nameArrayList[2])
                candidateText4.setText(TranslationState.nameArrayList[3])
                candidateText5.setText(TranslationState.nameArrayList[4])
                candidateText6.setText(TranslationState.nameArrayList[5])
                candidateText7.setText(TranslationState.nameArrayList[6])
                showViewSet6()
            }
            if (TranslationState.nameArrayList.size == 8) {
                candidateText1.setText(TranslationState.nameArrayList[0])
                candidateText2.setText(TranslationState.nameArrayList[1])
                candidateText3.setText(TranslationState.nameArrayList[2])
                candidateText4.setText(TranslationState.nameArrayList[3])
                candidateText5.setText(TranslationState.nameArrayList[4])
                candidateText6.setText(TranslationState.nameArrayList[5])
                candidateText7.setText(TranslationState.nameArrayList[6])
                candidateText8.setText(TranslationState.nameArrayList[7])
                showViewSet7()
            }
            // Nine or more items all land here, and only indices 0 to 8 are displayed. Entries
            // from the tenth onward are ignored, and candidateText10 is never filled by this
            // method.
            if (TranslationState.nameArrayList.size == 9 || TranslationState.nameArrayList.size > 9) {
                candidateText1.setText(TranslationState.nameArrayList[0])
                candidateText2.setText(TranslationState.nameArrayList[1])
                candidateText3.setText(TranslationState.nameArrayList[2])
                candidateText4.setText(TranslationState.nameArrayList[3])
                candidateText5.setText(TranslationState.nameArrayList[4])
                candidateText6.setText(TranslationState.nameArrayList[5])
                candidateText7.setText(TranslationState.nameArrayList[6])
                candidateText8.setText(TranslationState.nameArrayList[7])
                candidateText9.setText(TranslationState.nameArrayList[8])
                showViewSet8()
            }
        } else {
            candidateView.setVisibility(8)
        }
    }

    // Hides the soft keyboard and the translate panel and shows the main layout again.
    private fun hideTranslatePanel() {
        // currentFocus!! throws if no view has focus, so this must run while a view in the window
        // is focused.
        val systemService = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        systemService.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        translateLayout.setVisibility(8)
        guj.setVisibility(0)
        // This static flag is cleared together with the panel so MyEditText sees translate mode
        // off once the panel is gone.
        MyEditText.translateMode = false
    }

    /**
     * The first candidate is revealed together with actionImage4. hideAllCandidates hides the same
     * pair.
     */
    private fun showFirstCandidate() {
        candidateText1.setVisibility(0)
        actionImage4.setVisibility(0)
    }

    /**
     * Every candidate text and action image is set to GONE (8), so hidden slots take no space in
     * the row. This runs before any slot is shown again.
     */
    private fun hideAllCandidates() {
        candidateText1.setVisibility(8)
        candidateText2.setVisibility(8)
        candidateText3.setVisibility(8)
        candidateText4.setVisibility(8)
        candidateText5.setVisibility(8)
        candidateText6.setVisibility(8)
        candidateText7.setVisibility(8)
        candidateText8.setVisibility(8)
        candidateText9.setVisibility(8)
        candidateText10.setVisibility(8)
        actionImage4.setVisibility(8)
        actionImage5.setVisibility(8)
        actionImage6.setVisibility(8)
        actionImage7.setVisibility(8)
        actionImage8.setVisibility(8)
        actionImage9.setVisibility(8)
        actionImage10.setVisibility(8)
        actionImage11.setVisibility(8)
        actionImage12.setVisibility(8)
        candidateIcon10.setVisibility(8)
    }

    /**
     * Candidate text views are held statically, so they are reachable without an instance of this
     * activity and they outlive it. Each is lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException. The lint static-field-leak warning is suppressed on
     * each.
     */
    companion object {

        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText1: TextView
        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText2: TextView
        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText3: TextView
        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText4: TextView
        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText5: TextView
        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText6: TextView
        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText7: TextView
        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText8: TextView
        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText9: TextView
        @SuppressLint("StaticFieldLeak")
        internal lateinit var candidateText10: TextView
    }

}
