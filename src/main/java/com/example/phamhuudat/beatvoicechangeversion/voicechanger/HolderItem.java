/*
 * Holds the title, icon, play and save views of one list row, along with the MyMainAdapter passed
 * to its constructor.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class HolderItem
{
    public ImageButton btnPlay;
    public ImageButton btnSave;
    public ImageView imgIcon;
    final MyMainAdapter adapter;
    public TextView txTitle;

    public HolderItem(MyMainAdapter mainAdapter)
    {
        this.adapter = mainAdapter;
    }
}
