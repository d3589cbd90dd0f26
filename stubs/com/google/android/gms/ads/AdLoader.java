// Stand-in for the Google Mobile Ads SDK (see README): loads a banner view for an Ad Manager ad unit.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    /** An Ad Manager ad unit id is a path such as "/6499/example/banner"; any other id can't load. */
    static LoadAdError checkAdUnit(String adUnitId) {
        if (adUnitId.startsWith("/")) return null;
        return new LoadAdError(1, "Invalid ad unit id: " + adUnitId, "com.google.android.gms.ads");
    }

    /**
     * Answers inside this call and uses only adSizes[0]; the real AdLoader fetches the ad over the
     * network and calls its listeners later.
     */
    public void loadAd(AdManagerAdRequest request) {
        LoadAdError error = checkAdUnit(builder.adUnitId);
        if (error != null) {
            builder.adListener.onAdFailedToLoad(error);
            return;
        }
        builder.viewListener.onAdManagerAdViewLoaded(new AdManagerAdView(builder.context, builder.adSizes[0], builder.adListener));
        builder.adListener.onAdImpression();
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private OnAdManagerAdViewLoadedListener viewListener;
        private AdSize[] adSizes;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... adSizes) {
            this.viewListener = listener;
            this.adSizes = adSizes;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }
}
