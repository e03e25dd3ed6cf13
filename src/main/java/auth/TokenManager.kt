/*
 * Keeps one auth token in GeneralStorage and shares a single network request among concurrent
 * callers. Callbacks queue in pendingCallbacks while state is LOADING. The companion handlers
 * store the token or build an error, deliver the result to every queued callback and then clear
 * the list. A stored token is returned at once unless verifyToken marked it, in which case it is
 * reissued. A revoked token, or an expired one during reissue, leads to a new getToken request
 * when the stored token is unchanged or already empty.
 */
package auth

import android.annotation.SuppressLint
import android.util.Log
import androidx.core.content.edit
import app.campaign2.UserConfig
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.network.model.ErrorResponse
import com.talvotix.sdk.network.model.JSONRPCPayload
import com.talvotix.sdk.network.model.TokenResponse
import com.talvotix.sdk.network.model.expiredTokenError
import com.talvotix.sdk.network.model.revokedTokenError
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import retrofit2.HttpException
import app.session.SessionTracker

/**
 * Handles multiple authorization requests by waiting for the actual token instead of
 * requesting it multiple times.
 */
internal class TokenManager(
    private val apiProvider: ApiFactory,
    private val storage: GeneralStorage,
    private val appConfig: UserConfig,
    sessionCounter: SessionTracker,
) {

    /**
     * Holds only the latest getToken subscription, so each requestToken disposes the previous one;
     * reissue subscriptions are not kept.
     */
    private var tokenRequest: Disposable? = null
    /**
     * Iteration runs over a snapshot, so adding entries while callbacks run does not throw.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<(Result<String>) -> Unit>()
    /**
     * While true, getAuthToken reissues instead of returning the stored token; it is reset when a
     * token is stored or rejected.
     */
    private var tokenVerified = false

    /**
     * The revoked or expired branch of handleError leaves this unchanged, unlike the other
     * handlers, which set IDLE.
     */
    @Volatile
    private var state = State.IDLE

    companion object {
        /**
         * Only an HttpException has an error body to parse; any other failure gives a null
         * errorResponse and takes the failure branch, whose message includes the raw body or
         * "Unknown error" and the payload as JSON.
         */
        private fun handleError(
            manager: TokenManager,
            prevToken: String,
            error: Throwable,
            payload: JSONRPCPayload,
            authRequired: Boolean,
        ) {
            val httpError = error as? HttpException
            val rawContent = httpError?.response()?.errorBody()?.string()
            val errorResponse = rawContent?.let {
                AttributeParser.parse(it, ErrorResponse::class.java)
            }

            // A revoked token always triggers a new request. An expired one does only on reissue.
            // It fires if prevToken is still the stored one or the store was emptied meanwhile.
            if (errorResponse?.revokedTokenError == true ||
                (authRequired && errorResponse?.expiredTokenError == true)) {
                manager.tokenVerified = false
                if (manager.invalidateToken(prevToken) || manager.storage.authToken.isEmpty()) {
                    manager.requestToken()
                }
            } else {
                // IDLE is set before notifying, so the next fetchToken can start a fresh request.
                manager.state = State.IDLE
                manager.notifyError(
                    Exception(
                        "Error: ${rawContent ?: "Unknown error"}. " +
                                "RequestBody: ${AttributeParser.getGson().toJson(payload)}"
                    )
                )
            }
        }

        /**
         * Runs on the main thread through observeOn; a null token fails all queued callbacks.
         */
        private fun handleTokenResponse(
            manager: TokenManager,
            response: TokenResponse,
        ) {
            manager.state = State.IDLE
            if (response.token != null) {
                val token = response.token!!
                manager.tokenVerified = false
                manager.storage.authToken = token
                manager.pendingCallbacks.forEach { it(Result.success(token)) }
                manager.pendingCallbacks.clear()
            } else {
                manager.notifyError(
                    IllegalStateException("Illegal state: result token is empty.")
                )
            }
        }
    }

    /**
     * Example: the saved language is "" on first run, or "en" while the current one is "de". The
     * current language is saved and the stored token is cleared, so the next getAuthToken fetches
     * a new token.
     */
    init {
        // Invalidates the old token if the Application is freshly-open, (session counter == 0).
        if (sessionCounter.storage.sessionCounter == 0) {
            resetToken()
        }
        // Check the language change from the previous session
        if (storage.prefs.getString("language_config", "")!!.isEmpty() ||
            storage.prefs.getString("language_config", "")!! != appConfig.getLanguage()) {
            val newLanguage = appConfig.getLanguage()
            storage.prefs.edit {
                putString("language_config", newLanguage)
            }
            resetToken()
        }
    }

    /**
     * Example: verified with "abc" stored gives a reissue; unverified with "abc" stored returns
     * "abc" at once, with no request; an empty store gives getToken.
     */
    fun getAuthToken(callback: ((Result<String>) -> Unit)?) {
        if (tokenVerified) {
            fetchToken(callback, storage.authToken.isNotEmpty())
        } else {
            val prevToken = storage.authToken
            if (prevToken.isNotEmpty()) {
                callback?.invoke(Result.success(prevToken))
            } else {
                fetchToken(callback, false)
            }
        }
    }

    /**
     * The callback is queued before the LOADING check, so a caller arriving mid-request receives
     * that request's result.
     */
    private fun fetchToken(onReceived: ((Result<String>) -> Unit)?, reIssue: Boolean) {
        onReceived?.let {
            pendingCallbacks += it
        }
        if (state == State.LOADING) return
        state = State.LOADING
        if (reIssue) {
            val prevToken = storage.authToken
            apiProvider.authService
                .reissueToken(
                    apiProvider.storage.environment.url,
                    "JWT ${prevToken}",
                    PayloadFactory.buildReissuePayload(),
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        handleTokenResponse(this, it)
                    },
                    {
                        handleError(
                            manager = this,
                            prevToken = prevToken,
                            error = it,
                            payload = PayloadFactory.buildReissuePayload(),
                            authRequired = true,
                        )
                    }
                )
        } else {
            requestToken()
        }
    }

    private fun notifyError(error: Exception) {
        pendingCallbacks.forEach { it(Result.failure(error)) }
        pendingCallbacks.clear()
    }

    /**
     * Leaves state unchanged. retry(3) resubscribes up to three times, so up to four getToken
     * attempts run before handleError sees a failure.
     */
    @SuppressLint("CheckResult")
    fun requestToken() {
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", "Request Token")
        }

        tokenRequest?.dispose()
        apiProvider.authService
            .getToken(
                apiProvider.storage.environment.url,
                PayloadFactory.buildTokenPayload(
                    config = appConfig,
                    adjustAdId = apiProvider.storage.prefs.getString(
                        "adjust_id",
                        null
                    ),
                    googleAdsId = apiProvider.storage.prefs.getString(
                        "ads_id",
                        null
                    ),
                ),
            )
            .retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    handleTokenResponse(this, it)
                },
                {
                    handleError(
                        manager = this,
                        prevToken = storage.authToken,
                        error = it,
                        payload = PayloadFactory.buildTokenPayload(
                            config = appConfig,
                            adjustAdId = storage.prefs.getString(
                                "adjust_id",
                                null
                            ),
                            googleAdsId = storage.prefs.getString(
                                "ads_id",
                                null
                            ),
                        ),
                        authRequired = false,
                    )
                }
            )
            .also {
                tokenRequest = it
            }
    }

    fun resetToken() {
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", "Reset Token")
        }
        storage.clearAuthToken()
    }

    /**
     * Clears only if the given token is still stored and reports whether it did, so an error from
     * an old request cannot wipe a newer token.
     */
    fun invalidateToken(token: String): Boolean {
        return if (token == storage.authToken) {
            storage.clearAuthToken()
            true
        } else false
    }

    /**
     * Example: with "abc" stored, verifyToken("abc") sets true, while "" or "xyz" sets false.
     */
    fun verifyToken(token: String) {
        tokenVerified = token.isNotEmpty() && token == storage.authToken
    }

    private enum class State {
        IDLE,
        LOADING
    }
}
