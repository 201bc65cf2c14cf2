/*
 * Stores the picked theme's list index and its name under separate keys in one private preferences
 * file. Setting one leaves the other alone, so callers store both. Each setter writes with apply,
 * so a later read sees the new value at once while the disk write finishes later.
 */
package com.teltator.filipinokeyboard.Utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the keyboard theme picked on the themes screen: its index in the list and its name. With
 * nothing stored, the theme is the first of the list, "black".
 */
class SessionManager(context: Context) {
    private val preferences: SharedPreferences =
            context.getSharedPreferences("FilipinoKeyboardSession", Context.MODE_PRIVATE)

    val themeIndex: Int
        get() = preferences.getInt("themeIndex", 0)

    fun setThemeIndex(themeIndex: Int) {
        preferences.edit().putInt("themeIndex", themeIndex).apply()
    }

    fun setThemeName(themeName: String) {
        preferences.edit().putString("themeName", themeName).apply()
    }

    fun getKeyboardTheme(): String {
        return preferences.getString("themeName", "black") ?: "black"
    }
}
