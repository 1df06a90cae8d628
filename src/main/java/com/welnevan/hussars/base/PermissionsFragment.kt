/*
 * Fragment version of the PermissionsActivity check, with the same flow: a full grant calls
 * doPermissionsEvent(flag), a retry follows a successful request, and a denial still calls the
 * event. It has no API-level branch and uses the context it is given.
 */
package com.welnevan.hussars.base

import android.content.Context

import androidx.fragment.app.Fragment

import com.welnevan.permission.PermissionManager
import com.welnevan.permission.PermissionResultListener

open class PermissionsFragment : Fragment() {
    open fun checkPermissions(context: Context?, flag: String, permissions: Array<String>) {
        if (PermissionManager.haveAllPermission(context, permissions)) {
            doPermissionsEvent(flag)
        } else {
            PermissionManager.requestAllPermission(context,
                object : PermissionResultListener {
                    override fun permissionSuccess(grantedPermissions: Array<String>) {
                        checkPermissions(context, flag, permissions)
                    }

                    override fun permissionFail(deniedPermissions: Array<String>) {
                        doPermissionsEvent(flag)
                    }
                }, permissions, true, PermissionsActivity.tip)
        }
    }

    open fun doPermissionsEvent(flag: String) {

    }

}
