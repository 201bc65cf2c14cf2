/*
 * Touch listener that first lets the touched view handle the event as usual, then hides the soft
 * keyboard from that view's window.
 */
package com.teltator.filipinokeyboard.Activitys

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

internal object HideKeyboardOnTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.onTouchEvent(event)

        // Close keyboard
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(v.windowToken, 0)

        // Returning true marks the event as consumed.
        return true
    }
}
