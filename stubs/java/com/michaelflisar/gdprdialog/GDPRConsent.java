// Stand-in for GDPRDialog (not served here): the user's answer.
package com.michaelflisar.gdprdialog;

public enum GDPRConsent {
    PERSONAL_CONSENT,
    NON_PERSONAL_CONSENT_ONLY
}
