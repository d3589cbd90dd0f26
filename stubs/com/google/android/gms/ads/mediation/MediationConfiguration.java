// Stand-in for the Google Mobile Ads SDK (see README): the configuration of one adapter that the host hands to initialize.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
