/*
 * Loads the current user's matches from ClosetDao into app.matchList, the list that the match grid
 * adapter reads; the result it returns is always null.
 */
package koc.closet.phone;

import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;

class MatchLoadTask implements Callable {
	
	final Activity_Match activity;
	
	MatchLoadTask(Activity_Match match) {
		activity = match;
	}
	
	public Void loadMatches() {
		activity.app.matchList = ClosetDao.getMatchList(activity.context,
				-1, activity.app.getUserId());
		return null;
	}

	@Override
	public Object call() {
		return loadMatches();
	}
}
