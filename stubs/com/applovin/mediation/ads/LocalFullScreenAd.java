// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): what the interstitial and the rewarded
// ad share. A load fills (LocalAdService): onAdLoaded is posted on the main thread and the ad is ready. Showing it
// takes the loaded ad (no longer ready, the app loads the next) and posts onAdDisplayed, what the kind of ad reports
// while it plays, then onAdHidden, each to the listener set when it runs; nothing is drawn. Showing with nothing
// loaded posts onAdDisplayFailed (not ready).
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import java.util.HashMap;
import java.util.Map;

public abstract class LocalFullScreenAd<L extends MaxAdListener> {
    private final MaxAdFormat format;
    private final String adUnitId;
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    L listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;
    boolean destroyed;

    LocalFullScreenAd(MaxAdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(L listener) {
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
            loaded = LocalAdService.ad(format, adUnitId, null);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public void showAd(String placement, String customData) {
        if (destroyed) return;
        MaxAd ad = LocalAdService.ad(format, adUnitId, placement);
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
        whilePlaying(ad);
        LocalAdService.post(() -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    /** Posts what this kind of ad reports between displayed and hidden; nothing by default. */
    void whilePlaying(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
        listener = null;
        revenueListener = null;
    }
}
