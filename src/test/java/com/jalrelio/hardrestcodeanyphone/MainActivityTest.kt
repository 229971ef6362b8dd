/*
 * Drives MainActivity through its buttons, navigation drawer, overflow popup and back-press
 * dialog. For each action it checks the activity started, the toast shown, and whether the drawer
 * closed or the activity finished. nextStartedActivity removes the intent it returns, so
 * consecutive checks read successive starts in order. Drawer movement only advances when frames
 * are drawn, so select() opens the drawer, fires a menu item and then calls settle(). Dialog
 * buttons are pressed on the latest AlertDialog, and each ad load appears as one more "TAG" log
 * entry.
 */
package com.jalrelio.hardrestcodeanyphone

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val drawer = activity.findViewById<DrawerLayout>(R.id.DrawerLayoutsajal)
    /**
     * The expected store URI embeds the package name, so renaming the package means updating this
     * string.
     */
    private val market = "market://details?id=com.jalrelio.hardrestcodeanyphone"

    @Test
    fun eachButtonOpensItsPageWithAToastAndAnAd() {
        val pages = listOf(Btnsajalnew1::class, Btnsajalnew2::class, Btnsajalnew3::class, Btnsajalnew4::class,
            Btnsajalnew5::class, Btnsajalnew6::class, Btnsajalnew7::class, Btnsajalnew8::class, Btnsajalnew9::class,
            Btnsajalnew10::class, Btnsajalnew11::class, Btnsajalnew12::class, Btnsajalnew13::class)
        idle()
        // Buttons are looked up by resource name, so page index i pairs with sajalbtnid_(i+1); a
        // missing name makes getIdentifier return 0.
        pages.forEachIndexed { i, page ->
            val button = activity.findViewById<Button>(activity.resources.getIdentifier("sajalbtnid_${i + 1}", "id", activity.packageName))
            // Counting entries before the click isolates this button's ad load, e.g. 3 entries
            // before and 4 after.
            val ads = ShadowLog.getLogsForTag("TAG").size
            button.performClick()
            idle()

            val started = shadowOf(activity).nextStartedActivity
            assertEquals(page.java.name, started.component!!.className)
            // The expected button text is the started activity's manifest label, so the label and
            // the button text must stay equal.
            val title = activity.packageManager.getActivityInfo(started.component!!, 0).loadLabel(activity.packageManager)
            assertEquals(title, button.text)
            assertEquals(activity.getString(R.string.btnview_text), ShadowToast.getTextOfLatestToast())
            assertEquals(ads + 1, ShadowLog.getLogsForTag("TAG").size)
        }
    }

    @Test
    fun drawerToggleOpensTheDrawerAndHomeClosesIt() {
        val toolbar = activity.findViewById<Toolbar>(R.id.newToolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        settle()
        assertTrue(drawer.isDrawerOpen(Gravity.START))

        select(R.id.sajal_home)
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertEquals(activity.getString(R.string.nav_home), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drawerShareRateAndCommentsOpenTheStoreAndClose() {
        select(R.id.sajal_share)
        assertShareChooser(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.nav_share), ShadowToast.getTextOfLatestToast())
        assertFalse(drawer.isDrawerOpen(Gravity.START))

        // Rate and comments both open the same store URI and differ only in their toast.
        for ((item, toast) in listOf(R.id.sajal_rate to R.string.nav_rate, R.id.commentssajal to R.string.commentsapps)) {
            select(item)
            assertMarket(shadowOf(activity).nextStartedActivity)
            assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast())
            assertFalse(drawer.isDrawerOpen(Gravity.START))
        }
    }

    @Test
    fun rateWithNoStoreAppDoesNotCrash() {
        // With checkActivities(true), startActivity throws when nothing resolves the intent, as on
        // a device with no store app; the test passes only if the activity copes with that.
        shadowOf(activity.application).checkActivities(true)
        for (item in listOf(R.id.sajal_rate, R.id.commentssajal)) {
            select(item)
            assertFalse(drawer.isDrawerOpen(Gravity.START))
        }
        activity.findViewById<Button>(R.id.image_view).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.sajaloptn_popone, 0)
        // The back dialog's neutral choice also goes to the store, so it hits the same unresolved
        // intent.
        activity.onBackPressed()
        press(DialogInterface.BUTTON_NEUTRAL)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun drawerPageItemsAndAboutOpenTheirActivities() {
        val nav = activity.findViewById<NavigationView>(R.id.newnavigation_menu)
        for ((item, page) in listOf(R.id.btn1nav_1 to Btnsajalnew1::class, R.id.btn1nav_2 to Btnsajalnew2::class, R.id.aboutsajal to AboutActivity::class)) {
            select(item)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(page.java.name, started.component!!.className)
            // Each drawer item's title must equal the manifest label of the activity it opens.
            assertEquals(activity.packageManager.getActivityInfo(started.component!!, 0).loadLabel(activity.packageManager), nav.menu.findItem(item).title)
        }
    }

    @Test
    fun overflowMenuRatesSharesAndOpensAbout() {
        activity.findViewById<Button>(R.id.image_view).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()

        // All items are fired on the same popup menu without reopening it.
        popup.menu.performIdentifierAction(R.id.sajaloptn_popone, 0)
        assertMarket(shadowOf(activity).nextStartedActivity)
        popup.menu.performIdentifierAction(R.id.sajaloptn_poptow, 0)
        assertShareChooser(shadowOf(activity).nextStartedActivity)
        popup.menu.performIdentifierAction(R.id.sajaloptn_popfour, 0)
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        popup.menu.performIdentifierAction(R.id.sajaloptn_popthree, 0)
        // The dialog is captured before the press so its state can still be checked after
        // dismissal.
        val empty = ShadowDialog.getLatestDialog()
        press(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(empty.isShowing)
    }

    @Test
    fun overflowExitFinishesOnlyOnYes() {
        activity.findViewById<Button>(R.id.image_view).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()

        // Exit asks for confirmation: the negative button keeps the activity and only the neutral
        // one finishes it.
        popup.menu.performIdentifierAction(R.id.sajaloptn_popfive, 0)
        press(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)

        popup.menu.performIdentifierAction(R.id.sajaloptn_popfive, 0)
        press(DialogInterface.BUTTON_NEUTRAL)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesAnOpenDrawerWithoutADialog() {
        // Opening without animation puts the drawer fully open at once, so no settle is needed
        // before the back press.
        drawer.openDrawer(Gravity.START, false)
        activity.onBackPressed()
        settle()
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        // A back press that only closes the drawer must not create any dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun backWithTheDrawerClosedAsksBeforeClosing() {
        activity.onBackPressed()
        // The confirmation dialog must show an icon drawable in its standard icon view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<ImageView>(android.R.id.icon)!!.drawable)
        press(DialogInterface.BUTTON_NEUTRAL)
        // The neutral choice shows a fixed toast and opens the store, but leaves the activity
        // running.
        assertEquals("Thanks for rating us!", ShadowToast.getTextOfLatestToast())
        assertMarket(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        press(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        // Only the positive choice finishes the activity.
        press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    private fun select(item: Int) {
        // The drawer is opened first so that every test can assert the selected item closes it.
        drawer.openDrawer(Gravity.START, false)
        activity.findViewById<NavigationView>(R.id.newnavigation_menu).menu.performIdentifierAction(item, 0)
        // Without settle(), the close animation would not advance and isDrawerOpen would still
        // report true.
        settle()
    }

    private fun assertMarket(intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(market, intent.dataString)
    }

    private fun assertShareChooser(chooser: Intent) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // The shared text must equal the activity's share property exactly.
        assertEquals(activity.share, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idling runs the handlers the click posted, such as dismissal and any follow-up start.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The drawer slides only while the window is drawn, which Robolectric never does by itself. */
    private fun settle() {
        val screen = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        // Forty steps of 20 ms advance 800 ms of simulated time, drawing a frame after each step
        // so the drawer can slide.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            screen.draw(canvas)
        }
    }
}
