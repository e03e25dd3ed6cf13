// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): an interstitial. It loads and shows as
// LocalFullScreenAd does: onAdDisplayed, then onAdHidden; nothing is drawn.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends LocalFullScreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(MaxAdFormat.INTERSTITIAL, adUnitId);
    }
}
