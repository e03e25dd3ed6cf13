/*
 * Declares the assisted factory type that WorkManager injection uses for
 * WelcomeBackNotificationWorker.
 */
package com.jalralix.twins.notifications.welcomeback;

import androidx.hilt.work.WorkerAssistedFactory;

public interface WelcomeBackNotificationWorker_AssistedFactory extends WorkerAssistedFactory<WelcomeBackNotificationWorker> {
}
