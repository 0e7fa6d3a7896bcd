/*
 * Routes taps on the main tab bar by view id. Four tabs switch the host's page through
 * MainViewListener.showPage, and the discount tab starts its own activity.
 */
package koc.closet.phone;

import android.content.Intent;
import android.view.View;

class MainTabClickListener implements View.OnClickListener
{
  final MainTabFragment outerThis;

  MainTabClickListener(MainTabFragment fragment)
  {
    this.outerThis = fragment;
  }

  @Override
  public void onClick(View v)
  {
    // Page indexes: showcase 1, mycloset 3, home 0, mystore 4. Ids outside the switch do nothing.
    switch (v.getId())
    {
    case R.id.ll_maintab_showcase:
    	outerThis.mainActivity.showPage(1);
      break;
    case R.id.ll_maintab_mycloset:
    	outerThis.mainActivity.showPage(3);
      break;
    case R.id.ll_maintab_home:
    	  outerThis.mainActivity.showPage(0);
    	  break;
    case R.id.ll_maintab_mystore:
  	  outerThis.mainActivity.showPage(4);
  	  break;
    case R.id.ll_maintab_discount:
      // Discount opens the buy list instead of switching to a page of the main activity.
      Intent intent = new Intent();
      intent.setClass(outerThis.context, Activity_Buy.class);
      outerThis.startActivity(intent);
      break;
    }
  }
}
