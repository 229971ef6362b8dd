/*
 * Shows the btnsajalkt_e layout, installs its toolbar as the action bar with an up arrow, makes a
 * button toast Love_text, and starts anim4 on a text view. Views are found only after the layout
 * is inflated in onCreate.
 */
package com.jalrelio.hardrestcodeanyphone

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class Btnsajalnew5 : AppCompatActivity() {

    //it specify activity state
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.btnsajalkt_e)
        setSupportActionBar(findViewById(R.id.myToolbar))// 1 add action bar here
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)// 2 add back
        // Both flags read supportActionBar, so the toolbar must already be installed.
        supportActionBar!!.setDisplayShowHomeEnabled(true)// 3 add home
        var btnlove = findViewById<Button>(R.id.buttonarplove)
        btnlove!!.setOnClickListener {
            Toast.makeText(
                this@Btnsajalnew5,
                R.string.Love_text, Toast.LENGTH_LONG
            ).show()
        }
        //add animation

        val movetext : Animation = AnimationUtils.loadAnimation(this,
            R.anim.anim4)

        val textforrun = findViewById<TextView>(R.id.textanim1)
        // The text view is not null-checked; a layout without textanim1 makes this call throw.
        textforrun.setAnimation(movetext)
    }
}
