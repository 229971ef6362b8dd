/*
 * Launches the app the way a launcher would, follows at most one hand-off to a second activity,
 * then renders whatever is on screen into a PNG. The first activity gets three seconds of
 * simulated time for its delayed posts. If it started another activity, that one is built from the
 * recorded intent and idled two more seconds before its window is drawn.
 */
package com.jalrelio.hardrestcodeanyphone

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Starts the app from its launcher intent and saves the screen it shows (README: start the app). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity = start(launch)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Only one hand-off is followed; if the first activity started nothing, the capture shows
        // the first activity itself.
        shadowOf(activity).nextStartedActivity?.let { activity = start(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val screen = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The relative path resolves against the test run's working directory.
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("On screen: ${activity.javaClass.simpleName}; saved ${png.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}
