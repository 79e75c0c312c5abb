/*
 * Receives JPush broadcasts and handles each by its action. Registration, notification-received,
 * rich-push and connection events are only logged. Custom messages are re-sent inside the app, and
 * opened notifications launch a screen chosen by the msgType in the notification's JSON extra.
 * onReceive logs every extra through printBundle before dispatching, all inside one try block, so
 * an exception is printed rather than propagated. Screens are started with FLAG_ACTIVITY_NEW_TASK
 * because a receiver's context is not an Activity.
 */
package com.quick.readoflobster.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quick.readoflobster.ui.activity.MainActivity;
import com.quick.readoflobster.ui.activity.user.PrivateLettersActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {

    /**
     * Tag used for every log line sent through Logger.
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            // Actions are compared with JPush's fixed action strings; any other action is logged
            // and otherwise ignored.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                System.out.println("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
                System.out.println("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Read with getInt, the same way printBundle reads this key.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                System.out.println("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                openPushMessage(context, bundle);
                System.out.println("[MyReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
                System.out.println("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
                System.out.println("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Catches any Exception from the dispatch, including JSON parsing in openPushMessage,
            // so a bad broadcast does not escape onReceive.
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key adds one line, read with a getter that matches its known type; unlisted keys
        // fall back to getString, which yields null for values that are not strings.
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    // Empty custom data logs an info line and skips to the next key with continue,
                    // adding nothing for this key.
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        Logger.i(TAG, "This message has no Extra data");
                        continue;
                    }

                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();

                        while (it.hasNext()) {
                            String myKey = it.next();
                            // Adds one line per top-level JSON key, e.g. {"a":1} adds
                            // "key:cn.jpush.android.EXTRA, value: [a - 1]"; optString renders
                            // values that are not strings as text.
                            sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        // Invalid JSON only logs an error, and lines appended before the failure
                        // stay in the result.
                        Logger.e(TAG, "Get message extra JSON error!");
                    }

                    break;
                default:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
                    break;
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        // Re-sent through LocalBroadcastManager with action "msgIntent" and the text under "msg",
        // so only receivers registered locally in this process see it.
        Intent msgIntent = new Intent("msgIntent");
        msgIntent.putExtra("msg", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }

    private void openPushMessage(Context context, Bundle bundle) {
        // Nothing opens unless the notification carries non-empty custom JSON.
        if (bundle == null || !bundle.containsKey("cn.jpush.android.EXTRA")) return;
        String jsonString = bundle.getString("cn.jpush.android.EXTRA");
        if (TextUtils.isEmpty(jsonString)) return;
        // Parsed with Gson; input that is not a JSON object throws, and onReceive catches it.
        JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();

        String msgType = json.get("msgType").getAsString();
        if (TextUtils.isEmpty(msgType)) return;
        // msgType values handled are post, msg, web and commun_msg, and any other value opens
        // nothing; the checks are separate ifs, but at most one can match.
        if (msgType.equals("post")) {
            String postArticleId = json.get("code").getAsString();
            // The postType value is passed as postId and code as the article code; openArticle
            // drops the request if either is empty.
            String postId = json.get("postType").getAsString();
            openArticle(context, postId, postArticleId);
        }
        if (msgType.equals("msg")) {
            openMessage(context);
        }
        if (msgType.equals("web")) {
            // title and tips are optional and default to empty, while url is required and
            // openWebView ignores an empty one.
            String title = json.has("title") ? json.get("title").getAsString() : "";
            String url = json.get("url").getAsString();
            String tips = json.has("tips") ? json.get("tips").getAsString() : "";
            openWebView(context, title, url, tips);
        }
        if ("commun_msg".equals(msgType)) {
            openDialog(context);
        }
    }

    private void openArticle(Context context, String postId, String code) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(postId)) return;
        // Article, web and dialog requests all go to MainActivity, with msgType telling it what to
        // show alongside the payload extras.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("msgType", "post");
        intent.putExtra("postType", postId);
        intent.putExtra("code", code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openWebView(Context context, String title, String url, String tips) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("msgType", "web");
        intent.putExtra("title", TextUtils.isEmpty(title) ? "" : title);
        intent.putExtra("url", url);
        intent.putExtra("tips", tips);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openMessage(Context context) {
        // Private-message notifications open PrivateLettersActivity directly instead of going
        // through MainActivity.
        Intent intent = new Intent(context, PrivateLettersActivity.class);
        intent.putExtra("msgType", "msg");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openFeedback(Context context) {
        // Asks MainActivity to show help through msgType "help".
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("msgType", "help");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openDialog(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("msgType", "commun_msg");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
