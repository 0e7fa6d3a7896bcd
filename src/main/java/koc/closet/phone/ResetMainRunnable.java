package koc.closet.phone;

class ResetMainRunnable implements Runnable {
	
	final Activity_Main activity;
	
	ResetMainRunnable(Activity_Main main) {
		activity = main;
	}
	
	@Override
	public void run() {
		// The cache size text is cleared, tab 2 is selected and the wardrobe is marked for reload.
		activity.cacheSizeView.setText("");
		activity.showPage(2);
		activity.state.closetChanged = true;
	}
}
