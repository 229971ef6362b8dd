/*
 * Displays layout btnsajalkt_l with its toolbar as the action bar and an up arrow, makes the
 * buttonarplove button show the Love_text string as a long toast, and animates textanim1 with
 * anim4.
 */
package com.jalrelio.hardrestcodeanyphone

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class Btnsajalnew12 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.btnsajalkt_l)

        // The lookup assumes myToolbar in btnsajalkt_l is an androidx Toolbar; setSupportActionBar
        // must precede the !! calls.
        val toolbar = findViewById<Toolbar>(R.id.myToolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)


        // Layout btnsajalkt_l must contain buttonarplove as a Button, or the next call throws.
        var btnlove = findViewById<Button>(R.id.buttonarplove)
        btnlove.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Inside the anonymous listener, plain this is the listener, so this@Btnsajalnew12
                // supplies the Activity as the toast's Context.
                Toast.makeText(this@Btnsajalnew12, R.string.Love_text,
                    Toast.LENGTH_LONG).show();
            }
        })

        val myanim = AnimationUtils.loadAnimation(this, R.anim.anim4)
        val mytxt = findViewById<TextView>(R.id.textanim1)
        // The animation is assigned rather than started, so it begins on the text's next draw.
        mytxt.animation = myanim

    }
}
