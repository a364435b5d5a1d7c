/*
 * Feeds an Android list a fixed set of 21 voice effect rows. Each row shows an icon and a title,
 * looked up by position through the static getIcon and getTitle tables, plus play and save buttons
 * tagged with that position. The only state that changes is trangThaiButton, the single row whose
 * play button shows a pause icon. setPlayingItem changes it and asks the list to redraw, and
 * release clears it along with the context and inflater.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phamhuudat.beatvoicechangeversion.R;

public class MyMainAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the position of the row shown as playing, or -1 when no row is; getView compares each
     * position against it.
     */
    private int trangThaiButton = -1;    // kiểm tra trạng thái bật tắt
    private LayoutInflater inflate = null;
    /**
     * Fixed at construction and returned by getCount, so the list asks getView only for positions
     * 0 through soItem - 1.
     */
    private int soItem; // lấy số lượng danh sách các items

    public MyMainAdapter(Context context) {
        this.context = context;
        inflate = LayoutInflater.from(this.context);
        trangThaiButton = -1;    //trạng thái là đóng
        // Must match the cases in getIcon and getTitle. Positions outside 0..20 would fall back to
        // their default icon and title.
        soItem = 21;        // số lượng hiệu ứng từ 0 đến 20
    }

    @Override
    public int getCount() {
        return soItem;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the row id, so ids run from 0 to 20.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Builds a row view only when the list offers no recycled one; a recycled row keeps its
        // HolderItem in the view tag, which skips the findViewById lookups on every scroll.
        HolderItem holder;
        if (view == null) {
            view = inflate.inflate(R.layout.effect_item, null);
            holder = new HolderItem();
            holder.imgIcon = (ImageView) view.findViewById(R.id.img_effect_indicator);
            holder.txTitle = (TextView) view.findViewById(R.id.txt_effect_name_apdater);
            holder.btnPlay = (ImageButton) view.findViewById(R.id.btn_effect_play);
            holder.btnSave = (ImageButton) view.findViewById(R.id.btn_effect_save);
            view.setTag(holder);
        } else {
            holder = (HolderItem) view.getTag();
        }
        // Holds for every position the list requests, since getCount returns soItem. Every field
        // below is set again on each call so a recycled row keeps nothing from its old position: a
        // view that showed the pause icon at position 3 and is reused for position 9 gets the play
        // icon back.
        if (i < soItem) {
            // Tagging both buttons with the position lets any click handler that reads the tag
            // find which effect row was tapped.
            holder.btnPlay.setTag(i);
            holder.btnSave.setTag(i);

            // lấy icon ứng với số thứ tự trong danh sách
            holder.imgIcon.setImageResource(MyMainAdapter.getIcon(i));
            // lấy text tiêu đề ứng với cảnh trong danh sách
            holder.txTitle.setText(MyMainAdapter.getTitle(i));
            // thiết lập icon play ứng với trạng thái hiện tại của button
            if (i == trangThaiButton)
                holder.btnPlay.setImageResource(R.drawable.ic_pause);
            else holder.btnPlay.setImageResource(R.drawable.ic_play);
        }
        return view;
    }

    /**
     * Caches the four child views of one row so getView looks them up once per inflated view.
     */
    private class HolderItem {
        ImageView imgIcon;
        TextView txTitle;
        ImageButton btnPlay;
        ImageButton btnSave;
    }

    /**
     * Maps a position to its drawable through a switch, starting from the chorus icon as the value
     * for any position with no case; position 8 has no case here, so it gets the chorus icon, as
     * do -1 and 21.
     */
    public static int getIcon(int i) {
        int value = R.drawable.ic_effect_chorus;
        switch (i) {
            case 0:
                value = R.drawable.ic_effect_normal;
                break;
            case 1:
                value = R.drawable.ic_effect_robot;
                break;
            case 2:
                value = R.drawable.ic_effect_monster;
                break;
            case 3:
                value = R.drawable.ic_effect_kid;
                break;
            case 4:
                value = R.drawable.ic_effect_alien;
                break;
            case 5:
                value = R.drawable.ic_effect_bathroom;
                break;
            case 6:
                value = R.drawable.ic_effect_bee;
                break;
            case 7:
                value = R.drawable.ic_effect_chipmunk;
                break;
            case 9:
                value = R.drawable.ic_effect_death;
                break;
            case 10:
                value = R.drawable.ic_effect_cave;
                break;
            case 11:
                value = R.drawable.ic_effect_fast;
                break;
            case 12:
                value = R.drawable.ic_effect_helium;
                break;
            case 13:
                value = R.drawable.ic_effect_fluoride;
                break;
            case 14:
                value = R.drawable.ic_effect_telephone;
                break;
            case 15:
                value = R.drawable.ic_effect_drunk;
                break;
            case 16:
                value = R.drawable.ic_effect_fan;
                break;
            case 17:
                value = R.drawable.ic_effect_diving;
                break;
            case 18:
                value = R.drawable.ic_effect_radio;
                break;
            case 19:
                value = R.drawable.ic_effect_smurf;
                break;
            case 20:
                value = R.drawable.ic_effect_space;
                break;
        }
        return value;
    }

    /**
     * Maps a position to its title string resource the same way, with the normal title for
     * unmatched positions; unlike getIcon, each position from 0 to 20 has its own case, so
     * getTitle(8) gives the chorus title.
     */
    public static int getTitle(int i) {
        int value = R.string.effect_name_normal;
        switch (i) {
            case 0:
                value = R.string.effect_name_normal;
                break;
            case 1:
                value = R.string.effect_name_robot;
                break;
            case 2:
                value = R.string.effect_name_monster;
                break;
            case 3:
                value = R.string.effect_name_kid;
                break;
            case 4:
                value = R.string.effect_name_alien;
                break;
            case 5:
                value = R.string.effect_name_bathroom;
                break;
            case 6:
                value = R.string.effect_name_bee;
                break;
            case 7:
                value = R.string.effect_name_chipmunk;
                break;
            case 8:
                value = R.string.effect_name_chorus;
                break;
            case 9:
                value = R.string.effect_name_death;
                break;
            case 10:
                value = R.string.effect_name_echo;
                break;
            case 11:
                value = R.string.effect_name_fast;
                break;
            case 12:
                value = R.string.effect_name_helium;
                break;
            case 13:
                value = R.string.effect_name_hexafluoride;
                break;
            case 14:
                value = R.string.effect_name_telephone;
                break;
            case 15:
                value = R.string.effect_name_lazy;
                break;
            case 16:
                value = R.string.effect_name_tremolo;
                break;
            case 17:
                value = R.string.effect_name_underwater;
                break;
            case 18:
                value = R.string.effect_name_oldratio;
                break;
            case 19:
                value = R.string.effect_name_smurf;
                break;
            case 20:
                value = R.string.effect_name_space;
                break;
        }
        return value;
    }

    // set bỏ tham chiếu đến context
    public void release() {
        // Once inflate is null, getView can no longer build a new row, so release belongs where
        // the list will ask for no more rows.
        inflate = null;
        context = null;
        trangThaiButton = -1;
    }

    /**
     * Pass a position to show its pause icon, or -1 to show play on every row;
     * notifyDataSetChanged makes the list call getView again, so setPlayingItem(4) turns row 4 to
     * pause and any earlier playing row back to play.
     */
    public void setPlayingItem(int trangThaiButton) {
        this.trangThaiButton = trangThaiButton;
        notifyDataSetChanged();
    }
}
