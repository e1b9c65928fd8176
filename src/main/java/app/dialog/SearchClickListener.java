/*
 * Runs a keyword search in the log viewer. After hiding the keyboard it rejects blank input with a
 * toast; otherwise it picks the Logger list for the builder's current tabIndex and hands it to
 * filterLogs(), which shows the matches after a delay.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;

import cymezo.util.AppContext;
import cymezo.util.Logger;

public class SearchClickListener implements View.OnClickListener {

    public final AlertDialogBuilder builder;

    public SearchClickListener(AlertDialogBuilder dialogBuilder) {
       builder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        builder.hideKeyboard(builder.searchInput);
        // Input made only of spaces is rejected too, but filterLogs() searches with the untrimmed
        // text.
        if (builder.searchInput.getText().toString().trim().equals("")) {
            AppContext.showToast("请输入需要筛选的关键字");
        } else {
            ArrayList<String> logs = null;
            // tabIndex 0, 1 and 2 map to Logger.verboseLogs, Logger.warnLogs and Logger.errorLogs;
            // any other value does nothing.
            switch (builder.tabIndex) {
                case 0:
                    logs = Logger.verboseLogs;
                    break;
                case 1:
                    logs = Logger.warnLogs;
                    break;
                case 2:
                    logs = Logger.errorLogs;
                    break;
                default:
                    return;
            }
            builder.filterLogs(logs);
        }
    }
}
