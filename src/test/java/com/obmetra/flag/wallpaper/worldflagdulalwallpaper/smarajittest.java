/*
 * Tests smarajit's schedule for whether an ad is due, and its per-day counters read back from the
 * "spicy" preferences, using a bare Activity.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import static com.obmetra.flag.wallpaper.worldflagdulalwallpaper.testing.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class smarajittest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void shouldShowAdAfterStartEveryFrequencyWhileTimesRemain() {
        // Six calls with 1, 2 and 5 alternate, starting with false. Every call bumps "tallow" +
        // "rule", so the count ends at 6.
        boolean[] due = new boolean[6];
        for (int i = 0; i < due.length; i++) {
            due[i] = smarajit.shouldShowAd(activity, "rule", 1L, 2L, 5L);
        }
        assertArrayEquals(new boolean[] {false, true, false, true, false, true}, due);
        assertEquals(6, prefs().getLong("tallowrule", 0));
        // With 0, 1 and 0, the very first call already returns false.
        assertFalse(smarajit.shouldShowAd(activity, "never", 0L, 1L, 0L));
    }

    @Test
    public void countsAreTodaysOnly() {
        smarajit.initPrefs(activity);
        String day = testing.day();
        // Keys are prefix + yyyymmdd + tag. The 20000101 keys belong to another day and don't
        // count, so "other" reads 0 although its old key holds 7.
        prefs().edit().putLong("coming" + day + "tag", 2).putLong("bookshop" + day + "tag", 1)
                .putLong("coming20000101tag", 7).putLong("bookshop20000101other", 7).commit();
        assertEquals(2, smarajit.getComingCount(activity, "tag"));
        assertEquals(1, smarajit.getBookshopCount(activity, "tag"));
        assertEquals(0, smarajit.getBookshopCount(activity, "other"));
    }
}
