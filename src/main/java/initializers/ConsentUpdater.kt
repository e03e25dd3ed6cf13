package initializers

import com.onesignal.OneSignal

object ConsentUpdater : Function0<Unit> {

    override fun invoke() {
        // Stores the consent; when the push SDK was waiting for it, its start is attempted again.
        OneSignal.provideUserConsent(true)
    }
}
