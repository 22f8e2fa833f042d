/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads,
 * chosen by matching adNetwork against network names read from the "spicy" preferences. All state
 * is static, so initPrefs must run first (it sets the separator, network names and request code)
 * and setAdNetwork must run before any load. preloadInterstitial fills the "cached" instances that
 * onAdTriggered later shows, while loadInterstitial fills the other set and calls
 * showInterstitialAndLaunch from its load callbacks. Both show routes either call showPendingAd at
 * once or, for a nonzero interval, start eventual and wait for onActivityResult. Per-day counters
 * are kept in the same preferences: "coming" keys when a show is triggered and "bookshop" keys on
 * clicks or finished Unity ads.
 */
package com.obmetra.flag.wallpaper.worldflagdulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class smarajit {

    /**
     * Rebuilt on every AdMob load by either loader, so it only holds the most recent request.
     */
    private static AdRequest adRequest;
    /**
     * AdMob instance of the preload path; onAdTriggered and isAdReady work on this one.
     */
    public static InterstitialAd adMobInterstitialCached;
    /**
     * AdMob instance of the load-and-show path; showPendingAd uses it when showInterstitial is
     * true.
     */
    private static InterstitialAd adMobInterstitial;

    /**
     * adTagCached is the preload tag and adTag the loadInterstitial tag; each is read by its
     * path's click callbacks when they fire, so a later load with another tag redirects their
     * counts. lastAdTag is set by both loaders and adUnitKey by both show routes.
     */
    public static String adUnitKey, adTagCached, lastAdTag, adTag;

    /**
     * Host activity from the last load call, used as the context for toasts in load callbacks.
     */
    private static Context appContext;
    /**
     * Set only in onAdTriggered; showPendingAd uses it for its toasts.
     */
    private static Context applicationContext;
    private static com.facebook.ads.InterstitialAd facebookInterstitialCached;

    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * hostActivity is the activity that last called a loader, and contextActivity the one that
     * last called onAdTriggered; they are compared by local class name, not by instance.
     */
    private static Activity hostActivity, contextActivity;
    /**
     * setAdNetwork lowercases its argument and every match uses the case-sensitive equals, so a
     * network only matches when its stored name is in lowercase.
     */
    private static String adNetwork, unityNetwork, adMobNetwork, facebookNetwork;
    /**
     * The plain pair belongs to loadInterstitial and the Cached pair to preloadInterstitial; each
     * loader clears its own pair before parsing a new id.
     */
    public static String unityGameId = "", unityPlacement = "", unityPlacementCached = "", unityGameIdCached = "";
    private static SharedPreferences prefs;
    /**
     * false after onAdTriggered and true after showInterstitialAndLaunch; showPendingAd uses it to
     * pick the cached or the plain instance.
     */
    private static boolean showInterstitial;
    /**
     * interstitialRequestCode tags the eventual launch so onActivityResult can recognise its
     * result; loadCount counts loader calls and keeps isAdReady false until at least one has run.
     */
    private static int interstitialRequestCode, loadCount;
    private static String errorSuffix;
    /**
     * dateSeparator is stripped from the date string to form the day part of counter keys; it
     * stays null until initPrefs runs, and any key building before then throws.
     */
    private static String emptyString, dateSeparator;
    private static String defaultRequestCode;

    /**
     * Reads the network names and settings once per process. facebookNetwork works as the guard
     * because getString with an empty default never returns null, so later calls do nothing.
     */
    public static void initPrefs(Activity activity) {
        if (facebookNetwork == null) {
            prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("lagoon", emptyString);
            defaultRequestCode = prefs.getString("doughty", emptyString);
            facebookNetwork = prefs.getString("plugs", emptyString);
            adMobNetwork = prefs.getString("keys", emptyString);
            unityNetwork = prefs.getString("equipped", emptyString);
            // Falls back to the "doughty" string when "molded" is absent; if the result is not an
            // integer, NumberFormatException escapes to the caller.
            interstitialRequestCode = Integer.parseInt(prefs.getString("molded", defaultRequestCode));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's "coming" count for key, or 0 if none is stored. The key is "coming" +
     * yyyymmdd + key, taken from java.sql.Date's yyyy-mm-dd text in the default time zone with the
     * dashes removed, so the count resets each local day.
     */
    public static long getComingCount(Activity activity, String key) {
        key = "coming" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + key;
        prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Same day-key scheme as getComingCount, for the "bookshop" counters written by click and
     * finish callbacks.
     */
    public static long getBookshopCount(Activity activity, String key) {
        key = "bookshop" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + key;
        prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    public static void setAdNetwork(String name) {
        adNetwork = name.toLowerCase();
    }

    /**
     * True only when the caller has the same class as the last loading activity, a loader has run,
     * and the preload-path ad of the current network reports loaded. Load-path instances are never
     * checked here.
     */
    public static boolean isAdReady(Activity activity) {
        if (hostActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
        if (hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            try {
                if (loadCount == 0) {
                    return false;
                }
                // A null adNetwork throws here; the catch below turns that into false.
                if (adNetwork.equals(adMobNetwork)) {
                    if (adMobInterstitialCached == null) {
                        return false;
                    }
                    return adMobInterstitialCached.isLoaded();
                } else if (adNetwork.equals(facebookNetwork)) {
                    if (facebookInterstitialCached == null) {
                        return false;
                    }
                    return facebookInterstitialCached.isAdLoaded();
                } else if (adNetwork.equals(unityNetwork)) {
                    // Asking about Unity clears the load-path ids and checks only the placement
                    // stored by preloadInterstitial.
                    unityGameId = "";
                    unityPlacement = "";
                    return UnityAds.isReady(unityPlacementCached);
                } else {
                    // Unknown network: returns false, and when the "adult" flag is set also shows
                    // the "meadow" text.
                    if (prefs.getBoolean("adult", false)) {
                        Toast.makeText(activity, prefs.getString("meadow", emptyString), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } catch (Exception exception) {
                Log.e("separate", exception.getMessage() + errorSuffix);
                if (prefs.getBoolean("adult", false)) {
                    Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Starts loading an ad for later display by onAdTriggered and does not show it. The counter
     * and host fields change before the network check, so even an unknown network makes isAdReady
     * pass its first checks.
     */
    public static void preloadInterstitial(String adUnitId, Activity activity, String tag) {
        prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            appContext = activity;
            adTagCached = tag;
            lastAdTag = tag;
            loadCount++;
            if (adNetwork.equals(adMobNetwork)) {
                // A new instance replaces any earlier cached one on every call, ready or not.
                adMobInterstitialCached = new InterstitialAd(activity);
                adMobInterstitialCached.setAdUnitId(adUnitId);
                adRequest = (new AdRequest.Builder()).build();
                adMobInterstitialCached.setAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("separate", errorCode + errorSuffix);
                        if (prefs.getBoolean("adult", false)) {
                            Toast.makeText(appContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLoaded() {
                    }

                    public void onAdOpened() {
                    }

                    // Counts a click-through twice for today, under adTagCached and under the
                    // "chrome" string; both keys go into one editor and are written by a single
                    // apply.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateKey = (new Date(System.currentTimeMillis())).toString();
                        String key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + adTagCached;
                        editor.putLong(key, 1 + prefs.getLong(key, 0));
                        key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
                        editor.putLong(key, 1 + prefs.getLong(key, 0));
                        editor.apply();
                        // Re-fetches the preferences from the host activity after the write so
                        // later reads use that handle.
                        prefs = hostActivity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                adMobInterstitialCached.loadAd(adRequest);
            } else if (adNetwork.equals(facebookNetwork)) {
                facebookInterstitialCached = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                facebookInterstitialCached.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        Log.e("separate", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("adult", false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLoaded(Ad ad) {
                    }

                    // Facebook's counterpart of onAdLeftApplication: same two "bookshop"
                    // increments.
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateKey = (new Date(System.currentTimeMillis())).toString();
                        String key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + adTagCached;
                        editor.putLong(key, 1 + prefs.getLong(key, 0));
                        key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
                        editor.putLong(key, 1 + prefs.getLong(key, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
                    }

                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitialCached.loadAd();
            } else if (adNetwork.equals(unityNetwork)) {
                // Unity ids come as "gameId#placementId"
                String[] ids = adUnitId.split("#");
                // Cleared first, so a malformed id leaves no stale placement for isAdReady or
                // showPendingAd.
                unityGameIdCached = "";
                unityPlacementCached = "";
                // "g1#p1" gives game "g1" and placement "p1". An id with no '#' or with more than
                // one gives a length other than 2, and nothing is loaded.
                if (ids.length == 2) {
                    unityGameIdCached = ids[0];
                    unityPlacementCached = ids[1];
                    // Initialisation is skipped when the placement is already ready, so no new
                    // listener is set in that case.
                    if (!UnityAds.isReady(unityPlacementCached)) {
                        UnityAds.initialize(hostActivity, unityGameIdCached, new IUnityAdsListener() {
                            public void onUnityAdsReady(String zoneId) {
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("adult", false)) {
                                    Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
                                }
                            }

                            public void onUnityAdsStart(String s) {
                            }

                            // Only COMPLETED and ERROR count, under the preload tag
                            // adTagCached. SKIPPED and other states leave the counters
                            // unchanged.
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState state) {
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateKey = (new Date(System.currentTimeMillis())).toString();
                                    String key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + adTagCached;
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));
                                    key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateKey = (new Date(System.currentTimeMillis())).toString();
                                    String key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + adTagCached;
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));
                                    key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
                                }
                            }
                        }, prefs.getBoolean("adult", false));
                    }
                }
            } else if (prefs.getBoolean("adult", false)) {
                Toast.makeText(appContext, appContext.getSharedPreferences("spicy", Context.MODE_PRIVATE).getString("meadow", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("separate", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("adult", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Counts a request for the tag and tells whether an ad is due for it
    public static Boolean shouldShowAd(Activity activity, String tag, Long start, Long frequency, Long times) {
        prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "tallow" + tag;
        // The stored request count goes up before the decision, so a call that returns false still
        // counts.
        Long requests = 1 + prefs.getLong(key, 0);
        editor.putLong(key, requests);
        editor.apply();
        prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
        // Only read here; no method in this class writes an "easiest" key.
        Long shows = prefs.getLong("easiest" + tag, 0);
        // Example with start 2, frequency 3, times 5: requests 3 gives fq 0 and true, 4 and 5 give
        // false, and 6 gives fq 3 and true. Requests up to start are always false, a frequency of
        // 0 throws ArithmeticException, and a null argument throws on unboxing.
        Long fq = requests - start - 1;
        if (requests > start && fq % frequency == 0 && shows < times) {
            return true;
        }
        return false;
    }

    /**
     * Loads an ad and shows it as soon as it is ready, through showInterstitialAndLaunch: AdMob and
     * Facebook on their load callbacks, Unity on the ready event for this placement.
     */
    public static void loadInterstitial(String adUnitId, Activity activity, Long interval, String tag) {
        prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            appContext = activity;
            adTag = tag;
            lastAdTag = tag;
            // Raised before the network check, as in preloadInterstitial.
            loadCount++;
            if (adNetwork.equals(adMobNetwork)) {
                // Each call replaces the earlier load-path instance, so only the latest one can
                // trigger a show.
                adMobInterstitial = new InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(adUnitId);
                adRequest = (new AdRequest.Builder()).build();
                adMobInterstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        if (adMobInterstitial != null) {
                            // Shows through hostActivity as it stands when the callback fires, not
                            // the activity passed to this call; interval is unboxed here, so a
                            // null interval throws inside the callback.
                            showInterstitialAndLaunch(hostActivity, interval, tag);
                        }
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("adult", false)) {
                            Toast.makeText(appContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdOpened() {
                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateKey = (new Date(System.currentTimeMillis())).toString();
                        // Uses adTag as it stands at click time, which a later loadInterstitial
                        // with another tag can change.
                        String key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + adTag;
                        editor.putLong(key, 1 + prefs.getLong(key, 0));
                        key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
                        editor.putLong(key, 1 + prefs.getLong(key, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (adNetwork.equals(facebookNetwork)) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("adult", false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLoaded(Ad ad) {
                        // Facebook's load callback hands off to the same show routine as AdMob's.
                        if (facebookInterstitial != null) {
                            showInterstitialAndLaunch(hostActivity, interval, tag);
                        }
                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateKey = (new Date(System.currentTimeMillis())).toString();
                        String key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + adTag;
                        editor.putLong(key, 1 + prefs.getLong(key, 0));
                        key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
                        editor.putLong(key, 1 + prefs.getLong(key, 0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
                    }

                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if (adNetwork.equals(unityNetwork)) {
                // Unity ids come as "gameId#placementId"
                String[] ids = adUnitId.split("#");
                // Cleared before parsing, so a malformed id cannot show an old placement.
                unityGameId = "";
                unityPlacement = "";
                if (ids.length == 2) {
                    unityGameId = ids[0];
                    unityPlacement = ids[1];
                    // If the placement is already ready, initialize is skipped, no ready event
                    // arrives and this call shows nothing.
                    if (!UnityAds.isReady(unityPlacement)) {
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            public void onUnityAdsReady(String zoneId) {
                                // The ready event can name any placement of the game, so only this
                                // call's placement triggers a show; unityPlacement is read when
                                // the event fires.
                                if (zoneId.equals(unityPlacement)) {
                                    showInterstitialAndLaunch(hostActivity, interval, tag);
                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("adult", false)) {
                                    Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
                                }
                            }

                            public void onUnityAdsStart(String s) {
                            }

                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState state) {
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateKey = (new Date(System.currentTimeMillis())).toString();
                                    String key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + adTag;
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));
                                    key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateKey = (new Date(System.currentTimeMillis())).toString();
                                    String key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + adTag;
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));
                                    key = "bookshop" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
                                }
                            }
                        }, prefs.getBoolean("adult", false));
                    }
                } else if (prefs.getBoolean("adult", false)) {
                    Toast.makeText(appContext, prefs.getString("meadow", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("adult", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a preloaded ad, and only when the caller has the same class as the activity that
     * preloaded it. It counts the request under today's "coming" keys for tag and for "chrome",
     * then shows now or after eventual returns.
     */
    public static void onAdTriggered(Activity activity, long adInterval, String tag) {
        prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
        // Set before anything else so showPendingAd will use the preload-path instances.
        showInterstitial = false;
        try {
            contextActivity = activity;
            applicationContext = activity.getApplicationContext();
            // Throws if no loader has run, since hostActivity is then null; the catch logs it.
            if (hostActivity.getLocalClassName().equals(contextActivity.getLocalClassName())) {
                adUnitKey = tag;
                SharedPreferences.Editor editor = prefs.edit();
                String dateKey = (new Date(System.currentTimeMillis())).toString();
                String key = "coming" + dateKey.replace(dateSeparator, emptyString) + tag;
                editor.putLong(key, 1 + prefs.getLong(key, 0));
                key = "coming" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
                editor.putLong(key, 1 + prefs.getLong(key, 0));
                editor.apply();
                prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
                // A nonzero interval starts eventual with the interval as "spite" and the stored
                // "situ" string; the ad is shown only if that activity returns RESULT_OK to
                // onActivityResult.
                if (adInterval != 0) {
                    Intent i = new Intent(applicationContext, eventual.class);
                    i.putExtra("spite", adInterval);
                    i.putExtra("situ", prefs.getString("situ", emptyString));
                    contextActivity.startActivityForResult(i, interstitialRequestCode);
                } else {
                    showPendingAd();
                }
            } else if (prefs.getBoolean("adult", false)) {
                Toast.makeText(applicationContext, prefs.getString("harbor", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("separate", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("adult", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counterpart of onAdTriggered for ads from loadInterstitial. It is called from the load
     * callbacks, so it has no same-activity check.
     */
    public static void showInterstitialAndLaunch(Activity activity, long adInterval, String tag) {
        prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
        // Selects the load-path instances in showPendingAd.
        showInterstitial = true;
        try {
            adUnitKey = tag;
            SharedPreferences.Editor editor = prefs.edit();
            String dateKey = (new Date(System.currentTimeMillis())).toString();
            String key = "coming" + dateKey.replace(dateSeparator, emptyString) + tag;
            editor.putLong(key, 1 + prefs.getLong(key, 0));
            key = "coming" + dateKey.replace(dateSeparator, emptyString) + prefs.getString("chrome", emptyString);
            editor.putLong(key, 1 + prefs.getLong(key, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("spicy", Context.MODE_PRIVATE);
            if (adInterval != 0) {
                // Copies "orchard" into "outlying" before eventual starts; showPendingAd later
                // overwrites it with "received".
                prefs.edit().putString("outlying", prefs.getString("orchard", emptyString)).apply();
                Intent i = new Intent(appContext, eventual.class);
                i.putExtra("spite", adInterval);
                i.putExtra("situ", prefs.getString("situ", emptyString));
                // Launched from hostActivity, so its result comes back to whatever activity last
                // called a loader.
                hostActivity.startActivityForResult(i, interstitialRequestCode);
            } else {
                showPendingAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("adult", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * For AdMob the references are only dropped; for Facebook both instances are destroyed, though
     * the fields keep them; for Unity nothing is done. Nothing happens when no network is set.
     */
    public static void destroyAds(final Activity activity) {
        try {
            if (adNetwork != null) {
                if (adNetwork.equals(adMobNetwork)) {
                    if (adMobInterstitialCached != null) {
                        adMobInterstitialCached = null;
                    }
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                } else if (adNetwork.equals(facebookNetwork)) {
                    if (facebookInterstitialCached != null) {
                        facebookInterstitialCached.destroy();
                    }
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                } else if (adNetwork.equals(unityNetwork)) {
                } else {
                    if (prefs.getBoolean("adult", false)) {
                        Toast.makeText(activity, prefs.getString("meadow", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("separate", e.getMessage());
            if (prefs.getBoolean("adult", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only RESULT_OK with the request code read in initPrefs leads to a show; a cancelled or
     * unmatched result leaves the ad unshown.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == interstitialRequestCode && resultCode == Activity.RESULT_OK) {
            showPendingAd();
        }
    }

    /**
     * Shows whichever instance showInterstitial selects, using the state left by the last load and
     * trigger calls. Before each show it stores the "received" string under "outlying".
     */
    static void showPendingAd() {
        try {
            String address = prefs.getString("received", emptyString);
            if (adNetwork.equals(adMobNetwork)) {
                if (showInterstitial) {
                    // A null instance makes this a silent no-op; nothing is written or shown.
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("outlying", address).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    if (adMobInterstitialCached != null) {
                        prefs.edit().putString("outlying", address).apply();
                        adMobInterstitialCached.show();
                    }
                }
            } else if (adNetwork.equals(facebookNetwork)) {
                if (showInterstitial) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("outlying", address).apply();
                        facebookInterstitial.show();
                    }
                } else {
                    if (facebookInterstitialCached != null) {
                        prefs.edit().putString("outlying", address).apply();
                        facebookInterstitialCached.show();
                    }
                }
            } else if (adNetwork.equals(unityNetwork)) {
                if (showInterstitial) {
                    prefs.edit().putString("outlying", address).apply();
                    // Unlike the other networks there is no null or readiness check: the placement
                    // is handed straight to the SDK.
                    UnityAds.show(hostActivity, unityPlacement);
                } else {
                    prefs.edit().putString("outlying", address).apply();
                    UnityAds.show(hostActivity, unityPlacementCached);
                }
            } else if (prefs.getBoolean("adult", false)) {
                // applicationContext is only set by onAdTriggered, so this toast depends on that
                // call having run.
                Toast.makeText(applicationContext, prefs.getString("meadow", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("separate", e.getMessage());
            if (prefs.getBoolean("adult", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
