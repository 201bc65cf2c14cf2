package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.OnInitListener
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.data.db.helper.DataBaseHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.teltator.filipinokeyboard.R
import com.teltator.filipinokeyboard.Utils.MyEditText
import com.teltator.filipinokeyboard.Utils.SessionManager
import com.teltator.filipinokeyboard.Utils.TranslationState
import github.ankushsachdeva.emojicon.h
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class Translator: AppCompatActivity(), OnClickListener, OnInitListener {
    private var combine_word = ""

    lateinit var candidateLayout: LinearLayout
    lateinit var translateLayout: LinearLayout
    lateinit var editLayout: LinearLayout
    private lateinit var clearButton: ImageView
    lateinit var editText: MyEditText
    lateinit var translateTxt: TextView
    private lateinit var copyInputButton: ImageView
    private lateinit var copyWordButton: ImageView
    private lateinit var shareEditButton: ImageView
    private lateinit var copyEditButton: ImageView
    lateinit var translateButton: Button
    lateinit var keyboardToggleButton: Button
    lateinit var languageSpinner: Spinner
    private lateinit var actionImage1: ImageView
    private lateinit var actionImage2: ImageView
    lateinit var actionImage3: ImageView
    lateinit var actionImage4: ImageView
    lateinit var actionImage5: ImageView
    private var adapter: DataBaseHelper? = null
    lateinit var row1Layout: LinearLayout
    lateinit var gujLayout: LinearLayout
    lateinit var textToSpeech: TextToSpeech
    lateinit var sessionManager: SessionManager
    private var currentInputConnection: InputConnection? = null
    private var languageNames: Array<String>? = null
    var languageLabel: String? = "Filipino : "
    /**
     * Returning true consumes every touch on editLayout, so its own click handling never runs and
     * the keyboard is shown instead.
     */
    private val touchListener = View.OnTouchListener { _, _ ->
        showKeyboard()
        true
    }

    @SuppressLint("StaticFieldLeak")
    companion object {
        var candidateText3: TextView? = null
        var candidateText4: TextView? = null
        var candidateText7: TextView? = null

    }

    private var sourceLanguage = "Filipino"

    inner class EmojiClickListener : github.ankushsachdeva.emojicon.b_2.b_3 {
        override fun a(emojicon: github.ankushsachdeva.emojicon.n.a_2?) {
            if (emojicon != null) {
                try {
                    // Cursor position 1 leaves the cursor just after the inserted emoji. Any
                    // exception, including a null inputConnection, is printed and the emoji is
                    // dropped.
                    inputConnection!!.commitText(emojicon.a(), 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class BackspaceClickListener : h.f {
        override fun a(v: View) {
            // Sends a soft-keyboard delete key press to the edit field
            inputConnection!!.sendKeyEvent(
                    KeyEvent(
                            0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
                    )
            )
        }
    }

    inner class KeyboardOpenCloseListener : h.g {
        override fun a() {
            popup.isShowing
        }

        override fun a(keyboardHeight: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translator)
        title = "Translator"
        editText = findViewById(R.id.editText)
        translateTxt = findViewById(R.id.translate_txt)
        translateButton = findViewById(R.id.translat_img)
        keyboardToggleButton = findViewById(R.id.imageView8)
        languageSpinner = findViewById(R.id.spinner)
        initLanguages()
        // The log tag is prefixed with languageLabel, for example "Filipino : be count".
        Log.d("${languageLabel}be count", TranslationState.instance.getRequestCount().toString() + "")
        TranslationState.instance.createProgressDialog(this@Translator)

        MobileAds.initialize(
                this,
                resources.getString(R.string.google_ad_id)
        )

        initViews()
        restoreState()

        // Creating adapter for spinner
        val dataAdapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item, languageNames!!
        )
        sessionManager = SessionManager(applicationContext)
        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // This activity is the OnInitListener, so its onInit is called once the speech engine has
        // finished starting.
        textToSpeech = TextToSpeech(applicationContext, this)
        actionImage1.setOnClickListener(object : OnClickListener {
            override fun onClick(arg0: View) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/html"
                // The shared text is prefixed with "Word :- ", so a translation of "hello" is sent
                // as "Word :- hello".
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Word :- " + translateTxt.text.toString().trim { it <= ' ' })
                startActivity(Intent.createChooser(shareIntent, "Share using"))
            }
        })
        clearButton.setOnClickListener(object : OnClickListener {
            override fun onClick(arg0: View) {
                editText.setText("")
                translateTxt.text = ""
            }
        })
        copyInputButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                speakText(editText.text.toString().trim { it <= ' ' })
            }
        })
        copyWordButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                speakText(translateTxt.text.toString().trim { it <= ' ' })
            }
        })
        copyEditButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // The predicate strips every character up to and including space at both ends, the
                // same set String.trim removes, so whitespace-only input counts as empty.
                if (editText.text.toString().trim { it <= ' ' }.length > 0) {
                    copyText(editText.text.toString().trim { it <= ' ' })
                    Toast.makeText(applicationContext, "Copy", Toast.LENGTH_SHORT).show()

                } else {
                    Toast.makeText(
                            applicationContext,
                            "Oops write Something",
                            Toast.LENGTH_SHORT
                    )
                            .show()
                }
            }
        })
        shareEditButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {

                if (translateTxt.text.toString().trim { it <= ' ' }.length > 0) {
                    copyText(translateTxt.text.toString().trim { it <= ' ' })
                    Toast.makeText(applicationContext, "Copy", Toast.LENGTH_SHORT).show()

                } else {
                    Toast.makeText(
                            applicationContext,
                            "Oops write Something",
                            Toast.LENGTH_SHORT
                    )
                            .show()
                }
            }
        })
        actionImage2.setOnClickListener(object : OnClickListener {
            override fun onClick(arg0: View) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/html"
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Word :- " + editText.text.toString().trim { it <= ' ' })
                startActivity(Intent.createChooser(shareIntent, "Share using"))
            }
        })
        languageSpinner.adapter = dataAdapter
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
            ) {
                setPreviousWord(
                        languageSpinner.selectedItem.toString()
                )
                // setInputMode and setPendingText take the spinner position and the code at that
                // position.
                setInputMode(position)
                Log.d("${languageLabel}position", selectedPosition.toString() + "")
                Log.d("${languageLabel}item", pendingText + "")
                // The spinner position is used directly as an index into languageCodes, so that
                // array must follow the same order as languageNames.
                setPendingText(
                        languageCodes!![position]
                )
                Log.d("${languageLabel}openkeyboard", targetLanguage!!)
                keyboardLayout.visibility = View.GONE
                translateLayout.visibility = View.VISIBLE
                setCurrentKey(
                        editText.text.toString().trim { it <= ' ' })
                // Input that is empty after trimming only shows a toast and never starts a
                // request.
                if (word.length > 0) {
                    try {
                        // UTF-8 is a charset every Java platform must support, so the catch is not
                        // expected to run.
                        requireText(
                                URLEncoder.encode(
                                        word,
                                        "utf-8"
                                )
                        )
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                    // With no network nothing further happens: no progress is shown and no task
                    // starts. The task receives the raw field text, not the encoded word.
                    if (TranslationState.instance.isNetworkAvailable(this@Translator)) {
                        showProgress()
                        TranslateTask().execute(editText.text.toString())
                    }
                } else {
                    Toast.makeText(
                            applicationContext,
                            "Please Enter the text",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }

        keyboardToggleButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                keyboardLayout.visibility = View.GONE
                val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                if (keyboardLayout.visibility == View.VISIBLE) {
                    val imm1 =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm1.hideSoftInputFromWindow(v.windowToken, 0)
                }

                // MyEditText.keyboardOpen is a shared static flag. Each press flips it and swaps
                // which of translateLayout and keyboardLayout is visible.
                if (!MyEditText.keyboardOpen) {
                    keyboardLayout.visibility = View.GONE
                    translateLayout.visibility = View.VISIBLE
                    MyEditText.keyboardOpen = true
                } else if (MyEditText.keyboardOpen) {
                    translateLayout.visibility = View.GONE
                    keyboardLayout.visibility = View.VISIBLE
                    MyEditText.keyboardOpen = false
                }
            }
        })
        // Restores saved input and output text once. The ready flag is cleared so later creations
        // start empty.
        if (TranslationState.instance.isReady()) {
            editText.setText(TranslationState.instance.getInputText())
            // Places the cursor after the restored text.
            editText.setSelection(editText.length())
            translateTxt.text = TranslationState.instance.getOutputText()
            // The spinner listener is already attached, so this selection can run the same
            // translate path as a user choice.
            languageSpinner.setSelection(18)
            TranslationState.instance.setReady(false)
        }
        translateButton.setOnClickListener {
            keyboardLayout.visibility = View.GONE
            translateLayout.visibility = View.VISIBLE
            setCurrentKey(
                    editText.text.toString().trim { it <= ' ' })
            if (word.length > 0) {
                try {
                    requireText(
                            URLEncoder.encode(
                                    word,
                                    "utf-8"
                            )
                    )
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                if (TranslationState.instance.isNetworkAvailable(this@Translator)) {
                    showProgress()
                    TranslateTask().execute(editText.text.toString())
                }
            } else {
                Toast.makeText(
                        applicationContext,
                        "Please Enter the text",
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Listeners set up above use translateLayout, which is only assigned here; no click or
        // spinner callback runs before onCreate returns, so the lateinit fields are set by the
        // time they are read.
        candidateLayout = findViewById(R.id.candidate_view)
        translateLayout = findViewById(R.id.translate_layout)
        editLayout = findViewById(R.id.edit_layout)
        val row3Layout = findViewById<LinearLayout>(R.id.row3_layout)
        row1Layout = findViewById(R.id.row1_layout)
        gujLayout = findViewById(R.id.guj)

        Log.d("Filipino : pakegename", applicationContext.packageName)
        Log.d("Filipino : path", applicationContext.packageCodePath)
        try {
            // Only printed, so onCreate goes on even if the database could not be created.
            adapter = DataBaseHelper(this)
            adapter!!.createDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A failure to create the database above is only printed, but a failure to open it is
        // logged and rethrown, so onCreate stops there.
        try {
            adapter!!.openDataBase()
        } catch (mSQLException: SQLException) {
            Log.d("Filipino: ", mSQLException.message)
            throw mSQLException
        }
        // The connection is built from the edit field with an empty EditorInfo and copied into
        // inputConnection. The emoji and backspace listeners dereference inputConnection with !!,
        // so they depend on this having run.
        currentInputConnection = editText.onCreateInputConnection(EditorInfo())
        inputConnection = currentInputConnection
        if (currentInputConnection != null) {
            currentInputConnection!!.finishComposingText()
        }
        editText.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                showKeyboard()
            }
        })
        editLayout.setOnTouchListener(touchListener)

        applyTheme()
    }
}
