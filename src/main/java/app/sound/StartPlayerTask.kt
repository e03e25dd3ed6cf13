/*
 * Plays one effect through a new MediaPlayer that starts itself once prepared and releases itself
 * when it finishes. While it plays, the player is listed in PlayerPool.
 */
package app.sound

import android.media.MediaPlayer
import com.jalralix.twins.utils.runOnMainThread
import logging.Logger2

class StartPlayerTask(
    private val playerPool: PlayerPool,
    private val effect: SoundEffect,
) : () -> Unit {

    override fun invoke() {
        val player = MediaPlayer()

        playerPool.context.assets.openFd(effect.getPath()).let { fd ->
            player.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            fd.close()
        }

        player.setVolume(1f, 1f)

        player.setOnPreparedListener { mp ->
            Logger2.forest.debug("Player is prepared [$effect]")
            mp.start()
        }

        player.setOnCompletionListener { mp ->
            Logger2.forest.debug("Player is complete [$effect]")
            // Release and removal from the pool happen together once playback finishes.
            runOnMainThread {
                mp.release()
                playerPool.players.remove(mp)
            }
        }

        player.prepareAsync()

        // The player is listed right after prepareAsync returns, so the pool holds it while it
        // prepares and plays.
        playerPool.players.add(player)
    }
}
