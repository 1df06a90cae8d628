package com.welnevan.rxretrofit.bean;

/**
 * A list screen's paging state: the page to load (from 1) and its size.
 */
public class PageVo<T> {

    private int pageNum = 1;
    private int pageSize = 10;

    public PageVo() {
    }

    public PageVo(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
