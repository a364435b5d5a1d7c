/*
 * Checks that SimpleLame.encodeFile returns a negative value and writes no out.mp3 when the WAV
 * input is missing, and also when the input has a .wav name but holds plain text. TemporaryFolder
 * removes every file after the test.
 */
package com.torridex.voicechanger.lame;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SimpleLameTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void leavesNoMp3ForAMissingFileOrOneThatIsNotAWav() throws Exception {
        File mp3 = new File(temp.getRoot(), "out.mp3");
        assertTrue(SimpleLame.encodeFile(new File(temp.getRoot(), "missing.wav").getPath(), mp3.getPath()) < 0);
        assertFalse(mp3.exists());
        // The name ends in .wav, so only the file's content can make encoding fail.
        File text = temp.newFile("text.wav");
        java.nio.file.Files.write(text.toPath(), "not a wav".getBytes());
        assertTrue(SimpleLame.encodeFile(text.getPath(), mp3.getPath()) < 0);
        assertFalse(mp3.exists());
    }
}
