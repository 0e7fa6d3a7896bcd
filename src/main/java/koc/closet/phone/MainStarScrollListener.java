/*
 * Connects the content list's scrolling to the fragment: reaching the end loads with
 * loadStars(true), scrolling past position 3 shows topView, and image loading pauses while the
 * list moves.
 */
package koc.closet.phone;

import koc.common.PLA.LIB_MultiColumnListView;
import koc.common.PLA.PLA_AbsListView;

class MainStarScrollListener
  implements LIB_MultiColumnListView.ThisOnScrollListener
{
  final Fragment_Main_Star star;

  MainStarScrollListener(Fragment_Main_Star paramFragment_Main_Star)
  {
    this.star = paramFragment_Main_Star;
  }

  public void onLoadMore()
  {
    this.star.loadStars(true);
  }

  public void onScroll(PLA_AbsListView paramPLA_AbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // topView is visible from first visible position 4 on and gone for positions 0 to 3.
    if (paramPLA_AbsListView.getFirstVisiblePosition() > 3)
    {
      this.star.topView.setVisibility(0);
      return;
    }
    this.star.topView.setVisibility(8);
  }

  public void onScrollStateChanged(PLA_AbsListView paramPLA_AbsListView, int paramInt)
  {
    switch (paramInt)
    {
    default:
      return;
    case 2:
      this.star.starAdapter.setPauseLoading(true);
      return;
    case 1:
      this.star.starAdapter.setPauseLoading(true);
      return;
    // On state 0 loading resumes and the adapter is notified, so visible rows are bound again with
    // loading no longer paused.
    case 0:
    }
    this.star.starAdapter.setPauseLoading(false);
    this.star.starAdapter.notifyDataSetChanged();
  }
}
