/*
 * Attaches a dialog fragment to Hilt: on attach it wraps the base context, injects the
 * GameLooseDialog subclass through GameLooseDialogComponent once, and lazily builds a single
 * FragmentComponentManager under a lock. getContext and the layout inflater hand out that wrapper,
 * and reattaching to a different activity is rejected.
 */
package com.jalralix.twins.loose;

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

import kotlin.reflect.KClass;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_GameLooseDialog<VM extends BaseDialogViewModel> extends BaseTemplateDialogFragment<VM> implements GeneratedComponentManagerHolder {
    /**
     * Built once from super.getContext() and then reused for the rest of this instance's life.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read along with the wrapper; false before attach, so getContext returns null until then.
     */
    private boolean disableGetContextFix;
    /**
     * Set before injecting, so repeated onAttach calls inject only once.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();

    public Hilt_GameLooseDialog(KClass<VM> viewModelClass) {
        super(viewModelClass);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager componentManager() {
        return obtainComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports no context; with it disabled, the
        // cached wrapper is returned once created.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((GameLooseDialogComponent) generatedComponent()).inject((GameLooseDialog) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Both onAttach overloads run this sequence; the injected flag blocks a second injection.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this dialog get the fragment-bound wrapper as their context, not the
        // host's plain one.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    public final FragmentComponentManager obtainComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // inner check stops two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On first attach the wrapper is null and the check passes; afterwards the wrapper's
        // activity must be the one passed now.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
