package koc.common.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that measures all its rows, for use inside lists and scroll views. A row is as tall as
 * its tallest cell.
 */
public class Module_GridView extends GridView {

  /** The height of the rows at the last layout, and the number of cells they held. */
  private int rowsHeight, rowsCount = -1;

  public Module_GridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // GridView counts every row as tall as the first cell; the last layout knows better.
    if (getCount() == rowsCount) {
      setMeasuredDimension(getMeasuredWidth(), rowsHeight);
    }
  }

  @Override
  protected void layoutChildren() {
    super.layoutChildren();
    // GridView starts each row below the last cell of the row above: start it below the tallest.
    int columns = getNumColumns();
    int top = (getChildCount() > 0 ? getChildAt(0).getTop() : getListPaddingTop());
    int rowHeight = 0;
    for (int i = 0; getFirstVisiblePosition() + i < getCount(); i++) {
      if (i > 0 && i % columns == 0) {
        top += rowHeight + getVerticalSpacing();
        rowHeight = 0;
      }
      View cell = getChildAt(i);
      if (cell == null) {
        // A cell that found no room in this layout, measured as GridView measures its cells.
        cell = getAdapter().getView(getFirstVisiblePosition() + i, null, this);
        cell.measure(MeasureSpec.makeMeasureSpec(getColumnWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      } else {
        cell.offsetTopAndBottom(top - cell.getTop());
      }
      rowHeight = Math.max(rowHeight, cell.getMeasuredHeight());
    }
    rowsHeight = top + rowHeight + getListPaddingBottom();
    rowsCount = getCount();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (rowsHeight != getMeasuredHeight()) {
      requestLayout();
    }
  }
}
