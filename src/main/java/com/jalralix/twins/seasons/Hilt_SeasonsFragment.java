/*
 * Base for the seasons fragment that joins it to dependency injection. On attach it wraps the host
 * context once, then asks the component from a lazily created FragmentComponentManager to inject
 * the SeasonsFragment subclass, at most once per instance. getContext and onGetLayoutInflater hand
 * out the wrapped context instead of the plain one.
 */
package com.jalralix.twins.seasons;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.jalralix.twins.core.fragments.BaseFragment;
import com.jalralix.twins.core.fragments.BaseViewModel;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.reflect.KClass;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SeasonsFragment<VM extends BaseViewModel> extends
    BaseFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or getContext and kept afterwards, including after detach.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until initializeComponentContext reads it from the host context.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked check in lazyComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_SeasonsFragment(int contentLayoutId, KClass<VM> vmClass) {
    super(contentLayoutId, vmClass);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public FragmentComponentManager componentManager() {
    return lazyComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking: racing threads still create only one manager, and later calls skip the
   * lock.
   */
  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null){
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached the super context is null, so null is returned unless the flag disables this
    // check; then the old wrapper is returned.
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
    // Set before injecting, so a second onAttach, from either overload, does not inject again.
    if (!injected) {
      injected = true;
      ((SeasonsFragmentComponent) generatedComponent()).injectSeasonsFragment(
          (SeasonsFragment) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with this message if the existing wrapper belongs to a different activity than the one
    // now attaching.
    Preconditions.checkState(componentContext == null || 
                FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context that wraps the fragment, not only the
    // activity.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
