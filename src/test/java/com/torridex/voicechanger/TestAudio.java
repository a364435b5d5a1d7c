package com.torridex.voicechanger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/** Sound for the tests: tones written as WAV, a microphone, and lengths read back through the engine. */
public class TestAudio {
    static final int RATE = 44100;

    /** A 16-bit mono WAV of a 440 Hz tone. */
    public static File wav(File file, double seconds) throws Exception {
        short[] samples = new short[(int) (seconds * RATE)];
        fill(samples, 0, samples.length, 0);
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            bytes[2 * i] = (byte) samples[i];
            bytes[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        AudioFormat format = new AudioFormat(RATE, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bytes), format, samples.length),
                AudioFileFormat.Type.WAVE, file);
        return file;
    }

    /** The length of any file the engine reads, decoded by its saveSound into a WAV. */
    public static double seconds(String path) throws Exception {
        File decoded = File.createTempFile("decoded", ".wav");
        assertTrue(JNIInterface.getJniInterface().saveSound(path, decoded.getPath(), 0) == JNIInterface.KErr_None);
        AudioFileFormat format = AudioSystem.getAudioFileFormat(decoded);
        return format.getFrameLength() / format.getFormat().getFrameRate();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void fill(short[] buffer, int offset, int size, long from) {
        for (int i = 0; i < size; i++) {
            buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (from + i) / RATE));
        }
    }

    /** A microphone hearing a 440 Hz tone, giving 50 ms of samples at a time, no faster than a real one would. */
    public static class Tone implements ShadowAudioRecord.AudioRecordSource {
        private long played = 0;

        @Override
        public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            size = Math.min(size, RATE / 20);
            fill(buffer, offset, size, played);
            played += size;
            try {
                Thread.sleep(size * 1000L / RATE);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    }
}
