/*
 * Dialog button listener that finishes the SpalshScreenActivity it was built with whenever its
 * button is pressed. The no-network dialog and the permission-refusal dialog both use it.
 */
package game.social.android;

import android.content.DialogInterface;

class FinishOnClickListener
  implements DialogInterface.OnClickListener
{
  final SpalshScreenActivity activity;

  FinishOnClickListener(SpalshScreenActivity paramSpalshScreenActivity)
  {
    this.activity = paramSpalshScreenActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
      this.activity.finish();
  }

}
