/*
 * On Android 13 (Tiramisu) and later this step opens the permission screen; on older versions it
 * goes straight to the navigation manager's initial-screen logic.
 */
package app.navigation

import android.os.Build
import navigation.NavigationCommand

internal class PermissionOrStartAction(
  private val navigationManager: NavigationManager
) : () -> Unit {
  override fun invoke() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      navigationManager.router.openScreen(
        NavigationCommand(
          fragmentProvider = PERMISSION(),
          tag = "PERMISSION",
          allowStateLoss = true,
        )
      )
    } else {
      navigationManager.navigateToInitialScreen()
    }
  }
}
