/*
 * Narrows WorkerAssistedFactory so its create builds a NotStartPlaying15Worker.
 */
package com.jalralix.twins.notifications.notStartPlaying15;

import androidx.hilt.work.WorkerAssistedFactory;

public interface NotStartPlaying15Worker_AssistedFactory extends WorkerAssistedFactory<NotStartPlaying15Worker> {
}
