// Stand-in for Google's User Messaging Platform SDK (its consent servers are not to be had here): the consent
// state of the device, kept in the application's SharedPreferences ("consent_information"), so it outlives the
// process as the SDK's does. Until an update it is UNKNOWN. An update succeeds (reported on the main thread): a
// consent never given becomes REQUIRED, one given stays as it is, and the privacy options become REQUIRED. The
// consent form settles it as OBTAINED. reset() clears it. The SDK hands out one object; this one holds no state
// of its own, so each call may make a new one.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

final class StoredConsentInformation implements ConsentInformation {
    private static final String STATUS = "consent_status";
    private static final String PRIVACY_OPTIONS = "privacy_options_requirement_status";

    private final SharedPreferences prefs;

    StoredConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            SharedPreferences.Editor editor = prefs.edit();
            if (getConsentStatus() == ConsentStatus.UNKNOWN) editor.putInt(STATUS, ConsentStatus.REQUIRED);
            editor.putString(PRIVACY_OPTIONS, PrivacyOptionsRequirementStatus.REQUIRED.name()).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    /** The answer to the consent form, whichever it was. */
    void settle() {
        prefs.edit().putInt(STATUS, ConsentStatus.OBTAINED).apply();
    }

    @Override
    public int getConsentStatus() {
        return prefs.getInt(STATUS, ConsentStatus.UNKNOWN);
    }

    @Override
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(
                prefs.getString(PRIVACY_OPTIONS, PrivacyOptionsRequirementStatus.UNKNOWN.name()));
    }

    @Override
    public void reset() {
        prefs.edit().clear().apply();
    }
}
