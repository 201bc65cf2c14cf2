/*
 * Supplies one row per ThemeItem to a list. The row's picture comes from the item's image resource
 * and its radio button from the item's selected flag. The adapter only reads the items, so a new
 * selection shows only once the list asks for its rows again.
 */
package app.keyboard.themes.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioButton

import app.keyboard.themes.model.ThemeItem
import com.teltator.filipinokeyboard.R

/**
 * Shows each theme's picture in the themes list, with the selected one marked.
 */
class ThemeAdapter(private val themes: ArrayList<ThemeItem>, private val context: Context) : BaseAdapter() {

    override fun getCount(): Int {
        return themes.size
    }

    override fun getItem(position: Int): Any {
        return themes[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row still holds the previous position's picture and check, so both are set on
        // every call.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false)
        view.findViewById<ImageView>(R.id.theme_image).setImageResource(themes[position].getImageRes())
        view.findViewById<RadioButton>(R.id.theme_selected).isChecked = themes[position].isSelected()
        return view
    }
}
