/*
 * Narrows WorkerAssistedFactory so that its create returns a Level2NotFinishedNotificationWorker.
 */
package com.jalralix.twins.notifications.level2NotFinished;

import androidx.hilt.work.WorkerAssistedFactory;

public interface Level2NotFinishedNotificationWorker_AssistedFactory extends WorkerAssistedFactory<Level2NotFinishedNotificationWorker> {
}
