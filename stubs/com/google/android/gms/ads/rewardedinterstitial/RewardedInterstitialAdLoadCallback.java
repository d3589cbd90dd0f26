// Stand-in for the Google Mobile Ads SDK (see README): the outcome of a rewarded interstitial ad's load.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Load callback receiving a RewardedInterstitialAd.
 */
public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
