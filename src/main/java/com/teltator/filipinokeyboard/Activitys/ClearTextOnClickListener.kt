/*
 * Click listener that empties the text view returned by MainActivity.getInputTextView().
 */
package com.teltator.filipinokeyboard.Activitys

import android.view.View

internal object ClearTextOnClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        MainActivity.getInputTextView().setText("")

    }
}
