/*
 * Collects the nine strings of one next-step submission, each with a setter. Every field except
 * role also has a getter.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;

/**
 * 提交下一步的数据：案件id、路径、下一节点、部门、角色、惯用语、详情说明、人员、提交人。
 */
public class GridSubmitModel implements Serializable {
    private String id;
    private String path;
    private String nextnode;
    private String departId;
    private String role;
    private String comment;
    /**
     * commentType sits beside comment, but the two are set separately and nothing here ties them
     * together.
     */
    private String commentType;
    /**
     * Several people fit here only as one combined string, in whatever form the caller builds.
     */
    private String persons;
    /**
     * The submitter, kept apart from persons, which holds the people chosen for the next step.
     */
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNextnode() {
        return nextnode;
    }

    public void setNextnode(String nextnode) {
        this.nextnode = nextnode;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getPersons() {
        return persons;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
