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
   * Runs the builder's positive listener, if any, first; the dialog is dismissed whether or not
   * one was set.
   */
  @Override
  public void onClick(View v) {
    if (builder.positiveListener != null) {
      builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
    dialog.dismiss();
  }
}
