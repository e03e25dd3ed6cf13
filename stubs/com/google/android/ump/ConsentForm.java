// Stand-in for Google's User Messaging Platform SDK (its consent servers are not to be had here): the callback of
// a consent form.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
