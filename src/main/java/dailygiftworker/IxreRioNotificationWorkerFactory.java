/*
 * Creates an IxreRioNotificationWorker on demand. The constructor only stores three providers;
 * each get call resolves all three and passes them, after the WorkManager context and parameters,
 * to the worker's constructor.
 */
package dailygiftworker;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import app.notification.NotificationScheduler;
import com.jalralix.twins.notifications.ixrerio.IxreRioNotificationWorker;
import ixrerio.DailyGiftManager;
import javax.inject.Provider;

/**
 * Builds IxreRioNotificationWorker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class IxreRioNotificationWorkerFactory {
    /**
     * Providers are kept rather than instances, so nothing is taken from the graph until a worker
     * is built.
     */
    private final Provider<DailyGiftManager> dailyGiftManagerProvider;
    private final Provider<NotificationPublisher> showNotificationManagerProvider;
    private final Provider<NotificationScheduler> notificationSchedulerProvider;

    public IxreRioNotificationWorkerFactory(Provider<DailyGiftManager> dailyGiftManagerProvider, Provider<NotificationPublisher> showNotificationManagerProvider, Provider<NotificationScheduler> notificationSchedulerProvider) {
        this.dailyGiftManagerProvider = dailyGiftManagerProvider;
        this.showNotificationManagerProvider = showNotificationManagerProvider;
        this.notificationSchedulerProvider = notificationSchedulerProvider;
    }

    /**
     * Each call resolves the daily gift manager, publisher and scheduler providers in that order
     * and returns a new worker, which the factory keeps no reference to.
     */
    public IxreRioNotificationWorker get(Context appContext, WorkerParameters workerParams) {
        return new IxreRioNotificationWorker(appContext, workerParams, dailyGiftManagerProvider.get(), showNotificationManagerProvider.get(), notificationSchedulerProvider.get());
    }
}
