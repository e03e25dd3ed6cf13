/*
 * Builds the application-wide dependency component and fills the application object's own fields
 * from it once at startup. The component manager holds a supplier that creates an AppComponent
 * from new modules, with this application as the context; generatedComponent returns that
 * component. onCreate injects through it before the framework's onCreate runs, so a subclass sees
 * its fields set once its own super.onCreate call returns.
 */
package app.di2;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppModule;
import app.di.ComponentResolver;
import app.di.StatsModule;
import com.jalralix.twins.core.App;
import com.jalralix.twins.tutorial.dialog.shuffle.ObjectUtils;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier()  {
                @Override
                public Object get() {
                    // BaseApplication.this gives the context module this very application to hand
                    // out.
                    return new AppComponent(new AppModule(), new ApplicationContextModule(BaseApplication.this),
                            ComponentResolver.INSTANCE, new StatsModule(), ObjectUtils.INSTANCE);
                }
            });
    private boolean injected = false;

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Injects the application's members only once.
    public void hiltInternalInject() {
        // The flag turns repeat calls into no-ops; the cast means the running object must be an
        // App, otherwise injection throws ClassCastException.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).injectApp((App) BaseApplication.this);
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    public GeneratedComponentManager<Object> genericComponentManager() {
        return componentManager();
    }
}
