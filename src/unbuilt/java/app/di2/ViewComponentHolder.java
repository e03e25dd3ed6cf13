package app.di2;

import android.view.View;

public final class ViewComponentHolder  {
    public final AppComponent component;

    public ViewComponentHolder(AppComponent component,
                        SingletonComponent singletonComponent, ActivityComponent2 activityComponent) {
        this.component = component;
    }

    /**
     * Null until a caller assigns it; the constructor never sets it.
     */
    public View view;
}
