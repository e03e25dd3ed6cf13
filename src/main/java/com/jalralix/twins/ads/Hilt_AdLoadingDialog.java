/*
 * Adds dependency injection to a dialog fragment built on BaseTemplateDialogFragment. On attach,
 * each onAttach overload first wraps the host context once in a component-aware ContextWrapper. It
 * then injects members through AdLoadingDialogInjector, and the injected flag turns the second
 * overload's call into a no-op. getContext and the layout inflater hand out the wrapped context,
 * and the component manager is created lazily under a lock.
 */
package com.jalralix.twins.ads;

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

import adloadinginjection.AdLoadingDialogInjector;

import kotlin.reflect.KClass;

public abstract class Hilt_AdLoadingDialog<VM extends BaseDialogViewModel> extends BaseTemplateDialogFragment<VM> implements GeneratedComponentManagerHolder {
private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Built on the first attach and never reset afterwards. For that reason onAttach(Activity)
   * checks that any later attach targets the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the library's getContext flag when the wrapper is built, and false until then.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_AdLoadingDialog(KClass<VM> viewModelClazz) {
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
    // Example: before attach, super.getContext() is null and the flag is still false, so null is
    // returned instead of a wrapper around a null context.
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
      injected = true;
      ((AdLoadingDialogInjector) generatedComponent()).injectAdLoadingDialog((AdLoadingDialog) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads call inject, and the injected flag leaves only the first call doing
    // work.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapper lets views inflated for this dialog reach the
    // fragment's component.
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
    // Passes on the first attach, while the wrapper is still null, or when the stored wrapper
    // leads back to this same activity. Attaching to a different activity makes checkState fail.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
