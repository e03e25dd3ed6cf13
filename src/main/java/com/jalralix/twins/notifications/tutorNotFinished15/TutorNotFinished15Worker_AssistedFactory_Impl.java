package com.jalralix.twins.notifications.tutorNotFinished15;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import tutorreminder15.TutorNotFinished15WorkerDelegateFactory;

import javax.inject.Provider;

public final class TutorNotFinished15Worker_AssistedFactory_Impl implements TutorNotFinished15Worker_AssistedFactory {
  /**
   * Set once in the constructor; every worker this factory creates comes from this object.
   */
  private TutorNotFinished15WorkerDelegateFactory delegateFactory;

  public TutorNotFinished15Worker_AssistedFactory_Impl(TutorNotFinished15WorkerDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TutorNotFinished15Worker create(Context appContext, WorkerParameters workerParams) {
    // Passes both arguments through unchanged, so the delegate decides how the worker is built and
    // which dependencies it gets.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Wraps one new factory in an InstanceFactory, whose provider returns that same instance on
   * every get.
   */
  public static Provider<TutorNotFinished15Worker_AssistedFactory> create(
      TutorNotFinished15WorkerDelegateFactory delegateFactory) {
    return InstanceFactory.create(new TutorNotFinished15Worker_AssistedFactory_Impl(delegateFactory));
  }
}
