/*
 * Narrows WorkerAssistedFactory so its create builds a ChestNotificationWorker.
 */
package com.jalralix.twins.notifications.chest;

import androidx.hilt.work.WorkerAssistedFactory;

public interface ChestNotificationWorker_AssistedFactory extends WorkerAssistedFactory<ChestNotificationWorker> {
}
