/*
 * Base activity that gates an action behind runtime permissions. A subclass calls checkPermissions
 * with a flag and a permission array, and doPermissionsEvent(flag) is called once the check ends.
 * On API 23 and above, the event runs at once if everything is already granted. Otherwise
 * PermissionManager requests the set: success repeats the check, and failure still runs the event.
 * Below API 23 the event runs directly.
 */
package com.welnevan.hussars.base

import android.Manifest
import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import com.welnevan.permission.PermissionManager
import com.welnevan.permission.PermissionResultListener
import com.welnevan.permission.lib.PermissionsUtil

abstract class PermissionsActivity : AppCompatActivity() {

    open fun checkPermissions(flag: String, permissions: Array<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.haveAllPermission(this, permissions)) {
                doPermissionsEvent(flag)
            } else {
                PermissionManager.requestAllPermission(this,
                    object : PermissionResultListener {
                        override fun permissionSuccess(grantedPermissions: Array<String>) {
                            // Re-entering the check, rather than calling doPermissionsEvent here,
                            // verifies the whole set again before the event fires.
                            checkPermissions(flag, permissions)
                        }

                        override fun permissionFail(deniedPermissions: Array<String>) {
                            // A denial still reaches doPermissionsEvent with the same flag, so
                            // this call alone does not tell the subclass whether the grant
                            // succeeded.
                            doPermissionsEvent(flag)
                        }
                    }, permissions, true, tip)
            }
        } else { // 6.0以下不需要再校验权限
            doPermissionsEvent(flag)
        }
    }

    /**
     * Does nothing by default; subclasses override it and branch on the flag they passed in.
     */
    open fun doPermissionsEvent(flag: String) {

    }

    companion object {
        /**
         * Title, message and two button labels passed to every request; PermissionsFragment uses
         * it too.
         */
        val tip = PermissionsUtil.TipInfo(
            "授权提示", "获取必须的手机权限不全，可能影响使用！", "继续使用", "手动授权"
        )
        val permissionsPhone: Array<String> = arrayOf(Manifest.permission.READ_PHONE_STATE)
        val permissionsLocation: Array<String> =
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val permissionsImg: Array<String> = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)

        val permissionsAll: Array<String> = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //写内存卡
            Manifest.permission.READ_EXTERNAL_STORAGE, //读内存卡
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,

            Manifest.permission.CAMERA, // 相机
            Manifest.permission.RECORD_AUDIO, // 音频

            Manifest.permission.ACCESS_COARSE_LOCATION, // 大致定位
            Manifest.permission.ACCESS_FINE_LOCATION, // 精确定位

            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CHANGE_WIFI_STATE
        )
    }

}
