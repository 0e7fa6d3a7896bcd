package koc.closet.phone;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import koc.closet.utils.BaseActivity;
import koc.closet.utils.NonFocusingScrollView;
import koc.closet.utils.SubListView;
import koc.common.cache.FileCache;
import koc.common.utils.EscapeUtils;

import org.json.JSONObject;

/**
 * One content of the star tab: its picture, the star, the description, the items grid, the like and
 * the comments. The content comes as the "json" extra (id, picurl).
 */
public class Activity_StarContentInfo extends BaseActivity {

	/*-------------------------界面控件-----------------------------*/
	View headerView;
	ImageView starImage, likeIcon, emotionIcon;
	TextView titleText, dateText, likeCount;
	EditText commentEdit;
	GridView gridView;
	SubListView commentList;
	NonFocusingScrollView scrollView;
	ProgressDialog progressDialog4;

	/*-------------------------网络数据-----------------------------*/
	int starId;
	String picUrl;
	int screenWidth;
	JSONObject detailJson, commentJson;
	// comments holds the content items, commentsData the comments
	List comments = new ArrayList();
	List commentsData = new ArrayList();
	int loadCount = 0;
	// emotion and commentPage are those of the next comment
	int emotion = 1;
	int commentPage = 1;
	// loading turns true with the last (short) comment page, requesting while a page is on its way
	boolean loading = false, requesting = false, liked = false;
	String tag, brand, note;
	SharedPreferences prefs6;

	BaseAdapter gridAdapter;
	CommentAdapter commentAdapter;

	Handler handler14 = new Handler();
	Runnable refreshTask = new ContentInfoLoader(this);
	Runnable scrollTask = new CommentRefreshTask(this);

	/**
	 * Asks for the next comment page, unless one is on its way or the last page has come.
	 */
	void loadComments() {
		if (loading || requesting)
			return;
		requesting = true;
		app.executor.submit(new CommentLoadTask(this));
	}

	/**
	 * Shares an item's text with its picture from the file cache.
	 */
	void share(String text, String url) {
		shareText(text, new FileCache(context).getFilePath(url));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_content_info);

		initBase();
		prefs6 = prefs;
		screenWidth = app.screenWidth;

		try {
			JSONObject json = new JSONObject(getIntent().getStringExtra("json"));
			starId = json.getInt("id");
			picUrl = EscapeUtils.unescape(json.getString("picurl"));
		} catch (Exception e) {
		}

		headerView = findViewById(R.id.layoutPic);
		starImage = (ImageView) findViewById(R.id.imgStar);
		titleText = (TextView) findViewById(R.id.txtStarName);
		dateText = (TextView) findViewById(R.id.txtDescription);
		likeIcon = (ImageView) findViewById(R.id.ivHeart);
		likeCount = (TextView) findViewById(R.id.tvLoveCount);
		emotionIcon = (ImageView) findViewById(R.id.imgCommentEmotion);
		commentEdit = (EditText) findViewById(R.id.editCommentContent);
		commentList = (SubListView) findViewById(R.id.listComments);

		// The picture is kept in the file cache, where saving and sharing find it.
		loadImageFull(false, "http://203.0.113.10/" + picUrl,
				(ImageView) findViewById(R.id.imgContentPic), 4, null, false,
				screenWidth, -1, true, screenWidth);

		app.executor.submit(new ContentLoadTask(this));
		loadComments();

		findViewById(R.id.btnCommentAdd).setOnClickListener(new CommentSubmitListener(this));
		emotionIcon.setOnClickListener(new EmotionToggleListener(this));

		// A content liked before shows the red heart and takes no more likes.
		String lovelist = prefs6.getString("lovelist", "");
		if (("," + lovelist + ",").indexOf("," + String.valueOf(starId) + ",") >= 0) {
			likeIcon.setImageResource(2130837673);
		} else {
			likeIcon.setOnClickListener(new StarContentLoveClickListener(this, lovelist));
		}

		findViewById(R.id.ivSave).setOnClickListener(new StarContentSaveClickListener(this));
		findViewById(R.id.ivShare).setOnClickListener(new StarContentShareClickListener(this));
		scrollView = (NonFocusingScrollView) findViewById(R.id.generate_tag_scrollview);
		scrollView.getViewTreeObserver()
				.addOnScrollChangedListener(new ScrollChangeListener(this));
	}

}
