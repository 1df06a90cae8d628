/*
 * Holds one enforcement case as a flat, mutable bean. It covers the basic report data, the party
 * involved and the handlers, then every processing step from acceptance through penalty,
 * enforcement and appeal, followed by archiving, summary flags and the case-cause and discretion
 * details. Every value is a String except one reference to a LawcaseTodoEntity, so times,
 * coordinates, ages and yes/no flags all arrive as text, and any parsing or checking is left to
 * callers. Each field is reached only through a matching getter and setter that read or assign it
 * directly, with no validation, defaults or links between fields. A new instance starts with every
 * field null, and the fields can be filled in any order.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets whole instances be written with standard Java serialization. No
 * serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes that ID, and reading an earlier serialized form then throws
 * InvalidClassException. No constructor is declared, so the implicit public no-argument
 * constructor is the only way to create an instance, which is the shape reflective bean mappers
 * rely on.
 */
public class LawCaseEntity implements Serializable {
    /**
     * Record identifier, separate from lawcaseBasicNum below. Nothing in this class generates,
     * checks or compares either one, so both stay null until a setter assigns them, and duplicates
     * are not detected here.
     */
    private String id;

    private String lawcaseBasicNum; //案件编号

    private String lawcaseBaiscName;//案件名称

    private String lawcaseBasicSource;//案件来源

    private String lawcaseBasicField; //案件领域

    /**
     * Report time is free text with no enforced format. Sorting or comparing these values as
     * strings only matches time order when every writer uses the same zero-padded layout with the
     * largest unit first.
     */
    private String lawcaseBasicReportTime;//上报时间

    private String lawcaseBasicReportPersonId;//上报人id

    private String lawcaseBasicReportPerson;//上报人姓名

    /**
     * Longitude, and the latitude in the next field, are strings. Converting them with
     * Double.parseDouble throws NumberFormatException for blank or non-numeric text and
     * NullPointerException when unset. Nothing checks that both are present together or that they
     * fall within coordinate ranges.
     */
    private String lawcaseBasicLongitude;//经度

    private String lawcaseBasicLatitude;//纬度

    private String lawcaseBasicLocation;//发生位置

    private String lawcaseBasicAddress;//具体地址

    private String lawcaseBasicDesc;//案件描述

    private String lawcaseBasicProc;//立案处理

    private String lawcaseBasicMajorType;//主要事项

    private String lawcaseBasicMinorType;//次要事项

    private String lawcaseBasicZone;//所属区域

    private String lawcaseBasicStreet;//所属街道

    private String lawcaseBasicCommunity;//所属社区

    private String lawcaseBasicRemarks;//备注


    /**
     * Case state is an opaque string. The class accepts any value and any change from one value to
     * another, so the allowed states and their order must be enforced wherever
     * setLawcaseBasicState is called.
     */
    private String lawcaseBasicState;//案件状态

    private String lawcaseLitigantId;//当事人ID

    private String lawcaseLitigantName;//当事人名称

    /**
     * The type code decides which litigant fields below apply, the Person ones or the Org ones.
     * All of them can still be set at the same time, and none are cleared when the type changes.
     */
    private String lawcaseLitigantType;//当事人类型	0 自然人 1 法人

    private String lawcaseLitigantPhone;//当事人电话

    private String lawcaseLitigantAddress;//当事人住址

    /**
     * Age is text, not a number. Arithmetic or range checks need Integer.parseInt plus handling
     * for null, blank or non-numeric input, which would otherwise throw NumberFormatException.
     */
    private String lawcaseLitigantPersonAge;//当事人年龄

    /**
     * The sex code is a string, so tests must use equals, for example
     * "1".equals(getLawcaseLitigantPersonSex()). That form returns false instead of throwing when
     * the field is null. Comparing with == checks identity and can fail even for equal text.
     */
    private String lawcaseLitigantPersonSex;//当事人性别	1 男 0 女

    private String lawcaseLitigantPersonIdcard;//当事人身份证号

    private String lawcaseLitigantOrgCode;//当事人法人社会信用代码

    private String lawcaseLitigantOrgContact;//法人联系人

    private String lawcaseLitigantOrgFaren;//法人代表

    private String lawcaseHandleMainId;//主办人ID

    private String lawcaseHandleMainName;//主办人姓名

    private String lawcaseHandleDeputyId;//协办人ID

    private String lawcaseHandleDeputyName;//协办人名字

    private String lawcaseHandleDepartId;//承办部门ID

    private String lawcaseHandleDepartName;//承办部门

    /**
     * The reason a case was not accepted lives in lawcaseProcessBushouliRs. This class does not
     * require that reason when the flag is "0", and it does not clear it when the flag later
     * becomes "1".
     */
    private String lawcaseProcessIsShouli;//是否受理	0 否 1 是

    private String lawcaseProcessBushouliRs;//不受理原因

    private String lawcaseProcessLianAdvice;//立案建议

    private String lawcaseProcessShouliId;//受理人id

    private String lawcaseProcessShouliName;//受理人姓名

    private String lawcaseProcessResponse;//受理负责人ID

    private String lawcaseProcessShouliTime;//受理时间

    /**
     * The filing flag has the same loose link to lawcaseProcessLianTime and
     * lawcaseProcessBulianReason. Both can be filled whatever the flag says, so readers should
     * check the flag before trusting either one.
     */
    private String lawcaseProcessIsLian;//是否立案 0 否 1 是

    private String lawcaseProcessLianTime;//立案时间

    private String lawcaseProcessBulianReason;//不立案原因

    private String lawcaseProcessLitigantDesc;//当事人简介

    private String lawcaseProcessInvestigation;//调查取证描述

    private String lawcaseProcessFacts;//侵害事实

    private String lawcaseProcessProofs;//证据清单

    private String lawcaseProcessCharacter;//案件定性

    private String lawcaseProcessChuliAdvice;//处理建议

    /**
     * No code values are listed for this penalty flag, so comparisons must use whatever text
     * writers store. The penalty type, basis and description fields further down are kept whatever
     * this flag holds.
     */
    private String lawcaseProcessIsChufa;//是否处罚

    /**
     * This field shares its Chinese label with lawcaseProcessChufaYiju further down, but the two
     * are separate fields. Setting one leaves the other unchanged, so code that reads the basis
     * must read the same field that writers fill.
     */
    private String lawcaseProcessEvidence;//处罚依据

    private String lawcaseProcessDiscretionary;//行政处罚裁量情况

    private String lawcaseProcessCancelReson;//撤销原因

    /**
     * The committee-review flag and the opinion in the next field are stored independently. An
     * opinion can be present while the flag says no review took place.
     */
    private String lawcaseProcessCmt;//是否案件审查委员会审查

    private String lawcaseProcessCmtOpinion;//审查结果

    private String lawcaseProcessIsComplex;//是否重大复杂案件

    /**
     * The notice and hearing flags, and the applicant and adoption texts after them, are
     * unconnected strings. Nothing here makes a hearing record depend on a notice having been
     * given.
     */
    private String lawcaseProcessIsInform;//是否告知听证通知

    private String lawcaseProcessIsDebate;//是否需要听证

    private String lawcaseProcessDebate;//申请人情况

    private String lawcaseProcessDebateAdopt;//听证采纳情况

    private String lawcaseProcessChufaType;//处罚类型

    /**
     * This field is independent of lawcaseProcessEvidence even though both carry the same label.
     * Code that copies penalty details between records should decide explicitly which of the two
     * it moves.
     */
    private String lawcaseProcessChufaYiju;//处罚依据

    private String lawcaseProcessChufaDesc;//处罚描述

    private String lawcaseProcessCarryoutWay;//履行方式

    /**
     * The deadline is stored as text. No order is checked against lawcaseProcessReachTime or any
     * other time field, so a deadline earlier than service is accepted.
     */
    private String lawcaseProcessCarryoutTime;//履行期限

    private String lawcaseProcessAppealWay;//申诉方式

    private String lawcaseProcessAppealDue;//申诉期限

    private String lawcaseProcessIsReach;//是否送达处罚决定

    private String lawcaseProcessReachWay;//送达方式

    private String lawcaseProcessReachTime;//送达时间

    private String lawcaseProcessZhixingWay;//执行方式

    private String lawcaseProcessZhixingResult;//执行结果

    /**
     * The compulsory-enforcement flag and its result in the next field are separate. A result
     * string can be stored whether or not the flag is set.
     */
    private String lawcaseProcessIsCompulsory;//是否强制执行

    private String lawcaseProcessCpsrResult;//强制执行结果

    /**
     * The finish time is independent of lawcaseStatisticsIsFinish; setting one does not set the
     * other. Counts of closed cases can disagree depending on which field is read, unless both are
     * written together.
     */
    private String lawcaseProcessFinishTime;//结案时间

    private String lawcaseProcessIsAvoidance;//是否回避

    private String lawcaseProcessAvoidanceRs;//回避结果

    /**
     * The seized-item description, deadline and release note are three free-text fields. No check
     * ties the release note to the deadline having passed.
     */
    private String lawcaseProcessDetain;//扣押物品描述

    private String lawcaseProcessDetainTime;//扣押期限

    private String lawcaseProcessDetainRelieve;//扣押解除情况

    private String lawcaseProcessIsSue;//是否起诉

    private String lawcaseProcessSueResult;//起诉结果

    private String lawcaseArchiveNum;//归档号

    private String lawcaseArchivePersonId;//归档人ID

    private String lawcaseArchiveTime;//归档时间

    private String lawcaseArchivePersonName;//归档人

    private String lawcaseArchiveRemarks;//归档备注

    private String lawcaseStatisticsIsWarn;//是否告诫

    private String lawcaseStatisticsIsPutoff;//是否中止

    private String lawcaseStatisticsIsSend;//是否移送

    /**
     * Getters return the field itself; for String fields that is harmless because strings are
     * immutable. Each getter and setter name pair defines the bean property name that reflective
     * tools see.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLawcaseBasicNum() {
        return lawcaseBasicNum;
    }

    public void setLawcaseBasicNum(String lawcaseBasicNum) {
        this.lawcaseBasicNum = lawcaseBasicNum;
    }

    /**
     * The accessor names copy the field spelling Baisc, so the bean property derived from them is
     * lawcaseBaiscName. Any mapper, JSON key or query alias that matches on property name must use
     * that exact spelling.
     */
    public String getLawcaseBaiscName() {
        return lawcaseBaiscName;
    }

    public void setLawcaseBaiscName(String lawcaseBaiscName) {
        this.lawcaseBaiscName = lawcaseBaiscName;
    }

    public String getLawcaseBasicSource() {
        return lawcaseBasicSource;
    }

    public void setLawcaseBasicSource(String lawcaseBasicSource) {
        this.lawcaseBasicSource = lawcaseBasicSource;
    }

    public String getLawcaseBasicField() {
        return lawcaseBasicField;
    }

    public void setLawcaseBasicField(String lawcaseBasicField) {
        this.lawcaseBasicField = lawcaseBasicField;
    }

    public String getLawcaseBasicReportTime() {
        return lawcaseBasicReportTime;
    }

    public void setLawcaseBasicReportTime(String lawcaseBasicReportTime) {
        this.lawcaseBasicReportTime = lawcaseBasicReportTime;
    }

    public String getLawcaseBasicReportPersonId() {
        return lawcaseBasicReportPersonId;
    }

    public void setLawcaseBasicReportPersonId(String lawcaseBasicReportPersonId) {
        this.lawcaseBasicReportPersonId = lawcaseBasicReportPersonId;
    }

    public String getLawcaseBasicReportPerson() {
        return lawcaseBasicReportPerson;
    }

    public void setLawcaseBasicReportPerson(String lawcaseBasicReportPerson) {
        this.lawcaseBasicReportPerson = lawcaseBasicReportPerson;
    }

    public String getLawcaseBasicLongitude() {
        return lawcaseBasicLongitude;
    }

    public void setLawcaseBasicLongitude(String lawcaseBasicLongitude) {
        this.lawcaseBasicLongitude = lawcaseBasicLongitude;
    }

    public String getLawcaseBasicLatitude() {
        return lawcaseBasicLatitude;
    }

    public void setLawcaseBasicLatitude(String lawcaseBasicLatitude) {
        this.lawcaseBasicLatitude = lawcaseBasicLatitude;
    }

    public String getLawcaseBasicLocation() {
        return lawcaseBasicLocation;
    }

    public void setLawcaseBasicLocation(String lawcaseBasicLocation) {
        this.lawcaseBasicLocation = lawcaseBasicLocation;
    }

    public String getLawcaseBasicAddress() {
        return lawcaseBasicAddress;
    }

    public void setLawcaseBasicAddress(String lawcaseBasicAddress) {
        this.lawcaseBasicAddress = lawcaseBasicAddress;
    }

    public String getLawcaseBasicDesc() {
        return lawcaseBasicDesc;
    }

    public void setLawcaseBasicDesc(String lawcaseBasicDesc) {
        this.lawcaseBasicDesc = lawcaseBasicDesc;
    }

    public String getLawcaseBasicProc() {
        return lawcaseBasicProc;
    }

    public void setLawcaseBasicProc(String lawcaseBasicProc) {
        this.lawcaseBasicProc = lawcaseBasicProc;
    }

    public String getLawcaseBasicMajorType() {
        return lawcaseBasicMajorType;
    }

    public void setLawcaseBasicMajorType(String lawcaseBasicMajorType) {
        this.lawcaseBasicMajorType = lawcaseBasicMajorType;
    }

    public String getLawcaseBasicMinorType() {
        return lawcaseBasicMinorType;
    }

    public void setLawcaseBasicMinorType(String lawcaseBasicMinorType) {
        this.lawcaseBasicMinorType = lawcaseBasicMinorType;
    }

    public String getLawcaseBasicZone() {
        return lawcaseBasicZone;
    }

    public void setLawcaseBasicZone(String lawcaseBasicZone) {
        this.lawcaseBasicZone = lawcaseBasicZone;
    }

    public String getLawcaseBasicStreet() {
        return lawcaseBasicStreet;
    }

    public void setLawcaseBasicStreet(String lawcaseBasicStreet) {
        this.lawcaseBasicStreet = lawcaseBasicStreet;
    }

    public String getLawcaseBasicCommunity() {
        return lawcaseBasicCommunity;
    }

    public void setLawcaseBasicCommunity(String lawcaseBasicCommunity) {
        this.lawcaseBasicCommunity = lawcaseBasicCommunity;
    }

    public String getLawcaseBasicRemarks() {
        return lawcaseBasicRemarks;
    }

    public void setLawcaseBasicRemarks(String lawcaseBasicRemarks) {
        this.lawcaseBasicRemarks = lawcaseBasicRemarks;
    }

    public String getLawcaseBasicState() {
        return lawcaseBasicState;
    }

    public void setLawcaseBasicState(String lawcaseBasicState) {
        this.lawcaseBasicState = lawcaseBasicState;
    }

    public String getLawcaseLitigantId() {
        return lawcaseLitigantId;
    }

    public void setLawcaseLitigantId(String lawcaseLitigantId) {
        this.lawcaseLitigantId = lawcaseLitigantId;
    }

    public String getLawcaseLitigantName() {
        return lawcaseLitigantName;
    }

    public void setLawcaseLitigantName(String lawcaseLitigantName) {
        this.lawcaseLitigantName = lawcaseLitigantName;
    }

    public String getLawcaseLitigantType() {
        return lawcaseLitigantType;
    }

    public void setLawcaseLitigantType(String lawcaseLitigantType) {
        this.lawcaseLitigantType = lawcaseLitigantType;
    }

    public String getLawcaseLitigantPhone() {
        return lawcaseLitigantPhone;
    }

    public void setLawcaseLitigantPhone(String lawcaseLitigantPhone) {
        this.lawcaseLitigantPhone = lawcaseLitigantPhone;
    }

    public String getLawcaseLitigantAddress() {
        return lawcaseLitigantAddress;
    }

    public void setLawcaseLitigantAddress(String lawcaseLitigantAddress) {
        this.lawcaseLitigantAddress = lawcaseLitigantAddress;
    }

    public String getLawcaseLitigantPersonAge() {
        return lawcaseLitigantPersonAge;
    }

    public void setLawcaseLitigantPersonAge(String lawcaseLitigantPersonAge) {
        this.lawcaseLitigantPersonAge = lawcaseLitigantPersonAge;
    }

    public String getLawcaseLitigantPersonSex() {
        return lawcaseLitigantPersonSex;
    }

    public void setLawcaseLitigantPersonSex(String lawcaseLitigantPersonSex) {
        this.lawcaseLitigantPersonSex = lawcaseLitigantPersonSex;
    }

    /**
     * The identity number is returned exactly as stored, with no masking or format check. Any
     * output built from this getter shows the full value.
     */
    public String getLawcaseLitigantPersonIdcard() {
        return lawcaseLitigantPersonIdcard;
    }

    public void setLawcaseLitigantPersonIdcard(String lawcaseLitigantPersonIdcard) {
        this.lawcaseLitigantPersonIdcard = lawcaseLitigantPersonIdcard;
    }

    public String getLawcaseLitigantOrgCode() {
        return lawcaseLitigantOrgCode;
    }

    public void setLawcaseLitigantOrgCode(String lawcaseLitigantOrgCode) {
        this.lawcaseLitigantOrgCode = lawcaseLitigantOrgCode;
    }

    public String getLawcaseLitigantOrgContact() {
        return lawcaseLitigantOrgContact;
    }

    public void setLawcaseLitigantOrgContact(String lawcaseLitigantOrgContact) {
        this.lawcaseLitigantOrgContact = lawcaseLitigantOrgContact;
    }

    public String getLawcaseLitigantOrgFaren() {
        return lawcaseLitigantOrgFaren;
    }

    public void setLawcaseLitigantOrgFaren(String lawcaseLitigantOrgFaren) {
        this.lawcaseLitigantOrgFaren = lawcaseLitigantOrgFaren;
    }

    /**
     * The handler id and name are separate fields with no link. Changing the id through
     * setLawcaseHandleMainId leaves the old name in place until setLawcaseHandleMainName is also
     * called; the deputy and department pairs below behave the same way.
     */
    public String getLawcaseHandleMainId() {
        return lawcaseHandleMainId;
    }

    public void setLawcaseHandleMainId(String lawcaseHandleMainId) {
        this.lawcaseHandleMainId = lawcaseHandleMainId;
    }

    public String getLawcaseHandleMainName() {
        return lawcaseHandleMainName;
    }

    public void setLawcaseHandleMainName(String lawcaseHandleMainName) {
        this.lawcaseHandleMainName = lawcaseHandleMainName;
    }

    public String getLawcaseHandleDeputyId() {
        return lawcaseHandleDeputyId;
    }

    public void setLawcaseHandleDeputyId(String lawcaseHandleDeputyId) {
        this.lawcaseHandleDeputyId = lawcaseHandleDeputyId;
    }

    public String getLawcaseHandleDeputyName() {
        return lawcaseHandleDeputyName;
    }

    public void setLawcaseHandleDeputyName(String lawcaseHandleDeputyName) {
        this.lawcaseHandleDeputyName = lawcaseHandleDeputyName;
    }

    public String getLawcaseHandleDepartId() {
        return lawcaseHandleDepartId;
    }

    public void setLawcaseHandleDepartId(String lawcaseHandleDepartId) {
        this.lawcaseHandleDepartId = lawcaseHandleDepartId;
    }

    public String getLawcaseHandleDepartName() {
        return lawcaseHandleDepartName;
    }

    public void setLawcaseHandleDepartName(String lawcaseHandleDepartName) {
        this.lawcaseHandleDepartName = lawcaseHandleDepartName;
    }

    public String getLawcaseProcessIsShouli() {
        return lawcaseProcessIsShouli;
    }

    public void setLawcaseProcessIsShouli(String lawcaseProcessIsShouli) {
        this.lawcaseProcessIsShouli = lawcaseProcessIsShouli;
    }

    public String getLawcaseProcessBushouliRs() {
        return lawcaseProcessBushouliRs;
    }

    public void setLawcaseProcessBushouliRs(String lawcaseProcessBushouliRs) {
        this.lawcaseProcessBushouliRs = lawcaseProcessBushouliRs;
    }

    public String getLawcaseProcessLianAdvice() {
        return lawcaseProcessLianAdvice;
    }

    public void setLawcaseProcessLianAdvice(String lawcaseProcessLianAdvice) {
        this.lawcaseProcessLianAdvice = lawcaseProcessLianAdvice;
    }

    public String getLawcaseProcessShouliId() {
        return lawcaseProcessShouliId;
    }

    public void setLawcaseProcessShouliId(String lawcaseProcessShouliId) {
        this.lawcaseProcessShouliId = lawcaseProcessShouliId;
    }

    public String getLawcaseProcessShouliName() {
        return lawcaseProcessShouliName;
    }

    public void setLawcaseProcessShouliName(String lawcaseProcessShouliName) {
        this.lawcaseProcessShouliName = lawcaseProcessShouliName;
    }

    public String getLawcaseProcessResponse() {
        return lawcaseProcessResponse;
    }

    public void setLawcaseProcessResponse(String lawcaseProcessResponse) {
        this.lawcaseProcessResponse = lawcaseProcessResponse;
    }

    public String getLawcaseProcessShouliTime() {
        return lawcaseProcessShouliTime;
    }

    public void setLawcaseProcessShouliTime(String lawcaseProcessShouliTime) {
        this.lawcaseProcessShouliTime = lawcaseProcessShouliTime;
    }

    public String getLawcaseProcessIsLian() {
        return lawcaseProcessIsLian;
    }

    public void setLawcaseProcessIsLian(String lawcaseProcessIsLian) {
        this.lawcaseProcessIsLian = lawcaseProcessIsLian;
    }

    public String getLawcaseProcessLianTime() {
        return lawcaseProcessLianTime;
    }

    public void setLawcaseProcessLianTime(String lawcaseProcessLianTime) {
        this.lawcaseProcessLianTime = lawcaseProcessLianTime;
    }

    public String getLawcaseProcessBulianReason() {
        return lawcaseProcessBulianReason;
    }

    public void setLawcaseProcessBulianReason(String lawcaseProcessBulianReason) {
        this.lawcaseProcessBulianReason = lawcaseProcessBulianReason;
    }

    public String getLawcaseProcessLitigantDesc() {
        return lawcaseProcessLitigantDesc;
    }

    public void setLawcaseProcessLitigantDesc(String lawcaseProcessLitigantDesc) {
        this.lawcaseProcessLitigantDesc = lawcaseProcessLitigantDesc;
    }

    public String getLawcaseProcessInvestigation() {
        return lawcaseProcessInvestigation;
    }

    public void setLawcaseProcessInvestigation(String lawcaseProcessInvestigation) {
        this.lawcaseProcessInvestigation = lawcaseProcessInvestigation;
    }

    public String getLawcaseProcessFacts() {
        return lawcaseProcessFacts;
    }

    public void setLawcaseProcessFacts(String lawcaseProcessFacts) {
        this.lawcaseProcessFacts = lawcaseProcessFacts;
    }

    public String getLawcaseProcessProofs() {
        return lawcaseProcessProofs;
    }

    public void setLawcaseProcessProofs(String lawcaseProcessProofs) {
        this.lawcaseProcessProofs = lawcaseProcessProofs;
    }

    public String getLawcaseProcessCharacter() {
        return lawcaseProcessCharacter;
    }

    public void setLawcaseProcessCharacter(String lawcaseProcessCharacter) {
        this.lawcaseProcessCharacter = lawcaseProcessCharacter;
    }

    public String getLawcaseProcessChuliAdvice() {
        return lawcaseProcessChuliAdvice;
    }

    public void setLawcaseProcessChuliAdvice(String lawcaseProcessChuliAdvice) {
        this.lawcaseProcessChuliAdvice = lawcaseProcessChuliAdvice;
    }

    public String getLawcaseProcessIsChufa() {
        return lawcaseProcessIsChufa;
    }

    public void setLawcaseProcessIsChufa(String lawcaseProcessIsChufa) {
        this.lawcaseProcessIsChufa = lawcaseProcessIsChufa;
    }

    public String getLawcaseProcessEvidence() {
        return lawcaseProcessEvidence;
    }

    public void setLawcaseProcessEvidence(String lawcaseProcessEvidence) {
        this.lawcaseProcessEvidence = lawcaseProcessEvidence;
    }

    public String getLawcaseProcessDiscretionary() {
        return lawcaseProcessDiscretionary;
    }

    public void setLawcaseProcessDiscretionary(String lawcaseProcessDiscretionary) {
        this.lawcaseProcessDiscretionary = lawcaseProcessDiscretionary;
    }

    public String getLawcaseProcessCancelReson() {
        return lawcaseProcessCancelReson;
    }

    public void setLawcaseProcessCancelReson(String lawcaseProcessCancelReson) {
        this.lawcaseProcessCancelReson = lawcaseProcessCancelReson;
    }

    public String getLawcaseProcessCmt() {
        return lawcaseProcessCmt;
    }

    public void setLawcaseProcessCmt(String lawcaseProcessCmt) {
        this.lawcaseProcessCmt = lawcaseProcessCmt;
    }

    public String getLawcaseProcessCmtOpinion() {
        return lawcaseProcessCmtOpinion;
    }

    public void setLawcaseProcessCmtOpinion(String lawcaseProcessCmtOpinion) {
        this.lawcaseProcessCmtOpinion = lawcaseProcessCmtOpinion;
    }

    public String getLawcaseProcessIsComplex() {
        return lawcaseProcessIsComplex;
    }

    public void setLawcaseProcessIsComplex(String lawcaseProcessIsComplex) {
        this.lawcaseProcessIsComplex = lawcaseProcessIsComplex;
    }

    public String getLawcaseProcessIsInform() {
        return lawcaseProcessIsInform;
    }

    public void setLawcaseProcessIsInform(String lawcaseProcessIsInform) {
        this.lawcaseProcessIsInform = lawcaseProcessIsInform;
    }

    public String getLawcaseProcessIsDebate() {
        return lawcaseProcessIsDebate;
    }

    public void setLawcaseProcessIsDebate(String lawcaseProcessIsDebate) {
        this.lawcaseProcessIsDebate = lawcaseProcessIsDebate;
    }

    public String getLawcaseProcessDebate() {
        return lawcaseProcessDebate;
    }

    public void setLawcaseProcessDebate(String lawcaseProcessDebate) {
        this.lawcaseProcessDebate = lawcaseProcessDebate;
    }

    public String getLawcaseProcessDebateAdopt() {
        return lawcaseProcessDebateAdopt;
    }

    public void setLawcaseProcessDebateAdopt(String lawcaseProcessDebateAdopt) {
        this.lawcaseProcessDebateAdopt = lawcaseProcessDebateAdopt;
    }

    public String getLawcaseProcessChufaType() {
        return lawcaseProcessChufaType;
    }

    public void setLawcaseProcessChufaType(String lawcaseProcessChufaType) {
        this.lawcaseProcessChufaType = lawcaseProcessChufaType;
    }

    public String getLawcaseProcessChufaYiju() {
        return lawcaseProcessChufaYiju;
    }

    public void setLawcaseProcessChufaYiju(String lawcaseProcessChufaYiju) {
        this.lawcaseProcessChufaYiju = lawcaseProcessChufaYiju;
    }

    public String getLawcaseProcessChufaDesc() {
        return lawcaseProcessChufaDesc;
    }

    public void setLawcaseProcessChufaDesc(String lawcaseProcessChufaDesc) {
        this.lawcaseProcessChufaDesc = lawcaseProcessChufaDesc;
    }

    public String getLawcaseProcessCarryoutWay() {
        return lawcaseProcessCarryoutWay;
    }

    public void setLawcaseProcessCarryoutWay(String lawcaseProcessCarryoutWay) {
        this.lawcaseProcessCarryoutWay = lawcaseProcessCarryoutWay;
    }

    public String getLawcaseProcessCarryoutTime() {
        return lawcaseProcessCarryoutTime;
    }

    public void setLawcaseProcessCarryoutTime(String lawcaseProcessCarryoutTime) {
        this.lawcaseProcessCarryoutTime = lawcaseProcessCarryoutTime;
    }

    public String getLawcaseProcessAppealWay() {
        return lawcaseProcessAppealWay;
    }

    public void setLawcaseProcessAppealWay(String lawcaseProcessAppealWay) {
        this.lawcaseProcessAppealWay = lawcaseProcessAppealWay;
    }

    public String getLawcaseProcessAppealDue() {
        return lawcaseProcessAppealDue;
    }

    public void setLawcaseProcessAppealDue(String lawcaseProcessAppealDue) {
        this.lawcaseProcessAppealDue = lawcaseProcessAppealDue;
    }

    public String getLawcaseProcessIsReach() {
        return lawcaseProcessIsReach;
    }

    public void setLawcaseProcessIsReach(String lawcaseProcessIsReach) {
        this.lawcaseProcessIsReach = lawcaseProcessIsReach;
    }

    public String getLawcaseProcessReachWay() {
        return lawcaseProcessReachWay;
    }

    public void setLawcaseProcessReachWay(String lawcaseProcessReachWay) {
        this.lawcaseProcessReachWay = lawcaseProcessReachWay;
    }

    public String getLawcaseProcessReachTime() {
        return lawcaseProcessReachTime;
    }

    public void setLawcaseProcessReachTime(String lawcaseProcessReachTime) {
        this.lawcaseProcessReachTime = lawcaseProcessReachTime;
    }

    public String getLawcaseProcessZhixingWay() {
        return lawcaseProcessZhixingWay;
    }

    public void setLawcaseProcessZhixingWay(String lawcaseProcessZhixingWay) {
        this.lawcaseProcessZhixingWay = lawcaseProcessZhixingWay;
    }

    public String getLawcaseProcessZhixingResult() {
        return lawcaseProcessZhixingResult;
    }

    public void setLawcaseProcessZhixingResult(String lawcaseProcessZhixingResult) {
        this.lawcaseProcessZhixingResult = lawcaseProcessZhixingResult;
    }

    public String getLawcaseProcessIsCompulsory() {
        return lawcaseProcessIsCompulsory;
    }

    public void setLawcaseProcessIsCompulsory(String lawcaseProcessIsCompulsory) {
        this.lawcaseProcessIsCompulsory = lawcaseProcessIsCompulsory;
    }

    public String getLawcaseProcessCpsrResult() {
        return lawcaseProcessCpsrResult;
    }

    public void setLawcaseProcessCpsrResult(String lawcaseProcessCpsrResult) {
        this.lawcaseProcessCpsrResult = lawcaseProcessCpsrResult;
    }

    public String getLawcaseProcessFinishTime() {
        return lawcaseProcessFinishTime;
    }

    public void setLawcaseProcessFinishTime(String lawcaseProcessFinishTime) {
        this.lawcaseProcessFinishTime = lawcaseProcessFinishTime;
    }

    public String getLawcaseProcessIsAvoidance() {
        return lawcaseProcessIsAvoidance;
    }

    public void setLawcaseProcessIsAvoidance(String lawcaseProcessIsAvoidance) {
        this.lawcaseProcessIsAvoidance = lawcaseProcessIsAvoidance;
    }

    public String getLawcaseProcessAvoidanceRs() {
        return lawcaseProcessAvoidanceRs;
    }

    public void setLawcaseProcessAvoidanceRs(String lawcaseProcessAvoidanceRs) {
        this.lawcaseProcessAvoidanceRs = lawcaseProcessAvoidanceRs;
    }

    public String getLawcaseProcessDetain() {
        return lawcaseProcessDetain;
    }

    public void setLawcaseProcessDetain(String lawcaseProcessDetain) {
        this.lawcaseProcessDetain = lawcaseProcessDetain;
    }

    public String getLawcaseProcessDetainTime() {
        return lawcaseProcessDetainTime;
    }

    public void setLawcaseProcessDetainTime(String lawcaseProcessDetainTime) {
        this.lawcaseProcessDetainTime = lawcaseProcessDetainTime;
    }

    public String getLawcaseProcessDetainRelieve() {
        return lawcaseProcessDetainRelieve;
    }

    public void setLawcaseProcessDetainRelieve(String lawcaseProcessDetainRelieve) {
        this.lawcaseProcessDetainRelieve = lawcaseProcessDetainRelieve;
    }

    public String getLawcaseProcessIsSue() {
        return lawcaseProcessIsSue;
    }

    public void setLawcaseProcessIsSue(String lawcaseProcessIsSue) {
        this.lawcaseProcessIsSue = lawcaseProcessIsSue;
    }

    public String getLawcaseProcessSueResult() {
        return lawcaseProcessSueResult;
    }

    public void setLawcaseProcessSueResult(String lawcaseProcessSueResult) {
        this.lawcaseProcessSueResult = lawcaseProcessSueResult;
    }

    /**
     * Each archive field is set on its own. Nothing here ties lawcaseArchiveNum to the case state
     * or requires the person and time to be set with it.
     */
    public String getLawcaseArchiveNum() {
        return lawcaseArchiveNum;
    }

    public void setLawcaseArchiveNum(String lawcaseArchiveNum) {
        this.lawcaseArchiveNum = lawcaseArchiveNum;
    }

    public String getLawcaseArchivePersonId() {
        return lawcaseArchivePersonId;
    }

    public void setLawcaseArchivePersonId(String lawcaseArchivePersonId) {
        this.lawcaseArchivePersonId = lawcaseArchivePersonId;
    }

    public String getLawcaseArchivePersonName() {
        return lawcaseArchivePersonName;
    }

    public void setLawcaseArchivePersonName(String lawcaseArchivePersonName) {
        this.lawcaseArchivePersonName = lawcaseArchivePersonName;
    }

    public String getLawcaseArchiveTime() {
        return lawcaseArchiveTime;
    }

    public void setLawcaseArchiveTime(String lawcaseArchiveTime) {
        this.lawcaseArchiveTime = lawcaseArchiveTime;
    }

    public String getLawcaseArchiveRemarks() {
        return lawcaseArchiveRemarks;
    }

    public void setLawcaseArchiveRemarks(String lawcaseArchiveRemarks) {
        this.lawcaseArchiveRemarks = lawcaseArchiveRemarks;
    }

    public String getLawcaseStatisticsIsWarn() {
        return lawcaseStatisticsIsWarn;
    }

    public void setLawcaseStatisticsIsWarn(String lawcaseStatisticsIsWarn) {
        this.lawcaseStatisticsIsWarn = lawcaseStatisticsIsWarn;
    }

    public String getLawcaseStatisticsIsPutoff() {
        return lawcaseStatisticsIsPutoff;
    }

    public void setLawcaseStatisticsIsPutoff(String lawcaseStatisticsIsPutoff) {
        this.lawcaseStatisticsIsPutoff = lawcaseStatisticsIsPutoff;
    }

    public String getLawcaseStatisticsIsSend() {
        return lawcaseStatisticsIsSend;
    }

    public void setLawcaseStatisticsIsSend(String lawcaseStatisticsIsSend) {
        this.lawcaseStatisticsIsSend = lawcaseStatisticsIsSend;
    }

    public String getLawcaseStatisticsIsFinish() {
        return lawcaseStatisticsIsFinish;
    }

    public void setLawcaseStatisticsIsFinish(String lawcaseStatisticsIsFinish) {
        this.lawcaseStatisticsIsFinish = lawcaseStatisticsIsFinish;
    }

    /**
     * Returns the stored reference itself, not a copy, and it is null until set. Changes made
     * through the returned LawcaseTodoEntity are therefore visible through this entity and through
     * any other holder of the same object.
     */
    public LawcaseTodoEntity getLawcaseTodoEntity() {
        return lawcaseTodoEntity;
    }

    /**
     * Stores the caller's object as is, so later changes the caller makes to it show up here. For
     * Java serialization of this entity to succeed, the object assigned here must be null or of a
     * Serializable class; otherwise writeObject throws NotSerializableException.
     */
    public void setLawcaseTodoEntity(LawcaseTodoEntity lawcaseTodoEntity) {
        this.lawcaseTodoEntity = lawcaseTodoEntity;
    }

    /**
     * This field is declared after its accessors. Java resolves a field whatever its position in
     * the class, so moving declarations does not change behaviour, and the field starts as null
     * like the others.
     */
    private String lawcaseStatisticsIsFinish;//是否结案

    private LawcaseTodoEntity lawcaseTodoEntity;

    public String getLawClues() {
        return lawClues;
    }

    public void setLawClues(String lawClues) {
        this.lawClues = lawClues;
    }

    /**
     * This field carries the same Chinese label as lawcaseBasicSource but is a separate field.
     * Neither setter updates the other, so the two values may be null, equal or different.
     */
    private String lawClues;//案件来源

    public String getLawCauseDiscretionaryId() {
        return lawCauseDiscretionaryId;
    }

    public void setLawCauseDiscretionaryId(String lawCauseDiscretionaryId) {
        this.lawCauseDiscretionaryId = lawCauseDiscretionaryId;
    }

    /**
     * This field holds only an id for the discretion record. The cause fields that follow are
     * stored copies, not looked up from that id, so they keep whatever was written even if the id
     * changes.
     */
    private String lawCauseDiscretionaryId;//案由裁量Id

    public String getLawCauseClass() {
        return lawCauseClass;
    }

    public void setLawCauseClass(String lawCauseClass) {
        this.lawCauseClass = lawCauseClass;
    }

    /**
     * The class code is a string, so "1" and "2" must be compared with equals. Values outside the
     * two listed codes, blank strings and null are all accepted.
     */
    private String lawCauseClass;//案由类型：1.重大执法案由 2.一般执法案由

    public String getLawCauseName() {
        return lawCauseName;
    }

    public void setLawCauseName(String lawCauseName) {
        this.lawCauseName = lawCauseName;
    }

    private String lawCauseName;//案由名称

    public String getLawCauseIllegalAct() {
        return lawCauseIllegalAct;
    }

    public void setLawCauseIllegalAct(String lawCauseIllegalAct) {
        this.lawCauseIllegalAct = lawCauseIllegalAct;
    }

    private String lawCauseIllegalAct;// 违法行为

    /**
     * This basis field has no label. It is stored and returned independently of lawCauseLawtype,
     * which sits beside it and whose comment names the applicable legal text.
     */
    private String lawCauseLawbasis;

    public String getLawCauseLawbasis() {
        return lawCauseLawbasis;
    }

    public void setLawCauseLawbasis(String lawCauseLawbasis) {
        this.lawCauseLawbasis = lawCauseLawbasis;
    }

    public String getLawCauseLawtype() {
        return lawCauseLawtype;
    }

    public void setLawCauseLawtype(String lawCauseLawtype) {
        this.lawCauseLawtype = lawCauseLawtype;
    }

    public String getLawCauseConfirmItems() {
        return lawCauseConfirmItems;
    }

    public void setLawCauseConfirmItems(String lawCauseConfirmItems) {
        this.lawCauseConfirmItems = lawCauseConfirmItems;
    }

    public String getLawCausePunishItems() {
        return lawCausePunishItems;
    }

    public void setLawCausePunishItems(String lawCausePunishItems) {
        this.lawCausePunishItems = lawCausePunishItems;
    }

    public String getLawCauseNum() {
        return lawCauseNum;
    }

    public void setLawCauseNum(String lawCauseNum) {
        this.lawCauseNum = lawCauseNum;
    }

    /**
     * These four fields are declared after their accessors; their position does not affect lookup,
     * and all of them start as null.
     */
    private String lawCauseLawtype;//适用法律条文
    private String lawCauseConfirmItems;//定性项目及情节
    /**
     * The item codes are held as one string. If several items are stored, the separator and the
     * splitting rule belong to callers, because this class treats the value as a single opaque
     * text.
     */
    private String lawCausePunishItems;//处罚项目：1. 顶格处罚的
    /**
     * The cause number is independent of lawcaseBasicNum and id, and nothing here keeps it unique.
     */
    private String lawCauseNum;//编号
}
