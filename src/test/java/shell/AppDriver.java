/*
 * Static helpers shared by the tests and runners to drive the app under Robolectric: one
 * StandInServer per JVM, metadata edits, looper-driven waiting, taps on dialog buttons, and
 * following started activities. waitFor and later advance the main looper, while tap and follow
 * read Robolectric's newest dialog and next started intent. reset clears the static state that an
 * app start fills, so it belongs after each test that opens the app.
 */
package shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;

import app.data.AdRegistry;
import app.data.PaymentManager;
import app.sdk.SdkRegistry;

import cymezo.core.PlanManager;
import cymezo.core.PreferenceFlags;
import cymezo.hub.AdHub;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import rentebex.baseframe.cymezo.R;

import standin.StandInServer;

/**
 * Drives the app as a person would under Robolectric: the stand-in server, the settings, the
 * dialogs' buttons and the screens that the app starts.
 */
public final class AppDriver {

    /**
     * Shared by every caller and kept running between tests; RunApp stops it at its end.
     */
    public static StandInServer server;

    /**
     * Synchronized so that two callers cannot each create a server. The first call starts one with
     * the default port and data, and later calls return it.
     */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(StandInServer.DEFAULT_PORT, StandInServer.DEFAULT_DATA);
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void setting(String key, String value) {
        // Edits the live package info's application metadata, so reads made after this call see
        // the new value.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.applicationInfo.metaData.putString(key, value);
    }

    /**
     * Runs the main looper until the condition holds, letting background requests answer.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds in all. The looper is idled
        // before each check so that posted callbacks have run.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    public static void later(long millis) {
        // Moves the looper's clock forward and runs the delayed posts that fall due, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Dialog dialog() {
        // The newest dialog created, which may be null or already dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the sure (true) or cancel (false) button of the newest dialog.
     */
    public static void tap(boolean sure) {
        // Only works on dialogs that have btn_pos and btn_neg. Idling afterwards runs the work the
        // click posted.
        Dialog dialog = dialog();
        ((Button) dialog.findViewById(sure ? R.id.btn_pos : R.id.btn_neg)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        // setup() creates, starts and resumes the activity.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Opens the screen that the app started last, as the system would.
     */
    public static Activity follow() throws Exception {
        // Removes the intent it reads, so each started screen is followed only once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Returns null when nothing was started or the intent names no component, and prints the
        // latter case.
        if (intent == null || intent.getComponent() == null) {
            if (intent != null) {
                System.out.println("== started outside the app: " + intent);
            }
            return null;
        }
        // Builds the named class with the same intent, so extras such as url reach the new screen.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Puts back the state that one process start sets up, for the next test's app start.
     */
    public static void reset() {
        // Every field here is static and would otherwise carry over to later tests in the same
        // JVM.
        AppContext.context = null;
        AdRegistry.adPlatforms.clear();
        AdRegistry.adChannels.clear();
        AdRegistry.adPlugins.clear();
        AdRegistry.adSdks.clear();
        AdRegistry.names.clear();
        AdRegistry.loginState = null;
        AdRegistry.nativeAd = null;
        SdkRegistry.sdks.clear();
        PaymentManager.payListeners.clear();
        PaymentManager.payChannels.clear();
        PaymentManager.payChannel = null;
        PlanManager.instance = null;
        PlanManager.pluginsStarted = false;
        PreferenceFlags.initialized = false;
        AdHub.ready = false;
        AdHub.adListener = null;
        AdHub.bannerListener = null;
        AdHub.rewardListener = null;
        AdHub.authListener = null;
        AdHub.payResultListener = null;
        Logger.verboseLogs.clear();
        Logger.warnLogs.clear();
        Logger.errorLogs.clear();
    }
}
