/*
 * Connects the game to the vivo union SDK, the vivo ad SDK and Umeng analytics, and runs the vivo
 * account flow. The static init methods use the application object from Mapplication. onInit
 * starts the union SDK, registers account callbacks and begins login. A successful login leads to
 * the real-name check. A logout or a cancelled login opens a dialog that must end in another login
 * or in closing the game. onExit shows the vivo exit page, and confirming it ends the process.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.njqk.sscm.vivo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class Platform {
    /**
     * Created by getInstance on first call and reused after that; it holds no fields, so the
     * instance only gives access to the non-static methods.
     */
    private static Platform instance = null;

    /**
     * 游戏初始化配置
     */
    public static void init_game_core() {
        VivoConfigInfo info = new VivoConfigInfo();
        // Passing true tells the union SDK that privacy consent has been given.
        info.setPassPrivacy(true); // 用户是否允许使用vivo Union SDK
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false, info);
    }

    public static void init_game_ad() {
        // vivo AD SDK number 广告SDK对接
        VivoAdManager.getInstance().init(Mapplication.getInstance(), "YOUR_VIVO_AD_MEDIA_ID", new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit", "suceess");
            }

            @Override
            public void failed(@NonNull VivoAdError e) {
                // The retry calls init_game_ad from inside the callback, so each failure starts a
                // new initialization with a new callback, with no delay between tries.
                VOpenLog.e("SDKInit", "failed: " + e.toString());
                //初始化失败，重新初始化
                init_game_ad();
            }
        });
        // This runs right after the init call is issued, not when init finishes.
        VOpenLog.setEnableLog(true);
    }

    public static void init_um() {
        //　友盟统计初始化
        UMConfigure.preInit(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo");
        // The consent result is sent after preInit and before init, so init runs with consent
        // already recorded.
        UMConfigure.submitPolicyGrantResult(Mapplication.getInstance(), true);//合规
        UMConfigure.init(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo", 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * The body is empty, so calling this does nothing.
     */
    public static void moreGame(Activity mainActivity){
        //更多游戏
    }

    public static void onInit(Activity mainActivity) {
        // The SDK is started first, then the account callback is registered and login begins.
        getInstance().init_vivo(mainActivity);
        getInstance().setLoginListener(mainActivity);
    }

    public static void onExit(Activity mainActivity) {
        getInstance().close_yindao(mainActivity);
    }

    public static Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    private void init_vivo(Activity acti) {
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false);
    }

    private void setLoginListener(Activity mainActivity) {
        VivoUnionSDK.registerAccountCallback(mainActivity, new VivoAccountCallback() {

            /**
             * 用户登陆回调
             * @param  userName 用户名
             *         uuid 用户唯一标识
             *         authToken 用来检验用户登录是否有效
             */
            @Override
            public void onVivoAccountLogin(String userName, String uuid, String authToken) {
                // The real-name check starts after every successful login, before anything else
                // happens in this callback.
                fillRealName(mainActivity);
                Log.d("test", "onVivoAccountLogin: " + userName+ uuid);
            }
            /**
             * 用户注销回调
             */
            @Override
            public void onVivoAccountLogout(int code) {
                 Log.d("test", "onVivoAccountLogout: " + code);
                 // Both logout and cancelled login lead to the same dialog.
                 showLoginTips(mainActivity);
            }
            /**
             * 取消登录回调，提示用户登录或退出游戏
             */
            @Override
            public void onVivoAccountLoginCancel() {
                showLoginTips(mainActivity);
            }
        });
        VivoUnionSDK.login(mainActivity);
    }

    private void showLoginTips(Activity mainActivity) {
        // Because setCancelable(false) is set, the back key and outside touches cannot close the
        // dialog, so the user must pick one of the two buttons.
        new AlertDialog.Builder(mainActivity).setIcon(R.mipmap.ic_launcher).setTitle("提示").setMessage("请登录vivo账号，拒绝将退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If this login is cancelled again, onVivoAccountLoginCancel shows the
                        // dialog again. The cycle repeats until the user logs in or refuses.
                        VivoUnionSDK.login(mainActivity);
                    }
                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            // 拒绝登录，直接关闭程序退出
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mainActivity.finish();
                // The activity is finished first, then the process ends at once, with no delay.
                System.exit(0);
            }
        }).setCancelable(false).create().show();
    }

    public void fillRealName(Activity mainActivity){
        //进行实名制，进行具体操作
        VivoUnionSDK.fillRealNameInfo(mainActivity, new FillRealNameCallback(){

            @Override
            public void onRealNameStatus(int status) {
                // Codes 0 and 1 let play continue. Codes 2 to 5 close the activity and end the
                // process once the toast has shown. Any other code is ignored.
                switch (status) {
                    case 0://用户已实名制
                        Toast.makeText(mainActivity,"用户已实名制", Toast.LENGTH_SHORT).show();
                        break;
                    case 1://实名制成功
                        Toast.makeText(mainActivity,"实名制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2://实名制失败
                        Toast.makeText(mainActivity,"实名制失败", Toast.LENGTH_SHORT).show();
                        mainActivity.finish();
                        // The activity closes now, and the process ends later from the delayed
                        // task so the toast has time to appear.
                        exitAfterToast();
                        break;
                    case 3://实名状态未知
                        Toast.makeText(mainActivity,"实名状态未知", Toast.LENGTH_SHORT).show();
                        mainActivity.finish();
                        exitAfterToast();
                        break;
                    case 4://apk版本不支持
                        Toast.makeText(mainActivity,"apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                        mainActivity.finish();
                        exitAfterToast();
                        break;
                    case 5://非vivo手机不支持
                        Toast.makeText(mainActivity,"非vivo手机不支持", Toast.LENGTH_SHORT).show();
                        mainActivity.finish();
                        exitAfterToast();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private static void exitAfterToast() {
        // The task is posted to the main looper with a 2000 ms delay. For example, after a status
        // of 2 the toast shows, the activity finishes, and about two seconds later System.exit(0)
        // ends the process.
        new Handler(Looper.getMainLooper()).postDelayed(() -> System.exit(0), 2000);
    }

    public void close_yindao(Activity mainActivity) {
        //vivo引导退出页面
        VivoUnionSDK.exit(mainActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // 点击确定回调
                mainActivity.finish();
                // Confirming on the vivo exit page closes the activity and ends the process in one
                // step.
                System.exit(0);
            }

            // Cancelling the exit page does nothing, so the game keeps running.
            @Override
            public void onExitCancel() {
                // 点击取消后回调
            }
        });
    }

}
