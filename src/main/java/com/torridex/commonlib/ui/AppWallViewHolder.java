/*
 * Caches a row's icon, title and description views for AppWallAdapter.getView to fill.
 */
package com.torridex.commonlib.ui;

import android.widget.ImageView;
import android.widget.TextView;

class AppWallViewHolder {
	final AppWallAdapter adapter;
	public ImageView iconView;
	public TextView titleView;
	public TextView descriptionView;
	
	public AppWallViewHolder(AppWallAdapter adapter) {
        this.adapter = adapter;
    }
}
