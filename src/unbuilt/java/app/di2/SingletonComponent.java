package app.di2;

import javax.inject.Provider;

import providers.Providers;
import tracking.Tracker;
import lifecycle.TrackerImpl;

public final class SingletonComponent extends HiltManagerBase {

    public final AppComponent singletonImpl;
    /**
     * Same object as this; a() hands it on so every ActivityComponent shares this instance.
     */
    public final SingletonComponent self = this;
    public final Provider<Tracker> trackerProvider;

    @SuppressWarnings("unchecked")
    public SingletonComponent(AppComponent appComponent) {
        this.singletonImpl = appComponent;
        // b() returns whatever this provider yields. TrackerFactory3 on its own builds a new
        // TrackerImpl per call.
        this.trackerProvider = Providers.memoize(new TrackerFactory3<>());

    }

    @Override
    public final ActivityComponent a() {
        // Each call creates a new ActivityComponent.
        return new ActivityComponent(singletonImpl, self);
    }

    @Override
    public final Tracker b() {
        return trackerProvider.get();
    }

    public static final class TrackerFactory3<T> implements Provider<T> {

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new TrackerImpl();
        }
    }
}
