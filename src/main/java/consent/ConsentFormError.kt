package consent

/** Why a consent request or form failed: the SDK's error code and message. */
data class ConsentFormError(val code: Int, val message: String?)
