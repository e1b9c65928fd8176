/*
 * Selects the warning tab of the log viewer. It writes tabIndex 1 for SearchClickListener and
 * highlights the warn button while clearing verbose and error.
 */
package app.dialog;

import android.graphics.Color;
import android.view.View;

import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * Switches to the warning tab (index 1) and shows Logger.warnLogs.
 */
public class WarnTabClickListener implements View.OnClickListener {

    public final AlertDialogBuilder builder;

    public WarnTabClickListener(AlertDialogBuilder dialogBuilder) {
      builder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        builder.hideKeyboard(builder.searchInput);
        // A later search through SearchClickListener will filter Logger.warnLogs.
        builder.tabIndex = 1;
        builder.verboseButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
        builder.warnButton.setBackgroundColor(Color.parseColor("#7b7d7b"));
        builder.errorButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // With no warning entries only a toast appears, and the earlier list stays visible.
        if (!Logger.warnLogs.isEmpty()) {
            builder.showList(Logger.warnLogs);
        } else {
            AppContext.showToast("暂无warring-log内容！");
        }
    }
}
