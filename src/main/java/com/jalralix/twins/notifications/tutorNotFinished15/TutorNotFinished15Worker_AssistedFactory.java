/*
 * Declares the assisted factory type that WorkManager injection uses for TutorNotFinished15Worker.
 */
package com.jalralix.twins.notifications.tutorNotFinished15;

import androidx.hilt.work.WorkerAssistedFactory;

public interface TutorNotFinished15Worker_AssistedFactory extends WorkerAssistedFactory<TutorNotFinished15Worker> {
}
