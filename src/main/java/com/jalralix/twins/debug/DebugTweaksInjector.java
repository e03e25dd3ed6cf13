/*
 * Hilt_DebugTweaksFragment casts its component to this type to inject itself.
 */
package com.jalralix.twins.debug;

public interface DebugTweaksInjector {
  void injectDebugTweaksFragment(DebugTweaksFragment fragment);
}
