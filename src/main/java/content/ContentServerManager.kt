package content

import app.campaign.GandalfHolder
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.getString
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds the URLs of the images (season covers, top decors, theme covers) kept on the content
 * server, next to the remote content pack whose URL the campaign SDK config gives.
 */
@Singleton
class ContentServerManager @Inject constructor(private val gandalfHolder: GandalfHolder) {

    /** URL of the image asset called name, e.g. "<folder of the content pack>/summer_season_cover.png". */
    fun getAssetUrl(name: String): String {
        val contentUrl = gandalfHolder.getString(RemoteConfigOption.ContentUrl)
        return contentUrl.substringBeforeLast('/') + "/" + name + ".png"
    }
}
