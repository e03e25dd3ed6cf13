/*
 * Adapts NotStartPlaying15WorkerFactory to WorkerAssistedFactory: create forwards the context and
 * worker parameters to the delegate's get, and the static create wraps a new adapter in a Provider
 * for injection.
 */
package com.jalralix.twins.notifications.notStartPlaying15;

import android.content.Context;

import androidx.work.WorkerParameters;

import notstartplaying15worker.NotStartPlaying15WorkerFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NotStartPlaying15Worker_AssistedFactory_Impl implements NotStartPlaying15Worker_AssistedFactory {
    /**
     * Set only by the constructor; every worker goes through this one delegate.
     */
    private NotStartPlaying15WorkerFactory delegateFactory;

    public NotStartPlaying15Worker_AssistedFactory_Impl(NotStartPlaying15WorkerFactory notStartPlaying15WorkerFactory) {
        this.delegateFactory = notStartPlaying15WorkerFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public NotStartPlaying15Worker create(Context context, WorkerParameters workerParameters) {
        // Returns whatever the delegate's get returns, with no caching or checks here.
        return delegateFactory.get(context, workerParameters);
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceFactory.create.
     */
    public static Provider<NotStartPlaying15Worker_AssistedFactory> create(NotStartPlaying15WorkerFactory notStartPlaying15WorkerFactory) {
        return InstanceFactory.create(new NotStartPlaying15Worker_AssistedFactory_Impl(notStartPlaying15WorkerFactory));
    }
}
