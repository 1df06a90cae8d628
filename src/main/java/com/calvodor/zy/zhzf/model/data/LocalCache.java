/*
 * Persists the login user, role, token, auto-login flag, app version and one draft new case in the
 * key-value store from XUtils.cache(), one string key per value. Objects are written as fastjson
 * text and parsed back on read, while plain values are stored as given. Most getters pass a
 * default to get, cast the result, and on any exception print it and return their starting value
 * of empty string, null or false. setLoginUser also writes the id and account keys that
 * getLoginUserId and getLoginAccount read.
 */
package com.calvodor.zy.zhzf.model.data;

import com.alibaba.fastjson.JSON;
import com.welnevan.android.utils.XUtils;
import com.calvodor.zy.zhzf.model.LawCaseEntity;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.VersionEntity;

public class LocalCache {
    /**
     * 保存登录用户信息
     */
    public static void setLoginUser(UserEntity userInfo) {
        // userInfo must not be null, since the id and account lines below dereference it.
        XUtils.cache().set("loginUser", JSON.toJSONString(userInfo));
        XUtils.cache().set("loginUserId", userInfo.getId());

        // Records the user name as the login account, a key that logout leaves in place.
        setLoginAccount(userInfo.getUserName());
    }

    /**
     * 保存当前登录用户的角色
     * 字符串
     * */
    public static void setLoginRole(String roleCode) {
        XUtils.cache().set("roleCode", XUtils.string().getNotNullValue(roleCode));
    }
    /**
     * 获取当前登录用户的角色
     * 字符串
     * */
    public static String getLoginRole() {
        String roleCode = "";
        try {
            roleCode = (String) XUtils.cache().get("roleCode", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roleCode;
    }
    /**
     * 保存用户token
     */
    public static void setToken(String token) {
        XUtils.cache().set("token", token);
    }

    /**
     * 获取登录用户信息
     */
    public static UserEntity getLoginUser() {
        // Stays null when the read, cast or parse fails, so callers must handle a null user.
        UserEntity userInfo = null;
        try {
            String loginUser = (String) XUtils.cache().get("loginUser", "");
            userInfo = JSON.parseObject(loginUser, UserEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * 获取用户的Id
     */
    public static String getLoginUserId() {
        String userId = "";
        try {
            userId = (String) XUtils.cache().get("loginUserId", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * 获取用户token
     */
    public static String getToken() {
        String token = "";
        try {
            token = (String) XUtils.cache().get("token", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 获取客户端userVgId
     */
    public static String getLoginUserVgId() {
        String userVgId = "";
        try {
            userVgId = (String) XUtils.cache().get("userVgId", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return userVgId;
    }

    /**
     * Clears only the auto-login flag, the stored user and the user id; the id is overwritten with
     * an empty string rather than removed, and the token, role and account keys keep their values.
     */
    public static void logout() {
        setAutoLogin(false);

        XUtils.cache().remove("loginUser");
        XUtils.cache().set("loginUserId", "");
    }

    /**
     * 是否自动登入
     */
    public static void setAutoLogin(boolean isAutoLogin) {
        // Stored as 1 or 0 instead of a boolean, and getAutoLogin reads it back as an int.
        XUtils.cache().set("isAutoLogin", isAutoLogin ? 1 : 0);
    }

    public static boolean getAutoLogin() {
        boolean isAutoLogin = false;
        int isAutoLoginCode = 0;
        try {
            isAutoLoginCode = (int) XUtils.cache().get("isAutoLogin", 0);

            // Only exactly 1 means true: setAutoLogin(true) stores 1 and reads back true, while 0,
            // any other number or a failed cast leaves false.
            if (isAutoLoginCode == 1) {
                isAutoLogin = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAutoLogin;
    }

    /**
     * 保存登录账号
     */
    public static void setLoginAccount(String account) {
        XUtils.cache().set("loginAccount", account);
    }

    /**
     * 获取登录账号
     */
    public static String getLoginAccount() {
        String account = "";
        try {
            account = (String) XUtils.cache().get("loginAccount", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    /**
     * 保存app版本信息
     */
    public static void setAppVersion(VersionEntity version) {
        XUtils.cache().set("appVersion", JSON.toJSONString(version));
    }

    /**
     * 获取app版本信息
     */
    public static VersionEntity getAppVersion() {
        VersionEntity version = null;
        try {
            String versionInfo = (String) XUtils.cache().get("appVersion", "");
            version = JSON.parseObject(versionInfo, VersionEntity.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 保存新增案件缓存
     */
    public static void saveLawCaseAddCache(LawCaseEntity cache) {
        // There is one key for the draft, so each save replaces the previous one until
        // removeLawCaseAddCache deletes it.
        XUtils.cache().set("lawCaseAddCache", JSON.toJSONString(cache));
    }

    public static void removeLawCaseAddCache() {
        XUtils.cache().remove("lawCaseAddCache");
    }

    /**
     * 获取新增案件缓存
     */
    public static LawCaseEntity getLawCaseAddCache() {
        LawCaseEntity cache = null;
        try {
            String cacheStr = (String) XUtils.cache().get("lawCaseAddCache", "");
            cache = JSON.parseObject(cacheStr, LawCaseEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    //是否首次启动
    public static void setFirstLogin(boolean isFirst) {
        XUtils.cache().set("firstLogin", isFirst);
    }

    public static boolean getFirstLogin() {
        // Unlike the other getters this has no try block, so an exception from the read or the
        // boolean cast reaches the caller; true is passed as the default.
        return (boolean) XUtils.cache().get("firstLogin", true);
    }

}
