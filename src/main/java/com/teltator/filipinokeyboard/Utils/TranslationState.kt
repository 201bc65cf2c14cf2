/*
 * Keeps shared translation state in one singleton: flags, a request counter, text buffers, result
 * lists and int-keyed label tables that any caller can read or change. It also holds one progress
 * dialog, which createProgressDialog builds and the show and dismiss methods reuse, and a
 * connectivity check that warns with a toast when offline.
 */
package com.teltator.filipinokeyboard.Utils

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.SparseArray
import android.widget.Toast

object TranslationState {
    val logTag: String = "FilipinoStatus"
    var enabled: Boolean = false
    var ready: Boolean = false
    var translated: Boolean = false
    var requestCount: Int = 0
    var text: String = ""
    val sourceLanguage: String = "tl"
    // Where TranslateTask sends its requests: a setting, so that a run can point it elsewhere.
    var translateHost: String = "https://translate.google.com"
    val translations: ArrayList<String> = ArrayList()
    val phrases: ArrayList<String> = ArrayList()
    val letterLabels: SparseArray<String> = SparseArray()
    val shiftLabels: SparseArray<String> = SparseArray()
    val numberLabels: SparseArray<String> = SparseArray()
    var inputText: String = ""
    var outputText: String = ""
    private var progressDialog: ProgressDialog? = null

    fun createProgressDialog(context: Context) {
        progressDialog = ProgressDialog(context).apply {
            setMessage("Translating...")
            setCancelable(false)
        }
    }

    fun ignoreValue(value: String) {}

    fun showProgressDialog() {
        try {
            // This is true only for a dialog that exists and is hidden, so nothing happens before
            // createProgressDialog; any exception from show is swallowed.
            if (progressDialog?.isShowing == false) {
                progressDialog?.show()
            }
        } catch (e: Exception) {
            // Ignore
        }
    }

    fun dismissProgressDialog() {
        // createProgressDialog must run first, or the non-null assertion throws
        // NullPointerException.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = manager.activeNetworkInfo
        // No active network counts as offline, while a connection still being set up counts as
        // connected.
        val isConnected = activeNetwork?.isConnectedOrConnecting == true
        if (!isConnected) {
            Toast.makeText(
                context,
                "Check your network connection..!",
                Toast.LENGTH_SHORT
            ).show()
        }
        return isConnected
    }
}
