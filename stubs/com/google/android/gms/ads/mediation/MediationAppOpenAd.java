// Stand-in for the Google Mobile Ads SDK (see README): a full-screen ad that an adapter loaded, as the host shows it.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationAppOpenAd {
    void showAd(Context context);
}
