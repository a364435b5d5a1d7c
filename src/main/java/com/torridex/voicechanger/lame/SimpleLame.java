package com.torridex.voicechanger.lame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * MP3 encoding through LAME (jump3r, its Java port). init, encode, flush and close drive one encoder
 * for the recorder; encodeFile turns a whole WAV into an MP3. The results are the bytes written,
 * negative on error.
 */
public class SimpleLame {
    private static LameEncoder encoder = null;
    private static int channels = 1;

    /**
     * 16-bit PCM at inSampleRate in, an MP3 at outSampleRate and outBitrate kbit/s out.
     */
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        AudioFormat pcm = new AudioFormat(inSampleRate, 16, outChannel, true, false);
        AudioFormat mp3 = new AudioFormat(LameEncoder.MPEG1L3, outSampleRate, AudioSystem.NOT_SPECIFIED,
                outChannel, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false,
                Collections.<String, Object>singletonMap(LameEncoder.P_BITRATE, outBitrate));
        encoder = new LameEncoder(pcm, mp3);
        channels = outChannel;
    }

    /**
     * Encodes samples from each channel; with one channel only bufferLeft is read.
     */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        for (int i = 0; i < samples; i++) {
            for (int channel = 0; channel < channels; channel++) {
                short sample = channel == 0 ? bufferLeft[i] : bufferRight[i];
                int at = (i * channels + channel) * 2;
                pcm[at] = (byte) sample;
                pcm[at + 1] = (byte) (sample >> 8);
            }
        }
        try {
            return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static int flush(byte[] mp3buf) {
        try {
            return encoder.encodeFinish(mp3buf);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }

    /**
     * Encodes a PCM WAV into an MP3 of the same rate and channels. On failure no MP3 is left behind.
     */
    public static int encodeFile(String inSourcePath, String outTargetPath) {
        File target = new File(outTargetPath);
        try (AudioInputStream wav = AudioSystem.getAudioInputStream(new File(inSourcePath));
             OutputStream out = new FileOutputStream(target)) {
            LameEncoder fileEncoder = new LameEncoder(wav.getFormat());
            byte[] pcm = new byte[fileEncoder.getPCMBufferSize()];
            byte[] mp3 = new byte[fileEncoder.getMP3BufferSize()];
            int written = 0;
            int read;
            while ((read = wav.read(pcm)) > 0) {
                int encoded = fileEncoder.encodeBuffer(pcm, 0, read, mp3);
                out.write(mp3, 0, encoded);
                written += encoded;
            }
            int encoded = fileEncoder.encodeFinish(mp3);
            out.write(mp3, 0, encoded);
            fileEncoder.close();
            return written + encoded;
        } catch (Exception e) {
            target.delete();
            return -1;
        }
    }
}
