/*
 * Wraps the image evidence entries of one case in a single Serializable holder.
 */
package com.calvodor.zy.zhzf.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A case's evidence as getLawcaseEvidenceList answers it.
 */
public class LawcaseEvidenceDTO implements Serializable {

    /**
     * Null until set. The setter stores the caller's list itself, so later changes to that list
     * show through the getter.
     */
    private ArrayList<LawcaseEvidenceEntity> imageEvidenceData;

    public ArrayList<LawcaseEvidenceEntity> getImageEvidenceData() {
        return imageEvidenceData;
    }

    public void setImageEvidenceData(ArrayList<LawcaseEvidenceEntity> imageEvidenceData) {
        this.imageEvidenceData = imageEvidenceData;
    }
}
