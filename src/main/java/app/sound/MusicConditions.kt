/*
 * Snapshot of the five music inputs; data-class equality lets distinctUntilChanged skip repeats.
 */
package app.sound

data class MusicConditions(
    val isMusicEnabled: Boolean,
    val isVolumeTurnedOn: Boolean,
    val hasCreatedActivities: Boolean,
    val isActivityResumed: Boolean,
    val isCompanyPromoShowing: Boolean,
)
