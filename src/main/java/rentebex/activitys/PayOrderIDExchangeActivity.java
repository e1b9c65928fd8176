package rentebex.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.dialog.BaseActivity;
import app.dialog.OrderAdapter;
import cymezo.store.DataStore;
import cymezo.order.PayOrderData;
import cymezo.util.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rentebex.baseframe.cymezo.R;

public class PayOrderIDExchangeActivity  extends BaseActivity {


    /**
     * The context is cast to Activity, so AppContext.context must be an Activity when this is
     * called.
     */
    public static void openExchange(){
        Intent intent = new Intent(AppContext.context,PayOrderIDExchangeActivity.class);

        ((Activity) AppContext.context).startActivity(intent);
    }


    public ListView orderListView;
    public LinearLayout listLayout;
    public ImageView tipsView;
    public Button closeButton;
    public OrderAdapter orderAdapter;

    /**
     * The adapter gets six keys with six view ids, but each row map holds only an "orderdata"
     * entry, so OrderAdapter has to fill the fields from that object.
     */
    public OrderAdapter createAdapter(ArrayList<Map<String,Object>> datas){
        return new OrderAdapter(this,datas,R.layout.rentebex_payorderexchange_listview_item,
                new String[]{"goodsmsg","msgmsg","mountmsg","timemsg","orderidmsg","btu"},
                new int[] {R.id.payorder_listview_goodsmsg
                        ,R.id.payorder_listview_msgmsg,
                        R.id.payorder_listview_mountmsg,
                        R.id.payorder_listview_timetmsg,
                        R.id.payorder_listview_orderidmsg,
                        R.id.payorder_listview_button});

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rentebex_payorderexchange_view);

        listLayout = (LinearLayout) findViewById(R.id.payorder_listviewlayout);
        // Both views start hidden, and one of them is shown once the orders have been counted.
        listLayout.setVisibility(LinearLayout.GONE);

        tipsView = (ImageView) findViewById(R.id.payorder_viewtips);
        tipsView.setVisibility(LinearLayout.GONE);

        orderListView = (ListView) findViewById(R.id.payorder_listview);
        orderListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

       ArrayList<Map<String,Object>> datas = new ArrayList<Map<String, Object>>();

       ArrayList<PayOrderData> orderDatas = new ArrayList<PayOrderData>();

        int size = DataStore.payOrders.size();
        // Walks the stored orders from last to first, so the list shows the newest orders first.
        while(--size>=0){
            PayOrderData data = DataStore.payOrders.get(size);
            // Only orders with status 0 are listed.
            if(data.status == 0){
                orderDatas.add(data);
            }
        }

        // With no matching orders, the tip image is shown instead of the list, and the adapter is
        // given an empty list.
        if(orderDatas.size()==0){
            listLayout.setVisibility(LinearLayout.GONE);
            tipsView.setVisibility(LinearLayout.VISIBLE);
        }else{
            listLayout.setVisibility(LinearLayout.VISIBLE);
            tipsView.setVisibility(LinearLayout.GONE);
            for(int i = 0;i < orderDatas.size();i++){
                Map<String,Object> datamap = new HashMap<String, Object>();
                datamap.put("orderdata",orderDatas.get(i));
                datas.add(datamap);
            }
        }


        orderAdapter = createAdapter(datas);
        orderListView.setAdapter(orderAdapter);


        closeButton = (Button) findViewById(R.id.payorder_view_closebtu);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
