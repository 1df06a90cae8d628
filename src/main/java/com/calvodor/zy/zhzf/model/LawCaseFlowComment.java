/*
 * Plain holder of one timeline entry, with five string fields and no logic. operateTime is text
 * too, so the time is kept exactly as given and is never parsed here.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * One line of a case's flow timeline: who did which step (path, HTML), when, and with what comment.
 */
public class LawCaseFlowComment implements Serializable {

    /**
     * Compare or sort this only as text; it is not a date type.
     */
    private String operateTime;
    private String path;
    private String personName;
    /**
     * The department is a plain name string, not a LawDepartEntity.
     */
    private String depart;
    private String comment;

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
