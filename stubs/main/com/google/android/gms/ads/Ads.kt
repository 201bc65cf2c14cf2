/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): only the members that the app calls.
 * It loads nothing from the network. The banner shows a plain box with the word "Ad"; an
 * interstitial that was loaded and is shown closes at once, as if the user had closed it.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.TextView

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest {
            return AdRequest()
        }
    }
}

object MobileAds {
    fun initialize(context: Context, appId: String) {
        // Only logs here, whereas the SDK's initialize starts the SDK itself.
        Log.i("Ads", "initialized for $appId")
    }
}

// The banner: hidden until an ad is loaded into it.
class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
        visibility = GONE
    }

    fun loadAd(request: AdRequest) {
        visibility = VISIBLE
    }
}

abstract class AdListener {
    open fun onAdClosed() {
    }
}

class InterstitialAd(private val context: Context) {
    private var adUnitId: String = ""
    private var adListener: AdListener? = null
    private var loaded = false

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    fun loadAd(request: AdRequest) {
        // Marks the ad ready at once, whereas the SDK loads it asynchronously and isLoaded stays
        // false until it arrives.
        loaded = true
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun show() {
        if (!loaded) return
        loaded = false
        Log.i("Ads", "interstitial $adUnitId shown")
        adListener?.onAdClosed()
    }
}
