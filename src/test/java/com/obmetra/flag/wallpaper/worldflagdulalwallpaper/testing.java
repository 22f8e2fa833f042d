package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: the "spicy" preferences that the app itself filled at start, a config line
 * swapped into "deveshwar", and today's per-day counter keys.
 */
class testing {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spicy", Context.MODE_PRIVATE);
    }

    /** Replaces one of accrued31, accrued32 and accrued41 in the shipped config. */
    static void config(String field, String line) throws Exception {
        conscience config = new Gson().fromJson(prefs().getString("deveshwar", ""), conscience.class);
        conscience.class.getField(field).set(config, line);
        prefs().edit().putString("deveshwar", new Gson().toJson(config)).commit();
    }

    /** Today as yyyymmdd, the middle of smarajit's per-day counter keys. */
    static String day() {
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    /** A per-day counter as smarajit keys it: prefix, today, tag. */
    static long today(String prefix, String tag) {
        return prefs().getLong(prefix + day() + tag, 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
