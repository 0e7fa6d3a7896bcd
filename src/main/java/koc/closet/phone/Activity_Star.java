package koc.closet.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.SildingFinishLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One star: the header with the star's picture and description above the star's events, loaded
 * page by page. The star comes from the "id" extra, or from the starid of the "json" extra.
 */
public class Activity_Star extends BaseActivity {

	/*-------------------------界面控件-----------------------------*/
	ImageView avatar, cover;
	TextView nameText;
	ListView list;

	/*-------------------------网络数据-----------------------------*/
	int starId;
	int page = 1;
	// hasMore: a request runs; loading: the last page arrived; loaded: the list is moving
	boolean hasMore = false, loading = false, loaded = false;
	JSONObject json;
	JSONArray jsonItems = new JSONArray();

	BaseAdapter adapter = new StarEventAdapter(this);
	StarScrollListener scrollListener = new StarScrollListener(this);
	Runnable loadTask = new StarFetchTask(this);

	/**
	 * Posted, so the header is filled on the main thread even when called from the loader.
	 */
	final void bindApplication() {
		handler.post(new StarHeaderUpdater(this));
	}

	final void loadStarItems(JSONArray events) {
		handler.post(new StarListBinder(this, events));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_star);

		initBase();

		starId = getIntent().getIntExtra("id", -1);
		if (starId == -1) {
			try {
				json = new JSONObject(getIntent().getStringExtra("json"));
				starId = json.getInt("starid");
			} catch (Exception e) {
			}
		}

		//设置headerView
		View headerView = LayoutInflater.from(this).inflate(R.layout.star_header, null);
		avatar = (ImageView) headerView.findViewById(R.id.imgStarPicSmall);
		cover = (ImageView) headerView.findViewById(R.id.imgStarPicBig);
		nameText = (TextView) headerView.findViewById(R.id.tvStarDesc);

		list = (ListView) findViewById(R.id.lvStar);
		list.addHeaderView(headerView);

		//设置滑动关闭效果
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
		mSildingFinishLayout.setOnSildingFinishListener(new StarFinishCallback(this));
		mSildingFinishLayout.setTouchView(list);

		//获取第一页内容
		app.executor.submit(loadTask);
	}

}
