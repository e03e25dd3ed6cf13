package analytics

/**
 * Where the consent form was shown; the value is sent as the consent event's source.
 */
enum class AnalyticsScreen(val analyticsValue: String) {
    APP_LAUNCH("app_launch"),
    SETTINGS("settings"),
}
