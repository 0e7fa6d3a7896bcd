/*
 * Shows matches in a grid and reloads them only when app.matchChanged is set. bindApplication
 * clears the flag and runs MatchLoadTask through AsyncTaskUtils with pre-load and result
 * callbacks, all built with this activity. onCreate sets the flag so the first load happens. The
 * onResume that follows then finds it false and does not load a second time.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import koc.closet.utils.BaseActivity;
import koc.common.asynctask.AsyncTaskUtils;

public class Activity_Match extends BaseActivity {

	GridView gridView;
	MatchGridAdapter adapter;
	View emptyView;
	
	private void bindApplication(){
		if(app.matchChanged){
			app.matchChanged = false;
			AsyncTaskUtils.execute(new PreLoadCallback(this), new MatchLoadTask(this), new MatchLoadCallback(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_match);
		
		initBase();
		
		//初始化header
		header.setTitle(getIntent().getStringExtra("Title")==null ? "衣服搭配":getIntent().getStringExtra("Title"));
				
		gridView = (GridView)findViewById(R.id.matchGrid);
		emptyView = findViewById(R.id.emptyHint);
		adapter = new MatchGridAdapter(this);
		gridView.setOnItemClickListener(new MatchItemClickListener(this));
		gridView.setOnScrollListener(new MatchScrollListener(this));
		
		// The header's add icon and the empty hint share one listener.
		AddMatchClickListener listener = new AddMatchClickListener(this);
		header.addIcon.setOnClickListener(listener);
		emptyView.setOnClickListener(listener);
		
		app.matchChanged = true;
		bindApplication();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		bindApplication();
	}
	
}
