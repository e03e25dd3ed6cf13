/*
 * A closed set of ad failure causes, each with a message. Fixed causes are singletons, while
 * InternalUnknown and Unknown carry extra detail.
 */
package com.obnenor.advertizer.common

import java.util.concurrent.TimeoutException

sealed class AdsError(
    val message: String
) {

    object NoNetwork : AdsError("No Network")

    object NoActivity : AdsError("No Activity")

    object NetworkError : AdsError("Network Error")

    object NoFill : AdsError("No Fill")

    object InternalTimeout : AdsError("Internal Timeout")

    object NetworkTimeout : AdsError("Network Timeout")

    object DontKeepActivitiesEnabled : AdsError("Dont Keep Activities Enabled")

    object FullscreenAdNotReady : AdsError("Fullscreen Ad Not Ready")

    object FullscreenAdAlreadyShowing : AdsError("Fullscreen Ad Already Showing")

    object AdLoadFailed : AdsError("Ad Load Failed")

    data class InternalUnknown(val errorCause: String?) : AdsError(errorCause ?: "Internal Unknown")

    data class Unknown(val errorCode: Int) : AdsError("$errorCode")

    object Unspecified : AdsError("Unspecified")

    companion object {
        /**
         * A TimeoutException maps to InternalTimeout. Any other throwable becomes InternalUnknown
         * with its message, or "Internal Unknown" when that message is null.
         */
        fun fromThrowable(throwable: Throwable): AdsError {
            return when (throwable) {
                is TimeoutException -> InternalTimeout
                else -> InternalUnknown(throwable.message)
            }
        }
    }
}
