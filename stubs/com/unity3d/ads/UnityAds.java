/*
 * Stand-in for the Unity Ads SDK's UnityAds (no ad network here): initialize keeps the listener and
 * makes the placement last asked about with isReady ready, reporting it on the main looper; show
 * reports start, then finish with COMPLETED.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { }

    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;
    private static String askedPlacement = "";

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityListener, boolean testMode) {
        listener = unityListener;
        final String placement = askedPlacement;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ready.add(placement);
                listener.onUnityAdsReady(placement);
            }
        });
    }

    public static boolean isReady(String placementId) {
        askedPlacement = placementId;
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (ready.contains(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
