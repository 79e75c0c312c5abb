/*
 * Lazily created singleton holding the Retrofit instance that ApiFactory uses for its content-side
 * interfaces. It uses Gson conversion and RxJava call adapters over an OkHttp client. The base URL
 * is USER_API_SERVER, read once when the instance is constructed.
 */
package com.quick.readoflobster.api;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.api.interceptor.AddCookiesInterceptor;
import com.quick.readoflobster.api.interceptor.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ContentRetrofitManager {

    private static volatile ContentRetrofitManager instance;
    /**
     * The Retrofit is static and replaced on each constructor run. After reset, the next
     * getInstance rebuilds it, while proxies already cached in ApiFactory keep the old one.
     */
    private static Retrofit retrofit;

    private ContentRetrofitManager() {
        retrofit = new Retrofit.Builder().baseUrl(AppContext.USER_API_SERVER)
                .client(httpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static void reset() {
        instance = null;
    }

    public static ContentRetrofitManager getInstance() {
        if (instance == null) {
            synchronized (ContentRetrofitManager.class) {
                if (instance == null) {
                    instance = new ContentRetrofitManager();
                }
            }
        }
        return instance;
    }

    private static OkHttpClient httpClient() {
        // Connect timeout is 15 s, read and write 20 s. The logger is added before the cookie
        // interceptor, and OkHttp runs application interceptors in that order.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                //可以在此添加拦截器
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new LoggerInterceptor(""))
                .addInterceptor(new AddCookiesInterceptor())
                .build();
    }

    public <T> T create(Class<T> tClass) {
        return retrofit.create(tClass);
    }
}
