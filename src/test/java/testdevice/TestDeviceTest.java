/*
 * Tests the debug panel that the app shows when a flag file exists on external storage: its
 * floating views, its ad, login and pay buttons, the log viewer, the dialog builder and the game
 * start screen. start() creates the file before the SDK components and GameActivity are set up,
 * then taps the left floating view and keeps the dialog it opens as panel. Most steps click a
 * panel button and then read or answer the newest dialog through message, input and tap. end()
 * also clears DebugPanel.debugFlag, which reset does not touch.
 */
package testdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shell.AppDriver.*;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.dialog.AlertDialogBuilder;
import app.dialog.DebugPanel;

import cymezo.core.DeviceUtil;
import cymezo.core.PlanManager;
import cymezo.hub.AdHub;
import cymezo.main.CymeZo;
import cymezo.store.DataStore;
import cymezo.util.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rentebex.activitys.GameStartActivity;
import rentebex.baseframe.cymezo.R;

import standin.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class TestDeviceTest {

    public final List<String> events = new ArrayList<>();
    public Dialog panel;
    public GameActivity game;

    @Before
    public void start() throws Exception {
        server();
        // The file is created before initComponents and the game screen, and the first test
        // expects isTestDevice to be true with it in place.
        File flag = new File(Environment.getExternalStorageDirectory(), "android." + "rentebex" + "." + "debug" + "." + "test");
        flag.getParentFile().mkdirs();
        flag.createNewFile();
        CymeZo.initComponents();
        game = open(GameActivity.class);
        // One second of looper time passes before the floating view is clicked.
        later(1000);
        CymeZo.leftBanner.performClick();
        panel = dialog();
    }

    @After
    public void end() {
        reset();
        DebugPanel.debugFlag = false;
    }

    private void click(int button) {
        panel.findViewById(button).performClick();
        // Lets the work posted by the click run before the next check.
        later(10);
    }

    private String message() {
        // Reads the newest dialog's message; it fails if there is no dialog.
        return ((TextView) dialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    private void input(String text) {
        ((EditText) dialog().findViewById(R.id.edit_msg)).setText(text);
        tap(true);
    }

    @Test
    public void floatingViewsOpenThePanelWhoseButtonsWork() {
        assertTrue(CymeZo.getInstance().isTestDevice());
        assertEquals(View.VISIBLE, CymeZo.leftBanner.getVisibility());
        assertEquals(View.GONE, CymeZo.rightBanner.getVisibility());
        assertTrue(panel.isShowing());

        // change_float swaps which side's floating view is visible, so pressing it twice returns
        // to the left one.
        click(R.id.change_float);
        assertEquals(View.GONE, CymeZo.leftBanner.getVisibility());
        assertEquals(View.VISIBLE, CymeZo.rightBanner.getVisibility());
        click(R.id.change_float);
        assertEquals(View.VISIBLE, CymeZo.leftBanner.getVisibility());

        click(R.id.get_appid);
        assertEquals("demo_appid", message());
        // The pay test button makes the service available and shows an empty toast.
        click(R.id.pay_btntest);
        assertTrue(CymeZo.getInstance().isServiceAvailable());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // With no login plugin registered, the login button shows a message instead.
        click(R.id.login);
        assertEquals("当前没有可用的登录插件", message());
        // shownative adds one view to the content root, and closenative removes it again.
        ViewGroup screen = game.findViewById(android.R.id.content);
        int views = screen.getChildCount();
        click(R.id.shownative);
        assertEquals(views + 1, screen.getChildCount());
        click(R.id.closenative);
        assertEquals(views, screen.getChildCount());
        click(R.id.show_permission_prompt);
        assertEquals("权限说明", ((TextView) dialog().findViewById(R.id.txt_title)).getText().toString());

        // This button hides both the panel and the floating view while its dialog shows, and
        // confirming brings the floating view back.
        click(R.id.show_pay_xz2);
        assertFalse(panel.isShowing());
        assertEquals(View.GONE, CymeZo.leftBanner.getVisibility());
        assertTrue(message().startsWith("8周岁以上"));
        tap(true);
        assertEquals(View.VISIBLE, CymeZo.leftBanner.getVisibility());

        CymeZo.leftBanner.performClick();
        panel = dialog();
        // The close button hides the floating view together with the panel.
        click(R.id.dialogclosebtu);
        assertEquals(View.GONE, CymeZo.leftBanner.getVisibility());
        assertFalse(panel.isShowing());
    }

    @Test
    public void adButtonsGoThroughThePlansSequence() throws Exception {
        AdHub.adListener = new cymezo.listener.AdListener() {
            public void onShow() { events.add("show"); }
            public void onDataResuest() { }
            public void onClose() { }
            public void onClick() { }
            public void onError(int code, String msg) { }
        };
        // The plans come from the server, so both positions must be available before the buttons
        // are used.
        waitFor(() -> PlanManager.instance.isAvailable("inter1") && PlanManager.instance.isAvailable("banner1"));
        click(R.id.showinter);
        // An unknown position only echoes its name back in a message.
        input("nowhere");
        assertEquals("nowhere", message());
        click(R.id.showinter);
        input("inter1");
        assertEquals(List.of("show"), events);

        // Showing banner1 sets closeListener. A second show is refused while it is set, and
        // closebanner clears it.
        click(R.id.shoebanner);
        input("banner1");
        assertNotNull(PlanManager.instance.closeListener);
        click(R.id.shoebanner);
        input("banner1");
        assertEquals("原因：已有横幅在展示状态中，需要关闭横幅后才能展示第二次。", message());
        click(R.id.closebanner);
        assertNull(PlanManager.instance.closeListener);

        // Marking the registered interstitial as not loaded makes the next show report a failure.
        lib.core.libadxiaomi.InterstitialAd inter = (lib.core.libadxiaomi.InterstitialAd) app.data.AdRegistry.getAd("InterstitialAd");
        inter.isLoaded = false;
        click(R.id.showinter);
        input("inter1");
        assertTrue(message().contains("没有成功加载"));
    }

    private ListView logList() {
        return dialog().findViewById(R.id.listview2);
    }

    @Test
    public void logViewerTabsSearchAndClear() {
        // With the warning and error lists emptied and one error added, the verbose tab lists
        // every verbose entry.
        Logger.warnLogs.clear();
        Logger.errorLogs.clear();
        Logger.error("E1 disk");
        click(R.id.comment_log);
        assertEquals(Logger.verboseLogs.size(), logList().getAdapter().getCount());

        // An empty warning list shows a toast, while the error tab lists the single error.
        dialog().findViewById(R.id.dialog_logwarn).performClick();
        assertEquals("暂无warring-log内容！", ShadowToast.getTextOfLatestToast());
        dialog().findViewById(R.id.dialog_error).performClick();
        assertEquals(1, logList().getAdapter().getCount());

        // Searching with an empty field shows a toast; a search with no match lists one
        // placeholder line.
        dialog().findViewById(R.id.dialog_searchbtu).performClick();
        assertEquals("请输入需要筛选的关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.dialog_search)).setText("zz");
        dialog().findViewById(R.id.dialog_searchbtu).performClick();
        later(500);
        assertEquals("没有符合条件的日志！", logList().getAdapter().getItem(0));
        // The verbose tab's search finds the APPID line first.
        dialog().findViewById(R.id.dialog_logverbose).performClick();
        ((EditText) dialog().findViewById(R.id.dialog_search)).setText("APPID[");
        dialog().findViewById(R.id.dialog_searchbtu).performClick();
        later(500);
        assertEquals("APPID[demo_appid]", logList().getAdapter().getItem(0));

        // Deleting empties the lists, but the list view still reports one row.
        dialog().findViewById(R.id.dialog_deletelogs).performClick();
        assertTrue(Logger.verboseLogs.isEmpty() && Logger.errorLogs.isEmpty());
        assertEquals(1, logList().getAdapter().getCount());

        // After confirming, reopening the panel shows its buttons again with the log list hidden.
        tap(true);
        CymeZo.leftBanner.performClick();
        assertEquals(View.GONE, dialog().findViewById(R.id.dialog_loglist).getVisibility());
        assertNotNull(dialog().findViewById(R.id.get_appid));
    }

    @Test
    public void dialogsShowOnlyWhatWasSetAndTheInputTellsItsLimit() {
        AlertDialogBuilder builder = new AlertDialogBuilder(dialog().getContext());
        // With only a title set, only the title is visible: the message and cancel button are
        // hidden and the sure button has no text.
        DeviceUtil.logViewerOpen = false;
        builder.inflateDefault().setTitle("t");
        builder.show();
        assertEquals(View.VISIBLE, builder.titleView.getVisibility());
        assertEquals(View.GONE, builder.messageView.getVisibility());
        assertEquals(View.GONE, builder.negativeButton.getVisibility());
        assertEquals("", builder.positiveButton.getText().toString());

        click(R.id.pay_btn);
        EditText input = dialog().findViewById(R.id.edit_msg);
        // Nineteen characters pass silently, and the twentieth triggers the limit toast.
        input.setText("1234567890123456789");
        assertNull(ShadowToast.getLatestToast());
        input.append("0");
        assertEquals("当前只能输入20个字哦！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast)).getText());
    }

    @Test
    public void gameStartScreen() throws Exception {
        // A stored GameStartActivty of 1 ticks the checkbox when the screen opens.
        DataStore.saveInt("GameStartActivty", 1);
        GameStartActivity screen = open(GameStartActivity.class);
        CheckBox box = screen.findViewById(R.id.cheakbox);
        assertTrue(box.isChecked());
        screen.findViewById(R.id.sxk_public).performClick();
        assertEquals("file:///android_asset/sxk_public.html", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
        // Starting with the box unticked shows a prompt and keeps the screen open.
        box.setChecked(false);
        screen.findViewById(R.id.startgame).performClick();
        assertTrue(message().contains("请详细阅读"));
        assertFalse(screen.isFinishing());
        // With the box ticked, startgame2 finishes the screen and starts GameActivity.
        box.setChecked(true);
        screen.findViewById(R.id.startgame2).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // With the value 0 the box starts unticked, and login does nothing until a plugin that
        // logs in is registered.
        DataStore.saveInt("GameStartActivty", 0);
        GameStartActivity second = open(GameStartActivity.class);
        assertFalse(((CheckBox) second.findViewById(R.id.cheakbox)).isChecked());
        second.findViewById(R.id.loginview_login).performClick();
        assertFalse(second.isFinishing());
        app.data.AdRegistry.register("login", new cymezo.plugin.LoginPlugin() {
            public Boolean onLogin() { return true; }
            public boolean onOpenMoreGame() { return false; }
        });
        second.findViewById(R.id.loginview_login).performClick();
        assertTrue(second.isFinishing());
        GameStartActivity third = open(GameStartActivity.class);
        // The exit button finishes the screen.
        third.findViewById(R.id.loginview_exit).performClick();
        assertTrue(third.isFinishing());
    }
}
