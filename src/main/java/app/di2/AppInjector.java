/*
 * Declares one injection hook that takes the application's App object.
 */
package app.di2;

import com.jalralix.twins.core.App;

public interface AppInjector {
  void injectApp(App app);
}
