package com.jalralix.twins.notifications.welcomeback;

import android.content.Context;

import androidx.work.WorkerParameters;

import providers.InstanceProviders;

import app.text.WelcomeBackNotificationWorkerDelegateFactory;

import javax.inject.Provider;

/**
 * Implements the worker factory over a WelcomeBackNotificationWorkerDelegateFactory, for Hilt to
 * register with WorkManager.
 */
public final class WelcomeBackNotificationWorker_AssistedFactory_Impl implements WelcomeBackNotificationWorker_AssistedFactory {
  private WelcomeBackNotificationWorkerDelegateFactory delegateFactory;

  public WelcomeBackNotificationWorker_AssistedFactory_Impl(
      WelcomeBackNotificationWorkerDelegateFactory delegateFactory) {
  }

  @Override
  public WelcomeBackNotificationWorker create(Context appContext, WorkerParameters workerParams) {
    throw null;
  }

  /**
   * Builds one new factory instance per call and wraps it in a Provider for the dependency graph.
   */
  public static Provider<WelcomeBackNotificationWorker_AssistedFactory> create(
      WelcomeBackNotificationWorkerDelegateFactory delegateFactory) {
    return InstanceProviders.create(new WelcomeBackNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
