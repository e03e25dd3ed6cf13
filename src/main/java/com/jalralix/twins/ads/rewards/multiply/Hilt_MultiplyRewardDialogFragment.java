/*
 * Adds dependency injection to the multiply-reward dialog, which builds on
 * BaseToolRewardDialogFragment. When the dialog attaches, the host context is wrapped once in a
 * component-aware ContextWrapper. Members are then injected through
 * MultiplyRewardDialogFragmentInjector. getContext and onGetLayoutInflater expose that wrapper so
 * that views and callers reach the same component. The component manager is built lazily under a
 * lock, and the injected flag keeps injection to a single run.
 */
package com.jalralix.twins.ads.rewards.multiply;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.jalralix.twins.ads.rewards.base.BaseToolRewardDialogFragment;
import com.jalralix.twins.ads.rewards.base.BaseToolRewardViewModel;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import multiplyrewardinjection.MultiplyRewardDialogFragmentInjector;

import kotlin.reflect.KClass;

public abstract class Hilt_MultiplyRewardDialogFragment<VM extends BaseToolRewardViewModel> extends BaseToolRewardDialogFragment<VM> implements GeneratedComponentManagerHolder {
/**
 * Marked volatile so that the double-checked creation in ensureComponentManager publishes a fully
 * built manager.
 */
private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on the first attach only; the null check in initializeComponentContext keeps it from being
   * replaced.
   */
  private ContextWrapper componentContext;

  /**
   * Holds the library's getContext flag, read when the wrapper is created.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_MultiplyRewardDialogFragment(KClass<VM> viewModelClazz) {
    super(viewModelClazz);
  }

  /**
   * @return The component managing injection of dependencies.
   */
  public FragmentComponentManager componentManager() {
    return ensureComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return ensureComponentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: a dialog that was never attached has a null super context and a false flag, so the
    // caller receives null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so a second onAttach callback, or an injection that throws, does
      // not trigger another injection.
      injected = true;
      ((MultiplyRewardDialogFragmentInjector) generatedComponent()).injectMultiplyRewardDialogFragment((MultiplyRewardDialogFragment) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The wrapper must exist before inject runs so that the component can be resolved against it.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the parent inflater's settings but swaps in the wrapped context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public final FragmentComponentManager ensureComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The check fails when an earlier attach wrapped a different activity's context, since the
    // wrapper is never refreshed.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
