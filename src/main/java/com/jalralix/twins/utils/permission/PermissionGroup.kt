package com.jalralix.twins.utils.permission

import android.Manifest

/**
 * A set of runtime permissions asked for together; PermissionManager counts it granted only when
 * every one of them is.
 */
enum class PermissionGroup(vararg val permissions: String) {
    Notification(Manifest.permission.POST_NOTIFICATIONS)
}
