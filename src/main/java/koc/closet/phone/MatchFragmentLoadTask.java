/*
 * Work step for MatchFragment's doAsync call: replaces state.matchList with ClosetDao's list for
 * the current user, passing -1, and returns null.
 */
package koc.closet.phone;

import koc.closet.utils.ClosetDao;
import koc.common.asynctask.Callable;

class MatchFragmentLoadTask implements Callable {
	final MatchFragment outerThis;

	MatchFragmentLoadTask(MatchFragment fragment) {
		this.outerThis = fragment;
	}

	public Void loadMatches() {		
		this.outerThis.state.matchList = ClosetDao.getMatchList(this.outerThis.context, -1, this.outerThis.state.getUserId());

		return null;
	}

	@Override
	public Object call() {
		return loadMatches();
	}
}
