/*
 * Shows the startup screen, sets the age-rating icon from config, and then starts the app's
 * startup flow. The flow runs at once, or only after a privacy-agreement dialog and runtime
 * permission requests. runStartupFlow requests the product list and initializes preferences. It
 * then waits for the policy splash ad to close, or for a fixed 3-second delay, before calling
 * showAdSplash. showAdSplash calls goToNextPage whether the splash succeeds or fails, and
 * goToNextPage finishes this activity and opens either a configured activity or
 * AuthenticationActivity. permissionManager is shared between onCreate and the two result
 * callbacks, which forward to it.
 */
package rentebex.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import sdk.ad.SplashAd;
import app.dialog.BaseActivity;
import sdk.callback.ProductListCallback;
import cymezo.main.CymeZo;
import cymezo.store.DataStore;
import app.ui.PromptDialog;
import app.ui.WebPage;
import cymezo.hub.AdHub;
import cymezo.listener.AuthenticationListener;
import cymezo.listener.DialogCallback;
import cymezo.listener.OrderCallback;
import cymezo.core.HttpClient;
import app.tools.PermissionItem;
import app.tools.PermissionManager;
import sdk.service.SplashAdManager;
import cymezo.util.AppContext;
import sdk.util.DebugFlags;
import cymezo.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import rentebex.baseframe.cymezo.R;

public class StartupPageActivity extends BaseActivity {

    /**
     * Assigned only in onCreate's permission branch, where its listener starts runStartupFlow once
     * all permissions are granted; the result callbacks at the end of the class forward to it.
     */
    public PermissionManager permissionManager;

    /**
     * 加载商品列表
     */
    public void loadProductList() {
        // The map is left empty, so the request carries no extra parameters, and the response is
        // handled by ProductListCallback rather than returned here.
        HashMap<String, String> reqParameters = new HashMap<>();
        HttpClient.request("cymezo/api/getAppProductList", reqParameters, new ProductListCallback(), "YOUR_API_SECRET");
    }

    /**
     * 启动流程入口
     */
    public void runStartupFlow() {
        // Reached directly from onCreate when the permission step is skipped, after the privacy
        // dialog is accepted or on a repeat launch when permissions are already held, and from the
        // permission listener once all are granted.
        Logger.info("initApp");

        // 调试模式下读取应用声明的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && DebugFlags.enabled) {
            PackageManager pm = getPackageManager();
            try {
                PackageInfo packagInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] permissions = packagInfo.requestedPermissions;
                Log.i("name",packagInfo.packageName);
                if (permissions != null) {
                    for (int i = 0; i < permissions.length; i++) {
                    }
                } else {
                    Logger.info("权限配置[无法读取]");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        loadProductList();//请求商品列表信息
        DataStore.initPreferences(this);
        // A null SplashAd from the policy manager selects the fixed-delay branch below instead of
        // waiting for an ad to close.
        SplashAd sa = CymeZo.instance.getPolicyManager().getSplashAd();

        if (sa != null) {

            // showAdSplash runs only when the policy splash reports onClose, so the next step
            // waits on that ad.
            sa.show(new OrderCallback() {
                @Override
                public void onClose() {
                    Logger.info("启动页关闭");
                    showAdSplash();
                }
            });
        } else {
            // The Handler binds to the calling thread's looper, and the 3000 ms delay keeps the
            // startup page on screen for 3 seconds before showAdSplash.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Logger.info("启动页关闭");
                    showAdSplash();
                }
            }, 3000);
        }
    }

    /**
     * 开屏页调起展示
     */
    public void showAdSplash() {
        Logger.info("开屏广告调起展示");
        // Creates the shared SplashAdManager only if no earlier code has set
        // SplashAdManager.instance, so an existing manager is reused.
        if (SplashAdManager.instance == null) {
            SplashAdManager.instance = new SplashAdManager();
        }
        // Both onSuccess and onError call goToNextPage, so a failed splash ad does not stop
        // startup.
        SplashAdManager.instance.showSplash(new AuthenticationListener() {
            @Override
            public void onSuccess() {
                Logger.info("广告调起展示成功");
                goToNextPage();
            }

            @Override
            public void onError(int code, String message) {
                Logger.info("广告调起展示失败，错误代码：" + code + "，错误信息：" + message);
                goToNextPage();
            }
        });
    }

    /**
     * 跳转到下一个页面
     */
    public void goToNextPage() {
        // finish only schedules teardown, so the startActivity calls below still run, and the
        // startup page is not left on the back stack.
        finish();
        // The flag defaults to "unuse"; only the exact value "use" skips AuthenticationActivity
        // and opens the activity named by KENG_ACTIVITY.
        if (AppContext.getConfig("CYMEZO_UN_AUTHENTICATION", "unuse").equals("use")) {//没有认证界面
            AppContext.startActivityByName(AppContext.getConfig("KENG_ACTIVITY"));
        } else {
            startActivity(new Intent(this, AuthenticationActivity.class));
        }
        ((Activity) AppContext.context).overridePendingTransition(R.anim.alpha_anim_in, R.anim.alpha_anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.rentebex_start_vertical);
        // Hiding runs before the icon switch, so a valid CYMEZO_AGE_ICON still sets the drawable
        // on the hidden view.
        if (AppContext.getConfig("GONE_CYMEZO_AGE_ICON", "unuse").equals("use")) {//需要隐藏年龄图标
            findViewById(R.id.cymezo_age).setVisibility(View.GONE);
        }
        // A null value skips the switch. "8", "12" and "16" select matching drawables, and any
        // other value only logs a warning and keeps the layout's image.
        String age_icon = AppContext.getConfig("CYMEZO_AGE_ICON");
        if (age_icon != null) {
            switch (age_icon) {
                case "8":
                    ((ImageView) findViewById(R.id.cymezo_age)).setImageResource(R.drawable.cymezo_8);
                    break;
                case "12":
                    ((ImageView) findViewById(R.id.cymezo_age)).setImageResource(R.drawable.cymezo_12);
                    break;
                case "16":
                    ((ImageView) findViewById(R.id.cymezo_age)).setImageResource(R.drawable.cymezo_16);
                    break;
                default:
                    Logger.warn("CYMEZO_AGE_ICON的有效值为6、12、16");
                    break;
            }
        }
        // AppContext is pointed at this activity before initBase and before any branch of the
        // startup flow runs.
        AppContext.setContext(this);
        initBase();
        getIntent();

        // 权限流程
        // Android 6.0 权限适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !AppContext.getConfig("DISABLE_PRIVACY_PROTOCOL", "unuse").equals("use")) {
            Logger.info("请求获取基础权限！");
            // Each PermissionItem carries a label, the manifest permission, the text shown to the
            // user and its own request code (101, 100 and 102 here).
            ArrayList<PermissionItem> permissionItems = new ArrayList<>();
            // 需要申请的权限
            permissionItems.add(new PermissionItem("电话", Manifest.permission.READ_PHONE_STATE, "为保障您正常使用游戏的服务，确保游戏服务功能的正常运行，优化游戏产品体验，保障您的账号安全，我们会收集您的设备信息、网络身份识别信息和网络环境信息，包括设备ID、设备类型和版本、系统版本、IP地址、MAC地址、应用ID、网络类型等信息。", 101));
            permissionItems.add(new PermissionItem("存储空间", Manifest.permission.WRITE_EXTERNAL_STORAGE, "为保障您正常使用游戏的服务，确保游戏服务功能的正常运行，我们需要您允许我们读写你的存储卡，以方便我们临时保存一些用户临时存档数据、以及游戏的扩展内容。", 100));
            permissionItems.add(new PermissionItem("网络请求", Manifest.permission.INTERNET, "为保障您正常使用游戏的服务，确保游戏服务功能的正常运行，我们需要您允许我们访问网络，使应用得到完整的游戏网络服务（不限于网络存档、网络下载）。", 102));
            permissionManager = new PermissionManager(this, permissionItems);
            // The listener is set before any request is made, so results forwarded from
            // onRequestPermissionsResult can continue into runStartupFlow.
            permissionManager.listener = new PermissionManager.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    Logger.info("权限已应用！");
                    runStartupFlow();
                }
            };
            // The agreement page is shown only while AdHub reports that privacy has not been
            // accepted; otherwise the else branch does the permission check without a dialog.
            if (!AdHub.hasAcceptedPrivacy()) {
                WebPage.create("file:///android_asset/sxk_private.html", "游戏用户隐私协议"
                        , "同意", "不同意", new DialogCallback() {
                            @Override
                            public Boolean onOk(PromptDialog p) {
                                // On agree, missing permissions are requested and the flow resumes
                                // through the listener; if all are already held, the flow starts
                                // here. In both cases the agreement flag is then stored as 1.
                                if (!permissionManager.checkPermissions()) {
                                    Logger.info("正在申请基础权限！");
                                    permissionManager.requestPermissions();
                                } else {
                                    Logger.info("已获得基础权限！");
                                    runStartupFlow();
                                }
                                DataStore.saveInt("agreeToPrivacyAgreement", 1);
                                return true;
                            }

                            @Override
                            public Boolean onCannel(PromptDialog p) {
                                // Declining exits the game, so the startup flow never runs on this
                                // path.
                                AppContext.exitGame();
                                return false;
                            }
                        });
            } else {
                if (!permissionManager.checkPermissions()) {
                    Logger.info("正在申请基础权限！");
                    permissionManager.requestPermissions();
                } else {
                    Logger.info("已获得基础权限！");
                    runStartupFlow();
                }
            }
        } else {
            runStartupFlow();
        }

        // Runs on every onCreate whichever branch was taken, resetting k_click_Notice to
        // "unclick".
        DataStore.saveString("k_click_Notice", "unclick");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is passed on; PermissionManager decides from it what to do after
        // returning from another screen.
        permissionManager.handleActivityResult(requestCode);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results go to PermissionManager, and the listener set in onCreate is what
        // continues the startup flow.
        permissionManager.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
