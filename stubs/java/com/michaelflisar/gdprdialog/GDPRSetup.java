// Stand-in for GDPRDialog (not served here): the ad networks the consent dialog names.
package com.michaelflisar.gdprdialog;

public final class GDPRSetup {

    final GDPRNetwork[] networks;

    public GDPRSetup(GDPRNetwork... networks) {
        this.networks = networks.clone();
    }
}
