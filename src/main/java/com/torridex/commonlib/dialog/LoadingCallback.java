/*
 * Lets an owner hear when a loading dialog is cancelled or dismissed.
 */
package com.torridex.commonlib.dialog;

interface LoadingCallback{
	public void onCancelled();

	public void onDismissed();
}
