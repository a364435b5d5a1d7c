package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import com.torridex.voicechanger.MainActivity;

/**
 * Polling task that watches native playback while playState is 1. Once playback ends, it puts the
 * list and state back to idle.
 */
public class MyThread implements Runnable {
    final MainActivity activity;
    public MyThread(MainActivity activity) {                                                                 // hàm tạo, cần có mainActivity để chạy
        this.activity = activity;
    }

    @Override
    public void run() {
        // dựa vào trạng thái của nút play hiện tại, khai báo flag kiểm tra và thực hiện chuỗi lệnh thread

        if (activity.jniInterface != null && activity.playState == 1) {
            // isPlaying is called twice here; the value printed and the value used for the branch
            // can differ if playback ends in between.
            System.out.println(activity.jniInterface.isPlaying());
            if (activity.jniInterface.isPlaying()) {

                // tiếp tục lặp lại thread sau 300 millis
                activity.handler.postDelayed(activity.thread, 300);
            } else {

                // hủy bỏ process play
                activity.jniInterface.finishPlay();

                // đặt trạng thái nút play trong các item trở về ban đầu
                activity.adapter.setPlayingItem(-1);
                // đặt lại trạng thái về off
                activity.playState = 0;

            }

        }
    }

}
