// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): a rewarded ad, one per ad unit. It loads
// and shows as LocalFullScreenAd does, reporting onUserRewarded (with the plain reward of an ad unit that names none)
// between onAdDisplayed and onAdHidden; nothing is drawn. The reward is the app's own to grant.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends LocalFullScreenAd<MaxRewardedAdListener> {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(MaxAdFormat.REWARDED, adUnitId);
    }

    /** A destroyed instance is replaced by a new one for the same ad unit. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null || ad.destroyed) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    @Override
    void whilePlaying(MaxAd ad) {
        LocalAdService.post(() -> {
            if (listener != null) listener.onUserRewarded(ad, LocalAdService.REWARD);
        });
    }
}
