/*
 * Robolectric tests of MainActivity's main paths: recording with pause and resume through a shadow
 * AudioRecord, a recorder that fails, playing effects row by row, and saving a voice with an
 * effect. Each test gets a set-up activity from the field initializers. tearDown destroys it,
 * which releases the recorder and the engine, and clears the static audio source. Recording and
 * saving run off the main thread, so the tests poll with TestAudio.waitUntil, which also drains
 * the main looper where HanderRecord applies the recorder's state changes.
 */
package com.torridex.voicechanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.example.phamhuudat.beatvoicechangeversion.voicechanger.VoiceRecord;
import com.torridex.commonlib.util.FileUtils;
import com.voicechanger.getfunny.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * JUnit creates a new test instance for each method, so every test builds and sets up its own
     * activity here.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private final MainActivity activity = controller.setup().get();

    @After
    public void tearDown() {
        controller.destroy();
        // Clears the static source so one test's microphone can't feed the next test's recorder.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordsPausesResumesAndStopsIntoTheCurrentVoice() throws Exception {
        // The tone source sleeps as a real microphone would, so the wall-clock sleeps below turn
        // into recorded audio length.
        ShadowAudioRecord.setSource(new TestAudio.Tone());
        activity.btnRecord.performClick();
        // isRecording changes only after HanderRecord handles the recorder's message, hence the
        // polling instead of a direct check.
        TestAudio.waitUntil(() -> activity.isRecording == 1);
        assertEquals(View.VISIBLE, activity.layout_record_infor.getVisibility());
        Thread.sleep(600);

        activity.btnRecord.performClick();
        TestAudio.waitUntil(() -> activity.isRecording == 2);
        assertEquals(View.VISIBLE, activity.text_pause.getVisibility());
        Thread.sleep(500);
        activity.btnRecord.performClick();
        TestAudio.waitUntil(() -> activity.isRecording == 1);
        assertEquals(View.GONE, activity.text_pause.getVisibility());
        Thread.sleep(600);

        // About 0.6 s is recorded before the pause and 0.6 s after it, with 0.5 s paused between,
        // so the take should last about 1.2 s. The 0.35 s tolerance absorbs start-up and message
        // delays.
        activity.btnStop.performClick();
        TestAudio.waitUntil(() -> activity.isRecording == 0);
        assertEquals(View.GONE, activity.layout_record_infor.getVisibility());
        assertTrue(activity.fileName.endsWith(".mp3"));
        // The take lands in the recordings folder, not in the Saved folder that holds rendered
        // effects.
        assertFalse(activity.fileName.contains("/Saved/"));
        // The time spent paused is not in the take.
        assertEquals(1.2, TestAudio.seconds(activity.fileName), 0.35);
    }

    @Test
    public void aRecorderThatFailsResetsThePanelAndSaysSo() throws Exception {
        // Every read returns a negative value, which AudioRecord reads use for errors, so the
        // recorder fails right after it starts.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                return -3;
            }
        });
        activity.btnRecord.performClick();
        // The error dialog shows that HanderRecord handled the failure. After it the panel must be
        // back to idle and no voice may be set.
        TestAudio.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.isRecording);
        assertEquals(View.GONE, activity.layout_record_infor.getVisibility());
        assertNull(activity.fileName);
    }

    /**
     * ListView keeps children only for visible rows, so the child index is the effect minus the
     * first visible position; effects 2 to 4 must be on screen.
     */
    private View row(int effect, int button) {
        ListView list = (ListView) activity.findViewById(R.id.list_effects);
        return list.getChildAt(effect - list.getFirstVisiblePosition()).findViewById(button);
    }

    private int image(int effect) {
        // Reads which drawable a row's play button shows: ic_pause on the playing row and ic_play
        // on the others.
        return shadowOf(((ImageButton) row(effect, R.id.btn_effect_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsAnEffectAndTurnsTheRowBackWhenItEnds() throws Exception {
        // With no voice yet, play only shows a toast and leaves playState at 0.
        row(4, R.id.btn_effect_play).performClick();
        assertEquals(activity.getString(R.string.common_lang_no_record), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.playState);

        // A 0.5 s WAV tone becomes the current voice, short enough for the end-of-playback check
        // below.
        activity.fileName = TestAudio.wav(temp.newFile("voice.wav"), 0.5).getPath();
        row(4, R.id.btn_effect_play).performClick();
        // Runs the posted MyThread once so the adapter has redrawn the rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.playState);
        assertEquals(R.drawable.ic_pause, image(4));
        assertEquals(R.drawable.ic_play, image(3));

        // Another row switches to it; the playing row stops.
        row(3, R.id.btn_effect_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_pause, image(3));
        assertEquals(R.drawable.ic_play, image(4));
        // A click on the playing row stops it instead of restarting it, and the engine must report
        // no playback.
        row(3, R.id.btn_effect_play).performClick();
        assertEquals(0, activity.playState);
        assertFalse(activity.jniInterface.isPlaying());

        // Plays the 0.5 s file to its end: 600 ms of real time lets the engine finish, then
        // advancing the looper by 300 ms lets MyThread's polling see this and reset the row.
        row(4, R.id.btn_effect_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, activity.playState);
        assertEquals(R.drawable.ic_play, image(4));
    }

    @Test
    public void savesTheVoiceWithAnEffectAndOffersToShareIt() throws Exception {
        // A 1.0 s WAV is saved with effect 2, the tag of that row's save button, so selectedEffect
        // must become 2.
        activity.fileName = TestAudio.wav(temp.newFile("voice.wav"), 1.0).getPath();
        row(2, R.id.btn_effect_save).performClick();
        assertEquals(2, activity.selectedEffect);
        // DoSaving runs on its own thread and sets saveState back to 0 when it is done, whether it
        // succeeds or fails.
        TestAudio.waitUntil(() -> activity.saveState == 0);

        File saved = new File(activity.pathThuMuc);
        // The MP3 must sit directly in the Saved folder under the storage directory and keep the
        // voice's 1.0 s length within 0.1 s.
        assertEquals(new File(FileUtils.getStorageDir(activity) + "0VoiceChangerVersion/Saved/"), saved.getParentFile());
        assertEquals(1.0, TestAudio.seconds(saved.getPath()), 0.1);
        // The temporary WAV in the cache must be removed after a successful save.
        assertFalse(new File(activity.pathFileSave).exists());
        // Sharing is offered as a chooser around a send intent whose stream is the saved file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.btn_history).performClick();
        // VoiceHistoryActivity fills its adapter off the main thread, so the test waits for it;
        // its first entry must then be the file just saved.
        VoiceHistoryActivity history = Robolectric.buildActivity(VoiceHistoryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestAudio.waitUntil(() -> history.adapterDetailView != null);
        assertEquals(saved.getName(), ((VoiceRecord) history.voiceFiles.get(0)).getPath());

        // A voice the engine can't read leaves nothing to share.
        activity.fileName = temp.newFile("not-audio.wav").getPath();
        // An empty file the engine can't decode: the save must still finish, leave no MP3 behind
        // and offer nothing to share.
        row(2, R.id.btn_effect_save).performClick();
        TestAudio.waitUntil(() -> activity.saveState == 0);
        assertFalse(new File(activity.pathThuMuc).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
