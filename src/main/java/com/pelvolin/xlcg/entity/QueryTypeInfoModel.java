/*
 * Holds a code string with one nested holder of six string fields, plus a separate nested class of
 * five submit-side string fields. None of the classes validate, convert or compute anything, so
 * every value stays exactly as set, null included. The outer model and its six-field holder
 * implement Serializable, while DelayLimitSubmitModel does not, so only the first two can pass
 * through Java serialization.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;

public class QueryTypeInfoModel implements Serializable {

    private String code;
    /**
     * Null until setSerdata is called, so readers must check it before reaching the six nested
     * fields.
     */
    private QueryTypeInfoLitterModel serdata;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public QueryTypeInfoLitterModel getSerdata() {
        return serdata;
    }

    public void setSerdata(QueryTypeInfoLitterModel serdata) {
        this.serdata = serdata;
    }

    /**
     * A static nested class, so instances can be built without an enclosing QueryTypeInfoModel and
     * set into one later.
     */
    public static class QueryTypeInfoLitterModel implements Serializable {

        private String aTime;
        private String bTime;
        private String cTime;
        private String aUnit;
        private String bUnit;
        private String cUnit;

        /**
         * Lists all six fields in declaration order; a null field prints as the text null inside
         * the quotes.
         */
        @Override
        public String toString() {
            return "QueryTypeInfoLitterModel{" +
                    "aTime='" + aTime + '\'' +
                    ", bTime='" + bTime + '\'' +
                    ", cTime='" + cTime + '\'' +
                    ", aUnit='" + aUnit + '\'' +
                    ", bUnit='" + bUnit + '\'' +
                    ", cUnit='" + cUnit + '\'' +
                    '}';
        }

        /**
         * The accessor names keep the field's lowercase first letter, as in getaTime rather than
         * getATime.
         */
        public String getaTime() {
            return aTime;
        }

        public void setaTime(String aTime) {
            this.aTime = aTime;
        }

        public String getbTime() {
            return bTime;
        }

        public void setbTime(String bTime) {
            this.bTime = bTime;
        }

        public String getcTime() {
            return cTime;
        }

        public void setcTime(String cTime) {
            this.cTime = cTime;
        }

        public String getaUnit() {
            return aUnit;
        }

        public void setaUnit(String aUnit) {
            this.aUnit = aUnit;
        }

        public String getbUnit() {
            return bUnit;
        }

        public void setbUnit(String bUnit) {
            this.bUnit = bUnit;
        }

        public String getcUnit() {
            return cUnit;
        }

        public void setcUnit(String cUnit) {
            this.cUnit = cUnit;
        }
    }

    /**
     * Unlike the two classes above, this class is not Serializable and has no toString; all five
     * fields are held as strings with no parsing.
     */
    public static class DelayLimitSubmitModel {
        private String deadline;
        private String deadlineNum;
        private String deadlineUnit;
        private String reason;

        /**
         * Read and written only through its own pair of accessors and not tied to the deadline
         * fields here.
         */
        private String selectedType;

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDeadlineUnit() {
            return deadlineUnit;
        }

        public void setDeadlineUnit(String deadlineUnit) {
            this.deadlineUnit = deadlineUnit;
        }

        public String getDeadlineNum() {
            return deadlineNum;
        }

        public void setDeadlineNum(String deadlineNum) {
            this.deadlineNum = deadlineNum;
        }

        public void setSelectedType(String selectedType) {
            this.selectedType = selectedType;
        }

        public String getSelectedType() {
            return selectedType;
        }
    }
}
