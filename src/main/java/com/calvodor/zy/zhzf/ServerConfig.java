package com.calvodor.zy.zhzf;

import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.welnevan.rxretrofit.RxRetrofit;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers of the app's writes and the address of the files its server keeps.
 */
public class ServerConfig {

    private static final String FILE_SERVER = "https://lawcase.example:8500/";

    public static Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("token", LocalCache.getToken());
        header.put("userId", LocalCache.getLoginUserId());
        return header;
    }

    /** A path the server gave, as a full address; a full address stays as it is. */
    public static String getFileUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return RxRetrofit.serverUrl(FILE_SERVER + (path.startsWith("/") ? path.substring(1) : path));
    }
}
