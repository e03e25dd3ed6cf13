/*
 * Lets IxreRioNotificationWorkerFactory serve as a WorkerAssistedFactory: create hands its context
 * and worker parameters unchanged to the delegate's get and returns the result. The static create
 * builds one adapter around a given delegate and wraps it in a Provider for injection.
 */
package com.jalralix.twins.notifications.ixrerio;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import dailygiftworker.IxreRioNotificationWorkerFactory;

/**
 * Assisted factory implementation for IxreRioNotificationWorker.
 */
public final class IxreRioNotificationWorker_AssistedFactory_Impl implements IxreRioNotificationWorker_AssistedFactory {
    /**
     * Assigned only in the constructor; every worker goes through this delegate.
     */
    private IxreRioNotificationWorkerFactory delegateFactory;

    public IxreRioNotificationWorker_AssistedFactory_Impl(IxreRioNotificationWorkerFactory ixreRioNotificationWorkerFactory) {
        this.delegateFactory = ixreRioNotificationWorkerFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public IxreRioNotificationWorker create(Context context, WorkerParameters workerParameters) {
        // The result is not cached, so repeated calls yield whatever worker the delegate builds.
        return delegateFactory.get(context, workerParameters);
    }

    /**
     * Each call builds a new factory instance and exposes it through InstanceFactory.create.
     */
    public static Provider<IxreRioNotificationWorker_AssistedFactory> create(IxreRioNotificationWorkerFactory ixreRioNotificationWorkerFactory) {
        return InstanceFactory.create(new IxreRioNotificationWorker_AssistedFactory_Impl(ixreRioNotificationWorkerFactory));
    }
}
