package remoteconfig

/**
 * The options read from Firebase Remote Config, each with the value that stays in force until a
 * fetch succeeds (and for good, when it never does). A max level of 0 or a count of 0 leaves the
 * feature off. Times are in seconds.
 */
enum class RemoteConfigOption(val key: String, val defaultValue: Any) {
    AutoHintTimer("autoHintTimer", 0L),
    AutoHintMaxLevel("autoHintMaxLevel", 0L),
    FailureStepTipMaxLevel("failureStepTipMaxLevel", 0L),
    GameLooseReviveTime("gameLooseReviveTime", 5L),
    LevelTimeLimitAlert("levelTimeLimitAlert", 20L),
    SplashHintsChangeIntervalSec("splashHintsChangeIntervalSec", 3.0),
    TimeLimitAlertCount("timeLimitAlertCount", 0L),
    TimeLimitHintDurationSec("timeLimitHintDurationSec", 2.5),
    TrackPurchaseToAdjust("trackPurchaseToAdjust", false),
    WandActivationInterval("wandActivationInterval", 0L),
}
