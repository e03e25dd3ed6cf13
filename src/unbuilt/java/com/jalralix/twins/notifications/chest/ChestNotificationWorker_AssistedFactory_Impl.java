package com.jalralix.twins.notifications.chest;

import android.content.Context;

import androidx.work.WorkerParameters;

import providers.InstanceProviders;

import javax.inject.Provider;

import chestworker.ChestNotificationWorkerFactory;

/**
 * Assisted factory implementation for ChestNotificationWorker.
 */
public final class ChestNotificationWorker_AssistedFactory_Impl implements ChestNotificationWorker_AssistedFactory {
    private ChestNotificationWorkerFactory delegateFactory;

    public ChestNotificationWorker_AssistedFactory_Impl(ChestNotificationWorkerFactory chestNotificationWorkerFactory) {
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public ChestNotificationWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceProviders.asProvider.
     */
    public static Provider<ChestNotificationWorker_AssistedFactory> create(ChestNotificationWorkerFactory chestNotificationWorkerFactory) {
        return InstanceProviders.asProvider(new ChestNotificationWorker_AssistedFactory_Impl(chestNotificationWorkerFactory));
    }
}
