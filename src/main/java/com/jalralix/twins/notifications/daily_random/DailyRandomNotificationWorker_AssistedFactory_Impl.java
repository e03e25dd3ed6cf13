/*
 * Bridges DailyRandomNotificationWorkerFactory to WorkerAssistedFactory: each create call passes
 * its context and worker parameters straight to the delegate's get. The static create wraps a
 * fresh adapter in a Provider so the adapter can be handed out by injection.
 */
package com.jalralix.twins.notifications.daily_random;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import dailyrandomworker.DailyRandomNotificationWorkerFactory;

public final class DailyRandomNotificationWorker_AssistedFactory_Impl implements DailyRandomNotificationWorker_AssistedFactory {
    /**
     * Assigned only in the constructor; a null delegate fails only later, when create runs.
     */
    private DailyRandomNotificationWorkerFactory delegateFactory;

    public DailyRandomNotificationWorker_AssistedFactory_Impl(DailyRandomNotificationWorkerFactory dailyRandomNotificationWorkerFactory) {
        this.delegateFactory = dailyRandomNotificationWorkerFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public DailyRandomNotificationWorker create(Context context, WorkerParameters workerParameters) {
        // No caching, so each call yields whatever worker the delegate builds.
        return delegateFactory.get(context, workerParameters);
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceFactory.create.
     */
    public static Provider<DailyRandomNotificationWorker_AssistedFactory> create(DailyRandomNotificationWorkerFactory dailyRandomNotificationWorkerFactory) {
        return InstanceFactory.create(new DailyRandomNotificationWorker_AssistedFactory_Impl(dailyRandomNotificationWorkerFactory));
    }
}
