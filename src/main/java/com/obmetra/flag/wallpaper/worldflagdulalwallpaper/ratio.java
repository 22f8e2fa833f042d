/*
 * Screen built from the "newton" layout, with every label taken from strings in the "spicy"
 * preferences. Eight image tiles each call figured with a value read from preferences at click
 * time. figured opens a "coin"-prefixed link in the app whose package equals "egypt", and
 * otherwise opens a "prefer"-prefixed link. After the views are wired, it parses the "deveshwar"
 * JSON and calls smarajit.setAdNetwork and loadInterstitial if smarajit's counts and the preference flags allow.
 * The options menu shares a link, and every activity result goes to smarajit.onActivityResult.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class ratio extends Activity {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Preference strings loaded once in onCreate. coin, prefer and egypt feed figured, prefer and
     * parimal feed the share action, and bikram is the key passed to the smarajit checks.
     */
    String golfers;
    String coin;
    String prefer;
    String hello;
    String egypt;
    String bikram;
    String parimal;
    String emptyString,mushrooms,isles;


    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.newton);

        Button closeButton = findViewById(R.id.amitbikram);


        // The amitbikram button only closes this screen, which returns to whichever activity
        // started it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // All keys below come from the same private "spicy" store that roller and eventual use.
        preferences = getSharedPreferences("spicy", MODE_PRIVATE);

         // Shared default, so any missing key gives an empty label or value rather than null.
         emptyString = "";
         golfers = preferences.getString("golfers", emptyString);
         bikram = preferences.getString("bikram", emptyString);
         coin = preferences.getString("coin", emptyString);
         prefer = preferences.getString("prefer", emptyString);
         isles = preferences.getString("isles", emptyString);
         hello = preferences.getString("hello", emptyString);
         egypt = preferences.getString("egypt", emptyString);
         parimal = preferences.getString("parimal", emptyString);
         mushrooms = preferences.getString("mushrooms", emptyString);

        // Writes golfers into "outlying", which roller.onResume reads on return to choose between
        // staying open and finishing.
        preferences.edit().putString("outlying", golfers).apply();
        TextView COMPULSORYACCESSTEXTVIEW = (TextView)findViewById(R.id.injuries);
        COMPULSORYACCESSTEXTVIEW.setText(preferences.getString("toolkit", emptyString));

        TextView MODESTTEXTVIEW = (TextView)findViewById(R.id.vasu);
        MODESTTEXTVIEW.setText(preferences.getString("classics", emptyString));

        ImageView HAULimageView = (ImageView)findViewById(R.id.loves);
        TextView HAULTEXTVIEW = (TextView)findViewById(R.id.violence);
        // Every tile caption reuses the same "canyon" string; only the heading text and the link
        // key differ per tile.
        HAULTEXTVIEW.setText(preferences.getString("canyon", emptyString));
        HAULimageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The link value is read at click time, not in onCreate, so a preference change
                // made while the screen is open is used.
                figured (ratio.this ,preferences.getString("debbie", emptyString));
            }
        });

        TextView FESTIVETEXTVIEW = (TextView)findViewById(R.id.berry);
        FESTIVETEXTVIEW.setText(preferences.getString("javed", emptyString));

        ImageView DISTRACTIONimageView = (ImageView)findViewById(R.id.crossing);
        TextView DISTRACTIONTEXTVIEW = (TextView)findViewById(R.id.tidal);
        DISTRACTIONTEXTVIEW.setText(preferences.getString("canyon", emptyString));
        DISTRACTIONimageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                figured (ratio.this ,preferences.getString("lively", emptyString));
            }
        });

        TextView CREDULOUSTEXTVIEW = (TextView)findViewById(R.id.pubs);
        CREDULOUSTEXTVIEW.setText(preferences.getString("pocket", emptyString));

        ImageView DISTORTIONimageView = (ImageView)findViewById(R.id.kanishka);
        TextView DISTORTIONTEXTVIEW = (TextView)findViewById(R.id.kelkoo);
        DISTORTIONTEXTVIEW.setText(preferences.getString("canyon", emptyString));
        DISTORTIONimageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same pattern as the other tiles: the heading comes from "pocket" and the link
                // from "arrives".
                figured (ratio.this ,preferences.getString("arrives", emptyString));
            }
        });

        TextView STYLETEXTVIEW = (TextView)findViewById(R.id.endowment);
        STYLETEXTVIEW.setText(preferences.getString("novel", emptyString));

        ImageView CONVEYimageView = (ImageView)findViewById(R.id.registrant);
        TextView CONVEYTEXTVIEW = (TextView)findViewById(R.id.anuttam);
        CONVEYTEXTVIEW.setText(preferences.getString("canyon", emptyString));
        CONVEYimageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                figured (ratio.this ,preferences.getString("focal", emptyString));
            }
        });

        TextView BACKGROUNDTEXTVIEW = (TextView)findViewById(R.id.terre);
        BACKGROUNDTEXTVIEW.setText(preferences.getString("maverick", emptyString));

        ImageView CARESSimageView = (ImageView)findViewById(R.id.winery);
        TextView CARESSTEXTVIEW = (TextView)findViewById(R.id.orleans);
        CARESSTEXTVIEW.setText(preferences.getString("canyon", emptyString));
        CARESSimageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                figured (ratio.this ,preferences.getString("teenager", emptyString));
            }
        });

        TextView PROVOCATIONTEXTVIEW = (TextView)findViewById(R.id.landlords);
        PROVOCATIONTEXTVIEW.setText(preferences.getString("rise", emptyString));

        ImageView IMPLICITimageView = (ImageView)findViewById(R.id.depend);
        TextView IMPLICITTEXTVIEW = (TextView)findViewById(R.id.confession);
        IMPLICITTEXTVIEW.setText(preferences.getString("canyon", emptyString));
        IMPLICITimageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tile's link key is separate from its heading key; here they are "citations"
                // and "rise".
                figured (ratio.this ,preferences.getString("citations", emptyString));
            }
        });

        TextView ABANDONTEXTVIEW = (TextView)findViewById(R.id.fucked);
        ABANDONTEXTVIEW.setText(preferences.getString("projector", emptyString));

        ImageView SINGLimageView = (ImageView)findViewById(R.id.learned);
        TextView SINGLTEXTVIEW = (TextView)findViewById(R.id.lest);
        SINGLTEXTVIEW.setText(preferences.getString("canyon", emptyString));
        SINGLimageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                figured (ratio.this ,preferences.getString("readily", emptyString));
            }
        });

        TextView INFINITETEXTVIEW = (TextView)findViewById(R.id.veronica);
        INFINITETEXTVIEW.setText(preferences.getString("thangavel", emptyString));

        ImageView LUSTimageView = (ImageView)findViewById(R.id.roger);
        TextView LUSTTEXTVIEW = (TextView)findViewById(R.id.available);
        LUSTTEXTVIEW.setText(preferences.getString("canyon", emptyString));
        LUSTimageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                figured (ratio.this ,preferences.getString("zahir", emptyString));
            }
        });

        RelativeLayout rl = findViewById(R.id.mainLL);
        // Black background set in code, which overrides any color from the layout.
        rl.setBackgroundColor(Color.BLACK);

        // Gson builds the config from the stored JSON; accrued41 is the only field this screen
        // passes on, to switches.
        conscience config = new Gson().fromJson(preferences.getString("deveshwar", emptyString), conscience.class);

        // A field missing from the JSON stays null, so it is replaced with empty text before
        // switches receives it.
        if (config.accrued41 == null) {
            config.accrued41 = "";
        }

        // initPrefs runs before any of the getComingCount, getBookshopCount or shouldShowAd queries below.
        smarajit.initPrefs(ratio.this);
        switches bikramSwitches = new switches(config.accrued41);

        // All five conditions must hold and are checked left to right with short-circuiting: both
        // bikram counts below the switches limits, "aqua" still below 1, "vertices" true, and
        // shouldShowAd accepting. For example, with limit 3 and a getComingCount of 3, nothing
        // runs. shouldShowAd is called only when the earlier checks pass.
        if (smarajit.getComingCount(ratio.this, bikram) < bikramSwitches.limit && smarajit.getBookshopCount(ratio.this, bikram) < bikramSwitches.threshold &&
                preferences.getLong("aqua", 0) < 1L && preferences.getBoolean("vertices", false) && smarajit.shouldShowAd(ratio.this, bikram, bikramSwitches.startDelay, bikramSwitches.divisor, bikramSwitches.expiry)){
            // setAdNetwork gets the network value before loadInterstitial is called with the placement and interval
            // values and the bikram key.
            smarajit.setAdNetwork(bikramSwitches.network);
            smarajit.loadInterstitial(bikramSwitches.placement, ratio.this, bikramSwitches.interval, bikram);
        }

    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pulastya, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; any other item goes to the default handling.
        if (item.getItemId() == R.id.action_share) {

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            // The shared text is the "prefer" prefix with this app's package name appended, the
            // same prefix figured uses for its fallback link.
            i.putExtra(Intent.EXTRA_TEXT, prefer + getPackageName());
            // The MIME type is the stored "parimal" string.
            i.setType(parimal);
            startActivity(i);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * First tries the coin-prefixed URI, but only through an activity whose package equals egypt.
     * That intent gets NEW_TASK, RESET_TASK_IF_NEEDED and CLEAR_TOP plus an explicit component, so
     * it opens in that app's own task.
     */
    public void figured(Context activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(coin+ packageName));
        final PackageManager manager = activity.getPackageManager();
        // Flags of 0 list every activity that can view the URI, not only those in the default
        // category.
        List<ResolveInfo> info = manager.queryIntentActivities(intent, 0);
        boolean opened = false;
        for (ResolveInfo re: info) {
            // The first match wins and the loop stops, so further activities from the same package
            // are ignored.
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

        // With no matching package, or an empty list, the prefer-prefixed link goes out as a plain
        // implicit intent, and the system picks the handler.
        if (!opened) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefer+packageName)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // Every result, whatever its request code, goes straight to smarajit.onActivityResult.
          smarajit.onActivityResult(requestCode, resultCode, data);
    }
}
