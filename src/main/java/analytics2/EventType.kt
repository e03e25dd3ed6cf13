/*
 * Lists the analytics event kinds and the key each one maps to.
 */
package analytics2

/**
 * The key names the model in store requests and the file name each uploader's EventFileStorage
 * uses, so changing a key points that uploader at a different saved queue.
 */
internal enum class EventType(val key: String) {
    APP_LAUNCH("AppLaunch"),
    INVALID_NATIVE_ELEMENT("InvalidNativeElement"),
    SESSION_EVENT("SessionEvent"),
    SESSION_START_END("StartEndSession"),
    TRACK_INSTALL("TrackInstalls"),
    TRANSACTION("Transaction"),
    FIREBASE_MAPPING("FirebaseMapping"),
    MAILING_STATUS_MAPPING("MailingListStatusesMapping"),
    IMPRESSION("Impression"),
    IRON_SOURCE_ADS_IMPRESSION("LevelPlayAdsImpression"),
    APPLOVIN_ADS_IMPRESSION("ApplovinAdsImpression"),
    IMPRESSION_FAIL("ImpressionFail"),
    TRIAL_ACTIVATION("TrialActivation"),
    PAID_SUBSCRIPTION_ACTIVATION("PaidSubscriptionActivation"),
    IN_APP("inApps"),
    CLICK("Click"),
    ADS_CLICK("AdsClick");
}
