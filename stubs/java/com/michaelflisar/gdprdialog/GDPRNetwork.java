// Stand-in for GDPRDialog (not served here): an ad network, by its display name.
package com.michaelflisar.gdprdialog;

public final class GDPRNetwork {

    private final String name;

    GDPRNetwork(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
