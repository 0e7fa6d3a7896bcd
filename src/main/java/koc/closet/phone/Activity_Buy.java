/*
 * Shows a refreshable list of buy items, with an empty view, a footer, and click, scroll and
 * refresh listeners built around this activity. onCreate wires up the list and calls
 * loadData(true). loadData allows one load at a time through the loading flag. Without network it
 * shows a toast, posts the updater to handler2 and finishes. Otherwise it marks loading, prepares
 * the list for refresh and submits a load task to the app executor.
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

public class Activity_Buy extends BaseActivity {
    
    Module_PLA listView;
    List items = new ArrayList<>();
    boolean loading = false;
    View emptyView;
    View footerView;
    int page = -1;
    int total = -1;
    int pageSize = 1;
    BuyListAdapter adapter;
    Handler handler2 = new Handler();
    Runnable updater = new BuyUpdater(this);
    
    SharedPreferences prefs2 = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        initBase();
        // Falls back to a fixed title when no Title extra is given.
        header.setTitle(getIntent().hasExtra("Title") ? getIntent().getStringExtra("Title") : "购时尚");
        emptyView = findViewById(R.id.buy_empty);
        emptyView.setOnClickListener(new BuyClickListener(this));
        adapter = new BuyListAdapter(this);
        listView = (Module_PLA) findViewById(R.id.buy_list);
        listView.setSelector(R.drawable.list_selector);
        listView.setOnItemClickListener(new BuyItemClickListener(this));
        listView.setThisOnScrollListener(new BuyScrollListener(this));
        listView.setOnRefreshListener(new BuyCallbackListener(this));
        footerView = findViewById(R.id.buy_list_footer);

        prefs2 = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        loadData(true);
    }

    void loadData(boolean ignoreTime) {
        // The flag is set just before the task is submitted, so any call made while it is true
        // returns here without starting another load.
        if (loading) {
            return;
        }
        if (!CommonUtils.isNetworkAvailable(context)) {
            CommonUtils.showToast(context, "无法访问到网络，请稍后再试");
            handler2.post(updater);
            finish();
            return;
        }
        loading = true;
        listView.prepareForRefresh();
        app.executor.submit(new LoadBuyListTask(this, ignoreTime));
    }

}
