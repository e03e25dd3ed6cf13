package app.di2;

public final class ServiceComponentHolder {
    public final AppComponent singletonImpl;
    public final SingletonComponent singletonComponent;
    public final ActivityComponent2 viewModelImpl;

    public ServiceComponentHolder(AppComponent singletonImpl, SingletonComponent singletonComponent,
                           ActivityComponent2 viewModelImpl) {
        // All three references are final and set only here.
        this.singletonImpl = singletonImpl;
        this.singletonComponent = singletonComponent;
        this.viewModelImpl = viewModelImpl;
    }
}
