/*
 * Collects permission groups and reports through a single callback whether all of their
 * permissions are granted. init has to run first, because it registers the launcher that shows the
 * system dialog with the activity. request adds groups and returns the same instance for chaining,
 * then checkPermission stores the callback and starts the check. Every result that is sent clears
 * the pending groups and the callback, and as a singleton this state is shared by all callers.
 */
package com.jalralix.twins.utils.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalralix.twins.activity.ActivityDepended
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionManager @Inject constructor() : ActivityDepended() {

    private var permissionCheck: ActivityResultLauncher<Array<String>>? = null
    private val requiredPermissions: MutableList<PermissionGroup> = mutableListOf()
    private var callback: (Boolean) -> Unit = {}

    override fun init(activity: AppCompatActivity) {
        super.init(activity)
        permissionCheck = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            sendResultAndCleanUp(it)
        }
    }

    /**
     * Groups pile up until a result is sent; a duplicate group is kept and only checks the same
     * permissions again.
     */
    fun request(vararg permission: PermissionGroup): PermissionManager {
        requiredPermissions.addAll(permission)
        return this
    }

    fun checkPermission(callback: (Boolean) -> Unit) {
        this.callback = callback
        handlePermissionRequest()
    }

    private fun areAllPermissionsGranted(activity: Activity): Boolean =
        requiredPermissions.all { permissionGroup ->
            permissionGroup.permissions.all { permission ->
                ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

    private fun cleanUp() {
        requiredPermissions.clear()
        callback = {}
    }

    private fun getPermissionList(): Array<String> {
        return requiredPermissions.flatMap { it.permissions.toList() }.toTypedArray()
    }

    private fun handlePermissionRequest() {
        getActivity()?.let { activity ->
            if (areAllPermissionsGranted(activity)) {
                onSuccessResult()
            } else if (!shouldShowPermissionRationale(activity)) {
                requestPermissions()
            }
        }
    }

    private fun onSuccessResult() {
        // Marks each requested permission as true, so the already-granted path goes through the
        // same result handler as the dialog.
        getPermissionList().associateBy { it }
            .mapValues { true }
            .also {
                sendResultAndCleanUp(it)
            }
    }

    private fun requestPermissions() {
        permissionCheck?.launch(getPermissionList())
    }

    private fun sendResultAndCleanUp(result: Map<String, Boolean>) {
        // The callback gets true only when every requested permission is reported as granted.
        // A result that omits a requested permission counts as denied.
        callback.invoke(getPermissionList().all { result[it] == true })
        cleanUp()
    }

    private fun shouldShowPermissionRationale(activity: Activity): Boolean =
        requiredPermissions.any { permissionGroup ->
            permissionGroup.permissions.any { permission ->
                activity.shouldShowRequestPermissionRationale(permission)
            }
        }
}
