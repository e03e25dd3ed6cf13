package notstartplaying15worker;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import com.jalralix.twins.notifications.notStartPlaying15.NotStartPlaying15Worker;
import javax.inject.Provider;

/**
 * Builds NotStartPlaying15Worker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class NotStartPlaying15WorkerFactory {
    private final Provider<NotificationPublisher> showNotificationManagerProvider;

    public NotStartPlaying15WorkerFactory(Provider<NotificationPublisher> showNotificationManagerProvider) {
        this.showNotificationManagerProvider = showNotificationManagerProvider;
    }

    public NotStartPlaying15Worker get(Context appContext, WorkerParameters workerParams) {
        return new NotStartPlaying15Worker(appContext, workerParams, showNotificationManagerProvider.get());
    }
}
