// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): the configuration handed out after
// initialization. No server answers, so the consent geography stays UNKNOWN.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public enum ConsentFlowUserGeography { UNKNOWN, GDPR, OTHER }

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        return ConsentFlowUserGeography.UNKNOWN;
    }
}
