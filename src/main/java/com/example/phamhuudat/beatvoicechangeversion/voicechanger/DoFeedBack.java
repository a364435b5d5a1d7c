/*
 * Click listener for the settings screen that asks SettingsActivity to show its dialog with id 2
 * when pressed.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.view.View;

import com.torridex.voicechanger.SettingsActivity;

public class DoFeedBack implements View.OnClickListener
{
    final SettingsActivity activity;

    public DoFeedBack(SettingsActivity settingsActivity)
    {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.showDialog(2);
    }
}
