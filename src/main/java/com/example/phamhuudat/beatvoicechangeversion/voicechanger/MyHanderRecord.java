package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.RecordActivity;

/**
 * Applies recorder status codes to RecordActivity's controls. Every message is ignored while
 * trangThai is true.
 */
public class MyHanderRecord extends Handler
{
    final RecordActivity activityRecord;
    public MyHanderRecord(RecordActivity recordActivity) {
        this.activityRecord = recordActivity;

    }
    @Override
    public void handleMessage(Message message)
    {
        if (!this.activityRecord.trangThai)
            switch (message.what)
            {
                // Unrecognized codes are ignored.
                default:
                    return;
                // Code 0 sets recordState 1, shows the pause and stop buttons, and resets the time
                // to zero.
                case 0:
                    this.activityRecord.recordState = 1;
                    this.activityRecord.layout_record_infor.setVisibility(View.VISIBLE);
                    this.activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_pause_background);
                    this.activityRecord.btn_recordstop.setBackgroundResource(R.drawable.btn_stop_background);
                    this.activityRecord.text_duration.setText(FileUtils.formatTime(0));
                    this.activityRecord.text_pause.setVisibility(View.INVISIBLE);
                    return;

                // Code 1 returns the controls to idle and sets recordState 0.
                case 1:
                    this.activityRecord.layout_record_infor.setVisibility(View.INVISIBLE);
                    this.activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_record_background);
                    this.activityRecord.btn_recordstop.setBackgroundResource(R.drawable.ic_stop_disable);
                    this.activityRecord.text_duration.setText("");
                    this.activityRecord.text_pause.setVisibility(View.INVISIBLE);
                    this.activityRecord.recordState = 0;
                    return;

                // Code 3 shows the pause label and sets recordState 2; code 4 hides it and
                // restores recordState 1.
                case 3:
                    this.activityRecord.recordState = 2;
                    this.activityRecord.layout_record_infor.setVisibility(View.VISIBLE);
                    this.activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_record_background);
                    this.activityRecord.btn_recordstop.setBackgroundResource(R.drawable.btn_stop_background);
                    this.activityRecord.text_pause.setVisibility(View.VISIBLE);
                    return;

                case 4:
                    this.activityRecord.recordState = 1;
                    this.activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_pause_background);
                    this.activityRecord.btn_recordstop.setBackgroundResource(R.drawable.btn_stop_background);
                    this.activityRecord.text_pause.setVisibility(View.INVISIBLE);
                    return;

                // Error codes reset the controls the same way as code 1 and also show dialog 2.
                // MyAudioRecord sends 39 when no recorder configuration initializes.
                case 34:
                case 35:
                case 39:
                case 40:
                    this.activityRecord.layout_record_infor.setVisibility(View.INVISIBLE);
                    this.activityRecord.btn_recordpause.setBackgroundResource(R.drawable.btn_record_background);
                    this.activityRecord.btn_recordstop.setBackgroundResource(R.drawable.ic_stop_disable);
                    this.activityRecord.text_duration.setText("");
                    this.activityRecord.text_pause.setVisibility(View.INVISIBLE);
                    this.activityRecord.recordState = 0;
                    this.activityRecord.showDialog(2);
                    return;
                // arg1 holds the elapsed time that formatTime displays.
                case 2:
                    this.activityRecord.text_duration.setText(FileUtils.formatTime(message.arg1));
                    return;
            }
    }

}
