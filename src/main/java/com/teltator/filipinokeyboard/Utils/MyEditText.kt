/*
 * An EditText whose three companion flags are shared by every instance and screen. They outlive
 * any one activity, so tests reset them before use.
 */
package com.teltator.filipinokeyboard.Utils

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * The translator's text field. The flags are shared by the whole screen.
 */
class MyEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    companion object {
        var status: Boolean = false
        var translateMode: Boolean = false
        var keyboardOpen: Boolean = false
    }
}
