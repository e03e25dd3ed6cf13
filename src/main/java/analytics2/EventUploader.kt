/*
 * Queues analytics events of one type, saves the queue to a file storage and uploads it with store
 * calls. Construction starts a background restore of saved events, and the uploader neither saves
 * nor sends until that restore has merged them. flush fetches a token and, under a lock, sends a
 * snapshot of the queue once the batch threshold is met or the call is forced. sendEvents removes
 * sent events on success, saves and flushes again. It retries after expired or revoked token
 * errors, and every completion restarts flushTimer if one is set.
 */
package analytics2

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import auth.ApiFactory
import auth.TokenManager
import com.talvotix.sdk.analytics.events.EventModel
import com.talvotix.sdk.network.model.ErrorResponse
import com.talvotix.sdk.network.model.JSONRPCPayload
import com.talvotix.sdk.network.model.StoreParams
import com.talvotix.sdk.network.model.StoreResponse
import com.talvotix.sdk.network.model.expiredTokenError
import com.talvotix.sdk.network.model.revokedTokenError
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.HttpException

internal class EventUploader<T : EventModel>(
    val modelClass: Class<T>,
    private val context: Context,
    private val apiClient: ApiFactory,
    private val authManager: TokenManager,
    val modelType: EventType
) {
    // --- Persistence ---
    val storage: Lazy<EventFileStorage<T>> = lazy {
        EventFileStorage(context, "analytics", modelType.key)
    }

    // --- State ---
    val pendingEvents = CopyOnWriteArrayList<T>()
    /**
     * Set while a store request is in flight, so flush never starts an overlapping send; both
     * completion handlers of sendEvents clear it.
     */
    private val isSending = AtomicBoolean(false)
    /**
     * Gates saveEvents: it stays false until the restore in init has read the saved events back.
     */
    val flushPending = AtomicBoolean(false)
    /**
     * Not assigned in this class; after each store completion it is cancelled and restarted, so
     * its countdown runs from the last send.
     */
    var flushTimer: CountDownTimer? = null

    /**
     * False until restored events are merged, so flush does nothing before then.
     */
    private val isEnabled = AtomicBoolean()

    init {
        // Restore the events persisted earlier
        Single.fromCallable { @Suppress("UNCHECKED_CAST") (LoadEventsTask(this).call() as List<T>) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { events ->
                pendingEvents.addAll(events)
                // saveEvents writes nothing until this is set, so the file is not overwritten
                // before its contents have been read back. Events queued meanwhile were kept only
                // in memory, so the merged list is written now if there were any.
                flushPending.set(true)
                // Example: 3 events restored plus 2 queued meanwhile gives 5 against 3, so the
                // merged queue is saved.
                if (pendingEvents.size != events.size) saveEvents()
                isEnabled.set(true)
                // Sends at once if the restored queue already meets the batch threshold.
                flush()
            }
    }

    /**
     * These checks skip a token request when nothing can be sent; they are repeated under the lock
     * because another flush may have started a send before the token callback runs.
     */
    fun flush(force: Boolean = false) {
        if (!isEnabled.get() || pendingEvents.isEmpty()) return

        authManager.getAuthToken { result ->
            result
                .onSuccess { token ->
                    synchronized(this) {
                        if (pendingEvents.isEmpty() || isSending.get()) return@synchronized

                        // Batched types wait for a full batch unless the flush is forced
                        val threshold = when (modelType) {
                            // Example: with 7 queued impressions a plain flush waits; the 10th
                            // event or a forced flush sends every queued event, not just 10.
                            EventType.SESSION_EVENT,
                            EventType.IMPRESSION,
                            EventType.IRON_SOURCE_ADS_IMPRESSION,
                            EventType.APPLOVIN_ADS_IMPRESSION -> 10
                            else -> 1
                        }

                        if (!force && pendingEvents.size < threshold) return@synchronized

                        // Set under the lock before the request starts, so a concurrent flush sees
                        // it and returns.
                        isSending.set(true)
                        // A snapshot is sent so events added during the request stay queued.
                        sendEvents(token, pendingEvents.toList(), force)
                    }
                }
                .onFailure { error ->
                    LoggingConfig.log(
                        level = Log.ERROR,
                        message = "Failed to fetch authorization token.",
                        throwable = error
                    )
                }
        }
    }

    @SuppressLint("CheckResult")
    fun sendEvents(authToken: String, events: List<T>, force: Boolean) {
        val requestBody = JSONRPCPayload(
            "1",
            method = "store",
            params = StoreParams(model = modelType.key, objects = events)
        )

        apiClient.contextService
            .store(
                url = apiClient.storage
                    .environment
                    .url,
                token = authToken,
                payload = requestBody
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: StoreResponse ->
                LoggingConfig.log("postEvents() : Succeded modelType=${modelType.toString()} count=${events.size}")

                // --- Completion Handler ---
                isSending.set(false)
                // A response without success keeps the events queued for a later flush.
                if (response.success) {
                    // removeAll drops every queued element equal to a sent one, including equal
                    // copies queued after the snapshot.
                    pendingEvents.removeAll(events)
                    // Saves the shorter queue; the flush below then sends again only if the rest
                    // meets the threshold.
                    saveEvents()

                    // --- RECURSIVE CALL ---
                    flush()
                }
                // Restart timer regardless of success/fail
                flushTimer?.apply {
                    cancel()
                    start()
                }
            }, { error: Throwable ->
                LoggingConfig.log("postEvents() : Failed modelType=${modelType} count=${events.size}")

                // --- Completion Handler ---
                isSending.set(false)
                // Only HTTP errors have a body to parse; any other failure is logged and the
                // events stay queued.
                when (error) {
                    is HttpException -> run handling@{
                        // Parse the error body
                        val responseBody = error.response()?.errorBody()?.string()
                        responseBody
                            ?.let { responseString ->
                                AttributeParser
                                    .parse(responseString, ErrorResponse::class.java)
                                    ?.let { errorResponse ->
                                        when {
                                            // Marks the token via verifyToken and retries with the
                                            // same force flag; the retry asks getAuthToken again
                                            // for a token.
                                            errorResponse.expiredTokenError -> {
                                                authManager.verifyToken(token = authToken)
                                                flush(force = force)
                                                // Returns from the run block only, so the error log
                                                // is skipped but the timer restart below still runs.
                                                return@handling
                                            }
                                            // A revoked token is invalidated before the same
                                            // retry.
                                            errorResponse.revokedTokenError -> {
                                                authManager.invalidateToken(token = authToken)
                                                flush(force = force)
                                                return@handling
                                            }
                                            else -> Unit
                                        }
                                    }
                            }

                        // Reached when the body is missing, cannot be parsed or reports any other
                        // error; the events stay queued.
                        LoggingConfig.log(
                            level = Log.ERROR,
                            message = "Failed to store events. Error: ${responseBody}. Request payload: ${AttributeParser.getGson().toJson(requestBody)}",
                        )
                    }
                    else -> {
                        LoggingConfig.log(
                            level = Log.ERROR,
                            message = "Failed to track events.",
                            throwable = error
                        )
                    }
                }

                // Restart timer regardless of success/fail
                flushTimer?.apply {
                    cancel()
                    start()
                }
            })
    }

    // --- Save events ---
    @SuppressLint("CheckResult")
    fun saveEvents() {
        // Before the init restore finishes, a save would overwrite the file before its events were
        // read back.
        if (!flushPending.get()) return

        // FlushTask runs on the io scheduler and its result is ignored; with no error callback, a
        // failure goes to RxJava's global error handler.
        Single.fromCallable(FlushTask(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

}
