// Stand-in for the Google Mobile Ads SDK (a service not rebuilt here; loads never fill, so the app takes its no-ad paths): why a load failed (always "No fill" here).
package com.google.android.gms.ads;

public final class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
