/*
 * Turns a finished multipart upload result into the pauseable result type by copying its bucket,
 * key, ETag, location, request id, response headers and status code into a new instance.
 */
package com.quick.readoflobster.api.oss;

import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;

public class PauseableUploadResult extends CompleteMultipartUploadResult {
    //用CompleteMultipartUploadResult构造PauseableUploadResult
    public PauseableUploadResult(CompleteMultipartUploadResult result){

        this.setBucketName(result.getBucketName());
        this.setObjectKey(result.getObjectKey());
        this.setETag(result.getETag());
        this.setLocation(result.getLocation());
        this.setRequestId(result.getRequestId());
        this.setResponseHeader(result.getResponseHeader());
        this.setStatusCode(result.getStatusCode());
    }
}
