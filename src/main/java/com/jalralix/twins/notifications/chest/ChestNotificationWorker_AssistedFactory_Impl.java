/*
 * Adapts ChestNotificationWorkerFactory to the WorkerAssistedFactory contract: create forwards the
 * context and worker parameters to the delegate's get, and the static create wraps a new adapter
 * in a Provider for injection.
 */
package com.jalralix.twins.notifications.chest;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import chestworker.ChestNotificationWorkerFactory;

public final class ChestNotificationWorker_AssistedFactory_Impl implements ChestNotificationWorker_AssistedFactory {
    /**
     * Set only by the constructor; every worker goes through this one delegate.
     */
    private ChestNotificationWorkerFactory delegateFactory;

    public ChestNotificationWorker_AssistedFactory_Impl(ChestNotificationWorkerFactory chestNotificationWorkerFactory) {
        this.delegateFactory = chestNotificationWorkerFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public ChestNotificationWorker create(Context context, WorkerParameters workerParameters) {
        // Returns whatever the delegate's get returns, with no caching or checks here.
        return delegateFactory.get(context, workerParameters);
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceFactory.create.
     */
    public static Provider<ChestNotificationWorker_AssistedFactory> create(ChestNotificationWorkerFactory chestNotificationWorkerFactory) {
        return InstanceFactory.create(new ChestNotificationWorker_AssistedFactory_Impl(chestNotificationWorkerFactory));
    }
}
