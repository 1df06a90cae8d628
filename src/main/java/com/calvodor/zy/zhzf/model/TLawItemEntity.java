/*
 * Holds one article of a law as two strings: its clause reference and its text, with a getter and
 * setter for each. It is Serializable so it can be passed whole.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * One item (article) of a law.
 */
public class TLawItemEntity implements Serializable {

    private String itemBasis; // 条款
    private String itemContent; // 内容

    public String getItemBasis() {
        return itemBasis;
    }

    public void setItemBasis(String itemBasis) {
        this.itemBasis = itemBasis;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }
}
