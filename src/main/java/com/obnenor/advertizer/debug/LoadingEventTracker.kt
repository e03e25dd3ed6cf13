package com.obnenor.advertizer.debug

import android.os.SystemClock
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Records the loading timeline of one ad format and publishes each step. reset() starts the
 * session's count again; release() also forgets a load still running.
 */
class LoadingEventTracker {
    private val subject = PublishSubject.create<LoadingEvent>()
    val eventSubject: Observable<LoadingEvent> = subject

    private var attempts = 0
    private var startedAt: Long? = null

    fun trackStart(source: RequestSource, placement: String?) {
        attempts++
        startedAt = SystemClock.elapsedRealtime()
        subject.onNext(LoadingEvent.Started(attempts, source, placement))
    }

    fun trackError(errorCode: String) {
        subject.onNext(LoadingEvent.Failed(attempts, errorCode, elapsed()))
        startedAt = null
    }

    fun trackComplete() {
        subject.onNext(LoadingEvent.Completed(attempts, elapsed()))
        startedAt = null
    }

    fun reset() {
        attempts = 0
    }

    fun release() {
        reset()
        startedAt = null
    }

    private fun elapsed(): Long = startedAt?.let { SystemClock.elapsedRealtime() - it } ?: 0L
}
