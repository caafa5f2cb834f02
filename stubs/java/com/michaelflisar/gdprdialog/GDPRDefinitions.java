// Stand-in for GDPRDialog (not served here): the ad networks the app lists.
package com.michaelflisar.gdprdialog;

public final class GDPRDefinitions {

    public static final GDPRNetwork ADMOB = new GDPRNetwork("AdMob");
    public static final GDPRNetwork APPLOVIN = new GDPRNetwork("AppLovin");
    public static final GDPRNetwork IRONSOURCE = new GDPRNetwork("ironSource");
    public static final GDPRNetwork STARTAPP = new GDPRNetwork("Start.io");

    private GDPRDefinitions() {
    }
}
