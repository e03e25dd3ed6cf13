/*
 * Gathers every injected Initializer into a single ordered list. The list's order is the only
 * sequence it fixes, and it does not follow the constructor's parameter order. Adding a new
 * initializer takes both a constructor parameter and an entry in rules.
 */
package app.rules

import initializers.ActivityTrackerInitializer
import initializers.AnalyticsInitializer
import initializers.BillingInitializer
import initializers.ConfigInitializer
import initializers.ContentUpdateInitializer
import initializers.DailyGiftInitializer
import initializers.DataStoreMigrationInitializer
import initializers.GandalfInitializer
import initializers.MusicInitializer
import initializers.NoOpInitializer
import initializers.OneSignalInitializer
import initializers.PurchaseInitializer
import initializers.RemoteConfigInitializer
import initializers.SoundEffectInitializer
import initializers.TileThemeInitializer
import initializers.TimberInitializer
import initializers.VibrationInitializer
import javax.inject.Inject

class ItemRegistry @Inject constructor(
    timberInitializer: TimberInitializer,
    configInitializer: ConfigInitializer,
    dataStoreMigrationInitializer: DataStoreMigrationInitializer,
    remoteConfigInitializer: RemoteConfigInitializer,
    activityTrackerInitializer: ActivityTrackerInitializer,
    analyticsInitializer: AnalyticsInitializer,
    oneSignalInitializer: OneSignalInitializer,
    musicInitializer: MusicInitializer,
    soundEffectInitializer: SoundEffectInitializer,
    vibrationInitializer: VibrationInitializer,
    billingInitializer: BillingInitializer,
    contentUpdateInitializer: ContentUpdateInitializer,
    tileThemeInitializer: TileThemeInitializer,
    gandalfInitializer: GandalfInitializer,
    purchaseInitializer: PurchaseInitializer,
    dailyGiftInitializer: DailyGiftInitializer,
    noOpInitializer: NoOpInitializer
) {
    /**
     * Order here is what consumers of rules see. gandalfInitializer sits directly after
     * remoteConfigInitializer, though it comes later in the parameter list, so any reordering must
     * be done here. noOpInitializer is last.
     */
    val rules: List<Initializer> = listOf(
        timberInitializer,
        configInitializer,
        dataStoreMigrationInitializer,
        remoteConfigInitializer,
        gandalfInitializer,
        activityTrackerInitializer,
        analyticsInitializer,
        oneSignalInitializer,
        musicInitializer,
        soundEffectInitializer,
        vibrationInitializer,
        billingInitializer,
        contentUpdateInitializer,
        tileThemeInitializer,
        purchaseInitializer,
        dailyGiftInitializer,
        noOpInitializer
    )
}
