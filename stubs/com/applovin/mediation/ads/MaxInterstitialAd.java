// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): an interstitial. A load fills
// (LocalAdService): onAdLoaded is posted on the main thread and the ad is ready. Showing it takes the loaded ad
// (no longer ready, the app loads the next) and posts onAdDisplayed, then onAdHidden, each to the listener set when
// it runs; nothing is drawn. Showing with nothing loaded posts onAdDisplayFailed (not ready).
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import java.util.HashMap;
import java.util.Map;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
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
            loaded = LocalAdService.ad(MaxAdFormat.INTERSTITIAL, adUnitId, null);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public void showAd(String placement, String customData) {
        if (destroyed) return;
        MaxAd ad = LocalAdService.ad(MaxAdFormat.INTERSTITIAL, adUnitId, placement);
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
