package analytics

/**
 * What the consent form ended with; the value is sent as the consent event's outcome.
 */
enum class ConsentStatus(val analyticsValue: String) {
    CONSENT("consent"),
    UNKNOWN("unknown"),
}
