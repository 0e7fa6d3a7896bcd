/*
 * Ends the whole process with exit status 0 when run.
 */
package koc.closet.phone;

class ExitRunnable implements Runnable {
	
	final Activity_Init activity;

	ExitRunnable(Activity_Init init) {
		activity = init;
	}

	@Override
	public void run() {
		System.exit(0);
	}
}
