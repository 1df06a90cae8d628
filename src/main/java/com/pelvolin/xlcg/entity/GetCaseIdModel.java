/*
 * Holds a code string plus a nested payload carrying a single caseId string; both classes
 * implement Serializable.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;

//获取caseId
public class GetCaseIdModel implements Serializable {

    private String code;
    private GetCaseIdSerdataModel serdata;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public GetCaseIdSerdataModel getSerdata() {
        return serdata;
    }

    public void setSerdata(GetCaseIdSerdataModel serdata) {
        this.serdata = serdata;
    }

    /**
     * Static nested, so it can be created and filled through setCaseId without an outer instance.
     * caseId stays null until it is set.
     */
    public static class GetCaseIdSerdataModel implements Serializable{
        private String caseId;

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getCaseId() {
            return caseId;
        }
    }

}
