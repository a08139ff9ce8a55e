/*
 * Blends two colors typed as hex into one and shows the result as a hex string and a colored
 * swatch, and can copy that string to the clipboard. A polling loop on the main thread enables the
 * mix button only while both fields hold six characters. Each mix click first shows at most one of
 * three interstitial ads, then parses both inputs, averages their channels and pads the hex
 * output. After an interstitial closes, it loads a new ad, and onDestroy stops the polling loop.
 */
package com.examples.colormixer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class mixcolors : AppCompatActivity()
{

    lateinit var mAdView:AdView

    /**
     * Three interstitials tried in a fixed order, so a click can still show an ad while the other
     * ads are loading.
     */
    private lateinit var mInterstitialAd: InterstitialAd
    private lateinit var mInterstitialAd1: InterstitialAd
    private lateinit var mInterstitialAd2: InterstitialAd
    /**
     * Bound to the main looper, so hexval may touch views from the posted runnable.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState:Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mixcolors)

        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setTitle("MIX COLORS")

        // Keep re-checking the inputs so the mix button follows them
        mainHandler.post(object:Runnable
        {
            override fun run()
            {
                    hexval()
                    // Reschedules itself about every millisecond on the main thread, so hexval
                    // keeps running until onDestroy removes it.
                    mainHandler.postDelayed(this, 1)
            }
        })

        MobileAds.initialize(this) {}

        mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_1"
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // Loading again on close keeps an ad ready for a later mix click.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }
        }
        mInterstitialAd1 = InterstitialAd(this)
        mInterstitialAd1.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2"
        mInterstitialAd1.loadAd(AdRequest.Builder().build())
        mInterstitialAd1.adListener = object : AdListener() {
            override fun onAdClosed() {
                mInterstitialAd1.loadAd(AdRequest.Builder().build())
            }
        }
        mInterstitialAd2 = InterstitialAd(this)
        mInterstitialAd2.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_3"
        mInterstitialAd2.loadAd(AdRequest.Builder().build())
        mInterstitialAd2.adListener = object : AdListener() {
            override fun onAdClosed() {
                mInterstitialAd2.loadAd(AdRequest.Builder().build())
            }
        }
    }
    /**
     * Clearing the field makes the next hexval pass disable the mix button.
     */
    fun hash1(view:View)
    {
        findViewById<EditText>(R.id.editText1).setText("")
    }
    fun hash2(view:View)
    {
        findViewById<EditText>(R.id.editText2).setText("")
    }
    /**
     * Only the first loaded ad in order is shown, and the mixing below runs whether or not any ad
     * was shown.
     */
    fun mixclicked(view:View)
    {
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else {
            if (mInterstitialAd1.isLoaded) {
                mInterstitialAd1.show()
            } else {
                if (mInterstitialAd2.isLoaded) {
                    mInterstitialAd2.show()
                }
            }
        }
        val H1= findViewById<EditText>(R.id.editText1)
        var hx1=H1.getText().toString()
        val H2= findViewById<EditText>(R.id.editText2)
        var hx2=H2.getText().toString()
        val color1 = "#$hx1"
        val color2 = "#$hx2"
        // Each field holds six hex digits without the '#', e.g. "ff8800" becomes "#ff8800".
        // Strings that parseColor cannot parse are reported and leave the last result shown.
        val (r1: Int, r2: Int) = try {
            // The button guarantees six characters but not hex digits, so input such as "zzzzzz"
            // ends up here.
            Color.parseColor(color1) to Color.parseColor(color2)
        } catch (e: IllegalArgumentException) {
            Toast.makeText(this, "INVALID HEX CODE", Toast.LENGTH_LONG).show()
            return
        }
        val red1: Int = Color.red(r1)
        val blue1: Int = Color.blue(r1)
        val green1: Int = Color.green(r1)
        val red2: Int = Color.red(r2)
        val blue2: Int = Color.blue(r2)
        val green2: Int = Color.green(r2)
        // Rebuilt with full alpha, so the blended color is always opaque.
        val opaque1 = Color.rgb(red1, green1, blue1)
        val opaque2 = Color.rgb(red2, green2, blue2)
        // A ratio of 0.5 averages each channel: #000000 with #2266aa gives 0x22/2=0x11,
        // 0x66/2=0x33, 0xaa/2=0x55, so #113355.
        val resultColor = ColorUtils.blendARGB(opaque1, opaque2, 0.5f)
        // Keeps only the red, green and blue bits. toString(16) drops leading zeros, so pure blue
        // 0x0000ff becomes "ff".
        var h1 = ((resultColor shr 16 and 0xff shl 16) + (resultColor shr 8 and 0xff shl 8) + (resultColor and 0xff)).toString(16)
        // Pad to six hex digits
        if (h1.length < 2) {
            h1 = "00000$h1"
        } else if (h1.length < 3) {
            h1 = "0000$h1"
        } else if (h1.length < 4) {
            h1 = "000$h1"
        } else if (h1.length < 5) {
            h1 = "00$h1"
        } else if (h1.length < 6) {
            h1 = "0$h1"
        }
        val hex:TextView=findViewById<TextView>(R.id.textviewmix)
        hex.setText("#$h1")
        // The swatch gets the same opaque blended color that the text describes.
        findViewById<View>(R.id.myRectangleView).setBackgroundColor(resultColor)
    }
    /**
     * Checks only the length of each field; mixclicked checks whether the text is valid hex.
     */
    fun hexval()
    {
        val H1= findViewById<EditText>(R.id.editText1)
        var hx1=H1.getText().toString()
        val H2= findViewById<EditText>(R.id.editText2)
        var hx2=H2.getText().toString()
        if (hx1.length == 6 && hx2.length == 6)
        {
            this.findViewById<Button>(R.id.mix).isEnabled = true
        }
        else
        {
            this.findViewById<Button>(R.id.mix).isEnabled = false
        }
    }
    /**
     * Copies whatever the result view currently shows, including the '#'. Before the first mix,
     * this is the text the layout starts with.
     */
    fun copyhex(view:View)
    {
        var hex:TextView=findViewById<TextView>(R.id.textviewmix)
        var s=hex.text
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text",s)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this,"COPIED TO CLIPBOARD",Toast.LENGTH_LONG).show()
    }
    override fun onDestroy()
    {
        // Passing null removes every pending callback, which ends the self-rescheduling loop
        // before the views are gone.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
