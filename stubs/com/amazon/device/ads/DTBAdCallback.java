// Stand-in for the Amazon Publisher Services SDK (its bid servers cannot be reached here): the outcome of a bid request.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
