/*
 * Shows a paged list of items for a brand, year and series in a staggered grid inside a
 * swipe-to-close layout. The paging state and the accumulated itemArray live on the activity. The
 * loader, adapter, scroll listener and click listener can reach them through the activity
 * reference each one is given. The page counter starts at 1, and the loading, hasMore and
 * refreshing flags all start false. bindApplication posts an updater carrying one page of results
 * to the handler.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.etsy.android.grid.StaggeredGridView;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.SildingFinishLayout;

import org.json.JSONArray;

public class Activity_BrandSeriesList extends BaseActivity {
    
    StaggeredGridView gridView;
    
    int page = 1;
    boolean loading = false;
    boolean hasMore = false;
    boolean refreshing = false;
    JSONArray itemArray;
    
    int brandId = -1;
    int year = -1;
    int seriesId = -1;
        
    Runnable loader = new BrandSeriesListLoader(this);
    BaseAdapter adapter = new BrandSeriesListAdapter(this);
    AbsListView.OnScrollListener scrollListener = new BrandSeriesScrollListener(this);
        
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_brand_series_list_swipe);
        initBase();
        
        // Each id falls back to -1 when its extra is missing, and none is checked here.
        brandId = getIntent().getIntExtra("brand_id", -1);
        year = getIntent().getIntExtra("year", -1);
        seriesId = getIntent().getIntExtra("series_id", -1);

        gridView = (StaggeredGridView) findViewById(R.id.brand_series_list_list);
        gridView.setOnItemClickListener(new BrandSeriesListItemClickListener(this));
        // Created empty before the loader is submitted, so itemArray is non-null from the moment
        // the loader starts.
        itemArray = new JSONArray();
        app.executor.submit(loader);
        
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sildingFinishLayout);  
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {  
            @Override  
            public void onSildingFinish() {  
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }  
        });
        mSildingFinishLayout.setTouchView(gridView);
    }
    
    /**
     * The JSONArray parameter named page hides the int page field within this method.
     */
    final void bindApplication(JSONArray page) {
        handler.post(new BrandSeriesListUpdater(this, page));
    }

}
