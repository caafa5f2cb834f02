// Stand-in for GDPRDialog (not served here): the stored or new answer reported to the callback.
package com.michaelflisar.gdprdialog;

public final class GDPRConsentState {

    private final GDPRConsent consent;

    public GDPRConsentState(GDPRConsent consent) {
        this.consent = consent;
    }

    public GDPRConsent getConsent() {
        return consent;
    }
}
