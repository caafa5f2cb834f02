// Stand-in for GDPRDialog (not served here): where the user is, as far as consent rules go.
package com.michaelflisar.gdprdialog;

public enum GDPRLocation {
    UNDEFINED,
    IN_EAA_OR_UNKNOWN,
    NOT_IN_EAA
}
