/*
 * Maps the server's answer for one reported case: a code string beside serdata, which holds the
 * case's fields as strings plus an images list. Only the outer class has setters. The nested
 * models are read-only and receive their values from JSON parsing. FvlistModel and NextPathsModel
 * are declared inside the serdata model for progress entries and next steps, and only
 * NextPathsModel lets a field, caseId, be set.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

//上报案件详情
public class CaseDetailModel implements Serializable {

    /**
     * Kept as a string, so any check on it compares text, not numbers.
     */
    private String code;
    private CaseDetailSerdataModel serdata;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CaseDetailSerdataModel getSerdata() {
        return serdata;
    }

    public void setSerdata(CaseDetailSerdataModel serdata) {
        this.serdata = serdata;
    }

    public static class CaseDetailSerdataModel implements Serializable {
        private String caseId;
        private String caseNum;
        private String reportTime;
        private String address;
        private String caseType;
        private String state;
        private String citycaseDescription;
        /**
         * Latitude and longitude are strings, so a caller placing the case on a map must parse
         * them and handle null or blank values.
         */
        private String latitude;
        private String longitude;
        /**
         * A single video address, while images are a list.
         */
        private String video;
        /**
         * A raw List with no element type, so each element arrives as whatever the JSON reader
         * built and needs a cast before use.
         */
        private List images;

        public String getCaseId() {
            return caseId;
        }

        public String getCaseNum() {
            return caseNum;
        }

        public String getReportTime() {
            return reportTime;
        }

        public String getAddress() {
            return address;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getState() {
            return state;
        }

        public String getCitycaseDescription() {
            return citycaseDescription;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getVideo() {
            return video;
        }

        public List getImages() {
            return images;
        }

        //办理进度
        public static class FvlistModel implements Serializable {
            /**
             * Each progress entry records when, along which path, by whom, in which role, and with
             * what comment.
             */
            private String operateTime;
            private String path;
            private String personName;
            private String role;
            private String comment;

            public String getOperateTime() {
                return operateTime;
            }

            public String getPath() {
                return path;
            }

            public String getPersonName() {
                return personName;
            }

            public String getRole() {
                return role;
            }

            public String getComment() {
                return comment;
            }
        }

        //下一步
        public static class NextPathsModel implements Serializable {
            /**
             * A next step is identified by its path and node, with pathName for display and
             * actType alongside.
             */
            private String pathName;
            private String path;
            private String node;
            private String actType;
            private String caseId;

            public String getPathName() {
                return pathName;
            }

            public String getPath() {
                return path;
            }

            public String getNode() {
                return node;
            }

            public String getActType() {
                return actType;
            }

            public String getCaseId() {
                return caseId;
            }

            /**
             * The only setter in the nested models; it lets a caller put the case id onto a next
             * step it has received.
             */
            public void setCaseId(String caseId) {
                this.caseId = caseId;
            }
        }
    }
}
