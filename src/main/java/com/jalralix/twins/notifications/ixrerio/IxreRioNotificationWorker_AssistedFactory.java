package com.jalralix.twins.notifications.ixrerio;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Assisted factory for building IxreRioNotificationWorker from a context and worker parameters.
 */
public interface IxreRioNotificationWorker_AssistedFactory extends WorkerAssistedFactory<IxreRioNotificationWorker> {
}
