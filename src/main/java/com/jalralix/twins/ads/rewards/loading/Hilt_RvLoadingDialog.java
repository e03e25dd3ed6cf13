/*
 * Adds dependency injection to the rewarded-video loading dialog. The host context is wrapped
 * once, on attach, in a ContextWrapper tied to this fragment, and members are then injected
 * through RvLoadingDialogComponent. That wrapper is what getContext and the layout inflater
 * return. The FragmentComponentManager is created lazily, and a flag keeps injection to a single
 * run.
 */
package com.jalralix.twins.ads.rewards.loading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.jalralix.twins.dialogs.BaseDialogViewModel;
import com.jalralix.twins.dialogs.BaseTemplateDialogFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.reflect.KClass;

public abstract class Hilt_RvLoadingDialog<VM extends BaseDialogViewModel> extends BaseTemplateDialogFragment<VM> implements GeneratedComponentManagerHolder {
private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Assigned only while null, so the first attach decides which activity the wrapper belongs to.
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with the wrapper and still false before the first attach.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_RvLoadingDialog(KClass<VM> viewModelClazz) {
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
    // When the fragment is detached and the flag is off, this returns null instead of a wrapped
    // null context.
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
      // The component returned by generatedComponent must implement RvLoadingDialogComponent, or
      // this cast throws ClassCastException.
      injected = true;
      ((RvLoadingDialogComponent) generatedComponent()).inject((RvLoadingDialog) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Called from both onAttach overloads, and only the first call injects.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the component-aware context instead of the plain host context.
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
    // Re-attaching a fragment whose wrapper belongs to another activity fails here, because
    // componentContext is never rebuilt.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
