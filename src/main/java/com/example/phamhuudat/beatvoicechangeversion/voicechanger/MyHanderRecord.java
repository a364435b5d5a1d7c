/*
 * Handler on the main screen that turns message codes into control states. It shows or hides the
 * record info panel, swaps the record and stop button backgrounds, updates the duration text and
 * keeps isRecording in step. Codes 34, 35, 39 and 40 reset the controls to idle and open dialog 2,
 * while code 2 carries the elapsed time in arg1.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.MainActivity;

/**
 * Applies recorder status codes to MainActivity's controls. Every message is ignored while
 * trangThai is true.
 */
public class MyHanderRecord extends Handler
{
    final MainActivity activityRecord;
    public MyHanderRecord(MainActivity recordActivity) {
        this.activityRecord = recordActivity;

    }
    @Override
    public void handleMessage(Message message)
    {
        if (!this.activityRecord.trangThai)
            switch (message.what)
            {
                // Unknown codes reach default and change nothing.
                default:
                    return;
                // Code 0 sets isRecording 1, shows the pause and stop buttons, and resets the time
                // to zero.
                case 0:
                    this.activityRecord.isRecording = 1;
                    this.activityRecord.layout_record_infor.setVisibility(View.VISIBLE);
                    this.activityRecord.btnRecord.setBackgroundResource(R.drawable.btn_pause_background);
                    this.activityRecord.btnStop.setBackgroundResource(R.drawable.btn_stop_background);
                    // formatTime(0) shows a zero time at once instead of waiting for the first
                    // code 2.
                    this.activityRecord.text_duration.setText(FileUtils.formatTime(0));
                    this.activityRecord.text_pause.setVisibility(View.INVISIBLE);
                    return;

                // Code 1 returns the controls to idle and sets isRecording 0.
                case 1:
                    this.activityRecord.layout_record_infor.setVisibility(View.INVISIBLE);
                    this.activityRecord.btnRecord.setBackgroundResource(R.drawable.btn_record_background);
                    this.activityRecord.btnStop.setBackgroundResource(R.drawable.ic_stop_disable);
                    this.activityRecord.text_duration.setText("");
                    this.activityRecord.text_pause.setVisibility(View.INVISIBLE);
                    this.activityRecord.isRecording = 0;
                    return;

                // Code 3 shows the pause label and sets isRecording 2; code 4 hides it and
                // restores isRecording 1.
                case 3:
                    // Unlike code 4, code 3 also makes the info panel visible, so a pause that
                    // arrives without an earlier code 0 still shows it.
                    this.activityRecord.isRecording = 2;
                    this.activityRecord.layout_record_infor.setVisibility(View.VISIBLE);
                    this.activityRecord.btnRecord.setBackgroundResource(R.drawable.btn_record_background);
                    this.activityRecord.btnStop.setBackgroundResource(R.drawable.btn_stop_background);
                    this.activityRecord.text_pause.setVisibility(View.VISIBLE);
                    return;

                case 4:
                    this.activityRecord.isRecording = 1;
                    this.activityRecord.btnRecord.setBackgroundResource(R.drawable.btn_pause_background);
                    this.activityRecord.btnStop.setBackgroundResource(R.drawable.btn_stop_background);
                    this.activityRecord.text_pause.setVisibility(View.INVISIBLE);
                    return;

                // These codes restore the idle controls exactly as code 1 does and then open
                // dialog 2; code 39 is the one MyAudioRecord sends when no recorder configuration
                // initializes.
                case 34:
                case 35:
                case 39:
                case 40:
                    this.activityRecord.layout_record_infor.setVisibility(View.INVISIBLE);
                    this.activityRecord.btnRecord.setBackgroundResource(R.drawable.btn_record_background);
                    this.activityRecord.btnStop.setBackgroundResource(R.drawable.ic_stop_disable);
                    this.activityRecord.text_duration.setText("");
                    this.activityRecord.text_pause.setVisibility(View.INVISIBLE);
                    this.activityRecord.isRecording = 0;
                    this.activityRecord.showDialog(2);
                    return;
                // Code 2 only refreshes the duration text from arg1 through FileUtils.formatTime;
                // it leaves isRecording and the buttons as they are.
                case 2:
                    this.activityRecord.text_duration.setText(FileUtils.formatTime(message.arg1));
                    return;
            }
    }

}
