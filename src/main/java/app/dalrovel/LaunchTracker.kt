/*
 * Holds a launch counter and a state flow seeded once from its initial zero, so later writes to
 * count never reach launchEvents.
 */
package app.dalrovel

import android.annotation.SuppressLint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("CheckResult")
class LaunchTracker @Inject constructor() {
    var count: Int = 0
    val launchEvents = MutableStateFlow(count)
}
