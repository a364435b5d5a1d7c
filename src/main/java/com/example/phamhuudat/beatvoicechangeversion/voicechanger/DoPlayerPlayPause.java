/*
 * Click listener that stores the VoiceDetailView passed to it; its onClick has an empty body and
 * changes no state.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.view.View;

import com.torridex.voicechanger.VoiceDetailView;

public class DoPlayerPlayPause implements View.OnClickListener
{
    final VoiceDetailView view;

    public  DoPlayerPlayPause(VoiceDetailView detailView){
        this.view=detailView;
    }
    @Override
    public void onClick(View v){

    }
}
