/*
 * Callback with a single loadMore method; StarRefreshCallback implements it.
 */
package koc.closet.phone;

public abstract interface StarLoadMoreCallback
{
  public abstract void loadMore();
}
