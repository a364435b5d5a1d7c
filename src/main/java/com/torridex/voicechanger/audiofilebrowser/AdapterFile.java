/*
 * Feeds a ListView with the file browser's entries. getCount and getItem read the list given to
 * the constructor, and an item's id is just its position. getView builds a LayoutFile for each new
 * row and refills a recycled one through its setters.
 */
package com.torridex.voicechanger.audiofilebrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over the browser's Comparing entries, one LayoutFile row each.
 */
public class AdapterFile extends BaseAdapter {
    private Context context;
    /**
     * Untyped list whose elements getView casts to Comparing, so any other element fails only when
     * its row is drawn.
     */
    private List list;

    public AdapterFile(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is refilled through its setters rather than built again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Comparing comparing = (Comparing) list.get(position);
        if (convertView == null) {
            return new LayoutFile(context, comparing);
        }
        // A recycled view can be cast to LayoutFile because this adapter only ever returns that
        // type.
        LayoutFile row = (LayoutFile) convertView;
        row.setIcon(comparing.getDrawable());
        row.setText(comparing.getPath());
        return row;
    }
}
