/*
 * Implements a Google Mobile Ads mediation adapter that loads banner, interstitial, rewarded,
 * rewarded interstitial and app open ads through the Google Mobile Ads SDK with Ad Manager
 * requests, and passes their results and events back to the mediation layer. Each load method
 * reads an ad unit id from the JSON in the server parameters through getServerParams and fails at
 * once with error code 3 when that id is empty. Otherwise it starts an asynchronous load. On
 * success it stores the callback returned by onSuccess in the field for that format, and the SDK
 * listeners later read that field to forward clicks, impressions, opens, closes and rewards. One
 * field per format means a second load of the same format on this instance replaces the earlier
 * callback. Exceptions thrown while a load is being started are swallowed, and the load callback
 * is not told about them.
 */
package com.lorderio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.List;

import org.json.JSONObject;

public class MediationAdapter extends Adapter {
    //region callback
    private MediationRewardedAdCallback rewardedListener;
    /**
     * Kept apart from rewardedListener so a rewarded ad and a rewarded interstitial loaded on the
     * same instance don't overwrite each other's callback.
     */
    private MediationRewardedAdCallback rewardedInterstitialListener;
    private MediationInterstitialAdCallback interstitialListener;
    /**
     * Assigned inside the banner view handler when the load succeeds; until then the AdListener's
     * null checks drop banner events.
     */
    private MediationBannerAdCallback mediationBannerAdCallback;
    /**
     * Assigned in onAdLoaded for app open ads and read by their content callback; it stays null
     * until the first app open load succeeds.
     */
    private MediationAppOpenAdCallback appOpenAdListener;
    //endregion

    @Override
    public VersionInfo getVersionInfo() {
        // Reports the adapter version as 0.0.0; getSDKVersionInfo below reports the same value.
        return new VersionInfo(0, 0, 0);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(0, 0, 0);
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        try{
            // No setup is done: success is reported at once, and the context and configuration
            // list are ignored. The catch only runs if onInitializationSucceeded itself throws,
            // and then failure is reported with a fixed message.
            initializationCompleteCallback.onInitializationSucceeded();
        }catch (Throwable t) {
            initializationCompleteCallback.onInitializationFailed("Init failed");
        }
    }

    //region banner ads
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationBannerAdLoadCallback) {
        try {
            Context context = mediationBannerAdConfiguration.getContext();
            // getServerParams never returns null. A missing, empty or malformed "parameter" value
            // gives an empty id, and the check below turns that into error code 3.
            String adUnitId = getServerParams(mediationBannerAdConfiguration.getServerParameters()).getAdUnitId();
            if (adUnitId.isEmpty()) {
                mediationBannerAdLoadCallback.onFailure(new AdError(3, "empty ad unit id", "IDZ"));
                return;
            }
            int width = 0;
            int height = 0;
            AdSize adSize = mediationBannerAdConfiguration.getAdSize();
            // A size with positive dp dimensions is used as given, so 320x50 passes through
            // unchanged. Other sizes report zero or negative here and take the pixel path.
            if (adSize.getWidth() > 0 && adSize.getHeight() > 0) {
                width = adSize.getWidth();
                height = adSize.getHeight();
            } else {
                // Fluid/adaptive sizes: convert pixel size back to dp
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
                // If the pixel size isn't positive either, no usable size exists, so fail with
                // code 3 before dividing by density.
                if (width <= 0 || height <= 0) {
                    mediationBannerAdLoadCallback.onFailure(new AdError(3, "AdSize not supported", "IDZ"));
                    return;
                }
                float density = context.getResources().getDisplayMetrics().density;
                if (density > 0) {
                    // density is a float, so this is float division. Rounding up keeps the dp size
                    // from falling below the pixel area: 1080 px at density 2.75 is 392.7, giving
                    // 393 dp.
                    width = (int) Math.ceil(width / density);
                    height = (int) Math.ceil(height / density);
                } else {
                    mediationBannerAdLoadCallback.onFailure(new AdError(3, "AdSize not supported", "IDZ"));
                    return;
                }
            }
            // The request is built empty, so no targeting or extras from the mediation
            // configuration reach the load.
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
            // getAdSize turns the dp size into a standard size where one matches or fits. When the
            // view loads, onSuccess receives a MediationBannerAd that returns the loaded view, and
            // the callback it returns is stored for the listener below.
            AdLoader loader = new AdLoader.Builder(context, adUnitId)
                    .forAdManagerAdView(ad -> { mediationBannerAdCallback = mediationBannerAdLoadCallback.onSuccess(() -> ad); }, getAdSize(width, height))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            if (mediationBannerAdCallback != null) mediationBannerAdCallback.reportAdClicked();
                        }

                        @Override
                        public void onAdClosed() {
                            if (mediationBannerAdCallback != null) mediationBannerAdCallback.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // Load failures go straight to the load callback. They don't depend on
                            // the stored banner callback, which is still unset when a load fails.
                            mediationBannerAdLoadCallback.onFailure(error);
                        }

                        @Override
                        public void onAdImpression() {
                            if (mediationBannerAdCallback != null) mediationBannerAdCallback.reportAdImpression();
                        }

                        @Override
                        public void onAdOpened() {
                            if (mediationBannerAdCallback != null) mediationBannerAdCallback.onAdOpened();
                        }
                    }).build();
            // The load is asynchronous: this method returns before any listener fires, and nothing
            // thrown later inside a listener reaches the catch below.
            loader.loadAd(request);
        } catch (Throwable t) { }
    }
    //endregion

    //region interstitial ads
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        try {
            Context context = mediationInterstitialAdConfiguration.getContext();
            String adUnitId = getServerParams(mediationInterstitialAdConfiguration.getServerParameters()).getAdUnitId();
            if (adUnitId.isEmpty()) {
                mediationAdLoadCallback.onFailure(new AdError(3, "empty ad unit id", "IDZ"));
                return;
            }

            // The same empty Ad Manager request is used, and the result is delivered to the load
            // callback below.
            AdManagerInterstitialAd.load(context, adUnitId, new AdManagerAdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mediationAdLoadCallback.onFailure(loadAdError);
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    // The show action casts the context supplied at show time to Activity, so
                    // showing requires an Activity context. That cast runs later, outside this
                    // method's try block.
                    interstitialListener = mediationAdLoadCallback.onSuccess(ctx -> { ad.show((Activity) ctx); });
                    // The content callback is attached after onSuccess returns, so
                    // interstitialListener is already assigned when show events start arriving.
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            if (interstitialListener != null) interstitialListener.reportAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (interstitialListener != null) interstitialListener.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            if (interstitialListener != null) interstitialListener.onAdFailedToShow(adError);
                        }

                        @Override
                        public void onAdImpression() {
                            if (interstitialListener != null) interstitialListener.reportAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            if (interstitialListener != null) interstitialListener.onAdOpened();
                        }
                    });
                }
            });
        } catch (Throwable t) { }
    }
    //endregion

    //region reward ad
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        try {
            Context context = mediationRewardedAdConfiguration.getContext();
            String adUnitId = getServerParams(mediationRewardedAdConfiguration.getServerParameters()).getAdUnitId();
            if (adUnitId.isEmpty()) {
                mediationAdLoadCallback.onFailure(new AdError(3, "empty ad unit id", "IDZ"));
                return;
            }

            // Follows the interstitial flow, but with RewardedAd and a reward listener passed to
            // show.
            RewardedAd.load(context, adUnitId, new AdManagerAdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mediationAdLoadCallback.onFailure(loadAdError);
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // The reward lambda reads rewardedListener when the reward is granted rather
                    // than capturing it here. Rewards therefore go to whichever rewarded callback
                    // is stored at that moment.
                    rewardedListener = mediationAdLoadCallback.onSuccess(ctx -> ad.show((Activity) ctx, item -> {
                        if (rewardedListener != null) rewardedListener.onUserEarnedReward();
                    }));
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            if (rewardedListener != null) rewardedListener.reportAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (rewardedListener != null) {
                                // Completion is reported on dismissal, just before close. No
                                // separate completion event from the SDK is used.
                                rewardedListener.onVideoComplete();
                                rewardedListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Forwards a new AdError with the same code, message and domain as the
                            // SDK's error.
                            if (rewardedListener != null) rewardedListener.onAdFailedToShow(new AdError(adError.getCode(), adError.getMessage(), adError.getDomain()));
                        }

                        @Override
                        public void onAdImpression() {
                            if (rewardedListener != null) rewardedListener.reportAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            if (rewardedListener != null) {
                                // Video start is reported together with open when full-screen
                                // content appears. The rewarded interstitial path reports the same
                                // two events in the opposite order.
                                rewardedListener.onVideoStart();
                                rewardedListener.onAdOpened();
                            }
                        }
                    });
                }
            });
        } catch (Throwable t) {
        }
    }
    //endregion

    //region interstitial reward ad
    public void loadRewardedInterstitialAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        try {
            Context context = mediationRewardedAdConfiguration.getContext();
            String adUnitId = getServerParams(mediationRewardedAdConfiguration.getServerParameters()).getAdUnitId();
            if (adUnitId.isEmpty()) {
                mediationAdLoadCallback.onFailure(new AdError(3, "empty ad unit id", "IDZ"));
                return;
            }

            // Same flow as the rewarded ad, but with RewardedInterstitialAd and its own callback
            // field, so the two rewarded formats keep separate state.
            RewardedInterstitialAd.load(context, adUnitId, new AdManagerAdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mediationAdLoadCallback.onFailure(loadAdError);
                }

                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    // As in the rewarded path, the reward lambda reads the field at grant time and
                    // casts the show context to Activity.
                    rewardedInterstitialListener = mediationAdLoadCallback.onSuccess(ctx -> ad.show((Activity) ctx, item -> {
                        if (rewardedInterstitialListener != null) rewardedInterstitialListener.onUserEarnedReward();
                    }));
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            if (rewardedInterstitialListener != null) rewardedInterstitialListener.reportAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (rewardedInterstitialListener != null) {
                                // Close is reported before video completion here, the reverse of
                                // the rewarded path.
                                rewardedInterstitialListener.onAdClosed();
                                rewardedInterstitialListener.onVideoComplete();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            if (rewardedInterstitialListener != null) rewardedInterstitialListener.onAdFailedToShow(adError);
                        }

                        @Override
                        public void onAdImpression() {
                            if (rewardedInterstitialListener != null) rewardedInterstitialListener.reportAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            if (rewardedInterstitialListener != null) {
                                rewardedInterstitialListener.onAdOpened();
                                rewardedInterstitialListener.onVideoStart();
                            }
                        }
                    });
                }
            });
        } catch (Throwable t) { }
    }
    //endregion

    //region app open ad
    public void loadAppOpenAd(MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration, MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> mediationAdLoadCallback) {
        try {
            Context context = mediationAppOpenAdConfiguration.getContext();
            String adUnitId = getServerParams(mediationAppOpenAdConfiguration.getServerParameters()).getAdUnitId();
            if (adUnitId.isEmpty()) {
                mediationAdLoadCallback.onFailure(new AdError(3, "empty ad unit id", "IDZ"));
                return;
            }
            // Same flow as the interstitial, using AppOpenAd and its load callback type with an
            // empty Ad Manager request.
            AppOpenAd.load(context, adUnitId, new AdManagerAdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mediationAdLoadCallback.onFailure(loadAdError);
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    // Show needs an Activity context. The callback returned by onSuccess is stored
                    // before the content callback below is attached.
                    appOpenAdListener = mediationAdLoadCallback.onSuccess(ctx -> { ad.show((Activity) ctx); });
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            if (appOpenAdListener != null) appOpenAdListener.reportAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (appOpenAdListener != null) appOpenAdListener.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            if (appOpenAdListener != null)  appOpenAdListener.onAdFailedToShow(adError);
                        }

                        @Override
                        public void onAdImpression() {
                            if (appOpenAdListener != null) appOpenAdListener.reportAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            if (appOpenAdListener != null) appOpenAdListener.onAdOpened();
                        }
                    });
                }
            });
        } catch (Throwable t) { }
    }

    //endregion

    //region utils
    private ServerParams getServerParams(Bundle bundle) {
        // The JSON string is read from the "parameter" key. A missing or empty value gives a
        // ServerParams with an empty id, without attempting to parse.
        String paramString = bundle.getString("parameter");
        if (paramString == null || paramString.isEmpty()) return new ServerParams();
        try {
            JSONObject jsonObject = new JSONObject(paramString);
            // optString falls back to "" when "ad_unit_id" is absent, so valid JSON without that
            // key also gives an empty id. Malformed JSON throws, and the catch below returns empty
            // params.
            return new ServerParams(jsonObject.optString("ad_unit_id", ""));
        } catch (Throwable tx) {}
        return new ServerParams();
    }

    /**
     * Holds the ad unit id and never changes it. The no-argument constructor gives an empty id,
     * which every load method treats as a failure with code 3.
     */
    public static class ServerParams {
        private final String adUnitId;
        public ServerParams() { this.adUnitId = ""; }
        public ServerParams(String adUnitId) { this.adUnitId = adUnitId; }
        public String getAdUnitId() { return adUnitId; }
    }

    /**
     * Exact matches for the four standard sizes are tried first. After that, any size at least
     * 300x250 becomes MEDIUM_RECTANGLE, and any size at least 320x50 becomes BANNER: for example,
     * 400x300 maps to MEDIUM_RECTANGLE and 360x60 to BANNER.
     */
    private static AdSize getAdSize(int width, int height) {
        if (width == 320 && height == 50) return AdSize.BANNER;
        else if (width == 320 && height == 100) return AdSize.LARGE_BANNER;
        else if (width == 728 && height == 90) return AdSize.LEADERBOARD;
        else if (width == 300 && height == 250) return AdSize.MEDIUM_RECTANGLE;
        else if (width >= 300 && height >= 250) return AdSize.MEDIUM_RECTANGLE;
        else if (width >= 320 && height >= 50) return AdSize.BANNER;
        // A size that is too small for any standard size in some dimension keeps its own dp
        // values. For example, 300x50 fails the BANNER width test, so it becomes a custom 300x50
        // size.
        return new AdSize(width, height);
    }
    //endregion
}
