/*
 * Binds VoiceRecord rows to a ListView, each showing its path, a size label derived from the
 * duration, and a checkbox image. Tapping a checkbox toggles that row's position in
 * checkedPositions and then notifies the listener, while selectAll rewrites the whole list.
 * setSelectedItem highlights one row, setData swaps both lists and clears the highlight, and
 * release drops the lists, context, inflater and listener.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.util.FileUtils;

import java.util.List;

/**
 * Shows VoiceRecord rows with checkboxes. checkedPositions holds the checked positions as Integer.
 * Both lists are held by reference, so the caller's lists change with every toggle.
 */
public class MyAdapterDetailView extends BaseAdapter
{

    /**
     * Notified after each checkbox toggle; null after release.
     */
    private OnSelectionChangeListener listener = null;
    private LayoutInflater inflater = null;
    private List items = null;
    private List checkedPositions = null;
    /**
     * Row position drawn with the selected color, or -1 for none. setData resets it, so a
     * highlight left over from old data cannot land on a different record.
     */
    private int selectedItem = -1;
    private Context context;

    class MyViewHolder
    {
        public ImageView record_check_box;
        public TextView record_file_nam;
        public TextView record_file_size;
    }

    /**
     * A single listener instance is shared by the checkboxes of every row; the tapped row is found
     * from the position stored in the checkbox tag.
     */
    private View.OnClickListener doCheckBox = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            doCheckBox(v);
        }

    };

    public MyAdapterDetailView(OnSelectionChangeListener selectionListener, Context ctx, List items, List checkedPositions)
    {
        this.listener = selectionListener;
        this.context = ctx;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.checkedPositions = checkedPositions;
        this.selectedItem = -1;
    }

    /**
     * Call only after the adapter is detached from its list, because getCount, getView and
     * checkbox taps all read the fields this sets to null.
     */
    public void release()
    {
        this.checkedPositions = null;
        this.items = null;
        this.context = null;
        this.inflater = null;
        this.listener = null;
        this.selectedItem = -1;
    }

    /**
     * A position that matches no row, such as -1, clears the highlight, because no bound row
     * compares equal to it.
     */
    public void setSelectedItem(int position)
    {
        this.selectedItem = position;
        notifyDataSetChanged();
    }

    /**
     * Checks made against the old items do not carry over; the caller must pass a checkedPositions
     * list that matches the new items.
     */
    public void setData(List items, List checkedPositions)
    {
        this.checkedPositions = checkedPositions;
        this.items = items;
        this.selectedItem = -1;
        notifyDataSetChanged();
    }

    public void selectAll(boolean checked)
    {
        // Does nothing when a list is unset or items is empty. Otherwise checkedPositions is
        // cleared, and when checked it is filled with 0 to size-1; for 3 records that gives 0, 1, 2.
        if (this.items != null && this.checkedPositions != null && this.items.size() != 0) {
            this.checkedPositions.clear();
            if (checked) {
                for (int position = 0; position < this.items.size(); position++) {
                    this.checkedPositions.add(Integer.valueOf(position));
                }
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are row positions, so an id shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MyViewHolder holder;

        // Child views are looked up once per inflated row and cached in the row's tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.voice_item, null);
            holder = new MyViewHolder();
            holder.record_check_box = (ImageView)convertView.findViewById(R.id.record_check_box);
            holder.record_check_box.setOnClickListener(this.doCheckBox);
            holder.record_file_nam = (TextView)convertView.findViewById(R.id.record_file_name);
            holder.record_file_size = (TextView)convertView.findViewById(R.id.record_file_size);
            convertView.setTag(holder);
        } else
            holder = (MyViewHolder)convertView.getTag();

        // Rows beyond the end of items keep their recycled content unchanged.
        if (position < this.items.size()) {
            // The checkbox is re-tagged on every bind, because a recycled checkbox may still carry
            // the position of another row.
            holder.record_check_box.setTag(Integer.valueOf(position));
            VoiceRecord record = (VoiceRecord)this.items.get(position);
            holder.record_file_nam.setText(record.getPath());
            Log.d("CCC",""+FileUtils.formatSize(record.getDuration()));
            // The size label joins the text_size prefix with formatSize applied to the record's
            // duration value.
            holder.record_file_size.setText(this.context.getString(R.string.text_size)+""+ FileUtils.formatSize(record.getDuration()));

            if (this.checkedPositions.contains(Integer.valueOf(position)))
                holder.record_check_box.setImageResource(R.drawable.ic_checkbox_checked);
            else
                holder.record_check_box.setImageResource(R.drawable.ic_checkbox_unchecked);

            // The background is set in both branches, so a recycled row does not keep the
            // highlight of its previous position.
            if (this.selectedItem == position)
                convertView.setBackgroundResource(R.color.mhm_color_list_selected);
            else
                convertView.setBackgroundResource(R.drawable.list_item_background);
        }
        return convertView;
    }

    private void doCheckBox(View checkBox)
    {
        Integer position = (Integer)checkBox.getTag();
        // Tags at or past the end of items are ignored; for example, a tap tagged 4 after the list
        // has shrunk to 3 records does nothing.
        if (position.intValue() >= 0 && position.intValue() < this.items.size()) {
            // index is the entry's place inside checkedPositions, not the row position. For [2, 0,
            // 5], tapping row 0 gives index 1 and leaves [2, 5].
            int index = FileUtils.indexOf(this.checkedPositions, position);
            if (index >= 0) {
                this.checkedPositions.remove(index);
                ((ImageView)checkBox).setImageResource(R.drawable.ic_checkbox_unchecked);
            } else {
                this.checkedPositions.add(position);
                ((ImageView)checkBox).setImageResource(R.drawable.ic_checkbox_checked);
            }
            // Called after checkedPositions is updated, so the listener sees the new selection;
            // after release the listener is null.
            this.listener.onSelectionChanged();
        }
    }
}
