package cymezo.hub;

import cymezo.listener.AdListener;
import cymezo.listener.AuthenticationListener;
import cymezo.listener.PayResultListener;
import cymezo.listener.RewardListener;
import cymezo.main.BannerAdForwarder;
import cymezo.main.AdListenerForwarder;
import cymezo.main.GeneralCallbackForwarder;
import cymezo.main.RewardAdForwarder;
import cymezo.store.DataStore;
import cymezo.util.Logger;

/**
 * Where the game's listeners are set and the SDK's forwarders to them are kept, and the player's
 * real-name state: the verification that the server gave (its checkPi), the age and whether the
 * player is exempt from the age limits, and whether the privacy policy was accepted.
 */
public final class AdHub {

    public static BannerAdForwarder bannerForwarder;
    public static AdListenerForwarder adForwarder;
    public static RewardAdForwarder rewardForwarder;
    public static PayResultListener payResultForwarder;
    public static GeneralCallbackForwarder generalForwarder;

    public static AdListener adListener;
    public static AdListener bannerListener;
    public static RewardListener rewardListener;
    public static AuthenticationListener authListener;
    public static PayResultListener payResultListener;

    /**
     * Set true only by init and never set back to false.
     */
    public static boolean ready = false;

    /**
     * Starts the real-name part of the SDK.
     */
    public static void init() {
        ready = true;
        Logger.info("实名认证[" + (isRealNameVerified() ? "已认证，年龄" + getAge() : "未认证") + "]");
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isRealNameVerified() {
        // Verified means a checkPi value is stored, whatever its content.
        return DataStore.getString("checkPi") != null;
    }

    public static int getAge() {
        return DataStore.getInt("keng_authentication_age");
    }

    public static boolean isAgeExempt() {
        // Exempt only when the stored value is exactly 1.
        return DataStore.getInt("keng_authentication_exempt") == 1;
    }

    /**
     * Accepted only when the stored value is exactly 1.
     */
    public static boolean hasAcceptedPrivacy() {
        return DataStore.getInt("agreeToPrivacyAgreement") == 1;
    }
}
