/*
 * Builds each order row by letting SimpleAdapter bind its from/to columns, then overwriting six
 * views, found through the ids in to. They are filled from the row's order in this order: name, a
 * fixed "item not delivered" text, price, time, order id and a copy button. to must hold at least
 * six ids in that order.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cymezo.order.PayOrderData;
import cymezo.util.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The rows of the order list, each filled from its "orderdata" order; the row's button copies the
 * order id for the exchange.
 */
public class OrderAdapter extends SimpleAdapter {

    public final Context context;
    public final int[] to;

    public OrderAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context = context;
        this.to = to;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Each row map must hold a PayOrderData under "orderdata"; the views below are filled from
        // it, whatever the SimpleAdapter columns bound.
        final PayOrderData order = (PayOrderData) ((Map<?, ?>) getItem(position)).get("orderdata");
        ((TextView) row.findViewById(to[0])).setText(order.productName);
        ((TextView) row.findViewById(to[1])).setText("道具未发放");
        ((TextView) row.findViewById(to[2])).setText(String.valueOf(order.price));
        ((TextView) row.findViewById(to[3])).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.time)));
        ((TextView) row.findViewById(to[4])).setText(order.orderId);
        Button copy = (Button) row.findViewById(to[5]);
        // The listener is set again on every getView, so a recycled row always copies the id of
        // the order it now shows.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("orderId", order.orderId));
                AppContext.showToast("订单号已复制");
            }
        });
        return row;
    }
}
