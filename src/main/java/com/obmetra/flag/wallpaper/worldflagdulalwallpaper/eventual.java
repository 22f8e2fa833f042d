/*
 * Full-screen activity that shows one white, centered line of text and, after a set delay, returns
 * RESULT_OK to its caller and closes itself. The text and the delay come from the launching
 * intent's extras. The key put into the result intent comes from the shared "spicy" preferences.
 * On creation it also copies the "lalitkishore" preference into "outlying", the key that
 * roller.onResume reads to decide whether to stay open.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class eventual extends Activity {
    String resultKey = "";
    String message = "";
    /**
     * If this is zero or less, no timer starts, so the screen never returns a result on its own.
     */
    long durationMillis = 0;
    CountDownTimer timer;
    SharedPreferences preferences;
    Bundle extras;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras at all, the text is empty and the delay is 0, so the screen stays blank
        // and open.
        extras = getIntent().getExtras();
        if (extras == null) {
            durationMillis = 0;
            message = "";
        } else {
            durationMillis = extras.getLong("spite");
            message = extras.getString("situ");
        }

        preferences = getSharedPreferences("spicy", MODE_PRIVATE);
         // Name of the extra placed in the result intent; it is empty when the preference is
         // unset.
         resultKey = preferences.getString("regime", "");

        preferences.edit().putString("outlying", preferences.getString("lalitkishore", "")).apply();

        // Must come before setContentView, because window features can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(eventual.this);
        TextView centerTextView = new TextView(eventual.this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        centerTextView.setText(message);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        centerTextView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        layout.addView(centerTextView, textLayoutParams);
        setContentView(layout);

        if (durationMillis > 0) {

            // The interval equals the total, so onTick does no work and only onFinish matters. For
            // example, 3000 gives one result and close after three seconds.
            timer = new CountDownTimer(durationMillis, durationMillis) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent returnIntent = new Intent();
                    // Only the key carries information, since the value is always empty.
                    returnIntent.putExtra(resultKey, "");
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
