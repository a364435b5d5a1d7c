/*
 * Records microphone audio on its own thread and encodes it to MP3 into myAudioRecord.filePath,
 * taking its settings and shared state from the given MyAudioRecord. Other threads steer the loop
 * through myAudioRecord.state: 3 pauses capture, 4 asks it to stop, 0 ends it, and any other value
 * keeps it reading, encoding and writing. Recording time builds up in recordedMillis, and each
 * exit path sets state to 1, waking a waiter on lock if a stop was asked for.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.media.AudioRecord;

import com.torridex.voicechanger.lame.SimpleLame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyThreadRecord extends Thread {
    final MyAudioRecord myAudioRecord;
    public MyThreadRecord(MyAudioRecord myAudioRecord) {
        this.myAudioRecord = myAudioRecord;

    }
    @Override
    public void run() {
        FileOutputStream outputs = null;
        try {
            // tạo kích thước buffer đầu ra
            int bufferSize = myAudioRecord.bufferSize;
            // tạo các kiểu dữ liệu đầu vào và đầu ra
            short[] buffer = new short[bufferSize];
            // Sizes the encoder output from the sample count: with a bufferSize of 4096 shorts
            // this is 7200 + 4096 * 2 * 1.25 = 17440 bytes, the double result truncated to int.
            byte[] mp3Buffer = new byte[(int) (7200 + buffer.length * 2 * 1.25)];
            outputs = new FileOutputStream(new File(myAudioRecord.filePath));
            int samplesRead = 0;

            try {
                int bytesEncoded;
                // bắt đầu thiết lập encode mp3
                SimpleLame.init(myAudioRecord.sampleRate, 1, myAudioRecord.sampleRate, myAudioRecord.bitRate);

                // bắt đầu thu âm
                myAudioRecord.audioRecord.startRecording();
                // gửi thông báo đang thực hiện record
                myAudioRecord.notifyStatus(0);

                // gán trạng thái là đang record và khai báo thời gian thực tế
                myAudioRecord.state = 2;
                myAudioRecord.startTime = System.currentTimeMillis();
                long lastTime = System.currentTimeMillis();

                // kiểm tra và lấy data từ buffer đầu vào để encode
                while (myAudioRecord.state != 0) {

                    // trạng thái tạm dừng: dừng thu và chờ
                    if (myAudioRecord.state == 3) {
                        // Resetting lastTime on every paused pass keeps the pause out of
                        // recordedMillis: the first delta after resuming counts from the last 100
                        // ms sleep, not from when the pause began.
                        lastTime = System.currentTimeMillis();
                        // Stops the recorder and reports the pause only on the first paused pass;
                        // later passes find it already stopped and just sleep.
                        if (myAudioRecord.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING){
                            myAudioRecord.audioRecord.stop();
                            myAudioRecord.notifyStatus(3);
                        }
                        try {
                            Thread.sleep(100L);
                        }
                        catch (Exception e) {
                        }
                        continue;
                    }

                    // có yêu cầu dừng hẳn
                    if (myAudioRecord.state == 4)
                        break;

                    // After a pause the recorder is stopped, so this restarts it on the first pass
                    // after state leaves 3; a failed restart is reported and the read below still
                    // runs.
                    if (myAudioRecord.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED){
                        try {
                            myAudioRecord.audioRecord.startRecording();
                            myAudioRecord.notifyStatus(4);
                        }
                        catch (IllegalStateException e){
                            e.printStackTrace();
                            myAudioRecord.notifyStatus(34);
                        }
                    }
                    // A negative count ends the loop, still passing through the flush below; a
                    // zero count gives nothing to encode, so the pass is skipped.
                    samplesRead = myAudioRecord.audioRecord.read(buffer, 0, myAudioRecord.bufferSize);
                    if (samplesRead < 0) {
                        myAudioRecord.notifyStatus(35);
                        break;
                    }
                    else if (samplesRead==0) {
                        continue;
                    }

                    long nowTime = System.currentTimeMillis();
                    // Only moves lastTickTime forward every 150 ms; it is used nowhere else.
                    if ((nowTime - myAudioRecord.lastTickTime) >= 150L) {
                        myAudioRecord.lastTickTime = nowTime;
                    }

                    if (myAudioRecord.clientMessenger != null) {
                        myAudioRecord.sendMessage(2, (int) (myAudioRecord.recordedMillis / 1000L), null);
                    }

                    // thực hiện encode
                    bytesEncoded = SimpleLame.encode(buffer, buffer, samplesRead, mp3Buffer);

                    // A negative result ends recording; when the encoder returns zero bytes for
                    // this chunk, nothing is written.
                    if (bytesEncoded < 0) {
                        myAudioRecord.notifyStatus(36);
                        break;
                    }

                    if (bytesEncoded != 0) {
                        try {
                            outputs.write(mp3Buffer, 0, bytesEncoded);
                        }
                        catch (IOException e) {
                            myAudioRecord.notifyStatus(37);
                        }
                    }
                    // cộng dồn thời gian đã thu
                    long endTime = System.currentTimeMillis();
                    // Each pass adds the wall time since the previous pass, so read, encode and
                    // write time all count toward recordedMillis.
                    myAudioRecord.recordedMillis += endTime - lastTime;
                    lastTime = endTime;
                }

                // dừng record
                bytesEncoded = SimpleLame.flush(mp3Buffer);
                // Flush runs after the loop ends for any reason, the error breaks included, and
                // its remaining bytes are appended the same way as inside the loop.
                if (bytesEncoded < 0)
                    myAudioRecord.notifyStatus(36);

                if (bytesEncoded > 0) {
                    try {
                        outputs.write(mp3Buffer, 0, bytesEncoded);
                    }
                    catch (IOException e) {
                        myAudioRecord.notifyStatus(37);
                    }
                }

                // Reached only when the loop ended without an IllegalStateException; that
                // exception skips to the catch below, which closes the encoder but does not stop
                // the recorder.
                myAudioRecord.audioRecord.stop();

                SimpleLame.close();
                myAudioRecord.notifyStatus(1);
            }
            catch (IllegalStateException e){
                myAudioRecord.notifyStatus(34);
                SimpleLame.close();
            }
            finally {
                // đóng outstream
                try {
                    outputs.close();
                }
                catch (IOException e) {
                }
                // Holding the lock is required to call notify on it; a thread waiting on the lock
                // is woken only when state is still 4, while other exits just return state to 1.
                synchronized (myAudioRecord.lock) {
                    // mở khóa lock
                    if (myAudioRecord.state == 4) {
                        myAudioRecord.state = 1;
                        myAudioRecord.lock.notify();
                    } else {
                        myAudioRecord.state = 1;
                    }
                }
            }
        }
        catch (FileNotFoundException e) {
            // xử lý lỗi từ bộ nhớ
            myAudioRecord.notifyStatus(33);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        finally {
            // đóng outstream
            if (outputs != null) {
                try {
                    outputs.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This outer block also runs when the file could not be opened and the inner try never
            // started, so outputs is checked for null and state still returns to 1.
            synchronized (myAudioRecord.lock) {
                // mở khóa lock
                if (myAudioRecord.state == 4) {
                    myAudioRecord.state = 1;
                    myAudioRecord.lock.notify();
                } else {
                    myAudioRecord.state = 1;
                }
            }
        }
    }


}
