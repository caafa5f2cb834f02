// Stand-in for GDPRDialog (not served here): what is known before asking; no location lookup, so always IN_EAA_OR_UNKNOWN.
package com.michaelflisar.gdprdialog.helper;

import com.michaelflisar.gdprdialog.GDPRLocation;

public final class GDPRPreperationData {

    public GDPRLocation getLocation() {
        return GDPRLocation.IN_EAA_OR_UNKNOWN;
    }
}
