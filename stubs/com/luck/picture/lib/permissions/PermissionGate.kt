// Stand-in for the picture selector's PermissionGate (com.luck.picture.lib.permissions; the served
// pictureselector has no such class): asks the system for the permissions through a headless
// fragment and answers whether all were granted.
package com.luck.picture.lib.permissions

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionGate {
    fun request(activity: FragmentActivity, permissions: Array<String>, callback: (Boolean) -> Unit) {
        val fragment = RequestFragment()
        fragment.permissions = permissions
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, "permission_gate").commitAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var callback: ((Boolean) -> Unit)? = null
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            callback?.invoke(result.values.all { it })
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launcher.launch(permissions)
        }
    }
}
