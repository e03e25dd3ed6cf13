package com.obnenor.advertizer.debug

/**
 * One step of an ad format's loading timeline. Each carries the number of the load it belongs to
 * in the session; the outcomes carry how long that load took.
 */
sealed class LoadingEvent {
    abstract val attempt: Int

    data class Started(override val attempt: Int, val source: RequestSource, val placement: String?) : LoadingEvent()
    data class Failed(override val attempt: Int, val errorCode: String, val durationMs: Long) : LoadingEvent()
    data class Completed(override val attempt: Int, val durationMs: Long) : LoadingEvent()
}
