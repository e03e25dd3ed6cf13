/*
 * Builds the JSON-RPC request bodies for the getToken and reissueToken methods, both with id "1"
 * and the same literal "3.4.6" string. The token payload combines application and device names and
 * versions, segmentation data from UserConfig and the device locale, the user id and two optional
 * identifiers supplied by the caller.
 */
package auth

import app.campaign2.UserConfig
import com.talvotix.sdk.network.model.ApplicationParams
import com.talvotix.sdk.network.model.DeviceParams
import com.talvotix.sdk.network.model.JSONRPCPayload
import com.talvotix.sdk.network.model.ReissueParams
import com.talvotix.sdk.network.model.SegmentationParams
import com.talvotix.sdk.network.model.TokenParams
import java.util.Locale

/**
 * Reissue and Token payload factory.
 */
internal object PayloadFactory {

    fun buildTokenPayload(
        config: UserConfig,
        adjustAdId: String?,
        googleAdsId: String?,
    ): JSONRPCPayload {
        val applicationParams = ApplicationParams(
            config.application.name,
            config.application.version,
        )
        val deviceParams = DeviceParams(
            config.device.name,
            config.device.version,
        )
        val language = config.getLanguage()
        // Country of the device locale
        val country = config.context.resources.configuration.locales[0]?.country
        // Country falls back to Locale.US.country when the first locale's country is null or
        // empty; for example, a locale built from language "fr" alone yields "US".
        val segmentationParams = SegmentationParams(
            language,
            // US when the locale has no country
            if (country.isNullOrEmpty()) Locale.US.country else country,
            // Application First Launch Date
            config.application.getFirstLaunchDate(),
            config.application.getFirstLaunchInSeconds(),
            config.user.isNewUser,
            config.application.getSupportedOrientation().value,
        )

        // The debug argument is false only when disableDebug is exactly true; both false and null
        // give null.
        val params = TokenParams(
            // API userID
            config.user.id,
            applicationParams,
            deviceParams,
            segmentationParams,
            if (config.disableDebug == true) false else null,
            "3.4.6",
            // Adjust ID
            adjustAdId,
            // Advertising ID
            googleAdsId,
        )

        return JSONRPCPayload("1", "getToken", params)
    }

    /**
     * Takes no input because TokenManager sends the current token separately, as "JWT <token>".
     */
    fun buildReissuePayload(): JSONRPCPayload {
        return JSONRPCPayload(
            "1",
            "reissueToken",
            ReissueParams(
                "3.4.6",
            ),
        )
    }

}
