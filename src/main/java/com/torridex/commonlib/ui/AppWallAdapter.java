/*
 * Supplies a ListView with one row per AppWallItem in the given list. Each row layout is inflated
 * once, and its icon, title and description views are cached in an AppWallViewHolder stored as the
 * view's tag, so recycled rows skip the view lookups. Call release only after the list no longer
 * uses the adapter, because getCount and getView read items and inflater directly.
 */
package com.torridex.commonlib.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.voicechanger.getfunny.R;

import java.util.List;

public class AppWallAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context context = null;
	private List items = null;

	public AppWallAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	public void release() {
		items = null;
		inflater = null;
		context = null;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int id) {
		return items.get(id);
	}

	/**
	 * The row position doubles as the id.
	 */
	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView, ViewGroup container) {
		View infoView = null;
		AppWallViewHolder viewHolder = null;
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// holder attached; otherwise the holder comes back from the tag.
		if (null == convertView) {
			infoView = inflater.
					inflate(R.layout.common_app_wall_list_item, null);
			viewHolder = new AppWallViewHolder(this);
			viewHolder.iconView = (ImageView)infoView.findViewById(
					R.id.app_icon);
			viewHolder.titleView = (TextView)infoView.findViewById(
					R.id.app_name_text);
			viewHolder.descriptionView = (TextView)infoView.findViewById(
					R.id.app_description);
			infoView.setTag(viewHolder);
		} else {
			infoView = convertView;
			viewHolder = (AppWallViewHolder)infoView.getTag();
		}
		
		// A position past the end of the list returns the row unchanged, keeping whatever it
		// showed before.
		if(position < items.size()) {
			viewHolder.iconView.setImageResource(((AppWallItem)items.get(
					position)).getIconResId());
			viewHolder.titleView.setText(((AppWallItem)items.get(position)).getTitle());
			viewHolder.descriptionView.setText(((AppWallItem)items.get(
					position)).getDescription());
		}
		
		return infoView;
	}
}
