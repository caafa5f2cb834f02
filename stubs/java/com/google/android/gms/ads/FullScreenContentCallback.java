// Stand-in for the Google Mobile Ads SDK (a service not rebuilt here; loads never fill, so the app takes its no-ad paths): full-screen ad events; never called, as nothing is shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
