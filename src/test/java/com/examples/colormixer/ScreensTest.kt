/*
 * Works each tool screen through its views under Robolectric, typing into fields, pressing
 * buttons, and reading text, the swatch's background colour, toasts and the clipboard. The screens
 * check their input with tasks they post to the main looper again and again. Each input step is
 * therefore followed by idle(), which advances the paused looper by 10 ms so that button states
 * catch up before the asserts. The last tests check that a destroyed screen leaves no task
 * scheduled, and that the randomizer's text matches its swatch.
 */
package com.examples.colormixer

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.larswerkman.holocolorpicker.ColorPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Returns the resumed activity, typed as the requested screen class.
     */
    private fun <T : Activity> open(screen: Class<T>) = Robolectric.buildActivity(screen).setup().get()

    /** Runs the screens' self-posting checks for a bounded time. */
    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10))

    /**
     * Sets the text and then idles, so the screen's periodic check has seen the new text before
     * the caller asserts on it.
     */
    private fun Activity.type(field: Int, text: String) {
        findViewById<EditText>(field).setText(text)
        idle()
    }

    /** Taps the `#` button that stands before the field, and returns what the field then holds. */
    private fun Activity.clear(field: Int): String {
        // The `#` button is taken to be the first child of the field's parent, so moving it in the
        // layout breaks this helper.
        val input = findViewById<EditText>(field)
        (input.parent as ViewGroup).getChildAt(0).performClick()
        idle()
        return input.text.toString()
    }

    private fun Activity.shown(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The cast holds because setBackgroundColor leaves a ColorDrawable as the view's background.
     */
    private fun Activity.swatch() = (findViewById<View>(R.id.myRectangleView).background as ColorDrawable).color

    /** Taps the text and checks that it lands on the clipboard. */
    private fun Activity.assertCopies(id: Int) {
        findViewById<TextView>(id).performClick()
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip!! fails the test if the tap copied nothing, and the first clip item must
        // equal the shown text.
        assertEquals(shown(id), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("COPIED TO CLIPBOARD", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mixColorsAveragesTwoColoursAndCopiesTheResult() {
        val screen = open(mixcolors::class.java)
        val mix = screen.findViewById<Button>(R.id.mix)
        // Mix stays disabled until both fields hold six characters: one full field, or a
        // five-character "0000f", is not enough.
        assertFalse(mix.isEnabled)
        screen.type(R.id.editText1, "ff0000")
        assertFalse(mix.isEnabled)
        screen.type(R.id.editText2, "0000f")
        assertFalse(mix.isEnabled)
        screen.type(R.id.editText2, "0000ff")
        assertTrue(mix.isEnabled)
        mix.performClick()
        // Each channel is averaged with integer division: red (255+0)/2 = 127 = 0x7f, green 0,
        // blue (0+255)/2 = 0x7f.
        assertEquals("#7f007f", screen.shown(R.id.textviewmix))
        assertEquals(Color.rgb(0x7f, 0, 0x7f), screen.swatch())

        screen.type(R.id.editText1, "000000")
        mix.performClick()
        // 000000 with 0000ff gives only blue 255/2 = 127, so "#00007f".
        assertEquals("#00007f", screen.shown(R.id.textviewmix))
        // Six characters enable the button by length, but they fail to parse, so only a toast
        // appears and the last result stays.
        screen.type(R.id.editText1, "zzzzzz")
        mix.performClick()
        assertEquals("INVALID HEX CODE", ShadowToast.getTextOfLatestToast())
        assertEquals("#00007f", screen.shown(R.id.textviewmix))
        screen.assertCopies(R.id.textviewmix)
    }

    @Test
    fun mixColorsHashButtonsEmptyTheirFieldAndDisableMix() {
        val screen = open(mixcolors::class.java)
        for (field in listOf(R.id.editText1, R.id.editText2)) {
            // Both fields are refilled on each pass, so clearing either one alone must disable
            // mix.
            screen.type(R.id.editText1, "ff0000")
            screen.type(R.id.editText2, "0000ff")
            assertEquals("", screen.clear(field))
            assertFalse(screen.findViewById<Button>(R.id.mix).isEnabled)
        }
    }

    @Test
    fun colorPickerShowsThePickedColourAsHexAndCopiesIt() {
        val screen = open(colorpicker::class.java)
        val picker = screen.findViewById<ColorPicker>(R.id.picker)
        picker.color = Color.rgb(0, 0x0a, 0x30)
        idle()
        val hex = screen.shown(R.id.hexcodetext)
        // The expected text comes from the colour the picker reports back, with alpha masked off.
        // For example, 0xFF000A30 becomes "#000a30". Only the leading red byte is pinned, by the
        // check below.
        assertEquals("#%06x".format(picker.color and 0xFFFFFF), hex)
        assertTrue(hex, hex.startsWith("#00"))
        screen.assertCopies(R.id.hexcodetext)
    }

    /** Types [hex] after checking the button's length rule, presses it, then clears the field. */
    private fun convert(screen: Activity, button: Int, hex: String, expected: Map<Int, String>) {
        val enter = screen.findViewById<Button>(button)
        // For "1E90FF" it types "1E90F" (disabled), "1E90FF0" (disabled) and then "1E90FF"
        // (enabled), proving that only exactly six characters are accepted.
        for ((text, enabled) in listOf(hex.dropLast(1) to false, hex + "0" to false, hex to true)) {
            screen.type(R.id.textxyz, text)
            assertEquals(text, enabled, enter.isEnabled)
        }
        enter.performClick()
        for ((id, text) in expected) assertEquals(text, screen.shown(id))
        // parseColor on six digits yields an opaque colour, which the swatch must match exactly.
        assertEquals(Color.parseColor("#$hex"), screen.swatch())
        // An unparsable code must raise the toast and leave every earlier result on screen.
        screen.type(R.id.textxyz, "zzzzzz")
        enter.performClick()
        assertEquals("INVALID HEX CODE", ShadowToast.getTextOfLatestToast())
        for ((id, text) in expected) assertEquals(text, screen.shown(id))
        assertEquals("", screen.clear(R.id.textxyz))
        assertFalse(enter.isEnabled)
    }

    @Test
    fun hexToRgbSplitsTheChannels() = convert(open(hextorgb::class.java), R.id.enter, "1E90FF",
        mapOf(R.id.redtext to "R = 30", R.id.greentext to "G = 144", R.id.bluetext to "B = 255"))

    @Test
    fun hexToHsvGivesDegreesAndPercent() = convert(open(hextohsv::class.java), R.id.enter1, "FF8000",
        mapOf(R.id.htext to "H = 30°", R.id.stext to "S = 100%", R.id.vtext to "V = 100%"))

    @Test
    fun leavingAScreenStopsItsRepeatedChecks() {
        // The randomizer is not listed, and its shown code posts no repeated task.
        for (screen in listOf(mixcolors::class.java, colorpicker::class.java, hextorgb::class.java, hextohsv::class.java)) {
            Robolectric.buildActivity(screen).setup().pause().stop().destroy()
            idle()
            // A zero next-task time means the looper holds nothing, so any check still reposting
            // after destroy would fail here. The screen name in the message identifies which
            // screen failed.
            assertEquals(screen.name, Duration.ZERO, shadowOf(getMainLooper()).nextScheduledTaskTime)
        }
    }

    /** Checks that the randomizer's text is a six-digit hex of the swatch's colour, and returns it. */
    private fun Activity.randomColour(): String {
        val hex = shown(R.id.hexcodetext)
        // The randomizer formats with "%06x", so the text is lowercase and zero-padded.
        assertTrue(hex, hex.matches(Regex("#[0-9a-f]{6}")))
        // parseColor of "#rrggbb" is opaque, matching the randomizer's value OR-ed with black.
        assertEquals(Color.parseColor(hex), swatch())
        return hex
    }

    @Test
    fun randomizerShowsARandomColourAndAnotherOnEachPress() {
        // onCreate already calls randomclicked, so a colour is shown before any press.
        val screen = open(randomizer::class.java)
        val first = screen.randomColour()
        // The press calls randomclicked again, which draws a new value and rewrites both the
        // swatch and the text.
        screen.findViewById<Button>(R.id.random).performClick()
        assertNotEquals(first, screen.randomColour())
    }
}
