// Stand-in for the Google Mobile Ads SDK (a service not rebuilt here; loads never fill, so the app takes its no-ad paths): outcome of a full-screen ad load; only failures happen.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
