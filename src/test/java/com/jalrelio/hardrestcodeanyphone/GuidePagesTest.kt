/*
 * Opens guide pages from MainActivity the way a user would: a button for a content page, the
 * overflow popup for About. It then checks each page's action-bar title, body text and up
 * navigation. Robolectric only records started activities, so open() builds each page from the
 * recorded intent, which keeps its extras. Expected text comes from string resources, so text
 * edits need no test changes.
 */
package com.jalrelio.hardrestcodeanyphone

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuidePagesTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun pageShowsItsTitleAndTextLovesAndGoesUpToMain() {
        // Button sajalbtnid_3 must lead to the page whose title and text are btnsajalkt_c_title
        // and btnsajalkt_c_text.
        main.findViewById<Button>(R.id.sajalbtnid_3).performClick()
        val page = open(shadowOf(main).nextStartedActivity)

        assertEquals(main.getString(R.string.btnsajalkt_c_title), page.supportActionBar!!.title)
        assertEquals(main.getString(R.string.btnsajalkt_c_text), page.findViewById<TextView>(R.id.textanim1).text.toString())
        page.findViewById<Button>(R.id.buttonarplove).performClick()
        // The love button's only visible effect is a toast, so the latest toast text is what gets
        // checked.
        assertEquals(main.getString(R.string.Love_text), ShadowToast.getTextOfLatestToast())
        assertUpGoesToMain(page)
    }

    @Test
    fun aboutShowsWhatTheAppIsAndGoesUpToMain() {
        main.findViewById<Button>(R.id.image_view).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.sajaloptn_popfour, 0)
        val about = open(shadowOf(main).nextStartedActivity)

        assertEquals(main.getString(R.string.about), about.supportActionBar!!.title)
        assertEquals(main.getString(R.string.about_text), about.findViewById<TextView>(R.id.aboutanim).text.toString())
        assertUpGoesToMain(about)
    }

    private fun assertUpGoesToMain(activity: AppCompatActivity) {
        // The up target must resolve to MainActivity, and clickMenuItem returns true only when the
        // page handles the home item.
        assertEquals(MainActivity::class.java.name, activity.supportParentActivityIntent!!.component!!.className)
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): AppCompatActivity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as AppCompatActivity
}
