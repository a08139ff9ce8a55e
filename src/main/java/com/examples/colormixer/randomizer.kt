package com.examples.colormixer

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

/**
 * Shows a random opaque colour as a swatch and as "#rrggbb", and draws another on each press.
 */
class randomizer : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_randomizer)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "RANDOMIZER"
        randomclicked(findViewById(R.id.random))
    }

    fun randomclicked(view: View) {
        // Any of the 2^24 RGB values, made opaque.
        val color = Random.nextInt(0x1000000) or Color.BLACK
        findViewById<View>(R.id.myRectangleView).setBackgroundColor(color)
        findViewById<TextView>(R.id.hexcodetext).text = "#%06x".format(color and 0xFFFFFF)
    }
}
