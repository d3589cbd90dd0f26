// Stand-in for the Google Mobile Ads SDK (see README): an app open ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class AppOpenAd extends FullScreenAd {
    /**
     * Ignores context and request, which the real SDK's load uses.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AppOpenAdLoadCallback loadCallback) {
        load(adUnitId, AppOpenAd::new, loadCallback);
    }

    public void show(Activity activity) { show(activity, null); }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
