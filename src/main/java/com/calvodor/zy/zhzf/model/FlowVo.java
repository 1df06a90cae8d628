package com.calvodor.zy.zhzf.model;

/**
 * What a workflow screen sends: the action taken (from the offered node), the case fields it fills in and the
 * handler's comment.
 */
public class FlowVo {

    private String actType;
    private LawCaseVo lawCaseVo;
    private String comment;

    public FlowVo(LawCaseFlowNextNodeEntity node) {
        this.actType = node.getActType();
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public LawCaseVo getLawCaseVo() {
        return lawCaseVo;
    }

    public void setLawCaseVo(LawCaseVo lawCaseVo) {
        this.lawCaseVo = lawCaseVo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
