/*
 * Robolectric tests of FileUtils' time and size formatting, its list search, and createUniqueFile.
 * createUniqueFile must make a missing folder and add a numeric suffix when the name is taken.
 */
package com.torridex.commonlib.util;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void formatsTimesSizesAndFindsPositions() {
        assertEquals("00:59", FileUtils.formatTime(59));
        // 3725 s is 1 h 2 min 5 s, so the hours field appears only from one hour up; 59 s stays as
        // mm:ss.
        assertEquals("01:02:05", FileUtils.formatTime(3725));
        assertEquals("1023B", FileUtils.formatSize(1023));
        // Sizes change unit at 1024: 1536 / 1024 = 1.5K. The expected text is built with
        // String.format so the decimal separator follows the default locale.
        assertEquals(String.format("%.1fK", 1.5), FileUtils.formatSize(1536));
        assertEquals(String.format("%.1fM", 2.0), FileUtils.formatSize(2 * 1048576));
        assertEquals(1, FileUtils.indexOf(Arrays.asList(4, 7), 7));
        assertEquals(-1, FileUtils.indexOf(Arrays.asList(4, 7), 5));
    }

    @Test
    public void makesANewNameBesideOnesThatExist() throws Exception {
        String folder = new File(temp.getRoot(), "new") + "/";
        String first = FileUtils.createUniqueFile(folder, "Voice_", ".mp3");
        assertTrue(new File(folder).isDirectory());
        // createUniqueFile only returns the name; the file did not exist yet, so the test creates
        // it and the next call must choose the _1 name.
        assertTrue(new File(first).createNewFile());
        String second = FileUtils.createUniqueFile(folder, "Voice_", ".mp3");
        assertEquals(first.replace(".mp3", "_1.mp3"), second);
    }
}
