/*
 * Shows one event. onCreate reads the event id from the intent and submits loadTask to the app
 * executor. It then builds a header with cover, avatar, title, date, place and love-count widgets
 * and puts it above a staggered grid. The helper runnables, the clothes adapter and the finish
 * listener are each built with this activity, so they can reach the package-private fields below
 * as shared state. bindApplication and refreshClothesList do no work themselves; each posts a new
 * binder or list updater to the inherited handler.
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

public class Activity_Event extends BaseActivity {
	
	/*-------------------------界面控件-----------------------------*/
	ImageView avatarImage, coverImage;
	TextView titleView, dateView, placeView, loveCountView;
	IconTextView loveIcon;
	private View headerView = null;
	
	Handler uiHandler = new Handler();
	
	/*-------------------------网络数据-----------------------------*/
	int eventId;
	JSONArray clothes;
	JSONObject event;
	String loveList;
	/**
	 * Package-private so the loader, updater and adapter objects, which all hold this activity,
	 * can read and set them.
	 */
	boolean isLoading = false, isRefreshing = false;
	
	StaggeredGridView gridView;
	
	Runnable loadTask = new EventLoader(this);
	
	BaseAdapter adapter = new ClothesAdapter(this);
	
	final void bindApplication(){
		handler.post(new EventBinder(this));
	}
	
	Runnable updateTask = new LoveRequestTask(this);
	
	final void refreshClothesList(){
		handler.post(new EventClothesListUpdater(this));
	}
	
	Runnable refreshTask = new EventLoveUpdater(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a_event);
		
		initBase();
		
		//获取第一页内容
		eventId = getIntent().getIntExtra("id",-1);
		// A missing extra yields the default -1, so it is rejected here along with zero and
		// negative ids.
		if(eventId <= 0){
			CommonUtils.showToast(context, "参数无效");
			finish();
		}
		app.executor.submit(loadTask);
		
		//设置headerView
		headerView = LayoutInflater.from(this).inflate(R.layout.fragment_showcase_header, null);
		coverImage = (ImageView)headerView.findViewById(R.id.image);
		avatarImage = (ImageView)headerView.findViewById(R.id.imageAvatar);
		titleView = (TextView)headerView.findViewById(R.id.textTitle);
		dateView = (TextView)headerView.findViewById(R.id.textDate);
		placeView = (TextView)headerView.findViewById(R.id.textPlace);
		loveIcon = (IconTextView)headerView.findViewById(R.id.buttonLove);		
		loveCountView = (TextView)headerView.findViewById(R.id.textLoveCount);
				
		loveList = prefs.getString("event_love_list", "");
		
		gridView = (StaggeredGridView)findViewById(R.id.gridView);
		// The header is added once, here, so it sits above the clothes entries as the grid's first
		// item.
		gridView.addHeaderView(headerView);
		
		//设置滑动关闭效果
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
		mSildingFinishLayout.setOnSildingFinishListener(new EventFinishListener(this));
		mSildingFinishLayout.setTouchView(gridView);
	}
	
}
