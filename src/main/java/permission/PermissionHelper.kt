/*
 * permission() collects names, then request() checks each one against the platform. If all are
 * already held, onGranted runs at once. Otherwise a headless RequestFragment is attached to the
 * activity. It asks the system in its onCreate and, on the result, removes itself and reports the
 * granted and denied lists. Without a FragmentActivity nothing happens and no callback runs.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Asks for runtime permissions: those granted already answer at once, the others go to the system's request. */
class PermissionHelper private constructor(private val activity: Activity?) {
    private val permissions = ArrayList<String>()

    fun permission(permissions: List<String>) = apply { this.permissions.addAll(permissions) }

    fun request(callback: PermissionCallback) {
        val activity = activity as? FragmentActivity ?: return
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            // The all flag is true because nothing was missing.
            callback.onGranted(permissions, true)
            return
        }
        val fragment = RequestFragment()
        // The fragment gets the whole list, including permissions already held, so its result
        // reports those as well.
        fragment.permissions = permissions
        fragment.callback = callback
        // commitAllowingStateLoss lets the request start without throwing even after the activity
        // has saved its state. The fragment has no view and no tag.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
    }

    /** Sends the system's request and reports its answer. */
    class RequestFragment : Fragment() {
        var permissions: List<String> = emptyList()
        var callback: PermissionCallback? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // A permission counts as granted only if the result at the same index says so. A
            // missing result, as when a cancelled request returns empty arrays, counts as denied.
            val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
            val denied = permissions.filter { it !in granted }
            // The fragment removes itself before reporting, so it does not linger in the activity.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            val callback = callback ?: return
            // Example: for CAMERA and RECORD_AUDIO with only CAMERA allowed, this calls
            // onGranted([CAMERA], false) and then onDenied([RECORD_AUDIO], never).
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            // never is true only when no denied permission would show a rationale, which after a
            // denial is the usual sign that the user chose not to be asked again.
            @Suppress("DEPRECATION")
            if (denied.isNotEmpty()) callback.onDenied(denied, denied.none { shouldShowRequestPermissionRationale(it) })
        }
    }

    companion object {
        private const val REQUEST_CODE = 0x51

        @JvmStatic
        fun with(activity: Activity?) = PermissionHelper(activity)

        /** Opens the app's page of the system settings, where permissions denied for good are turned on. */
        @JvmStatic
        fun openSettings(context: Context?, permissions: List<String>) {
            context ?: return
            // The page is found by package name. FLAG_ACTIVITY_NEW_TASK lets a context that is not
            // an activity start it.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
