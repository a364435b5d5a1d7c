/*
 * Shows a dimmed, centered, untitled dialog with a text line and a spinning image, and restarts
 * the rotation animation on each show(). Cancel and dismiss first notify an optional
 * LoadingCallback, then defer to Dialog. Exceptions thrown by the framework's show and dismiss are
 * swallowed. A key listener consumes the home and search keys.
 */
package com.torridex.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.voicechanger.getfunny.R;

// Dialog used while showing that the application is working/loading.
public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {
	private LoadingCallback callback = null;

	private ImageView progressBar;
	private TextView messageView = null;
	private Context	context;
	Animation animation=null;

	/**
	 * Delegates to the one-argument constructor first, so the layout and messageView exist before
	 * the message is set. The cancel listener it adds is this class's empty onCancel.
	 */
	public LoadingDialog(Context context, String message, boolean cancellable) {
		this(context);
		setMessage(message);
		setCancelable(cancellable);
		if (cancellable) {
			setOnCancelListener(this);
		}
	}

	public LoadingDialog(Context context) {
		super(context, R.style.common_process_dialog_style);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_process_dialog);

		WindowManager.LayoutParams params = getWindow().getAttributes();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		params.gravity = Gravity.CENTER;
		// 0.45 darkens what is behind the dialog a little under half way, where 0 means no dim and
		// 1 means full black.
		params.dimAmount = 0.45f;
		getWindow().setAttributes(params);
		
		messageView=(TextView) findViewById(R.id.loading_text);
		progressBar=(ImageView) findViewById(R.id.loading_process_dialog_progressBar);
		
		this.context=context;

		animation = AnimationUtils.loadAnimation(this.context, R.anim.common_anim_rounding);	
		
		// keyListener is a field initializer, so it is already set when the constructor body
		// reaches this call.
		setOnKeyListener(keyListener);
	}

	public void notifyCancelled() {
		if (callback != null) {
			callback.onCancelled();
		}
	}
	
	public void setMessage(String message){
		messageView.setText(message);
	}
	
	@Override
	public void cancel(){
		notifyCancelled();
		super.cancel();
	}
	
	@Override
	public void dismiss(){
		if(callback != null){
			callback.onDismissed();
		}
		try{
			super.dismiss();
		}catch(Exception ignored){
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener){
		super.setOnDismissListener(listener);
	}
	
	@Override
	public void show(){

		if(progressBar != null) {
			// Clearing first makes a repeated show() start the rotation from the beginning instead
			// of continuing the old run.
			progressBar.clearAnimation();
			progressBar.startAnimation(animation);		
		}
		
		try{
			super.show();
		}catch(Exception ignored){
		}
	}

	private DialogInterface.OnKeyListener keyListener = new LoadingKeyListener(this);
}
