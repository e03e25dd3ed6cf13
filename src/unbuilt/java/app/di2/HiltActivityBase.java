package app.di2;

import components.ComponentHolder;
import entrypoints.ComponentProvider;
import lifecycle.HiltViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Only aggregates interfaces; it declares no members of its own.
 */
public abstract class HiltActivityBase implements ComponentProvider, HiltViewModelFactories.ViewModelFactoryEntryPoint, dagger.hilt.android.internal.lifecycle.a_2, dagger.hilt.android.internal.managers.f_2.a_2, ViewComponentManager.a_2, ComponentHolder {
}
