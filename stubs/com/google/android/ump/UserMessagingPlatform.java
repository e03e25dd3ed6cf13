// Stand-in for Google's User Messaging Platform SDK (its consent servers are not to be had here): a local consent
// service. The consent state lives in the SharedPreferences of the application (StoredConsentInformation), so a
// later launch finds the answer given before. The consent form is a plain dialog on the given activity with two
// buttons, "Consent" and "Do not consent"; either answer settles the consent (OBTAINED, as the SDK reports for
// any answer to its form) and then calls the dismissal listener with no error. The consent form is shown only
// while the status is REQUIRED; otherwise the listener is called at once with no error. The privacy options form
// is the same dialog, available once an update has made it REQUIRED; before that it reports INVALID_OPERATION.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return new StoredConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            showForm(activity, listener);
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            showForm(activity, listener);
        } else {
            listener.onConsentFormDismissed(
                    new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required."));
        }
    }

    /** The consent form: a dialog that only its two buttons close; each settles the consent, then reports. */
    private static void showForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            listener.onConsentFormDismissed(
                    new FormError(FormError.ErrorCode.INVALID_OPERATION, "The activity can't show a form."));
            return;
        }
        StoredConsentInformation info = new StoredConsentInformation(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("The ads in this app may use data from this device to choose what they show. "
                        + "Do you consent?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> {
                    info.settle();
                    listener.onConsentFormDismissed(null);
                })
                .setNegativeButton("Do not consent", (dialog, which) -> {
                    info.settle();
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
