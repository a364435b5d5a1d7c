/*
 * A themed Dialog whose setMessage updates the dlg_msg text view when present. A null message or a
 * missing view leaves it unchanged.
 */
package com.torridex.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.voicechanger.getfunny.R;

public class MessageDialog extends Dialog {
	public MessageDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setMessage(String message) {
		if(message == null) return;
		TextView text = (TextView) findViewById(R.id.dlg_msg);
		if (text != null) {
			text.setText(message);
		}
	}
}
