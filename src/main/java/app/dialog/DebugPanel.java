/*
 * Builds a developer panel dialog whose buttons exercise the host SDK: payment entry and simulated
 * payment results, ad display by sequence key, switching between floating banners, prompt dialogs,
 * and read-outs of configuration, logs, ad tags, pay codes and registered SDK names. inflate wires
 * every button to one shared click listener, which picks its action by view id and returns after
 * the first match. Ad buttons ask for a key in an input dialog, map it to an ad kind through
 * PlanManager's sequencer and pass both to loadAd, which shows, reloads or reports the ad. The
 * panel reads and writes static state outside itself, chiefly CymeZo's left and right banners,
 * PlanManager's closeListener and the static debugFlag.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import adsdk.ad.AdCloseListener;
import app.ad.AdListener;
import app.ad.ShowResult;
import cymezo.listener.ChannelCallback;
import cymezo.listener.DialogCallback;
import cymezo.listener.ExchangeCodeCallback;
import cymezo.listener.JsonCallback;
import cymezo.main.CymeZo;
import cymezo.core.DeviceUtil;
import cymezo.core.PlanManager;
import cymezo.store.DataStore;
import cymezo.hub.AdHub;
import app.ui.LoginFlow;
import app.ui.PermissionPrompt;
import app.ui.PromptDialog;
import app.data.AdRegistry;
import app.data.PaymentManager;
import app.sdk.SdkRegistry;
import cymezo.util.AppContext;
import cymezo.util.Logger;
import lib.text.TextUtil;

import java.util.ArrayList;

import org.json.JSONObject;

import rentebex.baseframe.cymezo.R;

public class DebugPanel extends AlertDialogBuilder {

    /**
     * Tracks which floating banner change_float last made visible: 1 for the left, 2 for the
     * right. It starts at 1 without touching the views, so the first change_float click always
     * switches to the right banner.
     */
    public int panelState = 1;
    /**
     * Static, so the value toggled by pay_btntest is shared by every panel instance and read
     * through getDebugFlag; it is a boxed Boolean that starts false.
     */
    public static Boolean debugFlag=false;
    /**
     * Single handler for every button wired in inflate. Each branch compares v.getId() with one id
     * and returns, so at most one action runs per click and an id with no branch does nothing.
     * Branches that call dismiss() close this panel before showing their own prompt.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            if(v.getId() == R.id.login){
                new LoginFlow();
                return;
            }
            // Simulated payment: the typed text is parsed as an integer and forwarded as a
            // successful result, without going through handlePayOrder as pay_btn does.
            if (v.getId() == R.id.pay_moni) {
                DeviceUtil.instance.showInputDialog("","","","", new ChannelCallback() {
                    @Override
                    public void onSure(AlertDialogBuilder builder) {
                        // Integer.valueOf throws NumberFormatException for non-numeric or decimal
                        // text such as "abc" or "6.5", so only whole numbers like "600" reach
                        // onPostPay.
                        AdHub.payResultForwarder.onPostPay(true, Integer.valueOf(builder.getInputText()));
                    }

                    @Override
                    public void onChannel() {

                    }
                });
                return;
            }


            // Both callbacks return true and do nothing else, so the prompt is shown without any
            // follow-up action.
            if(v.getId() == R.id.show_permission_prompt){
                new PermissionPrompt(new DialogCallback() {
                    @Override
                    public Boolean onCannel(PromptDialog dialog) {
                        return true;
                    }

                    @Override
                    public Boolean onOk(PromptDialog dialog) {
                        return true;
                    }
                });
                return;
            }

            // Flips the static debugFlag on each click and shows a toast in either direction; the
            // new value is what later getDebugFlag calls return.
            if (v.getId() == R.id.pay_btntest) {
                if(!debugFlag){
                    debugFlag=true;
                    AppContext.showToast("");
                }
                else{
                    debugFlag=false;
                    AppContext.showToast("");
                }
                return;
            }


            // 在左右两个悬浮视图之间切换
            if (v.getId() == R.id.change_float) {
                // State 2 goes back to 1 with the left banner shown and the right gone; state 1
                // goes to 2 with the reverse. GONE rather than INVISIBLE also frees the hidden
                // banner's layout space.
                if(panelState>1) {
                    panelState = 1;
                    CymeZo.leftBanner.setVisibility(View.VISIBLE);
                    CymeZo.rightBanner.setVisibility(View.GONE);
                }
                else
                {
                    panelState = 2;
                    CymeZo.leftBanner.setVisibility(View.GONE);
                    CymeZo.rightBanner.setVisibility(View.VISIBLE);

                }
                return;
            }


            if (v.getId() == R.id.sdkVersion) {
                CymeZo.getVersion();
                PromptDialog.show("","");
                return;
            }

            if (v.getId() == R.id.comment_log) {
                DeviceUtil.instance.showLog("AiLog", Logger.verboseLogs);
                return;
            }
            if (v.getId() == R.id.get_appid) {
                // The config value is read twice; the message only appears when the KENG_APPID key
                // yields non-null, otherwise the click does nothing.
                if (AppContext.getConfig("KENG_APPID") != null) {
                    DeviceUtil.instance.showMessage("", AppContext.getConfig("KENG_APPID"));
                }
                return;
            }


            // The three healthy-time branches are identical: the panel closes, the left banner
            // hides while the prompt is up, and either prompt button makes the left banner visible
            // again.
            if(v.getId()==R.id.show_healthytime1){
                dismiss();
                CymeZo.leftBanner.setVisibility(View.GONE);
                PromptDialog.showDialog("","","", null, new DialogCallback() {
                    @Override
                    public Boolean onCannel(PromptDialog dialog) {
                        CymeZo.leftBanner.setVisibility(View.VISIBLE);
                        return true;
                    }
                    @Override
                    public Boolean onOk(PromptDialog dialog)
                    {
                        CymeZo.leftBanner.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
                return;
            }
            if(v.getId()==R.id.show_healthytime2){
                dismiss();
                CymeZo.leftBanner.setVisibility(View.GONE);
                PromptDialog.showDialog("","","", null, new DialogCallback() {
                    @Override
                    public Boolean onCannel(PromptDialog dialog) {
                        CymeZo.leftBanner.setVisibility(View.VISIBLE);
                        return true;
                    }
                    @Override
                    public Boolean onOk(PromptDialog dialog)
                    {
                        CymeZo.leftBanner.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
                return;
            }

            if(v.getId()==R.id.show_healthytime3){
                dismiss();
                CymeZo.leftBanner.setVisibility(View.GONE);
                PromptDialog.showDialog("","","", null, new DialogCallback() {
                    @Override
                    public Boolean onCannel(PromptDialog dialog) {
                        CymeZo.leftBanner.setVisibility(View.VISIBLE);
                        return true;
                    }
                    @Override
                    public Boolean onOk(PromptDialog dialog)
                    {
                        CymeZo.leftBanner.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
                return;
            }

            if (v.getId() == R.id.show_auth) {

                return;
            }


            // Three recharge-limit notices share one path; msg starts with the first notice and is
            // overwritten when the id is xz2 or xz3, so xz1 is the default case. As in the
            // healthy-time branches, the left banner stays hidden until the prompt is answered.
            if(v.getId() == R.id.show_pay_xz1 ||v.getId() == R.id.show_pay_xz2 ||v.getId() == R.id.show_pay_xz3 ){
                dismiss();
                CymeZo.leftBanner.setVisibility(View.GONE);
                String msg="根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，您未满8周岁，暂无法提供充值服务。";
                if(v.getId() == R.id.show_pay_xz2){
                    msg="8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币。";
                }
                if(v.getId() == R.id.show_pay_xz3){
                    msg="";
                }

                PromptDialog.showDialog("",msg,"", null, new DialogCallback() {
                    @Override
                    public Boolean onCannel(PromptDialog dialog) {
                        CymeZo.leftBanner.setVisibility(View.VISIBLE);
                        return true;
                    }
                    @Override
                    public Boolean onOk(PromptDialog dialog)
                    {
                        CymeZo.leftBanner.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
                return;
            }
            // Payment entry: the typed amount goes to CymeZo.instance.handlePayOrder. A
            // non-integer entry throws from Integer.valueOf inside the log line, before any order
            // is placed.
            if (v.getId() == R.id.pay_btn) {
                DeviceUtil.instance.showInputDialog("", "", "", "", new ChannelCallback() {
                    @Override
                    public void onSure(AlertDialogBuilder builder) {

                        Logger.debug(TextUtil.builder("").append(builder.getInputText()).append(" int=").append(Integer.valueOf(builder.getInputText())).toString());
                        CymeZo.instance.handlePayOrder(Integer.valueOf(builder.getInputText()));
                    }

                    @Override
                    public void onChannel() {

                    }
                });
                return;
            }
            if(v.getId() == R.id.initad){
                DeviceUtil.instance.showMessage("" ,AppContext.getInitAdInfo());
                return;
            }
            // The three ad buttons differ only in the sequencer lookup: interstitial, video or
            // banner. The typed key is both the lookup argument and the adContent shown in
            // loadAd's messages; adShowTip is passed empty.
            if(v.getId() == R.id.showinter){

                DeviceUtil.instance.showInputDialog("", "", "", "", new ChannelCallback() {
                    @Override
                    public void onSure(AlertDialogBuilder builder) {
                        // A null kind from the lookup is handled by loadAd's first branch, which
                        // reports it instead of showing an ad.
                        String adKind= PlanManager.instance.sequencer.getAdSequenceResult(builder.getInputText());
                        loadAd(adKind,builder.getInputText(),"");
                    }

                    @Override
                    public void onChannel() {

                    }
                });
                return;
            }
            if(v.getId() == R.id.shoevideo){

                DeviceUtil.instance.showInputDialog("", "", "", "", new ChannelCallback() {
                    @Override
                    public void onSure(AlertDialogBuilder builder) {
                        String adKind= PlanManager.instance.sequencer.getVideoSequenceResult(builder.getInputText());
                        loadAd(adKind,builder.getInputText(),"");
                    }

                    @Override
                    public void onChannel() {

                    }
                });
                return;
            }
            if(v.getId() == R.id.shoebanner){

                DeviceUtil.instance.showInputDialog("", "", "", "", new ChannelCallback() {
                    @Override
                    public void onSure(AlertDialogBuilder builder) {
                        String adKind= PlanManager.instance.sequencer.getBannerSequenceResult(builder.getInputText());
                        loadAd(adKind,builder.getInputText(),"");
                    }

                    @Override
                    public void onChannel() {

                    }
                });
                return;
            }

            if(v.getId() == R.id.closebanner){
                CymeZo.instance.closeAd();
                return;
            }
            // The native ad slot may be empty; both native buttons do nothing when
            // AdRegistry.nativeAd is null.
            if(v.getId() == R.id.shownative){
                if(AdRegistry.nativeAd!=null){
                    AdRegistry.nativeAd.onShow();
                }

                return;
            }
            if(v.getId() == R.id.closenative){
                if(AdRegistry.nativeAd!=null){
                    AdRegistry.nativeAd.onClose();
                }
                return;
            }


            if(v.getId()==R.id.dialogclose){
                dismiss();
                return;
            }

            // Hides whichever floating banner is visible and closes the panel with it; when both
            // are visible both are hidden, and when neither is, the panel stays open.
            if(v.getId()==R.id.dialogclosebtu) {
                if (CymeZo.leftBanner.getVisibility() == View.VISIBLE) {
                    CymeZo.leftBanner.setVisibility(View.GONE);
                    dismiss();
                }
                if (CymeZo.rightBanner.getVisibility() == View.VISIBLE) {
                    CymeZo.rightBanner.setVisibility(View.GONE);
                    dismiss();
                }
                return;
            }

            if(v.getId() == R.id.shenhe){
                DeviceUtil.instance.showMessage("" ,CymeZo.instance.isInReview()?"":"");
                return;
            }
            if(v.getId() == R.id.servertime){
                // The result is shown from the callback: on success as the JSON object's toString,
                // on error as the error text.
                AppContext.requestServerTime(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject msg) {
                        DeviceUtil.instance.showMessage("" ,msg.toString());
                    }

                    @Override
                    public void onError(String msg) {
                        // Concatenating with an empty string means a null error text shows as the
                        // word null rather than throwing.
                        DeviceUtil.instance.showMessage("" ,""+msg);
                    }
                });
                return;
            }

            // Each click registers a new ExchangeCodeCallback; the JSON passed to onSuccess is
            // shown in a toast.
            if(v.getId()==R.id.showexchangecode){
                CymeZo.instance.registerListener(new ExchangeCodeCallback() {
                    @Override
                    public void onSuccess(JSONObject msg) {

                        AppContext.showToast(TextUtil.builder("").append(msg.toString()).toString());
                    }

                    @Override
                    public void onChannel() {
                        AppContext.showToast("");
                    }
                });
                return;
            }

            // This and the next list buttons each fetch an ArrayList of strings and hand it to
            // DeviceUtil.showList.
            if(v.getId()==R.id.cheakAdPos){
                ArrayList<String> arrayList=PlanManager.instance.adConfig.checkAdTag();
                DeviceUtil.instance.showList("" ,arrayList);
                return;
            }

            if(v.getId()==R.id.paycodes){
                ArrayList<String> arrayList=DataStore.instance.checkPayCode();
                DeviceUtil.instance.showList("" ,arrayList);
                return;
            }
            // Builds one combined list of registered names in a fixed order: ad platforms, ad
            // channels, ad plugins, pay channels, SDKs, then ad SDKs. addAll keeps duplicates, so
            // a name found in two registries appears twice. The first list is raw-typed and serves
            // as the accumulator.
            if(v.getId()==R.id.sdklist){
                ArrayList arrayList= AdRegistry.collectNames(AdRegistry.adPlatforms);
                ArrayList<String> channelList= AdRegistry.collectNames(AdRegistry.adChannels);
                ArrayList<String> pluginList= AdRegistry.collectNames(AdRegistry.adPlugins);
                arrayList.addAll(channelList);
                arrayList.addAll(pluginList);
                ArrayList<String> payList= AdRegistry.collectNames(PaymentManager.payChannels);
                ArrayList<String> sdkList= AdRegistry.collectNames(SdkRegistry.sdks);
                ArrayList<String> adSdkList= AdRegistry.collectNames(AdRegistry.adSdks);
                arrayList.addAll(payList);
                arrayList.addAll(sdkList);
                arrayList.addAll(adSdkList);
                DeviceUtil.instance.showList("" ,arrayList);
                return;
            }

            if(v.getId()==R.id.adParam){
                ArrayList<String> arrayList=PlanManager.instance.adConfig.getAdParams();
                DeviceUtil.instance.showList("" ,arrayList);
                return;
            }

        }
    };



    public DebugPanel(Context context) {
        super(context);
    }

    /**
     * Logs the current flag through Logger.log before returning it, so every query leaves a log
     * entry.
     */
    public static Boolean getDebugFlag() {

        Logger.log(TextUtil.builder("").append(debugFlag).toString());
        return debugFlag;
    }

    /**
     * Reports its outcome through DeviceUtil messages rather than the return value, as every path
     * returns null. adContent is the user's typed key and adShowTip is spliced into the message
     * titles and text.
     */
    public final ShowResult loadAd(String adKind, String adContent, String adShowTip) {

        //空
        if (adKind == null) {
            // A null kind means the lookup gave no ad; the message includes adContent so the user
            // sees which key produced nothing.
            DeviceUtil.instance.showMessage(TextUtil.concat("",adShowTip,""),""+adContent+""+adShowTip+"");
            return null;
        }

        // 尝试展示该渠道广告
        AdListener ad = (AdListener) AdRegistry.getAd(adKind);

        // The null check comes first, so isLoaded is never called on a missing ad.
        if (ad != null && ad.isLoaded()) {
            // 同一时间只允许展示一个横幅
            if (ad instanceof AdCloseListener) {
                // PlanManager.instance.closeListener holds the closable ad currently showing, and
                // this method never clears it. Example: showing banner A stores A; a later request
                // for banner B hits the else branch and reports failure until something else
                // resets the field to null.
                if (PlanManager.instance.closeListener == null) {

                    PlanManager.instance.closeListener = (AdCloseListener) ad;
                } else {
                    DeviceUtil.instance.showMessage("弹出横幅失败", "原因：已有横幅在展示状态中，需要关闭横幅后才能展示第二次。");
                    return null;
                }
            }
            // Ads that are not AdCloseListener skip the slot check and show directly.
            ad.onShow();
            return null;
        }
        // 未找到该广告
        if (ad == null) {
            // Reached only when the kind is known but the registry has no ad for it; the message
            // appends adKind so the missing registration can be identified.
            DeviceUtil.instance.showMessage(TextUtil.concat("",adShowTip,""), TextUtil.newBuilderOf("",adContent,"",adShowTip,"").append(adKind).append("").toString());
            return null;
        }

        // 广告没有成功加载，重新加载
        ad.onLoad();
        DeviceUtil.instance.showMessage(TextUtil.concat("",adShowTip,""), new StringBuilder().append("").append(adContent).append("没有成功加载").append(adShowTip).append("广告，已重新进行加载操作。").toString());
        return null;
    }

    /**
     * Every lookup below reads contentView after super.inflate, so the layout passed in must
     * contain each of these button ids; a missing id makes findViewById return null and
     * setOnClickListener throw NullPointerException. All buttons share clickListener, and the
     * method returns this for chaining.
     */
    @Override
    public AlertDialogBuilder inflate(int layout) {
        super.inflate(layout);
        Button get_appid = (Button) contentView.findViewById(R.id.get_appid);
        get_appid.setOnClickListener(this.clickListener);
        Button comment_log = (Button) contentView.findViewById(R.id.comment_log);
        comment_log.setOnClickListener(this.clickListener);
        Button show_auth = (Button) contentView.findViewById(R.id.show_auth);
        show_auth.setOnClickListener(this.clickListener);


        Button show_healthytime1 = (Button) contentView.findViewById(R.id.show_healthytime1);
        show_healthytime1.setOnClickListener(this.clickListener);

        Button show_healthytime2 = (Button) contentView.findViewById(R.id.show_healthytime2);
        show_healthytime2.setOnClickListener(this.clickListener);

        Button show_pay_xz1 = (Button) contentView.findViewById(R.id.show_pay_xz1);
        show_pay_xz1.setOnClickListener(this.clickListener);

        Button show_pay_xz2= (Button) contentView.findViewById(R.id.show_pay_xz2);
        show_pay_xz2.setOnClickListener(this.clickListener);
        Button show_pay_xz3 = (Button) contentView.findViewById(R.id.show_pay_xz3);
        show_pay_xz3.setOnClickListener(this.clickListener);

        Button show_healthytime3 = (Button) contentView.findViewById(R.id.show_healthytime3);
        show_healthytime3.setOnClickListener(this.clickListener);


        Button pay_btn = (Button) contentView.findViewById(R.id.pay_btn);
        pay_btn.setOnClickListener(this.clickListener);

        Button pay_btntest = (Button) contentView.findViewById(R.id.pay_btntest);
        pay_btntest.setOnClickListener(this.clickListener);

        Button show_permission_prompt = (Button) contentView.findViewById(R.id.show_permission_prompt);
        show_permission_prompt.setOnClickListener(this.clickListener);

        Button change_float= (Button) contentView.findViewById(R.id.change_float);
        change_float.setOnClickListener(this.clickListener);

        Button initad = (Button) contentView.findViewById(R.id.initad);
        initad.setOnClickListener(this.clickListener);

        Button showinter= (Button) contentView.findViewById(R.id.showinter);
        showinter.setOnClickListener(this.clickListener);

        Button shoevideo = (Button) contentView.findViewById(R.id.shoevideo);
        shoevideo.setOnClickListener(this.clickListener);
        Button shoebanner = (Button) contentView.findViewById(R.id.shoebanner);
        shoebanner.setOnClickListener(this.clickListener);

        Button closebanner = (Button) contentView.findViewById(R.id.closebanner);
        closebanner.setOnClickListener(this.clickListener);

        Button shownative= (Button) contentView.findViewById(R.id.shownative);
        shownative.setOnClickListener(this.clickListener);

        Button closenative = (Button) contentView.findViewById(R.id.closenative);
        closenative.setOnClickListener(this.clickListener);


        Button shen_he = (Button) contentView.findViewById(R.id.shenhe);
        shen_he.setOnClickListener(this.clickListener);

        Button servertime= (Button) contentView.findViewById(R.id.servertime);
        servertime.setOnClickListener(this.clickListener);


        Button showexchangecode = (Button) contentView.findViewById(R.id.showexchangecode);
        showexchangecode.setOnClickListener(this.clickListener);


        Button login= (Button) contentView.findViewById(R.id.login);
        login.setOnClickListener(this.clickListener);

        Button cheakAdPos = (Button) contentView.findViewById(R.id.cheakAdPos);
        cheakAdPos.setOnClickListener(this.clickListener);

        Button paycodes = (Button) contentView.findViewById(R.id.paycodes);
        paycodes.setOnClickListener(this.clickListener);
        Button sdklist = (Button) contentView.findViewById(R.id.sdklist);
        sdklist.setOnClickListener(this.clickListener);
        Button adParam = (Button) contentView.findViewById(R.id.adParam);
        adParam.setOnClickListener(this.clickListener);
        Button sdkVersion = (Button) contentView.findViewById(R.id.sdkVersion);
        sdkVersion.setOnClickListener(this.clickListener);


        Button pay_moni = (Button) contentView.findViewById(R.id.pay_moni);
        pay_moni.setOnClickListener(this.clickListener);

        Button dialogclose = (Button) contentView.findViewById(R.id.dialogclose);
        dialogclose.setOnClickListener(this.clickListener);

        Button dialogclosebtu = (Button) contentView.findViewById(R.id.dialogclosebtu);
        dialogclosebtu.setOnClickListener(this.clickListener);

        return this;
    }

    /**
     * Sets the ScrollView height in LayoutParams units: a positive value is pixels, while
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) are also accepted. Example: setScrollHeight(600)
     * fixes it at 600 px. Needs a layout with R.id.scrollView already inflated; returns this for
     * chaining.
     */
    public AlertDialogBuilder setScrollHeight(int height) {
        ScrollView sv = (ScrollView) contentView.findViewById(R.id.scrollView);
        ViewGroup.LayoutParams scrollViewParams = sv.getLayoutParams();
        scrollViewParams.height = height;
        sv.setLayoutParams(scrollViewParams);
        return this;
    }

    /**
     * Returns the stored LayoutParams height, not the measured one: after setScrollHeight(600) it
     * gives 600 even before layout, and -2 if the layout declared wrap_content.
     */
    public int getScrollHeight() {
        ScrollView sv = (ScrollView) contentView.findViewById(R.id.scrollView);
        ViewGroup.LayoutParams params = sv.getLayoutParams();
        return params.height;
    }

}
