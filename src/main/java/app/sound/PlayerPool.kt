/*
 * Holds the context and live MediaPlayers that StartPlayerTask adds and removes.
 */
package app.sound

import android.content.Context
import android.media.MediaPlayer
import java.util.LinkedList

class PlayerPool(
    val context: Context,
) {

    val players = LinkedList<MediaPlayer>()
}
