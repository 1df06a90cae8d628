/*
 * Checks whether the app holds a fixed set of storage, camera, location, phone-state and audio
 * permissions, or a set the caller passes in, by asking the PackageManager about each one for this
 * package. The constructor caches the PackageManager and package name that every check reuses.
 * When a fixed-set permission is missing, checkAll and checkAndBack show a dialog whose confirm
 * button opens this app's system settings page. chechSome only returns a flag.
 */
package com.pelvolin.xlcg.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class CheckPermission {

    /**
     * Also used to build the dialog, so callers of checkAll or checkAndBack need an Activity
     * context for the dialog to show.
     */
    public Context mContext; //上下文环境对象
    PackageManager packageManager = null;
    String packageName = "";

    public CheckPermission(Context context){
        mContext = context;
        packageManager = mContext.getPackageManager();
        packageName = mContext.getPackageName();

    }

    //检测系统所有权限,未开启弹框，产看(弹框)
    public void checkAll(){
        // One denied permission is enough to clear isopen, but the loop still checks the rest;
        // result keeps only the last answer.
        int result = 0; boolean isopen = true;
        for(String permission : permissions){
            result=packageManager.checkPermission(permission,packageName);
            if(PackageManager.PERMISSION_GRANTED==result){

            }else {
                isopen = false;
            }
        }

        if(!isopen) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("前往设置中将 定位、相机、存储权限、电话、麦克、允许安装应用 打开后再使用 ");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 如果用户同意去设置：
                    // 跳转到应用设置界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Needed when mContext is not an Activity, because starting an activity from
                    // another context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    // Guards startActivity, which throws if no installed activity handles the
                    // app-details settings action.
                    if(intent.resolveActivity(mContext.getPackageManager()) != null){
                        mContext.startActivity(intent);
                    }
                }
            }).setNegativeButton("取消", null);
            // Back and outside touches cannot close this dialog, so the user must pick one of the
            // two buttons.
            builder.setCancelable(false);
            builder.show();
        }
    }


    //检测系统所有权限 产看  ，未开启弹框，
    public int checkAndBack(){
        // Returns 1 when every fixed-list permission is granted. Otherwise it shows the dialog and
        // returns 0 at once, without waiting for the user's choice.
        int result = 0; boolean isopen = true;
        for(String permission : permissions){
            result=packageManager.checkPermission(permission,packageName);
            if(PackageManager.PERMISSION_GRANTED==result){

            }else {
                isopen = false;
            }
        }

        if(isopen){
            return 1;
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("前往设置中将 定位、相机、存储权限、电话、麦克风、允许安装应用 打开后再使用 ");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 如果用户同意去设置：
                    // 跳转到应用设置界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    if(intent.resolveActivity(mContext.getPackageManager()) != null){
                        mContext.startActivity(intent);
                    }
                }
            }).setNegativeButton("取消", null);
            // Unlike checkAll, this dialog keeps the default cancelable setting, so back dismisses
            // it.
            builder.show();
            return 0;
        }
    }

    //检测部分权限
    public int chechSome(String permissions[]){
        // Checks only the caller's array and shows no dialog. An empty array returns 1, and
        // {CAMERA} returns 0 while the camera is denied.
        int result = 0; boolean isopen = true;
        for(String permission : permissions){
            result=packageManager.checkPermission(permission,packageName);
            if(PackageManager.PERMISSION_GRANTED==result){

            }else {
                isopen = false;
            }
        }
        if(isopen){
            return 1;
        }else {  return 0; }
    }

    /**
     * Static, so it is set before any constructor runs even though it is declared last. In
     * chechSome the parameter of the same name shadows it.
     */
    private static String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,

    };



}
