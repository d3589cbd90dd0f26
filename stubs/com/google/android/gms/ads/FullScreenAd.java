// Stand-in for the Google Mobile Ads SDK (see README): what its full-screen ads share. A shown ad
// reports that it showed, its impression, the reward (rewarded kinds) and, as if the user closed it
// at once, its dismissal; an ad can be shown once.
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Supplier;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static <AdT> void load(String adUnitId, Supplier<AdT> ad, AdLoadCallback<AdT> loadCallback) {
        LoadAdError error = AdLoader.checkAdUnit(adUnitId);
        if (error != null) loadCallback.onAdFailedToLoad(error);
        else loadCallback.onAdLoaded(ad.get());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    /**
     * All callbacks fire before this returns; the real SDK opens its own ad activity and reports
     * dismissal once the user closes it.
     */
    protected void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem() {});
        callback.onAdDismissedFullScreenContent();
    }
}
