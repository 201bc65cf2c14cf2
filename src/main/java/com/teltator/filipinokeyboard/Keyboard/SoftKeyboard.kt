/*
 * Builds the input view at creation: three rows of letter keys labelled from string resources,
 * then a row of Delete, space and Return. Every click goes to onKey, which clicks and vibrates as
 * the stored settings say, then sends the key to the bound editor. The labels double as key
 * identities: onKey tells the special keys apart by comparing the label with the companion
 * constants.
 */
package com.teltator.filipinokeyboard.Keyboard

import android.inputmethodservice.InputMethodService
import android.media.AudioManager
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.SoundVibrateSettings

/**
 * The Filipino keyboard as the system's input method: the letter keys of the translator's letter
 * layout, then delete, space and return. Each key press clicks and vibrates as the settings screen
 * stored.
 */
@Suppress("DEPRECATION")
class SoftKeyboard : InputMethodService() {
    /**
     * These are resource ids, not text. onCreateInputView turns them into labels with getString,
     * giving rows of 10, 10 and 7 keys.
     */
    private val letterRows = arrayOf(
            intArrayOf(R.string.key_11, R.string.key_12, R.string.key_13, R.string.key_14, R.string.key_15,
                    R.string.key_16, R.string.key_17, R.string.key_18, R.string.key_19, R.string.key_20),
            intArrayOf(R.string.key_21, R.string.key_22, R.string.key_23, R.string.key_24, R.string.key_25,
                    R.string.key_26, R.string.key_27, R.string.key_28, R.string.key_29, R.string.key_30),
            intArrayOf(R.string.key_32, R.string.key_33, R.string.key_34, R.string.key_35, R.string.key_36,
                    R.string.key_37, R.string.key_38))

    override fun onCreateInputView(): View {
        val keyboard = LinearLayout(this)
        keyboard.orientation = LinearLayout.VERTICAL
        for (row in letterRows) {
            keyboard.addView(keyRow(row.map { getString(it) }))
        }
        keyboard.addView(keyRow(listOf(DELETE, SPACE, RETURN)))
        return keyboard
    }

    /**
     * Width 0 plus a weight shares each row's width by weight. Each key in a ten-key row gets a
     * tenth. In the last row the weights 1, 3 and 1 give space three fifths. Zeroing the minimum
     * widths and the padding lets the weight alone set each key's width.
     */
    private fun keyRow(labels: List<String>): LinearLayout {
        val row = LinearLayout(this)
        for (label in labels) {
            val key = Button(this)
            key.text = label
            // Shows labels as written, so lowercase letters are not drawn in capitals.
            key.isAllCaps = false
            key.minWidth = 0
            key.minimumWidth = 0
            key.setPadding(0, 0, 0, 0)
            key.setOnClickListener { onKey(label) }
            row.addView(key, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, if (label == SPACE) 3f else 1f))
        }
        return row
    }

    private fun onKey(label: String) {
        // Both settings are read from storage on every press, so a change made on the settings
        // screen applies at once.
        if (SoundVibrateSettings.isSoundOn(this)) {
            (getSystemService(AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD)
        }
        if (SoundVibrateSettings.isVibrateOn(this)) {
            (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(20)
        }
        // With no editor bound, the press still clicks and vibrates but types nothing.
        val inputConnection = currentInputConnection ?: return
        when (label) {
            // Removes one character before the cursor and none after it.
            DELETE -> inputConnection.deleteSurroundingText(1, 0)
            // Sent as an Enter key event. The test's multi-line field turns it into a new line.
            RETURN -> sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
            SPACE -> inputConnection.commitText(" ", 1)
            else -> inputConnection.commitText(label, 1)
        }
    }

    companion object {
        private const val DELETE = "Delete"
        private const val SPACE = "space"
        private const val RETURN = "Return"
    }
}
