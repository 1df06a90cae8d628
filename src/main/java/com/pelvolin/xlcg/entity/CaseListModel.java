/*
 * Holds a case list as a code string plus a payload whose content list carries one record per
 * case, each record with thirteen string fields. All three levels implement Serializable, so an
 * instance can be serialized as a whole.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

//案件列表codemodel
public class CaseListModel implements Serializable {
    /**
     * A String, not a number, so any check against it has to be a string comparison.
     */
    private String code;
    /**
     * Null until setSerdata is called; toString then prints serDataModel=null.
     */
    private serDataModel serdata;

    /**
     * The output labels differ from the field names: serdata prints as serDataModel=, and its
     * content list prints as listModel=. This matters when searching logs.
     */
    @Override
    public String toString() {
        return "CaseListModel{" +
                "code='" + code + '\'' +
                ", serDataModel=" + serdata +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public serDataModel getSerdata() {
        return serdata;
    }

    public void setSerdata(serDataModel serdata) {
        this.serdata = serdata;
    }

    /**
     * Static nested, so it can be created without a CaseListModel. It must stay Serializable
     * because Java serialization walks into serdata.
     */
    public static class serDataModel implements Serializable{
        /**
         * getContent returns this same list object, so changes made through it show up in this
         * model.
         */
        private List<CaseListContentModel> content;

        public void setContent(List<CaseListContentModel> content) {
            this.content = content;
        }

        public List<CaseListContentModel> getContent() {
            return content;
        }

        @Override
        public String toString() {
            return "serDataModel{" +
                    "listModel=" + content +
                    '}';
        }

        /**
         * Every field is a String, including longitude, latitude and reportTime, so coordinates
         * and times have to be parsed by whoever reads them. No field is validated or defaulted.
         */
        public static class CaseListContentModel implements Serializable{
            private String state;
            private String reportPerson;
            private String caseNum;
            /**
             * Longitude and latitude are separate strings, and nothing here ties them together or
             * checks their range.
             */
            private String longitude;
            private String latitude;
            private String reportTime;
            private String address;
            private String location;
            private String image;
            private String caseType;
            private String reportPersonId;
            /**
             * caseId and caseNum are distinct fields, and neither is derived from the other here.
             */
            private String caseId;
            private String citycaseDescription;

            /**
             * Prints all thirteen fields in declaration order, each wrapped in single quotes. A
             * field that was never set prints as 'null', for example caseId='null'.
             */
            @Override
            public String toString() {
                return "CaseListContentModel{" +
                        "state='" + state + '\'' +
                        ", reportPerson='" + reportPerson + '\'' +
                        ", caseNum='" + caseNum + '\'' +
                        ", longitude='" + longitude + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", reportTime='" + reportTime + '\'' +
                        ", address='" + address + '\'' +
                        ", location='" + location + '\'' +
                        ", image='" + image + '\'' +
                        ", caseType='" + caseType + '\'' +
                        ", reportPersonId='" + reportPersonId + '\'' +
                        ", caseId='" + caseId + '\'' +
                        ", citycaseDescription='" + citycaseDescription + '\'' +
                        '}';
            }

            /**
             * The getters and setters below pass values straight through with no checks, so null
             * is stored and returned as given.
             */
            public String getState() {
                return state;
            }

            public String getReportPerson() {
                return reportPerson;
            }

            public String getCaseNum() {
                return caseNum;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getReportTime() {
                return reportTime;
            }

            public String getAddress() {
                return address;
            }

            public String getLocation() {
                return location;
            }

            public String getImage() {
                return image;
            }

            public String getCaseType() {
                return caseType;
            }

            public String getReportPersonId() {
                return reportPersonId;
            }

            public String getCaseId() {
                return caseId;
            }

            public String getCitycaseDescription() {
                return citycaseDescription;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setReportPerson(String reportPerson) {
                this.reportPerson = reportPerson;
            }

            public void setCaseNum(String caseNum) {
                this.caseNum = caseNum;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setCaseType(String caseType) {
                this.caseType = caseType;
            }

            public void setReportPersonId(String reportPersonId) {
                this.reportPersonId = reportPersonId;
            }

            public void setCaseId(String caseId) {
                this.caseId = caseId;
            }

            public void setCitycaseDescription(String citycaseDescription) {
                this.citycaseDescription = citycaseDescription;
            }
        }
    }
}
