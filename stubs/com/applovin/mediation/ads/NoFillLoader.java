// Stand-in for the AppLovin MAX SDK (its ad servers cannot be reached here): every load of a MAX ad object ends
// here: the failure is reported on the main thread as a no-fill, since no ad server can be reached.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;

final class NoFillLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final MaxError NO_FILL = new MaxError() {
        @Override
        public int getCode() {
            return MaxErrorCode.NO_FILL;
        }

        @Override
        public String getMessage() {
            return "No fill";
        }

        @Override
        public String toString() {
            return "MaxError{code=" + getCode() + ", message=" + getMessage() + "}";
        }
    };

    private NoFillLoader() {
    }

    /** Reports the failed load to whichever listener is set when the report runs. */
    static void failLater(String adUnitId, java.util.function.Supplier<? extends MaxAdListener> listener) {
        MAIN.post(() -> {
            MaxAdListener current = listener.get();
            if (current != null) current.onAdLoadFailed(adUnitId, NO_FILL);
        });
    }
}
