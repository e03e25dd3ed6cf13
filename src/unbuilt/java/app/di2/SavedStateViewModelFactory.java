package app.di2;

import androidx.lifecycle.SavedStateHandle;

public final class SavedStateViewModelFactory implements xh.a_2 {
    public final AppComponent component;

    public final SingletonComponent module;
    /**
     * Null until a caller assigns it; the constructor leaves it unset.
     */
    public SavedStateHandle savedStateHandle;

    public SavedStateViewModelFactory(AppComponent component,
                               SingletonComponent module) {
        this.component = component;
        this.module = module;
    }
}
