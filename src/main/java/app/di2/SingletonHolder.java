/*
 * Builder for the activity-retained component: savedStateHandleHolder() stores a non-null holder
 * and returns this. build() then returns a new SingletonComponent made from the app component
 * alone.
 */
package app.di2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class SingletonHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    public SingletonHolder(AppComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public SingletonHolder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // The holder must be set before build() or this check fails, yet it is not passed to
        // SingletonComponent. Each build() yields a separate SingletonComponent with its own
        // lifecycle provider.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new SingletonComponent(singletonImpl);
    }
}
