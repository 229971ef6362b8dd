// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): with no ad server, every load
// succeeds on the main looper, and showing an ad displays and hides it at once.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener

class MaxInterstitialAd(adUnitId: String, activity: Activity) {
    private val ad = object : MaxAd {
        override val adUnitId = adUnitId
    }
    private var listener: MaxAdListener? = null
    var isReady = false
        private set

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            isReady = true
            listener?.onAdLoaded(ad)
        }
    }

    fun showAd() {
        if (!isReady) return
        isReady = false
        listener?.onAdDisplayed(ad)
        listener?.onAdHidden(ad)
    }
}

class MaxAdView
