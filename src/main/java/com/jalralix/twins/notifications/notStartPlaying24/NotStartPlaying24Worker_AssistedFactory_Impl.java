/*
 * Adapts NotStartPlaying24WorkerFactory to WorkerAssistedFactory: create forwards the context and
 * worker parameters to the delegate's get, and the static create wraps a new adapter in a Provider
 * for injection.
 */
package com.jalralix.twins.notifications.notStartPlaying24;

import android.content.Context;

import androidx.work.WorkerParameters;

import notstartplaying24worker.NotStartPlaying24WorkerFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NotStartPlaying24Worker_AssistedFactory_Impl implements NotStartPlaying24Worker_AssistedFactory {
    /**
     * Set only by the constructor; every worker goes through this one delegate.
     */
    private NotStartPlaying24WorkerFactory delegateFactory;

    public NotStartPlaying24Worker_AssistedFactory_Impl(NotStartPlaying24WorkerFactory notStartPlaying24WorkerFactory) {
        this.delegateFactory = notStartPlaying24WorkerFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public NotStartPlaying24Worker create(Context context, WorkerParameters workerParameters) {
        // Returns whatever the delegate's get returns, with no caching or checks here.
        return delegateFactory.get(context, workerParameters);
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceFactory.create.
     */
    public static Provider<NotStartPlaying24Worker_AssistedFactory> create(NotStartPlaying24WorkerFactory notStartPlaying24WorkerFactory) {
        return InstanceFactory.create(new NotStartPlaying24Worker_AssistedFactory_Impl(notStartPlaying24WorkerFactory));
    }
}
