/*
 * Carries one evidence item as seven plain strings, each with a getter and setter. The class is
 * Serializable so that a whole item can be written or passed as one object.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * One piece of evidence of a case: a photo (or video) uploaded under one phase of the case.
 */
public class LawcaseEvidenceEntity implements Serializable {

    private String evidenceName; // 证据名称
    /**
     * The phase is a free-form label. Nothing here groups or orders items by phase; that is up to
     * the caller.
     */
    private String evidencePhase; // 证据阶段
    /**
     * Kept as a plain string. Nothing here checks that it holds one of the two values named beside
     * it.
     */
    private String evidenceType; // image / video
    /**
     * Whatever address the server gave is stored unchanged. Loading the file is left to the screen
     * that shows it.
     */
    private String evidenceUrl; // 文件地址
    private String evidenceDesc; // 证据描述
    private String evidenceUploadPersonName; // 上传人
    /**
     * Stays a string exactly as sent and is never parsed into a date here, so its format is
     * whatever the server produces.
     */
    private String evidenceUploadTime; // 上传时间

    public String getEvidenceName() {
        return evidenceName;
    }

    public void setEvidenceName(String evidenceName) {
        this.evidenceName = evidenceName;
    }

    public String getEvidencePhase() {
        return evidencePhase;
    }

    public void setEvidencePhase(String evidencePhase) {
        this.evidencePhase = evidencePhase;
    }

    public String getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(String evidenceType) {
        this.evidenceType = evidenceType;
    }

    public String getEvidenceUrl() {
        return evidenceUrl;
    }

    public void setEvidenceUrl(String evidenceUrl) {
        this.evidenceUrl = evidenceUrl;
    }

    public String getEvidenceDesc() {
        return evidenceDesc;
    }

    public void setEvidenceDesc(String evidenceDesc) {
        this.evidenceDesc = evidenceDesc;
    }

    public String getEvidenceUploadPersonName() {
        return evidenceUploadPersonName;
    }

    public void setEvidenceUploadPersonName(String evidenceUploadPersonName) {
        this.evidenceUploadPersonName = evidenceUploadPersonName;
    }

    public String getEvidenceUploadTime() {
        return evidenceUploadTime;
    }

    public void setEvidenceUploadTime(String evidenceUploadTime) {
        this.evidenceUploadTime = evidenceUploadTime;
    }
}
