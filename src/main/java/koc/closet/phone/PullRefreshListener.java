package koc.closet.phone;

/**
 * Told when a pull on Module_PLA's header past its height is let go.
 */
public interface PullRefreshListener {
	void onRefresh();
}
