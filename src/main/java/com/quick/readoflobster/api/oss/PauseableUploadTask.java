/*
 * Runs a multipart upload to OSS on whatever thread calls run: it initiates the upload, reads and
 * sends the file one part at a time, then completes it with the collected part ETags. Progress
 * goes to the optional progress callback after each part; success or failure goes to the completed
 * callback, which must not be null.
 */
package com.quick.readoflobster.api.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a file part by part (initiate, one request per part, complete) when run, reporting the
 * progress after each part.
 */
public class PauseableUploadTask implements Runnable {

    private final OSS oss;
    private final PauseableUploadRequest request;
    private final OSSProgressCallback<PauseableUploadRequest> progressCallback;
    private final OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback;


    public PauseableUploadTask(OSS oss, PauseableUploadRequest request,
                               OSSProgressCallback<PauseableUploadRequest> progressCallback,
                               OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback) {
        this.oss = oss;
        this.request = request;
        this.progressCallback = progressCallback;
        this.completedCallback = completedCallback;
    }

    @Override
    public void run() {
        File file = new File(request.getUploadFilePath());
        long total = file.length();
        int partSize = request.getPartSize();
        try {
            String uploadId = oss.initMultipartUpload(new InitiateMultipartUploadRequest(
                    request.getBucketName(), request.getObjectKey())).getUploadId();
            List<PartETag> partETags = new ArrayList<>();
            // Ceiling division with a floor of one part, so an empty file still sends one empty
            // part; for 10,485,760 bytes and 4,194,304-byte parts this gives 3.
            int parts = (int) Math.max(1, (total + partSize - 1) / partSize);
            for (int part = 0; part < parts; part++) {
                // Offsets are computed in long so files over 2 GB don't overflow; the last part
                // takes the remainder, 2,097,152 bytes in the example.
                byte[] data = readPart(file, (long) part * partSize, (int) Math.min(partSize, total - (long) part * partSize));
                // OSS part numbers start at 1, hence part + 1; the same number goes into the
                // PartETag.
                UploadPartRequest upload = new UploadPartRequest(request.getBucketName(), request.getObjectKey(), uploadId, part + 1);
                upload.setPartContent(data);
                partETags.add(new PartETag(part + 1, oss.uploadPart(upload).getETag()));
                if (progressCallback != null) {
                    // Reports bytes sent so far, capped at total: after the third part of the
                    // example, 10,485,760 of 10,485,760.
                    progressCallback.onProgress(request, Math.min(total, (long) (part + 1) * partSize), total);
                }
            }
            PauseableUploadResult result = new PauseableUploadResult(oss.completeMultipartUpload(
                    new CompleteMultipartUploadRequest(request.getBucketName(), request.getObjectKey(), uploadId, partETags)));
            completedCallback.onSuccess(request, result);
        } catch (ClientException e) {
            // The first failing step ends the loop, so no later parts are sent and the upload is
            // not completed.
            completedCallback.onFailure(request, e, null);
        } catch (ServiceException e) {
            completedCallback.onFailure(request, null, e);
        } catch (IOException e) {
            // File read errors are wrapped so the callback sees only client or service exceptions.
            completedCallback.onFailure(request, new ClientException(e), null);
        }
    }

    /**
     * Opens the file anew for each part, skips to offset and reads until the buffer is full or the
     * file ends; an early end leaves the rest of the buffer zero.
     */
    private static byte[] readPart(File file, long offset, int length) throws IOException {
        byte[] data = new byte[Math.max(0, length)];
        try (InputStream in = new FileInputStream(file)) {
            long skipped = 0;
            while (skipped < offset) {
                skipped += in.skip(offset - skipped);
            }
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return data;
    }
}
