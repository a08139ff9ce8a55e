/*
 * Converts a six-digit hex color typed by the user into hue, saturation and value, shows them as
 * text and paints a swatch in that color. A runnable on the main handler re-posts itself so that
 * the enter button is enabled only while the field holds exactly six characters, and onDestroy
 * cancels it. Pressing enter first shows whichever of three interstitial ads is loaded, then
 * parses and converts the input. Each ad reloads itself after it is closed.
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
import kotlin.math.roundToInt

class hextohsv : AppCompatActivity() {
    lateinit var mAdView : AdView
    private lateinit var mInterstitialAd: InterstitialAd
    private lateinit var mInterstitialAd1: InterstitialAd
    private lateinit var mInterstitialAd2: InterstitialAd
    /**
     * Bound to the main looper, so the polling runnable runs on the UI thread, where it may touch
     * views.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hextohsv)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("HEX TO HSV")

        // Keeps re-checking the input length to toggle the enter button
        mainHandler.post(object : Runnable {
            override fun run() {
                hexval()
                // Re-posts itself every millisecond on the main looper until onDestroy removes it,
                // so the button state follows the text length while the activity runs.
                mainHandler.postDelayed(this, 1)
            }
        })
        // The empty lambda is the completion callback for initialization. The ad loads below do
        // not wait for it.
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
    fun enterpressed(view: View){
        // At most one ad is shown per press, taken in the order of the three fields. The
        // conversion below runs whether or not an ad appears.
        if (mInterstitialAd.isLoaded)
        {
            mInterstitialAd.show()
        }
        else if (mInterstitialAd1.isLoaded)
        {
            mInterstitialAd1.show()
        }
        else if (mInterstitialAd2.isLoaded)
        {
            mInterstitialAd2.show()
        }
        val editText = findViewById<EditText>(R.id.textxyz)
        // The field holds only the digits and the hash is added here. Text that is not valid hex
        // is reported and leaves the results as they were.
        val color = "#${editText.text}"
        // Non-hex digits make parseColor throw NumberFormatException, a subclass of
        // IllegalArgumentException, so this catch covers them as well as other rejected strings.
        val parsedColor = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Toast.makeText(this, "INVALID HEX CODE", Toast.LENGTH_LONG).show()
            return
        }
        val r: Int = Color.red(parsedColor)
        val g: Int = Color.green(parsedColor)
        val b: Int = Color.blue(parsedColor)
        val hsv = FloatArray(3)

        // RGBToHSV fills in hue in degrees, from 0 up to 360, and saturation and value as
        // fractions from 0 to 1, which is why they are scaled by 100 below. For FF8000, R = 255, G
        // = 128 and B = 0 give H = 30°, S = 100% and V = 100%.
        Color.RGBToHSV(r,g,b,hsv)
        val hsvh = hsv[0]
        val hsvs = hsv[1]
        val hsvv = hsv[2]

        val hue = hsvh.roundToInt()
        val saturation = (hsvs * 100).roundToInt()
        val value = (hsvv * 100).roundToInt()

        val hh: TextView = findViewById(R.id.htext)
        hh.text = "H = $hue°" //Hue(h)

        val ss: TextView = findViewById(R.id.stext)
        ss.text = "S = $saturation%" // Saturation(S)

        val tt: TextView = findViewById(R.id.vtext)
        tt.text = "V = $value%"    // Value(V)

        // Rebuilding the color from the three channels gives the swatch an opaque color.
        val mycol = Color.rgb(r,g,b)
        val myRectangleView = findViewById<View>(R.id.myRectangleView)
        myRectangleView.setBackgroundColor(mycol)
    }

    /**
     * Enables the enter button only at exactly six characters, so five or seven leave it disabled.
     * Only the length is checked, so non-hex text still enables the button and is then rejected by
     * enterpressed.
     */
    fun hexval(){
        if(findViewById<EditText>(R.id.textxyz).length()<6){
            findViewById<Button>(R.id.enter1).isEnabled=false
        }
        else if(findViewById<EditText>(R.id.textxyz).length()>6){
            findViewById<Button>(R.id.enter1).isEnabled=false
        }
        else{
            findViewById<Button>(R.id.enter1).isEnabled=true
        }
    }
    /**
     * Clears the input, which disables the enter button on the next poll. The View parameter is
     * not used.
     */
    fun hash10(view:View){
        findViewById<EditText>(R.id.textxyz).setText("")
    }

    override fun onDestroy() {
        // Passing null removes every pending callback on this handler. This ends the polling loop,
        // so it no longer looks up views of a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
