package com.torridex.commonlib.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener{

  final DialogBuilder builder;
  final MessageDialog dialog;

  NegativeClickListener(DialogBuilder _builder, MessageDialog _dialog) {
    builder = _builder;
    dialog = _dialog;
  }

  /**
   * Runs the builder's negative listener, if any, first; the dialog is dismissed whether or not
   * one was set.
   */
  @Override
  public void onClick(View v) {
    if (builder.negativeListener != null) {
      builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
    dialog.dismiss();
  }
}
