package app.api

// Runtime permission checks for the recording and alarm screens.

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class PermissionChecker(private val context: Context) {

    /** True when any of the permissions is not granted. */
    fun lacksPermission(vararg permissions: String): Boolean =
        permissions.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED
        }

    companion object {
        fun hasAllPermissionsGranted(grantResults: IntArray): Boolean =
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        /** Explains that a permission is missing and offers the app's settings page. */
        fun showMissingPermissionDialog(activity: Activity) {
            AlertDialog.Builder(activity)
                .setMessage("This feature needs a permission that was not granted. Allow it in the app settings.")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(intent)
                }
                .show()
        }
    }
}
