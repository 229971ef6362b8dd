/*
 * Displays the about screen: inflates activity_about, installs its toolbar as the action bar with
 * an up arrow, and attaches the anim4 animation to the aboutanim text.
 */
package com.jalrelio.hardrestcodeanyphone

import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        // The lookup assumes myToolbar is an androidx Toolbar; any other view type throws
        // ClassCastException here.
        val toolbar = findViewById<Toolbar>(R.id.myToolbar)
        setSupportActionBar(toolbar)
        // The !! holds because setSupportActionBar has just installed a non-null toolbar as the
        // action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)


        val myanim = AnimationUtils.loadAnimation(this, R.anim.anim4)
        val mytxt = findViewById<TextView>(R.id.aboutanim)
        // The animation is assigned rather than started, so it begins when the text view is next
        // drawn.
        mytxt.animation = myanim
    }
}
