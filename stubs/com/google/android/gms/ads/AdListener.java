/*
 * Stand-in for the AdMob SDK's AdListener: the callbacks an InterstitialAd reports to, empty until
 * a subclass overrides them.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
