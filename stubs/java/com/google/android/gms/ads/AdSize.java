// Stand-in for the Google Mobile Ads SDK (a service not rebuilt here; loads never fill, so the app takes its no-ad paths): banner size.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Holds no width or height here, unlike the sizes of the SDK.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
