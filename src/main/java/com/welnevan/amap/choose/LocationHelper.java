/*
 * Wraps the AMap location client and delivers fixes, with address data, to a caller's listener in
 * high-accuracy mode. startLocation asks for one latest fix. startLocationRecycle asks for
 * repeated fixes. Callers should call onDestroy when they no longer need updates.
 */
package com.welnevan.amap.choose;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Both fields are static and shared, so each start call destroys and replaces the previous
 * client, and onDestroy reaches the latest one.
 */
public class LocationHelper {
    //声明mlocationClient对象
    public static AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    public static AMapLocationClientOption mLocationOption;

    /**
     * 开始定位
     */
    public static void startLocation(Context context, AMapLocationListener aMapLocationListener) {
        // Release the prior client first: once the static field is overwritten, onDestroy can no
        // longer reach it.
        onDestroy();
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位参数
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationListener(aMapLocationListener);
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置一次定位
        mLocationOption.setOnceLocation(true);
        //设置是否要最新的定位信息
        mLocationOption.setOnceLocationLatest(true);
        // Applied after every option is set and before startLocation, so the request starts with
        // these settings.
        mLocationClient.setLocationOption(mLocationOption);
        // 开始定位
        mLocationClient.startLocation();
    }

    public static void startLocationRecycle(Context context, AMapLocationListener aMapLocationListener) {
        onDestroy();
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位参数
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationListener(aMapLocationListener);
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //循环间隔时长 2s
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        // 开始定位
        mLocationClient.startLocation();
    }

    // 定位销毁
    public static void onDestroy() {
        // Both fields are assigned together in the start methods, so a non-null option implies a
        // client. Before any start call this is a no-op.
        if (null != mLocationOption) {
            mLocationClient.onDestroy();
        }
    }
}
