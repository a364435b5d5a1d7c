/*
 * Drives microphone capture through one AudioRecord and a MyThreadRecord worker that shares its
 * state field and lock. startRecording picks a working configuration, stores the path and bit
 * rate, resets the timing fields, then starts the worker; pauseRecording and resumeRecording only
 * change state. waitUntilIdle blocks until another thread moves state away from 4 and notifies
 * lock, and release waits on it before freeing the recorder. Status codes reach the client through
 * a Messenger.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;
import android.os.Messenger;

public class MyAudioRecord
{

    public int bitRate;
    public int sampleRate;
    public int bufferSize;
    public Object lock = new Object();
    public String filePath = null;
    /**
     * State values are 0 after construction or release, 1 once a recorder initializes, 2 after the
     * worker starts, 3 after pauseRecording, and 4 while waitUntilIdle waits.
     */
    public volatile int state = 0;
    public volatile long startTime = 0L;
    public volatile long recordedMillis = 0L;
    public AudioRecord audioRecord = null;
    public volatile long lastTickTime = 0L;
    public volatile Messenger clientMessenger = null;


    public MyAudioRecord()
    {
        this.state = 0;
    }

    public void sendMessage(int what, int arg, Object payload)
    {
        // Without a client the message is dropped; a failed send is printed and not rethrown.
        if (this.clientMessenger != null) {
            Message message = Message.obtain(null, what);

            if (payload != null) {
                message.obj = payload;
            }

            message.arg1 = arg;

            try {
                this.clientMessenger.send(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // Tries each sample rate, encoding and channel setting until a recorder initializes.
    private boolean initRecorder(int preferredRate)
    {
        this.audioRecord = null;
        // preferredRate is tried first, then the fixed rates. Within each rate, 16-bit comes
        // before 8-bit and mono before stereo, so 16-bit mono at preferredRate wins whenever the
        // device accepts it.
        int[] rates = new int[] {preferredRate, 22050, 44100, 11025, 16000, 8000, 32000};

        for (int rate : rates) {
            int[] formats = new int[] {AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT};

            for (int format : formats) {
                int[] channels = new int[] {AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO};

                for (int channel : channels) {
                    try {
                        int minBufferSize = AudioRecord.getMinBufferSize(rate, channel, format);
                        // getMinBufferSize returns a negative error code for an unsupported
                        // combination, so no recorder is built for that combination.
                        if (minBufferSize > 0) {
                            this.bufferSize = minBufferSize;
                            this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channel, format, this.bufferSize);
                            if (this.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                this.sampleRate = rate;
                                this.state = 1;
                                return true;
                            }

                            // A recorder that failed to initialize is released at once, so a
                            // failed attempt does not keep its native resources.
                            this.audioRecord.release();
                            this.audioRecord = null;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return false;
    }

    public void notifyStatus(int what)
    {
        this.sendMessage(what, 0, null);
    }

    public void release()
    {
        // The worker is stopped before the AudioRecord it reads from is freed.
        this.waitUntilIdle();

        if (this.audioRecord != null)
        {
            this.audioRecord.release();
            this.audioRecord = null;
        }

        this.clientMessenger = null;
        this.state = 0;
    }

    public void setClient(Messenger messenger)
    {
        this.clientMessenger = messenger;
    }

    public boolean startRecording(String path, int preferredRate, int bitRate)
    {
        boolean started = false;

        // Starts only from state 0 or 1; while state is 2, 3 or 4 it returns false and leaves the
        // recorder untouched.
        if (this.state == 1 || this.state == 0)
        {
            boolean initialized = this.initRecorder(preferredRate);
            if (initialized)
            {
                this.bitRate = bitRate;
                this.filePath = path;
                // Timing fields are zeroed before the worker starts, so it begins from a fresh
                // session.
                this.startTime = 0L;
                this.recordedMillis = 0L;
                this.lastTickTime = 0L;

                try {
                    (new MyThreadRecord(this)).start();
                    // state becomes 2 only after start returns; if start throws, state stays 1
                    // from initRecorder and the method returns false.
                    this.state = 2;
                    started = true;
                } catch (Exception e) {
                }
            } else
                this.notifyStatus(39);

        }
        return started;
    }

    public void waitUntilIdle()
    {
        synchronized (this.lock)
        {
            // In state 0 or 1 no worker is running, so the method returns at once.
            if (this.state != 1 && this.state != 0) {
                try {
                    // Setting 4 while holding lock asks the worker to stop, and the loop keeps
                    // waiting across wakeups until state actually changes.
                    this.state = 4;

                    while (this.state == 4)
                        this.lock.wait();

                } catch (Exception e) {
                }
            }
        }
    }

    public void pauseRecording()
    {
        if (this.state == 2) {
            this.state = 3;
        }

    }

    public void resumeRecording()
    {
        if (this.state == 3) {
            this.state = 2;
        }

    }

    public int getState()
    {
        return this.state;
    }
}
