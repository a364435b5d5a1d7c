/*
 * Click listener for the settings screen that calls finish on SettingsActivity, closing it and
 * returning to the screen beneath it.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.view.View;

import com.torridex.voicechanger.SettingsActivity;

public class DoBackMainFromSetting implements View.OnClickListener
{
    final SettingsActivity activity;

    public DoBackMainFromSetting(SettingsActivity settingsActivity)
    {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.finish();
    }
}
