package com.teltator.filipinokeyboard.Activitys

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.teltator.filipinokeyboard.Utils.SessionManager
import com.teltator.filipinokeyboard.Utils.TranslationState
import github.ankushsachdeva.emojicon.h
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.Locale
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.HttpProtocolParams
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

    /**
     * The activity handles its own view clicks and receives the TextToSpeech init callback.
     */
    class Translator : AppCompatActivity(), View.OnClickListener,
    TextToSpeech.OnInitListener {




    lateinit var candidateLayout: LinearLayout
    lateinit var guj: LinearLayout
    var returnButton: ImageView? = null
    lateinit var clearButton: ImageView
    internal var copyInputButton: ImageView? = null
    internal var actionImage2: ImageView? = null
    lateinit var actionImage3: ImageView
    lateinit var actionImage4: ImageView
    lateinit var actionImage5: ImageView
    lateinit var actionImage6: ImageView
    lateinit var actionImage7: ImageView
    lateinit var actionImage8: ImageView

    lateinit var translate_layout: LinearLayout

    lateinit var row1Layout: LinearLayout
    private var adapter: b.d.a.c.a_2? = null

    internal var inputText: String = ""
    internal var languageLabel = "Filipino : "
    internal var lastWord: String = ""
    internal var pendingText: String? = ""
    internal var targetLanguage: String? = null
    internal var sourceLanguage: String = "Filipino"
    internal var inputMode: Int = 0
    internal var isKeyboardShown: Boolean = true
    internal var isSourceVisible: Boolean = true
    var currentInputConnection: InputConnection? = null
    var inputConnection: InputConnection? = null
    internal var languageCodes: Array<String>? = null

    lateinit var tts: TextToSpeech

    internal lateinit var sessionManager: SessionManager

    /**
     * Every touch is consumed, so the touched view gets no further touch handling.
     */
    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            invokeShowViewSet4()
            return true
        }
    }


    companion object {

        /**
         * These views sit in static fields and are shared by every instance; the lint check for
         * that is silenced.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var textView1: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView2: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView3: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView4: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView5: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView6: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView7: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView8: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView9: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView10: TextView

    }

    private var copyWordButton: ImageView? = null


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean { // make return link for back key

        // Back while guj is shown only swaps guj for translate_layout and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && guj.visibility == View.VISIBLE) {

            guj.visibility = View.GONE
            translate_layout.visibility = View.VISIBLE

            return true
        }

        // Any key other than DEL, including Back when guj is hidden, calls onBackPressed before
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_DEL) {

        } else {
            onBackPressed()

        }

        return super.onKeyDown(keyCode, event)
    }

    inner class CandidateClickListener : github.ankushsachdeva.emojicon.b_2.b_3 {




        override fun a(emojicon: github.ankushsachdeva.emojicon.n.a_2?) {
            if (emojicon != null) {
                try {
                    // A null currentInputConnection throws here and is caught. A cursor position
                    // of 1 puts the cursor after the committed text.
                    currentInputConnection!!.commitText(emojicon.a(), 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }


    inner class BackspaceClickListener : h.f {


        override fun a(v: View) {

            // Action 0 is ACTION_DOWN. The flags mark the DEL as coming from a soft keyboard and
            // keep touch mode.
            currentInputConnection!!.sendKeyEvent(KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))

        }

    }


    inner class PopupListener : h.g {


        override fun a(v: Int) = Unit


        override fun a() {
            popup.isShowing
        }

    }


    lateinit var spinner: Spinner

    lateinit var popup: h


    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            //if there is no error then set language
            val result = tts.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported")
                Toast.makeText(applicationContext, "This Language Not Supported to Speak ", Toast.LENGTH_SHORT).show()
            } else {
                copyInputButton!!.setEnabled(true)
                copyWordButton!!.setEnabled(true)
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }

    }

    private inner class TranslateTask : AsyncTask<String, Void, String>() {


        override fun doInBackground(vararg strings: String): String? {
            val client = DefaultHttpClient()
            val params = client.params
            // Both timeouts are in milliseconds, so connect and read each wait up to 10 s.
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "utf-8")
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)")
            // sl is taken from TranslationState.targetLanguage and tl from this activity's
            // targetLanguage.
            val post = HttpPost("https://translate.google.com/translate_a/t?client=at&sc=1&v=2.0&sl=" + TranslationState.targetLanguage + "&tl=" + targetLanguage + "&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(strings[0], "UTF-8"))

            var ret: String? = null

            try {

                val executed = client.execute(post)
                val entity = executed.entity
                val i = entity.content

                val reader = BufferedReader(InputStreamReader(i, "utf-8"), 8)

                // Only the first line is read, so the JSON body must fit on one line.
                ret = reader.readLine()

            } catch (e: IOException) {
                e.printStackTrace()
            }

            var json: JSONObject? = null

            try {
                json = JSONObject(ret!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val res = json!!.length()


            var sentences: JSONArray? = null
            var terms: JSONArray? = null



            var result: String = ""
            var tmp: String? = null
            var tmp1: String? = null
            var tmp2: String? = null
            // Only the first two passes do any work. Pass 0 builds the main text and pass 1
            // appends the second dict entry's terms.
            for (j in 0 until res) {
                if (j == 0) {
                    try {
                        sentences = json.getJSONArray("sentences")
                        val sb = StringBuilder()//result
                        var i = 0
                        // The "trans" parts are joined with no separator, so "Hello " and "world"
                        // give "Hello world".
                        while (i < sentences.length()) {
                            val sentence = sentences.getJSONObject(i)
                            sb.append(sentence.getString("trans"))
                            i++
                        }

                        tmp = sb.toString()



                        if (json.has("dict")) {
                            // Only the first term of the first dict entry is kept, e.g. "Hello
                            // world\n\nhi".
                            tmp1 = json.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0)
                            result = (tmp+"\n\n"+tmp1)

                        }else
                            result = tmp!!

                        println(tmp)

                    } catch (e: Exception) {
                        try {

                            sentences = json.getJSONArray("sentences")
                            val sb = StringBuilder()//result
                            var i = 0
                            // This retry leaves out the last sentence.
                            while (i < sentences.length() - 1) {
                                val sentence = sentences.getJSONObject(i)
                                sb.append(sentence.getString("trans"))
                                i++
                            }

                            tmp = sb.toString()

                            if (json.has("dict")) {
                                tmp1 = json.getJSONArray("dict").getJSONObject(0).getJSONArray("terms").getString(0)
                                result = (tmp+"\n\n"+tmp1)

                            }else
                                result = tmp!!

                        } catch (e: Exception) {
                            e.printStackTrace()


                            try {
                                Handler(applicationContext.mainLooper).post(NoOpRunnable())
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }


                            // An empty tmp1 keeps a later pass 1 from writing "null" into the
                            // result.
                            tmp1 = ""

                        }

                    }

                } else if (j == 1) {
                    try {
                        terms = json.getJSONArray("dict").getJSONObject(1).getJSONArray("terms")
                        val sb2 = StringBuilder()//result
                        var a = 0
                        while (a < terms!!.length()) {
                            tmp2 = terms.getString(a)
                            sb2.append(tmp2+"\n")
                            a++
                        }
                        // Each term ends in a newline, e.g. "Hello world\n\nhi\nhey\nyo\n".
                        result =  tmp+"\n\n"+tmp1+"\n"+sb2.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
            return result

        }

        protected override fun onPreExecute() {
            // This runs on the main thread before the request. The same dialog is dismissed in
            // onPostExecute.
            TranslationState.createProgressDialog(applicationContext)
            TranslationState.showProgressDialog()

        }

        protected override fun onPostExecute(result: String) {
            Log.d(languageLabel, "Result  " + result)
            TranslationState.dismissProgressDialog()


            // Any failure inside parsing leaves the result as the empty string, which is shown as
            // is.
            translateTxt.text = result
        }

        internal inner class NoOpRunnable : Runnable {
            override fun run() {
            }
        }

    }


    override fun onRestart() {
        super.onRestart()

        // The theme is reapplied each time the activity comes back from being stopped.
        applyTheme()


    }

}
