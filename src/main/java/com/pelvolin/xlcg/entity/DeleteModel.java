/*
 * Holds only the answer's code string, with no setter and no other field.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;

//只读 code 的回答
public class DeleteModel implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }
}
