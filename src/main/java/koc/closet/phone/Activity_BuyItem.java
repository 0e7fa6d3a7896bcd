/*
 * Shows the buy list for a single item whose id comes from a JSON string in the "json" extra.
 * onCreate stops early with a toast and finish when the id is not positive or no network is
 * available. Otherwise it builds the adapter and list, shows the footer and submits a load task
 * built around this activity to the app executor.
 */
package koc.closet.phone;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import koc.closet.utils.BaseActivity;
import koc.common.utils.CommonUtils;
import koc.common.utils.StringUtils;

import org.json.JSONObject;

public class Activity_BuyItem extends BaseActivity {

    Module_PLA listView;
    List items = new ArrayList<>();

    View footerView;
    BuyItemAdapter adapter;
    Handler handler3 = new Handler();
    Runnable refresher = new BuyItemRefresher(this);
    int itemId = 0;

    private SharedPreferences prefs3 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        initBase();
        header.setTitle("购时尚");

        JSONObject json = StringUtils.parseJsonObject(getIntent().getExtras().getString("json"));
        // Any exception while reading id, such as a missing or non-numeric value, leaves itemId at
        // 0, which the check below rejects.
        try {
            itemId = json.getInt("id");
        } catch (Exception e) {
        }
        if (itemId <= 0) {
            CommonUtils.showToast(context, "参数错误");
            finish();
            return;
        }

        if (!CommonUtils.isNetworkAvailable(context)) {
            CommonUtils.showToast(context, "无法访问到网络，请稍后再试");
            finish();
            return;
        }
        adapter = new BuyItemAdapter(this);
        listView = (Module_PLA) findViewById(R.id.buy_list);
        listView.setSelector(R.drawable.list_selector);
        listView.setOnItemClickListener(new BuyItemItemClickListener(this));
        footerView = findViewById(R.id.buy_list_footer);

        prefs3 = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        // The footer is made visible before the task is submitted.
        footerView.setVisibility(View.VISIBLE);
        app.executor.submit(new LoadBuyItemTask(this));
    }

}
