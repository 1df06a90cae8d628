/*
 * A flat record of eleven string fields covering both kinds of litigant, with no validation or
 * defaults, so any field is null until set. Serializable lets a whole litigant go into an Intent
 * or Bundle.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * A litigant (当事人), person or organisation.
 */
public class LawLitigantEntity implements Serializable {

    private String id;
    /**
     * Free text; nothing in this class checks it against a fixed set of values.
     */
    private String litigantType;
    private String litigantName;
    /**
     * Text, so leading zeros, a plus sign or separators are kept.
     */
    private String telephone;
    private String litigantAddress;
    /**
     * Free text too; no encoding of the sexes is fixed here.
     */
    private String litigantSex;
    /**
     * A string, so an empty or non-numeric age is stored as given; parse it before any arithmetic.
     */
    private String litigantAge;
    /**
     * Registration and organisation codes are held as text, so letters and leading zeros survive.
     */
    private String registerCode;
    private String organizationCode;
    private String representative;
    private String chargePer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLitigantType() {
        return litigantType;
    }

    public void setLitigantType(String litigantType) {
        this.litigantType = litigantType;
    }

    public String getLitigantName() {
        return litigantName;
    }

    public void setLitigantName(String litigantName) {
        this.litigantName = litigantName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLitigantAddress() {
        return litigantAddress;
    }

    public void setLitigantAddress(String litigantAddress) {
        this.litigantAddress = litigantAddress;
    }

    public String getLitigantSex() {
        return litigantSex;
    }

    public void setLitigantSex(String litigantSex) {
        this.litigantSex = litigantSex;
    }

    public String getLitigantAge() {
        return litigantAge;
    }

    public void setLitigantAge(String litigantAge) {
        this.litigantAge = litigantAge;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public String getChargePer() {
        return chargePer;
    }

    public void setChargePer(String chargePer) {
        this.chargePer = chargePer;
    }
}
