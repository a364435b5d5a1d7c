package com.torridex.commonlib.dialog;

import android.content.DialogInterface;
import android.view.View;

class NeutralClickListener implements View.OnClickListener{

  final DialogBuilder builder;
  final MessageDialog dialog;

  NeutralClickListener(DialogBuilder _builder, MessageDialog _dialog) {
    builder = _builder;
    dialog = _dialog;
  }

  /**
   * Runs the builder's neutral listener, if any, first; the dialog is dismissed whether or not one
   * was set.
   */
  @Override
  public void onClick(View v) {
    if (builder.neutralListener != null) {
      builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }
    dialog.dismiss();
  }
}
