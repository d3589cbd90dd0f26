// Stand-in for the Google Mobile Ads SDK (see README): an interstitial ad of an Ad Manager ad unit.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManagerInterstitialAd extends InterstitialAd {
    /**
     * Ignores context and request, which the real SDK's load uses.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, InterstitialAdLoadCallback loadCallback) {
        load(adUnitId, AdManagerInterstitialAd::new, loadCallback);
    }
}
