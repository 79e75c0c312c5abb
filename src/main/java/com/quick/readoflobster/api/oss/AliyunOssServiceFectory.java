/*
 * Builds the OSS service used for uploads. It points a credential getter at the temporary-token
 * path on the user API server, sets up the client and wraps it with a fixed bucket.
 */
package com.quick.readoflobster.api.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.quick.readoflobster.AppContext;

public class AliyunOssServiceFectory {

    private static final String  endpoint  = "http://oss-cn-zhangjiakou.aliyuncs.com";
    private static final String  bucket   = "egghome";
    private static final String  stsServer  =  "/api/oss/temp_token";

    public static OssService initOSS(Context appContext){
        String  url  = AppContext.USER_API_SERVER+stsServer;

        //  用于获取oss授权
        STSGetter stsGetter =  new STSGetter(url);
        ClientConfiguration conf  = new ClientConfiguration();
        // Timeouts are in milliseconds, so 15 * 1000 gives 15 seconds for connecting and for
        // socket reads.
        conf.setConnectionTimeout(15*1000);
        conf.setSocketTimeout(15*1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        //  OSS 客户端实例初始化
        OSSClient  client  = new OSSClient(appContext,endpoint,stsGetter,conf) ;

        OssService   ossService  = new OssService(client,bucket);

        return ossService;
    }


}
