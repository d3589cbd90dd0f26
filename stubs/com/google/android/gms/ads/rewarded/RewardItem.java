// Stand-in for the Google Mobile Ads SDK (see README): the reward that a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
