/*
 * Screen built from the "because" layout with two main buttons, a close button and a rating bar.
 * Their texts and behavior depend on "spicy" preference strings, stored counters and the
 * "deveshwar" JSON config. onCreate picks the message, may hide the second button and bump
 * "utils", and runs smarajit calls gated by accrued31 and accrued32 limits. The "outlying"
 * preference links these steps: click handlers and onDestroy write it, and onResume reads it on
 * each return after the first to either rerun the accrued32 path or finish. The memories button
 * chooses between figured, a "legs" link and opening ratio.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class roller extends Activity {

    /**
     * Counts onResume calls for this instance, so the first resume, which follows onCreate, can be
     * skipped.
     */
    long resumeCount;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    String chrome;
    String recover;
    String migrate;
    String coin;
    String lagoon;
    String egypt;
    String emptyString;
    String give;
    String prefer;
    String vancouver;
    String tractor;
    String shake;
    String priest;
    String dragonball;
    String isles;
    String seniors;
    String kent;
    String lalitkishore;
    String received;
    String duck;
    String remembered;
    String freshman;
    String quorum,hello;
    int speeches;

    conscience savedConfig = new conscience();
    /**
     * Counters cached from preferences; worker holds the "worker" value. aqua and utils are also
     * raised in memory whenever their stored values are raised, so later checks in this instance
     * see the new numbers.
     */
    long utils, carrying, worker, sushrut, leave, ordination, aqua;

    Button memories,kalicharan;
    private InterstitialAd interstitialAd;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;

        preferences = getSharedPreferences("spicy", MODE_PRIVATE);


         freshman = preferences.getString("freshman", "");
         seniors = preferences.getString("seniors", "");
         kent = preferences.getString("kent", "");
         lalitkishore = preferences.getString("lalitkishore", "");
         received = preferences.getString("received", "");
         priest = preferences.getString("priest", "");
         chrome = preferences.getString("chrome", "");
         shake = preferences.getString("shake", "");
         recover = preferences.getString("recover", "");
         egypt = preferences.getString("egypt", "");
         emptyString = "";
         lagoon = preferences.getString("lagoon", "");
         vancouver = preferences.getString("vancouver", "");
         duck = preferences.getString("duck", "");
         migrate = preferences.getString("migrate", "");
         quorum = preferences.getString("quorum", "");
         remembered = preferences.getString("remembered", "");
         tractor = preferences.getString("tractor", "");

         coin = preferences.getString("coin", "");
         prefer = preferences.getString("prefer", "");
         isles = preferences.getString("isles", "");
         hello = preferences.getString("hello", "");
         give = preferences.getString("give", "");
         dragonball = preferences.getString("dragonball", "");
         // Intent flag bits for the legs link, parsed from "speeches" or, if that key is missing,
         // from "give". A non-numeric value makes parseInt throw here.
         speeches = Integer.parseInt(preferences.getString("speeches", give));

        // Resets "outlying" to freshman, a value onResume accepts as a normal return.
        preferences.edit().putString("outlying", freshman).apply();

        // Parsed before the layout is set; only accrued31 from this copy feeds the first smarajit
        // check.
        conscience config = new Gson().fromJson(preferences.getString("deveshwar", emptyString), conscience.class);
        sushrut = preferences.getLong("sushrut", 0);
        leave = preferences.getLong("leave", 0);
        ordination = preferences.getLong("ordination", 0);
        worker = preferences.getLong("worker", 0);
        carrying = preferences.getLong("carrying", 0);
        aqua = preferences.getLong("aqua", 0);
        utils = preferences.getLong("utils", 0);



        setContentView(R.layout.because);

        memories = findViewById(R.id.memories);
        memories.setText(preferences.getString("jayendra", emptyString));

        kalicharan = findViewById(R.id.kalicharan);
        kalicharan.setText(preferences.getString("inning", emptyString));


        // The listeners are inner classes, so they also read this activity's preferences and
        // string fields directly.
        memories.setOnClickListener(new launchOnClick(this));
        kalicharan.setOnClickListener(new gateOnClick(this));
        Button spammers = findViewById(R.id.spammers);
        RatingBar ratingBar = findViewById(R.id.finished);
        // Hidden by default; only the else branch below makes it visible.
        ratingBar.setVisibility(View.GONE);
        spammers.setOnClickListener(new finishOnClick(this));

        if (config.accrued31 == null) {
            config.accrued31 = "";
        }

        smarajit.initPrefs(roller.this);
        switches seniorsSwitches = new switches(config.accrued31);

        boolean first = false;

        // The same five-part test as on the ratio screen, keyed by seniors and accrued31. Its
        // result is kept in first so the smarajit calls can run after the texts are set.
        if (smarajit.getComingCount(roller.this, seniors) < seniorsSwitches.limit && smarajit.getBookshopCount(roller.this, seniors) < seniorsSwitches.threshold &&
                preferences.getLong("aqua", 0) < 1L && preferences.getBoolean("vertices", false) && smarajit.shouldShowAd(roller.this, seniors, seniorsSwitches.startDelay, seniorsSwitches.divisor, seniorsSwitches.expiry)){
            first = true;

        }

        // The "textual" message shows when chrome has a nonzero count, the seniors test passed,
        // aqua is already at least 1, or utils has reached 5. Otherwise the "smallest" message
        // shows together with the rating bar.
        if (smarajit.getComingCount(roller.this, chrome) != 0L || first || aqua >= 1L || utils >= 5L){
            TextView messageView = findViewById(R.id.folding);
            messageView.setText(preferences.getString("textual", emptyString));
        }else {
            TextView messageView = findViewById(R.id.folding);
            messageView.setText(preferences.getString("smallest", emptyString));
            ratingBar.setVisibility(View.VISIBLE);

            // Parsed again so this copy's accrued32 can be checked for null; the later kent check
            // reuses config.
            config = new Gson().fromJson(preferences.getString("deveshwar", emptyString), conscience.class);
            if (config.accrued32 == null) {
                config.accrued32 = "";
            }

            // && binds tighter than ||, so this reads as (A && B && C) || (D && E). For example,
            // with ordination 10, worker 6 and sushrut+leave 2, the second half alone is true,
            // since 16 > 15 and 2 > 1.
            if (((!preferences.getBoolean("vertices", false) || smarajit.getComingCount(roller.this, chrome) == 0L) && (sushrut + leave) > config.admin && config.female.equals(dragonball)) || (ordination + worker) > 15L && (sushrut + leave) > 1L){
                // Hides the second button and re-centers the first in its place, clearing its
                // ALIGN_PARENT_RIGHT rule.
                kalicharan.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)memories.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                memories.setLayoutParams(layoutParams);
                editor = preferences.edit();
                // Read, add one and write back the stored "utils". Once it reaches 5, later
                // launches take the first branch above.
                editor.putLong("utils", preferences.getLong("utils", 0)+1);
                editor.apply();
                preferences = getSharedPreferences("spicy", MODE_PRIVATE);
                // Keeps the in-memory copy equal to the stored value, which launchOnClick compares
                // against 5.
                utils = utils + 1L;

            }

        }
        TextView tunnelView = findViewById(R.id.tunnel);
        tunnelView.setText(preferences.getString("condom", emptyString));

        TextView aryaView = findViewById(R.id.arya);
        aryaView.setText(preferences.getString("archery", emptyString));

        // Held until here so these calls come after all texts are set.
        if (first) {
            smarajit.setAdNetwork(seniorsSwitches.network);
            smarajit.loadInterstitial(seniorsSwitches.placement, roller.this, seniorsSwitches.interval, seniors);
        }
        // config may still be the first parse, made before the else branch, so accrued32 is checked
        // for null again.
        if (config.accrued32 == null) {
            config.accrued32 = "";
        }
        switches kentSwitches = new switches(config.accrued32);
        // Unlike the seniors test, this one does not call shouldShowAd.
        if (smarajit.getComingCount(roller.this, kent) < kentSwitches.limit && smarajit.getBookshopCount(roller.this, kent) < kentSwitches.threshold && preferences.getLong("aqua", 0) < 1L && preferences.getBoolean("vertices", false)) {
            smarajit.setAdNetwork(kentSwitches.network);
            smarajit.preloadInterstitial(kentSwitches.placement, roller.this, kent);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes to smarajit.onActivityResult.
        smarajit.onActivityResult(requestCode,resultCode,data);
    }



    @Override
    protected void onDestroy() {
        // Leaves "outlying" at freshman when the screen is destroyed.
        preferences.edit().putString("outlying", freshman).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean stay = false;
        resumeCount=resumeCount+1;
        // The first resume comes straight after onCreate and is ignored; from the second resume
        // on, the checks run.
        if (resumeCount > 1) {

            if (resumeCount > 1) {
                // The stored "outlying" value decides the return: lalitkishore or freshman always
                // pass, and received passes only when smarajit.adUnitKey equals seniors. Any other
                // value, such as the priest value written before the legs link, leads to finish.
                if (getSharedPreferences("spicy", MODE_PRIVATE).getString("outlying", "").equals(lalitkishore)) {
                    stay = true;
                }else if (getSharedPreferences("spicy", MODE_PRIVATE).getString("outlying", "").equals(received)) {
                    if (smarajit.adUnitKey.equals(seniors)) {
                        stay = true;
                    }
                }else if (getSharedPreferences("spicy", MODE_PRIVATE).getString("outlying", "").equals(freshman)) {
                    stay = true;
                }
            }

            if (stay){
                conscience config = new Gson().fromJson(preferences.getString("deveshwar", emptyString), conscience.class);

                if (config.accrued32 == null) {
                    config.accrued32 = "";
                }

                switches kentSwitches = new switches(config.accrued32);
                if (smarajit.getComingCount(roller.this, kent) < kentSwitches.limit && smarajit.getBookshopCount(roller.this, kent) < kentSwitches.threshold && preferences.getLong("aqua", 0) < 1L && preferences.getBoolean("vertices", false)) {
                    // When isAdReady is true, destroyAds runs and the calls follow only if adTagCached differs
                    // from kent. When it is false, the calls run directly.
                    if (smarajit.isAdReady(roller.this)) {
                        if (!smarajit.adTagCached.equals(kent)) {
                            smarajit.destroyAds(roller.this);
                            smarajit.setAdNetwork(kentSwitches.network);
                            smarajit.preloadInterstitial(kentSwitches.placement, roller.this, kent);
                        }
                    } else {
                        smarajit.setAdNetwork(kentSwitches.network);
                        smarajit.preloadInterstitial(kentSwitches.placement, roller.this, kent);
                    }
                }
            }
            // On both paths "outlying" is reset to freshman, so the next resume counts as normal
            // unless something writes it again.
            if (!stay) {
                preferences.edit().putString("outlying", freshman).apply();
                finish();
            }else {
                preferences.edit().putString("outlying", freshman).apply();
            }
        }
    }

    /**
     * Same lookup as ratio.figured: the coin-prefixed link opens in the egypt package if it can
     * handle it, and otherwise the prefer-prefixed link is used.
     */
    public void figured(Context activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(coin+ packageName));
        final PackageManager manager = activity.getPackageManager();
        List<ResolveInfo> info = manager.queryIntentActivities(intent, 0);
        boolean opened = false;
        for (ResolveInfo re: info) {
            if(re.activityInfo.applicationInfo.packageName.equals(egypt)) {
                opened = true;
                String packageName2 = re.activityInfo.applicationInfo.packageName;
                String activityName = re.activityInfo.name;
                ComponentName comp = new ComponentName(packageName2, activityName);
                intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags (Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                activity.startActivity(intent);
                break;
            }
        }

        if (!opened) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefer+packageName)));
        }
    }


    /**
     * Handler for the memories button. The config is parsed once, when onCreate creates this
     * listener, not on each click.
     */
    class launchOnClick implements View.OnClickListener {

        conscience config;

        final roller sides;
        launchOnClick(roller sides) {
            this.config = new Gson().fromJson(preferences.getString("deveshwar", emptyString), conscience.class);
            this.sides = sides;
        }

        public void onClick(View view) {

    // Three-way choice. With no chrome count, aqua 0 and utils under 5, this app's own link opens
    // through figured and aqua goes up. Otherwise, depending on headers, the legs link opens. If
    // neither applies, ratio opens.
    if (smarajit.getComingCount(sides, chrome) == 0L && sides.aqua < 1L && sides.utils < 5L) {

        try {


            figured(sides, sides.getPackageName());
            sides.editor = sides.preferences.edit();
            // aqua reaches at least 1 after the first successful click, so later clicks and
            // launches skip this branch.
            sides.editor.putLong("aqua", sides.preferences.getLong("aqua", 0) + 1L);
            sides.editor.apply();
            preferences = getSharedPreferences("spicy", MODE_PRIVATE);
            sides.aqua++;


                }catch (ActivityNotFoundException anfe ) {
                sides.finish();
                }
        }else if (((sides.sushrut + sides.leave) % 2L == 0 && this.config.headers.toLowerCase().equals(shake)) || this.config.headers.toLowerCase().equals(recover)){
            Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(isles+ sides.preferences.getString("legs", emptyString)));
            // speeches is added as raw intent flag bits.
            activityIntent.addFlags(speeches);

            try {
                // priest is written before leaving, so onResume finishes this screen on return
                // unless priest equals a value it accepts.
                preferences.edit().putString("outlying", priest).apply();
                sides.startActivity(activityIntent);

            } catch (ActivityNotFoundException anfe ) {
                sides.finish();

            }

        } else {

            // When neither condition holds, the ratio screen opens on top of this one.
            sides.startActivity(new Intent(sides, ratio.class));
        }
    }

    }

    /**
     * Close button handler; it only finishes this activity.
     */
    class finishOnClick implements View.OnClickListener {
        final roller respectful;
        finishOnClick(roller respectful) {
            this.respectful = respectful;
        }

        //finish
        public void onClick(View view) {
            respectful.finish();

        }

    }
    /**
     * Handler for the kalicharan button. It parses the config again on every click and applies the
     * five-part accrued32 test with kent.
     */
    class gateOnClick implements View.OnClickListener {
        final roller respectful;

        gateOnClick(roller respectful) {
            this.respectful = respectful;
        }

        public void onClick(View view) {

            conscience config = new Gson().fromJson(preferences.getString("deveshwar", emptyString), conscience.class);
            if (config.accrued32 == null) {
                config.accrued32 = "";
            }

            switches kentSwitches = new switches(config.accrued32);
            if (smarajit.getComingCount(respectful, kent) < kentSwitches.limit && smarajit.getBookshopCount(respectful, kent) < kentSwitches.threshold && preferences.getLong("aqua", 0) < 1L && preferences.getBoolean("vertices", false) && smarajit.shouldShowAd(respectful, kent, kentSwitches.startDelay, kentSwitches.divisor, kentSwitches.expiry)) {
                // onAdTriggered runs only when the test passes and isAdReady is true, and this path leaves the
                // screen open. Every other outcome closes the screen.
                if (smarajit.isAdReady(respectful)) {
                    smarajit.onAdTriggered(respectful, kentSwitches.interval, kent);
                }else {
                    respectful.finish();
                }
            }else {
                respectful.finish();
            }

        }

    }

}
