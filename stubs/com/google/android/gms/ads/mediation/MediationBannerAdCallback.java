// Stand-in for the Google Mobile Ads SDK (see README): the host's callback for a banner's events.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
}
