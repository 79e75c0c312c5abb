/*
 * OkHttp interceptor that lets the request run, then cuts each Set-Cookie header of the response
 * down to its name=value part and joins them with ';'. The joined string replaces the stored
 * cookie preference only when it contains '_lmp'. The response itself is returned unchanged.
 */
package com.quick.readoflobster.api.interceptor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quick.readoflobster.App;
import com.quick.readoflobster.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**   cookie 拦截器
 *    这个拦截器的作用是  用于接管返回数据  并把返回数据的cookie字段保存起来
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @SuppressLint("CheckResult")
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Response originalResponse = chain.proceed(chain.request());

        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            StringBuffer  cookieBuffer = new StringBuffer();//  cookie串
            // Without a scheduler this Observable runs synchronously, so the buffer is complete
            // before the '_lmp' check below. For example, 'a=1; Path=/' and 'b=2; Max-Age=0' give
            // 'a=1;;'.
            Observable.from(originalResponse.headers("Set-Cookie"))
                    .map(new Func1<String, Object>() {
                        @Override
                        public Object call(String s) {
                            // A cookie that is being deleted adds an empty entry instead of its
                            // value.
                            if(s.contains("Max-Age=0")){
                                return "";
                            }
                            String[] split = s.split(";");
                            return split[0];
                        }
                    })
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            cookieBuffer.append(o).append(";");
                        }
                    });

            String  mineCookie  = PreferenceUtils.getPrefString(App.getContext(),"fish_u_cookie",null);

            /**
             *    当检验到cookie字段的值包含_lmp字段时候  保存该cookie
             */
            if(cookieBuffer.indexOf("_lmp")!=-1){
                // The old value is removed before the set, so the new string fully replaces it.
                if(!TextUtils.isEmpty(mineCookie)){
                    PreferenceUtils.removePref(App.getContext(),"fish_u_cookie");
                }
                PreferenceUtils.setPrefString(App.getContext(),"fish_u_cookie",cookieBuffer.toString());
            }
        }

        return originalResponse;
    }
}
