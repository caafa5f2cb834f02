// Stand-in for Google native ad templates (never published; ads come from a service not rebuilt here and never fill): an empty template, GONE without an ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is drawn for an ad; the view is hidden when there is none. */
    public void setNativeAd(NativeAd ad) {
        setVisibility(ad == null ? GONE : VISIBLE);
    }
}
