/*
 * Sets up process-wide state when the app starts. It stores itself and its application context in
 * statics that AppContext and other classes read, and restores a saved login from preferences. It
 * then starts Umeng, JPush and the crash handler, and counts how often the app goes to the
 * background. attachBaseContext runs earlier than onCreate: it installs MultiDex and stops the
 * runtime's finalizer watchdog. getFontScale turns a stored index into a text scale factor.
 */
package com.quick.readoflobster;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.quick.readoflobster.bean.User;
import com.quick.readoflobster.ui.base.BaseTaskSwitch;
import com.quick.readoflobster.utils.CrashHandler;
import com.quick.readoflobster.utils.PreferenceUtils;
import com.quick.readoflobster.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class App extends Application {

    private static App instance;
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before the session restore below, because AppContext.login reads
        // App.getContext() to persist the user.
        instance = this;
        mContext = this.getApplicationContext();
        //检查如果已经登陆
        String user = PreferenceUtils.getPrefString(mContext, "fishapp_r_e_s_u", null);
        // A missing (null) or empty value means no earlier full login. Otherwise the JSON is
        // parsed back into a User and passed to login, which writes it to preferences again.
        if (!TextUtils.isEmpty(user)) {
            Gson gson = new Gson();
            User mUser = gson.fromJson(user, User.class);
            if (mUser != null) {
                AppContext.login(mUser);
            }
        }
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"");

        //注册极光
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush

        //新增异常捕获
        CrashHandler.getInstance().init(this);
        //监听程序是否在前台运行
        BaseTaskSwitch.init(this).setOnTaskSwitchListener(new BaseTaskSwitch.OnTaskSwitchListener() {
           @Override
           public void onTaskSwitchToForeground(Activity from) {
           }
           @Override
           public void onTaskSwitchToBackground(Activity to) {
               // counted for the next start's report (MainPresenter), which sets it back to 0
               PreferenceUtils.setPrefInt(mContext, "take_background", PreferenceUtils.getPrefInt(mContext, "take_background", 0) + 1);
           }
       });
    }

    public void handleSSLHandshake() {
        try {
            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the TLS context use the platform defaults.
            // Installing its factory as the default affects every HttpsURLConnection opened
            // afterwards; any failure is swallowed and the previous factory stays.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs, so that classes in secondary
        // dex files can be loaded.
        MultiDex.install(this);
        try {
            // Finds the runtime's finalizer watchdog daemon by reflection and calls stop(),
            // declared on its superclass, on its INSTANCE, so the watchdog no longer times out
            // slow finalizers. Where these members don't exist, the Throwable is printed and
            // startup goes on.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取当前字体大小缩放比例
     */
    public float getFontScale() {
        int currentIndex= (int) SPUtils.getParam(this, "currentIndex", 1);
        // Each index step adds 0.1 to the base of 1.0. The default index 1 gives 1.1, index 0
        // gives 1.0 and index 3 gives 1.3.
        return 1.0f+(currentIndex*0.1f);
    }
}
