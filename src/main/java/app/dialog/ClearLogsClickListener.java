/*
 * Handles the log viewer's delete button. It hides the keyboard, empties the three static Logger
 * lists and shows a one-line notice, since showList() ignores an empty list and would otherwise
 * leave the old entries visible.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;

import cymezo.util.Logger;

public class ClearLogsClickListener implements View.OnClickListener {

    public final AlertDialogBuilder builder;

    public ClearLogsClickListener(AlertDialogBuilder dialogBuilder) {
        builder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        builder.hideKeyboard(builder.searchInput);
        ArrayList<String> logs = new ArrayList<String>();
        logs.add("日志已经清空，请重新获取后进行查看");
        Logger.verboseLogs.clear();
        Logger.warnLogs.clear();
        Logger.errorLogs.clear();
        builder.showList(logs);
    }
}
