package analytics2

import android.os.CountDownTimer
import com.talvotix.sdk.analytics.events.EventModel

/**
 * A helper timer that forces a flush of the owner's pending events when it finishes.
 */
internal class FlushTimer(
    millisInFuture: Long,
    private val owner: EventUploader<EventModel>
) : CountDownTimer(millisInFuture, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        // No-op
    }

    /**
     * Sends batches smaller than the threshold, then restarts the timer so this repeats.
     */
    override fun onFinish() {
        // Send events regardless of the batch size
        owner.flush(force = true)
        owner.flushTimer?.apply {
            cancel()
            start()
        }
    }
}
