/*
 * Robolectric tests for the saved-voice history screen, covering listing, playback, sharing, back
 * handling, an unplayable file, renaming and deleting. Each test first writes files into the Saved
 * folder with voice(), then calls open(), so the screen finds them when it loads. The other
 * helpers locate a file's list position in voiceFiles, tap that row, read a TextView, or press a
 * button in the newest dialog. All lookups go by bare file name, because the tests compare
 * VoiceRecord.getPath() with names such as "one.mp3".
 */
package com.torridex.voicechanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.phamhuudat.beatvoicechangeversion.voicechanger.VoiceRecord;
import com.torridex.commonlib.util.FileUtils;
import com.voicechanger.getfunny.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VoiceHistoryActivityTest {
    /**
     * The path is built by string concatenation, so it only lands inside the storage directory if
     * that string ends with a separator.
     */
    private final File saved = new File(FileUtils.getStorageDir(RuntimeEnvironment.getApplication()) + "0VoiceChangerVersion/Saved/");
    private VoiceHistoryActivity history;

    /**
     * Writes `bytes` zero bytes, so the list's size label is predictable: 1500 bytes must show as
     * FileUtils.formatSize(1500). The content is not real audio, so MediaInfo(3000, 0) tells
     * ShadowMediaPlayer to play this path as a 3000 ms clip with no preparation delay.
     */
    private File voice(String name, int bytes) throws Exception {
        saved.mkdirs();
        File file = new File(saved, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return file;
    }

    private void open() throws Exception {
        history = Robolectric.setupActivity(VoiceHistoryActivity.class);
        // The screen's list is not ready as soon as setupActivity returns, so every test waits
        // until adapterDetailView is set before it touches rows or voiceFiles.
        TestAudio.waitUntil(() -> history.adapterDetailView != null);
    }

    /**
     * Scans voiceFiles from index 0 and stops at the first record whose path equals the name, so
     * the result is the row index a click needs.
     */
    private int position(String name) {
        int i = 0;
        while (!((VoiceRecord) history.voiceFiles.get(i)).getPath().equals(name)) {
            i++;
        }
        return i;
    }

    private void select(String name) {
        // The ListView shadow's performItemClick runs the list's item click listener for that
        // position, just as a tap on the row would.
        shadowOf(history.list_all_voices).performItemClick(position(name));
    }

    private String text(int id) {
        return ((TextView) history.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the button in the dialog shown most recently and returns that dialog, so a caller can
     * check whether it stayed open; in these tests R.id.negativeButton is the button that carries
     * out a rename or a delete.
     */
    private Dialog answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void listsOpensAndPlaysASavedVoice() throws Exception {
        voice("one.mp3", 1500);
        voice("two.mp3", 100);
        open();
        // Two files were written, so the count label must be the common_lang_count format filled
        // with 2.
        assertEquals(String.format(history.getString(R.string.common_lang_count), 2), text(R.id.text_voice_list_count));
        assertEquals(View.GONE, history.text_no_record.getVisibility());
        View row = history.list_all_voices.getChildAt(position("one.mp3"));
        assertEquals(history.getString(R.string.text_size) + FileUtils.formatSize(1500),
                ((TextView) row.findViewById(R.id.record_file_size)).getText().toString());

        select("one.mp3");
        assertEquals(View.VISIBLE, history.voiceDetailView.getVisibility());
        assertEquals("one.mp3", text(R.id.text_file_name));
        assertEquals(history.getString(R.string.common_lang_directory) + history.pathFileSaved, text(R.id.text_file_dir));
        // The 3000 ms length registered in voice() is shown as "00:03".
        assertEquals("00:03", text(R.id.text_palyer_total_time));

        View playPause = history.findViewById(R.id.btn_player_play_pause);
        playPause.performClick();
        // The detail view's player is read from its private mediaPlayer field, so the test can
        // check the playing state and the position directly.
        MediaPlayer player = ReflectionHelpers.getField(history.voiceDetailView, "mediaPlayer");
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.btn_pause_small_background, shadowOf(playPause.getBackground()).getCreatedFromResId());
        playPause.performClick();
        assertFalse(player.isPlaying());

        SeekBar seekBar = (SeekBar) history.findViewById(R.id.seekbar_play_progress);
        // Progress 500 must land at 1500 ms of the 3000 ms clip. Seek work is posted to the main
        // looper, so it is idled before the position is read.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, player.getCurrentPosition());
        history.findViewById(R.id.btn_player_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player.getCurrentPosition());

        history.findViewById(R.id.btn_record_share).performClick();
        // Share starts a chooser; the real share intent rides inside it as EXTRA_INTENT, and its
        // stream must be the file URI of the opened voice.
        Intent share = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(saved, "one.mp3")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back closes the detail first, then the screen.
        assertTrue(history.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back only hides the detail view and leaves the activity running.
        assertEquals(View.GONE, history.voiceDetailView.getVisibility());
        assertFalse(history.isFinishing());
    }

    @Test
    public void reportsAVoiceThatIsNotAudio() throws Exception {
        voice("one.mp3", 10);
        File bad = voice("bad.mp3", 10);
        // addException makes loading this path throw the IOException, which the screen must report
        // with the missing-file toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad.getPath()), new IOException("not audio"));
        open();
        select("one.mp3");
        select("bad.mp3");
        assertEquals(history.getString(R.string.common_lang_error_missing_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamesAVoiceUnlessTheNameIsEmptyTheSameOrTaken() throws Exception {
        voice("one.mp3", 10);
        voice("two.mp3", 10);
        open();
        select("one.mp3");
        history.findViewById(R.id.btn_record_rename).performClick();
        EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.rename_input);
        // The rename field is prefilled with the name without its ".mp3" extension.
        assertEquals("one", input.getText().toString());

        // Neither empty text nor "ONE", which differs from "one" only in case, may remove one.mp3.
        input.setText("");
        answer(R.id.negativeButton);
        input.setText("ONE");
        answer(R.id.negativeButton);
        assertTrue(new File(saved, "one.mp3").exists());

        history.findViewById(R.id.btn_record_rename).performClick();
        // "two" is taken by two.mp3, so confirming must show the same-name toast, keep the dialog
        // up as a floating window, and leave one.mp3 in place.
        input.setText("two");
        Dialog again = answer(R.id.negativeButton);
        assertEquals(history.getString(R.string.same_name_file_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
        assertTrue(again.getWindow().isFloating());
        assertTrue(new File(saved, "one.mp3").exists());

        // A free name renames the file on disk, keeps the extension, and updates the detail view's
        // file name.
        input.setText("three");
        answer(R.id.negativeButton);
        assertFalse(new File(saved, "one.mp3").exists());
        assertTrue(new File(saved, "three.mp3").exists());
        assertEquals("three.mp3", text(R.id.text_file_name));
    }

    @Test
    public void deletesTheOpenedVoiceThenTheCheckedOnes() throws Exception {
        voice("one.mp3", 10);
        voice("two.mp3", 10);
        voice("three.mp3", 10);
        open();
        select("two.mp3");
        history.findViewById(R.id.btn_record_delete).performClick();
        answer(R.id.negativeButton);
        assertFalse(new File(saved, "two.mp3").exists());
        // The deletion is followed by a list refresh, so the test waits for refreshPending to
        // clear before it counts voiceFiles.
        TestAudio.waitUntil(() -> !history.refreshPending);
        assertEquals(2, history.voiceFiles.size());
        assertEquals(View.GONE, history.voiceDetailView.getVisibility());

        View row = history.list_all_voices.getChildAt(0);
        // The delete button's label counts the checked rows; check-all then counts all 2 remaining
        // rows.
        row.findViewById(R.id.record_check_box).performClick();
        String delete = history.getString(R.string.common_lang_delete);
        assertEquals(delete + " (1)", text(R.id.button_voice_list_delete));
        history.check_voice_list_checkall.performClick();
        assertEquals(delete + " (2)", text(R.id.button_voice_list_delete));

        history.findViewById(R.id.button_voice_list_delete).performClick();
        answer(R.id.negativeButton);
        // Deleting every checked file empties the list, which makes the no-record text visible;
        // the folder must be empty and the counter back at 0.
        TestAudio.waitUntil(() -> history.text_no_record.getVisibility() == View.VISIBLE);
        assertEquals(0, saved.list().length);
        assertEquals(delete + " (0)", text(R.id.button_voice_list_delete));
    }
}
