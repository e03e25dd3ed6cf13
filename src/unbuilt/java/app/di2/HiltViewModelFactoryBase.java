package app.di2;

import components.ComponentHolder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Abstract with no members; it only combines the two listed interfaces.
 */
public abstract class HiltViewModelFactoryBase implements HiltViewModelFactory.c_2, ComponentHolder {
}
