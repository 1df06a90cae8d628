/*
 * Initialises XUtils once per process in onCreate, before any activity's onCreate runs, and
 * exposes the permission list as a static array.
 */
package com.calvodor.zy.zhzf

import android.Manifest
import android.app.Application

import com.welnevan.android.utils.XUtils

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        XUtils.init(this)
    }

    companion object {
        // 启动时申请的权限
        @JvmField
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
