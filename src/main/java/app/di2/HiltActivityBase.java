/*
 * Abstract class with no members that joins the Hilt activity component interface with the main
 * activity injector and with the view-model factory, fragment-builder and view-builder entry
 * points. A subclass therefore implements all of them under one type.
 */
package app.di2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import mainactivityinjection.MainActivityInjector;

public abstract class HiltActivityBase implements dagger.hilt.android.components.ActivityComponent, MainActivityInjector, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
