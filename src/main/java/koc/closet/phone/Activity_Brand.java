/*
 * Shows one brand's page: a header with logo, banner and title, three sections that each hold a
 * grid, and a layout that closes the screen on a swipe. onCreate checks the id extra, submits the
 * loader to the app executor and then looks up the views. The loader and the three adapters are
 * built with this activity and share its brand fields. Each of the four refresh methods only posts
 * a new runnable wrapping this activity to the handler, so the view work runs on the handler's
 * thread whichever thread calls them.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.SildingFinishLayout;
import koc.common.module.Module_GridView;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Brand extends BaseActivity {
    
    RelativeLayout headerLayout;
    ImageView logoView;
    ImageView bannerView;
    TextView titleView;
    
    LinearLayout sectionOneLayout, sectionTwoLayout, sectionThreeLayout;
    IconTextView sectionOneIcon, gridButton, secondGridButton;
    Module_GridView sectionOneGrid, gridView, secondGridView;
    
    /**
     * Read from the "id" extra, which falls back to -1 when absent.
     */
    int brandId;
    JSONObject brandJson;
    JSONArray brandItems, eventList, seriesArray;
    String linkUrl = "";   
    
    /**
     * Built while the activity object is constructed, before onCreate runs, and each holds a
     * reference to this activity.
     */
    Runnable loader = new BrandLoader(this);
    BaseAdapter brandAdapter = new BrandAdapter(this);
    BaseAdapter gridAdapter = new BrandEventAdapter(this);
    BaseAdapter secondGridAdapter = new BrandSeriesGridAdapter(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_brand_swipe);
        initBase();
        
        /** get intent param **/
        brandId = getIntent().getIntExtra("id", -1);        
        // Zero, negative ids and the -1 default all show a toast and call finish.
        if (brandId <= 0) {
            CommonUtils.showToast(context, "无效品牌");
            finish();
        }
        // Submitted before the views below are looked up, so the loader runs on the executor
        // alongside the rest of onCreate.
        app.executor.submit(loader);
        
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        logoView = (ImageView) findViewById(R.id.brand_list_item_logo);
        bannerView = (ImageView) findViewById(R.id.brand_series_detail_banner);
        titleView = (TextView) findViewById(R.id.brand_series_detail_title);
        
        sectionOneLayout = (LinearLayout) findViewById(R.id.section_one_layout);
        sectionOneGrid = (Module_GridView) findViewById(R.id.section_one_grid);
        
        sectionTwoLayout = (LinearLayout) findViewById(R.id.section_two_layout);
        gridView = (Module_GridView) findViewById(R.id.section_two_grid);
        
        sectionThreeLayout = (LinearLayout) findViewById(R.id.section_three_layout);
        secondGridView = (Module_GridView) findViewById(R.id.section_three_grid);
        
        sectionOneIcon = (IconTextView) findViewById(R.id.ib_homepage);
        gridButton = (IconTextView) findViewById(R.id.ib_match);
        secondGridButton = (IconTextView) findViewById(R.id.ib_collocation);
        
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sildingFinishLayout);  
        // A finishing swipe plays the slide-left-in, slide-right-out pair instead of the default
        // transition, and the third section's grid is handed over as the touch view.
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {  
            @Override  
            public void onSildingFinish() {  
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }  
        });
        mSildingFinishLayout.setTouchView(secondGridView);
    }
    
    final void bindApplication() {
        handler.post(new BrandInfoUpdater(this));
    }

    final void refreshSeries() {
        handler.post(new BrandUpdater(this));
    }
    
    final void refreshList() {
        handler.post(new BrandGridBinder(this));
    }   
    
    final void refreshBrand(){
        handler.post(new SecondBrandGridBinder(this));
    }
}
