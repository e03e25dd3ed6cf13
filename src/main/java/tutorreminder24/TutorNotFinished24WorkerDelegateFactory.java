package tutorreminder24;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import com.jalralix.twins.notifications.tutorNotFinished24.TutorNotFinished24Worker;
import javax.inject.Provider;

/**
 * Builds TutorNotFinished24Worker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class TutorNotFinished24WorkerDelegateFactory {
    private final Provider<NotificationPublisher> showNotificationManagerProvider;

    public TutorNotFinished24WorkerDelegateFactory(Provider<NotificationPublisher> showNotificationManagerProvider) {
        this.showNotificationManagerProvider = showNotificationManagerProvider;
    }

    public TutorNotFinished24Worker get(Context appContext, WorkerParameters workerParams) {
        return new TutorNotFinished24Worker(appContext, workerParams, showNotificationManagerProvider.get());
    }
}
