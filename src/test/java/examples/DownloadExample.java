/*
 * Runs, under Robolectric, a notification click on each of two downloads and prints what the
 * router reports and which activity each click starts. First it registers two resolvable
 * activities in the shadow package manager, hands the application to SdkContext and adds a router
 * listener that prints every event. Download 1 has a DownloadModel with an open URL in ModelStore
 * and download 2 has none, so the loop shows both cases side by side. The setup comes before the
 * loop so that the context, the resolvable intents and the stored model are in place when each
 * click is handled.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.deeplink.AppLinkRouter;
import app.deeplink.NotificationClickHandler;
import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.deeplink.env.ModelStore;
import app.sdk.download.deeplink.env.SdkContext;

import downloader.model.DownloadRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the download library's part, a notification click on two downloads, one with a stored
 * model whose URL opens and one without, printing what is sent and started. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        installed(app, new Intent(Intent.ACTION_VIEW, Uri.parse("game://open")).setPackage("com.example.game"), "com.example.game");
        // Download 2's package gets only a launcher entry, and no stored model supplies it an open
        // URL.
        installed(app, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.tool"), "com.example.tool");
        SdkContext.setContext(app);
        AppLinkRouter.holder.router.listeners.add((category, event, payload, link) -> System.out.println("== event " + event + " " + payload));

        DownloadModel model = new DownloadModel();
        model.downloadId = 1;
        model.openUrl = "game://open";
        model.packageName = "com.example.game";
        // Key 1 matches record id 1, so only the first click can find a model.
        ModelStore.Holder.INSTANCE.models.put(1, model);
        String[] packages = {"com.example.game", "com.example.tool"};
        // Each id picks its package as packages[id - 1]: id 1 gives com.example.game and id 2
        // gives com.example.tool.
        for (int id = 1; id <= 2; id++) {
            DownloadRecord record = new DownloadRecord();
            record.id = id;
            record.packageName = packages[id - 1];
            System.out.println("== click on download " + id + ": " + new NotificationClickHandler().onNotificationClick(record));
            // getNextStartedActivity removes the intent it returns, so each pass prints only what
            // its own click started, or null.
            System.out.println("== started " + shadowOf(app).getNextStartedActivity());
        }
    }

    /**
     * Registers info for exactly this intent, so a query for it returns an activity named
     * packageName plus ".Main", for example com.example.game.Main.
     */
    private static void installed(Application app, Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
