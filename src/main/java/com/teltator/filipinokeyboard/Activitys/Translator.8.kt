package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.MyEditText
import com.teltator.filipinokeyboard.Utils.TranslationState
import words.dictionary.data.search.WordDictionary

/**
 * Typing surface that sends key presses to an InputConnection supplied from outside, looking up
 * the current word for candidates.
 */
class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {
    lateinit var currentKey: String
    lateinit var deleteButton: ImageView
    lateinit var editText: MyEditText
    private var inputMode: Int = 0
    lateinit var keyboardText: LinearLayout
    var currentInputConnection: InputConnection? = null
    private var adapter: WordDictionary? = null
    private var keyboardType = "Filipino"
    private var isShiftEnabled: Boolean = true

    private var isNumbersEnabled: Boolean = true
    private var previousWord: String = ""
    var pendingText = ""

    private var inputConnection: InputConnection? = null

    private var lastWord = ""

    override fun onInit(i: Int) {

    }

    private var pendingText2: String? = null

    fun setInputConnection(inputConnection2: InputConnection?) {

        inputConnection = inputConnection2

    }

    fun setShiftEnabled(z: Boolean) {
        isShiftEnabled = z
    }


    fun setInputMode(i: Int) {
        inputMode = i
    }

    fun setPreviousWord(str: String) {
        previousWord = str
    }

    fun setNumbersEnabled(z: Boolean) {
        isNumbersEnabled = z
    }

    fun setKeyboardType(str: String) {
        keyboardType = str
    }


    var actionImage12: ImageView? = null

    fun setPendingText2(str: String?) {
        pendingText2 = str

    }

    fun setKeyText(str: String) {
        inputText = str
    }


    companion object {
        @SuppressLint("StaticFieldLeak")
        var candidateText10: TextView? = null
    }
    private var inputText = ""

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(view: View) {

        val obj = editText.text.toString()
        // Trim characters up to ' ' from both ends of the typed text
        var length = obj.length - 1
        var z = false
        var i = 0
        while (i <= length) {
            val z3 = if (!z) i else length
            val charAt = obj[z3].toInt() <= 32
            if (!z) {
                if (!charAt) {
                    z = true
                } else {
                    i++
                }
                continue
            } else if (!charAt) {
                break
            }
            length--
        }
        // Empty or whitespace-only text drops all stored translations, e.g. "  " gives i=2,
        // length=-1 and an empty range, while " ab " keeps "ab".
        if (obj.subSequence(i, length + 1).toString().isEmpty()) {
            TranslationState.translations.clear()
        }
        // Read into a local so the null check below still holds while the field is a mutable
        // property.
        val inputConnection: InputConnection? = this.inputConnection
        // Without a connection from setInputConnection, a click only trims and possibly clears
        // translations.
        if (inputConnection != null) {
            if (view.id == R.id.button_delete) {
                if (!TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                    // Replace the selected text with nothing
                    inputConnection.commitText("", 1)
                } else {
                    // Deletes one character before the cursor; the early return keeps the delete
                    // key from committing any key text.
                    inputConnection.deleteSurroundingText(1, 0)
                    updateLastWord()
                    if (lastWord + "" != " " && lastWord.length > 0 && lastWord +
                        "" != "" && !lastWord.contains("\'") && !lastWord.contains(":")
                    ) {
                        Log.d("Filipino ", "found delete" + adapter!!.find(lastWord + ""))
                        Log.d("Filipino ", "lastWord delete$lastWord")
                    }
                    showCandidates()
                    return
                }
            } else {
                // If keyboardType matches none of these, inputText keeps its previous value and
                // that is committed again.
                if (keyboardType == "Filipino") {
                    Log.d("Translator type; ", keyboardType)
                    inputText = TranslationState.keyValues.get(view.id)
                } else if (keyboardType == "Filipino_Shift") {
                    inputText = TranslationState.keyValues_shift.get(view.id)
                    Log.d("Translator type; ", keyboardType)
                } else if (keyboardType == "Filipino_No") {
                    inputText = TranslationState.keyValues_No.get(view.id)
                    Log.d("Translator type; ", keyboardType)
                }
                // This filter tests lastWord from before updateLastWord, and only the apostrophe
                // check includes the new key text; the key is committed below whether or not the
                // lookup runs.
                if (!(lastWord + inputText).contains("\'") && !lastWord.contains(":") && !lastWord.contains(
                        "\""
                    ) && !lastWord.contains("<") && !lastWord.contains(">")
                ) {
                    updateLastWord()
                    Log.d("Filipino ", "found " + adapter!!.find(lastWord + inputText))
                    Log.d("Filipino ", "lastWord $lastWord")
                    showCandidates()
                }
                Log.d("Translator keypress; ", inputText)
                inputConnection.commitText(inputText, 1)
            }
        }
    }
}
