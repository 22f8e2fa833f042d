/*
 * The app's start: before any screen opens, it writes each shipped setting of res/raw/spicy into
 * the private "spicy" preferences that every screen reads. The counters are the program's own
 * state and are left alone.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class spicy extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Properties shipped = new Properties();
        try (InputStream input = getResources().openRawResource(R.raw.spicy)) {
            shipped.load(new InputStreamReader(input, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SharedPreferences.Editor editor = getSharedPreferences("spicy", MODE_PRIVATE).edit();
        for (String key : shipped.stringPropertyNames()) {
            String value = shipped.getProperty(key);
            // "vertices" and "adult" are read with getBoolean
            if (value.equals("true") || value.equals("false")) {
                editor.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                editor.putString(key, value);
            }
        }
        editor.apply();
    }
}
