package cn.welnevan.hussars.model;

import java.util.ArrayList;

/**
 * One page of a paged answer; {@code pageNum} counts from 1 and more pages follow while it is below {@code pageTotal}.
 */
public class AppPageData<T> {

    private ArrayList<T> data = new ArrayList<>();
    private int pageNum;
    private int pageTotal;

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }
}
