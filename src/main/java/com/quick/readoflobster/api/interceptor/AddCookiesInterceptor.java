/*
 * Adds the stored session cookie as the Cookie header of each outgoing request, reading it afresh
 * every time so a cookie saved later is used by the next call.
 */
package com.quick.readoflobster.api.interceptor;

import android.text.TextUtils;

import com.quick.readoflobster.App;
import com.quick.readoflobster.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookie saved by ReceivedCookiesInterceptor (the session) with every request.
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie = PreferenceUtils.getPrefString(App.getContext(), "fish_u_cookie", null);
        // An empty or missing cookie leaves the request as it was.
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
