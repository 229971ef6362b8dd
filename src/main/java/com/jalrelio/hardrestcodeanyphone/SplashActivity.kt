/*
 * Shows a fullscreen splash with an animated icon and name, then hands off to MainActivity after a
 * fixed delay.
 */
package com.jalrelio.hardrestcodeanyphone

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flags are set before setContentView so the window is fullscreen from its first
        // frame.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        val topanim= AnimationUtils.loadAnimation(this,R.anim.anim1)
        val bottomanim=AnimationUtils.loadAnimation(this,R.anim.anim5)

        val apkicon=findViewById<Button>(R.id.apkicon)
        apkicon.animation=topanim

        val apkiconname=findViewById<TextView>(R.id.apkiconname)
        apkiconname.animation=bottomanim

        // Handler() binds to the main thread's looper here, so run executes on the UI thread 3000
        // ms later; finish removes the splash so going back from MainActivity does not return to
        // it.
        Handler().postDelayed(object : Runnable{
            override fun run() {
                val intent=Intent(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }

        },3000)


    }
}
