/*
 * Narrows WorkerAssistedFactory so that its create returns a DailyRandomNotificationWorker.
 */
package com.jalralix.twins.notifications.daily_random;

import androidx.hilt.work.WorkerAssistedFactory;

public interface DailyRandomNotificationWorker_AssistedFactory extends WorkerAssistedFactory<DailyRandomNotificationWorker> {
}
