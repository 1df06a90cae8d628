package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * One workflow action the server offers for a case (flowButton); actType names the action, e.g. "shouli_yes",
 * "lian_agree_1".
 */
public class LawCaseFlowNextNodeEntity implements Serializable {

    private String actType;

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }
}
