/*
 * Robolectric tests of RealTimeActivity. The first drives the voice button against the shadow
 * speech recognizer, the second uses a MediaRecorder whose start throws, and the third records and
 * stops normally, which must end with a media scan broadcast. The first test reaches the screen
 * through MainActivity's button, so it uses the intent the app really builds; the other two build
 * the activity directly.
 */
package com.braromex.hungdh.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.ImageView;

import com.torridex.voicechanger.MainActivity;
import com.voicechanger.getfunny.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealTimeActivityTest {
    private int icon(ImageView view) {
        // Identifies the shown image by the resource id its drawable was created from, since
        // drawables can't be compared by value.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theVoiceButtonTogglesListeningAndResultsOrErrorsResetIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_real_time).performClick();
        // Builds RealTimeActivity from the intent MainActivity just started, so the test also
        // covers that navigation.
        ActivityController<RealTimeActivity> controller = Robolectric.buildActivity(RealTimeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RealTimeActivity activity = controller.get();
        ImageView button = (ImageView) activity.findViewById(R.id.iv_record);
        // Fetched after setup, so it is the recognizer the activity itself created.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        button.performClick();
        assertEquals(R.drawable.ic_voice_button_listening, icon(button));
        button.performClick();
        assertEquals(R.drawable.ic_voice_button, icon(button));

        button.performClick();
        Bundle results = new Bundle();
        // An empty results Bundle: the toast must show the bundle's string form, and a result must
        // also reset the button to its idle icon.
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals(R.drawable.ic_voice_button, icon(button));
        assertEquals("" + results, ShadowToast.getTextOfLatestToast());

        button.performClick();
        // ERROR_NO_MATCH must likewise reset the button and show the fixed error toast, and the
        // next click must start listening again rather than stopping.
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(R.drawable.ic_voice_button, icon(button));
        assertEquals("Không nhận diện được!", ShadowToast.getTextOfLatestToast());
        // After an error the next click starts a new session.
        button.performClick();
        assertEquals(R.drawable.ic_voice_button_listening, icon(button));

        // Destroying the activity must destroy the recognizer and clear jniInterface, which is
        // read by reflection because it is not exposed.
        controller.destroy();
        assertTrue(shadowOf(recognizer).isDestroyed());
        assertNull(ReflectionHelpers.getField(activity, "jniInterface"));
    }

    /** A microphone that another app holds: start fails as it does on a device. */
    @Implements(MediaRecorder.class)
    public static class ShadowBusyMicrophone extends ShadowMediaRecorder {
        /**
         * Replaces MediaRecorder.start only in the test that names this shadow in its Config.
         */
        @Implementation
        protected void start() {
            throw new IllegalStateException("start failed");
        }
    }

    @Test
    @Config(shadows = ShadowBusyMicrophone.class)
    public void aRecordingThatFailsToStartIsNotReportedOrStopped() {
        // Only the constructor has run here, since get() skips setup. Neither startRecord nor a
        // later stopRecord on a recorder that never started may show a toast.
        RealTimeActivity activity = Robolectric.buildActivity(RealTimeActivity.class).get();
        activity.startRecord();
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.stopRecord();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsThroughMediaRecorderAndScansTheFile() {
        RealTimeActivity activity = Robolectric.setupActivity(RealTimeActivity.class);
        activity.startRecord();
        // Reads the private mediaRecorder field so the shadow's state and output path can be
        // checked while recording.
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "mediaRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals("/storage/emulated/0/track1.mp3", recorder.getOutputPath());
        activity.stopRecord();

        // The last broadcast must be the media-scanner request for the same file the recorder
        // wrote.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse("file:///storage/emulated/0/track1.mp3"), scan.getData());
    }
}
