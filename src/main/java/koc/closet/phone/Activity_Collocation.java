/*
 * Shows a list of outfits under the title from the "Title" extra, with a refresh listener, a
 * scroll listener and an item-click listener on the list view. loadCollocations passes a pre-load
 * step, a loader and a callback to AsyncTaskUtils.execute, and each of the three is told whether
 * to reload everything. onCreate calls it with true once the views are wired. The header view gets
 * its own click listener.
 */
package koc.closet.phone;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import koc.closet.utils.BaseActivity;
import koc.common.asynctask.AsyncTaskUtils;

/**
 * 搭配界面
 * 
 */
public class Activity_Collocation extends BaseActivity {
	private final int pageSize = 30;
	int pageNo = -1;
	Module_PLA listView;
	CollocationAdapter adapter;
	View emptyView;
	View headerView;
	int selectedId = -1;
	List collocations = new ArrayList();

	

	/**
	 * reloadAll is handed unchanged to both the pre-load step and the loader.
	 */
	void loadCollocations(boolean reloadAll) {
		AsyncTaskUtils.execute(new CollocationPreLoadCallback(this, reloadAll),
				new CollocationLoader(this, reloadAll),
				new CollocationLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collocation_list);
		initBase();

		header.setTitle(getIntent().getStringExtra("Title"));

		headerView = findViewById(R.id.header);
		headerView.setOnClickListener(new CollocationScrollToTopListener(this));

		adapter = new CollocationAdapter(this);

		listView = (Module_PLA) findViewById(R.id.gv_com_cloth);
		listView.setSelector(R.drawable.common_button_background_dark);
		listView.setOnItemClickListener(new CollocationItemClickListener(this));
		listView.setThisOnScrollListener(new CollocationScrollListener(this));
		listView.setOnRefreshListener(new CollocationRefreshListener(this));

		emptyView = findViewById(2131034146);
		loadCollocations(true);
	}
}
