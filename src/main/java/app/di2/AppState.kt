/*
 * A mutable holder that starts as cold, with no label and timestamp zero.
 */
package app.di2

import javax.inject.Singleton

@Singleton
class AppState {
    var temperature: Temperature = Temperature.COLD
    var label: String? = null
    var timestamp: Long = 0
}
