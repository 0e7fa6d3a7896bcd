package koc.closet.phone;

class ResetMainRunnable implements Runnable {
	
	final Activity_Main activity;
	
	ResetMainRunnable(Activity_Main main) {
		activity = main;
	}
	
	@Override
	public void run() {
		// The cache size text is cleared, tab 2 is selected and mainView is marked for refresh.
		activity.cacheSizeView.setText("");
		activity.selectTab(2);
		activity.mainView.needsRefresh = true;
	}
}
