/*
 * Checks MediationAdapter against exact event sequences: every host callback appends its name to
 * one list, and each test compares that list with the expected order, so both which events arrive
 * and when are checked. JUnit makes a new instance per test, so activity, adapter and log start
 * fresh, and tests that load or show more than once clear the log between steps. The helpers load
 * one format onto a Host bound to the log and return it, so a test can show the ad or read the
 * banner's size.
 */
package com.lorderio;

import static com.lorderio.MediationAdapterExample.serverParameters;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.lorderio.MediationAdapterExample.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {
    /**
     * The expected line for a second show: the SDK's already-shown error, code 1, passed on
     * unchanged.
     */
    private static final String SHOWN_TWICE = "onAdFailedToShow 1 The ad has already been shown. com.google.android.gms.ads";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MediationAdapter adapter = new MediationAdapter();
    private final List<String> log = new ArrayList<>();

    @Test
    public void versionsAreZero() {
        assertEquals("0.0.0", adapter.getVersionInfo().toString());
        assertEquals("0.0.0", adapter.getSDKVersionInfo().toString());
    }

    @Test
    public void initializeSucceeds() {
        adapter.initialize(activity, new Host<>(log::add), new ArrayList<>());
        assertEquals(List.of("onInitializationSucceeded"), log);
    }

    @Test
    public void bannerLoadsMappedSizeAndForwardsEvents() {
        Host<MediationBannerAd, MediationBannerAdCallback> host = loadBanner(new AdSize(400, 300));
        // Of the standard sizes that fit inside 400x300 dp (320x50, 320x100 and 300x250), the
        // expected one is 300x250.
        assertEquals("300x250", sizeOf(host));
        host.ad.getView().performClick();
        // The impression comes from the load itself, reported just after the view is handed over;
        // the click then yields clicked, opened and closed.
        assertEquals(List.of("loaded", "reportAdImpression", "reportAdClicked", "onAdOpened", "onAdClosed"), log);
    }

    @Test
    public void interstitialShowsOnce() {
        Host<MediationInterstitialAd, MediationInterstitialAdCallback> host = new Host<>(log::add);
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, serverParameters("/1/interstitial")), host);
        host.ad.showAd(activity);
        host.ad.showAd(activity);
        // The first show yields opened, impression and closed with no reward; the second yields
        // only the failure, since the ad stays marked as shown.
        assertEquals(List.of("loaded", "onAdOpened", "reportAdImpression", "onAdClosed", SHOWN_TWICE), log);
    }

    @Test
    public void rewardedReportsVideoAroundOpenAndClose() {
        loadRewarded().ad.showAd(activity);
        // FullScreenContentCallback has no video events, so both video entries are expected from
        // the adapter: start before open, complete before close.
        assertEquals(List.of("loaded", "onVideoStart", "onAdOpened", "reportAdImpression", "onUserEarnedReward",
                "onVideoComplete", "onAdClosed"), log);
    }

    @Test
    public void rewardedInterstitialReportsVideoInsideOpenAndClose() {
        loadRewardedInterstitial().ad.showAd(activity);
        // Only the video events move compared with the rewarded case: start now follows open, and
        // complete follows close.
        assertEquals(List.of("loaded", "onAdOpened", "onVideoStart", "reportAdImpression", "onUserEarnedReward",
                "onAdClosed", "onVideoComplete"), log);
    }

    @Test
    public void appOpenShows() {
        Host<MediationAppOpenAd, MediationAppOpenAdCallback> host = new Host<>(log::add);
        adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(activity, serverParameters("/1/app_open")), host);
        host.ad.showAd(activity);
        assertEquals(List.of("loaded", "onAdOpened", "reportAdImpression", "onAdClosed"), log);
    }

    @Test
    public void everyFormatFailsWithoutAnAdUnitId() {
        Bundle missing = new Bundle();
        Bundle empty = new Bundle();
        empty.putString("parameter", "");
        Bundle notJson = new Bundle();
        notJson.putString("parameter", "{ad_unit_id:");
        Bundle noAdUnitId = new Bundle();
        noAdUnitId.putString("parameter", "{\"unit\":\"/1/banner\"}");
        // A missing key, an empty string, text that is not JSON and JSON without ad_unit_id are
        // all expected to fail alike, with code 3 and domain IDZ, before the SDK's ad unit check
        // could run.
        for (Bundle parameters : List.of(missing, empty, notJson, noAdUnitId)) {
            log.clear();
            loadEveryFormat(parameters);
            assertEquals(Collections.nCopies(5, "onFailure 3 empty ad unit id IDZ"), log);
        }
    }

    @Test
    public void everyFormatPassesOnTheNetworksLoadFailure() {
        // "not-a-path" yields an id but lacks the leading slash, so the SDK fails it with code 1;
        // every format is expected to pass that error on as it is.
        loadEveryFormat(serverParameters("not-a-path"));
        assertEquals(Collections.nCopies(5, "onFailure 1 Invalid ad unit id: not-a-path com.google.android.gms.ads"), log);
    }

    @Test
    public void rewardedKindsPassOnAFailedShow() {
        for (Host<MediationRewardedAd, MediationRewardedAdCallback> host : List.of(loadRewarded(), loadRewardedInterstitial())) {
            // The first show uses up the ad, and clearing the log after it leaves only the second
            // show's outcome.
            host.ad.showAd(activity);
            log.clear();
            host.ad.showAd(activity);
            assertEquals(List.of(SHOWN_TWICE), log);
        }
    }

    /**
     * w300dp fixes the full-width case at 300 dp, and xhdpi sets density 2.
     */
    @Test
    @Config(qualifiers = "w300dp-h500dp-xhdpi")
    public void bannerSizes() {
        // Full width at density 2: 600 x 80 px is 300 x 40 dp, too small for a standard size.
        assertEquals("300x40", sizeOf(loadBanner(new AdSize(-1, 40))));
        // 320x50 fits inside 393x55 and 320x100 does not, so 320x50 is expected.
        assertEquals("320x50", sizeOf(loadBanner(new AdSize(393, 55))));
        // No standard size is 250 dp wide or less, and none is as low as 40 dp, so the request
        // itself is expected back.
        assertEquals("250x40", sizeOf(loadBanner(new AdSize(250, 40))));
        log.clear();
        // A width of 0 is expected to fail with code 3 instead of loading.
        loadBanner(new AdSize(0, 50));
        assertEquals(List.of("onFailure 3 AdSize not supported IDZ"), log);
    }

    private Host<MediationBannerAd, MediationBannerAdCallback> loadBanner(AdSize adSize) {
        Host<MediationBannerAd, MediationBannerAdCallback> host = new Host<>(log::add);
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, serverParameters("/1/banner"), adSize), host);
        return host;
    }

    private static String sizeOf(Host<MediationBannerAd, MediationBannerAdCallback> banner) {
        // The cast expects the adapter to hand back the SDK's own AdManagerAdView; AdSize prints
        // as width x height in dp, e.g. 300x250.
        return ((AdManagerAdView) banner.ad.getView()).getAdSize().toString();
    }

    private Host<MediationRewardedAd, MediationRewardedAdCallback> loadRewarded() {
        Host<MediationRewardedAd, MediationRewardedAdCallback> host = new Host<>(log::add);
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("/1/rewarded")), host);
        return host;
    }

    private Host<MediationRewardedAd, MediationRewardedAdCallback> loadRewardedInterstitial() {
        Host<MediationRewardedAd, MediationRewardedAdCallback> host = new Host<>(log::add);
        adapter.loadRewardedInterstitialAd(new MediationRewardedAdConfiguration(activity, serverParameters("/1/rewarded_interstitial")), host);
        return host;
    }

    /**
     * Loads banner, interstitial, rewarded, rewarded interstitial and app open in that order, each
     * with its own Host on the shared log, so five failing loads add exactly five onFailure lines.
     */
    private void loadEveryFormat(Bundle parameters) {
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, parameters, AdSize.BANNER), new Host<>(log::add));
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, parameters), new Host<>(log::add));
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, parameters), new Host<>(log::add));
        adapter.loadRewardedInterstitialAd(new MediationRewardedAdConfiguration(activity, parameters), new Host<>(log::add));
        adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(activity, parameters), new Host<>(log::add));
    }
}
