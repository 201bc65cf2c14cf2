/*
 * A mutable holder for one theme entry, read by the adapter through its getters.
 */
package app.keyboard.themes.model

/**
 * One keyboard theme of the themes list: its picture, the background name that the keyboard
 * loads, and whether it is the one picked.
 */
class ThemeItem {
    /**
     * Stays 0 until set, and 0 names no drawable.
     */
    private var imageRes: Int = 0
    private var backgroundName: String = ""
    /**
     * Starts false. Nothing here keeps the selection to a single item.
     */
    private var selected: Boolean = false

    fun setImageRes(imageRes: Int) {
        this.imageRes = imageRes
    }

    fun getImageRes(): Int {
        return imageRes
    }

    fun setBackgroundName(backgroundName: String) {
        this.backgroundName = backgroundName
    }

    fun getBackgroundName(): String {
        return backgroundName
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected(): Boolean {
        return selected
    }
}
