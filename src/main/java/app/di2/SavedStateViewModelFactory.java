/*
 * Collects the saved-state handle and view-model lifecycle that a view-model component needs, then
 * builds a ViewModelFactory from the stored components and the handle. Both setters return this so
 * calls can be chained.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class SavedStateViewModelFactory implements ViewModelComponentBuilder {
    public final AppComponent component;

    public final SingletonComponent module;
    public SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    public SavedStateViewModelFactory(AppComponent component,
                               SingletonComponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public SavedStateViewModelFactory savedStateHandle(SavedStateHandle handle) {
        // Rejects null right away with a NullPointerException instead of waiting for build.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public SavedStateViewModelFactory viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelFactory build() {
        // Throws IllegalStateException if either setter was never called; the values stay stored,
        // so a second build reuses them.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelFactory(component, module, savedStateHandle);
    }
}
