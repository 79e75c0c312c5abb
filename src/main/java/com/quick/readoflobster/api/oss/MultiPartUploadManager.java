/*
 * Binds an OSS client to one bucket and part size; each call builds a PauseableUploadRequest and a
 * PauseableUploadTask and runs the task on a fresh background thread.
 */
package com.quick.readoflobster.api.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

/**
 * Starts pauseable multipart uploads to one bucket, with a fixed part size.
 */
public class MultiPartUploadManager {

    private final OSS oss;
    private final String bucketName;
    private final int partSize;

    public MultiPartUploadManager(OSS oss, String bucketName, int partSize) {
        this.oss = oss;
        this.bucketName = bucketName;
        this.partSize = partSize;
    }

    /**
     * Returns at once, before the upload starts; both callbacks run on the new thread, not the
     * main thread, so UI work in them must be posted back.
     */
    public PauseableUploadTask asyncUpload(String objectKey, String filePath,
                                           OSSProgressCallback<PauseableUploadRequest> progressCallback,
                                           OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback) {
        PauseableUploadTask task = new PauseableUploadTask(oss,
                new PauseableUploadRequest(bucketName, objectKey, filePath, partSize), progressCallback, completedCallback);
        new Thread(task).start();
        return task;
    }
}
