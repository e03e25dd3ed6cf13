package app.di2;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

public final class SingletonComponent extends HiltManagerBase {

    public final AppComponent singletonImpl;
    /**
     * Same object as this; activityComponentBuilder() hands it on so every ActivityComponent shares this instance.
     */
    public final SingletonComponent self = this;
    public final Provider<ActivityRetainedLifecycle> trackerProvider;

    @SuppressWarnings("unchecked")
    public SingletonComponent(AppComponent appComponent) {
        this.singletonImpl = appComponent;
        // getActivityRetainedLifecycle() returns whatever this provider yields. TrackerFactory3 on
        // its own builds a new RetainedLifecycleImpl per call.
        this.trackerProvider = DoubleCheck.provider(new TrackerFactory3<>());

    }

    @Override
    public final ActivityComponent activityComponentBuilder() {
        // Each call creates a new ActivityComponent.
        return new ActivityComponent(singletonImpl, self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return trackerProvider.get();
    }

    public static final class TrackerFactory3<T> implements Provider<T> {

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
