package rentebex.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.dialog.BaseActivity;
import app.tools.TouchInterceptor;
import cymezo.listener.OrderCallback;
import cymezo.listener.PendingPayListener;
import cymezo.util.AppContext;
import cymezo.main.CymeZo;

import rentebex.baseframe.cymezo.R;

/**
 * 输入框。
 */
public class EditActivity extends BaseActivity {

    public String defaultText;
    public EditText editView;
    public RelativeLayout activityView;
    public RelativeLayout backgroundView;
    public int maxLength;

    public OrderCallback closeListener;
    public PendingPayListener resultHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppContext.isLandscape()) {
            setContentView(R.layout.rentebex_editview2);
        } else {
            setContentView(R.layout.rentebex_editview);
        }

        // The initial values null and 7 are overwritten at once by the pending values from
        // CymeZo.
        defaultText = null;
        maxLength = 7;

        defaultText = CymeZo.pendingOrderId;
        maxLength = CymeZo.pendingOrderType;
        // A pending length of 0 means no limit was given, so 120 is used instead.
        if (maxLength == 0) {
            maxLength = 120;
        }

        closeListener = CymeZo.pendingOrderListener;
        resultHandler = CymeZo.pendingPayListener;

        editView = (EditText) findViewById(R.id.rentebex_editview);
        activityView = (RelativeLayout) findViewById(R.id.rentebex_editactivityview);
        backgroundView = (RelativeLayout) findViewById(R.id.rentebex_editbgview);

        // Built from the pending id; empty when nothing was set before launch.
        SpannableString ss = new SpannableString(defaultText == null ? "" : defaultText);
        editView.setText(ss);
        editView.requestFocus();

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // If any character in an insertion is not a letter, digit, '_' or '-', the whole insertion
        // is dropped, not only that character. For example, pasting "ab c" inserts nothing.
        // Returning null keeps the input as typed.
        editView.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))
                            && !Character.toString(source.charAt(i)).equals(
                            "_") && !Character.toString(source.charAt(i)).equals(
                            "-")) {
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(maxLength)});

        editView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }

        });

        // A tap anywhere on the activity view submits the text and closes the screen.
        activityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitText();
            }


        });


        if (AppContext.isLandscape()) {
            editView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        TouchInterceptor touchInterceptor = new TouchInterceptor(backgroundView);
        TouchInterceptor.TouchListener listener = new TouchInterceptor.TouchListener(){

        };
        touchInterceptor.listeners.add(listener);

    }

    /**
     * Both pending listeners are copied from CymeZo in onCreate. The text goes to resultHandler
     * before onClose runs.
     */
    public void submitText() {
        resultHandler
                .getText(editView.getText().toString());

        closeListener.onClose();

        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit uses the close animation, because finish() is overridden here.
        overridePendingTransition(0, R.anim.activityclose_anim);
    }

}
