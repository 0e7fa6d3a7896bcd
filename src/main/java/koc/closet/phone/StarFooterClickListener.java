package koc.closet.phone;

import android.view.View;

/**
 * Footer click handler: relays the list out from its start and brings the bottom bar back.
 */
class StarFooterClickListener
  implements View.OnClickListener
{
  final Fragment_Main_Star star;

  StarFooterClickListener(Fragment_Main_Star paramFragment_Main_Star)
  {
    this.star = paramFragment_Main_Star;
  }

  public void onClick(View paramView)
  {
    // flip stack-from-bottom so the list is laid out again from its start
    if (!this.star.listView.isStackFromBottom())
      this.star.listView.setStackFromBottom(true);
    this.star.listView.setStackFromBottom(false);
    this.star.mainHost.expandFooter();
  }
}
