/*
 * Shows a brand's series in a staggered grid topped by an inflated header that carries a logo, a
 * banner, a title, a subtitle and an icon, all inside a swipe-to-close layout. onCreate checks the
 * id extra, submits the loader to the app executor, builds the header and attaches it to the grid.
 * The loader and the adapter are built with this activity and share its brand and series fields.
 * bindApplication and refreshHeader each post one runnable wrapping this activity to the handler.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.SildingFinishLayout;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_BrandSeries extends BaseActivity {
    
    ImageView logoView;
    ImageView bannerView;
    TextView titleView;
    TextView subtitleView;
    StaggeredGridView gridView;
    IconTextView genderIcon;
    private View headerView = null;
    
    int brandId;
    JSONObject brandJson;
    JSONArray seriesArray;
    String title = "";
    String promoLink = "";
    
    Runnable loader = new BrandSeriesLoader(this);
    BaseAdapter adapter = new BrandSeriesAdapter(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_brand_detail_swipe);
        initBase();
        
        /** get intent param **/
        brandId = getIntent().getIntExtra("id", -1);        
        // Ids of zero or below, including the -1 default for a missing extra, show a toast and
        // call finish.
        if (brandId <= 0) {
            CommonUtils.showToast(context, "无效参数");
            finish();
        }
        app.executor.submit(loader);
        
        // Inflated with no parent, so its views are looked up through headerView rather than the
        // activity, which cannot find them until the header is attached.
        headerView = LayoutInflater.from(this).inflate(R.layout.brand_series_header, null);
        logoView = (ImageView) headerView.findViewById(R.id.brand_list_item_logo);
        bannerView = (ImageView) headerView.findViewById(R.id.brand_series_detail_banner);
        titleView = (TextView) headerView.findViewById(R.id.brand_series_header_title);
        subtitleView = (TextView) headerView.findViewById(R.id.brand_series_detail_title);
        genderIcon = (IconTextView) headerView.findViewById(R.id.brand_series_header_icon_back);
        
        gridView = (StaggeredGridView) findViewById(R.id.brand_detail_list);
        gridView.addHeaderView(headerView);
        
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sildingFinishLayout);  
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {  
            @Override  
            public void onSildingFinish() {  
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }  
        });
        // The grid is the touch view for the swipe-to-close layout, and a finishing swipe plays
        // the slide-left-in, slide-right-out animations.
        mSildingFinishLayout.setTouchView(gridView);
    }
        
    final void bindApplication() {
        handler.post(new BrandSeriesBinder(this));
    }

    final void refreshHeader() {                 
        handler.post(new BrandSeriesAdapterUpdater(this));
    }
}
