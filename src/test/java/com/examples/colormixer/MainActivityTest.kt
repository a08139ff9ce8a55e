/*
 * Drives the menu activity under Robolectric, tapping buttons found by their visible text and
 * reading which activity each tap started from the shadow's recorded intents. Ad outcomes are
 * produced by calling the activity's reward listener callbacks directly. The tests then check the
 * lock text's colour, the toasts, and whether tapping "MIX COLORS" starts anything. One test
 * builds a second menu to check that the unlock outlives the first instance.
 */
package com.examples.colormixer

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.reward.RewardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so its views and listeners
     * exist before anything is tapped.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun tap(activity: Activity, label: String) {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case.
        activity.window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        // single() fails the test if no view or more than one view matches the label.
        found.single().performClick()
    }

    /**
     * The tests read a transparent lock text as unlocked and any other colour as locked.
     */
    private fun lockColor(menu: Activity) = menu.findViewById<TextView>(R.id.unlocktext).currentTextColor

    @Test
    fun startShowsTheMenuWithMixColorsLocked() {
        val menu = start()
        assertNotEquals(Color.TRANSPARENT, lockColor(menu))
        tap(menu, "MIX COLORS")
        // A null next intent means the locked tap started no activity.
        assertNull(shadowOf(menu).nextStartedActivity)
    }

    @Test
    fun menuOpensEachScreenWithItsTitleAndAnUpArrowBack() {
        val menu = start()
        // Unlocks first, so the "MIX COLORS" tap opens its screen like the others.
        menu.onRewarded(object : RewardItem {})
        val screens = mapOf("MIX COLORS" to mixcolors::class.java, "RANDOMIZER" to randomizer::class.java,
            "COLOR PICKER" to colorpicker::class.java, "HEX TO RGB" to hextorgb::class.java, "HEX TO HSV" to hextohsv::class.java)
        for ((title, screen) in screens) {
            tap(menu, title)
            // Reading the next started activity removes it from the queue, so each pass sees only
            // the intent from its own tap.
            val intent = shadowOf(menu).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // Builds the target from the menu's own intent, just as the system would launch it.
            val opened = Robolectric.buildActivity(screen, intent).setup().get() as AppCompatActivity
            val bar = opened.supportActionBar!!
            assertEquals(title, bar.title)
            // Masks out the other display flags so that only the up-arrow bit is compared.
            assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
            assertEquals(MainActivity::class.java.name, opened.supportParentActivityIntent!!.component!!.className)
        }
    }

    @Test
    fun rewardUnlocksMixColorsAlsoAfterARestart() {
        val menu = start()
        menu.onRewarded(object : RewardItem {})
        assertEquals("FEATURE UNLOCKED", ShadowToast.getTextOfLatestToast())
        assertEquals(Color.TRANSPARENT, lockColor(menu))
        tap(menu, "MIX COLORS")
        assertEquals(mixcolors::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)

        // A fresh instance can only show the unlock if it was stored outside the first activity
        // object.
        val restarted = start()
        assertEquals(Color.TRANSPARENT, lockColor(restarted))
        tap(restarted, "MIX COLORS")
        assertEquals(mixcolors::class.java.name, shadowOf(restarted).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedAdLoadUnlocksTheNextTap() {
        val menu = start()
        // No reward is given here, yet the next tap is expected to open the mixer.
        menu.onRewardedVideoAdFailedToLoad(3)
        tap(menu, "MIX COLORS")
        assertEquals(mixcolors::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun closingTheAdEarlyAsksForTheFullAdAndKeepsTheLock() {
        val menu = start()
        // Closing the ad without any onRewarded call must leave "MIX COLORS" locked.
        menu.onRewardedVideoAdClosed()
        assertEquals("WATCH FULL AD", ShadowToast.getTextOfLatestToast())
        tap(menu, "MIX COLORS")
        assertNull(shadowOf(menu).nextStartedActivity)
    }
}
