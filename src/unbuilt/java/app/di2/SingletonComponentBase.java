package app.di2;

import javax.inject.Singleton;

import components.ComponentHolder;
import contexts.ContextFixHelper;

/**
 * Carries the javax.inject Singleton scope; declares no members itself.
 */
@Singleton
public abstract class SingletonComponentBase implements AppInjector,
        ContextFixHelper.ContextEntryPoint,
    dagger.hilt.android.internal.managers.c_2.a_2, ComponentHolder {
}
