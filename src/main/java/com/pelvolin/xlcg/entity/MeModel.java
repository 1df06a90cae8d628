/*
 * Holds a title with either an int icon value or a text content, chosen by which constructor is
 * used. The field that is left out keeps its default: 0 for the icon, null for the content.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;

public class MeModel implements Serializable {

    private String mTitle;
    private int mIconUrl;
    private String mContent;

    public MeModel(String mTitle, int mIconUrl) {
        this.mTitle = mTitle;
        this.mIconUrl = mIconUrl;
    }

    public MeModel(String mTitle, String mContent) {
        this.mTitle = mTitle;
        this.mContent = mContent;
    }

    /**
     * With only a title, the icon is 0 and the content is null until set.
     */
    public MeModel(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(int IconUrl) {
        mIconUrl = IconUrl;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

}
