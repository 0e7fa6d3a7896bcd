/*
 * Lists fashion events in a staggered grid. It first shows a copy cached in preferences, then
 * submits loadTask to the app executor when the network is up. The cached entries are copied into
 * eventList, and bindApplication posts an updater to the inherited handler to show them. The
 * loaders, adapter and listeners are each built with this activity and can reach its
 * package-private eventList and paging flags (page, hasMore, isLoading, isRefreshing).
 */
package koc.closet.phone;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.etsy.android.grid.StaggeredGridView;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.SildingFinishLayout;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Fashion extends BaseActivity {

	View emptyView;
	
	int brandId;
	
	StaggeredGridView gridView;
	
	Handler uiHandler = new Handler();
	
	JSONArray eventList;
	
	int page = 1;
	boolean isLoading = false, isRefreshing = false, hasMore = false;
	boolean hasCache = false;
	
	Runnable loadTask = new UserInfoLoader(this);
	
	Runnable refreshTask = new FashionLoader(this);
	
	BaseAdapter adapter = new FashionAdapter(this);
	
	final void bindApplication(){
		handler.post(new FashionUpdater(this));
	}
	
	AbsListView.OnScrollListener scrollListener = new FashionScrollListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a_fashion);
		
		initBase();
		
		eventList = new JSONArray();
		
		emptyView = findViewById(R.id.fashion_empty);
		
		brandId = this.getIntent().getIntExtra("brand_id",-1);
				
		gridView = (StaggeredGridView)findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new FashionItemClickListener(this));
		
		eventList = new JSONArray();
		try {
			// If the stored list fails to parse, the catch below runs, leaving hasCache false and
			// eventList empty.
			JSONArray list = new JSONArray(prefs.getString("Event_List", ""));
			if(list != null){
				hasCache = true;
				for (int i = 0; i < list.length(); i++) {
					try {
						// Each element is re-parsed from its own text, and one that fails is
						// skipped. So 3 stored items with one invalid give 2 entries.
						eventList.put(new JSONObject(list.get(i).toString()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				bindApplication();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Without a network only the cached entries are shown.
		if(CommonUtils.isNetworkAvailable(context)){
			app.executor.submit(loadTask);
		}
		
		//设置滑动关闭效果
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
		mSildingFinishLayout.setOnSildingFinishListener(new FashionFinishListener(this));
		mSildingFinishLayout.setTouchView(gridView);
	}
	
}
