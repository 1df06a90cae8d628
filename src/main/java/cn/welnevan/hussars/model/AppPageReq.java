package cn.welnevan.hussars.model;

/**
 * The body of a paged request: the page (from 0), its size and the query.
 */
public class AppPageReq<T> {

    private int pageNum;
    private int pageSize;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
