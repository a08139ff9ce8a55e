/*
 * Converts a six-digit hex color typed by the user into its red, green and blue channels, shows
 * each as text and paints a swatch in that color. A runnable posted to the main handler re-posts
 * itself to enable the enter button only at exactly six characters, and onDestroy removes it.
 * enterpressed shows the first loaded of three interstitial ads before parsing the input. Each ad
 * reloads after it is closed, so it can serve a later press.
 */
package com.examples.colormixer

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
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class hextorgb : AppCompatActivity() {
    lateinit var mAdView : AdView
    private lateinit var mInterstitialAd: InterstitialAd
    private lateinit var mInterstitialAd1: InterstitialAd
    private lateinit var mInterstitialAd2: InterstitialAd
    /**
     * Uses the main looper so that hexval runs on the UI thread. onDestroy clears every callback
     * on this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hextorgb)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("HEX TO RGB")

        // Keeps re-checking the input length to toggle the enter button
        mainHandler.post(object : Runnable {
            override fun run() {
                hexval()
                // Re-posts itself every millisecond on the main looper until onDestroy removes it,
                // so the button tracks the text length while the activity runs.
                mainHandler.postDelayed(this, 1)
            }
        })
        // The empty lambda is the completion callback for initialization. The loads that follow
        // are issued without waiting for it.
        MobileAds.initialize(this) {}

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/1111111111"
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // Reloading when the ad closes makes this slot available to a later press of enter.
        mInterstitialAd.adListener = object: AdListener() {
            override fun onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }
        }

        mInterstitialAd1 = InterstitialAd(this)
        mInterstitialAd1.adUnitId = "ca-app-pub-0000000000000000/2222222222"
        mInterstitialAd1.loadAd(AdRequest.Builder().build())
        mInterstitialAd1.adListener = object: AdListener() {
            override fun onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                mInterstitialAd1.loadAd(AdRequest.Builder().build())
            }
        }

        mInterstitialAd2 = InterstitialAd(this)
        mInterstitialAd2.adUnitId = "ca-app-pub-0000000000000000/3333333333"
        mInterstitialAd2.loadAd(AdRequest.Builder().build())
        mInterstitialAd2.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                mInterstitialAd2.loadAd(AdRequest.Builder().build())
            }
        }
    }
    fun enterpressed(view:View){
        // Only the first loaded ad of the three is shown. Parsing and display continue below
        // either way.
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show()
        }
        else if (mInterstitialAd1.isLoaded())
        {
            mInterstitialAd1.show()
        }
        else if (mInterstitialAd2.isLoaded())
        {
            mInterstitialAd2.show()
        }
        val editText = findViewById<EditText>(R.id.textxyz)
        // The hash is prepended here, and non-hex text is reported and leaves the results as they
        // were. For 1E90FF the channels are R = 30, G = 144, B = 255.
        val color = "#${editText.text}"
        // parseColor signals bad hex digits with NumberFormatException, which extends
        // IllegalArgumentException, so this single catch reports every rejected input.
        val parsedColor = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Toast.makeText(this, "INVALID HEX CODE", Toast.LENGTH_LONG).show()
            return
        }

        // Each channel is one byte of the parsed int, in the range 0 to 255.
        val r: Int = Color.red(parsedColor)
        val g: Int = Color.green(parsedColor)
        val b: Int = Color.blue(parsedColor)

        val rh: TextView = findViewById(R.id.redtext)
        rh.text="R = $r"
        val gh: TextView = findViewById(R.id.greentext)
        gh.text="G = $g"
        val bh: TextView = findViewById(R.id.bluetext)
        bh.text="B = $b"

        // Rebuilding the color from the channels gives an opaque color for the swatch.
        val mycol = Color.rgb(r,g,b)
        val myRectangleView = findViewById<View>(R.id.myRectangleView)
        myRectangleView.setBackgroundColor(mycol)
    }

    /**
     * Enables the enter button only at exactly six characters, so five or seven keep it disabled.
     * The check looks at length alone, so invalid digits are caught later, when enterpressed
     * parses them.
     */
    fun hexval(){
        if(findViewById<EditText>(R.id.textxyz).length()<6){
            findViewById<Button>(R.id.enter).isEnabled=false
        }
        else if(findViewById<EditText>(R.id.textxyz).length()>6){
            findViewById<Button>(R.id.enter).isEnabled=false
        }
        else{
            findViewById<Button>(R.id.enter).isEnabled=true
        }
    }

    /**
     * Clears the field, which disables the enter button on the next poll. The View argument is not
     * used.
     */
    fun hash100(view: View){
        findViewById<EditText>(R.id.textxyz).setText("")
    }

    override fun onDestroy() {
        // A null token removes all pending runnables, which stops the polling loop before the
        // activity is torn down.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
