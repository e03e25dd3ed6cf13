package session

import android.content.Context
import app.prefs2.SdkPrefsMigrator
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The analytics session as stored: its id, when it was opened and when the user last interacted
 * with it (epoch milliseconds; 0 means not set). A session left with both times set was not
 * closed and is sent on the next start.
 */
internal class SessionStore(context: Context) {

    val storage = Storage(context)

    /**
     * The running session tick, disposed when the app goes to the background.
     */
    var timerDisposable: Disposable? = null

    fun setSessionId(sessionId: String) {
        storage.prefs.edit().putString("session_id", sessionId).apply()
    }

    fun updateLastSessionInteraction(timeMillis: Long) {
        storage.prefs.edit().putLong("session_last_time", timeMillis).apply()
    }

    class Storage(context: Context) : SdkPrefsMigrator(context, "session.prefs")
}
