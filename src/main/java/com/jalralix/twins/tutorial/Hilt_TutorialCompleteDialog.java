/*
 * Wires the tutorial-complete dialog into dependency injection. When attached, the dialog wraps
 * its host context once and lazily builds one FragmentComponentManager. The component from that
 * manager, as a TutorialCompleteComponent, injects the concrete TutorialCompleteDialog. The
 * wrapped context is what getContext returns, and inflaters are cloned onto a wrapper bound to the
 * dialog. View models get their default factory through DefaultViewModelFactories. Attach must
 * precede use of injected members, and reattaching to a different activity fails a state check.
 */
package com.jalralix.twins.tutorial;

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
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.reflect.KClass;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TutorialCompleteDialog<VM extends BaseDialogViewModel> extends BaseTemplateDialogFragment<VM> implements GeneratedComponentManagerHolder {
    /**
     * Null before the first initialization; afterwards the same wrapper is returned on every call.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile, pairing with the lock so the lazily built manager is safely visible across
     * threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Taken from the host context when the wrapper is built; defaults to false.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped before the inject call so injection happens once even if both attach overloads run.
     */
    private boolean injected = false;

    public Hilt_TutorialCompleteDialog(KClass<VM> vm) {
        // Only the view-model class is needed here, unlike layout-based fragments.
        super(vm);
    }

    private void initializeComponentContext() {
        // Later calls find the wrapper already built and leave it and the flag untouched.
        if (this.componentContext == null) {
            Context contextSuper = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(contextSuper, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null is returned while the superclass has no context, unless the flag was read as true.
        // In that case a detached dialog still gets its cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Guards against one instance being attached to two activities: a prior wrapper must lead
        // to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto a fragment-bound wrapper gives inflated views that context instead of the
        // inflater's own.
        return inflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterOnGetLayoutInflater, this));
    }

    public FragmentComponentManager componentManager() {
        return componentManagerInternal();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking on componentManagerLock ensures createComponentManager runs at most
     * once per instance.
     */
    public final FragmentComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The casts fail with ClassCastException unless the component is a
            // TutorialCompleteComponent and this is a TutorialCompleteDialog; injected stays true
            // afterwards.
            this.injected = true;
            ((TutorialCompleteComponent) generatedComponent()).injectTutorialCompleteDialog((TutorialCompleteDialog) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from DefaultViewModelFactories, built around the superclass factory, is what
        // default view-model lookups use.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
