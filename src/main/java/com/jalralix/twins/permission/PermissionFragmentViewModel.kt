/*
 * Asks for the notification permission as soon as the view model is built, then navigates to the
 * initial screen from the callback passed to checkPermission.
 */
package com.jalralix.twins.permission

import com.jalralix.twins.core.fragments.BaseViewModel
import com.jalralix.twins.utils.permission.PermissionManager
import app.navigation.NavigationManager
import com.jalralix.twins.utils.permission.PermissionGroup
import javax.inject.Inject

class PermissionFragmentViewModel @Inject constructor(
        private val permissionManager: PermissionManager,
        private val navigationManager: NavigationManager
) : BaseViewModel() {

    init {
        requestNotificationPermission()
    }

    private fun requestNotificationPermission() {
        // Navigation happens only inside this callback, so the screen stays until the permission
        // manager invokes it.
        permissionManager.request(PermissionGroup.Notification).checkPermission {
            navigationManager.navigateToInitialScreen()
        }
    }
}
