/*
 * Holds the data of one law-enforcement case as a flat bag of String fields, grouped by the inline
 * comments into basic case data, litigant, handlers, process steps, archive and statistics. Each
 * field has a getter that returns exactly what was last stored and a setter that overwrites it
 * with no checking, conversion or side effect. No field is derived from another, so fields that
 * describe related facts (an id and its name, a flag and its reason, a time and a status) are kept
 * consistent only by whoever fills the object. Until a setter runs, every field is null.
 */
package com.calvodor.zy.zhzf.model;

/**
 * No constructor is declared, so the implicit no-argument constructor creates an instance with
 * every field null. The class does not override equals, hashCode or toString, so two instances
 * holding identical values compare unequal and print as the default object form.
 */
public class LawCaseVo {
    /**
     * Kept separate from lawcaseBasicNum below; nothing in this class derives one from the other,
     * so setting the case number does not fill or change this id.
     */
    private String id;//案件基本信息id
    /**
     * Stored as free text; the class does not generate, format or check uniqueness of the number.
     */
    private String lawcaseBasicNum;//案件编号【lawcaseBasicNum】
    /**
     * The field name is spelled lawcaseBaiscName, and its getter and setter use the same spelling,
     * so any code or mapping that refers to this property by name must use that exact spelling.
     */
    private String lawcaseBaiscName;//案件名称【lawcaseBaiscName】
    private String lawcaseBasicSource;//案件来源【lawcaseBasicSource】
    private String lawcaseBasicField;//案件领域【lawcaseBasicField】
    /**
     * Held as a String rather than a date type, so no format is enforced and comparing two values
     * compares text, not time.
     */
    private String lawcaseBasicReportTime;//案发时间【lawcaseBasicReportTime】
    /**
     * The id and the display name in the next field are set independently; changing one leaves the
     * other as it was, so callers must update both to keep them matching.
     */
    private String lawcaseBasicReportPersonId;//上报人id【lawcaseBasicReportPersonId】
    private String lawcaseBasicReportPerson;//上报人【lawcaseBasicReportPerson】
    /**
     * Longitude is stored as text; a caller that needs a number must parse it and handle null or
     * malformed values itself.
     */
    private String lawcaseBasicLongitude;//经度【lawcaseBasicLongitude】
    private String lawcaseBasicLatitude;//纬度【lawcaseBasicLatitude】
    /**
     * Independent of the longitude and latitude fields above: setting either coordinate does not
     * rebuild this value, nor does setting this one split into the coordinates.
     */
    private String lawcaseBasicLocation;//坐标位置【lawcaseBasicLocation】
    private String lawcaseBasicAddress;//案发位置【lawcaseBasicAddress】
    private String lawcaseBasicDesc;//案情描述【lawcaseBasicDesc】
    private String lawcaseBasicProc;//立案理由【lawcaseBasicProc】
    /**
     * Major and minor type are separate fields with no check that the minor type belongs to the
     * major type.
     */
    private String lawcaseBasicMajorType;//案件专业大类【lawcaseBasicMajorType】
    private String lawcaseBasicMinorType;//案件专业小类【lawcaseBasicMinorType】
    /**
     * Zone, street and community are three unrelated fields here; the class does not enforce any
     * containment between them.
     */
    private String lawcaseBasicZone;//片区【lawcaseBasicZone】
    private String lawcaseBasicStreet;//街镇【lawcaseBasicStreet】
    private String lawcaseBasicCommunity;//社区【lawcaseBasicCommunity】
    private String lawcaseBasicRemarks;//备注【lawcaseBasicRemarks】
    /**
     * The state is a free String, so the set of valid states and the allowed transitions between
     * them are not defined or enforced by this class.
     */
    private String lawcaseBasicState;//案件状态【lawcaseBasicState】

    /**
     * The object carries one set of litigant fields, so it can hold the details of a single
     * litigant at a time.
     */
    private String lawcaseLitigantId;//当事人id【lawcaseLitigantId】
    private String lawcaseLitigantName;//当事人名称【lawcaseLitigantName】
    /**
     * Both person-specific fields (age, sex, id card) and organisation-specific fields (code,
     * contact, legal person) exist side by side; changing the type does not clear the fields of
     * the other kind.
     */
    private String lawcaseLitigantType;//当事人类型【lawcaseLitigantType】
    private String lawcaseLitigantPhone;//当事人电话【lawcaseLitigantPhone】
    private String lawcaseLitigantAddress;//当事人地址【lawcaseLitigantAddress】
    /**
     * Age is text, so no numeric range is checked and arithmetic on it needs parsing first.
     */
    private String lawcaseLitigantPersonAge;//当事人年龄【lawcaseLitigantPersonAge】
    private String lawcaseLitigantPersonSex;//当事人性别【lawcaseLitigantPersonSex】
    /**
     * Stored as given, with no length or checksum validation.
     */
    private String lawcaseLitigantPersonIdcard;//身份证号【lawcaseLitigantPersonIdcard】
    private String lawcaseLitigantOrgCode;//组织机构代码【lawcaseLitigantOrgCode】
    private String lawcaseLitigantOrgContact;//企业联系人【lawcaseLitigantOrgContact】
    private String lawcaseLitigantOrgFaren;//企业法人【lawcaseLitigantOrgFaren】
    //案件负责人
    private String lawcaseHandleMainId;//主办id【lawcaseHandleMainId】
    /**
     * Each handler role is held as an id plus a name in separate fields, updated independently by
     * their setters.
     */
    private String lawcaseHandleMainName;//主办人【lawcaseHandleMainName】
    private String lawcaseHandleDeputyId;//协办id【lawcaseHandleDeputyId】
    private String lawcaseHandleDeputyName;//协办人【lawcaseHandleDeputyName】
    private String lawcaseHandleDepartId;//机构id【lawcaseHandleDepartId】
    private String lawcaseHandleDepartName;//机构名称【lawcaseHandleDepartName】
    //案件流程信息
    private String lawcaseProcessIsShouli;//是否受理【lawcaseProcessIsShouli】
    /**
     * Only meaningful alongside the acceptance flag above, but the class does not tie them: a
     * reason can be set while the flag says accepted, or left null when it says not accepted.
     */
    private String lawcaseProcessBushouliRs;//不受理原因【lawcaseProcessBushouliRs】
    private String lawcaseProcessLianAdvice;//建议立案【lawcaseProcessLianAdvice】
    private String lawcaseProcessShouliId;//受理人id【lawcaseProcessShouliId】
    private String lawcaseProcessShouliName;//受理人【lawcaseProcessShouliName】
    private String lawcaseProcessResponse;//受理感言【lawcaseProcessResponse】
    private String lawcaseProcessShouliTime;//受理时间【lawcaseProcessShouliTime】
    /**
     * Like the other Is-prefixed fields, this flag is a String, not a boolean, so the accepted
     * values are whatever callers agree on and null simply means never set.
     */
    private String lawcaseProcessIsLian;//是否建立【lawcaseProcessIsLian】
    private String lawcaseProcessLianTime;//立案时间【lawcaseProcessLianTime】
    /**
     * Not cleared or required by the case-filing flag; keeping it in step with that flag is up to
     * the caller.
     */
    private String lawcaseProcessBulianReason;//不立案理由【lawcaseProcessBulianReason】
    private String lawcaseProcessLitigantDesc;//当事人情况【lawcaseProcessLitigantDesc】
    private String lawcaseProcessInvestigation;//调查经过【lawcaseProcessInvestigation】
    private String lawcaseProcessFacts;//经过查明【lawcaseProcessFacts】
    private String lawcaseProcessProofs;//有关证据【lawcaseProcessProofs】
    private String lawcaseProcessCharacter;//法律性质【lawcaseProcessCharacter】
    private String lawcaseProcessChuliAdvice;//处理意见【lawcaseProcessChuliAdvice】
    /**
     * Separate from needChuFa near the end of the class; setting one does not affect the other.
     */
    private String lawcaseProcessIsChufa;//拟给行政处罚【lawcaseProcessIsChufa】
    private String lawcaseProcessEvidence;//证据意见【lawcaseProcessEvidence】
    /**
     * Another String flag; no value set is defined here.
     */
    private String lawcaseProcessDiscretionary;//是否裁量【lawcaseProcessDiscretionary】
    private String lawcaseProcessCancelReson;//撤否理由【lawcaseProcessCancelReson】
    private String lawcaseProcessCmt;//集体讨论【lawcaseProcessCmt】
    private String lawcaseProcessCmtOpinion;//讨论意见【lawcaseProcessCmtOpinion】
    private String lawcaseProcessIsComplex;//是否提请合议【lawcaseProcessIsComplex】
    private String lawcaseProcessIsInform;//听证告知【lawcaseProcessIsInform】
    /**
     * The hearing flag, hearing details and hearing-record adoption fields are set independently,
     * so details can exist even if the flag is unset.
     */
    private String lawcaseProcessIsDebate;//是否听证【lawcaseProcessIsDebate】
    private String lawcaseProcessDebate;//听证开展情况【lawcaseProcessDebate】
    private String lawcaseProcessDebateAdopt;//听证笔录采纳【lawcaseProcessDebateAdopt】
    /**
     * Penalty type, basis and details are plain text with no link to the proposed-penalty flag.
     */
    private String lawcaseProcessChufaType;//处罚类型【lawcaseProcessChufaType】
    private String lawcaseProcessChufaYiju;//处罚依据【lawcaseProcessChufaYiju】
    private String lawcaseProcessChufaDesc;//处罚具体情况【lawcaseProcessChufaDesc】
    /**
     * This and lawcaseProcessZhixingWay below carry the same inline label, yet they are two
     * distinct fields with their own accessors; writing one leaves the other unchanged.
     */
    private String lawcaseProcessCarryoutWay;//执行方式【lawcaseProcessCarryoutWay】
    private String lawcaseProcessCarryoutTime;//执行时间【lawcaseProcessCarryoutTime】
    private String lawcaseProcessAppealWay;//申诉方式【lawcaseProcessAppealWay】
    private String lawcaseProcessAppealDue;//到期申诉【lawcaseProcessAppealDue】
    /**
     * Delivery flag, method and time are three independent fields; the time is text with no format
     * check.
     */
    private String lawcaseProcessIsReach;//是否送达【lawcaseProcessIsReach】
    private String lawcaseProcessReachWay;//送达方式【lawcaseProcessReachWay】
    private String lawcaseProcessReachTime;//送达时间【lawcaseProcessReachTime】
    /**
     * Distinct from lawcaseProcessCarryoutWay above despite the shared label; readers and writers
     * must agree on which of the two they use.
     */
    private String lawcaseProcessZhixingWay;//执行方式【lawcaseProcessZhixingWay】
    private String lawcaseProcessZhixingResult;//执行结果【lawcaseProcessZhixingResult】
    private String lawcaseProcessIsCompulsory;//是否强审【lawcaseProcessIsCompulsory】
    private String lawcaseProcessCpsrResult;//强审结果【lawcaseProcessCpsrResult】
    /**
     * Text only, so it is not compared against the filing or acceptance times and may be set
     * regardless of the case state.
     */
    private String lawcaseProcessFinishTime;//结案时间【lawcaseProcessFinishTime】
    private String lawcaseProcessIsAvoidance;//是否回避【lawcaseProcessIsAvoidance】
    private String lawcaseProcessAvoidanceRs;//回避理由【lawcaseProcessAvoidanceRs】
    private String lawcaseProcessDetain;//拟强制或扣留【lawcaseProcessDetain】
    /**
     * Stored as text without a unit; whatever form callers write is returned unchanged.
     */
    private String lawcaseProcessDetainTime;//扣留期限【lawcaseProcessDetainTime】
    private String lawcaseProcessDetainRelieve;//解除情况【lawcaseProcessDetainRelieve】
    private String lawcaseProcessIsSue;//是否起诉【lawcaseProcessIsSue】
    private String lawcaseProcessSueResult;//起诉结果【lawcaseProcessSueResult】
    //案件上卷信息
    private String lawcaseArchiveNum;//卷宗号【lawcaseArchiveNum】
    /**
     * Id and name of the archiving person are kept in separate fields with no synchronisation.
     */
    private String lawcaseArchivePersonId;//交卷人id【lawcaseArchivePersonId】
    private String lawcaseArchivePersonName;//交卷人名称【lawcaseArchivePersonName】
    /**
     * Like the other times in this class, held as a String with no parsing.
     */
    private String lawcaseArchiveTime;//交卷时间【lawcaseArchiveTime】
    private String lawcaseArchiveRemarks;//备注【lawcaseArchiveRemarks】
    //案件统计信息
    private String lawcaseStatisticsIsWarn;//是否告诫【lawcaseStatisticsIsWarn】
    /**
     * The statistics flags are Strings set independently of the process fields, so for example the
     * finished flag is not derived from lawcaseProcessFinishTime.
     */
    private String lawcaseStatisticsIsPutoff;//是否暂缓【lawcaseStatisticsIsPutoff】
    private String lawcaseStatisticsIsSend;//是否移交【lawcaseStatisticsIsSend】
    private String lawcaseStatisticsIsFinish;//是否办结【lawcaseStatisticsIsFinish】
    /**
     * Independent of lawcaseProcessIsChufa; no accessor here copies a value between the two.
     */
    private String needChuFa;//拟处罚
    /**
     * A field separate from lawcaseBasicReportPersonId; the two are not linked, so a value set on
     * one is not visible through the other's getter.
     */
    private String reportPersonId;
    /**
     * Not part of any of the labelled groups and not used by any other member of this class.
     */
    private String userId;

    /**
     * The accessors for the last two declared fields come first; accessor order does not follow
     * field order, so search by name rather than position.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Overwrites unconditionally, including with null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReportPersonId() {
        return reportPersonId;
    }

    public void setReportPersonId(String reportPersonId) {
        this.reportPersonId = reportPersonId;
    }

    /**
     * Returns null until setId has been called on this instance.
     */
    public String getId() {
        return id;
    }

    /**
     * Replaces any earlier id; no check prevents an empty or null value.
     */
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
     * Returns the value stored through the matching misspelled setter; there is no accessor under
     * any other spelling.
     */
    public String getLawcaseBaiscName() {
        return lawcaseBaiscName;
    }

    /**
     * Stores the given reference; because String is immutable, later changes elsewhere cannot
     * alter the stored value.
     */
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

    /**
     * Returns the raw text exactly as stored, without trimming or parsing.
     */
    public String getLawcaseBasicLongitude() {
        return lawcaseBasicLongitude;
    }

    /**
     * Accepts any text, so an empty string and null are both stored as given.
     */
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

    /**
     * Returns the stored state string; no default state is supplied when none was set.
     */
    public String getLawcaseBasicState() {
        return lawcaseBasicState;
    }

    /**
     * Does not validate the new state or compare it with the current one, so any transition is
     * allowed here.
     */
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

    /**
     * Returns text; callers needing a number must convert it and handle null.
     */
    public String getLawcaseLitigantPersonAge() {
        return lawcaseLitigantPersonAge;
    }

    /**
     * No range or numeric check is applied to the stored age.
     */
    public void setLawcaseLitigantPersonAge(String lawcaseLitigantPersonAge) {
        this.lawcaseLitigantPersonAge = lawcaseLitigantPersonAge;
    }

    public String getLawcaseLitigantPersonSex() {
        return lawcaseLitigantPersonSex;
    }

    public void setLawcaseLitigantPersonSex(String lawcaseLitigantPersonSex) {
        this.lawcaseLitigantPersonSex = lawcaseLitigantPersonSex;
    }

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

    /**
     * Returns the acceptance flag as stored; null means the setter was never called.
     */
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

    /**
     * Reads only lawcaseProcessIsChufa, not needChuFa.
     */
    public String getLawcaseProcessIsChufa() {
        return lawcaseProcessIsChufa;
    }

    /**
     * Sets only this flag; the penalty type, basis and detail fields keep whatever they held.
     */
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

    /**
     * Returns the carry-out-way field only, not lawcaseProcessZhixingWay.
     */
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

    /**
     * Returns the zhixing-way field only, separate from the carry-out-way getter above.
     */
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

    /**
     * Returns the stored finish time text; the statistics finish flag is read through its own
     * getter.
     */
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
     * Returns the archive number as stored; nothing here generates or formats it.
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

    /**
     * Returns the finished flag as stored, independent of any process time.
     */
    public String getLawcaseStatisticsIsFinish() {
        return lawcaseStatisticsIsFinish;
    }

    /**
     * Setting this flag does not set lawcaseProcessFinishTime, and the reverse holds too.
     */
    public void setLawcaseStatisticsIsFinish(String lawcaseStatisticsIsFinish) {
        this.lawcaseStatisticsIsFinish = lawcaseStatisticsIsFinish;
    }

    /**
     * Returns needChuFa, the last field in the class, unchanged from the last call to its setter.
     */
    public String getNeedChuFa() {
        return needChuFa;
    }

    /**
     * Overwrites needChuFa only; lawcaseProcessIsChufa is left as it was.
     */
    public void setNeedChuFa(String needChuFa) {
        this.needChuFa = needChuFa;
    }
}
