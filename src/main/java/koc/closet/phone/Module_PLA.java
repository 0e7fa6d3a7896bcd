package koc.closet.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import koc.common.PLA.LIB_MultiColumnListView;

/**
 * The two-column list with a pull-to-refresh header as header 0. A pull at the top shows the
 * header; let go past its full height, it refreshes through the refresh listener until
 * stopRefresh. prepareForRefresh shows the header for a load started in code.
 */
public class Module_PLA extends LIB_MultiColumnListView {

	/** Height of the header content; the header is hidden with minus this as top padding. */
	static int headerHeight;

	View headerView;
	View headerContainer;
	PlaState state = PlaState.PULL_TO_REFRESH;
	boolean scrollbarEnabled;
	/** Set when stopRefresh comes during an animation: the header resets when it ends. */
	boolean pendingHeaderReset;

	private final TextView headerText;
	private final ProgressBar headerProgress;
	private StarLoadMoreCallback refreshCallback;
	private PullRefreshListener refreshListener;

	public Module_PLA(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerContainer = LayoutInflater.from(context).inflate(R.layout.pla_header, this, false);
		headerView = headerContainer.findViewById(R.id.pla_header_content);
		headerText = (TextView) headerContainer.findViewById(R.id.pla_header_text);
		headerProgress = (ProgressBar) headerContainer.findViewById(R.id.pla_header_progress);
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		setHeaderPadding(-headerHeight);
		addHeaderView(headerContainer);
		scrollbarEnabled = isVerticalScrollBarEnabled();
		getViewTreeObserver().addOnGlobalLayoutListener(new PlaHeaderHeightListener(this));
	}

	public void setOnRefreshListener(StarLoadMoreCallback callback) {
		refreshCallback = callback;
	}

	public void setOnRefreshListener(PullRefreshListener listener) {
		refreshListener = listener;
	}

	void setHeaderPadding(int padding) {
		headerContainer.setPadding(headerContainer.getPaddingLeft(), padding, headerContainer.getPaddingRight(),
				headerContainer.getPaddingBottom());
	}

	void setState(PlaState newState) {
		state = newState;
		headerProgress.setVisibility(newState == PlaState.REFRESHING ? View.VISIBLE : View.INVISIBLE);
		headerText.setText(newState == PlaState.REFRESHING ? R.string.pla_refreshing
				: newState == PlaState.RELEASE_TO_REFRESH ? R.string.pla_release_to_refresh : R.string.pla_pull_to_refresh);
	}

	void resetHeader() {
		setState(PlaState.PULL_TO_REFRESH);
		setHeaderPadding(-headerHeight);
	}

	/** A load starts: the header shows it when the list is at its top. */
	public void prepareForRefresh() {
		if (state == PlaState.REFRESHING)
			return;
		setState(PlaState.REFRESHING);
		if (mScrollOffset == 0)
			setHeaderPadding(0);
	}

	public void stopRefresh() {
		if (state != PlaState.REFRESHING)
			return;
		Animation animation = getAnimation();
		if (animation != null && !animation.hasEnded())
			pendingHeaderReset = true;
		else
			resetHeader();
	}

	@Override
	protected void trackMotionScroll(int dy) {
		int padding = headerContainer.getPaddingTop();
		// at the top, a pull down (or a push back while pulled) moves the header instead
		if (state != PlaState.REFRESHING && mScrollOffset == 0 && (dy < 0 || padding > -headerHeight)) {
			padding = Math.max(-headerHeight, padding - dy);
			setHeaderPadding(padding);
			PlaState pulled = padding > 0 ? PlaState.RELEASE_TO_REFRESH : PlaState.PULL_TO_REFRESH;
			if (pulled != state)
				setState(pulled);
			return;
		}
		super.trackMotionScroll(dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && state != PlaState.REFRESHING
				&& headerContainer.getPaddingTop() > -headerHeight) {
			// let go past the full header it refreshes, short of it the header slides away
			int padding = headerContainer.getPaddingTop();
			if (state == PlaState.RELEASE_TO_REFRESH) {
				setState(PlaState.REFRESHING);
				slideHeader(padding);
				if (refreshListener != null)
					refreshListener.onRefresh();
				if (refreshCallback != null)
					refreshCallback.loadMore();
			} else {
				slideHeader(padding + headerHeight);
			}
		}
		return super.onTouchEvent(ev);
	}

	/** Slides the list up by offset; PlaAnimationListener sets the header's padding at the end. */
	private void slideHeader(int offset) {
		Animation animation = new TranslateAnimation(0, 0, 0, -offset);
		animation.setDuration(250);
		animation.setAnimationListener(new PlaAnimationListener(this, offset));
		startAnimation(animation);
	}
}
