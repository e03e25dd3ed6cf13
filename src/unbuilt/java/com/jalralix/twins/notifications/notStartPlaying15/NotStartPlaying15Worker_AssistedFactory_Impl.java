package com.jalralix.twins.notifications.notStartPlaying15;

import android.content.Context;

import androidx.work.WorkerParameters;

import notstartplaying15worker.NotStartPlaying15WorkerFactory;

import providers.InstanceProviders;

import javax.inject.Provider;

/**
 * Assisted factory implementation for NotStartPlaying15Worker.
 */
public final class NotStartPlaying15Worker_AssistedFactory_Impl implements NotStartPlaying15Worker_AssistedFactory {
    private NotStartPlaying15WorkerFactory delegateFactory;

    public NotStartPlaying15Worker_AssistedFactory_Impl(NotStartPlaying15WorkerFactory notStartPlaying15WorkerFactory) {
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public NotStartPlaying15Worker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceProviders.asProvider.
     */
    public static Provider<NotStartPlaying15Worker_AssistedFactory> create(NotStartPlaying15WorkerFactory notStartPlaying15WorkerFactory) {
        return InstanceProviders.asProvider(new NotStartPlaying15Worker_AssistedFactory_Impl(notStartPlaying15WorkerFactory));
    }
}
