/*
 * Lays out headers, adapter items and footers as one run of positions in a scrolling window, with
 * headers first and footers last. Placement is worked out lazily and kept in parallel arrays.
 * place() appends the next position, and truncate() rewinds to a prefix and rebuilds the column
 * bottoms. fill() places positions until the window is covered, re-places from any visible
 * position whose height has changed, and then attaches, lays out and detaches children. onLayout
 * and scrollContentBy both end in fill(). Detached adapter views go to per-type scrap lists that
 * obtainView hands back as convertView.
 */
package koc.common.PLA;

import java.util.ArrayList;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list in two columns: each item goes to the column whose bottom is higher up, header and
 * footer views span both. Pushing the list past its end calls onLoadMore once, until
 * stopLoadMore marks that load done.
 */
public class LIB_MultiColumnListView extends PLA_AbsListView {

	/**
	 * onScroll receives mFirstPosition, the child count and a total that includes headers and
	 * footers.
	 */
	public interface ThisOnScrollListener {
		void onLoadMore();

		void onScrollStateChanged(PLA_AbsListView view, int scrollState);

		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	/**
	 * Header i is position i.
	 */
	private final ArrayList<View> mHeaders = new ArrayList<View>();
	/**
	 * Footers follow the last adapter item.
	 */
	private final ArrayList<View> mFooters = new ArrayList<View>();
	private ListAdapter mAdapter;
	private ThisOnScrollListener mScrollListener;
	/**
	 * When set, the next onLayout detaches and recycles all children before placing again.
	 */
	private boolean mDataChanged;
	/**
	 * Set when onLoadMore fires and cleared only by stopLoadMore; while it is true, no further
	 * onLoadMore call is made.
	 */
	private boolean mLoadingMore;
	/**
	 * Any change or invalidation of the data forces a relayout that drops all children.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	// Place of each position from 0 to mPlacedCount - 1: top in content px, height, and column
	// (-1 spans both).
	private int[] mTops = new int[32];
	private int[] mHeights = new int[32];
	private int[] mColumns = new int[32];
	/**
	 * Entries in the arrays at or past this count are stale. The three arrays start at 32 entries
	 * and double together in place().
	 */
	private int mPlacedCount;
	/**
	 * Bottoms of the left (0) and right (1) columns, in content pixels.
	 */
	private final int[] mColumnBottoms = new int[2];
	/**
	 * A width different from this one discards all placements, because heights depend on width.
	 */
	private int mLayoutWidth = -1;
	/** Views measured for a position but not yet attached. */
	private final SparseArray<View> mMeasured = new SparseArray<View>();
	/**
	 * Keyed by adapter view type; recycle stores no view of a negative type.
	 */
	private final SparseArray<ArrayList<View>> mScrap = new SparseArray<ArrayList<View>>();

	public LIB_MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setThisOnScrollListener(ThisOnScrollListener listener) {
		mScrollListener = listener;
	}

	/**
	 * Clamping mFirstPosition makes the next onLayout keep only the placements before the new
	 * header. For example, with 2 headers and first visible position 10, adding a third header
	 * keeps 2.
	 */
	public void addHeaderView(View v) {
		mHeaders.add(v);
		// positions from the new header on move down by one
		mFirstPosition = Math.min(mFirstPosition, mHeaders.size() - 1);
		mDataChanged = true;
		requestLayout();
	}

	/**
	 * Footers come after every item, so existing placements stay valid and fill() appends the
	 * footer on the next layout.
	 */
	public void addFooterView(View v) {
		mFooters.add(v);
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(mObserver);
		// Views from the old adapter are not offered to the new one; the reset scroll and first
		// position make the next layout rebuild from the top.
		mScrap.clear();
		mScrollOffset = 0;
		mFirstPosition = 0;
		mDataChanged = true;
		requestLayout();
	}

	/**
	 * The owner must call this when a load ends, or the list will not ask for more.
	 */
	public void stopLoadMore() {
		mLoadingMore = false;
	}

	private int getItemCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	private int getCount() {
		return mHeaders.size() + getItemCount() + mFooters.size();
	}

	/**
	 * For example, with 1 header and 10 items, positions 0 and 11 onward span both columns.
	 */
	private boolean spansColumns(int position) {
		return position < mHeaders.size() || position >= mHeaders.size() + getItemCount();
	}

	@Override
	long getItemIdAtPosition(int position) {
		// Headers and footers yield -1.
		int index = position - mHeaders.size();
		return index >= 0 && index < getItemCount() ? mAdapter.getItemId(index) : -1;
	}

	@Override
	void reportScrollState(int scrollState) {
		if (mScrollListener != null)
			mScrollListener.onScrollStateChanged(this, scrollState);
	}

	private void reportScroll() {
		if (mScrollListener != null)
			mScrollListener.onScroll(this, mFirstPosition, getChildCount(), getCount());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are not measured here; place() and fill() measure them through measureItem.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// places before the first visible position are kept unless the width changed
		int keep = r - l == mLayoutWidth ? Math.min(mFirstPosition, mPlacedCount) : 0;
		mLayoutWidth = r - l;
		if (mDataChanged) {
			for (int i = getChildCount() - 1; i >= 0; i--)
				recycle(getChildAt(i));
			removeAllViewsInLayout();
			mDataChanged = false;
			// After a data change, placements past the last adapter item are dropped.
			keep = Math.min(keep, mHeaders.size() + getItemCount());
		}
		truncate(keep);
		fill();
		reportScroll();
	}

	@Override
	int scrollContentBy(int dy) {
		int old = mScrollOffset;
		// The offset is clamped at 0 here, and fill() may clamp it at the content end. The return
		// value is the distance actually moved: for example, offset 100 with dy -150 ends at 0 and
		// returns -100.
		mScrollOffset = Math.max(0, old + dy);
		fill();
		invalidate();
		reportScroll();
		// a push past the end asks for more
		if (dy > 0 && !mLoadingMore && mScrollListener != null && mAdapter != null && mPlacedCount == getCount()
				&& mScrollOffset >= contentBottom() - innerHeight()) {
			// This fires only when every position is placed and the window reaches the bottom of
			// the content. For example, with content 2000 and inner height 800, an offset of 1200
			// qualifies.
			mLoadingMore = true;
			mScrollListener.onLoadMore();
		}
		return mScrollOffset - old;
	}

	private int innerHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	private int contentBottom() {
		// The content ends at the taller column.
		return Math.max(mColumnBottoms[0], mColumnBottoms[1]);
	}

	/**
	 * A position is visible when its span overlaps the window. For example, with offset 500 and
	 * inner height 800, a top of 1290 with height 20 is visible and a top of 1300 is not.
	 */
	private boolean isVisible(int p) {
		// an empty view (a hidden header) counts as one pixel tall
		return mTops[p] < mScrollOffset + innerHeight() && mTops[p] + Math.max(mHeights[p], 1) > mScrollOffset;
	}

	private void truncate(int count) {
		mPlacedCount = count;
		// Bottoms are rebuilt from the kept prefix; a spanning entry sets both bottoms to its own
		// bottom.
		mColumnBottoms[0] = mColumnBottoms[1] = 0;
		for (int p = 0; p < count; p++) {
			if (mColumns[p] < 0)
				mColumnBottoms[0] = mColumnBottoms[1] = mTops[p] + mHeights[p];
			else
				mColumnBottoms[mColumns[p]] = mTops[p] + mHeights[p];
		}
	}

	private static int heightOf(View child) {
		// A negative measured height counts as 0.
		return Math.max(0, child.getMeasuredHeight());
	}

	/** Places the next position: full width under both columns, or in the shorter column. */
	private void place(SparseArray<View> attached) {
		// Views are taken first from the attached child, then from one measured earlier, and only
		// then from a new obtainView, which is kept in mMeasured until fill attaches or recycles
		// it.
		int p = mPlacedCount;
		View child = attached.get(p);
		if (child == null)
			child = mMeasured.get(p);
		if (child == null) {
			child = obtainView(p);
			mMeasured.put(p, child);
		}
		measureItem(child, p);
		// Positions are appended one at a time, so the arrays are full exactly when p reaches
		// their length.
		if (p == mTops.length) {
			mTops = java.util.Arrays.copyOf(mTops, p * 2);
			mHeights = java.util.Arrays.copyOf(mHeights, p * 2);
			mColumns = java.util.Arrays.copyOf(mColumns, p * 2);
		}
		// The right column is chosen only when it is strictly shorter. Bottoms of 300 and 300 go
		// left; 300 and 250 go right.
		int column = spansColumns(p) ? -1 : mColumnBottoms[1] < mColumnBottoms[0] ? 1 : 0;
		mColumns[p] = column;
		// A spanning entry starts below the taller column.
		mTops[p] = column < 0 ? contentBottom() : mColumnBottoms[column];
		mHeights[p] = heightOf(child);
		if (column < 0)
			mColumnBottoms[0] = mColumnBottoms[1] = mTops[p] + mHeights[p];
		else
			mColumnBottoms[column] = mTops[p] + mHeights[p];
		mPlacedCount = p + 1;
	}

	/** Attaches the positions that cross the window, detaches the others. */
	private void fill() {
		int count = getCount();
		// Attached children are indexed by the position recorded in their LayoutParams.
		SparseArray<View> attached = new SparseArray<View>();
		for (int i = 0; i < getChildCount(); i++)
			attached.put(((LayoutParams) getChildAt(i).getLayoutParams()).position, getChildAt(i));
		int changed;
		do {
			// Placing continues until the relevant bottom reaches the window's end. For a spanning
			// position that is the taller column; otherwise it is the shorter one.
			while (mPlacedCount < count && (spansColumns(mPlacedCount) ? contentBottom()
					: Math.min(mColumnBottoms[0], mColumnBottoms[1])) < mScrollOffset + innerHeight())
				place(attached);
			// the end of the content limits the scroll
			if (mPlacedCount == count)
				mScrollOffset = Math.max(0, Math.min(mScrollOffset, contentBottom() - innerHeight()));
			// a view placed earlier that comes back in another height is placed again from there
			changed = -1;
			// Only visible positions that are neither attached nor already measured are checked,
			// and the scan stops at the first changed height.
			for (int p = 0; p < mPlacedCount && changed < 0; p++) {
				if (!isVisible(p) || attached.get(p) != null || mMeasured.get(p) != null)
					continue;
				View child = obtainView(p);
				mMeasured.put(p, child);
				measureItem(child, p);
				if (heightOf(child) != mHeights[p])
					changed = p;
			}
			// Rewinding to the changed position makes the next pass place it again, reusing the
			// view just measured.
			if (changed >= 0)
				truncate(changed);
		} while (changed >= 0);

		for (int i = attached.size() - 1; i >= 0; i--) {
			int p = attached.keyAt(i);
			// Children past the placed count or outside the window are detached and recycled.
			if (p >= mPlacedCount || !isVisible(p)) {
				removeViewInLayout(attached.valueAt(i));
				recycle(attached.valueAt(i));
			}
		}
		int inner = getWidth() - getPaddingLeft() - getPaddingRight();
		int first = -1;
		for (int p = 0; p < mPlacedCount; p++) {
			if (!isVisible(p))
				continue;
			if (first < 0)
				first = p;
			View child = attached.get(p);
			if (child == null) {
				child = mMeasured.get(p);
				// Removing the view from mMeasured keeps it out of the recycling at the end of
				// fill.
				mMeasured.remove(p);
				addViewInLayout(child, -1, child.getLayoutParams(), true);
				// measured again in the window: a pager fills its pages only there
				measureItem(child, p);
			}
			// The right column starts at half the inner width.
			int left = getPaddingLeft() + (mColumns[p] == 1 ? inner / 2 : 0);
			int top = getPaddingTop() + mTops[p] - mScrollOffset;
			// A full layout happens only when something changed; otherwise a scroll just shifts
			// the child vertically.
			if (child.isLayoutRequested() || child.getLeft() != left || child.getWidth() != child.getMeasuredWidth()
					|| child.getHeight() != heightOf(child))
				child.layout(left, top, left + child.getMeasuredWidth(), top + heightOf(child));
			else
				child.offsetTopAndBottom(top - child.getTop());
		}
		// Views measured but never attached go back to scrap.
		for (int i = 0; i < mMeasured.size(); i++)
			recycle(mMeasured.valueAt(i));
		mMeasured.clear();
		// The first visible position, or 0 when nothing is visible.
		mFirstPosition = Math.max(first, 0);
	}

	private View obtainView(int p) {
		int items = getItemCount();
		int type = TYPE_FIXED;
		View child;
		if (p < mHeaders.size()) {
			child = mHeaders.get(p);
		} else if (p - mHeaders.size() >= items) {
			child = mFooters.get(p - mHeaders.size() - items);
		} else {
			type = mAdapter.getItemViewType(p - mHeaders.size());
			ArrayList<View> scrap = type < 0 ? null : mScrap.get(type);
			// The last scrap view of this type is offered as convertView.
			View convertView = scrap == null || scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
			child = mAdapter.getView(p - mHeaders.size(), convertView, this);
			// If the adapter built a new view instead of using convertView, the unused view goes
			// back to scrap.
			if (convertView != null && convertView != child)
				scrap.add(convertView);
		}
		ViewGroup.LayoutParams params = child.getLayoutParams();
		LayoutParams lp;
		if (params instanceof LayoutParams) {
			lp = (LayoutParams) params;
		} else {
			// Other LayoutParams are replaced, keeping only their height; WRAP_CONTENT is used
			// when there are none.
			lp = new LayoutParams(params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
			child.setLayoutParams(lp);
		}
		// The recorded position is what fill uses to map children back to placements, and the view
		// type is what recycle files them under.
		lp.position = p;
		lp.viewType = type;
		return child;
	}

	private void measureItem(View child, int p) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = child.getLayoutParams().height;
		// Width is exact: the full inner width for spanning views and half of it otherwise, so 720
		// gives 360 per item. Height is exact when the layout height is fixed, and unspecified
		// otherwise.
		child.measure(MeasureSpec.makeMeasureSpec(spansColumns(p) ? width : width / 2, MeasureSpec.EXACTLY),
				height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	private void recycle(View child) {
		int type = ((LayoutParams) child.getLayoutParams()).viewType;
		// Views of a negative type are not kept for reuse.
		if (type < 0)
			return;
		ArrayList<View> scrap = mScrap.get(type);
		if (scrap == null)
			mScrap.put(type, scrap = new ArrayList<View>());
		scrap.add(child);
	}
}
