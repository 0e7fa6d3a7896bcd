/*
 * Implements loadMore by calling loadStars(false), where the scroll listener's load-more passes
 * true.
 */
package koc.closet.phone;

class StarRefreshCallback
  implements StarLoadMoreCallback
{
  final Fragment_Main_Star star;

  StarRefreshCallback(Fragment_Main_Star paramFragment_Main_Star)
  {
    this.star = paramFragment_Main_Star;
  }

  public void loadMore()
  {
    this.star.loadStars(false);
  }
}
