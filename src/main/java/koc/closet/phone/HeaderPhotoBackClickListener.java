/*
 * Handles the header's two buttons by view id: one opens Dialog_UserInfo, the other finishes the
 * activity the tapped view belongs to; other ids are ignored.
 */
package koc.closet.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class HeaderPhotoBackClickListener
  implements View.OnClickListener
{
  final Module_Header header;

  HeaderPhotoBackClickListener(Module_Header paramModule_Header)
  {
    this.header = paramModule_Header;
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default:
      return;
    case 2131034436:
      Intent localIntent = new Intent();
      localIntent.setClass(this.header.context, Dialog_UserInfo.class);
      ((Activity)paramView.getContext()).startActivity(localIntent);
      return;
    // This case falls out of the switch to reach finish().
    case 2131034439:
    }
    ((Activity)paramView.getContext()).finish();
  }
}
