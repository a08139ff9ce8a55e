/*
 * Hosts the main menu screen, with a banner ad and buttons whose onClick handlers open the other
 * tools. One tool is locked behind a boolean in private shared preferences, stored under the same
 * name as the preferences file. A missing key reads as true and means locked. The rewarded video
 * ad's onRewarded callback, or a failed ad load, writes false. Once unlocked, the unlock hint
 * label is hidden by setting its text colour to transparent.
 */
package com.examples.colormixer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

class MainActivity : AppCompatActivity(), RewardedVideoAdListener {
    private lateinit var mRewardedVideoAd: RewardedVideoAd
    lateinit var mAdView : AdView
    val transparent : Int
    var PREF_NAME = "adwatched"

    init{
        transparent = Color.TRANSPARENT
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        MobileAds.initialize(this){}

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        mRewardedVideoAd.rewardedVideoAdListener = this
        loadRewardedVideoAd()

        var adWatched = getSharedPreferences(PREF_NAME, MODE_PRIVATE)

        // A fresh install has no stored key, so it reads true and starts locked. A stored false
        // hides the hint as soon as the screen opens.
        if(!adWatched.getBoolean(PREF_NAME, true)){
            var locktext = findViewById<TextView>(R.id.unlocktext)
            locktext.setTextColor(transparent)
        }
    }

    /**
     * Requests one rewarded ad. It is called only from onCreate, so once that ad has been shown
     * nothing here loads another.
     */
    private fun loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build())
    }

    fun mixcolors(view:View){
        var adWatched = getSharedPreferences(PREF_NAME, MODE_PRIVATE)

        // While locked, a tap shows the ad only if it has finished loading. Otherwise the tap does
        // nothing and gives no message.
        if(adWatched.getBoolean(PREF_NAME, true)) {
            if (mRewardedVideoAd.isLoaded) {
                mRewardedVideoAd.show()
                Toast.makeText(this@MainActivity, "LOADING AD", Toast.LENGTH_SHORT).show()
            }
        }else{
            // When unlocked, opens the mixer screen and keeps the hint hidden.
            startActivity(Intent(this, mixcolors::class.java))
            var locktext = findViewById<TextView>(R.id.unlocktext)
            locktext.setTextColor(transparent)
        }
    }
    fun randomizer(view:View){
        startActivity(Intent(this, randomizer::class.java))
    }
    fun colorpicker(view:View){
        startActivity(Intent(this, colorpicker::class.java))
    }
    fun hextorgb(view:View){
        startActivity(Intent(this, hextorgb::class.java))
    }
    fun hextohsv(view:View){
        startActivity(Intent(this, hextohsv::class.java))
    }


    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardedVideoStarted() {
    }

    /**
     * Closing the ad leaves the stored flag alone; only onRewarded and a failed load change it.
     */
    override fun onRewardedVideoAdClosed() {
        Toast.makeText(this@MainActivity, "WATCH FULL AD", Toast.LENGTH_SHORT).show()
    }

    /**
     * Hides the hint now and stores false, so onCreate and mixcolors treat the feature as unlocked
     * from then on. apply saves in the background.
     */
    override fun onRewarded(reward: RewardItem) {

        Toast.makeText(this@MainActivity, "FEATURE UNLOCKED", Toast.LENGTH_SHORT).show()
        var locktext = findViewById<TextView>(R.id.unlocktext)
        locktext.setTextColor(transparent)
        var adWatched = getSharedPreferences(PREF_NAME, MODE_PRIVATE)
        var editor = adWatched.edit()
        editor.putBoolean(PREF_NAME, false)
        editor.apply()
    }

    override fun onRewardedVideoAdLeftApplication() {
    }

    /**
     * A failed load also stores false, so the feature unlocks without any ad being watched.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        var adWatched = getSharedPreferences(PREF_NAME, MODE_PRIVATE)
        var editor = adWatched.edit()
        editor.putBoolean(PREF_NAME, false)
        editor.apply()
    }

    override fun onRewardedVideoCompleted() {
    }
}
