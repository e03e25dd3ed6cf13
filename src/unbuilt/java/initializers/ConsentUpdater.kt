package initializers

import com.onesignal.d4_2
import com.onesignal.q4_2

object ConsentUpdater : Function0<Unit> {

    override fun invoke() {
        // Read before the flag is written below, so init is retried only when consent was not
        // stored before.
        val hasUserConsent = q4_2.b(q4_2.a, "ONESIGNAL_USER_PROVIDED_CONSENT", false)

        // Update with provided consent
        q4_2.h(q4_2.a, "ONESIGNAL_USER_PROVIDED_CONSENT", true)
        if (!hasUserConsent && d4_2.W != null) {
            d4_2.b(
                d4_2.r_2.VERBOSE,
                "Privacy consent provided, reassigning all delayed init params and attempting init again...",
                null
            )
            d4_2.I()
        }
    }
}
