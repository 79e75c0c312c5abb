/*
 * Builds the Retrofit instances for user-side interfaces over USER_API_SERVER. Two lazily created
 * singletons share the class lock: the plain one, which ApiFactory uses, and a cookie one whose
 * client also adds ReceivedCookiesInterceptor. reset drops both, so the next getter call rebuilds
 * them with the current server URL.
 */
package com.quick.readoflobster.api;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.interceptor.AddCookiesInterceptor;
import com.quick.readoflobster.api.interceptor.LoggerInterceptor;
import com.quick.readoflobster.api.interceptor.ReceivedCookiesInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserRetrofitManager {

    private static volatile UserRetrofitManager instance;
    /**
     * Kept apart from instance so that both clients can exist side by side, each with its own
     * Retrofit.
     */
    private static UserRetrofitManager cookieInstance;
    private Retrofit retrofit;
    private static final String TAG = "userApi";

    private UserRetrofitManager() {
        retrofit = new Retrofit.Builder().baseUrl(AppContext.USER_API_SERVER)
                .client(httpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    // 使用接收并保存cookie的客户端
    private UserRetrofitManager(boolean isByCookie) {
        // Same builder as the plain constructor; only the OkHttp client differs.
        retrofit = new Retrofit.Builder().baseUrl(AppContext.USER_API_SERVER)
                .client(httpCookieClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static void reset() {
        // Proxies already cached in ApiFactory are not touched, so ApiFactory.reset is needed as
        // well for them to use the rebuilt Retrofit.
        instance = null;
        cookieInstance = null;
    }

    public static UserRetrofitManager getInstance() {
        if (instance == null) {
            synchronized (UserRetrofitManager.class) {
                if (instance == null) {
                    instance = new UserRetrofitManager();
                }
            }
        }
        return instance;
    }

    public static UserRetrofitManager getCookieInstance() {
        if (cookieInstance == null) {
            synchronized (UserRetrofitManager.class) {
                cookieInstance = new UserRetrofitManager(true);
            }
        }
        return cookieInstance;
    }

    private static OkHttpClient httpClient() {
        // Connect timeout here is 30 s, twice the content client's 15 s; read and write stay at 20
        // s.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                //可以在此添加拦截器
                .addInterceptor(new LoggerInterceptor(TAG))
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new AddCookiesInterceptor())
                .build();
    }

    private static OkHttpClient httpCookieClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                //可以在此添加拦截器
                .addInterceptor(new LoggerInterceptor(TAG))
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new AddCookiesInterceptor())
                .build();
    }

    public <T> T create(Class<T> tClass) {
        return retrofit.create(tClass);
    }
}
