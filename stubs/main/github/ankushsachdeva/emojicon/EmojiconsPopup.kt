/*
 * Stand-in for the emojicon library's emoji popup (stubs/, see README), with only the members that
 * the app calls: the popup shows a grid of common emoji and a backspace key.
 */
package github.ankushsachdeva.emojicon

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.PopupWindow
import android.widget.TextView
import github.ankushsachdeva.emojicon.emoji.Emojicon

class EmojiconGridView {
    interface OnEmojiconClickedListener {
        fun onEmojiconClicked(emojicon: Emojicon?)
    }
}

class EmojiconsPopup(private val rootView: View, context: Context) : PopupWindow(context) {
    interface OnEmojiconBackspaceClickedListener {
        fun onEmojiconBackspaceClicked(v: View)
    }

    interface OnSoftKeyboardOpenCloseListener {
        fun onKeyboardOpen(keyboardHeight: Int)
        fun onKeyboardClose()
    }

    private var emojiListener: EmojiconGridView.OnEmojiconClickedListener? = null
    private var backspaceListener: OnEmojiconBackspaceClickedListener? = null
    private var keyboardListener: OnSoftKeyboardOpenCloseListener? = null

    init {
        val grid = GridLayout(context)
        grid.columnCount = 6
        for (emoji in listOf("😀", "😂", "😍", "😊", "😢", "😡", "👍", "👏", "🙏", "❤", "🎉", "🔥")) {
            grid.addView(key(context, emoji, View.OnClickListener { emojiListener?.onEmojiconClicked(Emojicon(emoji)) }))
        }
        grid.addView(key(context, "⌫", View.OnClickListener { backspaceListener?.onEmojiconBackspaceClicked(it) }))
        contentView = grid
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isOutsideTouchable = true
        // The soft keyboard is taken as open when it covers more than 100 pixels of the window.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            rootView.getWindowVisibleDisplayFrame(visible)
            val keyboardHeight = rootView.rootView.height - visible.bottom
            if (keyboardHeight > 100) keyboardListener?.onKeyboardOpen(keyboardHeight) else keyboardListener?.onKeyboardClose()
        }
    }

    private fun key(context: Context, label: String, listener: View.OnClickListener): TextView {
        val key = TextView(context)
        key.text = label
        key.textSize = 24f
        key.setTextColor(Color.BLACK)
        key.setPadding(12, 8, 12, 8)
        key.setOnClickListener(listener)
        return key
    }

    // Fits the popup to the root view's size.
    fun setSizeForSoftKeyboard() {
        // The library instead sizes the popup to the measured height of the soft keyboard, across
        // the full width.
        width = rootView.width
        height = rootView.height
    }

    // Shows the popup at the bottom of the root view.
    fun showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

    fun setOnEmojiconClickedListener(listener: EmojiconGridView.OnEmojiconClickedListener) {
        emojiListener = listener
    }

    fun setOnEmojiconBackspaceClickedListener(listener: OnEmojiconBackspaceClickedListener) {
        backspaceListener = listener
    }

    fun setOnSoftKeyboardOpenCloseListener(listener: OnSoftKeyboardOpenCloseListener) {
        keyboardListener = listener
    }
}
