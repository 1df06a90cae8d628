/*
 * Keeps the logged-in user's identity and department as six strings, each with a getter and
 * setter. It is Serializable so the whole record can be stored or passed on as one object.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * The logged-in user, as the server's login answers it.
 */
public class UserEntity implements Serializable {

    /**
     * The server's key for the user. The userName and realName fields below are kept apart from
     * it, so a caller must choose which one to show or send.
     */
    private String id;
    private String userName;
    private String realName;
    /**
     * departId and departName are set independently, and nothing here keeps them matching.
     */
    private String departId;
    private String departName;
    private String orgCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
