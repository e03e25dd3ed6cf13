// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
