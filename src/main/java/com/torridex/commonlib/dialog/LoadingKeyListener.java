package com.torridex.commonlib.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoadingKeyListener implements DialogInterface.OnKeyListener{

  final LoadingDialog dialog;

  LoadingKeyListener(LoadingDialog _dialog) {
    dialog = _dialog;
  }

  // Swallows the home and search keys while the dialog is shown.
  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    // Returning true consumes the key; all other keys, including back, get default handling.
    return (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH);
  }

}
