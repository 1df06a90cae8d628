/*
 * Holds a code string with a list of file entries, each entry having an id, a path, a type and a
 * last-entry flag.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

public class ProcessPhotoModel implements Serializable {
    private String code;
    private List<ProcessPhotoLitterModel> serdata;

    @Override
    public String toString() {
        return "ProcessPhotoModel{" +
                "code='" + code + '\'' +
                ", serdata=" + serdata +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ProcessPhotoLitterModel> getSerdata() {
        return serdata;
    }

    public void setSerdata(List<ProcessPhotoLitterModel> serdata) {
        this.serdata = serdata;
    }

    public static class ProcessPhotoLitterModel implements Serializable{
        private String fid;
        private String path;
        private String type;
        /**
         * Can be null when set through setIsLastOne(null).
         */
        private Boolean isLastOne;

        /**
         * Prints fid, path and type, but not isLastOne.
         */
        @Override
        public String toString() {
            return "ProcessPhotoLitterModel{" +
                    "fid='" + fid + '\'' +
                    ", path='" + path + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        /**
         * The sole constructor, so Java generates no no-argument one. isPic is unboxed by the
         * ternary, so passing null throws NullPointerException. Example: isPic true gives type
         * "image", while false gives a type other than "image".
         */
        public ProcessPhotoLitterModel(String path, Boolean isLastOne, Boolean isPic, String fid) {
            this.path = path;
            this.isLastOne = isLastOne;
            this.type = isPic?"image":"";
            this.fid = fid;
        }

        public void setIsLastOne(Boolean isLastOne) {
            this.isLastOne = isLastOne;
        }

        public Boolean getIsLastOne() {
            return isLastOne;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getType() {
            return type;
        }

        /**
         * Can later overwrite the value the constructor derived from isPic.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
