/*
 * OkHttp interceptor that rebuilds each outgoing request from a copy of it and reads the access
 * token from preferences on every call, so a token saved later applies to the next request.
 */
package com.quick.readoflobster.api.interceptor;

import android.text.TextUtils;

import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *   请求发送之前的拦截器：存在 access_token 时添加 Authorization 头，并替换 User-Agent
 */
public class AuthenticationInterceptor  implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();
        String  accessToken  =  PreferenceUtils.getPrefString(App.getContext(),"access_token",null);
        if(!TextUtils.isEmpty(accessToken)){
            builder.header("Authorization", "Bearer " + accessToken);
        }

        // Removing first leaves exactly one User-Agent value, because addHeader alone would keep
        // the original beside the new one.
        builder.removeHeader("User-Agent").addHeader("User-Agent",AppContext.getAppendUserUserAgent());
        return chain.proceed(builder.build());
    }
}
