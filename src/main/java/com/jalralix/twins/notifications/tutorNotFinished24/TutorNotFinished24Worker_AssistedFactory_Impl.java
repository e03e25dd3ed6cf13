package com.jalralix.twins.notifications.tutorNotFinished24;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import tutorreminder24.TutorNotFinished24WorkerDelegateFactory;

import javax.inject.Provider;

public final class TutorNotFinished24Worker_AssistedFactory_Impl implements TutorNotFinished24Worker_AssistedFactory {
  /**
   * Set once in the constructor; every worker this factory creates comes from this object.
   */
  private TutorNotFinished24WorkerDelegateFactory delegateFactory;

  public TutorNotFinished24Worker_AssistedFactory_Impl(
      TutorNotFinished24WorkerDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TutorNotFinished24Worker create(Context appContext, WorkerParameters workerParams) {
    // Passes both arguments through unchanged, so the delegate decides how the worker is built and
    // which dependencies it gets.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Wraps one new factory in an InstanceFactory, whose provider returns that same instance on
   * every get.
   */
  public static Provider<TutorNotFinished24Worker_AssistedFactory> create(
      TutorNotFinished24WorkerDelegateFactory delegateFactory) {
    return InstanceFactory.create(new TutorNotFinished24Worker_AssistedFactory_Impl(delegateFactory));
  }
}
