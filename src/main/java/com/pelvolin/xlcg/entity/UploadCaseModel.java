/*
 * Gathers everything sent when a case is reported or edited: position, time, address, three type
 * strings, description, reporter, department and an image address, all as strings, plus the
 * attachments already uploaded. Every string starts null and is set one by one. Only picArr starts
 * non-null: it is created empty, has no setter, and getPicArr returns that same list, so uploaded
 * files are added through the getter.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//上报/编辑案件提交的数据
public class UploadCaseModel implements Serializable {

    private String caseId;
    /**
     * Longitude and latitude are strings, so they are sent exactly as the caller formatted them.
     */
    private String longitude;
    private String latitude;
    private String reportTime;
    private String address;
    private String caseType;
    private String majorType;
    private String minorType;
    private String desc;
    private String reportPersonId;
    private String reportPerson;
    private String departCode;
    /**
     * A single image address kept apart from picArr. The two are filled independently.
     */
    private String imgUrl;
    //已上传的附件
    private List<UploadPicSucModel.UploadPicSucSerdataModel> picArr = new ArrayList<>();

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public String getMajorType() {
        return majorType;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    public String getMinorType() {
        return minorType;
    }

    public void setMinorType(String minorType) {
        this.minorType = minorType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReportPersonId() {
        return reportPersonId;
    }

    public void setReportPersonId(String reportPersonId) {
        this.reportPersonId = reportPersonId;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this model.
     */
    public List<UploadPicSucModel.UploadPicSucSerdataModel> getPicArr() {
        return picArr;
    }
}
