/*
 * Holds a code string with a plain list of strings. It also nests NextPathModel, which bundles a
 * text with a list of grid entries and a list of photo entries.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

public class PhrasesModel implements Serializable {
    private String code;
    /**
     * Stored and returned as the same list object, with no copy.
     */
    private List<String> serdata;

    @Override
    public String toString() {
        return "PhrasesModel{" +
                "code='" + code + '\'' +
                ", serdata=" + serdata +
                '}';
    }

    public void setSerdata(List<String> serdata) {
        this.serdata = serdata;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public List<String> getSerdata() {
        return serdata;
    }

    /**
     * 文字、导航面板、结案拍照文件groupview model
     */
    public static class NextPathModel implements Serializable {
        private String mText;
        /**
         * Either list may be passed as null; the constructor stores whatever it receives.
         */
        private List<GridModel.GridLitterModel> mGridModelArr;
        private List<ProcessPhotoModel.ProcessPhotoLitterModel> mAttModelArr;

        /**
         * The raw List parameters skip compile-time element checks, so callers must pass lists of
         * GridModel.GridLitterModel and ProcessPhotoModel.ProcessPhotoLitterModel. A wrong element
         * fails with ClassCastException only when read through the typed getters.
         */
        public NextPathModel(String text, List gridModelArr, List attModelArr) {
            mText = text;
            mGridModelArr = gridModelArr;
            mAttModelArr = attModelArr;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public List<GridModel.GridLitterModel> getGridModelArr() {
            return mGridModelArr;
        }

        public void setGridModelArr(List<GridModel.GridLitterModel> gridModelArr) {
            mGridModelArr = gridModelArr;
        }

        public List<ProcessPhotoModel.ProcessPhotoLitterModel> getAttModelArr() {
            return mAttModelArr;
        }

        public void setAttModelArr(List<ProcessPhotoModel.ProcessPhotoLitterModel> attModelArr) {
            mAttModelArr = attModelArr;
        }
    }
}
