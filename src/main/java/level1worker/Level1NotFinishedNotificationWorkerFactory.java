package level1worker;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import com.jalralix.twins.notifications.level1NotFinished.Level1NotFinishedNotificationWorker;
import javax.inject.Provider;

/**
 * Builds Level1NotFinishedNotificationWorker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class Level1NotFinishedNotificationWorkerFactory {
    private final Provider<NotificationPublisher> showNotificationManagerProvider;

    public Level1NotFinishedNotificationWorkerFactory(Provider<NotificationPublisher> showNotificationManagerProvider) {
        this.showNotificationManagerProvider = showNotificationManagerProvider;
    }

    public Level1NotFinishedNotificationWorker get(Context appContext, WorkerParameters workerParams) {
        return new Level1NotFinishedNotificationWorker(appContext, workerParams, showNotificationManagerProvider.get());
    }
}
