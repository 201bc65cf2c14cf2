/*
 * Stand-in for the emojicon library's emoji popup (stubs/, see README), under the names the app
 * calls: h is the popup, with a grid of common emoji and a backspace key; b_2.b_3 hears a tapped
 * emoji, n.a_2 is an emoji, h.f hears the backspace and h.g the soft keyboard opening and closing.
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

class n {
    class a_2(private val emoji: String) {
        fun a(): String {
            return emoji
        }
    }
}

class b_2 {
    interface b_3 {
        fun a(emoji: n.a_2?)
    }
}

class h(private val rootView: View, context: Context) : PopupWindow(context) {
    interface f {
        fun a(v: View)
    }

    interface g {
        fun a(keyboardHeight: Int)
        fun a()
    }

    private var emojiListener: b_2.b_3? = null
    private var backspaceListener: f? = null
    private var keyboardListener: g? = null

    init {
        val grid = GridLayout(context)
        grid.columnCount = 6
        for (emoji in listOf("😀", "😂", "😍", "😊", "😢", "😡", "👍", "👏", "🙏", "❤", "🎉", "🔥")) {
            grid.addView(key(context, emoji, View.OnClickListener { emojiListener?.a(n.a_2(emoji)) }))
        }
        grid.addView(key(context, "⌫", View.OnClickListener { backspaceListener?.a(it) }))
        contentView = grid
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isOutsideTouchable = true
        // The soft keyboard is taken as open when it covers more than 100 pixels of the window.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            rootView.getWindowVisibleDisplayFrame(visible)
            val keyboardHeight = rootView.rootView.height - visible.bottom
            if (keyboardHeight > 100) keyboardListener?.a(keyboardHeight) else keyboardListener?.a()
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
    fun a() {
        width = rootView.width
        height = rootView.height
    }

    // Shows the popup at the bottom of the root view.
    fun b() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

    fun a(listener: b_2.b_3) {
        emojiListener = listener
    }

    fun a(listener: f) {
        backspaceListener = listener
    }

    fun a(listener: g) {
        keyboardListener = listener
    }
}
