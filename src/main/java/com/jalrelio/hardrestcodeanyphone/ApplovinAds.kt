package com.jalrelio.hardrestcodeanyphone

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

@Suppress("DEPRECATION")
class ApplovinAds(var context: Context) : AppCompatActivity() {

    private var applovinterstitialAd: AppLovinInterstitialAdDialog? = null
    private var appLovinAd: AppLovinAd? = null
    private var interstitialAd: MaxInterstitialAd? = null
    private var retryAttempt = 0
    var toast = false
    private var adView: MaxAdView? = null
    private val isfirst = 1


    /**
     * This sets up a full-screen window without a title; requestWindowFeature has to come before
     * setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)
    }


    /**************************************Applovin Interstitial******************************************/

    fun load_Applovin_Interstitial_Tab() {
        // context must be an Activity or this cast throws; the ad unit id comes from the
        // Max_interstitial string resource.
        interstitialAd = MaxInterstitialAd(context.getString(R.string.Max_interstitial), context as Activity)
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {
                // Hiding a shown ad builds a fresh MaxInterstitialAd and starts loading, so one is
                // kept ready for the next show.
                load_Applovin_Interstitial_Tab()
            }

            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                // Interstitial ad failed to load
                // AppLovin recommend that you retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                showMessage("Inter:" + error.message)
                // retryAttempt goes back to 0 on each successful load, so a later failure starts
                // again from the shortest delay.
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt)).toLong())
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                Handler()
                        .postDelayed({ interstitialAd!!.loadAd() }, delayMillis)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdLoaded(ad: MaxAd) {

                // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
                retryAttempt = 0
                showMessage(ad.adUnitId)
            }
        })

        // Load the first ad
        interstitialAd!!.loadAd()
    }

    /**
     * Unlike the Tab variant, hiding the ad here does not trigger another load.
     */
    fun load_Applovin_Interstitial(s: String) {
        interstitialAd = MaxInterstitialAd(context.getString(R.string.Max_interstitial), context as Activity)
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                // Interstitial ad failed to load
                // AppLovin recommend that you retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                showMessage("Inter:" + error.message)
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt)).toLong())
                Handler()
                        .postDelayed({ interstitialAd!!.loadAd() }, delayMillis)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdLoaded(ad: MaxAd) {

                // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
                retryAttempt = 0
                showMessage(ad.adUnitId)

                // Only the exact string "show" makes this load display the ad as soon as it is
                // ready; any other value just preloads it.
                if (s == "show") {
                    show_Applovin_Interstitial()
                }
            }
        })

        // Load the first ad
        interstitialAd!!.loadAd()
    }

    /**
     * Does nothing when no ad was loaded or the loaded ad is not ready yet.
     */
    fun show_Applovin_Interstitial() {
        if (interstitialAd != null) {
            if (interstitialAd!!.isReady) interstitialAd!!.showAd()
        }
    }

    /**
     * toast picks the channel: true shows a short Toast on context, false writes a debug log under
     * "TAG".
     */
    fun showMessage(msg: String) {
        if (toast) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            Log.d("TAG", msg)
        }
    }
}
