// Stand-in for the Google Mobile Ads SDK (see README): a loaded interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
    public void show(Activity activity) { show(activity, null); }
}
