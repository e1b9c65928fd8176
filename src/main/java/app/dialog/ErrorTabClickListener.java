/*
 * Selects the error tab of the log viewer that AlertDialogBuilder builds. It records the choice in
 * the builder's shared tabIndex and highlights the error button while clearing the other two.
 */
package app.dialog;

import android.graphics.Color;
import android.view.View;

import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * Switches to the error tab (index 2) and shows Logger.errorLogs.
 */
public class ErrorTabClickListener implements View.OnClickListener {

    public final AlertDialogBuilder builder;

    public ErrorTabClickListener(AlertDialogBuilder dialogBuilder) {
       builder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        builder.hideKeyboard(builder.searchInput);
        // A later search through SearchClickListener will now filter Logger.errorLogs.
        builder.tabIndex = 2;
        builder.verboseButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
        builder.warnButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
        builder.errorButton.setBackgroundColor(Color.parseColor("#7b7d7b"));
        // With no error entries only a toast appears, and the previously shown list stays on
        // screen.
        if (!Logger.errorLogs.isEmpty()) {
            builder.showList(Logger.errorLogs);
        } else {
            AppContext.showToast("暂无error-log内容！");
        }

    }
}
