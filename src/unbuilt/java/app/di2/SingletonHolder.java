package app.di2;

public final class SingletonHolder {
    /**
     * Wraps one AppComponent; the reference never changes after construction.
     */
    public final AppComponent singletonImpl;

    public SingletonHolder(AppComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
    }
}
