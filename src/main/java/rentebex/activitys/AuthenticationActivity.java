package rentebex.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import app.dialog.AuthenticationCallback;
import app.dialog.BaseActivity;
import app.ui.AgreementDialog;
import app.ui.PromptDialog;
import app.ui.WebPage;
import cymezo.store.DataStore;
import app.data.PaymentManager;
import cymezo.hub.AdHub;
import app.auth.AuthenticationBridge;
import app.tools.PermissionItem;
import app.tools.PermissionManager;
import app.listener.AgreementCallback;
import cymezo.listener.DialogCallback;
import cymezo.util.AppContext;
import cymezo.util.Logger;
import cymezo.main.CymeZo;

import java.util.ArrayList;

import rentebex.baseframe.cymezo.R;

/**
 * 实名认证、并且进行游戏启动的逻辑。
 */
public class AuthenticationActivity extends BaseActivity {

    /**
     * Created in onCreate and read by the privacy dialog's OK handler and the activity-result
     * callbacks, so these must not run before onCreate.
     */
    public PermissionManager permissionManager;

    /**
     * A false argument never reaches the game: depending on the "AUTHENTICATION_EXIT" config it
     * either quits or shows a prompt and stays here.
     */
    public final void handleAgreement(Boolean authentication) {
        if (authentication == false ) {

            if (AppContext.getConfig("AUTHENTICATION_EXIT", "unuse")
                    .equals("use")) {
                AppContext.exitGame();
            } else {
                PromptDialog.show("温馨提示", "请详细阅读并同意用户隐私协议，才能开始游戏哟。");
            }

            return;
        }


        // SDK 初始化付费模块了，就不需要显示用户协议了。
        if (AppContext.getConfig("CYMEZO_INIT_PAY_CORE", "unuse")
                .equals("use")
                || AppContext.getConfig("NOT_AUTO_AUTHENTICATION",
                "unuse").equals("use")
        ) {
            proceedToGame(this);
            finish();
        } else {
            // Both agree and disagree launch the game, so the choice made in this dialog does not
            // gate the launch.
            AgreementDialog agreementDialog = new AgreementDialog(new AgreementCallback(){
                @Override
                public void onAgree() {
                    proceedToGame(AuthenticationActivity.this);
                    finish();
                }

                @Override
                public void onDisagree() {
                    proceedToGame(AuthenticationActivity.this);
                    finish();
                }
            });
            agreementDialog.withCheckBox(R.id.cheakbox).setChecked(authentication);
        }
        // Reached on every path with a true argument, including after finish() has been called
        // above.
        DataStore.notifyAddictionInit(this);

    }

    /**
     * 开始游戏。
     */
    public final void launchGame() {
        // Stores the same flag that GameStartActivity reads to pre-check its agreement box.
        DataStore.saveInt("GameStartActivty", 1);
        // The game runs without this screen, so its listener no longer hears the pages' back button.
        AppContext.authListener = null;
        AppContext.startActivityByName(AppContext.getConfig("KENG_ACTIVITY"));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.rentebex_authentication);

        AppContext.attachActivity(this);
        // 初始化付费模块
        if (!AppContext.getConfig("CYMEZO_INIT_PAY_CORE", "unuse")
                .equals("use")) {
            PaymentManager.initPayments(CymeZo.orderManager.channels.list());
        }

        Boolean authenticationTag = false;

        AuthenticationCallback authenticationCallback = new AuthenticationCallback(this);


        //设置回调接口
        AppContext.setAuthenticationCallback(new AuthenticationBridge(
                    authenticationCallback
        ));

        ArrayList<PermissionItem> permissionItems;
        // 初始化权限断言
        permissionItems = new ArrayList<>();

        // The last argument of each item is a number (101 here, 100 for storage); its meaning is
        // defined by PermissionItem.
        permissionItems.add(new PermissionItem(
                "电话", Manifest.permission.READ_PHONE_STATE,
                "为保障您正常使用本游戏的服务，确保游戏服务功能的正常运行，优化游戏产品体验，保障您的账号安全，我们会收集您的设备信息、网络身份识别信息和网络环境信息，包括设备ID、设备类型和版本、系统版本、IP地址、MAC地址、应用ID、网络类型等信息。",
                101));

        permissionItems.add(new PermissionItem("存储空间",
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "为保障您正常使用本游戏的服务，确保游戏服务功能的正常运行，我们需要您允许我们读写你的存储卡，以方便我们临时保存一些用户临时存档数据、以及游戏的扩展内容。",
                100));


        permissionManager = new PermissionManager(this, permissionItems);
        // With autoStart on, the manager handles the request flow itself, and onAllGranted leads
        // into applyAgreement with true.
        permissionManager.autoStart = true;
        permissionManager.listener = new PermissionManager.PermissionCallback() {
            @Override
            public void onAllGranted() {
                Logger.log("权限应用");
                AuthenticationActivity.applyAgreement
                        (AuthenticationActivity.this, true);
            }
        };


    }

    public static void proceedToGame(AuthenticationActivity activity) {
        activity.launchGame();
    }

    public static void applyAgreement(AuthenticationActivity activity,
                                      Boolean authentication) {
        activity.handleAgreement(authentication);
    }



    public void checkAuthentication() {
        if (AdHub.isRealNameVerified() == false) {
            // The privacy page appears only if privacy is not yet accepted and
            // "USE_THIRD_PARTY_LOGINVIEW" is not "showlogin"; a null config value counts as not
            // "showlogin".
            if (!AdHub.hasAcceptedPrivacy() && !((AppContext.getConfig("USE_THIRD_PARTY_LOGINVIEW") != null) && AppContext.getConfig("USE_THIRD_PARTY_LOGINVIEW").equals("showlogin"))
            ) {

                WebPage.create("file:///android_asset/sxk_private.html", "游戏用户隐私协议", "同意","不同意", new DialogCallback() {

                    @Override
                    public Boolean onOk(PromptDialog dialog) {
                        // Accepting starts the permission check, and full grant then continues
                        // through onAllGranted. The acceptance is saved as 1.
                        permissionManager.checkPermissions();
                        DataStore.saveInt("agreeToPrivacyAgreement", 1);
                        return true;
                    }

                    @Override
                    public Boolean onCannel(PromptDialog dialog) {
                        applyAgreement(AuthenticationActivity.this, false);
                        // Cancelling takes the false branch of handleAgreement, which quits or
                        // prompts.
                        return false;
                    }
                });
                return;
            }
            handleAgreement(true);
            return;
        }

        // A verified user who is under 18 and not exempt stays on this screen, with no launch and
        // no message.
        if (AdHub.getAge() >= 18 || AdHub.isAgeExempt()) {


            // 根据游戏配置，看是否使用第三方登录。
            if (AppContext.getConfig("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")) {
                DataStore.saveInt("isNeedCymeZoLogin", 1);
            }
            launchGame();

            finish();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result callbacks are forwarded so the manager can continue its flow after system
        // dialogs or settings screens.
        permissionManager.handleActivityResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.handlePermissionResult(requestCode, permissions,
                grantResults);
    }

}
