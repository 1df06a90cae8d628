/*
 * Holds a code string plus a nested payload carrying one state string; both classes implement
 * Serializable.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;

//案件锁定codemodel
public class CaseLockModel implements Serializable {
    private String code;
    private CaseLockLitterModel serdata;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CaseLockLitterModel getSerdata() {
        return serdata;
    }

    public void setSerdata(CaseLockLitterModel serdata) {
        this.serdata = serdata;
    }

    /**
     * Static nested, so it can be built and filled through setState without an outer instance.
     */
    public static class CaseLockLitterModel implements Serializable{
        private String state;

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }


}
