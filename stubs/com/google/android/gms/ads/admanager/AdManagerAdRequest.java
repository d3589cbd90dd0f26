// Stand-in for the Google Mobile Ads SDK (see README): an ad request, which carries nothing here.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    public static class Builder {
        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
