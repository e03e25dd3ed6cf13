/*
 * Narrows WorkerAssistedFactory so that its create returns a Level1NotFinishedNotificationWorker.
 */
package com.jalralix.twins.notifications.level1NotFinished;

import androidx.hilt.work.WorkerAssistedFactory;

public interface Level1NotFinishedNotificationWorker_AssistedFactory extends WorkerAssistedFactory<Level1NotFinishedNotificationWorker> {
}
