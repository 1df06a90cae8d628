/*
 * Holds the file path of one picked image; being Serializable, a list of these can be put in an
 * Intent or a Bundle.
 */
package com.welnevan.image.selected;

import java.io.Serializable;

/**
 * 已选图片：本地文件路径。
 */
public class ImgSelectEntity implements Serializable {

    private String filePath;

    public ImgSelectEntity() {
    }

    public ImgSelectEntity(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
