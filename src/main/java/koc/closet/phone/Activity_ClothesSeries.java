/*
 * Shows a series of clothes in a paging view. The series arrives as a JSON array string in the
 * "clothes" extra, and the "title" extra fills the header. onCreate closes with a toast on an
 * empty string, text that does not parse or an empty array. Otherwise it gives itemList one null
 * slot per array entry, attaches the pager and its page listener, submits a fetch for the start
 * page to app.executor and moves to that page. bindApplication only posts ClothesDetailBinder to
 * handler5, which is created with the activity and so queues work on the main thread.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.CustomViewpager;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 显示系列图片
 * 
 */
public class Activity_ClothesSeries extends BaseActivity {
	JSONArray clothesArray;
	List itemList;
	private ClothesPagerAdapter pagerAdapter;
	CustomViewpager pager;
	Handler handler5 = new Handler();
	View currentView = null;
	String loveList;
	String promoLink = "";
	int loadedCount = 0;
	boolean isLoading = false;
	BaseAdapter promoAdapter = new SeriesPromoAdapter(this);
	BaseAdapter clashAdapter = new SeriesClashAdapter(this);
	Runnable loveTask = new SeriesLoveTask(this);
	Runnable loveUpdater = new ClothesLoveUpdater(this);
	private int startPosition;

	final void bindApplication() {
		handler5.post(new ClothesDetailBinder(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clothes_view_pager);

		initBase();

		header.titleText.setText(getIntent().getStringExtra("title") == null ? "" : getIntent()
				.getStringExtra("title"));

		String jsonStr = getIntent().getStringExtra("clothes");

		if (TextUtils.isEmpty(jsonStr)) {
			CommonUtils.showToast(context, "参数无效");
			finish();
			return;
		}

		try {
			clothesArray = new JSONArray(jsonStr);
			if (clothesArray.length() == 0) {
				CommonUtils.showToast(context, "无效数据");
				finish();
				return;
			}
		} catch (JSONException e1) {
			CommonUtils.showToast(context, "参数错误");
			finish();
			return;
		}
		startPosition = getIntent().getIntExtra("position", -1);
		// The position extra is clamped into range: 7 with 5 entries becomes 4, and -1 or a
		// missing extra becomes 0.
		if (startPosition < 0)
			startPosition = 0;
		else if (startPosition >= clothesArray.length())
			startPosition = clothesArray.length() - 1;

		// Filled with nulls so itemList has one slot per JSON entry from the start.
		itemList = new ArrayList(clothesArray.length());
		for (int i = 0; i < clothesArray.length(); i++) {
			itemList.add(null);
		}

		pager = (CustomViewpager) findViewById(R.id.clothesViewPager);
		pagerAdapter = new ClothesPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ClothesPageChangeListener(this));

		// The fetch for the start page is submitted before the pager is moved to it.
		app.executor.submit(new ClothesFetchTask(this, startPosition));

		pager.setCurrentItem(startPosition);
	}

}
