/*
 * Runs the adapter once through every entry point a mediation host calls, under Robolectric so
 * that Activity, View and Bundle work on the JVM. Each call gets its own Host, which serves as
 * both load callback and event callback, so a load's outcome and that ad's later events print
 * under one format label. Every format follows the same order: a configuration whose server
 * parameters hold a JSON ad unit id, then the load, then a show or click only if Host.onSuccess
 * stored an ad. MediationAdapterTest reuses Host and serverParameters.
 */
package com.lorderio;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Plays the Google Mobile Ads SDK's part, on the stand-in SDK in stubs/: initializes the adapter,
 * loads one ad of each format, shows each full-screen ad and clicks the banner, printing each
 * outcome and event. Start it with: mvn -q test -Dtest=MediationAdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class MediationAdapterExample {
    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so the show calls below
        // receive a live Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationAdapter adapter = new MediationAdapter();
        System.out.println("adapter version " + adapter.getVersionInfo() + ", SDK version " + adapter.getSDKVersionInfo());
        // This Host's type arguments play no part, since initialization only reaches
        // onInitializationSucceeded or onInitializationFailed; the list of mediation
        // configurations is passed empty.
        adapter.initialize(activity, new Host<>(printer("initialize")), new ArrayList<>());

        Host<MediationBannerAd, MediationBannerAdCallback> banner = new Host<>(printer("banner"));
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, serverParameters("/6499/example/banner"), AdSize.BANNER), banner);
        // ad is read as soon as the load returns, so each of these steps counts on the load
        // answering within the call; a failure, or an answer that came later, leaves ad null and
        // the click or show is skipped.
        if (banner.ad != null) banner.ad.getView().performClick();

        Host<MediationInterstitialAd, MediationInterstitialAdCallback> interstitial = new Host<>(printer("interstitial"));
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, serverParameters("/6499/example/interstitial")), interstitial);
        if (interstitial.ad != null) interstitial.ad.showAd(activity);

        Host<MediationRewardedAd, MediationRewardedAdCallback> rewarded = new Host<>(printer("rewarded"));
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("/6499/example/rewarded")), rewarded);
        if (rewarded.ad != null) rewarded.ad.showAd(activity);

        // A rewarded interstitial uses the same configuration, ad and callback types as a rewarded
        // ad; only the adapter entry point differs.
        Host<MediationRewardedAd, MediationRewardedAdCallback> rewardedInterstitial = new Host<>(printer("rewarded interstitial"));
        adapter.loadRewardedInterstitialAd(new MediationRewardedAdConfiguration(activity, serverParameters("/6499/example/rewarded_interstitial")), rewardedInterstitial);
        if (rewardedInterstitial.ad != null) rewardedInterstitial.ad.showAd(activity);

        Host<MediationAppOpenAd, MediationAppOpenAdCallback> appOpen = new Host<>(printer("app open"));
        adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(activity, serverParameters("/6499/example/app_open")), appOpen);
        if (appOpen.ad != null) appOpen.ad.showAd(activity);
    }

    /**
     * Labels each line with the format, e.g. printer("banner") turns "loaded" into "banner:
     * loaded".
     */
    static Consumer<String> printer(String format) {
        return line -> System.out.println(format + ": " + line);
    }

    static Bundle serverParameters(String adUnitId) {
        Bundle bundle = new Bundle();
        // Wraps the id in a one-field JSON object under the key "parameter":
        // "/6499/example/banner" becomes {"ad_unit_id":"/6499/example/banner"}. The id goes in
        // unescaped, so it must hold no quote or backslash for the value to stay JSON.
        bundle.putString("parameter", "{\"ad_unit_id\":\"" + adUnitId + "\"}");
        return bundle;
    }

    /** The host's side of one initialization or load: keeps the loaded ad and tells each outcome and event by name. */
    static class Host<A, C> implements InitializationCompleteCallback, MediationAdLoadCallback<A, C>, MediationBannerAdCallback,
            MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationAppOpenAdCallback {
        final Consumer<String> out;
        /**
         * Null until onSuccess runs; callers check it before showing or clicking.
         */
        A ad;

        Host(Consumer<String> out) { this.out = out; }

        @Override public void onInitializationSucceeded() { out.accept("onInitializationSucceeded"); }
        @Override public void onInitializationFailed(String error) { out.accept("onInitializationFailed " + error); }

        /**
         * Stores the ad and returns this Host as the ad's event callback, so that ad's later
         * events reach the same output as "loaded". The unchecked cast cannot fail at run time
         * because C is erased, and Host implements each of the four event callback interfaces used
         * as C here.
         */
        @Override
        @SuppressWarnings("unchecked")
        public C onSuccess(A ad) {
            this.ad = ad;
            out.accept("loaded");
            return (C) this;
        }

        @Override public void onFailure(AdError adError) { out.accept("onFailure " + describe(adError)); }
        @Override public void onAdFailedToShow(AdError adError) { out.accept("onAdFailedToShow " + describe(adError)); }
        @Override public void reportAdClicked() { out.accept("reportAdClicked"); }
        @Override public void reportAdImpression() { out.accept("reportAdImpression"); }
        @Override public void onAdOpened() { out.accept("onAdOpened"); }
        @Override public void onAdClosed() { out.accept("onAdClosed"); }
        @Override public void onUserEarnedReward() { out.accept("onUserEarnedReward"); }
        @Override public void onVideoStart() { out.accept("onVideoStart"); }
        @Override public void onVideoComplete() { out.accept("onVideoComplete"); }

        /**
         * Joins code, message and domain with spaces: AdError(1, "The ad has already been shown.",
         * "com.google.android.gms.ads") gives "1 The ad has already been shown.
         * com.google.android.gms.ads".
         */
        static String describe(AdError adError) {
            return adError.getCode() + " " + adError.getMessage() + " " + adError.getDomain();
        }
    }
}
