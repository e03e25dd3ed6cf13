/*
 * Builder that requires a view before producing a GameViewInjector bound to the application
 * component.
 */
package app.di2;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponentHolder implements ViewComponentBuilder {
    public final AppComponent component;

    public ViewComponentHolder(AppComponent component,
                        SingletonComponent singletonComponent, ActivityComponent2 activityComponent) {
        this.component = component;
    }

    public View view;

    @Override
    public ViewComponentHolder view(View view) {
        // Null is rejected here, and build throws IllegalStateException if this setter was never
        // called.
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public GameViewInjector build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new GameViewInjector(component);
    }
}
