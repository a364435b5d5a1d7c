/*
 * Collects a message or custom view, up to three button labels with their listeners and a
 * highlight choice, then create() inflates the custom_dialog layout into a MessageDialog. Each
 * button whose label was set gets its text, a style and a click listener that dismisses the dialog
 * and then calls the builder's matching listener. Buttons without a label are hidden. Setters that
 * take resource ids read text through the stored context, so they must come before create().
 * create() clears the context and the texts but keeps the listeners and the style.
 */
package com.torridex.commonlib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.voicechanger.getfunny.R;

// Builder class for the DialogBoxes using app style. 
public class DialogBuilder {
	private Context context;

	private String message = null;
	private String positiveText = null;
	private String neutralText = null;
	private String negativeText = null;
	private View customView = null;
	
	/**
	 * These are kept after create() and read by the button click listeners at click time, so
	 * changing them later changes what a click calls.
	 */
	protected DialogInterface.OnClickListener positiveListener = null;
	protected DialogInterface.OnClickListener neutralListener = null;
	protected DialogInterface.OnClickListener negativeListener = null;

	Button button;
	/**
	 * Index of the button drawn as affirmative: 0 is positive, 1 is neutral, 2 is negative. The
	 * default -1 matches none, so all buttons get the white style.
	 */
	int style = -1;
	/**
	 * Picks green over red for the affirmative button in applyButtonStyle.
	 */
	boolean useGreen=true;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public MessageDialog create() {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final MessageDialog dialog = new MessageDialog(context, R.style.Custom_Dialog);
		View layout = inflater.inflate(R.layout.custom_dialog, null);
		System.out.println(layout);
		// And bind the layout to the Dialog
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		if (positiveText != null) {
			button = (Button) layout.findViewById(R.id.positiveButton);
			button.setText(positiveText);
			applyButtonStyle(style == 0, button);
			button.setOnClickListener(new PositiveClickListener(this, dialog));
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}

		if (neutralText != null) {
			button = (Button) layout.findViewById(R.id.neutralButton);
			button.setText(neutralText);
			applyButtonStyle(style == 1, button);
			button.setOnClickListener(new NeutralClickListener(this, dialog));
		} else {
			layout.findViewById(R.id.neutralButton).setVisibility(View.GONE);
		}

		if (negativeText != null) {
			button = (Button) layout.findViewById(R.id.negativeButton);
			button.setText(negativeText);
			applyButtonStyle(style == 2, button);
			button.setOnClickListener(new NegativeClickListener(this, dialog));
		} else {
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}

		// A message takes precedence. When both a message and a custom view are set, the custom
		// view is not added. Otherwise the custom view replaces everything in dlg_content.
		if (message != null) {
			((TextView) layout.findViewById(R.id.dlg_msg)).setText(message);
		} else if (customView != null) {
			((LinearLayout) layout.findViewById(R.id.dlg_content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.dlg_content)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}

		dialog.setContentView(layout);

		dialog.getWindow().setBackgroundDrawable(null);
		dialog.getWindow().setFormat(PixelFormat.RGBA_8888);

		// With the context cleared, setMessage(int), the button setters and another create() on
		// this builder have no context to use.
		this.context = null;
		message = null;
		positiveText = null;
		neutralText = null;
		negativeText = null;
		customView = null;

		return dialog;
	}

	public DialogBuilder setMessage(int messageID) {
		message = (String) context.getText(messageID);
		return this;
	}

	public DialogBuilder setPositiveButton(int buttonText, android.content.DialogInterface.OnClickListener listener) {
		positiveText = (String) context.getText(buttonText);
		positiveListener = listener;
		return this;
	}

	public DialogBuilder setCustomView(View view) {
		this.customView = view;
		return this;
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * Non-affirmative buttons get the white drawable and color, and the affirmative one gets green
	 * or red depending on useGreen. It reads resources through context, so it only works before
	 * create() clears it.
	 */
	void applyButtonStyle(boolean isAffirmative, Button btn) {
		if (isAffirmative == false) {
			btn.setBackgroundResource(R.drawable.common_dlg_btn_white_sel);
			btn.setTextColor(context.getResources().getColor(R.color.custom_dialog_white_button_color));
		} else {
			if (useGreen) {
				btn.setBackgroundResource(R.drawable.common_dlg_btn_green_sel);
				btn.setTextColor(context.getResources().getColor(R.color.custom_dialog_green_button_color));
			} else {
				btn.setBackgroundResource(R.drawable.common_dlg_btn_red_sel);
				btn.setTextColor(context.getResources().getColor(R.color.custom_dialog_red_button_color));
			}
		}
	}

	public DialogBuilder setStyle(int _style) {
		style = _style;
		return this;
	}

	public DialogBuilder setNeutralButton(int buttonText, android.content.DialogInterface.OnClickListener listener) {
		neutralText = (String) context.getText(buttonText);
		neutralListener = listener;
		return this;
	}

	public DialogBuilder setNegativeButton(int buttonText, android.content.DialogInterface.OnClickListener listener) {
		negativeText = (String) context.getText(buttonText);
		negativeListener = listener;
		return this;
	}
}
