/*
 * Groups a title, a list of icon-URL holders and two lists whose element types are nested in
 * CaseDetailModel. The constructor sets all four fields, and setters can replace them later. Lists
 * are stored by reference, so a caller that changes a list it passed in also changes what this
 * model returns.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

public class ReportDetailModel implements Serializable {
    private String mTitle;
    private List<ReportDetailLitterModel> mDataArr;
    private List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> mFvlist;
    private List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> mNextPaths;

    /**
     * Arguments go title, data list, fvlist, nextPaths; swapping the last two fails to compile
     * because their element types differ.
     */
    public ReportDetailModel(String mTitle,
                             List<ReportDetailLitterModel> mDataArr,
                             List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> mFvlist,
                             List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> nextPaths
    ) {
        this.mTitle = mTitle;
        this.mDataArr = mDataArr;
        this.mFvlist = mFvlist;
        this.mNextPaths = nextPaths;
    }

    /**
     * Accessors drop the m prefix, so getTitle and setTitle read and write mTitle.
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<ReportDetailLitterModel> getDataArr() {
        return mDataArr;
    }

    public void setDataArr(List<ReportDetailLitterModel> dataArr) {
        this.mDataArr = dataArr;
    }

    public void setNextPaths(List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> nextPaths) {
        this.mNextPaths = nextPaths;
    }

    public void setFvlist(List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> fvlist) {
        this.mFvlist = fvlist;
    }

    public List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> getFvlist() {
        return mFvlist;
    }

    public List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> getNextPaths() {
        return mNextPaths;
    }

    /**
     * Each element holds one icon URL string, given at construction and replaceable through
     * setIconUrl.
     */
    public static class ReportDetailLitterModel implements Serializable {
        private String iconUrl;

        public ReportDetailLitterModel(String mIconUrl) {
            this.iconUrl = mIconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
