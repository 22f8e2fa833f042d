/*
 * Tests the ratio screen. Its eight tiles each open a Play Store details page and its close button
 * finishes it. When not yet rated, opening it starts the eventual countdown. An OK result from the
 * countdown shows an ad on the network named in config accrued41, and each showing is counted in
 * the per-day "coming" and "bookshop" counters. The share menu sends the app's own store link.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import static com.obmetra.flag.wallpaper.worldflagdulalwallpaper.testing.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ratiotest {

    /**
     * Prefix of every store link these tests expect; an app id or package name follows it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * setup() creates, starts and resumes the screen, so any logic that runs on opening has
     * already run when this returns.
     */
    private static ratio open() {
        return Robolectric.buildActivity(ratio.class).setup().get();
    }

    @Test
    public void showsTilesThatOpenTheirAppsAndCloses() {
        // rated already, so no ad opens with the screen
        prefs().edit().putLong("aqua", 1).commit();
        ratio screen = open();
        assertEquals("More apps", ((TextView) screen.findViewById(R.id.injuries)).getText().toString());
        // Parallel arrays: heading, tile and caption at the same index belong to one tile, in the
        // same order as titles and apps.
        int[] headings = {R.id.vasu, R.id.berry, R.id.pubs, R.id.endowment, R.id.terre, R.id.landlords, R.id.fucked, R.id.veronica};
        int[] tiles = {R.id.loves, R.id.crossing, R.id.kanishka, R.id.registrant, R.id.winery, R.id.depend, R.id.learned, R.id.roger};
        int[] captions = {R.id.violence, R.id.tidal, R.id.kelkoo, R.id.anuttam, R.id.orleans, R.id.confession, R.id.lest, R.id.available};
        String[] titles = {"Flags of Europe", "Flags of Asia", "Flags of Africa", "Flags of the Americas", "Flags of Oceania",
                "Flag Quiz", "Flag Maps", "National Anthems"};
        String[] apps = {"europe", "asia", "africa", "americas", "oceania", "quiz", "maps", "anthems"};
        for (int i = 0; i < 8; i++) {
            assertEquals(titles[i], ((TextView) screen.findViewById(headings[i])).getText().toString());
            assertEquals("Install", ((TextView) screen.findViewById(captions[i])).getText().toString());
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // click it just made.
            screen.findViewById(tiles[i]).performClick();
            assertEquals(STORE + "com.example.flags." + apps[i], shadowOf(screen).getNextStartedActivity().getDataString());
        }
        // No ad was involved, yet "outlying" is expected to read "gallery" after the tile clicks.
        assertEquals("gallery", prefs().getString("outlying", ""));
        screen.findViewById(R.id.amitbikram).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadsAndShowsAnAdOnEachNetwork() throws Exception {
        for (String network : new String[] {"admob", "facebook", "unity"}) {
            // By switches' field order, 3000 is the interval (it reaches the countdown as
            // "spite"), the seventh field picks the network and the eighth is the placement.
            testing.config("accrued41", "0,3000,5,3,1,5," + network + ",game#gallery-" + network);
            ratio screen = open();
            // The ad is not shown on opening. Instead, eventual is started for a result, and
            // "outlying" reads "waiting" until that result comes back.
            ShadowActivity.IntentForResult countdown = shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull(network, countdown);
            assertEquals(eventual.class.getName(), countdown.intent.getComponent().getClassName());
            assertEquals(3000L, countdown.intent.getLongExtra("spite", 0));
            assertEquals("Ad loading...", countdown.intent.getStringExtra("situ"));
            assertEquals("waiting", prefs().getString("outlying", ""));
            // Handing back RESULT_OK from the countdown is what leads ratio to show the ad, after
            // which "outlying" reads "shown".
            shadowOf(screen).receiveResult(countdown.intent, Activity.RESULT_OK, new Intent());
            assertEquals(network, "shown", prefs().getString("outlying", ""));
        }
        // One opening per network, three in all, so "coming" counts 3 under both the "gallery" tag
        // and "all".
        assertEquals(3, testing.today("coming", "gallery"));
        assertEquals(3, testing.today("coming", "all"));
        // the Unity ad finished
        assertEquals(1, testing.today("bookshop", "gallery"));
        // Only one of the three networks reaches "bookshop", and the "all" total matches that
        // single count.
        assertEquals(1, testing.today("bookshop", "all"));
    }

    @Test
    public void shareSendsTheStoreLink() {
        // With "aqua" set, no countdown intent is queued ahead, so the next started intent is the
        // share one.
        prefs().edit().putLong("aqua", 1).commit();
        ratio screen = open();
        assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.action_share));
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the store prefix followed by the app's own package name.
        assertEquals(STORE + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }
}
