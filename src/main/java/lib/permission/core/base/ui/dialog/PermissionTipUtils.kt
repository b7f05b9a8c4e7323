/*
 * Shows a dialog explaining the tip. Cancel only closes it, while the positive button registers a
 * one-off permission launcher, launches it with the permissions, and unregisters it when the
 * result arrives. onGranted runs only when every requested permission was granted, and a denial
 * calls nothing.
 */
package lib.permission.core.base.ui.dialog

import android.app.AlertDialog
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

object PermissionTipUtils {

    interface Callback {
        fun onGranted()
    }

    /**
     * Tells the user why the permissions are needed, then asks the platform for them; onGranted runs once
     * all of them are granted.
     */
    @JvmStatic
    fun request(activity: ComponentActivity, tip: String, callback: Callback, vararg permissions: String) {
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage(tip)
            .setNegativeButton("取消", null)
            .setPositiveButton("去授权") { _, _ ->
                var launcher: ActivityResultLauncher<Array<String>>? = null
                // Registering on the registry directly, rather than through
                // registerForActivityResult, allows it to happen from a click after the activity
                // has started. The nanoTime suffix gives each request its own key, and the var
                // lets the result callback unregister its own launcher.
                launcher = activity.activityResultRegistry.register(
                    "permission_tip_" + System.nanoTime(),
                    ActivityResultContracts.RequestMultiplePermissions()
                ) { result ->
                    launcher?.unregister()
                    // An empty result, for example after no permissions were asked or the request
                    // was cancelled, is treated as not granted.
                    if (result.isNotEmpty() && result.values.all { it }) {
                        callback.onGranted()
                    }
                }
                launcher.launch(arrayOf(*permissions))
            }
            .show()
    }
}
