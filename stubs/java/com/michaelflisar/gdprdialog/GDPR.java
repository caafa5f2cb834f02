// Stand-in for GDPRDialog (not served here): asks once for consent to personalised ads and keeps the answer in SharedPreferences "gdpr".
package com.michaelflisar.gdprdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;

public final class GDPR {

    private static final GDPR INSTANCE = new GDPR();
    private static final String PREFS = "gdpr";
    private static final String KEY_CONSENT = "consent";

    private Context context;

    private GDPR() {
    }

    public static GDPR getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reports the stored answer, or asks the callback to request one if there is none yet. */
    public <T extends Activity & IGDPRCallback> void checkIfNeedsToBeShown(T activity, GDPRSetup setup) {
        // The setup argument is ignored here. A stored answer is reported as it is, and a missing
        // one always leads to a request, with no location check, which GDPRDialog can run when its
        // setup asks for one.
        GDPRConsentState stored = loadState(activity);
        if (stored != null) activity.onConsentInfoUpdate(stored, false);
        else activity.onConsentNeedsToBeRequested(new GDPRPreperationData());
    }

    /** Shows one non-cancelable dialog; the answer is stored, then reported as a new state. */
    public <T extends Activity & IGDPRCallback> void showDialog(T activity, GDPRSetup setup, GDPRLocation location) {
        // The location argument is ignored, and only two answers can be given. GDPRDialog instead
        // shows its own dialog, whose text and choices follow the setup and the location.
        StringBuilder names = new StringBuilder();
        for (GDPRNetwork network : setup.networks) {
            if (names.length() > 0) names.append(", ");
            names.append(network.getName());
        }
        new AlertDialog.Builder(activity)
                .setTitle("Personalised ads")
                .setMessage("This app is free thanks to ads from our partners (" + names + "). "
                        + "May they use data about your device and usage to show you personalised ads? "
                        + "If not, you will still see ads, but they will be less relevant.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> answer(activity, GDPRConsent.PERSONAL_CONSENT))
                .setNegativeButton("No, thanks", (dialog, which) -> answer(activity, GDPRConsent.NON_PERSONAL_CONSENT_ONLY))
                .show();
    }

    private <T extends Activity & IGDPRCallback> void answer(T activity, GDPRConsent consent) {
        prefs(activity).edit().putString(KEY_CONSENT, consent.name()).apply();
        activity.onConsentInfoUpdate(new GDPRConsentState(consent), true);
    }

    private GDPRConsentState loadState(Context fallback) {
        String name = prefs(fallback).getString(KEY_CONSENT, null);
        if (name == null) return null;
        try {
            return new GDPRConsentState(GDPRConsent.valueOf(name));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private SharedPreferences prefs(Context fallback) {
        if (context == null) init(fallback);
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface IGDPRCallback {
        void onConsentNeedsToBeRequested(GDPRPreperationData data);

        void onConsentInfoUpdate(GDPRConsentState consentState, boolean isNewState);
    }
}
