/*
 * An enforcement department as an id, a display name and a description, all strings. It is
 * Serializable, so it can be put whole into an Intent or Bundle.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * An enforcement department.
 */
public class LawDepartEntity implements Serializable {

    /**
     * A text id, compared as a string.
     */
    private String id;
    private String departName;
    private String departDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getDepartDesc() {
        return departDesc;
    }

    public void setDepartDesc(String departDesc) {
        this.departDesc = departDesc;
    }
}
