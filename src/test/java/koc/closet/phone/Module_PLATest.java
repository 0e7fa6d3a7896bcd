/*
 * Robolectric tests for Module_PLA, a list that lays adapter items out in two columns. setUp hosts
 * it in a 400×600 frame so the columns are 200 px wide. show() installs an adapter of plain views
 * with the given heights, whose ids are 100 plus the index, and idles the main looper so layout
 * runs. touch() sends synthetic events straight to the list. One test checks where each item
 * lands; the other checks the position and id a tap reports once a header is added.
 */
package koc.closet.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import koc.common.PLA.PLA_AdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Module_PLATest {
	private Activity activity;
	private Module_PLA list;
	private long time;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A null attribute set, so the list runs on its defaults.
		list = new Module_PLA(activity, null);
		FrameLayout root = new FrameLayout(activity);
		// A 400 px width splits into two 200 px columns, which is what the column assertions below
		// rely on.
		root.addView(list, new FrameLayout.LayoutParams(400, 600));
		activity.setContentView(root);
	}

	private void show(final int... heights) {
		list.setAdapter(new BaseAdapter() {
			public int getCount() { return heights.length; }
			public Object getItem(int i) { return i; }
			public long getItemId(int i) { return 100 + i; }
			public View getView(int i, View convertView, ViewGroup parent) {
				// Recycled views are reused, and their height is reset to the current item's
				// height.
				View v = convertView != null ? convertView : new View(parent.getContext());
				v.setLayoutParams(new ViewGroup.LayoutParams(-1, heights[i]));
				return v;
			}
		});
		// Draining the main looper lets the layout pass requested by setAdapter run before any
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float y) {
		// The event time grows by 1000 ms on each call, so every event is later than the previous
		// one; x = 100 always lies in the left column.
		MotionEvent e = MotionEvent.obtain(0, time += 1000, action, 100, y, 0);
		list.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void itemsGoToTheShorterColumn() {
		show(100, 50, 70, 30, 120, 40, 60);
		// header 0 (the hidden refresh header) and the 7 items, in two 200 px columns
		assertEquals(8, list.getChildCount());
		// Each item goes to the column whose bottom is higher, and the left column wins ties.
		// Heights 100, 50, 70, 30 go left 0, right 0, right 50, left 100; then 120 goes right at
		// 120, 40 goes left at 130, and 60 goes left at 170 (170 < 240).
		int[] lefts = { 0, 200, 200, 0, 200, 0, 0 };
		int[] tops = { 0, 0, 50, 100, 120, 130, 170 };
		for (int i = 0; i < 7; i++) {
			// Child 0 is the refresh header, so item i is child i + 1.
			assertEquals("left of item " + i, lefts[i], list.getChildAt(i + 1).getLeft());
			assertEquals("top of item " + i, tops[i], list.getChildAt(i + 1).getTop());
			assertEquals(200, list.getChildAt(i + 1).getWidth());
		}
	}

	@Test
	public void tapReportsPositionWithHeadersAndAdapterId() {
		show(100, 50, 70, 30, 120, 40, 60);
		View banner = new View(activity);
		banner.setLayoutParams(new ViewGroup.LayoutParams(-1, 80));
		list.addHeaderView(banner);
		shadowOf(Looper.getMainLooper()).idle();
		final long[] clicked = { -1, -1 };
		list.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
				clicked[0] = position;
				clicked[1] = id;
			}
		});
		// item 3 sits in the left column from 80 + 100 to 80 + 130
		touch(MotionEvent.ACTION_DOWN, 195);
		touch(MotionEvent.ACTION_UP, 195);
		// The position counts the refresh header and the banner before item 3: 2 + 3 = 5. The id
		// comes from the adapter: 100 + 3.
		assertEquals(5, clicked[0]);
		assertEquals(103, clicked[1]);
	}
}
