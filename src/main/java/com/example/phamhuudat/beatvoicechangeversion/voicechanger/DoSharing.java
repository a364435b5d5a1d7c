/*
 * Click listener that shares the app as plain text. The app name and a store link built from the
 * package name fill the common_lang_share_message string, and a chooser lets the user pick the
 * sending app.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Intent;
import android.view.View;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.voicechanger.SettingsActivity;

public class DoSharing implements View.OnClickListener
{
    final SettingsActivity activity;

    public DoSharing(SettingsActivity settingsActivity)
    {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String appName = this.activity.getResources().getString(R.string.app_name);
        // The link is built from the running package name, so it follows the application id with
        // no edits here.
        String storeLink = "market://details?id=" + this.activity.getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.getResources().getString(R.string.common_lang_share_message, appName, storeLink));
        this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(R.string.common_lang_share)));
    }
}
