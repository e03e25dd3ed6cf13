/*
 * Gives DailyGiftDialog a host context wrapped around its dependency component, injects the dialog
 * once on first attach, and supplies its view model factory. Both onAttach overloads build the
 * wrapper before calling inject. generatedComponent depends on a component manager that is created
 * on first use and kept afterwards.
 */
package com.jalralix.twins.ixrerio.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import com.jalralix.twins.box.view.BaseBoxDialog;
import com.jalralix.twins.box.vm.BaseBoxDialogViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import kotlin.reflect.KClass;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for DailyGiftDialog: component context, injection on attach and the view model
 * factory.
 */
public abstract class Hilt_DailyGiftDialog<VM extends BaseBoxDialogViewModel> extends BaseBoxDialog<VM> implements GeneratedComponentManagerHolder {
  /**
   * Filled from the host context when the wrapper is first built; its false default makes
   * getContext return null before attach.
   */
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager componentManager() {
    return componentManagerInstance();
  }

  /**
   * Volatile, so the unlocked read in componentManagerInstance sees either null or a complete
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  private ContextWrapper componentContext;

  private boolean injected = false;

  public Hilt_DailyGiftDialog(final KClass<VM> viewModelClass) {
    super(viewModelClass);
  }

  // Once detached, report no context unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // After the null check, the wrapper is created on the first call and returned unchanged from
    // then on.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a context wrapped around this fragment, so the gift dialog's inflated views
    // can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManagerInstance() {
    // The first null test skips locking once the manager exists, and the second, under the lock,
    // keeps racing threads from building two managers.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Setting the flag first keeps a repeated onAttach from injecting the dialog twice.
      injected = true;
      DailyGiftDialogComponent injector = (DailyGiftDialogComponent) generatedComponent();
      // Throws ClassCastException unless this is a DailyGiftDialog.
      DailyGiftDialog uncheckedDialog = (DailyGiftDialog) this;
      injector.injectDailyGiftDialog(uncheckedDialog);
    }
  }

  @Override
  @CallSuper
  public void onAttach(final Context con) {
    super.onAttach(con);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The wrapper outlives the attach, so a later attach to a different activity fails this check,
    // while the same activity passes.
    Preconditions.checkState((wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base default factory is wrapped by DefaultViewModelFactories to give the factory used
    // for this dialog's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
