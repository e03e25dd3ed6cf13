// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): a rewarded ad, one per ad unit. A load
// fills (LocalAdService): onAdLoaded is posted on the main thread and the ad is ready. Showing it takes the loaded
// ad (no longer ready, the app loads the next) and posts onAdDisplayed, onUserRewarded (with the plain reward of an
// ad unit that names none) and onAdHidden, each to the listener set when it runs; nothing is drawn. The reward is
// the app's own to grant. Showing with nothing loaded posts onAdDisplayFailed (not ready).
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;
    private boolean destroyed;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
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

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public boolean isReady() {
        return !destroyed && loaded != null;
    }

    public void loadAd() {
        if (destroyed) return;
        LocalAdService.post(() -> {
            if (destroyed) return;
            loaded = LocalAdService.ad(MaxAdFormat.REWARDED, adUnitId, null);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public void showAd(String placement, String customData) {
        if (destroyed) return;
        MaxAd ad = LocalAdService.ad(MaxAdFormat.REWARDED, adUnitId, placement);
        if (loaded == null) {
            LocalAdService.post(() -> {
                if (listener != null) listener.onAdDisplayFailed(ad, LocalAdService.NOT_READY);
            });
            return;
        }
        loaded = null;
        LocalAdService.post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
        });
        LocalAdService.post(() -> {
            if (listener != null) listener.onUserRewarded(ad, LocalAdService.REWARD);
        });
        LocalAdService.post(() -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
        listener = null;
        revenueListener = null;
    }
}
