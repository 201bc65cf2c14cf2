/*
 * Settings screen for the keyboard. It loads a banner ad, shows and saves the sound and vibrate
 * toggles, opens the theme picker, and has buttons that open the system keyboard picker and the
 * input method settings. In onCreate, the stored sound and vibrate flags from SoundVibrateSettings
 * fill the check boxes and the soundEnabled and vibrateEnabled fields before the change listeners
 * are attached. After that, each toggle updates its own field and saves both fields together.
 * onCreate also reads the enabled input method list, logs whether this package's keyboard is
 * enabled and default, and writes the default check into TranslationState.enabled.
 */
package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.teltator.filipinokeyboard.Keyboard.SoftKeyboard
import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.SoundVibrateSettings
import com.teltator.filipinokeyboard.Utils.TranslationState

import java.util.Objects

class KeyboardSetting : AppCompatActivity() {
    lateinit var enableKeyboardButton: Button
    lateinit var installButton: Button
    lateinit var themeTextView: TextView
    /**
     * Set once in onCreate from the enabled input method list. Both logging helpers loop over it,
     * so they must run after that assignment.
     */
    lateinit var inputMethods: List<InputMethodInfo>
    lateinit var inputMethodManager: InputMethodManager
    /**
     * This app's package name, which logEnabledState compares against each enabled input method's
     * package.
     */
    lateinit var localPackageName: String
    /**
     * These two fields mirror the check boxes. Every save passes both of them, so the field for
     * the box that did not change must still hold that box's current value.
     */
    private var soundEnabled: Boolean = false
    private var vibrateEnabled: Boolean = false

    lateinit var soundCheckBox: CheckBox
    lateinit var vibrateCheckBox: CheckBox

    /**
     * Opens the system dialog for choosing the active keyboard. The Boolean it returns is always
     * false, and the enable button only logs it.
     */
    private fun showInputPicker():Boolean {
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showInputMethodPicker()
        return false
    }

    @SuppressLint("WrongConstant")
    private fun isImeEnabled(): Boolean {
        val imeManager = Objects.requireNonNull(this.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        return imeManager.enabledInputMethodList.toString().contains(applicationContext.packageName)

    }
    /**
     * Finds the enabled input method whose id equals the system DEFAULT_INPUT_METHOD setting. It
     * logs that method's package, its service name, and whether the service is the SoftKeyboard
     * class. Nothing is logged if the default keyboard is not in inputMethods.
     */
    private fun logDefaultInputMethod() {
        for (inputMethodInfo in inputMethods) {
            if (inputMethodInfo.id ==
                    Settings.Secure.getString(
                            contentResolver,
                            Settings.Secure.DEFAULT_INPUT_METHOD
                    )) {
                Log.d("Filipino paka : ", "" + inputMethodInfo.packageName)
                Log.d("Filipino service : ", "" + inputMethodInfo.serviceName)
                Log.d("Filipino set : ", if (inputMethodInfo.serviceName == "com.teltator.filipinokeyboard.Keyboard.SoftKeyboard") "if true" else "elase false")
            }
        }
    }

    /**
     * Writes one log line per enabled input method. Only an entry whose package matches
     * localPackageName is reported as enabled.
     */
    private fun logEnabledState() {
        for (inputMethodInfo in inputMethods) {
            Log.d("Filipino set : ", if (inputMethodInfo.packageName == localPackageName) "Your Keyboard Enable" else "Your Keyboard Not Enable")
        }
    }
    fun setSoundEnabled(soundEnabled: Boolean) {
        this.soundEnabled = soundEnabled
    }

    fun setVibrateEnabled(vibrateEnabled: Boolean) {
        this.vibrateEnabled = vibrateEnabled
    }

    /**
     * Builds this app's SoftKeyboard component and compares it with the component parsed from the
     * system default input method id. A value that cannot be parsed gives null, which never equals
     * the built component. Any exception while reading or parsing returns false.
     */
    fun isDefaultInputMethod(): Boolean {
        try {
            val component = ComponentName(this@KeyboardSetting,
                    SoftKeyboard::class.java)
            val defaultComponent = ComponentName.unflattenFromString(Settings.Secure.getString(
                    applicationContext.contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD))
            return component == defaultComponent
        } catch (e: Exception) {
            return false
        }

    }
    fun getSoundEnabled(): Boolean {
        return soundEnabled
    }

    fun getVibrateEnabled(): Boolean {
        return vibrateEnabled
    }

    @SuppressLint("LongLogTag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyboarsetting)
        title="Settings"
        // The banner ad in the settings layout is requested once each time the activity is
        // created.
        val mAdView=findViewById<AdView>(R.id.adViewsetting)
        mAdView.loadAd(AdRequest.Builder().build())
        enableKeyboardButton = findViewById<Button>(R.id.btnEnableKeyboard)
        installButton = findViewById<Button>(R.id.install_keyboard)
        localPackageName = getPackageName()
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Captured once per creation, so keyboards enabled later through the buttons below are not
        // seen here until the activity is created again.
        inputMethods = inputMethodManager.getEnabledInputMethodList()
        val enableButtonLayout = findViewById<LinearLayout>(R.id.enable_btn_lay)
        val installButtonLayout = findViewById<LinearLayout>(R.id.install_btn_lay)
        themeTextView = findViewById<TextView>(R.id.textViewTheme)
        // Opens the theme picker; the choice made there is stored by ThemesActivity, not by this
        // screen.
        themeTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val themesIntent = Intent(applicationContext, ThemesActivity::class.java)
                startActivity(themesIntent)
            }
        })
        soundCheckBox = findViewById<CheckBox>(R.id.checkBoxSound)
        vibrateCheckBox = findViewById<CheckBox>(R.id.checkBoxVibrate)
        // The stored state is applied before the listeners are attached below, so setting
        // isChecked here does not trigger a save; the fields that each save writes take it too.
        if (SoundVibrateSettings.isSoundOn(this)) {
            soundCheckBox.isChecked=true
        } else {
            soundCheckBox.isChecked=false
        }

        if (SoundVibrateSettings.isVibrateOn(this)) {
            vibrateCheckBox.isChecked=true
        } else {
            vibrateCheckBox.isChecked=false
        }
        setSoundEnabled(soundCheckBox.isChecked)
        setVibrateEnabled(vibrateCheckBox.isChecked)

        // Each toggle updates only its own field, then saves both flags together through
        // SoundVibrateSettings.
        soundCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                Log.d("Filipino checkBoxSound bbbb", ""+isChecked.toString())
                if (isChecked){
                    setSoundEnabled(true)
                    Log.d("Filipino checkBoxSound if", ""+ SoundVibrateSettings.getSoundState())
                }else{
                    setSoundEnabled(false)
                    Log.d("Filipino checkBoxSound else", ""+ SoundVibrateSettings.getSoundState())
                }
                SoundVibrateSettings.saveSettings(applicationContext, getSoundEnabled(), getVibrateEnabled());
            }
        })
        // Same pattern as the sound box: store this box's flag, then save the pair.
        vibrateCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                Log.d("Filipino checkBoxVibrate b ", ""+isChecked.toString())
                if (isChecked){
                    setVibrateEnabled(true);
                    Log.d("Filipino checkBoxVibrate if ", ""+ SoundVibrateSettings.getVibrateState())
                }else{
                    setVibrateEnabled(false);
                    Log.d("Filipino checkBoxVibrate else", ""+ SoundVibrateSettings.getVibrateState())
                }
                SoundVibrateSettings.saveSettings(applicationContext, getSoundEnabled(), getVibrateEnabled() );
            }
        })
        // Diagnostic logs. The TranslationState.enabled value logged here is the one left from
        // before it is recomputed below.
        Log.d("Filipino set a: ", ""+isImeEnabled());
        Log.d("Filipino set step2: ", ""+TranslationState.enabled);
        logEnabledState()
        logDefaultInputMethod()
        // Recomputed on every creation of this screen, so it reflects whether SoftKeyboard was the
        // default keyboard when the screen last opened.
        TranslationState.enabled = isDefaultInputMethod();


        // Lets the user switch the active keyboard without leaving the app.
        enableKeyboardButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Log.d("Filipino set : ", ""+showInputPicker())
            }
        })
        // Opens the system screen where input methods are turned on or off.
        installButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                startActivity(intent)
            }
        })


    }



}
