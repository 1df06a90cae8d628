/*
 * Holds a task response: string code, msg and type fields plus one TaskDetailSerdataModel carrying
 * case and task fields, two raw media lists and two lists whose element types come from
 * CaseDetailModel. Every field is a string or list stored as given, with no parsing. Values such
 * as latitude, longitude, reportTime, isEnd and canIwithdraw therefore stay the exact text
 * supplied. Both classes are Serializable, so Java serialization succeeds only if every list set
 * into them, and each of its elements, is serializable too.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

public class TaskDetailModel implements Serializable {

    private String code;
    private String msg;
    private String type;
    /**
     * Null until setSerdata runs; toString then prints serdata=null rather than failing.
     */
    private TaskDetailSerdataModel serdata;

    /**
     * Prints only code and serdata, with serdata contributing its own toString output; msg and
     * type are not included.
     */
    @Override
    public String toString() {
        return "CaseDetailModel{" +
                "code='" + code + '\'' +
                ", serdata=" + serdata +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSerdata(TaskDetailSerdataModel serdata) {
        this.serdata = serdata;
    }

    public TaskDetailSerdataModel getSerdata() {
        return serdata;
    }

    /**
     * A static nested class, so it can be built and filled without an enclosing TaskDetailModel
     * and then attached through setSerdata.
     */
    public static class TaskDetailSerdataModel implements Serializable {

        private String image;
        /**
         * Held as a string rather than a boolean, as is isEnd, so checks against either field
         * compare text.
         */
        private String canIwithdraw;
        private String address;
        private String caseNum;
        /**
         * Latitude and longitude are separate strings with no pairing rule here, so one can be set
         * while the other stays null.
         */
        private String latitude;
        private String video;
        private String reportPerson;
        private String isEnd;
        private String caseType;
        /**
         * reportPersonId and reportPerson are independent fields, as are caseId and caseNum;
         * nothing here keeps either pair consistent.
         */
        private String reportPersonId;
        private String caseId;
        private String citycaseDescription;
        private String location;
        private String state;
        private String processImg;
        private String longitude;
        private String reportTime;
        /**
         * video_task and images_task sit beside video and images as separate fields, so setting
         * one of a pair leaves the other unchanged.
         */
        private String video_task;
        private String assignee;
        private String taskid;
        /**
         * images and images_task are raw List types, so any element type is accepted without a
         * compile-time check and elements come back as Object.
         */
        private List images;
        private List images_task;
        /**
         * fvlist and nextPaths use the same element types that ReportDetailModel holds, so lists
         * read here can be passed straight to its constructor.
         */
        private List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> fvlist;
        private List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> nextPaths;

        /**
         * Prints all 24 fields in declaration order: string fields appear quoted, lists appear
         * through their own toString, and null values show as null.
         */
        @Override
        public String toString() {
            return "TaskDetailSerdataModel{" +
                    "image='" + image + '\'' +
                    ", canIwithdraw='" + canIwithdraw + '\'' +
                    ", address='" + address + '\'' +
                    ", caseNum='" + caseNum + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", video='" + video + '\'' +
                    ", reportPerson='" + reportPerson + '\'' +
                    ", isEnd='" + isEnd + '\'' +
                    ", caseType='" + caseType + '\'' +
                    ", reportPersonId='" + reportPersonId + '\'' +
                    ", caseId='" + caseId + '\'' +
                    ", citycaseDescription='" + citycaseDescription + '\'' +
                    ", location='" + location + '\'' +
                    ", state='" + state + '\'' +
                    ", processImg='" + processImg + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", reportTime='" + reportTime + '\'' +
                    ", video_task='" + video_task + '\'' +
                    ", assignee='" + assignee + '\'' +
                    ", taskid='" + taskid + '\'' +
                    ", images=" + images +
                    ", images_task=" + images_task +
                    ", fvlist=" + fvlist +
                    ", nextPaths=" + nextPaths +
                    '}';
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCanIwithdraw() {
            return canIwithdraw;
        }

        public void setCanIwithdraw(String canIwithdraw) {
            this.canIwithdraw = canIwithdraw;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCaseNum() {
            return caseNum;
        }

        public void setCaseNum(String caseNum) {
            this.caseNum = caseNum;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getReportPerson() {
            return reportPerson;
        }

        public void setReportPerson(String reportPerson) {
            this.reportPerson = reportPerson;
        }

        public String getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(String isEnd) {
            this.isEnd = isEnd;
        }

        public String getCaseType() {
            return caseType;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public String getReportPersonId() {
            return reportPersonId;
        }

        public void setReportPersonId(String reportPersonId) {
            this.reportPersonId = reportPersonId;
        }

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getCitycaseDescription() {
            return citycaseDescription;
        }

        public void setCitycaseDescription(String citycaseDescription) {
            this.citycaseDescription = citycaseDescription;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getProcessImg() {
            return processImg;
        }

        public void setProcessImg(String processImg) {
            this.processImg = processImg;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        /**
         * The accessor names keep the underscore of the field name exactly, giving getVideo_task
         * and setVideo_task.
         */
        public String getVideo_task() {
            return video_task;
        }

        public void setVideo_task(String video_task) {
            this.video_task = video_task;
        }

        public String getAssignee() {
            return assignee;
        }

        public void setAssignee(String assignee) {
            this.assignee = assignee;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        /**
         * Returns the stored raw list itself, so callers must cast each element, and any change
         * they make to the list is seen by this model.
         */
        public List getImages() {
            return images;
        }

        public void setImages(List images) {
            this.images = images;
        }

        public List getImages_task() {
            return images_task;
        }

        public void setImages_task(List images_task) {
            this.images_task = images_task;
        }

        public List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> getFvlist() {
            return fvlist;
        }

        /**
         * Stores the list reference as given, so a null argument leaves fvlist null and toString
         * prints fvlist=null.
         */
        public void setFvlist(List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> fvlist) {
            this.fvlist = fvlist;
        }

        public List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> getNextPaths() {
            return nextPaths;
        }

        public void setNextPaths(List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> nextPaths) {
            this.nextPaths = nextPaths;
        }
    }
}
