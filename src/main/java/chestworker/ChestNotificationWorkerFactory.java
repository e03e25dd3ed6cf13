package chestworker;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import com.jalralix.twins.notifications.chest.ChestNotificationWorker;
import javax.inject.Provider;

/**
 * Builds ChestNotificationWorker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class ChestNotificationWorkerFactory {
    private final Provider<NotificationPublisher> showNotificationManagerProvider;

    public ChestNotificationWorkerFactory(Provider<NotificationPublisher> showNotificationManagerProvider) {
        this.showNotificationManagerProvider = showNotificationManagerProvider;
    }

    public ChestNotificationWorker get(Context appContext, WorkerParameters workerParams) {
        return new ChestNotificationWorker(appContext, workerParams, showNotificationManagerProvider.get());
    }
}
