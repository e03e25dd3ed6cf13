/*
 * Narrows WorkerAssistedFactory so its create builds a MorningNotificationWorker.
 */
package com.jalralix.twins.notifications.morning;

import androidx.hilt.work.WorkerAssistedFactory;

public interface MorningNotificationWorker_AssistedFactory extends WorkerAssistedFactory<MorningNotificationWorker> {
}
