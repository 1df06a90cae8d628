/*
 * Holds app-wide constants: server and socket endpoints, a local photo folder, and fixed cache and
 * config file names.
 */
package com.pelvolin.xlcg.constant;

import android.os.Environment;

/**
 * String literal constants are inlined into callers at compile time. IMAGE_DIR is instead built
 * once at class load from the external storage root, and it ends with a slash so a file name can
 * follow it directly.
 */
public class AppConfiguration {
    //APP版本更新地址
    public static final String config_upgrade_url="https://service.example:5443/rest/gycgUpgrade/version.json";

    //app安装包路径
    public static final String APP_FILE_NAME="xlcg.apk";

    //app图片路径
    public static final String IMAGE_DIR= Environment.getExternalStorageDirectory()+"/xlcg_photos/";

    //相机缓存地址
    public static final String PHOTO_FILE_NAME="temp_photo.jpg";

    //视频缓存地址
    public static final String VIDEO_FILE_NAME="temp_video.mp4";

    //本地配置文件路径
    public static final String STORAGE_FILE_NAME ="xlcgproperties.txt";

    //公有云服务器地址
    public static final String config_service_url="https://service.example:5443/rest/appXLController?";

    //socket服务器地址
    public static final String config_socket_ip = "192.168.0.70";
    public static final int config_socket_port = 8000;
}
