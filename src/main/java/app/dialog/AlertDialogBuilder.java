/*
 * Inflates a dialog layout, finds its views and wraps it in a non-cancelable Dialog. The dialog is
 * either a compact alert with title, message, input and buttons or, when DeviceUtil.logViewerOpen
 * is set, a full-screen log viewer with tab, search and delete buttons. Callers chain setters
 * after inflate(); the setters set flags that show() reads to choose which views become visible,
 * and reset() clears them. The listener classes in this package hold the builder and work through
 * its public fields, reading and writing tabIndex and calling showList(), filterLogs() and
 * hideKeyboard(). The static inputText is shared by every instance.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import cymezo.util.AppContext;
import cymezo.core.DeviceUtil;
import rentebex.baseframe.cymezo.R;

/**
 * Builds the SDK's dialog. Call inflateDefault() or inflate() before any setter or show(), since
 * every view field is null until then.
 */
public class AlertDialogBuilder {

    /**
     * Used to inflate the layout and to build the Dialog, the list adapters and the button text
     * colors.
     */
    public Context context;
    public Dialog dialog;
    public TextView titleView;
    public TextView messageView;
    public EditText messageInput;
    public Button negativeButton;
    public Button positiveButton;
    public ListView listView;
    public ListView logListView;
    public LinearLayout bgLayout;
    public Display display;
    /**
     * The has* flags are set by the setters and cleared by reset(); show() reads them to pick the
     * visible views and the button backgrounds.
     */
    public boolean hasTitle = false;
    public boolean hasMessage = false;
    public boolean hasInput = false;
    public boolean hasPositive = false;
    public boolean hasNegative = false;
    public LinearLayout logList;
    public LinearLayout searchLayout;
    public View contentView;
    public Button verboseButton;
    public Button warnButton;
    public Button errorButton;
    public Button searchButton;
    public Button deleteButton;
    public EditText searchInput;
    public ImageView divider;
    /**
     * Selected log tab: 0 verbose, 1 warn, 2 error. The tab listeners write it and
     * SearchClickListener reads it to choose which Logger list to filter.
     */
    public int tabIndex;

    /**
     * The display is taken here for the 85% width of the layout outside the log viewer.
     */
    public AlertDialogBuilder(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    public AlertDialogBuilder inflateDefault() {
        return inflate(R.layout.rentebex_alertdialog);
    }

    /**
     * 加载对话框布局
     */
    public AlertDialogBuilder inflate(int layout) {
        // Size comes from AppContext.context, not from the builder's context; with
        // DeviceUtil.logViewerOpen set the dialog covers these full pixels.
        WindowManager wm = (WindowManager) AppContext.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);
        // These full-display metrics are read only in the log-viewer branch below.
        int width = dm.widthPixels;
        int height = dm.heightPixels;


        // Starts on tab 0 to match the verbose button that the log-viewer branch draws as
        // selected.
        tabIndex = 0;

        // Inflated without a parent, so the root's XML layout parameters are not applied; bgLayout
        // gets explicit parameters at the end of this method.
        contentView = LayoutInflater.from(context).inflate(layout, null);
        bgLayout = (LinearLayout) contentView.findViewById(R.id.lLayout_bg);
        logList = (LinearLayout) contentView.findViewById(R.id.dialog_loglist);
        searchLayout = (LinearLayout) contentView.findViewById(R.id.dialog_searchlayout);

        verboseButton = (Button) contentView.findViewById(R.id.dialog_logverbose);
        warnButton = (Button) contentView.findViewById(R.id.dialog_logwarn);
        errorButton = (Button) contentView.findViewById(R.id.dialog_error);
        searchButton = (Button) contentView.findViewById(R.id.dialog_searchbtu);
        deleteButton = (Button) contentView.findViewById(R.id.dialog_deletelogs);
        searchInput = (EditText) contentView.findViewById(R.id.dialog_search);
        divider = (ImageView) contentView.findViewById(R.id.dialog_line);

        bgLayout.setEnabled(false); // 禁用背景的Layout
        titleView = (TextView) contentView.findViewById(R.id.txt_title);
        messageView = (TextView) contentView.findViewById(R.id.txt_msg);
        messageInput = (EditText) contentView.findViewById(R.id.edit_msg);
        // Clears the shared static value, so text read from an earlier dialog does not carry over.
        inputText = null;
        negativeButton = (Button) contentView.findViewById(R.id.btn_neg);
        positiveButton = (Button) contentView.findViewById(R.id.btn_pos);
        listView = (ListView) contentView.findViewById(R.id.listview);
        logListView = (ListView) contentView.findViewById(R.id.listview2);

        // Must follow the lookups, because reset() hides views only when bgLayout is non-null. It
        // hides title, message, input, both buttons and listView, so show() reveals just the parts
        // that were set.
        reset();

        // With DeviceUtil.logViewerOpen the dialog uses the translucent style and holds the log viewer.
        if (DeviceUtil.logViewerOpen) {
            dialog = new Dialog(context, R.style.cymezo_android_p_translucent);
        } else {
            dialog = new Dialog(context, R.style.AlertDialogStyle);
        }
        // Not cancelable, so the back key does not close it; closing is left to dismiss().
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        if (DeviceUtil.logViewerOpen) {
            logList.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            logListView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // The first tab gets the selected color and the other two plain white, the same scheme
            // the tab listeners apply when switching.
            verboseButton.setBackgroundColor(Color.parseColor("#7b7d7b"));
            warnButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
            errorButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
            verboseButton.setOnClickListener(new VerboseTabClickListener(this));
            warnButton.setOnClickListener(new WarnTabClickListener(this));
            errorButton.setOnClickListener(new ErrorTabClickListener(this));
            searchButton.setOnClickListener(new SearchClickListener(this));
            deleteButton.setOnClickListener(new ClearLogsClickListener(this));
            bgLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        } else {
            // Without DeviceUtil.logViewerOpen the width is 85% of the display, e.g. 1080 px gives
            // 918 px, and the height wraps content.
            bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        return this;
    }


    public static String inputText;


    /**
     * Requires inflate() first, since dialog and the view fields are null until then.
     */
    public void show() {

        // 如果没设置内容和标题
        if (!hasTitle && !hasMessage) {
            // With neither title nor message set, the title view is still shown, with empty text.
            titleView.setText("");
            titleView.setVisibility(View.VISIBLE);
        }

        // 设置标题，对话框
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }

        // 设置内容，对话框
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // 设置输入框
        if (hasInput) {
            messageInput.setVisibility(View.VISIBLE);
        }

		/*
         * 如果没设置确定按钮和取消按钮，显示一个默认的确定按钮
		 */
        if (!hasPositive && !hasNegative) {
            // This default button has empty text and a NoOpClickListener, so clicking it leaves
            // the dialog open.
            positiveButton.setText("");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.rentebex_alert_dialog_selector);
            positiveButton.setOnClickListener(new NoOpClickListener(this));

        }

        // Backgrounds follow position: with both buttons the positive one takes the right selector
        // and the negative one the left, and a single button keeps its own side's selector.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.rentebex_alert_dialog_right_selector_green);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.rentebex_alert_dialog_left_selector);
        }

        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable
                    .rentebex_alert_dialog_right_selector_green);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.rentebex_alert_dialog_left_selector);
        }



        // Hides the navigation bar before showing; the listener below overwrites the flags with a
        // fixed value on every system UI visibility change.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // 保持沉浸式全屏
                dialog.getWindow().getDecorView().setSystemUiVisibility(0x00001706);
            }
        });
        dialog.show();

    }

    /**
     * 收起键盘
     */
    public void hideKeyboard(View view) {
        // Casts AppContext.context to Activity, so that context must be an Activity here.
        InputMethodManager imm = (InputMethodManager) ((Activity) AppContext.context).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 请求过滤日志内容
     */
    public void filterLogs(ArrayList<String> logs) {
        // Matching is a case-sensitive substring test. For example, keyword "net" keeps "network
        // up" but not "Net down"; an empty keyword would match every entry, because indexOf("") is
        // 0.
        final ArrayList<String> resultLogs = new ArrayList<String>();
        String keyword = searchInput.getText().toString();
        for (int i = 0; i < logs.size(); i++) {
            String log = logs.get(i);
            if (log.indexOf(keyword) != -1) {
                resultLogs.add(log);
            }
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread during a click; results appear 500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The placeholder keeps the list non-empty. showList() returns early on an empty
                // list, which would leave the previous results on screen.
                if (resultLogs.isEmpty()) {
                    resultLogs.add("没有符合条件的日志！");
                }
                showList(resultLogs);
            }
        }, 500);
    }

    /**
     * 设置标题
     */
    public AlertDialogBuilder setTitle(String title) {
        hasTitle = true;

        // TextUtils.isEmpty covers both null and "", and both fall back to the default title text.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }

        return this;
    }


    /**
     * 设置取消按钮
     */
    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;

        if ("".equals(text)) {
            negativeButton.setText("");
        } else {
            negativeButton.setText(text);
        }

        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        // The wrapper only forwards to a non-null listener and never dismisses, so the caller's
        // listener must call dismiss() to close the dialog.
        negativeButton.setOnClickListener(new NegativeClickListener(this, listener));

        return this;
    }

    /**
     * 设置确定按钮
     */
    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;

        if ("".equals(text)) {
            positiveButton.setText("");
        } else {
            positiveButton.setText(text);
        }

        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Same forwarding as the negative button: the dialog stays open unless the listener
        // dismisses it.
        positiveButton.setOnClickListener(new PositiveClickListener(this, listener));

        return this;
    }

    /**
     * 显示列表内容
     */
    public AlertDialogBuilder showList(ArrayList<String> logs) {
        // Null or empty input returns without touching the views, so the list shown before stays.
        if (logs == null || logs.size() == 0) {
            return this;
        }
        // Logs go to logListView with DeviceUtil.logViewerOpen and to listView without it, matching
        // the layout chosen in inflate().
        if (DeviceUtil.logViewerOpen) {
            logListView.setVisibility(View.VISIBLE);
            logListView.setAdapter(new ArrayAdapter<String>(context, R.layout.rentebex_dialog_listitem,
                    logs));
        } else {
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new ArrayAdapter<String>(context, R.layout.rentebex_dialog_listitem,
                    logs));
        }
        return this;
    }


    public void dismiss() {
        // Does nothing before inflate() has created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 获取用户在dialog输入框的输入
     */
    public String getInputText() {
        // Also stores the text in the static inputText, where other code can read the last value
        // without the builder.
        inputText = messageInput.getText().toString();

        return inputText;
    }

    /**
     * 重置dialog的初始化状态
     */
    public AlertDialogBuilder reset() {
        // The view fields exist only after inflate(), so before that only the flags are cleared.
        // The log viewer's views and logListView are never hidden here.
        if (bgLayout != null) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            messageInput.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

        }

        hasTitle = false;
        hasMessage = false;
        hasInput = false;
        hasPositive = false;
        hasNegative = false;

        return this;
    }

}
