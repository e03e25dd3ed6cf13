// Stand-in for the Adjust attribution SDK (its servers cannot be reached here): the callback for
// a changed attribution.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
