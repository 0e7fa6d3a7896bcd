/*
 * Calls resetHeader on the list; onAnimationEnd posts it with no delay so the reset runs after
 * that callback returns.
 */
package koc.closet.phone;

class PlaResetRunnable
  implements Runnable
{
  final PlaAnimationListener animationListener;

  PlaResetRunnable(PlaAnimationListener paramPlaAnimationListener)
  {
    this.animationListener = paramPlaAnimationListener;
  }

  public void run()
  {
    this.animationListener.pla.resetHeader();
  }
}
