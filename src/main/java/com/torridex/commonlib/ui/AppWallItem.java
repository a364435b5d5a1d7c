/*
 * Holds one app-wall row: the icon's drawable resource id, a title, a description, and the URL
 * opened on tap. Its fields have no setters.
 */
package com.torridex.commonlib.ui;

public class AppWallItem {

	private int iconResId = 0;
	private String title;
	private String description;
	private String url;
	
	public AppWallItem(int iconResId, String title, String description, String url) {
		this.iconResId = iconResId;
		this.title = title;
		this.description = description;
		this.url = url;
	}
	
	public int getIconResId() {
		return iconResId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
	
}
