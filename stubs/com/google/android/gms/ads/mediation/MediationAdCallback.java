// Stand-in for the Google Mobile Ads SDK (see README): the host's callback for the events that every ad format reports.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
