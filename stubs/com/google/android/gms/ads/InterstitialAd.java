package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Play Services' InterstitialAd, which is not served here. No ad is ever
 * loaded, so show() shows nothing.
 */
public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
