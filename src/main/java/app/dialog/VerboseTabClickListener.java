/*
 * Selects the first log tab, the same state inflate() sets up. It writes tabIndex 0 for
 * SearchClickListener and highlights the verbose button while clearing warn and error.
 */
package app.dialog;

import android.graphics.Color;
import android.view.View;

import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * Switches to the verbose tab (index 0) and shows Logger.verboseLogs.
 */
public class VerboseTabClickListener implements View.OnClickListener {

    public final AlertDialogBuilder builder;

    public VerboseTabClickListener(AlertDialogBuilder dialogBuilder) {
               builder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        builder.hideKeyboard(builder.searchInput);
        // A later search through SearchClickListener will filter Logger.verboseLogs.
        builder.tabIndex = 0;
        builder.verboseButton.setBackgroundColor(Color.parseColor("#7b7d7b"));
        builder.warnButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
        builder.errorButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // With no entries only a toast appears, and whatever list was shown before stays visible.
        if (!Logger.verboseLogs.isEmpty()) {
            builder.showList(Logger.verboseLogs);
        } else {
            AppContext.showToast("暂无log内容！");
        }

    }
}
