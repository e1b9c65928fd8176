/*
 * Walks the app from StartupPageActivity for at most 20 steps, printing each dialog answered and
 * the last screen reached, and then stops the server. Each step advances time and then handles one
 * of three things, in this order: an ungranted permission request, a showing dialog not yet
 * answered, or a newly started screen. It ends early when no screen was started and the current
 * one is finishing.
 */
package shell;

import static org.robolectric.Shadows.shadowOf;
import static shell.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayDeque;
import java.util.Arrays;

import rentebex.activitys.StartupPageActivity;
import rentebex.baseframe.cymezo.R;

/**
 * Not a test: starts the app from its manifest with the stand-in server and prints its log and
 * screens, tapping the dialogs as -Dtaps says (agree or disagree, in turn); permissions are
 * granted when asked. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    @Test
    public void run() throws Exception {
        // The taps come from -Dtaps, agree,agree by default, and each answered dialog takes the
        // next one.
        ArrayDeque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "agree,agree").split(",")));
        Activity screen = open(StartupPageActivity.class);
        Dialog answered = null;
        for (int step = 0; step < 20 && screen != null; step++) {
            // Advances 3.5 s of looper time, sleeps 300 ms in real time for background threads,
            // then advances 100 ms more so their posted replies run.
            later(3500);
            Thread.sleep(300);
            later(100);
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            // Only a request for a permission not yet granted counts, so a request already handled
            // is not answered again; 0 from checkSelfPermission means granted.
            if (asked != null && screen.checkSelfPermission(asked.requestedPermissions[0]) != 0) {
                System.out.println("== permissions asked and granted: " + Arrays.toString(asked.requestedPermissions));
                shadowOf(app()).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission
                // is reported as granted.
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                continue;
            }
            Dialog dialog = dialog();
            // answered stops the same dialog from being tapped on later steps, and once the queue
            // is empty, dialogs are left alone.
            if (dialog != null && dialog.isShowing() && dialog != answered && !taps.isEmpty()) {
                String tap = taps.poll();
                System.out.println("== dialog [" + ((TextView) dialog.findViewById(R.id.txt_title)).getText() + "] " + tap);
                answered = dialog;
                // Any value other than agree taps cancel.
                tap("agree".equals(tap));
                continue;
            }
            Activity next = follow();
            if (next != null) {
                screen = next;
            } else if (screen.isFinishing()) {
                break;
            }
        }
        System.out.println("== last screen: " + (screen == null ? "none" : screen.getClass().getName() + (screen.isFinishing() ? " (closed)" : "")));
        server.stop();
    }
}
