package mainactivityinjection;

import com.jalralix.twins.activity.MainActivity;

/**
 * The activity component's entry point that sets MainActivity's injected fields.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
