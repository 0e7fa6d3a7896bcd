/*
 * Hosts the saved-match grid. It wires the adapter plus click, scroll and swipe listeners, and
 * points both the header's right button and the empty view at the add screen. Matches load through
 * AsyncTaskUtils.doAsync with a start hook, a task that fills state.matchList, and a callback that
 * shows the grid or the empty view.
 */
package koc.closet.phone;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import koc.closet.utils.BaseFragment;
import koc.common.asynctask.AsyncTaskUtils;

/**
 * Grid of saved matches, reloaded whenever state.matchChanged is set.
 */
public class MatchFragment extends BaseFragment {

	/**
	 * Set in onAttach. MatchSwipeTouchListener calls its expandFooter and collapseFooter.
	 */
	MainViewListener mainActivity;

	MatchFragmentGridAdapter adapter;

	/**
	 * Y position of the last ACTION_DOWN on the grid, written and compared by
	 * MatchSwipeTouchListener.
	 */
	float touchStartY;

	GridView gridView;

	View emptyView;

	public MatchFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_match, container,
				false);
		bindView(fragmentView);

		gridView = (GridView) fragmentView.findViewById(R.id.gridview_match);
		emptyView = (View) fragmentView.findViewById(R.id.ll_match_empty);

		adapter = new MatchFragmentGridAdapter(this);

		gridView.setOnItemClickListener(new MatchFragmentItemClickListener(this));
		gridView.setOnScrollListener(new MatchFragmentScrollListener(this));
		gridView.setOnTouchListener(new MatchSwipeTouchListener(this));

		MatchAddClickListener addListener = new MatchAddClickListener(this);
		
		header.rightButton.setOnClickListener(addListener);
		((TextView) header.rightButton).setText("添加");
		emptyView.setOnClickListener(addListener);
		
		// Forcing the flag makes every view creation load, whatever value was left from before.
		state.matchChanged = true;
		reloadMatchesIfChanged();
		
		return fragmentView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainViewListener) activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads only if matchChanged was set again after the last load, because the load started
		// in onCreateView already cleared it.
		reloadMatchesIfChanged();
	}
	
	// Reloads the match list in the background when it was marked as changed
	private void reloadMatchesIfChanged() {
		if (this.state.matchChanged == true) {
			// The flag is cleared before the task starts, so a change flagged during a load brings
			// another load on the next resume.
			this.state.matchChanged = false;
			AsyncTaskUtils.doAsync(
					new MatchLoadStartCallback(this),
					new MatchFragmentLoadTask(this),
					new MatchFragmentLoadCallback(this));
		}
	}
}
