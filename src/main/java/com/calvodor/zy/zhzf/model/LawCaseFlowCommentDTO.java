package com.calvodor.zy.zhzf.model;

import java.util.List;

/**
 * A case's flow: its diagram (when the server draws one) and its timeline of comments.
 */
public class LawCaseFlowCommentDTO {

    private FlowAutoImage flowAutoImage;
    private List<LawCaseFlowComment> flowCommentList;

    public FlowAutoImage getFlowAutoImage() {
        return flowAutoImage;
    }

    public void setFlowAutoImage(FlowAutoImage flowAutoImage) {
        this.flowAutoImage = flowAutoImage;
    }

    public List<LawCaseFlowComment> getFlowCommentList() {
        return flowCommentList;
    }

    public void setFlowCommentList(List<LawCaseFlowComment> flowCommentList) {
        this.flowCommentList = flowCommentList;
    }

    /** The flow diagram's address. */
    public static class FlowAutoImage {

        private String flowImageUrl;

        public String getFlowImageUrl() {
            return flowImageUrl;
        }

        public void setFlowImageUrl(String flowImageUrl) {
            this.flowImageUrl = flowImageUrl;
        }
    }
}
