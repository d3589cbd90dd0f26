// Stand-in for the Google Mobile Ads SDK (see README): a banner that an adapter loaded, as the host takes it.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
