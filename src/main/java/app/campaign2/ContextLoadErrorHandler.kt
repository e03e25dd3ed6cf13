package app.campaign2

import com.talvotix.sdk.network.model.ErrorResponse
import com.talvotix.sdk.network.model.expiredTokenError
import com.talvotix.sdk.network.model.revokedTokenError
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import retrofit2.HttpException

/**
 * Handles a failed context request made with [token]: the load state goes back to IDLE so a later
 * load can start, and an expired or revoked token is marked so that load gets a new one.
 */
internal class ContextLoadErrorHandler(
    private val loader: CampaignLoader,
    private val token: String
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        LoggingConfig.log(android.util.Log.ERROR, "Failed to load campaigns context.", error)
        loader.state = CampaignLoader.LoadState.IDLE
        val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return
        val errorResponse = AttributeParser.parse(body, ErrorResponse::class.java) ?: return
        when {
            errorResponse.expiredTokenError -> loader.authManager.verifyToken(token)
            errorResponse.revokedTokenError -> loader.authManager.invalidateToken(token)
        }
    }
}
