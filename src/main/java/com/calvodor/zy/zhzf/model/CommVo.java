package com.calvodor.zy.zhzf.model;

/**
 * A keyword filter for the paged cause search.
 */
public class CommVo {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
