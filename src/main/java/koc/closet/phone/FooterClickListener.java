/*
 * Expands the footer module on any click, whichever view was tapped.
 */
package koc.closet.phone;

import android.view.View;

class FooterClickListener
  implements View.OnClickListener
{
  final Module_Footer footer;

  FooterClickListener(Module_Footer paramModule_Footer)
  {
    this.footer = paramModule_Footer;
  }

  public void onClick(View paramView)
  {
    this.footer.expand();
  }
}
