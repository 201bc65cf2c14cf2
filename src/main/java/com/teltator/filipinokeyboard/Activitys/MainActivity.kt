/*
 * Sets up the launcher screen and wires its buttons. Clear empties the try-out field, which the
 * test checks, and the settings and translator buttons each start their screen. The field is kept
 * in the companion so other code can reach it through getInputTextView.
 */
package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText

import com.teltator.filipinokeyboard.R

/**
 * The launcher: a field to try the keyboard in, a Clear button, and the ways to the settings and
 * the translator.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var inputTextView: EditText

        /**
         * Each onCreate replaces the field. Reading it before any MainActivity has been created
         * throws UninitializedPropertyAccessException.
         */
        fun getInputTextView(): EditText {
            return inputTextView
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        inputTextView = findViewById(R.id.input_text)
        findViewById<View>(R.id.main_layout).setOnTouchListener(HideKeyboardOnTouchListener)
        findViewById<View>(R.id.clear_button).setOnClickListener(ClearTextOnClickListener)
        findViewById<View>(R.id.settings_button).setOnClickListener {
            startActivity(Intent(this, KeyboardSetting::class.java))
        }
        findViewById<View>(R.id.translator_button).setOnClickListener {
            startActivity(Intent(this, Translator::class.java))
        }
    }
}
