// Stand-in for the vivo Union SDK: vivo's sign-in service is not rebuilt. Its login, real-name
// and exit pages are plain dialogs; the real-name pass is kept in the app's preferences.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String appId, boolean debug) {
        initSdk(context, appId, debug, null);
    }

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo info) {
        Log.i(TAG, "initSdk " + appId + " passPrivacy=" + (info != null && info.passPrivacy));
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        page(activity, "vivo账号登录", "登录", "取消",
                () -> accountCallback.onVivoAccountLogin("vivo用户", UUID.randomUUID().toString(), UUID.randomUUID().toString()),
                () -> accountCallback.onVivoAccountLoginCancel());
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        if (prefs.getBoolean("realName", false)) {
            callback.onRealNameStatus(0);
            return;
        }
        page(activity, "vivo实名认证", "认证", "取消", () -> {
            prefs.edit().putBoolean("realName", true).apply();
            callback.onRealNameStatus(1);
        }, () -> callback.onRealNameStatus(2));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        page(activity, "确定退出游戏吗？", "退出", "取消", callback::onExitConfirm, callback::onExitCancel);
    }

    private static void page(Activity activity, String title, String yes, String no, Runnable onYes, Runnable onNo) {
        new AlertDialog.Builder(activity).setTitle(title).setCancelable(false)
                .setPositiveButton(yes, (dialog, which) -> onYes.run())
                .setNegativeButton(no, (dialog, which) -> onNo.run()).show();
    }
}
