/*
 * Tests roller, the launcher screen. It checks roller's texts and visibilities as the
 * "ordination", "sushrut" and "aqua" counters change, and the memories button's path from the
 * store page to a market search and on to ratio. It checks the kalicharan exit ad going through
 * the eventual countdown on each network, or a plain finish when no ad can show. It also checks
 * what resuming does for each pair of "outlying" and smarajit.adUnitKey. smarajit's static fields
 * persist across launches within the process, so some tests set them directly.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import static com.obmetra.flag.wallpaper.worldflagdulalwallpaper.testing.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class rollertest {

    /**
     * The app's package name, which ends the store links checked below.
     */
    private static final String PACKAGE = "com.obmetra.flag.wallpaper.worldflagdulalwallpaper";

    /** Launches the manifest's launcher activity the way the system does. */
    private ActivityController<roller> launch() {
        // Asks the package manager for the launch intent, so the test fails unless the manifest
        // makes roller the launcher.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(roller.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(roller.class, intent).setup();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void start() {
        roller screen = launch().get();
        // The ids are read in the order that the assertions below index as shown[0] to shown[4].
        String[] shown = {text(screen, R.id.tunnel), text(screen, R.id.folding), text(screen, R.id.arya),
                text(screen, R.id.memories), text(screen, R.id.kalicharan)};
        System.out.println("roller shows: " + String.join(" | ", shown));
        assertEquals("Flag Wallpaper", shown[0]);
        assertEquals("Do you like the app? Please rate it.", shown[1]);
        assertEquals("Set two flags as your wallpaper.", shown[2]);
        assertEquals("Rate us", shown[3]);
        assertEquals("Exit", shown[4]);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.finished).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.kalicharan).getVisibility());
    }

    @Test
    public void startByCounters() {
        // many opens and visits: kalicharan hides, memories moves to the center and utils counts
        prefs().edit().putLong("ordination", 16).putLong("sushrut", 2).commit();
        // Both counters are written before launch because roller reads them while it is set up.
        roller screen = launch().get();
        assertEquals(View.GONE, screen.findViewById(R.id.kalicharan).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.memories).getLayoutParams()).getRules();
        // RelativeLayout stores a cleared rule as 0 and a set one as -1 (RelativeLayout.TRUE), so
        // memories lost right alignment and gained centering.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(-1, rules[RelativeLayout.CENTER_IN_PARENT]);
        // This launch raises "utils" from 0 to 1.
        assertEquals(1, prefs().getLong("utils", 0));

        // already rated: the thank-you message, no rating bar
        prefs().edit().putLong("aqua", 1).commit();
        // "ordination" 16 and "sushrut" 2 are still stored, yet with "aqua" at 1 kalicharan shows
        // again.
        screen = launch().get();
        assertEquals("Thank you for using the app!", text(screen, R.id.folding));
        assertEquals(View.GONE, screen.findViewById(R.id.finished).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.kalicharan).getVisibility());
    }

    @Test
    public void memoriesOpensStorePageThenLegsLinkThenRatio() {
        roller screen = launch().get();
        // The first click opens the web store page and stores "aqua" as 1.
        screen.findViewById(R.id.memories).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, page.getDataString());
        assertEquals(1, prefs().getLong("aqua", 0));

        // With "aqua" now 1, the same button opens the market search instead and sets "outlying"
        // to "away".
        screen.findViewById(R.id.memories).performClick();
        Intent legs = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://search?q=flag wallpaper", legs.getDataString());
        // Exact equality means FLAG_ACTIVITY_NEW_TASK is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, legs.getFlags());
        assertEquals("away", prefs().getString("outlying", ""));

        // With "sushrut" at 1 on launch, memories opens ratio, even though "aqua" is still 1.
        prefs().edit().putLong("sushrut", 1).commit();
        screen = launch().get();
        screen.findViewById(R.id.memories).performClick();
        assertEquals(ratio.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void figuredOpensTheStoreAppWhenPresent() {
        // Registers an activity that resolves the market details intent. When one is found,
        // memories targets that component explicitly with three task flags instead of using the
        // web link.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "store.Details";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, store);

        roller screen = launch().get();
        screen.findViewById(R.id.memories).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "store.Details"), page.getComponent());
        assertEquals("market://details?id=" + PACKAGE, page.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP, page.getFlags());
    }

    @Test
    public void kalicharanTriggersThePreloadedAdOnEachNetwork() throws Exception {
        // An empty accrued31 means no ad comes with the start, so the only countdown queued is
        // kalicharan's.
        testing.config("accrued31", "");
        for (String network : new String[] {"admob", "facebook", "unity"}) {
            // accrued32 configures the exit ad; each pass switches it to the next network.
            testing.config("accrued32", "0,3000,5,3,1,5," + network + ",game#exit-" + network);
            roller screen = launch().get();
            screen.findViewById(R.id.kalicharan).performClick();
            ShadowActivity.IntentForResult countdown = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(eventual.class.getName(), countdown.intent.getComponent().getClassName());
            assertEquals(3000L, countdown.intent.getLongExtra("spite", 0));
            // roller starts this countdown under request code 1001, and the result comes back
            // under the same code.
            assertEquals(1001, countdown.requestCode);
            shadowOf(screen).receiveResult(countdown.intent, Activity.RESULT_OK, new Intent());
            assertEquals(network, "shown", prefs().getString("outlying", ""));
            // After the exit ad is shown the screen stays open; it does not finish.
            assertFalse(screen.isFinishing());
        }
        // Three passes, so "coming" reads 3 both under the "exit" tag and under "all".
        assertEquals(3, testing.today("coming", "exit"));
        assertEquals(3, testing.today("coming", "all"));
        // the Unity ad finished
        assertEquals(1, testing.today("bookshop", "exit"));
    }

    @Test
    public void kalicharanClosesWithoutAnAd() throws Exception {
        // With "vertices" false, kalicharan finishes the screen at once.
        prefs().edit().putBoolean("vertices", false).commit();
        roller screen = launch().get();
        screen.findViewById(R.id.kalicharan).performClick();
        assertTrue(screen.isFinishing());

        // an unknown network name: the gate passes but no ad is ever ready; with debug toasts on
        // and no ad triggered yet in this process
        java.lang.reflect.Field triggered = smarajit.class.getDeclaredField("applicationContext");
        triggered.setAccessible(true);
        triggered.set(null, null);
        prefs().edit().putBoolean("vertices", true).putBoolean("adult", true).commit();
        // With the network "othernet", the click still finishes. No countdown is started, and
        // "coming" for "exit" stays 0.
        testing.config("accrued32", "0,3000,5,3,1,5,othernet,x");
        screen = launch().get();
        screen.findViewById(R.id.kalicharan).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(0, testing.today("coming", "exit"));
    }

    @Test
    public void spammersCloses() {
        roller screen = launch().get();
        // spammers finishes the screen as well.
        screen.findViewById(R.id.spammers).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returnStaysOrFinishesByOutlying() throws Exception {
        // no start ad, whose countdown would set "outlying" itself
        testing.config("accrued31", "");
        // Each case holds the "outlying" value, smarajit.adUnitKey, and whether resuming finishes.
        // Only "away" with "start", and "shown" with "exit", finish.
        Object[][] cases = {{"fresh", "start", false}, {"counting", "start", false}, {"away", "start", true},
                {"shown", "start", false}, {"shown", "exit", true}};
        for (Object[] c : cases) {
            ActivityController<roller> controller = launch();
            prefs().edit().putString("outlying", (String) c[0]).commit();
            smarajit.adUnitKey = (String) c[1];
            // Pausing and resuming runs roller's resume check again without a new launch.
            controller.pause().resume();
            assertEquals(c[0] + " " + c[1], c[2], controller.get().isFinishing());
            // Whatever the case, the resume check leaves "outlying" at "fresh".
            assertEquals("fresh", prefs().getString("outlying", ""));
        }

        // staying with a ready ad of another tag: it is dropped and the kent ad preloaded again
        ActivityController<roller> controller = launch();
        // Fakes a ready ad tagged "gallery". After resume the cached tag is "exit", and the new ad
        // is ready only once the main looper has run the posted load.
        smarajit.adTagCached = "gallery";
        controller.pause().resume();
        assertEquals("exit", smarajit.adTagCached);
        testing.idle();
        assertTrue(smarajit.isAdReady(controller.get()));
    }
}
