package app.di2;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.jalralix.twins.core.App;

public abstract class BaseApplication extends Application implements bi.b_2 {
    /**
     * Created along with the instance, before onCreate runs.
     */
    private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(
            new dagger.hilt.android.internal.managers.e_2()  {
            });
    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.d_2 componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Injects the application's members only once.
    public void hiltInternalInject() {
        // The flag is set before the inject call, so a re-entrant call cannot inject twice. The
        // cast throws ClassCastException unless the application is an App and the component
        // implements AppInjector.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject((App) BaseApplication.this);
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before Application.onCreate, so a subclass that calls super.onCreate()
        // first already has its fields set.
        hiltInternalInject();
        super.onCreate();
    }

    public bi.b_2 genericComponentManager() {
        return componentManager();
    }
}
