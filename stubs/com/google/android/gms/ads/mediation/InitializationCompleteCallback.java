// Stand-in for the Google Mobile Ads SDK (see README): the host's callback for an adapter's initialization.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
