// Stand-in for the Amazon Publisher Services SDK (its bid servers cannot be reached here): a bid request for some slot sizes.
// No bid server can be reached, so every load reports a network failure on the main thread.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DTBAdRequest {
    private List<DTBAdSize> sizes = Collections.emptyList();

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = Arrays.asList(sizes);
    }

    public List<DTBAdSize> getSizes() {
        return sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("Network error: no bid server")));
    }
}
