/*
 * Watches the dialog's input field and, after each edit, shows a custom top-centred toast when the
 * text length equals the limit. The limit is passed as a string and parsed on every
 * afterTextChanged call, so a non-numeric value throws NumberFormatException there. The other two
 * callbacks do nothing.
 */
package app.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cymezo.util.AppContext;
import rentebex.baseframe.cymezo.R;

public class MaxLengthTextWatcher implements TextWatcher {

    public final String maxLength;
    public final AlertDialogBuilder builder;

    public MaxLengthTextWatcher(AlertDialogBuilder dialogBuilder ,String maxLength) {
        this.builder = dialogBuilder;
        this.maxLength = maxLength;
    }

    /**
     * 编辑框的内容发生改变之前的回调方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        /*
         * s:变化需要的前的字符串 start：该char在s中的位子 count：该char替换的旧字符数，如果是新增1，如果是覆盖就是被覆盖的字符数
		 * after：新字符的数量，一般为1
		 */
    }

    /**
     * 编辑框的内容正在发生改变时的回调方法 >>用户把光标放在一串文字中间修改也会凋用该方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
		/*
		 * s:变化后的字符串 start：该char在s中的位子 before：该char替换的旧字符数，如果是新增1，如果是覆盖就是被覆盖的字符数
		 * count：该char替换的新字符数，一般为1
		 */
    }

    /**
     * 编辑框的内容改变以后,用户没有继续输入时 的回调方法
     */
    @Override
    public void afterTextChanged(Editable s) {
		/*
		 * 达到最大长度时弹出提示
		 */
        int max = Integer.parseInt(maxLength);
        // Reads the builder's messageInput rather than s. Only exact equality triggers the toast:
        // with "10" it appears when the tenth character is typed and again after any edit that
        // leaves exactly ten characters.
        if (builder.messageInput.getText().length() == max) {
            String info = "当前只能输入" + max + "个字哦！";
            // Inflating through AppContext.context requires that context to be an Activity.
            LayoutInflater inflater = ((Activity) AppContext.context).getLayoutInflater();
            View layout = inflater.inflate(R.layout.rentebex_toast,
                    null);

            TextView text = (TextView) layout.findViewById(R.id.tvTextToast);
            text.setText(info);

            // The layout is inflated from the activity, but the toast itself is built on the
            // application context.
            Toast toast = new Toast(AppContext.context.getApplicationContext());

            // Top-centred, pushed 60 pixels down from the top edge.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 60);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);

            toast.show();
        }
    }

}
