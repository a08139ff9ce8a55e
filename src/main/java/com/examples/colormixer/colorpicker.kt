/*
 * Shows a colour wheel joined to a saturation/value bar and keeps a TextView showing the chosen
 * colour as a six-digit hex code; a banner ad loads below it. The text is not updated by the
 * picker's listener. Instead, a Runnable on a main-thread Handler calls pickervalue over and over,
 * and onDestroy clears that Handler. Tapping the text copies its current contents to the
 * clipboard.
 */
package com.examples.colormixer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.larswerkman.holocolorpicker.ColorPicker
import com.larswerkman.holocolorpicker.SVBar

class colorpicker : AppCompatActivity() {
    lateinit var mAdView : AdView
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_colorpicker)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "COLOR PICKER"



        val picker = findViewById<ColorPicker>(R.id.picker)
        val svBar = findViewById<SVBar>(R.id.svBar)
        // Joins the bar to the wheel so that dragging the bar changes picker.color.
        picker.addSVBar(svBar)
        // Starts the old-colour centre at the current colour.
        picker.oldCenterColor = picker.color
        // adds listener to the colorpicker
        picker.setOnColorChangedListener {
        }
        // Turns off drawing of the old colour in the centre, so the centre shows only the current
        // colour.
        picker.showOldCenterColor = false

        // refreshes the hex code text continuously
        mainHandler.post(object : Runnable {
            override fun run() {
                pickervalue()

                // Re-posts itself about every millisecond on the main thread, so the hex text
                // keeps following the picker until onDestroy removes it.
                mainHandler.postDelayed(this, 1)
            }
        })



        //admob
        MobileAds.initialize(this){}

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    /**
     * Copies whatever hexcodetext shows at that moment, for example #00ff80, as plain text with
     * the label text.
     */
    fun textclicked(view:View){

        val text = findViewById<TextView>(R.id.hexcodetext).text
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text",text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this@colorpicker, "COPIED TO CLIPBOARD", Toast.LENGTH_LONG).show()
    }
    /**
     * Drops the alpha byte by rebuilding the value from its red, green and blue bytes, then pads
     * the result to six digits. For example, 0xFF00FF80 gives red 0, green 255 and blue 128. That
     * makes 0xff80, which prints as the four-digit "ff80", and padding turns it into "#00ff80".
     */
    fun pickervalue(){
        var red = findViewById<ColorPicker>(R.id.picker).color shr 16 and 0xFF
        var green = findViewById<ColorPicker>(R.id.picker).color shr 8 and 0xFF
        var blue = findViewById<ColorPicker>(R.id.picker).color and 0xFF

        var hex = ((red shl 16) + (green shl 8) + (blue)).toString(16)
        // Only the first matching branch runs, and it adds six minus the length in zeros. A black
        // colour prints as "0", which becomes "000000". Six digits need no padding.
        when {
            hex.length < 2 -> {
                hex = "00000$hex"
            }
            hex.length < 3 -> {
                hex = "0000$hex"
            }
            hex.length < 4 -> {
                hex = "000$hex"
            }
            hex.length < 5 -> {
                hex = "00$hex"
            }
            hex.length < 6 -> {
                hex = "0$hex"
            }

        }
        hex = "#" + hex
        findViewById<TextView>(R.id.hexcodetext).setText(hex)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, and the refresh
        // Runnable is the only thing it ever posts.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
