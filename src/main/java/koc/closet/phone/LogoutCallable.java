package koc.closet.phone;

import koc.closet.utils.ClosetDao;
import koc.closet.utils.ClosetApi;
import koc.common.asynctask.Callable;

class LogoutCallable implements Callable {
	final LogoutClickListener owner;

	LogoutCallable(LogoutClickListener owner) {
		this.owner = owner;
	}

	/**
	 * The device is unregistered (id -1) before local data is cleared. If that call fails, nothing
	 * local is touched. Returns true only when both steps succeed, with the reload flags set after
	 * the user state is reloaded.
	 */
	public Boolean logout() {
		boolean result = false;
		if (!ClosetApi.registerEquipment(
				this.owner.dialog.context, -1))
			result = false;
		else if (!ClosetDao
				.clearUserData(this.owner.dialog.context))
			result = false;
		else {
			this.owner.dialog.app.refreshUserInfo();
			this.owner.dialog.app.clothesChanged = true;
			this.owner.dialog.app.closetChanged = true;
			this.owner.dialog.app.matchChanged = true;
			this.owner.dialog.app.needLooks = true;
			result = true;
		}
		return Boolean.valueOf(result);
	}

	@Override
	public Object call() {
		return this.logout();
	}
}
