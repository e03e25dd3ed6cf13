package app.di2;

import android.app.Activity;

public final class ActivityComponent {
    public final AppComponent appComponent;
    public final SingletonComponent singletonComponent;

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Activity activity;

    public ActivityComponent(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }
}
