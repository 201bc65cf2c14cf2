/*
 * Robolectric shadows used through a test's @Config. Each replaces one system call with a static
 * record the test can read.
 */
package com.teltator.filipinokeyboard

import android.media.AudioManager
import android.view.inputmethod.InputMethodManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowInputMethodManager

// Records the key clicks that the system would play.
@Implements(AudioManager::class)
class ClickRecordingAudioManager : ShadowAudioManager() {
    @Implementation
    protected fun playSoundEffect(effectType: Int) {
        // Counts every call instead of playing a sound.
        clicks++
    }

    companion object {
        /**
         * Static and never reset here, so each test sets it to 0 before counting.
         */
        var clicks = 0
    }
}

// Records that the system's input-method picker was asked for.
@Implements(InputMethodManager::class)
class PickerRecordingInputMethodManager : ShadowInputMethodManager() {
    @Implementation
    protected fun showInputMethodPicker() {
        pickerShown = true
    }

    companion object {
        /**
         * Static. A test clears it before checking that its own click set it.
         */
        var pickerShown = false
    }
}
