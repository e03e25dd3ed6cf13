/*
 * Builds the activity-level component in two steps: activity() stores a non-null Activity and
 * returns this for chaining, and build() then creates an ActivityComponent2. That
 * ActivityComponent2 gets the app and singleton components passed to the constructor, plus the
 * stored activity.
 */
package app.di2;

import android.app.Activity;

import app.di.FragmentModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponent implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final SingletonComponent singletonComponent;

    public Activity activity;

    public ActivityComponent(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityComponent activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent2 build() {
        // Calling build() before activity() fails here, so there is never an ActivityComponent2
        // without an Activity. Each build() makes a new FragmentModule.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent2(appComponent, singletonComponent, new FragmentModule(), activity);
    }
}
