/*
 * Wraps an OSS client and a bucket name to start asynchronous downloads, single-request uploads
 * and multipart uploads. Each method checks its inputs first. On an empty name or a missing file
 * it logs a warning and returns without calling any callback. Multipart uploads go to a
 * MultiPartUploadManager that is built once in the constructor. Results arrive only through the
 * callbacks passed in.
 */
package com.quick.readoflobster.api.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.HashMap;

public class OssService {

    /**
     * 256 * 1024 = 262144 bytes, passed to the multipart manager as its part size.
     */
    private  static  final  int partSize = 256*1024;
    private OSS oss;
    private String callbackAddress;
    private String bucket;
    private MultiPartUploadManager  multiPartUploadManager;

    public OssService(OSS client, String bucketName) {
        this.oss= client;
        this.bucket = bucketName;
        multiPartUploadManager = new MultiPartUploadManager(client,bucketName,partSize);
    }


    /**
     * Only the single-request methods see this change. The multipart manager keeps the bucket name
     * and client it was built with, and InitOss works the same way.
     */
    public  void  SetBucketName(String bucketName)
    {
        bucket = bucketName;
    }

    public void InitOss(OSS client)
    {
        oss= client;
    }

    public void setCallbackAddress(String address) {
        this.callbackAddress = address;
    }


    public void asyncGetImage(String object, OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        if (object == null || object.equals("")) {
            Log.w("AsyncGetImage", "ObjectNull");
            return;
        }

        GetObjectRequest get = new GetObjectRequest(bucket, object);
        oss.asyncGetObject(get, completedCallback);
    }

    public void asyncPutImage(String object, String localFile, OSSProgressCallback<PutObjectRequest> progressCallback, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        if (object.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        File file = new File(localFile);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFile);
            return;
        }


        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);

        // 开启CRC64校验
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // The callback parameters are attached only after setCallbackAddress has been given a
        // non-null address. The body is stored as the literal text shown, because ${object} is not
        // Java interpolation.
        if (callbackAddress != null) {
            // 设置上传回调参数
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackAddress);
                    put("callbackBody", "filename=${object}");
                }
            });
        }
        if (progressCallback != null) {
            put.setProgressCallback(progressCallback);
        }
        oss.asyncPutObject(put, completedCallback);
    }

    /**
     * Returns the manager's task so the caller keeps a handle on the upload. It returns null when
     * the object name is empty or the file does not exist.
     */
    public PauseableUploadTask asyncMultiPartUpload(String objectName, String filePath, OSSProgressCallback<PauseableUploadRequest> progressCallback,
                                                    OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback) {
        if (objectName.equals("")) {
            Log.w("AsyncMultiPartUpload", "ObjectNull");
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Log.w("AsyncMultiPartUpload", "FileNotExist");
            Log.w("LocalFile", filePath);
            return null;
        }
        Log.d("MultiPartUpload", filePath);
        return multiPartUploadManager.asyncUpload(objectName,filePath,progressCallback,completedCallback);

    }
}
