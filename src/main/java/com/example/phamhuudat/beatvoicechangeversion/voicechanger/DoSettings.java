/*
 * Click listener on the main screen that opens SettingsActivity with an explicit intent;
 * MainActivity is not finished, so it stays beneath it.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Intent;
import android.view.View;

import com.torridex.voicechanger.MainActivity;
import com.torridex.voicechanger.SettingsActivity;

public class DoSettings implements View.OnClickListener
{
    final MainActivity activity;

    public DoSettings(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
    }
}
