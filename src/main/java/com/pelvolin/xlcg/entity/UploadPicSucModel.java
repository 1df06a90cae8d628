/*
 * Holds the server's answer to a file upload: a code plus a nested record with the stored file's
 * id and path. There are no setters, so values arrive only through deserialization.
 */
package com.pelvolin.xlcg.entity;

import java.io.Serializable;

//附件上传结果
public class UploadPicSucModel implements Serializable {

    private String code;
    private UploadPicSucSerdataModel serdata;

    public String getCode() {
        return code;
    }

    public UploadPicSucSerdataModel getSerdata() {
        return serdata;
    }

    public static class UploadPicSucSerdataModel implements Serializable {
        private String fileId;
        private String path;

        public String getFileId() {
            return fileId;
        }

        public String getPath() {
            return path;
        }
    }
}
