/*
 * Wraps a file as a form-data part under the given field name, using the file's own name and a
 * generic binary media type.
 */
package com.welnevan.rxretrofit.param;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of a multipart request.
 */
public class RetrofitParam {

    public static MultipartBody.Part createFileParam(String name, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
