package level2worker;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import com.jalralix.twins.notifications.level2NotFinished.Level2NotFinishedNotificationWorker;
import javax.inject.Provider;

/**
 * Builds Level2NotFinishedNotificationWorker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class Level2NotFinishedNotificationWorkerFactory {
    private final Provider<NotificationPublisher> showNotificationManagerProvider;

    public Level2NotFinishedNotificationWorkerFactory(Provider<NotificationPublisher> showNotificationManagerProvider) {
        this.showNotificationManagerProvider = showNotificationManagerProvider;
    }

    public Level2NotFinishedNotificationWorker get(Context appContext, WorkerParameters workerParams) {
        return new Level2NotFinishedNotificationWorker(appContext, workerParams, showNotificationManagerProvider.get());
    }
}
