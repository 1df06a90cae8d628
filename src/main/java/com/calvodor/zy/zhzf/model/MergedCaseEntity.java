/*
 * Holds one row of a merged case page as plain text: a basicType, a group of standard values and a
 * group of lawcaseBasic values, each in a String field whose getter and setter store and return it
 * unchanged. Api.mergedCaseListForUndoPage declares pages of this type as its result, so instances
 * are filled from the response through the implicit no-argument constructor and the setters or
 * fields.
 */
package com.calvodor.zy.zhzf.model;

/**
 * No field has an initializer and no method checks input, so any value missing from the data stays
 * null and its getter returns null.
 */
public class MergedCaseEntity {
    /**
     * Stored on its own; nothing in this class ties its value to which of the two field groups is
     * filled.
     */
    private String basicType;
    private String standardCaseId;
    private String standardCaseNum;
    private String standardCaseType;
    private String standardAddress;
    /**
     * Times are kept as raw strings, so no date parsing or time zone handling happens here, and
     * any comparison a caller makes is on text rather than on instants.
     */
    private String standardReportTime;
    private String standardState;
    private String standardDescription;

    //公共信息
    //案件Id
    private String lawcaseBasicId;
    //案件号
    private String lawcaseBasicNum;

    //案件名
    private String lawcaseBaiscName;

    //所属领域
    private String lawcaseBasicField;

    //案件来源
    private String lawcaseBasicSource;

    //上报人
    private String lawcaseBasicReportPerson;

    //上报时间
    private String lawcaseBasicReportTime;

    //处理情况
    private String lawcaseBasicProc;

    //案件描述
    private String lawcaseBasicDesc;

    /**
     * Each getter returns the stored reference directly; on a fresh object all seventeen
     * properties read as null, and after setBasicType(null) this returns null again.
     */
    public String getBasicType() {
        return basicType;
    }

    /**
     * Setters overwrite with no checks, so duplicates, empty strings and null are all accepted as
     * given.
     */
    public void setBasicType(String basicType) {
        this.basicType = basicType;
    }

    public String getStandardCaseId() {
        return standardCaseId;
    }

    public void setStandardCaseId(String standardCaseId) {
        this.standardCaseId = standardCaseId;
    }

    public String getStandardCaseNum() {
        return standardCaseNum;
    }

    public void setStandardCaseNum(String standardCaseNum) {
        this.standardCaseNum = standardCaseNum;
    }

    public String getStandardCaseType() {
        return standardCaseType;
    }

    public void setStandardCaseType(String standardCaseType) {
        this.standardCaseType = standardCaseType;
    }

    public String getStandardAddress() {
        return standardAddress;
    }

    public void setStandardAddress(String standardAddress) {
        this.standardAddress = standardAddress;
    }

    public String getStandardReportTime() {
        return standardReportTime;
    }

    public void setStandardReportTime(String standardReportTime) {
        this.standardReportTime = standardReportTime;
    }

    public String getStandardState() {
        return standardState;
    }

    public void setStandardState(String standardState) {
        this.standardState = standardState;
    }

    public String getStandardDescription() {
        return standardDescription;
    }

    public void setStandardDescription(String standardDescription) {
        this.standardDescription = standardDescription;
    }

    public String getLawcaseBasicId() {
        return lawcaseBasicId;
    }

    public void setLawcaseBasicId(String lawcaseBasicId) {
        this.lawcaseBasicId = lawcaseBasicId;
    }

    public String getLawcaseBasicNum() {
        return lawcaseBasicNum;
    }

    public void setLawcaseBasicNum(String lawcaseBasicNum) {
        this.lawcaseBasicNum = lawcaseBasicNum;
    }

    /**
     * The accessors follow the field spelling lawcaseBaiscName, so a JSON mapper working from
     * fields or accessors expects exactly that key, and renaming either side can leave this
     * property null after parsing.
     */
    public String getLawcaseBaiscName() {
        return lawcaseBaiscName;
    }

    public void setLawcaseBaiscName(String lawcaseBaiscName) {
        this.lawcaseBaiscName = lawcaseBaiscName;
    }

    public String getLawcaseBasicField() {
        return lawcaseBasicField;
    }

    public void setLawcaseBasicField(String lawcaseBasicField) {
        this.lawcaseBasicField = lawcaseBasicField;
    }

    public String getLawcaseBasicSource() {
        return lawcaseBasicSource;
    }

    public void setLawcaseBasicSource(String lawcaseBasicSource) {
        this.lawcaseBasicSource = lawcaseBasicSource;
    }

    public String getLawcaseBasicReportPerson() {
        return lawcaseBasicReportPerson;
    }

    public void setLawcaseBasicReportPerson(String lawcaseBasicReportPerson) {
        this.lawcaseBasicReportPerson = lawcaseBasicReportPerson;
    }

    public String getLawcaseBasicReportTime() {
        return lawcaseBasicReportTime;
    }

    public void setLawcaseBasicReportTime(String lawcaseBasicReportTime) {
        this.lawcaseBasicReportTime = lawcaseBasicReportTime;
    }

    public String getLawcaseBasicProc() {
        return lawcaseBasicProc;
    }

    public void setLawcaseBasicProc(String lawcaseBasicProc) {
        this.lawcaseBasicProc = lawcaseBasicProc;
    }

    public String getLawcaseBasicDesc() {
        return lawcaseBasicDesc;
    }

    public void setLawcaseBasicDesc(String lawcaseBasicDesc) {
        this.lawcaseBasicDesc = lawcaseBasicDesc;
    }
}
