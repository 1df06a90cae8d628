/*
 * Pairs a title with a list of PicModel entries. Each entry holds an icon string, an int mLastOne,
 * a boxed Boolean mIsPic and a file id string. Both classes only store what is passed in, and the
 * list is kept by reference rather than copied.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;
import java.util.List;

public class ReportModel implements Serializable {
    private String mTitle;
    private List<PicModel> mDataArr;

    public ReportModel(String title, List<PicModel> dataArr) {
        this.mTitle = title;
        this.mDataArr = dataArr;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<PicModel> getDataArr() {
        return mDataArr;
    }

    public void setDataArr(List<PicModel> dataArr) {
        this.mDataArr = dataArr;
    }

    public static class PicModel implements Serializable {
        private String mIcon;
        /**
         * A plain int, so unlike mIsPic it always has a value and can never be null.
         */
        private int mLastOne;
        /**
         * A boxed Boolean that can be null; assigning getIsPic to a boolean throws
         * NullPointerException in that case.
         */
        private Boolean mIsPic;
        private String mFileId;

        public PicModel(String mIcon, int mLastOne, Boolean mIsPic, String mFileId) {
            this.mIcon = mIcon;
            this.mLastOne = mLastOne;
            this.mIsPic = mIsPic;
            this.mFileId = mFileId;
        }

        /**
         * setPic and setIsPic both write mIsPic, so either one can be used and the later call
         * wins.
         */
        public void setPic(Boolean newValue) {
            this.mIsPic = newValue;
        }

        public String getFileId() {
            return mFileId;
        }

        public void setFileId(String mFileId) {
            this.mFileId = mFileId;
        }

        public void setIcon(String mIcon) {
            this.mIcon = mIcon;
        }

        public String getIcon() {
            return mIcon;
        }

        public void setLastOne(int mLastOne) {
            this.mLastOne = mLastOne;
        }

        public int getLastOne() {
            return mLastOne;
        }

        public void setIsPic(Boolean mIsPic) {
            this.mIsPic = mIsPic;
        }

        public Boolean getIsPic() {
            return mIsPic;
        }
    }
}
