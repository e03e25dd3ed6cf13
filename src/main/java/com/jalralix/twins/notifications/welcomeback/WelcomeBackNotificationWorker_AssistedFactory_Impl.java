package com.jalralix.twins.notifications.welcomeback;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import app.text.WelcomeBackNotificationWorkerDelegateFactory;

import javax.inject.Provider;

public final class WelcomeBackNotificationWorker_AssistedFactory_Impl implements WelcomeBackNotificationWorker_AssistedFactory {
  /**
   * Set once in the constructor; every worker this factory creates comes from this object.
   */
  private WelcomeBackNotificationWorkerDelegateFactory delegateFactory;

  public WelcomeBackNotificationWorker_AssistedFactory_Impl(
      WelcomeBackNotificationWorkerDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WelcomeBackNotificationWorker create(Context appContext, WorkerParameters workerParams) {
    // Passes the context and parameters through unchanged, so the delegate decides how the worker
    // is built and which dependencies it gets.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Wraps one new factory in an InstanceFactory, whose provider returns that same instance on
   * every get.
   */
  public static Provider<WelcomeBackNotificationWorker_AssistedFactory> create(
      WelcomeBackNotificationWorkerDelegateFactory delegateFactory) {
    return InstanceFactory.create(new WelcomeBackNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
