package com.jalralix.twins.notifications.ixrerio;

import android.content.Context;

import androidx.work.WorkerParameters;

import providers.InstanceProviders;

import javax.inject.Provider;

import dailygiftworker.IxreRioNotificationWorkerFactory;

/**
 * Assisted factory implementation for IxreRioNotificationWorker.
 */
public final class IxreRioNotificationWorker_AssistedFactory_Impl implements IxreRioNotificationWorker_AssistedFactory {
    private IxreRioNotificationWorkerFactory delegateFactory;

    public IxreRioNotificationWorker_AssistedFactory_Impl(IxreRioNotificationWorkerFactory ixreRioNotificationWorkerFactory) {
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public IxreRioNotificationWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceProviders.asProvider.
     */
    public static Provider<IxreRioNotificationWorker_AssistedFactory> create(IxreRioNotificationWorkerFactory ixreRioNotificationWorkerFactory) {
        return InstanceProviders.asProvider(new IxreRioNotificationWorker_AssistedFactory_Impl(ixreRioNotificationWorkerFactory));
    }
}
