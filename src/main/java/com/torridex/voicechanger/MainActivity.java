package com.torridex.voicechanger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braromex.hungdh.voice.HanderRecord;
import com.braromex.hungdh.voice.RealTimeActivity;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoSaving;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoSettings;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyAudioRecord;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyMainAdapter;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyThread;
import com.torridex.commonlib.dialog.DialogBuilder;
import com.torridex.commonlib.dialog.LoadingDialog;
import com.torridex.commonlib.ui.AppWallHelper;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.audiofilebrowser.AudioFileBrowserActivity;
import com.voicechanger.getfunny.R;

import org.fmod.FMOD;

import java.io.File;

/**
 * The launcher: records a voice, plays it with one of the effects and saves it. HanderRecord,
 * MyThread and DoSaving read and set the public fields. isRecording is 0 idle, 1 recording and 2
 * paused; playState is 1 while an effect plays; saveState is 1 while a save runs.
 */
public class MainActivity extends AppCompatActivity {
    // Set first in onDestroy, so HanderRecord drops the recorder's late messages.
    public boolean trangThai = false;
    public int isRecording = 0;
    public View layout_record_infor;
    public Button btnRecord;
    public Button btnStop;
    public TextView text_duration;
    public TextView text_pause;

    public JNIInterface jniInterface = null;
    public String fileName = null;      // the current voice
    public String pathFileSave = null;  // the engine's temporary WAV output
    public String pathThuMuc = null;    // the saved MP3
    public int selectedEffect = 0;
    public int saveState = 0;
    public LoadingDialog savingDialog = null;

    public int playState = 0;
    public Handler handler = new Handler();
    public MyThread thread = new MyThread(this);
    public MyMainAdapter adapter;

    private MyAudioRecord myAudioRecord = new MyAudioRecord();
    private String recordingFile = null;
    private int playingEffect = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // FMOD.init must run before initFmod, as in RealTimeActivity.
        jniInterface = JNIInterface.getJniInterface();
        FMOD.init(this);
        jniInterface.initFmod();

        layout_record_infor = findViewById(R.id.layout_record_infor);
        btnRecord = (Button) findViewById(R.id.btn_record);
        btnStop = (Button) findViewById(R.id.btn_stop);
        text_duration = (TextView) findViewById(R.id.text_duration);
        text_pause = (TextView) findViewById(R.id.text_pause);
        findViewById(R.id.btn_settings).setOnClickListener(new DoSettings(this));

        adapter = new MyMainAdapter(this);
        ((ListView) findViewById(R.id.list_effects)).setAdapter(adapter);

        myAudioRecord.setClient(new Messenger(new HanderRecord(this)));
        AppWallHelper.refreshAppWall(this);
    }

    /**
     * btnRecord starts a take while idle, pauses it while recording and resumes it while paused.
     */
    public void doRecord(View view) {
        if (isRecording == 0) {
            recordingFile = FileUtils.createUniqueFile(FileUtils.getStorageDir(this) + "0VoiceChangerVersion/", "Voice_", ".mp3");
            myAudioRecord.startRecording(recordingFile, 44100, 128);
        } else if (isRecording == 1) {
            myAudioRecord.pauseRecording();
        } else {
            myAudioRecord.resumeRecording();
        }
    }

    /**
     * btnStop ends the take, which becomes the current voice.
     */
    public void doStop(View view) {
        if (isRecording != 0) {
            myAudioRecord.waitUntilIdle();
            fileName = recordingFile;
        }
    }

    /**
     * btn_effect_play of a row: plays the current voice with that row's effect. On the playing row
     * it stops; on another row it switches to it.
     */
    public void doEffectPlay(View view) {
        if (fileName == null) {
            Toast.makeText(this, R.string.common_lang_no_record, Toast.LENGTH_SHORT).show();
            return;
        }
        int effect = (Integer) view.getTag();
        boolean samePlaying = playState == 1 && playingEffect == effect;
        if (playState == 1) {
            stopPlaying();
        }
        if (!samePlaying) {
            jniInterface.playSound(fileName, effect);
            playingEffect = effect;
            adapter.setPlayingItem(effect);
            playState = 1;
            // MyThread polls the engine and turns the row back when playback ends.
            handler.post(thread);
        }
    }

    private void stopPlaying() {
        handler.removeCallbacks(thread);
        jniInterface.stopSound();
        jniInterface.finishPlay();
        adapter.setPlayingItem(-1);
        playState = 0;
    }

    /**
     * btn_effect_save of a row: DoSaving renders the current voice with that row's effect into a
     * new MP3 of the Saved folder, the one VoiceHistoryActivity lists, and offers to share it.
     */
    public void doEffectSave(View view) {
        if (fileName == null) {
            Toast.makeText(this, R.string.common_lang_no_record, Toast.LENGTH_SHORT).show();
            return;
        }
        if (saveState != 0) {
            return;
        }
        selectedEffect = (Integer) view.getTag();
        pathFileSave = new File(getCacheDir(), "saving.wav").getAbsolutePath();
        pathThuMuc = FileUtils.createUniqueFile(FileUtils.getStorageDir(this) + "0VoiceChangerVersion/Saved/", "Voice_", ".mp3");
        saveState = 1;
        savingDialog = new LoadingDialog(this);
        savingDialog.setMessage(getString(R.string.common_lang_saving));
        savingDialog.show();
        new DoSaving(this).start();
    }

    public void doOpenFile(View view) {
        startActivityForResult(new Intent(this, AudioFileBrowserActivity.class), 1);
    }

    public void doOpenHistory(View view) {
        startActivity(new Intent(this, VoiceHistoryActivity.class));
    }

    public void doOpenRealTime(View view) {
        startActivity(new Intent(this, RealTimeActivity.class));
    }

    public void doOpenAppWall(View view) {
        startActivity(new Intent(this, AppWallListActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file browser's choice becomes the current voice.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            fileName = data.getStringExtra("file_name");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppWallHelper.updateCornerIcon(this);
    }

    /**
     * Dialog 2 is opened by HanderRecord for the recorder's error codes.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 2) {
            return new DialogBuilder(this)
                    .setMessage(R.string.text_record_error)
                    .setStyle(0)
                    .setPositiveButton(R.string.common_lang_ok, null)
                    .create();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        trangThai = true;
        myAudioRecord.release();
        if (playState == 1) {
            stopPlaying();
        }
        adapter.release();
        FMOD.close();
        if (jniInterface != null) {
            jniInterface.releaseFmod();
            jniInterface = null;
        }
        super.onDestroy();
    }
}
