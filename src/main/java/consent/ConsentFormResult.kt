package consent

/** How a consent form ended; statusCode is the SDK's consent status after it. */
sealed class ConsentFormResult(val statusCode: Int) {
    class Consented(statusCode: Int) : ConsentFormResult(statusCode) {
        override fun toString() = "Consented($statusCode)"
    }

    class Other(statusCode: Int) : ConsentFormResult(statusCode) {
        override fun toString() = "Other($statusCode)"
    }
}
