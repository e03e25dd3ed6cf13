/*
 * Launches the music player's init with the application context on its own app scope, so
 * initialize does not wait.
 */
package initializers

import android.app.Application
import app.sound.MusicPlayer
import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.launch

class MusicInitializer @Inject constructor(
    private val application: Application,
    private val musicPlayer: MusicPlayer
) : Initializer {

    override fun initialize() {
        musicPlayer.appScope.launch { musicPlayer.init(application) }
    }
}
