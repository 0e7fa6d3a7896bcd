package koc.closet.phone;

/**
 * The main screen implements these so its pages can show a page and collapse or expand its footer.
 */
public interface MainViewListener {
	
	public void showPage(int page);

	public void collapseFooter();
	
	public void expandFooter();
}
