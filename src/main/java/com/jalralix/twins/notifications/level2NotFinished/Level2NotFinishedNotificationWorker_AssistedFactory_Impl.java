/*
 * Wraps Level2NotFinishedNotificationWorkerFactory in the WorkerAssistedFactory contract: create
 * forwards its context and worker parameters to the delegate's get and returns that worker
 * unchanged. The static create builds a new adapter around a given delegate and places it in a
 * Provider for injection.
 */
package com.jalralix.twins.notifications.level2NotFinished;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import level2worker.Level2NotFinishedNotificationWorkerFactory;

public final class Level2NotFinishedNotificationWorker_AssistedFactory_Impl implements Level2NotFinishedNotificationWorker_AssistedFactory {
    /**
     * Assigned only in the constructor; every worker request goes through this delegate.
     */
    private Level2NotFinishedNotificationWorkerFactory delegateFactory;

    public Level2NotFinishedNotificationWorker_AssistedFactory_Impl(Level2NotFinishedNotificationWorkerFactory level2NotFinishedNotificationWorkerFactory) {
        // No null check here: a null delegate fails only when create is first called.
        this.delegateFactory = level2NotFinishedNotificationWorkerFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public Level2NotFinishedNotificationWorker create(Context context, WorkerParameters workerParameters) {
        // Each call asks the delegate again; nothing is cached here.
        return delegateFactory.get(context, workerParameters);
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceFactory.create.
     */
    public static Provider<Level2NotFinishedNotificationWorker_AssistedFactory> create(Level2NotFinishedNotificationWorkerFactory level2NotFinishedNotificationWorkerFactory) {
        return InstanceFactory.create(new Level2NotFinishedNotificationWorker_AssistedFactory_Impl(level2NotFinishedNotificationWorkerFactory));
    }
}
