/*
 * Carries the fixed inputs of one multipart upload, which PauseableUploadTask reads to name the
 * object and slice the local file into parts.
 */
package com.quick.readoflobster.api.oss;

import com.alibaba.sdk.android.oss.model.OSSRequest;

/**
 * The request of a multipart upload that can be paused: bucket, object, local file and part size.
 */
public class PauseableUploadRequest extends OSSRequest {

    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;
    /**
     * Bytes per part; must be positive, as the task divides the file length by it.
     */
    private final int partSize;

    /**
     * All fields are set here once and never change.
     */
    public PauseableUploadRequest(String bucketName, String objectKey, String uploadFilePath, int partSize) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
        this.partSize = partSize;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public int getPartSize() {
        return partSize;
    }
}
