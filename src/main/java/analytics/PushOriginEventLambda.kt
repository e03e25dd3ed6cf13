package analytics

import android.os.Bundle

internal class PushOriginEventLambda(
    private val id: String?,
    private val extras: Bundle?
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        // Only a notification without an id whose extras carry an FCM message id counts as a push
        val type = when {
            id == null && extras?.keySet()?.contains("google.message_id") == true -> "push"
            else -> "local"
        }
        // A null id is sent as "null"; null extras always yield the type "local".
        event.putString("id", id ?: "null")
        event.putString("type", type)
    }
}
