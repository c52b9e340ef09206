package com.luck.picture.lib.permissions

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's own runtime-permission request (beside the picture selector's package): asks the system
 * for the permissions and answers whether all of them were granted.
 */
object PermissionGate {
    private val nextKey = AtomicInteger()

    fun request(activity: FragmentActivity, permissions: Array<String>, onResult: (Boolean) -> Unit) {
        val key = "permission_gate_" + nextKey.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            onResult(permissions.isNotEmpty() && permissions.all { result[it] == true })
        }
        launcher.launch(permissions)
    }
}
