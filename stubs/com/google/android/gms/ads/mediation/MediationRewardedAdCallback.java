// Stand-in for the Google Mobile Ads SDK (see README): the host's callback for a rewarded ad's events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError adError);

    void onUserEarnedReward();

    void onVideoStart();

    void onVideoComplete();
}
