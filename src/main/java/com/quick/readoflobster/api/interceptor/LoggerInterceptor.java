package com.quick.readoflobster.api.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request's method and URL and the response's code and body under the given tag. The
 * body is read through peekBody, so the caller still gets all of it.
 */
public class LoggerInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        ResponseBody body = response.peekBody(MAX_LOGGED_BODY);
        Log.d(tag, "<-- " + response.code() + " " + request.url() + " " + body.string());
        return response;
    }
}
