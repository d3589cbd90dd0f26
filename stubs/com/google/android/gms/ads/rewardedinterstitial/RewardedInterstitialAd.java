// Stand-in for the Google Mobile Ads SDK (see README): a rewarded interstitial ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * Rewarded interstitial whose load ignores the context and request, unlike the SDK.
 */
public class RewardedInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        load(adUnitId, RewardedInterstitialAd::new, loadCallback);
    }

    @Override
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) { super.show(activity, rewardListener); }
}
