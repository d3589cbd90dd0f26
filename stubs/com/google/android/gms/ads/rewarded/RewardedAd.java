// Stand-in for the Google Mobile Ads SDK (see README): a rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class RewardedAd extends FullScreenAd {
    /**
     * Ignores context and request, which the real SDK's load uses.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, RewardedAdLoadCallback loadCallback) {
        load(adUnitId, RewardedAd::new, loadCallback);
    }

    @Override
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) { super.show(activity, rewardListener); }
}
