// Stand-in for the Google Mobile Ads SDK (a service not rebuilt here; loads never fill, so the app takes its no-ad paths): nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing here, while the SDK sets itself up.
     */
    public static void initialize(Context context) {
    }
}
