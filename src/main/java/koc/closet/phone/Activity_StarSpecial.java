package koc.closet.phone;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import koc.closet.utils.BaseActivity;
import koc.common.utils.EscapeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The topics of one banner class, ten a page, below the class picture and name. The class comes
 * as the "json" extra (classtwoid, classtwoname, classpicurl, classpicratio).
 */
public class Activity_StarSpecial extends BaseActivity {

	int classId;
	int page = 1;
	// loading: a request runs; finished: the last page arrived
	boolean loading = false, finished = false;
	JSONArray items;
	List list = new ArrayList();
	BaseAdapter adapter = new TopicListAdapter(this);
	View progress;
	Handler handler16 = new Handler();
	Runnable retryTask = new SpecialListUpdater(this);

	/**
	 * Loads the next page unless the last one arrived or a load runs.
	 */
	final void bindApplication() {
		if (finished || loading)
			return;
		loading = true;
		progress.setVisibility(View.VISIBLE);
		app.executor.submit(new TopicListFetcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_special);
		initBase();

		View headerView = LayoutInflater.from(this).inflate(R.layout.star_special_header, null);
		try {
			JSONObject json = new JSONObject(getIntent().getStringExtra("json"));
			classId = json.getInt("classtwoid");
			((TextView) headerView.findViewById(R.id.txtTitle)).setText(json.getString("classtwoname"));
			ImageView picture = (ImageView) headerView.findViewById(R.id.imgTopicPic);
			picture.setLayoutParams(new LinearLayout.LayoutParams(app.screenWidth,
					(int) (app.screenWidth * json.getDouble("classpicratio"))));
			loadImageFull(false, "http://203.0.113.10/" + EscapeUtils.unescape(json.getString("classpicurl")),
					picture, 4, null, false, app.screenWidth, -1, true, -1);
		} catch (Exception e) {
		}

		ListView listView = (ListView) findViewById(R.id.listTopicContent);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		listView.setOnScrollListener(new EndlessScrollListener(this));

		progress = findViewById(R.id.pbLoading);
		findViewById(R.id.btnBack).setOnClickListener(new StarSpecialBackClickListener(this));

		bindApplication();
	}

}
