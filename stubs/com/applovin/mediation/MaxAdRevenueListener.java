// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): the paid-revenue callback.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
