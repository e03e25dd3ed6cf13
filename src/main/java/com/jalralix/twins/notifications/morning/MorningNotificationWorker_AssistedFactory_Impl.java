/*
 * Adapts MorningNotificationWorkerFactory to WorkerAssistedFactory: create forwards the context
 * and worker parameters to the delegate's get, and the static create wraps a new adapter in a
 * Provider for injection.
 */
package com.jalralix.twins.notifications.morning;

import morningworker.MorningNotificationWorkerFactory;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MorningNotificationWorker_AssistedFactory_Impl implements MorningNotificationWorker_AssistedFactory {
    /**
     * Set only by the constructor; every worker goes through this one delegate.
     */
    private MorningNotificationWorkerFactory delegateFactory;

    public MorningNotificationWorker_AssistedFactory_Impl(MorningNotificationWorkerFactory morningNotificationWorkerFactory) {
        this.delegateFactory = morningNotificationWorkerFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public MorningNotificationWorker create(Context context, WorkerParameters workerParameters) {
        // Returns whatever the delegate's get returns, with no caching or checks here.
        return delegateFactory.get(context, workerParameters);
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceFactory.create.
     */
    public static Provider<MorningNotificationWorker_AssistedFactory> create(MorningNotificationWorkerFactory morningNotificationWorkerFactory) {
        return InstanceFactory.create(new MorningNotificationWorker_AssistedFactory_Impl(morningNotificationWorkerFactory));
    }
}
