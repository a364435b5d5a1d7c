/*
 * Robolectric test of picking an audio file. It taps MainActivity's open-file button and builds
 * AudioFileBrowserActivity from the intent that button started for a result. It then walks into a
 * temporary folder under /sdcard, picks B.MP3, and feeds the result back to MainActivity. The
 * listing must hold a current-directory header, an up-one-level entry, subfolders, and only .wav,
 * .mp3 and .ogg files, whatever their letter case.
 */
package com.torridex.voicechanger.audiofilebrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;

import com.example.phamhuudat.beatvoicechangeversion.voicechanger.PreferenceStore;
import com.torridex.voicechanger.MainActivity;
import com.voicechanger.getfunny.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioFileBrowserActivityTest {
    // The device's storage; the test keeps its files in a folder of its own there.
    private final File folder = Files.createTempDirectory(Paths.get("/sdcard"), "browser").toFile();

    /**
     * The folder field calls Files.createTempDirectory, which throws IOException, so the
     * constructor has to declare Exception.
     */
    public AudioFileBrowserActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        // Files go first, because File.delete does not remove a folder that still holds entries;
        // "sub" is empty, so it goes in this loop.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
    }

    /**
     * Each adapter item is a Comparing, and the text the list shows for it is taken as its
     * getPath().
     */
    private List<String> entries(AudioFileBrowserActivity browser) {
        List<String> entries = new ArrayList<>();
        ListAdapter adapter = browser.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            entries.add(((Comparing) adapter.getItem(i)).getPath());
        }
        return entries;
    }

    private void click(AudioFileBrowserActivity browser, String entry) {
        // A label that is not listed gives indexOf -1, so click positions come only from entries
        // the test has checked.
        shadowOf(browser.getListView()).performItemClick(entries(browser).indexOf(entry));
    }

    @Test
    public void picksAnAudioFileFromSdcardForTheMainScreen() throws Exception {
        for (String name : new String[] {"a.wav", "B.MP3", "c.ogg", "notes.txt", "noext"}) {
            new File(folder, name).createNewFile();
        }
        new File(folder, "sub").mkdir();

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_open_file).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AudioFileBrowserActivity browser = Robolectric.buildActivity(AudioFileBrowserActivity.class, request.intent).setup().get();
        String current = browser.getString(R.string.current_dir);
        assertTrue(entries(browser).contains(current + "/sdcard"));
        assertTrue(entries(browser).contains(browser.getString(R.string.up_one_level)));

        click(browser, folder.getName());
        // Entering a folder stores its absolute path as the browse directory in PreferenceStore.
        assertEquals(folder.getAbsolutePath(), PreferenceStore.getBrowseDirectory(browser));
        List<String> entries = entries(browser);
        // Six entries are expected: the header, up-one-level, sub, a.wav, B.MP3 and c.ogg;
        // notes.txt and the file with no extension are left out.
        assertEquals(6, entries.size());
        assertTrue(entries.containsAll(java.util.Arrays.asList(current + folder.getAbsolutePath(),
                browser.getString(R.string.up_one_level), "sub", "a.wav", "B.MP3", "c.ogg")));

        click(browser, browser.getString(R.string.up_one_level));
        assertTrue(entries(browser).contains(folder.getName()));
        click(browser, folder.getName());
        click(browser, "B.MP3");
        assertTrue(browser.isFinishing());
        Intent result = shadowOf(browser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        // The browser returns the chosen file's absolute path in the "file_name" extra with
        // RESULT_OK.
        assertEquals(new File(folder, "B.MP3").getAbsolutePath(), result.getStringExtra("file_name"));

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        // MainActivity must take the returned path as its fileName.
        assertEquals(new File(folder, "B.MP3").getAbsolutePath(), main.fileName);
    }
}
