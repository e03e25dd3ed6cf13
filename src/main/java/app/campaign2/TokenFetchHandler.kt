/*
 * Continues campaign loading once an auth token fetch finishes. A failed fetch is logged and puts
 * the loader back to IDLE. A successful one sends a JSON-RPC getContext call with the used default
 * campaign ids and the media source. Its outcome goes either to CampaignsContextHandler, which
 * sets IDLE and publishes the context, or to ContextLoadErrorHandler.
 */
package app.campaign2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.util.Log
import auth.ContextExtractor
import com.talvotix.sdk.network.model.ContextParams
import com.talvotix.sdk.network.model.JSONRPCPayload
import com.talvotix.sdk.utils.LoggingConfig

/**
 * Handles token fetch result.
 *
 * If successful, triggers loading campaigns context.
 */
internal class TokenFetchHandler(
    private val loader: CampaignLoader
) : (Result<String>) -> Unit {

    override fun invoke(result: Result<String>) {
        if (result.isSuccess) {
            val token = result.getOrThrow()
            loadContext(token)
        } else {
            val error = result.exceptionOrNull()
            if (LoggingConfig.enabled) {
                error?.let {
                    Log.e("[Talvotix]", "Failed to fetch authorization token.", it)
                } ?: Log.e("[Talvotix]", "Failed to fetch authorization token.")
            }
            loader.state = CampaignLoader.LoadState.IDLE
        }
    }

    private fun loadContext(token: String) {
        // The empty-set default covers the case where the key has never been written.
        val shown: Set<String> = loader.storage.storage.prefs
            .getStringSet("used_default_campaigns", emptySet())!!
        val fSrc = loader.mediaSource
        val session = loader.configRepo.sessionService
        val url = loader.configRepo.storage.environment.url
        // After errors the call is resubscribed up to three times, so it makes up to four attempts
        // before the error handler runs. The network work runs on IO, and results arrive on the
        // main thread.
        session.call(
            url,
            "JWT $token",
            JSONRPCPayload(
                "1",
                "getContext",
                ContextParams(
                    shown,
                    fSrc.network,
                    fSrc.campaign,
                    fSrc.adGroup
                )
            )
        )
            .retry(3)
            .map { ContextExtractor.CONTEXT(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResultConsumer(CampaignsContextHandler(loader)),
                ActionConsumer(ContextLoadErrorHandler(loader, token))
            )
    }
}
