/*
 * Shows one outfit looked up by the GUID extra: a cover image sized to the screen width, its title
 * and publish date, and a grid of its parts loaded in the background. onCreate finds the views and
 * wires the share, cached-image and jump-to-parts clicks. It also adds scroll-change and layout
 * observers, and calls bindApplication last because that method writes to coverView, titleView and
 * dateView. bindApplication reads the outfit from the database and closes the screen with a toast
 * if none is found. Otherwise it sizes the cover, fills the labels and starts the parts load.
 */
package koc.closet.phone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import koc.closet.model.Outfit;
import koc.closet.utils.BaseActivity;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.NonFocusingScrollView;
import koc.common.asynctask.AsyncTaskUtils;
import koc.common.module.Module_GridView;
import koc.common.utils.CommonUtils;
import koc.common.utils.DateUtils;

import org.json.JSONArray;

/**
 * 搭配详情界面
 * 
 */
public class Activity_CollocationInfo extends BaseActivity {
	JSONArray parts = null;

	private TextView dateView;
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	Module_GridView gridView;
	private TextView titleView;
	int partsScrollY = -1;
	Outfit collocation;
	NonFocusingScrollView scrollView;
	View contentView;

	ImageView coverView;
	ImageView thumbView;
	int imageHeight;
	String guid;
	ProgressBar progressBar;
	CollocationPartAdapter gridAdapter;
	View partsButton;
	int contentHeight;
	int lastScrollY;

	@SuppressLint("SimpleDateFormat")
	private void bindApplication() {
		collocation = ClosetDao.getCollocationByGuid(context, guid);

		if (collocation == null) {
			CommonUtils.showToast(context, "数据读取出错，请重试(1)...");
			finish();
			return;
		}else{
                    // Cover height is screen width times collocation.price, so 1080 px and 1.25
                    // give 1350 px; a result of zero or less falls back to 300 dp.
                    imageHeight = (int) (app.screenWidth * collocation.price);
                    if (imageHeight <= 0){
                            imageHeight = CommonUtils.dip2px(context, 300.0F);
                    } 
                    coverView.setLayoutParams(new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight));
                    titleView.setText(collocation.season);
                    // createTime is parsed with "yyyy-MM-dd HH:mm:ss" and shown as year, month,
                    // day and hour followed by the publish label.
                    dateView.setText(DateUtils.formatDateWithPattern(DateUtils.parseDate(collocation.createTime, "yyyy-MM-dd HH:mm:ss"),
                                    "yyyy年MM月dd日HH点 发布"));
                    AsyncTaskUtils.execute(new EmptyCallEarliest(this),new CollocationDataCallable(this),new CollocationDataCallback(this));
		}
	

				
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collocation_view_scroll);
		initBase();

		guid = getIntent().getStringExtra("GUID");
		if (guid == null) {
			finish();
		}
		header.searchIcon.setOnClickListener(new CachedImageClickListener(this));
		progressBar = (ProgressBar) findViewById(2131034203);
		coverView = (ImageView) findViewById(2131034202);

		thumbView = (ImageView) findViewById(2131034206);
		titleView = (TextView) findViewById(2131034194);
		dateView = (TextView) findViewById(2131034207);

		gridAdapter = new CollocationPartAdapter(this);

		gridView = (Module_GridView) findViewById(2131034209);
		gridView.setOnItemClickListener(new CollocationPartClickListener(this));

		findViewById(2131034204).setOnClickListener(
				new ShareClickListener(this));
		scrollView = (NonFocusingScrollView) findViewById(2131034201);
		scrollView.computeScroll();

		ViewTreeObserver vto = scrollView.getViewTreeObserver();
		vto.addOnScrollChangedListener(new ScrollMarginListener(this));

		partsButton = findViewById(2131034208);

		partsButton.setOnClickListener(new ScrollToPartsListener(this));

		contentView = findViewById(2131034205);
		// A global layout listener fires after layout passes, when contentView's measured size is
		// known.
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutMeasureListener(this));
		// Runs only after every view above is found, since it writes to them.
		bindApplication();
	}

}
