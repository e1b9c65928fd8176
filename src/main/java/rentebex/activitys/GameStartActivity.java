package rentebex.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.BaseActivity;
import cymezo.store.DataStore;
import app.ui.PromptDialog;
import app.ui.WebPage;
import cymezo.listener.AuthenticationListener;
import cymezo.util.AppContext;
import cymezo.main.CymeZo;

import rentebex.baseframe.cymezo.R;

/**
 * 开始游戏界面。
 */
public class GameStartActivity extends BaseActivity {

    public Button loginButton;
    public Button exitButton;
    public TextView startGameText;

    /**
     * 用户同意协议，并且开始游戏。
     */
    public static void onStartClicked(GameStartActivity activity) {

        // Starting is allowed only while the agreement box is checked. It saves the same flag that
        // later pre-checks the box.
        if (activity.isAgreed()) {
            DataStore.saveInt("GameStartActivty", 1);

            AppContext.startActivityByName(AppContext.getConfig("KENG_ACTIVITY"));
            activity.finish();
            return;
        }
        PromptDialog.show("温馨提示", "请详细阅读并同意用户协议和隐私协议，才能开始游戏哟。");
    }

    /**
     * Reads the view each time, so it reflects what the user last toggled.
     */
    public Boolean isAgreed() {
        CheckBox checkBox = (CheckBox) findViewById(R.id.cheakbox);
        return checkBox.isChecked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppContext.attachActivity(this);


        if (AppContext.isLandscape()) {
            setContentView(R.layout.v2_gamestart_hor);
        } else {
            setContentView(R.layout.v2_gamestart);
        }

        startGameText = (TextView) findViewById(R.id.startgame2);

        LinearLayout loginLayout = (LinearLayout) findViewById(R.id.loginview_layout);

        loginButton = (Button) findViewById(R.id.loginview_login);
        exitButton = (Button) findViewById(R.id.loginview_exit);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                CymeZo.instance.checkLogin(new AuthenticationListener(){

                    @Override
                    public void onError(int errorType, String errorMsg) {

                    }

                    @Override
                    public void onSuccess() {
                        // This screen closes only when login succeeds. Login errors are ignored
                        // and the screen stays open.
                        finish();
                    }
                });
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

               AppContext.exitGame();
            }
        });


        TextView sxk_public = (TextView) findViewById(R.id.sxk_public);

        sxk_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                WebPage.create("file:///android_asset/sxk_public.html", "游戏用户协议");
            }
        });

        TextView sxk_private = (TextView) findViewById(R.id.sxk_private);
        sxk_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                WebPage.create("file:///android_asset/sxk_private.html", "游戏隐私协议");
            }
        });


        // The text and the image both route to the same agreement check.
        startGameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // 游戏开始，同意相关协议
                onStartClicked(GameStartActivity.this);
            }
        });


        ImageView imageView = (ImageView) findViewById(R.id.startgame);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // 游戏开始，同意相关协议
                onStartClicked(GameStartActivity.this);
            }
        });

        CheckBox checkBox = (CheckBox) findViewById(R.id.cheakbox);
        // The box starts checked only when a previous start saved the flag as 1; any other value
        // leaves it unchecked.
        checkBox.setChecked(DataStore.getInt("GameStartActivty") == 1 ? true : false);

    }

}
