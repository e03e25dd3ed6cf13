// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): a loaded or shown ad, as the ad
// objects report it (LocalAdService makes them).
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    double getRevenue();

    String getRevenuePrecision();

    String getPlacement();
}
