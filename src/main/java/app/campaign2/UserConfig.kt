package app.campaign2

import android.content.Context
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.model.config.Application
import com.talvotix.sdk.model.config.Device
import com.talvotix.sdk.model.config.User

/**
 * Who and what the SDK reports itself as: the app, the device, the user and their settings.
 */
internal class UserConfig(
    val context: Context,
    val storage: GeneralStorage,
    val application: Application,
    val user: User,
    var geoIp: Boolean
) {
    val device = Device(context)

    /**
     * Left null unless the app turns debug off explicitly.
     */
    var disableDebug: Boolean? = null

    /**
     * The language of the app's current configuration, e.g. "en".
     */
    fun getLanguage(): String = context.resources.configuration.locales[0]?.language ?: ""
}
