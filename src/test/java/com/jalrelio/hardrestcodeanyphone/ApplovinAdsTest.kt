/*
 * Checks how MainActivity's ApplovinAds object loads and shows interstitials, reading its private
 * interstitialAd field by reflection to see the ad's isReady flag. A load completes only when the
 * main looper runs the posted callback, so each test idles before inspecting state. The unit id is
 * reported as a log line tagged "TAG", or as a toast when toast is set.
 */
package com.jalrelio.hardrestcodeanyphone

import android.os.Looper
import com.applovin.mediation.ads.MaxInterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ApplovinAdsTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh activity and
     * ads object.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val ads = main.applovinAds
    private val unitId = main.getString(R.string.Max_interstitial)

    @Test
    fun mainActivityLoadsAndShowsAnInterstitialAtStart() {
        idle()
        // One "TAG" entry equal to the unit id means exactly one load completed; isReady is false
        // afterwards because that ad was already shown.
        assertEquals(listOf(unitId), ShadowLog.getLogsForTag("TAG").map { it.msg })
        assertFalse(ads.ad()!!.isReady)
    }

    @Test
    fun otherWordsOnlyPreloadUntilShown() {
        idle()
        ads.load_Applovin_Interstitial("preload")
        ads.show_Applovin_Interstitial()
        idle()
        // The first show ran before idle(), while the load was still pending, so it consumed
        // nothing and the ad stays ready.
        assertTrue("not ready yet, so not shown", ads.ad()!!.isReady)

        ads.show_Applovin_Interstitial()
        assertFalse(ads.ad()!!.isReady)
    }

    @Test
    fun tabVariantLoadsAgainAfterEachHiddenAd() {
        idle()
        ads.load_Applovin_Interstitial_Tab()
        idle()
        val first = ads.ad()!!
        assertTrue(first.isReady)

        ads.show_Applovin_Interstitial()
        idle()
        // A different ad instance after the hidden callback means the tab variant built a new ad,
        // and the idle let that one finish loading.
        assertNotSame(first, ads.ad())
        assertTrue(ads.ad()!!.isReady)
    }

    @Test
    fun toastReportsTheUnitIdInsteadOfTheLog() {
        idle()
        ShadowLog.reset()
        ads.toast = true
        ads.load_Applovin_Interstitial("show")
        idle()
        assertEquals(unitId, ShadowToast.getTextOfLatestToast())
        // firstOrNull gives null when nothing was logged under "TAG" after the reset.
        assertNull(ShadowLog.getLogsForTag("TAG").firstOrNull())
    }

    private fun ApplovinAds.ad() =
        ApplovinAds::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }.get(this) as MaxInterstitialAd?

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
