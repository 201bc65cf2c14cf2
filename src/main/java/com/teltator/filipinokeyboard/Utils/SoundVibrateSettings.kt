/*
 * Keeps the two flags in a private preferences file. saveSettings writes both and updates the
 * cached fields. isSoundOn and isVibrateOn reread storage on each call, default to false, and
 * refresh the cache as they go.
 */
package com.teltator.filipinokeyboard.Utils

import android.content.Context

/**
 * Whether a key press clicks and vibrates. Saved by the settings screen, read by the keyboard.
 */
object SoundVibrateSettings {
    private const val PREFERENCES = "FilipinoKeyboardSoundVibrate"
    /**
     * This cache is lost when the process ends. After that the getters report false until a load
     * or a save runs.
     */
    private var soundState: Boolean = false
    private var vibrateState: Boolean = false

    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun isSoundOn(context: Context): Boolean {
        soundState = preferences(context).getBoolean("sound", false)
        return soundState
    }

    fun isVibrateOn(context: Context): Boolean {
        vibrateState = preferences(context).getBoolean("vibrate", false)
        return vibrateState
    }

    /**
     * Both keys are written together, so a caller changing one flag must pass the other's current
     * value or it gets overwritten.
     */
    fun saveSettings(context: Context, sound: Boolean, vibrate: Boolean) {
        preferences(context).edit()
                .putBoolean("sound", sound).putBoolean("vibrate", vibrate).apply()
        soundState = sound
        vibrateState = vibrate
    }

    // The states as last loaded or saved.
    fun getSoundState(): Boolean {
        return soundState
    }

    fun getVibrateState(): Boolean {
        return vibrateState
    }
}
