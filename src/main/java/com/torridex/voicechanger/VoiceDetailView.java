/*
 * Shows one saved voice recording with a small player. After inflation the view binds its children
 * and creates a MediaPlayer. setRecord then loads a file found under the saved-recordings folder,
 * prepares it and shows its length. Play, pause and stop move a three-value state, and while
 * playing, a runnable reposted every 150 ms copies the position to the seek bar and the
 * elapsed-time label. Delete and rename go to a callback, share sends the file through a chooser,
 * reset clears the record for reuse, and release frees the player.
 */
package com.torridex.voicechanger;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.phamhuudat.beatvoicechangeversion.voicechanger.IVoiceDetailView;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.VoiceRecord;
import com.torridex.commonlib.util.FileUtils;
import com.voicechanger.getfunny.R;

import java.io.File;
import java.io.IOException;

public class VoiceDetailView extends RelativeLayout implements MediaPlayer.OnCompletionListener
{
    private Context context = null;

    private VoiceRecord record = null;

    private TextView text_file_name = null;
    private TextView text_file_dir = null;
    private TextView text_payler_total_time = null;
    private TextView text_payler_played_time = null;
    private ImageButton btn_player_play_pause = null;
    private ImageButton btn_player_play_stop = null;
    private ImageButton btn_record_delete = null;
    private ImageButton btn_record_share = null;
    private ImageButton btn_record_rename = null;
    private SeekBar seekbar_play_progress = null;

    private MediaPlayer mediaPlayer = null;
    private int playState = 1; // 1 : stop ; 2 : play ; 3 : pause
    /**
     * Ends in a slash, so a record's path is appended to it directly to form the file's location.
     */
    private String savedDir = null;
    /**
     * Full path of the prepared record, used by share; null before a record is shown and after
     * reset.
     */
    private String filePath = null;

    private IVoiceDetailView iVoiceDetailView = null;


    private Handler handler = null;
    private Runnable thread = new MyThread();
    /**
     * This is only a Runnable: posted to handler, it runs on the thread that created the handler,
     * and doThread reposts it to form the progress loop.
     */
    class MyThread implements Runnable
    {

        @Override
        public void run() {
            doThread();
        }
    };

    public VoiceDetailView(Context context)
    {
        super(context);
        this.context = context;
    }

    public VoiceDetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    public VoiceDetailView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * A record's path is taken as relative to savedDir, so the record exists only when the joined
     * path names an existing file.
     */
    private boolean recordExists(VoiceRecord record)
    {
        boolean cur = false;
        File file = new File(savedDir + record.getPath());

        if(file.exists())
            cur = true;

        return cur;
    }

    private void showRecord()
    {
        btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
        text_file_name.setText(record.getPath());
        text_file_dir.setText(R.string.common_lang_directory);
        text_file_dir.setText(text_file_dir.getText().toString() + savedDir);
        filePath = savedDir + record.getPath();
        // The player is reused across records, and setDataSource is allowed only in the idle
        // state, so it is reset first. prepare is synchronous. A file that can't be read or
        // prepared throws on to the caller, which reports it.
        mediaPlayer.reset();

        try
        {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
        }
        catch(IOException e)
        {
            throw new RuntimeException(e);
        }

        // getDuration is in milliseconds and formatTime gets whole seconds, so a 95,400 ms file is
        // shown as 95 seconds.
        text_payler_total_time.setText(FileUtils.formatTime(mediaPlayer.getDuration()/1000));
        text_payler_played_time.setText(FileUtils.formatTime(0));
        playState = 1;
    }

    /**
     * This runs from onFinishInflate rather than the constructors, because the child views it
     * looks up exist only once the layout is inflated.
     */
    private void contruction()
    {
        handler = new Handler();
        savedDir = FileUtils.getStorageDir(context)+ "0VoiceChangerVersion/" + "Saved/";
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        text_file_name = (TextView)findViewById(R.id.text_file_name);
        text_file_dir = (TextView)findViewById(R.id.text_file_dir);
        text_payler_total_time = (TextView)findViewById(R.id.text_palyer_total_time);
        text_payler_played_time = (TextView)findViewById(R.id.text_palyer_played_time);
        btn_player_play_pause = (ImageButton)findViewById(R.id.btn_player_play_pause);
        btn_player_play_pause.setOnClickListener(doPlayPause);
        btn_player_play_stop = (ImageButton)findViewById(R.id.btn_player_stop);
        btn_player_play_stop.setOnClickListener(doPlayerStop);
        btn_record_delete = (ImageButton)findViewById(R.id.btn_record_delete);
        btn_record_delete.setOnClickListener(doRecordDelete);
        btn_record_share = (ImageButton)findViewById(R.id.btn_record_share);
        btn_record_share.setOnClickListener(doRecordShare);
        btn_record_rename = (ImageButton)findViewById(R.id.btn_record_rename);
        btn_record_rename.setOnClickListener(doRecordRename);
        seekbar_play_progress = (SeekBar)findViewById(R.id.seekbar_play_progress);
        seekbar_play_progress.setOnSeekBarChangeListener(doSeekbarPlayProgress);
    }

    private void doThread()
    {
        // Progress is on a 0 to 1000 scale: at 30,000 ms of a 120,000 ms file, 30000/120000*1000
        // gives 250. The float division keeps the fraction that integer division would cut to 0.
        seekbar_play_progress.setProgress((int)((float)mediaPlayer.getCurrentPosition()/(float)mediaPlayer.getDuration()* 1000));
        text_payler_played_time.setText(FileUtils.formatTime(mediaPlayer.getCurrentPosition()/1000));
        // The reposting continues every 150 ms until pause, stop, completion, reset or release
        // removes the callback.
        handler.postDelayed(thread, 150);
    }

    /**
     * After this call the player and views are null, and of the methods here only reset checks for
     * that.
     */
    public void release()
    {
        if(mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The pending runnable must be removed, or doThread would later run against the released
        // player.
        if(handler != null && thread != null)
        {
            handler.removeCallbacks(thread);
        }
        handler = null;
        thread = null;
        context = null;
        record = null;
        text_file_name = null;
        text_file_dir = null;
        text_payler_total_time = null;
        text_payler_played_time = null;
        btn_player_play_pause = null;
        btn_player_play_stop = null;
        btn_record_delete = null;
        btn_record_share = null;
        btn_record_rename = null;
        seekbar_play_progress = null;
    }

    public void setRecord(VoiceRecord record)
    {
        // A missing file leaves the previous record and player untouched; only a stack trace is
        // printed.
        if(recordExists(record))
        {
            this.record = record;
            showRecord();
        }
        else
        {
            try
            {
                throw new Exception("Data Corrputed");
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the player to idle with no data source, so a later setRecord can set a new one. Each
     * field is null-checked, so this also works after release.
     */
    public void reset()
    {
        if(handler != null && thread != null)
        {
            handler.removeCallbacks(thread);
        }

        if(mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        record = null;
        filePath = null;
        playState = 1;
        if(text_payler_played_time != null) text_payler_played_time.setText(FileUtils.formatTime(0));
        if(btn_player_play_pause != null) btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
        if(seekbar_play_progress != null) seekbar_play_progress.setProgress(0);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        seekbar_play_progress.setProgress(1000);

        handler.removeCallbacks(thread);
        // myThread is a Thread but is only posted as a Runnable, so its run, and with it
        // doMyThread, executes on the handler's thread after 10 ms; no new thread is started.
        handler.postDelayed(myThread, 10);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        contruction();
    }


    public void setCallback(IVoiceDetailView callback)
    {
        iVoiceDetailView = callback;
    }



    private OnClickListener doPlayPause = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            doPlayerPlayPause();
        }
    };

    private OnClickListener doPlayerStop = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            doPlayerStop();
        }
    };

    private OnClickListener doRecordDelete = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            doRecorDelete();
        }
    };

    private OnClickListener doRecordShare = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            doRecordShare();
        }
    };

    private OnClickListener doRecordRename = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            doRecordRename();
        }
    };

    private SeekBar.OnSeekBarChangeListener doSeekbarPlayProgress = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b)
        {
            doPlayProgress(i, b);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }
    };

    private void doPlayerPlayPause()
    {
        // Stopped (1) or paused (3) starts playback and the progress loop, while playing (2)
        // pauses and halts it, so one button toggles.
        if(playState != 2) // play music
        {
            playState = 2;
            btn_player_play_pause.setBackgroundResource(R.drawable.btn_pause_small_background);
            mediaPlayer.start();
            handler.postDelayed(thread, 150);
        }
        else
        {
            playState = 3;
            btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
            mediaPlayer.pause();
            handler.removeCallbacks(thread);
        }
    }

    private void doPlayerStop()
    {
        // Pausing and seeking to 0, rather than calling stop, keeps the player prepared so play
        // can start again without another prepare. A press while already stopped does nothing.
        if(playState != 1)
        {
            playState = 1;
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            text_payler_played_time.setText(FileUtils.formatTime(0));
            btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
            seekbar_play_progress.setProgress(0);
            handler.removeCallbacks(thread);
        }
    }

    private void doRecorDelete()
    {
        // Delete and rename are handed to the callback, which must have been set through
        // setCallback before these buttons are pressed.
        iVoiceDetailView.requestDelete();
    }

    private void doRecordShare()
    {
        File file = new File(filePath);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // The file goes out as a file URI with an audio MIME type, and the user picks the
        // receiving app from a chooser.
        sendIntent.setType("audio/x-mpeg");
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.common_lang_share_by)));
    }

    private void doRecordRename()
    {
        iVoiceDetailView.requestRename();
    }

    private void doPlayProgress(int iProgress, boolean fromUser)
    {
        // Only user drags seek, so the progress loop's setProgress calls don't feed back into
        // seekTo. The long product avoids int overflow: 2,500,000 ms times 1000 exceeds
        // 2,147,483,647. With 120,000 ms and progress 250, the seek goes to 30,000 ms.
        if(fromUser)
            mediaPlayer.seekTo((int)((long)mediaPlayer.getDuration()*iProgress/1000));
    }

    Thread myThread = new Thread(new Runnable()
    {
        @Override
        public void run()
        {
            doMyThread();
        }
    });

    private void doMyThread()
    {
        // Marking the state stopped after completion lets the next play press start the file
        // again.
        playState = 1;
        text_payler_played_time.setText(FileUtils.formatTime(0));
        btn_player_play_pause.setBackgroundResource(R.drawable.btn_play_small_background);
        seekbar_play_progress.setProgress(0);
    }

}
