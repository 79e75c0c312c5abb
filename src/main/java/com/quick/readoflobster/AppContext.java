/*
 * Static holder for server base URLs, an ad flag and the logged-in User, with helpers around them.
 * The session lives in the user field. login mirrors it into preferences and logout wipes it, so
 * App.onCreate can restore it after a restart. Other helpers build storage paths under the SD card
 * path and a user agent that includes the channel. They also load WebView cookies from the saved
 * cookie string and wrap image URLs for Glide with a Referer header.
 */
package com.quick.readoflobster;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.google.gson.Gson;
import com.quick.readoflobster.bean.User;
import com.quick.readoflobster.utils.AppUtil;
import com.quick.readoflobster.utils.PreferenceUtils;
import com.quick.readoflobster.utils.SdcardUtil;

import java.util.HashMap;
import java.util.Map;

public class AppContext {

    /**
     * These URLs are mutable statics. The Retrofit managers read USER_API_SERVER only when they
     * are built, so a new value takes effect after their reset and ApiFactory.reset.
     */
    public static String CDN_SERVER = "http://cdn.example";
    public static String USER_API_SERVER = "https://api.example";
    public static String CONTENT_API_SERVER = "https://api.example";
    public static String AD_SERVER = "https://api.example";

    public static boolean showAD = false;

    public static User user;

    //应用版本对应
    public static int APP_UP;
    public static Map<String, String> info;

    private AppContext() {
    }

    /**
     * Logged in means only that the in-memory user is non-null; stored preferences are not
     * checked.
     */
    public static boolean isUserLogedin() {
        return user != null;
    }

    public static void login(User mUser) {
        // Sets the in-memory user first, then persists the id, the whole user as JSON, the uid,
        // the phone and the photo. The JSON key is the one App.onCreate reads at startup.
        user = mUser;
        PreferenceUtils.setPrefInt(App.getContext(), "fishapp_u_s_e_r_i_d", mUser.getId());
        PreferenceUtils.setPrefString(App.getContext(), "fishapp_r_e_s_u", new Gson().toJson(mUser));
        PreferenceUtils.setPrefString(App.getContext(), "fishapp_u_s_e_r_u_i_d", mUser.getUid());
        PreferenceUtils.setPrefString(App.getContext(), "fishapp_u_phone",mUser.getMob());
        PreferenceUtils.setPrefString(App.getContext(), "fishapp_u_s_e_r_photo",mUser.getPic());
    }

    /**
     * 登陆
     *
     * @param user 用户id
     * @param uid  用户uid
     */
    public static void login(int user, String uid) {
        // Builds a User holding only id and uid, and stores just those two keys, not the JSON one.
        // A later start therefore restores only a user saved by the other login overload.
        AppContext.user = new User();
        AppContext.user.setUid(uid);
        AppContext.user.setId(user);
        PreferenceUtils.setPrefInt(App.getContext(), "fishapp_u_s_e_r_i_d", user);
        PreferenceUtils.setPrefString(App.getContext(), "fishapp_u_s_e_r_u_i_d", uid);
    }

    public static void logout() {
        AppContext.user = null;
        AppContext.clearPreference();
    }

    private static void clearPreference() {
        PreferenceUtils.removePref(App.getContext(), "fishapp_r_e_s_u");
        PreferenceUtils.removePref(App.getContext(), "fishapp_u_s_e_r_i_d");
        PreferenceUtils.removePref(App.getContext(), "fishapp_u_s_e_r_u_i_d");
        PreferenceUtils.removePref(App.getContext(), "fish_u_cookie");
        PreferenceUtils.removePref(App.getContext(), "fishapp_u_s_e_r_photo");
        PreferenceUtils.removePref(App.getContext(), "fishapp_u_phone");

        PreferenceUtils.clearPreference(App.getContext(), null);
    }

    public static String getBasePath() {
        return SdcardUtil.getSdcardPath() + "/longxia/";
    }

    public static String getTmpFolderPath() {
        return SdcardUtil.getSdcardPath() + "/longxia/temp/";
    }

    public static String getCacheFolderPath() {
        return SdcardUtil.getSdcardPath() + "/longxia/cache/";
    }



    public static String getAppendUserUserAgent() {
        return AppUtil.getDefaultUserAgent() + " " + getChannel() + " lemonpomelo-app-android-v1.0.0";
    }

    public static int getUserId() {
        if (isUserLogedin()) {
            // Returns the stored id rather than user.getId(). It is -1 when that key is missing,
            // while logged-out callers get 0.
            return PreferenceUtils.getPrefInt(App.getContext(), "fishapp_u_s_e_r_i_d", -1);
        } else {
            return 0;
        }
    }

    public static String getUuid() {
        if (isUserLogedin()) {
            return user.getUid();
        } else {
            return "0";
        }
    }

    public static void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies are removed before the saved ones are applied. If nothing is saved,
            // the method returns just below with them already cleared.
            cookieManager.removeSessionCookie();
            String cookieValue = PreferenceUtils.getPrefString(context, "fish_u_cookie", null);
            if (TextUtils.isEmpty(cookieValue)) return;
            // The stored string is split on ";" and each part is set for the url, so "a=1;b=2"
            // gives two setCookie calls. A space after a ";" stays at the start of the next part.
            String[] cookies = cookieValue.split(";");
            if (cookies.length > 0) {
                for (String cookie : cookies) {
                    cookieManager.setCookie(url, cookie);
                }
            }
            System.out.println(url + "cookies-------" + cookies.length);
            // From API 22 CookieManager.flush persists the cookies. Older versions use
            // CookieSyncManager.sync, which is why createInstance is called at the top.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception ex) {
            Log.e("Nat: webView.syncCookie failed", ex.toString());
        }
    }

    public static Object imgUrl(String url) {
        // Only strings starting with "http", https included, are wrapped. Null and any other
        // value, such as a local path, are returned unchanged for Glide to load as they are.
        if (url != null && url.startsWith("http")) {
            return new GlideUrl(url, new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    // The header map is rebuilt on each call, so the Referer is always the current
                    // USER_API_SERVER.
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Referer", USER_API_SERVER);
                    return headers;
                }
            });
        }
        return url;
    }

    public static String getChannel() {
        try {
            ApplicationInfo appInfo = null;
            appInfo = App.getContext().getPackageManager().getApplicationInfo(App.getContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            // Returns the UMENG_CHANNEL meta-data value from the manifest, or "" when the package
            // lookup throws NameNotFoundException.
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
