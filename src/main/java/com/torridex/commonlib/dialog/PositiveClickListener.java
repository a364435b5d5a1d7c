package com.torridex.commonlib.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener{

  final DialogBuilder builder;
  final MessageDialog dialog;

  PositiveClickListener(DialogBuilder _builder, MessageDialog _dialog) {
    builder = _builder;
    dialog = _dialog;
  }

  /**
   * Dismisses the dialog first, whether or not a listener was set, so that the builder's positive
   * listener, if any, may show it again.
   */
  @Override
  public void onClick(View v) {
    dialog.dismiss();
    if (builder.positiveListener != null) {
      builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
  }
}
