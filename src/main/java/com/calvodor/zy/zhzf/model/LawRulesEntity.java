package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * One law or regulation in the law rules search; lawTitle and lawMemo may hold HTML.
 */
public class LawRulesEntity implements Serializable {

    private String id;
    private String lawTitle; // 标题
    private String lawMemo; // 摘要
    private String lawType; // 1 法律, 2 行政法规, 3 地方性法规, 4 部门规章

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLawTitle() {
        return lawTitle;
    }

    public void setLawTitle(String lawTitle) {
        this.lawTitle = lawTitle;
    }

    public String getLawMemo() {
        return lawMemo;
    }

    public void setLawMemo(String lawMemo) {
        this.lawMemo = lawMemo;
    }

    public String getLawType() {
        return lawType;
    }

    public void setLawType(String lawType) {
        this.lawType = lawType;
    }
}
