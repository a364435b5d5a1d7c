/*
 * Reloads the voice list as a background task. onStart shows a loading dialog, doWork replaces
 * voiceFiles with a fresh loadVoiceFiles result, and onFinished updates the count text, the
 * adapter and the empty-state label. When refreshPending is set, the existing adapter is handed
 * the new lists; otherwise a new MyAdapterDetailView is attached, with the activity as its
 * selection listener and item-click listener.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.view.View;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.dialog.LoadingDialog;
import com.torridex.commonlib.task.BackgroundTask;
import com.torridex.voicechanger.VoiceHistoryActivity;

/**
 * Loads voice files into the activity's voiceFiles, then binds the result to the list view.
 */
public class MyAdapterVoiceHistory extends BackgroundTask {

    final VoiceHistoryActivity activity;
    private  LoadingDialog progressDialog;

    public MyAdapterVoiceHistory(VoiceHistoryActivity historyActivity){ this.activity=historyActivity;}

    @Override
    protected void onStart()
    {
        this.progressDialog = new LoadingDialog(this.activity);
        this.progressDialog.setMessage(this.activity.getString(R.string.common_lang_loading));
        this.progressDialog.show();
        super.onStart();
    }

    @Override
    protected void onFinished()
    {
        // If the activity is destroyed, none of the finishing steps run, including dismissing the
        // dialog and super.onFinished.
        if (!this.activity.destroyed) {
            this.progressDialog.dismiss();
            this.activity.text_voice_list_count.setText(String.format(this.activity.getString(R.string.common_lang_count), this.activity.voiceFiles.size()));
            // refreshPending is cleared after it is used, so the next load without it builds and
            // attaches a fresh adapter again.
            if (this.activity.refreshPending) {
                this.activity.adapterDetailView.setData(this.activity.voiceFiles,this.activity.selectedItems);
                this.activity.refreshPending = false;
            } else {
                this.activity.adapterDetailView = new MyAdapterDetailView(this.activity, this.activity, this.activity.voiceFiles, this.activity.selectedItems);
                this.activity.list_all_voices.setAdapter(this.activity.adapterDetailView);
                this.activity.list_all_voices.setOnItemClickListener(this.activity);
            }

            if (this.activity.voiceFiles.size() == 0){
                this.activity.text_no_record.setVisibility(View.VISIBLE);
            } else {
                this.activity.text_no_record.setVisibility(View.GONE);
            }
            super.onFinished();
        }

    }

    @Override
    protected void doWork()
    {
        // The old list is emptied before it is replaced, so an adapter still holding it shows no
        // rows until setData or a new adapter receives the fresh list.
        if (this.activity.voiceFiles != null) {
            this.activity.voiceFiles.clear();
            this.activity.voiceFiles = null;
        }

        this.activity.voiceFiles = this.activity.loadVoiceFiles();
    }
}
