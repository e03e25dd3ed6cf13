package com.jalralix.twins.notifications.morning;

import morningworker.MorningNotificationWorkerFactory;

import android.content.Context;

import androidx.work.WorkerParameters;

import providers.InstanceProviders;

import javax.inject.Provider;

/**
 * Assisted factory implementation for MorningNotificationWorker.
 */
public final class MorningNotificationWorker_AssistedFactory_Impl implements MorningNotificationWorker_AssistedFactory {
    private MorningNotificationWorkerFactory delegateFactory;

    public MorningNotificationWorker_AssistedFactory_Impl(MorningNotificationWorkerFactory morningNotificationWorkerFactory) {
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public MorningNotificationWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceProviders.asProvider.
     */
    public static Provider<MorningNotificationWorker_AssistedFactory> create(MorningNotificationWorkerFactory morningNotificationWorkerFactory) {
        return InstanceProviders.asProvider(new MorningNotificationWorker_AssistedFactory_Impl(morningNotificationWorkerFactory));
    }
}
