/*
 * Base for the pause dialog fragment. It creates its component manager on first use and wraps the
 * fragment's context when the fragment first attaches. It injects the dialog once through
 * GamePauseDialogComponent. The wrapped context is what getContext returns and what
 * onGetLayoutInflater builds its inflater from, and the view-model factory goes through a_2.b
 * together with the default one.
 */
package com.jalralix.twins.game.pause;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.jalralix.twins.dialogs.BaseDialogViewModel;
import com.jalralix.twins.dialogs.BaseTemplateDialogFragment;

import g.b.b.c.d.f_2;
import g.b.c.b_2;
import g.b.c.c_2;
import g.b.b.c.c.a_2;

import j.k0.d_2;

import app.di.injectors.game.pause.GamePauseDialogComponent;

public abstract class Hilt_GamePauseDialog<VM extends BaseDialogViewModel> extends BaseTemplateDialogFragment<VM> implements b_2 {

  private ContextWrapper componentContext;

  /**
   * Declared volatile so the double-checked read in componentManager sees a fully built manager
   * from another thread.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_GamePauseDialog(d_2<VM> viewModelClass) {
    super(viewModelClass);
  }

  private void initializeComponentContext() {
    // Guards against a second attach, through either onAttach overload, re-wrapping the context or
    // injecting again.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      inject();
    }
  }

  /**
   * Returns the component manager.
   */
  public final f_2 componentManager() {
    // The second check under the lock keeps two racing threads from each calling
    // createComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public b_2 generatedComponentManager() {
    return componentManager();
  }

  /**
   * Creates the component manager. This is override-able.
   */
  public f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Stays null until onAttach has run, because only initializeComponentContext assigns it.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so even a call made during injection returns at once.
      injected = true;
      ((GamePauseDialogComponent) generatedComponent()).inject((GamePauseDialog) g.b.c.d_2.a(this));
    }
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext, so the first attach sees null and the condition
    // is true.
    ContextWrapper componentContext = this.componentContext;
    c_2.c(
        componentContext == null
        || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
