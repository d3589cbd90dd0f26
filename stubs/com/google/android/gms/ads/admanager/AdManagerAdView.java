// Stand-in for the Google Mobile Ads SDK (see README): a loaded banner. A click on it reports the
// click, then that the ad opened and, as if the user came back at once, closed.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends View {
    private final AdSize adSize;

    /**
     * The real view's constructor takes only a Context, not size or listener.
     */
    public AdManagerAdView(Context context, AdSize adSize, AdListener listener) {
        super(context);
        this.adSize = adSize;
        setOnClickListener(v -> {
            listener.onAdClicked();
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }

    public AdSize getAdSize() { return adSize; }
}
