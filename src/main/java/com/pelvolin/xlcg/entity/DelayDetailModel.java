/*
 * Wraps a single delay record under a code string. It reuses DelayListModel's per-entry type, so
 * an entry from a list and a detail result have the same fields.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;

public class DelayDetailModel implements Serializable {
    private DelayListModel.DelayListLitterModel.DelayListLitterContentModel serdata;
    private String code;

    /**
     * Nests the entry's own toString, so all of its fields appear in the output.
     */
    @Override
    public String toString() {
        return "DelayDetailModel{" +
                "code='" + code + '\'' +
                ", serdata=" + serdata +
                '}';
    }

    public void setSerdata(DelayListModel.DelayListLitterModel.DelayListLitterContentModel serdata) {
        this.serdata = serdata;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public DelayListModel.DelayListLitterModel.DelayListLitterContentModel getSerdata() {
        return serdata;
    }


}
