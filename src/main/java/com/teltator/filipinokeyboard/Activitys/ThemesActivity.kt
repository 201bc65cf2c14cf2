/*
 * Theme picker screen. It builds fourteen ThemeItem entries, pairing each drawable in themeImages
 * with the name at the same index in themeNames, and shows them through a ThemeAdapter. The entry
 * whose index equals the stored SessionManager themeIndex starts out selected. Tapping an item
 * records its position in the shared companion selectedIndex and marks only that item as selected.
 * The Done menu action then saves the chosen name and index to SessionManager and closes the
 * screen.
 */
package com.teltator.filipinokeyboard.Activitys

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast

import app.keyboard.themes.adapter.ThemeAdapter
import app.keyboard.themes.model.ThemeItem
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType

import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.SessionManager
import com.teltator.filipinokeyboard.Utils.TranslationState

class ThemesActivity : AppCompatActivity() {

    lateinit var hostContext: Context
    lateinit var sessionManager: SessionManager
    /**
     * Must match themeImages in length and order, because index i of each array describes the same
     * theme.
     */
    lateinit var themeNames:Array<String>
    lateinit var themeImages:Array<Int>
    private lateinit var adapter: ThemeAdapter
    private lateinit var themesList: ArrayList<ThemeItem>
    private lateinit var selectedTheme: ThemeItem

    companion object{
        // Position of the theme last picked in the list
        private var selectedIndex = 0

        /**
         * Configures the process-wide ImageLoader singleton. It is called on every onCreate of
         * this activity.
         */
        fun initImageLoader(context: Context) {
            val imageLoader = ImageLoader.getInstance()
            val builder = ImageLoaderConfiguration.Builder(context)
            builder.threadPriority(3)
            builder.denyCacheImageMultipleSizesInMemory()
            builder.diskCacheFileNameGenerator(Md5FileNameGenerator())
            builder.tasksProcessingOrder(QueueProcessingType.LIFO)
            imageLoader.init(builder.build())
        }

        /**
         * The value lives in the companion, so it is shared by all instances and outlives any
         * single activity instance.
         */
        fun setSelectedIndex(selectedIndex: Int) {
            ThemesActivity.selectedIndex = selectedIndex
        }
    }

    fun setSelectedTheme(selectedTheme: ThemeItem) {
        this.selectedTheme = selectedTheme
    }

    fun getSelectedTheme(): ThemeItem {
        return selectedTheme
    }
    /**
     * Handles a tap: the tapped item becomes selectedTheme and the only selected entry, and the
     * list redraws. Nothing is saved until Done is pressed.
     */
    inner class ThemeItemClickListener : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            setSelectedIndex(position)

            setSelectedTheme(themesList[position])

            getSelectedTheme().setSelected(true)
            for (i in 0 until themesList.size) {
                if (i != position)
                    themesList[i].setSelected(false)
            }
            Log.d(TranslationState.logTag, position.toString() + "    Potion")
            adapter.notifyDataSetChanged()
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_themes)
        title="Themes"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        initImageLoader(applicationContext)
        sessionManager = SessionManager(this)
        hostContext = this
        themeImages = arrayOf(
                R.drawable.keyboard_black,
                R.drawable.keyboard_white,
                R.drawable.keyboard_1,
                R.drawable.keyboard_2,
                R.drawable.keyboard_3,
                R.drawable.keyboard_4,
                R.drawable.keyboard_5,
                R.drawable.keyboard_6,
                R.drawable.keyboard_7,
                R.drawable.keyboard_8,
                R.drawable.keyboard_9,
                R.drawable.keyboard_10,
                R.drawable.keyboard_11,
                R.drawable.keyboard_12
        )
        themeNames = arrayOf(
                "black",
                "white",
                "keyboard_bg1",
                "keyboard_bg2",
                "keyboard_bg3",
                "keyboard_bg4",
                "keyboard_bg5",
                "keyboard_bg6",
                "keyboard_bg7",
                "keyboard_bg8",
                "keyboard_bg9",
                "keyboard_bg10",
                "keyboard_bg11",
                "keyboard_bg12"
        )

        val listView = findViewById<ListView>(R.id.list)

        themesList = ArrayList()
        // Relies on themeNames having an entry for every index of themeImages.
        for (i in themeImages.indices) {
            val theme=ThemeItem()
            theme.setImageRes(themeImages[i]);
            theme.setBackgroundName(themeNames[i]);
            // If the stored themeIndex is out of range (for example 20), no item starts selected
            // and selectedIndex keeps whatever value it held before.
            if (i == sessionManager.themeIndex) {
                setSelectedIndex(i) // Done keeps this theme when no item is tapped
                theme.setSelected(true);
                // Rewrites the stored theme name from the stored index so the two stay in step.
                sessionManager.setThemeName(themeNames[i]);
            } else {
                theme.setSelected(false);
            }
            themesList.add(theme);
        }
        adapter = ThemeAdapter(themesList,hostContext)
        listView.adapter = adapter;
        listView.onItemClickListener = ThemeItemClickListener()
    }


    /**
     * Supplies the Done action that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.theme, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        when(id){

            // Done rebuilds the selection from selectedIndex rather than from selectedTheme, so it
            // works even when no item was tapped. For example, a stored index of 3 with no tap
            // saves keyboard_bg2 and index 3 again.
            R.id.action_done->
            {
                Toast.makeText(this, "Done",Toast.LENGTH_SHORT).show()
                selectedTheme=themesList[selectedIndex]
                selectedTheme.setSelected(true)
                for (i in 0 until themesList.size)
                {
                    if (i != selectedIndex)
                        themesList[i].setSelected(false);
                }
                // The name and index are saved together so a later load finds matching values.
                sessionManager.setThemeName(selectedTheme.getBackgroundName())
                sessionManager.setThemeIndex(selectedIndex)

                Log.d("tester", "" + selectedIndex + "    Potion")
                adapter.notifyDataSetChanged()
                // Leaves the screen once the choice is saved.
                onBackPressed()
                return true
            }
            else -> {
                // Any other menu item falls through to the default handling.
                return super.onOptionsItemSelected(item)
            }
        }

    }

}
