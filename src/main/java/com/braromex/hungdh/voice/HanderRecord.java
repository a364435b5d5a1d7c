/*
 * Turns the integer codes of messages sent to this handler into changes to MainActivity's
 * recording controls and its isRecording field. That field holds 1 while recording, 2 while
 * paused, and 0 when stopped or after an error. The handler works only through the activity's
 * public views and fields, and it does nothing while activity.trangThai is true. Codes 0 to 4
 * cover start, stop, duration update, pause and resume, and codes 34, 35, 39 and 40 reset the
 * controls and open dialog 2. Because it calls view setters, the handler must be created on the UI
 * thread, since the no-argument Handler constructor binds to the looper of the creating thread.
 */
package com.braromex.hungdh.voice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.MainActivity;
import com.voicechanger.getfunny.R;

public class HanderRecord extends Handler {
    /**
     * Held for the handler's whole lifetime, and every case writes straight into its public views
     * and fields.
     */
    final MainActivity activity;

    public HanderRecord(MainActivity recordActivity) {
        activity = recordActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // With trangThai true every code is dropped, including the error codes, so neither the
        // controls nor isRecording change.
        if (!activity.trangThai) {
            switch (message.what) {
                // start record
                case 0:
                    activity.isRecording = 1;
                    activity.layout_record_infor.setVisibility(View.VISIBLE);
                    activity.btnRecord.setBackgroundResource(R.drawable.btn_pause_background);
                    activity.btnStop.setBackgroundResource(R.drawable.btn_stop_background);
                    activity.text_duration.setText(FileUtils.formatTime(0));
                    activity.text_pause.setVisibility(View.GONE);
                    break;

                // stop record
                case 1:
                    activity.layout_record_infor.setVisibility(View.GONE);
                    activity.btnRecord.setBackgroundResource(R.drawable.btn_record_background);
                    activity.btnStop.setBackgroundResource(R.drawable.ic_stop_disable);
                    activity.text_duration.setText("");
                    activity.text_pause.setVisibility(View.GONE);
                    activity.isRecording = 0;
                    break;

                // update duration
                case 2:
                    // Only arg1 is read from the message, and it goes through
                    // FileUtils.formatTime, the same call that shows formatTime(0) on start.
                    activity.text_duration.setText(FileUtils.formatTime(message.arg1));
                    break;

                // pause record
                case 3:
                    // text_duration is left as it is, so the last elapsed time stays shown beside
                    // text_pause.
                    activity.isRecording = 2;
                    activity.layout_record_infor.setVisibility(View.VISIBLE);
                    activity.btnRecord.setBackgroundResource(R.drawable.btn_record_background);
                    activity.btnStop.setBackgroundResource(R.drawable.btn_stop_background);
                    activity.text_pause.setVisibility(View.VISIBLE);
                    break;

                // resume record
                case 4:
                    // layout_record_infor is not touched here, because it is still visible from
                    // the pause step.
                    activity.isRecording = 1;
                    activity.btnRecord.setBackgroundResource(R.drawable.btn_pause_background);
                    activity.btnStop.setBackgroundResource(R.drawable.btn_stop_background);
                    activity.text_pause.setVisibility(View.GONE);
                    break;

                // error codes: reset the recording UI and show the error dialog
                case 34:
                case 35:
                case 39:
                case 40:
                    activity.layout_record_infor.setVisibility(View.GONE);
                    activity.btnRecord.setBackgroundResource(R.drawable.btn_record_background);
                    activity.btnStop.setBackgroundResource(R.drawable.ic_stop_disable);
                    activity.text_duration.setText("");
                    activity.text_pause.setVisibility(View.GONE);
                    activity.isRecording = 0;
                    // Runs after isRecording is set back to 0, so the dialog opens with the state
                    // already stopped.
                    activity.showDialog(2);
                default:
                    break;
            }
        }
    }
}
