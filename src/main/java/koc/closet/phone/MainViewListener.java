package koc.closet.phone;

/**
 * A main view page implements these to show a page and to refresh or clear its data.
 */
public interface MainViewListener {
	
	public void showPage(int page);

	public void refreshData();
	
	public void clearData();
}
