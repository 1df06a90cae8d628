/*
 * Holds two ArrayLists, the law's items and its discretionary entries. Neither field is
 * initialised, so both are null until set, unlike the empty list that AppPageData starts with.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One law's items and the discretionary entries based on it, as getLawRulesDetailList answers them.
 */
public class LawRulesDetailDTO implements Serializable {

    private ArrayList<TLawItemEntity> listTLawItemEntity;
    /**
     * Each element carries its own base entry with the illegal act and the law it rests on.
     */
    private ArrayList<LawCaseDiscretionaryDTO> lawCaseDiscretionaryList;

    public ArrayList<TLawItemEntity> getListTLawItemEntity() {
        return listTLawItemEntity;
    }

    public void setListTLawItemEntity(ArrayList<TLawItemEntity> listTLawItemEntity) {
        this.listTLawItemEntity = listTLawItemEntity;
    }

    public ArrayList<LawCaseDiscretionaryDTO> getLawCaseDiscretionaryList() {
        return lawCaseDiscretionaryList;
    }

    public void setLawCaseDiscretionaryList(ArrayList<LawCaseDiscretionaryDTO> lawCaseDiscretionaryList) {
        this.lawCaseDiscretionaryList = lawCaseDiscretionaryList;
    }
}
