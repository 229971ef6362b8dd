/*
 * Builds SplashActivity, advances the main looper by three seconds, and checks that MainActivity
 * was started and the splash is finishing.
 */
package com.jalrelio.hardrestcodeanyphone

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun splashOpensMainActivityAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // If the splash delay grows past three seconds, no intent is recorded yet and the check
        // below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
