package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * The base of a discretionary entry: the illegal act and the law it rests on (both may hold HTML).
 */
public class LawCaseDiscretionaryBaseEntity implements Serializable {

    private String illegalAct; // 违法行为
    private String lawBasis; // 法律依据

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
}
