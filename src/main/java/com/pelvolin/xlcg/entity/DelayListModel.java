/*
 * Holds delay records three levels deep: a code string, a payload object, and that payload's
 * content list of entries with eighteen string fields each. toString on the outer class cascades
 * through the payload and the list into every entry, so one call prints the whole tree. All three
 * classes implement Serializable, which Java serialization needs for every object it reaches from
 * the root.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

public class DelayListModel implements Serializable {
    private String code;
    /**
     * Null until setSerdata is called; string concatenation then prints serdata=null instead of
     * failing.
     */
    private DelayListLitterModel serdata;

    /**
     * With two entries the output reads DelayListModel{code='…',
     * serdata=DelayListLitterModel{content=[DelayListLitterContentModel{…},
     * DelayListLitterContentModel{…}]}}, because List.toString joins elements with a comma and a
     * space inside brackets.
     */
    @Override
    public String toString() {
        return "DelayListModel{" +
                "code='" + code + '\'' +
                ", serdata=" + serdata +
                '}';
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSerdata(DelayListLitterModel serdata) {
        this.serdata = serdata;
    }

    public String getCode() {
        return code;
    }

    public DelayListLitterModel getSerdata() {
        return serdata;
    }

    /**
     * Static nested, so DelayDetailModel can name its inner entry type without an outer instance.
     */
    public static class DelayListLitterModel implements Serializable {
        /**
         * Handed out and replaced as the same list object, with no copy in either direction, so a
         * caller that changes the returned list changes this model.
         */
        private List<DelayListLitterContentModel> content;

        public void setContent(List<DelayListLitterContentModel> content) {
            this.content = content;
        }

        public List<DelayListLitterContentModel> getContent() {
            return content;
        }

        /**
         * A null content prints as content=null, and an empty list prints as content=[].
         */
        @Override
        public String toString() {
            return "DelayListLitterModel{" +
                    "content=" + content +
                    '}';
        }

        /**
         * Each field is a String, including the times and the delayIsDone and delayIsApproved
         * flags. Any test on these is a string comparison, and times need parsing by the reader.
         * The allowed values of these fields are not defined here.
         */
        public static class DelayListLitterContentModel implements Serializable{
            /**
             * id is a separate field from caseId and caseNum, and this class does not derive one
             * from another.
             */
            private String id;
            private String caseDispoalType;
            /**
             * delayApplyTime, delayApproveTime, delayTime and caseDisposalTime are held as
             * unparsed strings, with no ordering checked between them.
             */
            private String delayApplyTime;
            private String delayApproveDesc;
            private String delayIsDone;
            private String caseDisposalTime;
            private String caseNum;
            private String delayApprovePersonId;
            private String delayApproveTime;
            private String delayTime;
            /**
             * The applying department and the applying person each come as a name plus an id in
             * separate fields, and this class does not keep the pairs in step.
             */
            private String delayApplyDepart;
            private String delayApplyDepartId;
            private String delayApplyPersonId;
            private String delayApplyPerson;
            private String caseId;
            private String delayReason;
            /**
             * Both flag fields stay null when unset. A call such as getDelayIsApproved().equals(x)
             * throws NullPointerException on an unset entry, while x.equals(getDelayIsApproved())
             * returns false.
             */
            private String delayIsApproved;
            private String delayApprovePerson;

            /**
             * Prints the eighteen fields in declaration order, each quoted, so an unset field
             * appears as, for example, delayReason='null'.
             */
            @Override
            public String toString() {
                return "DelayListLitterContentModel{" +
                        "id='" + id + '\'' +
                        ", caseDispoalType='" + caseDispoalType + '\'' +
                        ", delayApplyTime='" + delayApplyTime + '\'' +
                        ", delayApproveDesc='" + delayApproveDesc + '\'' +
                        ", delayIsDone='" + delayIsDone + '\'' +
                        ", caseDisposalTime='" + caseDisposalTime + '\'' +
                        ", caseNum='" + caseNum + '\'' +
                        ", delayApprovePersonId='" + delayApprovePersonId + '\'' +
                        ", delayApproveTime='" + delayApproveTime + '\'' +
                        ", delayTime='" + delayTime + '\'' +
                        ", delayApplyDepart='" + delayApplyDepart + '\'' +
                        ", delayApplyDepartId='" + delayApplyDepartId + '\'' +
                        ", delayApplyPersonId='" + delayApplyPersonId + '\'' +
                        ", delayApplyPerson='" + delayApplyPerson + '\'' +
                        ", caseId='" + caseId + '\'' +
                        ", delayReason='" + delayReason + '\'' +
                        ", delayIsApproved='" + delayIsApproved + '\'' +
                        ", delayApprovePerson='" + delayApprovePerson + '\'' +
                        '}';
            }

            /**
             * The getters and setters below pass values through unchanged, with no validation or
             * defaults.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCaseDispoalType() {
                return caseDispoalType;
            }

            public void setCaseDispoalType(String caseDispoalType) {
                this.caseDispoalType = caseDispoalType;
            }

            public String getDelayApplyTime() {
                return delayApplyTime;
            }

            public void setDelayApplyTime(String delayApplyTime) {
                this.delayApplyTime = delayApplyTime;
            }

            public String getDelayApproveDesc() {
                return delayApproveDesc;
            }

            public void setDelayApproveDesc(String delayApproveDesc) {
                this.delayApproveDesc = delayApproveDesc;
            }

            public String getDelayIsDone() {
                return delayIsDone;
            }

            public void setDelayIsDone(String delayIsDone) {
                this.delayIsDone = delayIsDone;
            }

            public String getCaseDisposalTime() {
                return caseDisposalTime;
            }

            public void setCaseDisposalTime(String caseDisposalTime) {
                this.caseDisposalTime = caseDisposalTime;
            }

            public String getCaseNum() {
                return caseNum;
            }

            public void setCaseNum(String caseNum) {
                this.caseNum = caseNum;
            }

            public String getDelayApprovePersonId() {
                return delayApprovePersonId;
            }

            public void setDelayApprovePersonId(String delayApprovePersonId) {
                this.delayApprovePersonId = delayApprovePersonId;
            }

            public String getDelayApproveTime() {
                return delayApproveTime;
            }

            public void setDelayApproveTime(String delayApproveTime) {
                this.delayApproveTime = delayApproveTime;
            }

            public String getDelayTime() {
                return delayTime;
            }

            public void setDelayTime(String delayTime) {
                this.delayTime = delayTime;
            }

            public String getDelayApplyDepart() {
                return delayApplyDepart;
            }

            public void setDelayApplyDepart(String delayApplyDepart) {
                this.delayApplyDepart = delayApplyDepart;
            }

            public String getDelayApplyDepartId() {
                return delayApplyDepartId;
            }

            public void setDelayApplyDepartId(String delayApplyDepartId) {
                this.delayApplyDepartId = delayApplyDepartId;
            }

            public String getDelayApplyPersonId() {
                return delayApplyPersonId;
            }

            public void setDelayApplyPersonId(String delayApplyPersonId) {
                this.delayApplyPersonId = delayApplyPersonId;
            }

            public String getDelayApplyPerson() {
                return delayApplyPerson;
            }

            public void setDelayApplyPerson(String delayApplyPerson) {
                this.delayApplyPerson = delayApplyPerson;
            }

            public String getCaseId() {
                return caseId;
            }

            public void setCaseId(String caseId) {
                this.caseId = caseId;
            }

            public String getDelayReason() {
                return delayReason;
            }

            public void setDelayReason(String delayReason) {
                this.delayReason = delayReason;
            }

            public String getDelayIsApproved() {
                return delayIsApproved;
            }

            public void setDelayIsApproved(String delayIsApproved) {
                this.delayIsApproved = delayIsApproved;
            }

            public String getDelayApprovePerson() {
                return delayApprovePerson;
            }

            public void setDelayApprovePerson(String delayApprovePerson) {
                this.delayApprovePerson = delayApprovePerson;
            }
        }
    }
}
