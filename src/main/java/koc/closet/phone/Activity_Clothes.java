/*
 * Shows the detail of one clothing class: a staggered grid topped by an inflated header, all
 * inside a swipe-to-close layout. The header holds an image, a progress bar, a love icon and
 * count, an inner grid, an empty layout, a footer and an item count. onCreate reads the class id
 * and the showEvent flag, submits the load task to the app executor and builds the header. The
 * load task, love task, love updater and two adapters are built with this activity and share its
 * fields. Each of the three refresh methods posts one runnable wrapping this activity to handler4.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.SildingFinishLayout;
import koc.common.module.Module_GridView;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Clothes extends BaseActivity {
    
    ImageView imageView;
    TextView loveCountText, countText;
    RelativeLayout footerLayout;
    Module_GridView listView;
    LinearLayout emptyLayout;
    StaggeredGridView gridView;
    private View headerView = null;
    private ProgressBar progressBar;
    IconTextView loveIcon;
    
    int classId;
    JSONObject brandJson;
    JSONArray itemArray;      
    
    /**
     * loveList holds the string stored under clothes_love_list, and is empty when nothing is
     * stored.
     */
    String loveList, promoUrl;
    boolean showEvent;
    /**
     * No-argument Handler, bound to the looper of the thread that creates the activity.
     */
    Handler handler4 = new Handler();
    
    Runnable loadTask =  new LoadClothesTask(this);
    BaseAdapter promoAdapter = new PromoClothesAdapter(this);
    BaseAdapter gridAdapter = new ClothesGridAdapter(this);
    Runnable loveTask = new LoveClothesTask(this);
    Runnable loveUpdater = new LoveUpdater(this);
        
    boolean loading = false;  
    boolean refreshing = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clothes_detail_swipe);
        initBase();
        
        classId = getIntent().getIntExtra("id", -1);        
        // Ids of zero or below, including the -1 default for a missing extra, show a toast and
        // call finish.
        if (classId <= 0) {
            CommonUtils.showToast(context, "参数无效");
            finish();
        }
        // Defaults to false when the extra is absent.
        showEvent = getIntent().getBooleanExtra("showEvent", false);
        app.executor.submit(loadTask);
        
        // Inflated without a parent, so every header view is found through headerView rather than
        // the activity.
        headerView = LayoutInflater.from(this).inflate(R.layout.clothes_header, null);
        imageView = (ImageView) headerView.findViewById(R.id.brand_list_item_logo);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progressLoading);
        loveIcon = (IconTextView) headerView.findViewById(R.id.clothes_detail_back);
        loveCountText = (TextView) headerView.findViewById(R.id.clothes_detail_title);
        listView = (Module_GridView) headerView.findViewById(R.id.clothes_module_gridview);
        emptyLayout = (LinearLayout) headerView.findViewById(R.id.clothe_empty_layout);      
        footerLayout = (RelativeLayout) headerView.findViewById(R.id.clothe_detail_list_footer);
        countText = (TextView) headerView.findViewById(R.id.clothe_detail_item_count);
        
        loveList = prefs.getString("clothes_love_list", "");
        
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
        // A finishing swipe on the grid plays the slide-left-in, slide-right-out animations.
        mSildingFinishLayout.setTouchView(gridView);
    }
    
    final void bindApplication() {
        handler4.post(new ClothesLoader(this));
    }
    
    final void refreshList(){
        handler4.post(new PromoClothesUpdater(this));
    }   
    
    final void refreshFooter(){
        handler4.post(new ClothesListUpdater(this));
    }
}
