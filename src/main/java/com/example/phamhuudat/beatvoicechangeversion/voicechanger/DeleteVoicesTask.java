package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.view.View;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.dialog.LoadingDialog;
import com.torridex.commonlib.task.BackgroundTask;
import com.torridex.voicechanger.VoiceHistoryActivity;

import java.io.File;

/**
 * Deletes the checked recordings, then reloads voiceFiles. selectedItems holds positions into
 * voiceFiles, so it must be read before voiceFiles is replaced.
 */
public class DeleteVoicesTask extends BackgroundTask {

    final VoiceHistoryActivity activity;
    private LoadingDialog progressDialog;
    public DeleteVoicesTask(VoiceHistoryActivity historyActivity) {this.activity=historyActivity;}

    @Override
    protected void doWork()
    {
        // Every file is deleted before either list is cleared, because the positions in
        // selectedItems are only meaningful against the current voiceFiles.
        for (int index=0;index<this.activity.selectedItems.size();index++) {
            (new File(this.activity.pathFileSaved+((VoiceRecord)this.activity.voiceFiles.get(((Integer)this.activity.selectedItems.get(index)).intValue())).getPath())).delete();
        }
        this.activity.selectedItems.clear();
        if (this.activity.voiceFiles != null) {
            this.activity.voiceFiles.clear();
            this.activity.voiceFiles = null;
        }
        // A fresh load replaces voiceFiles, so positions restart from zero and match the now empty
        // selectedItems.
        this.activity.voiceFiles = this.activity.loadVoiceFiles();
    }

    @Override
    protected void onStart()
    {
        this.progressDialog = new LoadingDialog(this.activity);
        this.progressDialog.setMessage(this.activity.getString(R.string.text_delete));
        this.progressDialog.show();
        super.onStart();
    }

    @Override
    protected void onFinished()
    {
        // Once the activity is destroyed, nothing is touched, including the progress dialog.
        if (!this.activity.destroyed){
            this.progressDialog.dismiss();
            this.activity.allChecked = false;
            this.activity.check_voice_list_checkall.setBackgroundResource(R.drawable.ic_checkbox_unchecked);
            this.activity.updateDeleteCount(0);
            this.activity.text_voice_list_count.setText(String.format(this.activity.getString(R.string.common_lang_count), this.activity.voiceFiles.size()));
            this.activity.adapterDetailView.setData(this.activity.voiceFiles,this.activity.selectedItems);
            if (this.activity.voiceFiles.size() == 0){
                this.activity.text_no_record.setVisibility(View.VISIBLE);
            } else {
                this.activity.text_no_record.setVisibility(View.GONE);
            }
            this.activity.voiceDetailView.reset();
            this.activity.voiceDetailView.setVisibility(View.GONE);
            // -1 means no row is selected, matching the reset done by setData.
            this.activity.selectedPosition = -1;
            super.onFinished();
        }

    }
}
