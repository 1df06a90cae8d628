package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * A case's pending task, as the server may attach it to a LawCaseEntity; no screen reads its fields.
 */
public class LawcaseTodoEntity implements Serializable {
}
