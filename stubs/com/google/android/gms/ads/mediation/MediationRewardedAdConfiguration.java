// Stand-in for the Google Mobile Ads SDK (see README): what the host hands to a full-screen ad's load.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationRewardedAdConfiguration extends MediationAdConfiguration {
    public MediationRewardedAdConfiguration(Context context, Bundle serverParameters) { super(context, serverParameters); }
}
