/*
 * Builder for the fragment-level component: fragment() records a non-null Fragment and returns
 * this. build() then creates a DialogsInjector from the app component, singleton component and
 * ActivityComponent2 given to the constructor. The fragment is only checked for presence and is
 * not passed on to DialogsInjector.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ServiceComponentHolder implements FragmentComponentBuilder {
    public final AppComponent singletonImpl;
    public final SingletonComponent singletonComponent;
    public final ActivityComponent2 viewModelImpl;

    /**
     * Null until fragment() sets it.
     */
    private Fragment fragment;

    public ServiceComponentHolder(AppComponent singletonImpl, SingletonComponent singletonComponent,
                           ActivityComponent2 viewModelImpl) {
        this.singletonImpl = singletonImpl;
        this.singletonComponent = singletonComponent;
        this.viewModelImpl = viewModelImpl;
    }

    @Override
    public ServiceComponentHolder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public DialogsInjector build() {
        // Calling build() before fragment() fails here.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new DialogsInjector(singletonImpl, singletonComponent, viewModelImpl);
    }
}
