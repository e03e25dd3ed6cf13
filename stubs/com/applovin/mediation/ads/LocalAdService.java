// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): the local ad service behind the MAX ad
// objects. Every load fills: the ad objects report it on the main thread, as the SDK does, with a plain ad of their
// format that has no content, no network behind it and no revenue. Showing a loaded ad plays it through at once,
// each step posted on the main thread in the SDK's order. Nothing is drawn and no revenue is paid.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.MaxReward;

final class LocalAdService {
    /** The reward of an ad unit that names none, as MAX reports it then: no label, no amount. */
    static final MaxReward REWARD = new MaxReward() {
        @Override
        public String getLabel() {
            return "";
        }

        @Override
        public int getAmount() {
            return 0;
        }
    };

    private LocalAdService() {
    }

    /** Runs [step] on the main thread after whatever is posted there already. */
    static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    /** An ad of [format] for [adUnitId]; [placement] is the one it is shown for, null while it is only loaded. */
    static MaxAd ad(MaxAdFormat format, String adUnitId, String placement) {
        return new MaxAd() {
            @Override
            public MaxAdFormat getFormat() {
                return format;
            }

            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return "local";
            }

            @Override
            public double getRevenue() {
                return 0;
            }

            @Override
            public String getRevenuePrecision() {
                return "undefined";
            }

            @Override
            public String getPlacement() {
                return placement;
            }

            @Override
            public String toString() {
                return "MaxAd{format=" + format + ", adUnitId=" + adUnitId + ", placement=" + placement + "}";
            }
        };
    }

    /** The error of a show with nothing loaded. */
    static final MaxError NOT_READY = new MaxError() {
        @Override
        public int getCode() {
            return MaxErrorCode.FULLSCREEN_AD_NOT_READY;
        }

        @Override
        public String getMessage() {
            return "The ad is not ready";
        }

        @Override
        public String toString() {
            return "MaxError{code=" + getCode() + ", message=" + getMessage() + "}";
        }
    };
}
