/*
 * Describes one cause in nine string fields, from its id and number to the illegal act, its legal
 * basis and the items for confirming and punishing it. The class has no logic, and Serializable
 * lets a whole cause go into an Intent or Bundle.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * A law cause (案由) as the cause search lists it.
 */
public class LawCauseEntity implements Serializable {

    private String id;
    /**
     * Held as text, so numbers with leading zeros or letters survive unchanged.
     */
    private String lawCauseNum;
    private String lawCauseClass;
    private String lawCauseName;
    private String illegalAct;
    private String lawBasis;
    /**
     * A string code; no meaning is attached to its values in this class.
     */
    private String lawType;
    /**
     * Plural by name, but a single string rather than a list.
     */
    private String lawConfirmItems;
    /**
     * Also one string; any splitting into separate items is left to whatever reads it.
     */
    private String lawPunishItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLawCauseNum() {
        return lawCauseNum;
    }

    public void setLawCauseNum(String lawCauseNum) {
        this.lawCauseNum = lawCauseNum;
    }

    public String getLawCauseClass() {
        return lawCauseClass;
    }

    public void setLawCauseClass(String lawCauseClass) {
        this.lawCauseClass = lawCauseClass;
    }

    public String getLawCauseName() {
        return lawCauseName;
    }

    public void setLawCauseName(String lawCauseName) {
        this.lawCauseName = lawCauseName;
    }

    public String getIllegalAct() {
        return illegalAct;
    }

    public void setIllegalAct(String illegalAct) {
        this.illegalAct = illegalAct;
    }

    public String getLawBasis() {
        return lawBasis;
    }

    public void setLawBasis(String lawBasis) {
        this.lawBasis = lawBasis;
    }

    public String getLawType() {
        return lawType;
    }

    public void setLawType(String lawType) {
        this.lawType = lawType;
    }

    public String getLawConfirmItems() {
        return lawConfirmItems;
    }

    public void setLawConfirmItems(String lawConfirmItems) {
        this.lawConfirmItems = lawConfirmItems;
    }

    public String getLawPunishItems() {
        return lawPunishItems;
    }

    public void setLawPunishItems(String lawPunishItems) {
        this.lawPunishItems = lawPunishItems;
    }
}
