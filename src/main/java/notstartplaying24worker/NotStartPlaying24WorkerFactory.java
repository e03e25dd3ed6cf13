package notstartplaying24worker;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import com.jalralix.twins.notifications.notStartPlaying24.NotStartPlaying24Worker;
import javax.inject.Provider;

/**
 * Builds NotStartPlaying24Worker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class NotStartPlaying24WorkerFactory {
    private final Provider<NotificationPublisher> showNotificationManagerProvider;

    public NotStartPlaying24WorkerFactory(Provider<NotificationPublisher> showNotificationManagerProvider) {
        this.showNotificationManagerProvider = showNotificationManagerProvider;
    }

    public NotStartPlaying24Worker get(Context appContext, WorkerParameters workerParams) {
        return new NotStartPlaying24Worker(appContext, workerParams, showNotificationManagerProvider.get());
    }
}
