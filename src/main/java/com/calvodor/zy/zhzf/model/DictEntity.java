package com.calvodor.zy.zhzf.model;

import java.io.Serializable;

/**
 * One dictionary entry of getLawCaseSelectData (no screen reads its fields).
 */
public class DictEntity implements Serializable {
}
