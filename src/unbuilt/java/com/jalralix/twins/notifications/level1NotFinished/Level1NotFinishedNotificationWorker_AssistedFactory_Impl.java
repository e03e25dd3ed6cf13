package com.jalralix.twins.notifications.level1NotFinished;

import android.content.Context;

import androidx.work.WorkerParameters;

import providers.InstanceProviders;

import javax.inject.Provider;

import level1worker.Level1NotFinishedNotificationWorkerFactory;

/**
 * Assisted factory implementation for Level1NotFinishedNotificationWorker.
 */
public final class Level1NotFinishedNotificationWorker_AssistedFactory_Impl implements Level1NotFinishedNotificationWorker_AssistedFactory {
    private Level1NotFinishedNotificationWorkerFactory delegateFactory;

    public Level1NotFinishedNotificationWorker_AssistedFactory_Impl(Level1NotFinishedNotificationWorkerFactory level1NotFinishedNotificationWorkerFactory) {
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public Level1NotFinishedNotificationWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceProviders.asProvider.
     */
    public static Provider<Level1NotFinishedNotificationWorker_AssistedFactory> create(Level1NotFinishedNotificationWorkerFactory level1NotFinishedNotificationWorkerFactory) {
        return InstanceProviders.asProvider(new Level1NotFinishedNotificationWorker_AssistedFactory_Impl(level1NotFinishedNotificationWorkerFactory));
    }
}
