package com.torridex.voicechanger;

import static org.junit.Assert.*;

import com.torridex.voicechanger.lame.SimpleLame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

@RunWith(RobolectricTestRunner.class)
public class JNIInterfaceTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final JNIInterface engine = JNIInterface.getJniInterface();

    @Test
    public void playsAFileForItsOwnLengthAndHoldsWhilePaused() throws Exception {
        File wav = TestAudio.wav(temp.newFile("in.wav"), 0.3);
        assertEquals(JNIInterface.KErr_None, engine.initFmod());
        assertEquals(JNIInterface.KErr_None, engine.playSound(wav.getPath(), JNIInterface.KST_ROBOT));
        assertTrue(engine.isPlaying());
        engine.pauseSound();
        Thread.sleep(400);
        assertTrue(engine.isPlaying());
        engine.resumeSound();
        Thread.sleep(400);
        assertFalse(engine.isPlaying());

        assertEquals(JNIInterface.KErr_General, engine.playSound(new File(temp.getRoot(), "missing.wav").getPath(), 0));
        assertFalse(engine.isPlaying());
    }

    @Test
    public void savesAnMp3AsAWavOfItsLength() throws Exception {
        File mp3 = new File(temp.getRoot(), "in.mp3");
        SimpleLame.encodeFile(TestAudio.wav(temp.newFile("in.wav"), 1.0).getPath(), mp3.getPath());
        File out = new File(temp.getRoot(), "out.wav");
        assertEquals(JNIInterface.KErr_None, engine.saveSound(mp3.getPath(), out.getPath(), JNIInterface.KST_ECHO));
        assertFalse(engine.isSaving());
        AudioFormat format = AudioSystem.getAudioFileFormat(out).getFormat();
        assertEquals(AudioFormat.Encoding.PCM_SIGNED, format.getEncoding());
        assertEquals(16, format.getSampleSizeInBits());
        assertEquals(1.0, AudioSystem.getAudioFileFormat(out).getFrameLength() / format.getFrameRate(), 0.1);

        File nowhere = new File(temp.getRoot(), "no/such/folder/out.wav");
        assertEquals(JNIInterface.KErr_General, engine.saveSound(mp3.getPath(), nowhere.getPath(), 0));
        assertFalse(nowhere.exists());
    }
}
