/*
 * Connects LockedLevelFragment to Hilt injection. When the fragment attaches, its host context is
 * wrapped by FragmentComponentManager, and that wrapper is returned from getContext and used to
 * clone the layout inflater. The component, obtained from a lazily built manager, is cast to
 * LockedLevelFragmentInjector and injects the fragment once. inject casts this to
 * LockedLevelFragment, so that class is the only subclass that works here.
 */
package com.jalralix.twins.seasons.levels.locked;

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

public abstract class Hilt_LockedLevelFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManagerHolder {
    /**
     * Stays null until the first attach or getContext call and then keeps that first wrapper for
     * the life of the instance.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Declared volatile because fragmentComponentManager reads it outside the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and both can run for one attach, so this flag stops a
     * second injection.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper;
        contextWrapper = componentContext;
        // Fails if an existing wrapper belongs to another activity, meaning the same instance was
        // reattached to a new host instead of being recreated.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper gives inflated views the component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is stored together with the wrapper and is not re-read on later calls.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the fragment has no host context, this returns null unless the flag is set, in
        // which case the old wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed in so DefaultViewModelFactories can build on it instead of
        // replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Only the first caller while the field is null takes the lock; the second check inside
        // the lock keeps the manager unique.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(Hilt_LockedLevelFragment.this);
    }

    public FragmentComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public void inject() {
        if (!injected) {
            // Setting the flag first means a failed injection is not retried on the next attach.
            injected = true;
            ((LockedLevelFragmentInjector) generatedComponent()).injectLockedLevelFragment((LockedLevelFragment) this);
        }
    }

    public Hilt_LockedLevelFragment(int layoutId, KClass<VM> kClass) {
        super(layoutId, kClass);
    }
}
