package app.text;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import com.jalralix.twins.notifications.welcomeback.WelcomeBackNotificationWorker;
import javax.inject.Provider;

/**
 * Builds WelcomeBackNotificationWorker with the context and parameters WorkManager hands over and
 * the dependencies taken from the graph at that moment.
 */
public final class WelcomeBackNotificationWorkerDelegateFactory {
    private final Provider<NotificationPublisher> showNotificationManagerProvider;

    public WelcomeBackNotificationWorkerDelegateFactory(Provider<NotificationPublisher> showNotificationManagerProvider) {
        this.showNotificationManagerProvider = showNotificationManagerProvider;
    }

    public WelcomeBackNotificationWorker get(Context appContext, WorkerParameters workerParams) {
        return new WelcomeBackNotificationWorker(appContext, workerParams, showNotificationManagerProvider.get());
    }
}
