/*
 * Declares the component call that injects dependencies into a PermissionFragment.
 */
package com.jalralix.twins.permission;

public interface PermissionFragmentComponent {
  void injectPermissionFragment(PermissionFragment fragment);
}
