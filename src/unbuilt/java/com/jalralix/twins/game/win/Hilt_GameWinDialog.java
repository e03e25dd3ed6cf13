package com.jalralix.twins.game.win;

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

import g.b.b.c.c.FragmentViewModelFactories;
import g.b.b.c.d.FragmentComponentManager;
import g.b.c.GeneratedComponentHolder;
import g.b.c.Preconditions;
import g.b.c.UnsafeCasts;

import j.k0.KClass;

/**
 * Generated Hilt base class that injects {@link GameWinDialog} through its fragment component.
 *
 * @param <VM> the dialog's view model type
 */
public abstract class Hilt_GameWinDialog<VM extends BaseDialogViewModel> extends BaseTemplateDialogFragment<VM>
    implements GeneratedComponentHolder {
  /**
   * Context wrapping the fragment's context; used for the layout inflater and injection.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_GameWinDialog(KClass<VM> clazz) {
    super(clazz);
  }

  // Initialize component holding onto a context with the custom layout inflater in
  // onGetLayoutInflater.
  private void initializeComponentContext() {
    // The context is wrapped once and reused on later attaches.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.wrapContext(super.getContext(), this);
      inject();
    }
  }

  /**
   * Returns the component manager, creating it lazily on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The field is volatile so a manager created under the lock is fully
    // visible to threads that skip the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentHolder generatedComponentManager() {
    return componentManager();
  }

  /**
   * Creates the component manager. This method can be overridden to wrap the component
   * manager to use custom behavior.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null until the first attach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be built by Hilt.
    return FragmentViewModelFactories.hiltFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before injecting, so repeated attaches inject only once.
    if (!injected) {
      injected = true;
      ((f.e.c.l.n.GameWinDialogComponent) generatedComponent()).inject(UnsafeCasts.<GameWinDialog>unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
      // The superclass must attach first, since wrapping reads super.getContext().
      super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;
    // Re-attaching to another activity would leave the wrapped context and injected objects tied
    // to the old one, so a second attach must reach the same activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.unwrapActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment see the component-wrapped context.
    return LayoutInflater.from(FragmentComponentManager.wrapInflater(inflater, this));
  }
}
