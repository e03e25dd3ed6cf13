/*
 * Wires dependency injection into MainActivity. Each constructor registers a listener so that
 * members are injected once the activity's context becomes available. The Dagger component comes
 * from an ActivityComponentManager that is created lazily. The default view model factory is
 * wrapped so that Hilt can supply view models.
 */
package com.jalralix.twins.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import mainactivityinjection.MainActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
/**
 * Marked volatile so that a manager published by one thread is seen fully built by other threads,
 * as the double-checked locking in ensureComponentManager requires.
 */
private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject a no-op after its first call.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is tied to context availability, so injected fields are set before MainActivity's
    // code after super.onCreate reads them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * @return The component managing injection of dependencies.
   */
  public ActivityComponentManager componentManager() {
    return ensureComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return ensureComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so an injection that throws is not retried. The
      // casts only succeed when this is a MainActivity and the component implements
      // MainActivityInjector.
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  public final ActivityComponentManager ensureComponentManager() {
    // The first, unlocked read avoids locking once the manager exists. The second read under the
    // lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
