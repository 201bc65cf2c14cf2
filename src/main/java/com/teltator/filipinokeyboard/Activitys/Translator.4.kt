package com.teltator.filipinokeyboard.Activitys

import android.graphics.Color
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.SessionManager

/**
 * Every key field below is dereferenced with !! in applyTheme, so all of them must be bound to
 * their views before it runs, or it throws NullPointerException.
 */
class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {
    /**
     * The container whose background follows the saved theme; being lateinit, it must be assigned
     * before applyTheme or access throws UninitializedPropertyAccessException.
     */
    lateinit var guj: LinearLayout
    lateinit var sessionManager: SessionManager

    lateinit var mButton21: ImageView
    lateinit var mButton36: ImageView
    lateinit var buttonEmoji: ImageView
    lateinit var mButtonDelete: ImageView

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
    private var commaButton: Button? = null
    private var extraKeyO: Button? = null
    private var extraKeyP: Button? = null
    private var extraKeyQ: Button? = null

    // Applies the saved keyboard theme to the layout background, the keys and the icons.
    private fun applyTheme() {
        // Any theme other than "white" or "black" is used as a drawable name as it stands, e.g.
        // "keyboard_bg3" loads R.drawable.keyboard_bg3. If no drawable has that name,
        // getIdentifier returns 0 and setBackgroundResource(0) removes the background.
        if (sessionManager.getKeyboardTheme().equals("white") || sessionManager.getKeyboardTheme().equals("black")) {
        } else {
            Log.d("Background", "if enter")
            guj.setBackgroundResource(resources.getIdentifier(sessionManager.getKeyboardTheme(), "drawable", packageName))
        }

        // "black" and "white" are not looked up by their own name but are mapped to theme_black
        // and theme_white. These three checks exclude each other, so at most one background is set
        // per call.
        if (sessionManager.getKeyboardTheme().equals("black")) {
            Log.d("Background", "if enter")
            guj.setBackgroundResource(resources.getIdentifier("theme_black", "drawable", packageName))
        }

        if (sessionManager.getKeyboardTheme().equals("white")) {
            Log.d("Background", "if enter")
            guj.setBackgroundResource(resources.getIdentifier("theme_white", "drawable", packageName))
        }

        // Every key is reset to key_background_new on each call, whatever the theme, so themes
        // differ only in text colour, icons and the space key. extraKeyO is left out here because
        // its background is chosen in the branches below.
        keyButton1!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton2!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton3!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton4!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton5!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton6!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton7!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton8!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton9!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        actionButton10!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton11!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton12!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton13!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton14!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton15!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton16!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton17!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton18!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton19!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton20!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton21!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton22!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton23!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton24!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton25!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        keyButton26!!.setBackground(resources.getDrawable(R.drawable.key_background_new))

        extraKeyA!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyB!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyC!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyD!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyE!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyF!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyG!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyH!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyI!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyJ!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyK!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyL!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyM!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        commaButton!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyP!!.setBackground(resources.getDrawable(R.drawable.key_background_new))
        extraKeyQ!!.setBackground(resources.getDrawable(R.drawable.key_background_new))

        // Themes in neither list leave the text colours and icons unchanged.
        if (sessionManager.getKeyboardTheme().equals("black") || sessionManager.getKeyboardTheme().equals("keyboard_bg2") || sessionManager.getKeyboardTheme().equals("keyboard_bg4") || sessionManager.getKeyboardTheme().equals("keyboard_bg5") || sessionManager.getKeyboardTheme().equals("keyboard_bg6") || sessionManager.getKeyboardTheme().equals("keyboard_bg10") || sessionManager.getKeyboardTheme().equals("keyboard_bg12")) {
            Log.d("Theme", "    onRelease else")
            // extraKeyO takes a space drawable as its background in place of key_background_new.
            // For a theme in neither list it keeps whatever background it had before.
            extraKeyO!!.setBackground(resources.getDrawable(R.drawable.sym_keyboard_space))
            mButton36.setImageResource(R.drawable.ic_return_white_24dp)
            mButton21.setImageResource(R.drawable.ic_shift_white_24dp)
            buttonEmoji.setImageResource(R.drawable.ic_emoticon_white)
            mButtonDelete.setImageResource(R.drawable.ic_backspace_white_24dp)

            // Every key that had its background reset above gets the same text colour, plus
            // extraKeyO, so all 44 keys match.
            keyButton1!!.setTextColor(Color.WHITE)
            keyButton2!!.setTextColor(Color.WHITE)
            keyButton3!!.setTextColor(Color.WHITE)
            keyButton4!!.setTextColor(Color.WHITE)
            keyButton5!!.setTextColor(Color.WHITE)
            keyButton6!!.setTextColor(Color.WHITE)
            keyButton7!!.setTextColor(Color.WHITE)
            keyButton8!!.setTextColor(Color.WHITE)
            keyButton9!!.setTextColor(Color.WHITE)
            actionButton10!!.setTextColor(Color.WHITE)
            keyButton11!!.setTextColor(Color.WHITE)
            keyButton12!!.setTextColor(Color.WHITE)
            keyButton13!!.setTextColor(Color.WHITE)
            keyButton14!!.setTextColor(Color.WHITE)
            keyButton15!!.setTextColor(Color.WHITE)
            keyButton16!!.setTextColor(Color.WHITE)
            keyButton17!!.setTextColor(Color.WHITE)
            keyButton18!!.setTextColor(Color.WHITE)
            keyButton19!!.setTextColor(Color.WHITE)
            keyButton20!!.setTextColor(Color.WHITE)
            keyButton21!!.setTextColor(Color.WHITE)
            keyButton22!!.setTextColor(Color.WHITE)
            keyButton23!!.setTextColor(Color.WHITE)
            keyButton24!!.setTextColor(Color.WHITE)
            keyButton25!!.setTextColor(Color.WHITE)
            keyButton26!!.setTextColor(Color.WHITE)

            extraKeyA!!.setTextColor(Color.WHITE)
            extraKeyB!!.setTextColor(Color.WHITE)
            extraKeyC!!.setTextColor(Color.WHITE)
            extraKeyD!!.setTextColor(Color.WHITE)
            extraKeyE!!.setTextColor(Color.WHITE)
            extraKeyF!!.setTextColor(Color.WHITE)
            extraKeyG!!.setTextColor(Color.WHITE)
            extraKeyH!!.setTextColor(Color.WHITE)
            extraKeyI!!.setTextColor(Color.WHITE)
            extraKeyJ!!.setTextColor(Color.WHITE)
            extraKeyK!!.setTextColor(Color.WHITE)
            extraKeyL!!.setTextColor(Color.WHITE)
            extraKeyM!!.setTextColor(Color.WHITE)
            commaButton!!.setTextColor(Color.WHITE)
            extraKeyO!!.setTextColor(Color.WHITE)
            extraKeyP!!.setTextColor(Color.WHITE)
            extraKeyQ!!.setTextColor(Color.WHITE)

        } else if (sessionManager.getKeyboardTheme().equals("white") || sessionManager.getKeyboardTheme().equals("keyboard_bg1") || sessionManager.getKeyboardTheme().equals("keyboard_bg3") || sessionManager.getKeyboardTheme().equals("keyboard_bg7") || sessionManager.getKeyboardTheme().equals("keyboard_bg8") || sessionManager.getKeyboardTheme().equals("keyboard_bg9") || sessionManager.getKeyboardTheme().equals("keyboard_bg11")) {
            Log.d("Theme", "    onRelease if")
            extraKeyO!!.setBackground(resources.getDrawable(R.drawable.sym_keyboard_space_black))
            mButton36.setImageResource(2131166189)
            mButton21.setImageResource(R.drawable.ic_shift_black_24dp)
            buttonEmoji.setImageResource(2131166180)
            mButtonDelete.setImageResource(R.drawable.ic_backspace_black_24dp)

            // Text colour is only ever set to white or black. Nothing restores a default colour,
            // so switching to a theme in neither list keeps the colours from the previous call.
            keyButton1!!.setTextColor(Color.BLACK)
            keyButton2!!.setTextColor(Color.BLACK)
            keyButton3!!.setTextColor(Color.BLACK)
            keyButton4!!.setTextColor(Color.BLACK)
            keyButton5!!.setTextColor(Color.BLACK)
            keyButton6!!.setTextColor(Color.BLACK)
            keyButton7!!.setTextColor(Color.BLACK)
            keyButton8!!.setTextColor(Color.BLACK)
            keyButton9!!.setTextColor(Color.BLACK)
            actionButton10!!.setTextColor(Color.BLACK)
            keyButton11!!.setTextColor(Color.BLACK)
            keyButton12!!.setTextColor(Color.BLACK)
            keyButton13!!.setTextColor(Color.BLACK)
            keyButton14!!.setTextColor(Color.BLACK)
            keyButton15!!.setTextColor(Color.BLACK)
            keyButton16!!.setTextColor(Color.BLACK)
            keyButton17!!.setTextColor(Color.BLACK)
            keyButton18!!.setTextColor(Color.BLACK)
            keyButton19!!.setTextColor(Color.BLACK)
            keyButton20!!.setTextColor(Color.BLACK)
            keyButton21!!.setTextColor(Color.BLACK)
            keyButton22!!.setTextColor(Color.BLACK)
            keyButton23!!.setTextColor(Color.BLACK)
            keyButton24!!.setTextColor(Color.BLACK)
            keyButton25!!.setTextColor(Color.BLACK)
            keyButton26!!.setTextColor(Color.BLACK)

            extraKeyA!!.setTextColor(Color.BLACK)
            extraKeyB!!.setTextColor(Color.BLACK)
            extraKeyC!!.setTextColor(Color.BLACK)
            extraKeyD!!.setTextColor(Color.BLACK)
            extraKeyE!!.setTextColor(Color.BLACK)
            extraKeyF!!.setTextColor(Color.BLACK)
            extraKeyG!!.setTextColor(Color.BLACK)
            extraKeyH!!.setTextColor(Color.BLACK)
            extraKeyI!!.setTextColor(Color.BLACK)
            extraKeyJ!!.setTextColor(Color.BLACK)
            extraKeyK!!.setTextColor(Color.BLACK)
            extraKeyL!!.setTextColor(Color.BLACK)
            extraKeyM!!.setTextColor(Color.BLACK)
            commaButton!!.setTextColor(Color.BLACK)
            extraKeyO!!.setTextColor(Color.BLACK)
            extraKeyP!!.setTextColor(Color.BLACK)
            extraKeyQ!!.setTextColor(Color.BLACK)
        }
    }
}
