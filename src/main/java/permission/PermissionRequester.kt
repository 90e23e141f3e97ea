/*
 * Permissions are collected the same way. When request() is called, they go with the same activity
 * to a fresh PermissionHelper, so the behavior is PermissionHelper's.
 */
package permission

import android.app.Activity

/** PermissionHelper under the names the call's pick-up screen uses. */
class PermissionRequester private constructor(private val activity: Activity?) {
    private val permissions = ArrayList<String>()

    fun permissions(permissions: List<String>) = apply { this.permissions.addAll(permissions) }

    fun request(callback: PermissionCallback) = PermissionHelper.with(activity).permission(permissions).request(callback)

    companion object {
        @JvmStatic
        fun init(activity: Activity?) = PermissionRequester(activity)
    }
}
