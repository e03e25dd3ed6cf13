/*
 * Declares the assisted factory type that WorkManager injection uses for TutorNotFinished24Worker.
 */
package com.jalralix.twins.notifications.tutorNotFinished24;

import androidx.hilt.work.WorkerAssistedFactory;

public interface TutorNotFinished24Worker_AssistedFactory extends WorkerAssistedFactory<TutorNotFinished24Worker> {
}
