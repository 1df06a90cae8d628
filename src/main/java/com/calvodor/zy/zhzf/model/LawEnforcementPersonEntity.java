/*
 * An officer's id and name plus lawDepart, which is a plain string rather than a LawDepartEntity,
 * so the department is held by value and no department object is linked.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * An enforcement officer of a department.
 */
public class LawEnforcementPersonEntity implements Serializable {

    private String id;
    private String personName;
    private String lawDepart;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getLawDepart() {
        return lawDepart;
    }

    public void setLawDepart(String lawDepart) {
        this.lawDepart = lawDepart;
    }
}
