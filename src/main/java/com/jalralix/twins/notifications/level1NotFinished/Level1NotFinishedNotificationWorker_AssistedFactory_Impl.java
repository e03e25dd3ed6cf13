/*
 * Wraps Level1NotFinishedNotificationWorkerFactory in the WorkerAssistedFactory contract: create
 * forwards its context and worker parameters to the delegate's get and returns that worker
 * unchanged. The static create builds a new adapter around a given delegate and places it in a
 * Provider for injection.
 */
package com.jalralix.twins.notifications.level1NotFinished;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import level1worker.Level1NotFinishedNotificationWorkerFactory;

public final class Level1NotFinishedNotificationWorker_AssistedFactory_Impl implements Level1NotFinishedNotificationWorker_AssistedFactory {
    /**
     * Assigned only in the constructor; every worker request goes through this delegate.
     */
    private Level1NotFinishedNotificationWorkerFactory delegateFactory;

    public Level1NotFinishedNotificationWorker_AssistedFactory_Impl(Level1NotFinishedNotificationWorkerFactory level1NotFinishedNotificationWorkerFactory) {
        // No null check here: a null delegate fails only when create is first called.
        this.delegateFactory = level1NotFinishedNotificationWorkerFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public Level1NotFinishedNotificationWorker create(Context context, WorkerParameters workerParameters) {
        // Each call asks the delegate again; nothing is cached here.
        return delegateFactory.get(context, workerParameters);
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceFactory.create.
     */
    public static Provider<Level1NotFinishedNotificationWorker_AssistedFactory> create(Level1NotFinishedNotificationWorkerFactory level1NotFinishedNotificationWorkerFactory) {
        return InstanceFactory.create(new Level1NotFinishedNotificationWorker_AssistedFactory_Impl(level1NotFinishedNotificationWorkerFactory));
    }
}
