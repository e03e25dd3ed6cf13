// Stand-in for the Adjust attribution SDK (its servers cannot be reached here): the callback for
// a deferred deep link; true lets the SDK open it.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
