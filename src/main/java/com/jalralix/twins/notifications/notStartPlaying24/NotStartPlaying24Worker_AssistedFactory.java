/*
 * Narrows WorkerAssistedFactory so its create builds a NotStartPlaying24Worker.
 */
package com.jalralix.twins.notifications.notStartPlaying24;

import androidx.hilt.work.WorkerAssistedFactory;

public interface NotStartPlaying24Worker_AssistedFactory extends WorkerAssistedFactory<NotStartPlaying24Worker> {
}
