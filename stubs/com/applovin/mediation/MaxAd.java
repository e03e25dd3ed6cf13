// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): a loaded ad. No ad ever loads
// here, so nothing hands one out.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    double getRevenue();

    String getRevenuePrecision();

    String getPlacement();
}
