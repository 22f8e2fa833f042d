/*
 * Tests the eventual screen, which is started with a "spite" duration in milliseconds and a "situ"
 * text. It shows the text and sets "outlying" to "counting" in the shared preferences. Once the
 * duration has passed, it finishes with RESULT_OK and a "done" extra. Without extras it stays open
 * with blank text. Time moves only when the test idles the main looper.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import static com.obmetra.flag.wallpaper.worldflagdulalwallpaper.testing.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class eventualtest {

    /**
     * Reads the first child of the first child of the content view, so it relies on eventual
     * nesting its TextView first inside a ViewGroup.
     */
    private static String shown(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void countsDownThenReturnsOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), eventual.class)
                .putExtra("spite", 3000L).putExtra("situ", "Ad loading...");
        eventual screen = Robolectric.buildActivity(eventual.class, intent).setup().get();
        assertEquals("Ad loading...", shown(screen));
        assertEquals("counting", prefs().getString("outlying", ""));
        // 2900 of the 3000 ms have passed, so the screen must still be open. The next 200 ms
        // brings the total to 3100, past 3000, so it then finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("done"));
    }

    @Test
    public void staysOpenAndBlankWithoutExtras() {
        eventual screen = Robolectric.buildActivity(eventual.class).setup().get();
        // Even a minute of idle time does not finish the screen when no extras were given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("", shown(screen));
        assertFalse(screen.isFinishing());
    }
}
