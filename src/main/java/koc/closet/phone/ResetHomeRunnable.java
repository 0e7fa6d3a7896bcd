package koc.closet.phone;

class ResetHomeRunnable implements Runnable {
	
	final Activity_Home activity;
	
	ResetHomeRunnable(Activity_Home home) {
		activity = home;
	}
	
	@Override
	public void run() {
		// The cache size text is emptied before slidingMenu.toggle() is called.
		activity.cacheSizeView.setText("");
		activity.slidingMenu.toggle();
	}
}
