/*
 * Shows a grid of products for the CurID and type extras and fetches them on the screen's own
 * two-thread pool. bindApplication skips the fetch while one is running, when there is no network,
 * or when noMoreData is set. Otherwise it sets loadingInProgress and submits a ListFetchRunnable.
 * onCreate makes the first call after wiring the grid, its adapter and its listeners, and
 * onDestroy shuts the pool down.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.FinishClickListener;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;

/**
 * 商品列表
 * 
 */
public class Activity_CommodityList extends BaseActivity {
    JSONArray items;
    private GridView gridView;
    private ImageView backButton;
    /**
     * bindApplication does not submit another fetch while loadingInProgress is set, whatever the
     * pool size.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    int currentId;
    int minId;
    int listType;
    CommodityAdapter adapter;
    boolean loadingInProgress = false;
    Handler uiHandler = new Handler();
    List products = new ArrayList();
    boolean noMoreData = false;
    ProgressBar loadingBar;
    Runnable listUpdateRunnable = new ListUpdateRunnable(this);

    /**
     * The guards run in order. An active fetch returns at once. With no network, a toast shows and
     * the loading bar hides. With noMoreData set, nothing more loads.
     */
    final void bindApplication() {
        if (loadingInProgress) {
                return;
        }
        if (!CommonUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "无法访问到网络，请稍候再试", Toast.LENGTH_LONG)
                                .show();
                loadingBar.setVisibility(View.GONE);
                return;
        }

        if (noMoreData) {// 已经加载完了
                return;
        }
        // Set before submitting, so a call that arrives while the fetch runs returns at the first
        // guard; nothing in this method clears it.
        loadingInProgress = true;
        executor.submit(new ListFetchRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.commodity_list);
        initBase();

        currentId = getIntent().getIntExtra("CurID", -1);

        // A CurID or type of zero or less, including a missing extra, closes the screen.
        if (currentId <= 0) {
                finish();
        }

        listType = getIntent().getIntExtra("type", -1);

        if (listType <= 0) {
                finish();
        }

        minId = -1;
        loadingBar = (ProgressBar) findViewById(2131034219);
        // Visible from the start; the no-network branch of bindApplication hides it.
        loadingBar.setVisibility(View.VISIBLE);

        backButton = (ImageView) findViewById(2131034213);
        backButton.setOnClickListener(new FinishClickListener(this));

        gridView = (GridView) findViewById(R.id.gv_product);
        adapter = new CommodityAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CommodityItemClickListener(this));

        gridView.setOnScrollListener(new ScrollLoadListener(this));

        bindApplication();
    }

    @Override
    protected void onDestroy() {
        // A fetch still running finishes; the pool's threads then end with the screen.
        executor.shutdown();
        super.onDestroy();
    }

}
