/*
 * Runs the app's main screen: a toolbar with a navigation drawer, thirteen animated buttons that
 * each open their own activity, and an overflow popup menu built from R.menu.option_menu. Every
 * click handler is an anonymous listener registered once in onCreate, and all of that wiring
 * relies on setContentView having run first. Drawer items, popup items and the back-press dialog
 * reuse the rate and share strings to open the store page or a share chooser. Each button click
 * starts its target activity and then calls applovinAds.load_Applovin_Interstitial with "show".
 * Back presses close the drawer first and otherwise ask for confirmation before finishing.
 */
package com.jalrelio.hardrestcodeanyphone

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.navigation.NavigationView

/**
 * Silences deprecation warnings raised in this class, such as the one for overriding
 * onBackPressed.
 */
@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity() {
    /**
     * Read in onBackPressed: the close dialog is shown only while this is false; when it is true
     * and the drawer is closed, a back press does nothing.
     */
    private  var exit=false
    /**
     * Built with this during construction, before onCreate runs; AppLovinSdk.initializeSdk is
     * called in onCreate before the first load_Applovin_Interstitial call made through this
     * object.
     */
    var applovinAds: ApplovinAds = ApplovinAds(this)
    /**
     * A market: URI only resolves when a store app handles it; with no such app, startActivity
     * throws ActivityNotFoundException, which each caller catches so nothing opens.
     */
    val rate="market://details?id=com.jalrelio.hardrestcodeanyphone"
    /**
     * Web form of the store link, sent as plain text through the share chooser from both the
     * drawer and the popup menu.
     */
    val share="http://play.google.com/store/apps/details?id=com.jalrelio.hardrestcodeanyphone"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must come after setContentView, because newToolbar looks up the toolbar and drawer in
        // the inflated layout.
        newToolbar()
        val nav=findViewById<NavigationView>(R.id.newnavigation_menu)
        // Returning true marks the handled item as selected in the drawer; any id not matched
        // below falls through to false, so no item is selected.
        nav.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when(item.itemId){
                    R.id.sajal_home->{
                        // Home is this screen, so the item only closes the drawer and shows a
                        // toast.
                        findViewById<DrawerLayout>(R.id.DrawerLayoutsajal).closeDrawer(Gravity.START)
                        Toast.makeText(this@MainActivity, R.string.nav_home, Toast.LENGTH_SHORT).show()
                        return true
                    }
                    R.id.sajal_share->{
                        // ACTION_SEND with type text/plain lets any app that accepts text receive
                        // the store link; createChooser shows the picker even when the user has
                        // set a default app.
                        val i= Intent(Intent.ACTION_SEND)
                        i.type = "text/plain"
                        i.putExtra(Intent.EXTRA_SUBJECT, "visit Store...")
                        i.putExtra(Intent.EXTRA_TEXT,share)
                        startActivity(Intent.createChooser(i,"Share Via"))
                        Toast.makeText(this@MainActivity, R.string.nav_share, Toast.LENGTH_SHORT).show()
                        findViewById<DrawerLayout>(R.id.DrawerLayoutsajal).closeDrawer(Gravity.START)
                        return true
                    }

                    R.id.sajal_rate->{
                        val uri= Uri.parse(rate)
                        val intent=Intent(Intent.ACTION_VIEW,uri)
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) {}
                        Toast.makeText(this@MainActivity, R.string.nav_rate, Toast.LENGTH_SHORT).show()
                        findViewById<DrawerLayout>(R.id.DrawerLayoutsajal).closeDrawer(Gravity.START)
                        return true
                    }
                    // Opens the same store URI as the rate item and differs from it only in its
                    // toast text.
                    R.id.commentssajal->{
                        val uri= Uri.parse(rate)
                        val intent=Intent(Intent.ACTION_VIEW,uri)
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) {}
                        Toast.makeText(this@MainActivity,R.string.commentsapps,Toast.LENGTH_SHORT).show()
                        findViewById<DrawerLayout>(R.id.DrawerLayoutsajal).closeDrawer(Gravity.START)
                        return true
                    }
                    // Unlike the items above, these three start an activity without closing the
                    // drawer, and their toast uses LENGTH_LONG.
                    R.id.btn1nav_1->{
                        val intent=Intent(this@MainActivity,Btnsajalnew1::class.java)
                        Toast.makeText(this@MainActivity,R.string.btnview_text,Toast.LENGTH_LONG).show()
                        startActivity(intent)
                        return true
                    }
                    R.id.btn1nav_2->{
                        val intent=Intent(this@MainActivity,Btnsajalnew2::class.java)
                        Toast.makeText(this@MainActivity,R.string.btnview_text,Toast.LENGTH_LONG).show()
                        startActivity(intent)
                        return true
                    }
                    R.id.aboutsajal->{
                        val intent=Intent(this@MainActivity,AboutActivity::class.java)
                        Toast.makeText(this@MainActivity,R.string.btnview_text,Toast.LENGTH_LONG).show()
                        startActivity(intent)
                        return true
                    }
                }
                return false
            }
        })

        // Two Animation instances are shared: odd-numbered buttons get anim1 and even-numbered
        // ones get anim5, so buttons holding the same instance follow one shared timing instead of
        // each running its own copy.
        val showbtn_one= AnimationUtils.loadAnimation(this,R.anim.anim1)
        val showbtn_two=AnimationUtils.loadAnimation(this,R.anim.anim5)
        val btn1=findViewById<Button>(R.id.sajalbtnid_1)
        btn1.animation=showbtn_one
        val btn2=findViewById<Button>(R.id.sajalbtnid_2)
        btn2.animation=showbtn_two
        val btn3=findViewById<Button>(R.id.sajalbtnid_3)
        btn3.animation=showbtn_one
        val btn4=findViewById<Button>(R.id.sajalbtnid_4)
        btn4.animation=showbtn_two
        val btn5=findViewById<Button>(R.id.sajalbtnid_5)
        btn5.animation=showbtn_one
        val btn6=findViewById<Button>(R.id.sajalbtnid_6)
        btn6.animation=showbtn_two
        val btn7=findViewById<Button>(R.id.sajalbtnid_7)
        btn7.animation=showbtn_one
        val btn8=findViewById<Button>(R.id.sajalbtnid_8)
        btn8.animation=showbtn_two
        val btn9=findViewById<Button>(R.id.sajalbtnid_9)
        btn9.animation=showbtn_one
        val btn10=findViewById<Button>(R.id.sajalbtnid_10)
        btn10.animation=showbtn_two
        val btn11=findViewById<Button>(R.id.sajalbtnid_11)
        btn11.animation=showbtn_one
        val btn12=findViewById<Button>(R.id.sajalbtnid_12)
        btn12.animation=showbtn_two
        val btn13=findViewById<Button>(R.id.sajalbtnid_13)
        btn13.animation=showbtn_one

        // Sets up the ad SDK with this activity before the interstitial call on the next line,
        // which runs once per onCreate in addition to the per-click calls below.
        AppLovinSdk.initializeSdk(this)
        applovinAds.load_Applovin_Interstitial("show")

        // All thirteen listeners follow one pattern: toast, start Btnsajalnew N for button N, then
        // call load_Applovin_Interstitial with "show" after the new activity has been requested. A
        // new button needs its view id, an animation assignment above and its own target class.
        findViewById<Button>(R.id.sajalbtnid_1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity,R.string.btnview_text,Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew1::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_2).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew2::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_3).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew3::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_4).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew4::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_5).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew5::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_6).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew6::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_7).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew7::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_8).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew8::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_9).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew9::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_10).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew10::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_11).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew11::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_12).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew12::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        findViewById<Button>(R.id.sajalbtnid_13).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Toast.makeText(this@MainActivity, R.string.btnview_text, Toast.LENGTH_LONG).show()
                val intent=Intent(this@MainActivity,Btnsajalnew13::class.java)
                startActivity(intent)
                applovinAds.load_Applovin_Interstitial("show")
            }
        })
        // The overflow anchor is a Button with the vertical-dots drawable as its background; the
        // PopupMenu is created once here, so every click reuses the same menu and listener.
        findViewById<Button>(R.id.image_view).setBackgroundResource(R.drawable.ic_more_vert_black_24dp)
        val popupMenu=PopupMenu(this,findViewById<Button>(R.id.image_view))
        popupMenu.inflate(R.menu.option_menu)
        // Returning true consumes the click; ids not listed return false.
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when(item.itemId){
                    // Takes the same store-opening path as the drawer's rate item, with the caught
                    // exception leaving nothing opened.
                    R.id.sajaloptn_popone->{
                        val uri= Uri.parse(rate)
                        val intent=Intent(Intent.ACTION_VIEW,uri)
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) {}
                        Toast.makeText(this@MainActivity, R.string.nav_rate, Toast.LENGTH_SHORT).show()
                        return true
                    }
                    // Here the toast is shown before the chooser, the reverse of the order in the
                    // drawer's share item.
                    R.id.sajaloptn_poptow->{
                        Toast.makeText(this@MainActivity, R.string.nav_share, Toast.LENGTH_SHORT).show()
                        val i= Intent(Intent.ACTION_SEND)
                        i.type = "text/plain"
                        i.putExtra(Intent.EXTRA_SUBJECT, "visit Store...")
                        i.putExtra(Intent.EXTRA_TEXT,share)
                        startActivity(Intent.createChooser(i,"Share Via"))
                        return true
                    }
                    // Shows a dialog titled "Empty" whose Ok button has an empty listener, so
                    // clicking it only dismisses the dialog.
                    R.id.sajaloptn_popthree->{
                        val builder=AlertDialog.Builder(this@MainActivity)
                        builder.setTitle("Empty")
                        builder.setNegativeButton("Ok",object : DialogInterface.OnClickListener{
                            override fun onClick(dialog: DialogInterface?, which: Int) {

                            }
                        })
                        builder.show()
                        return true
                    }
                    // Opens AboutActivity without a toast, unlike the drawer's about item.
                    R.id.sajaloptn_popfour->{
                        val intent=Intent(this@MainActivity,AboutActivity::class.java)
                        startActivity(intent)
                        return true
                    }
                    // Exit confirmation: the neutral "Yes!" button finishes the activity and the
                    // negative "No!" button only dismisses the dialog.
                    R.id.sajaloptn_popfive->{
                        val builder=AlertDialog.Builder(this@MainActivity)
                        builder.setTitle("Are You Sure Exit This App?")
                        builder.setNeutralButton("Yes!",object : DialogInterface.OnClickListener{
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                finish()
                            }

                        })
                        builder.setNegativeButton("No!",object : DialogInterface.OnClickListener{
                            override fun onClick(dialog: DialogInterface?, which: Int) {

                            }

                        })
                        builder.show()
                        return true
                    }

                }

                return false
            }
        })

        findViewById<Button>(R.id.image_view).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Forces the popup to show item icons via the hidden helper's setForceShowIcon
                try {
                    val classPopupMenu=PopupMenu::class.java
                    // getDeclaredField finds mPopup even if it is not public, and isAccessible =
                    // true lets it be read; setForceShowIcon is then looked up on the runtime
                    // class of the object that mPopup holds.
                    val field=classPopupMenu.getDeclaredField("mPopup")
                    field.isAccessible = true
                    val menuPopupHelper=field.get(popupMenu)
                    val classPopupHelper=menuPopupHelper.javaClass
                    val setForceIcons=classPopupHelper.getDeclaredMethod("setForceShowIcon",Boolean::class.java)
                    setForceIcons.invoke(menuPopupHelper,true)
                }catch (e:Exception){
                    e.printStackTrace()
                }finally {
                    // Placed in finally so the menu opens either way, just without forced icons
                    // when the reflection failed.
                    popupMenu.show()
                }
            }

        })

    }
    /**
     * ActionBarDrawerToggle links the toolbar's navigation button to the drawer; R.string.open and
     * R.string.close are its accessibility descriptions for the open and close actions.
     */
    private fun newToolbar(){
        setSupportActionBar(findViewById(R.id.newToolbar))
        val drawerToggle=ActionBarDrawerToggle(this,findViewById<DrawerLayout>(R.id.DrawerLayoutsajal),
            findViewById<Toolbar>(R.id.newToolbar),R.string.open,R.string.close
        )
        // Registering the toggle as a drawer listener lets it update its indicator as the drawer
        // slides.
        findViewById<DrawerLayout>(R.id.DrawerLayoutsajal).addDrawerListener(drawerToggle)
        // Sets the indicator to match whether the drawer is open at this moment.
        drawerToggle.syncState()

    }

    /**
     * super.onBackPressed is not called, so a back press by itself does not finish the activity;
     * finishing happens through the dialog's Yes button.
     */
    override fun onBackPressed() {
        // An open start-side drawer takes priority: back closes it and nothing else happens.
        if (findViewById<DrawerLayout>(R.id.DrawerLayoutsajal).isDrawerOpen(Gravity.START))
            findViewById<DrawerLayout>(R.id.DrawerLayoutsajal).closeDrawer(Gravity.START)
        else
        {
            if (!exit) {

                val mBuilder = AlertDialog.Builder(this)

                mBuilder.setIcon(R.drawable.ic_warning_black)

                mBuilder.setTitle( "Close this apps?")

                mBuilder.setMessage("If you like our apps so please give me 5 ster.Thank you.")
                // The neutral button opens the store page through the rate URI; the dialog closes
                // after any of its three buttons is clicked, and the activity stays open unless
                // Yes is chosen.
                mBuilder.setNeutralButton("RATE US",object : DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        Toast.makeText(this@MainActivity, "Thanks for rating us!", Toast.LENGTH_SHORT).show()
                        val uri= Uri.parse(rate)
                        val intent=Intent(Intent.ACTION_VIEW,uri)
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) {}
                    }

                })
                // The empty listener means No only dismisses the dialog.
                mBuilder.setNegativeButton("No", object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {

                    }

                })
                mBuilder.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        finish()
                    }

                })

                mBuilder.show()

            }

        }


    }

}
