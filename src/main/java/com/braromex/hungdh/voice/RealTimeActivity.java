/*
 * Lets the user switch Android speech recognition on and off with one image button, with the
 * language set to Vietnamese. It logs each recognizer callback and shows the result bundle in a
 * toast. The button click and the listener's onResults and onError change isListening and the
 * button image together, and the next click reads isListening to choose between start and stop.
 * onCreate sets up FMOD through JNIInterface and builds the recognizer, and onDestroy tears both
 * down. startRecord and stopRecord wrap a MediaRecorder that writes numbered files.
 */
package com.braromex.hungdh.voice;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torridex.voicechanger.JNIInterface;
import com.voicechanger.getfunny.R;

import java.io.File;
import java.util.ArrayList;

import org.fmod.FMOD;

public class RealTimeActivity extends AppCompatActivity {

    /**
     * Taken from JNIInterface.getJniInterface() in init; onDestroy calls releaseFmod on it and
     * then sets it to null.
     */
    private JNIInterface jniInterface = null;

    /**
     * Non-null only between a successful startRecord and the next stopRecord, and both stopRecord
     * and onDestroy check it for null.
     */
    private MediaRecorder mediaRecorder;
    private String filePath = "";
    /**
     * Incremented before each file name is built, so the first startRecord writes track1.mp3 and
     * the second writes track2.mp3. It starts at 0 in every new activity instance.
     */
    private int count = 0;
    /**
     * Decides what the next button click does: true means the click stops recognition, false means
     * it starts it.
     */
    private boolean isListening = false;


    private String TAG = "voicetag";

    private ImageView voiceButton;
    private VoiceRecognitionListener voiceRecognitionListener;
    private SpeechRecognizer speechRecognizer;
    private Intent voiceRecognitionIntent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time);
        // Both calls run in onCreate, so speechRecognizer exists before the first click can reach
        // startSpeechRecognition.
        init();

        initSpeechRecognition();
    }

    private void init(){
        jniInterface = JNIInterface.getJniInterface();
        // FMOD.init receives this context before jniInterface.initFmod runs; onDestroy later calls
        // FMOD.close and then releaseFmod.
        FMOD.init(this);
        jniInterface.initFmod();

        voiceButton = (ImageView) findViewById(R.id.iv_record);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVoiceButtonClicked(view);
            }
        });
    }

    private void initSpeechRecognition() {
        // set listening state
        isListening = false;
        // Set intent
        createVoiceRecognitionIntent();
        // Set listener
        voiceRecognitionListener = new VoiceRecognitionListener();
        // SpeechRecognizer methods must be called on the main thread, and here every call comes
        // from onCreate, a click, or onDestroy.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(voiceRecognitionListener);
    }

    private void createVoiceRecognitionIntent() {
        // -- Set voice recognition activity parameter
        String languagePref = "vi";
        // Built once here and reused by every startListening call.
        voiceRecognitionIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // use the web search language model
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // set language preference for speech
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languagePref);
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, languagePref);
        // Only results in the "vi" preference are returned.
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
        // Asks for at most one candidate, so the loop in onResults normally logs a single line.
        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

        // Below parameters are used for auto-stopping of voice recognition.
        // Minimum duration of speech after which voice recognition stops by itself
        voiceRecognitionIntent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 3000);
        // Silence time after which voice input is considered complete
        voiceRecognitionIntent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 1000);

        voiceRecognitionIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
    }

    // Toggles speech recognition when the voice button is clicked
    public void onVoiceButtonClicked(View view) {
        // The same button both starts and stops recognition, based only on isListening.
        if (isListening)
            stopSpeechRecognition();
        else
            startSpeechRecognition();
    }

    private void startSpeechRecognition() {
        // The state and the image change before startListening, so the button shows listening at
        // once; onError or onResults later resets both.
        isListening = true;
        changeVoiceButtonColor();
        speechRecognizer.startListening(voiceRecognitionIntent);

    }

    private void stopSpeechRecognition() {
        isListening = false;
        changeVoiceButtonColorToDefault();
        // isListening is cleared before stopping, so the onResults or onError that follows only
        // repeats the same reset.
        speechRecognizer.stopListening();

    }

    /**
     * Listener class, will receive all events from the speech recognizer
     */
    private class VoiceRecognitionListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d(TAG, "onReadyForSpeech");
        }

        @Override
        public void onBeginningOfSpeech() {
            Log.d(TAG, "onBeginningOfSpeech");
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            Log.d(TAG, "onRmsChanged");
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Log.d(TAG, "onBufferReceived");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "onEndofSpeech");
        }

        @Override
        public void onError(int error) {
            // Logs the numeric error code, then clears the state so that the next click starts a
            // fresh session instead of calling stopListening.
            Log.d(TAG, "error " + error);

            // If speech recognition fails, reset the listening state and button
            isListening = false;
            changeVoiceButtonColorToDefault();

            Toast.makeText(RealTimeActivity.this, "Không nhận diện được!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResults(Bundle results) {
            Log.d(TAG, "onResults " + results);
            // The list may be absent from the bundle, hence the null check before each entry is
            // logged.
            ArrayList<String> arrayList = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if(arrayList!=null){
                for(int x=0;x<arrayList.size();x++){
                    Log.d(TAG, "result " + arrayList.get(x));
                }
            }
            // If speech recognition is finished, reset the listening state and button
            isListening = false;
            changeVoiceButtonColorToDefault();

            // The toast shows the Bundle's string form, not just the recognized text.
            Toast.makeText(RealTimeActivity.this, ""+results, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            Log.d(TAG, "onPartialResults");
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            Log.d(TAG, "onEvent " + eventType);
        }

    }


    public void changeVoiceButtonColor() {
        voiceButton.setImageResource(R.drawable.ic_voice_button_listening);
    }

    public void changeVoiceButtonColorToDefault() {
        voiceButton.setImageResource(R.drawable.ic_voice_button);
    }

    public void startRecord(){
        count++;
        // With count at 3 this gives /storage/emulated/0/track3.mp3, and the data written there is
        // AAC audio in the MPEG-4 container set below.
        filePath = "/storage/emulated/0/track"+count+".mp3";
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs the source set before the output format, then the encoder and output
        // file after the format, all before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(filePath);
        // A prepare or start failure is printed and the recorder released, with no toast.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is released and set to null, so a later stopRecord returns
            // early.
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        Toast.makeText(this, "Recording started", Toast.LENGTH_LONG).show();
    }

    public void stopRecord(){
        // Does nothing without a started recording. The scan broadcast after stop makes the
        // finished file visible to the media library.
        if (mediaRecorder == null) return;
        // stop comes before release, and the recorder is then set to null so that a second
        // stopRecord returns at once.
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
        // filePath still holds the path built by the most recent startRecord.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        sendBroadcast(scanIntent);
        Toast.makeText(this, "Recording Completed", Toast.LENGTH_SHORT).show();
    }


    private void play(String filePath){
        jniInterface.playSound("/storage/emulated/0/xxx"+".mp3", 4);
    }

    @Override
    protected void onDestroy() {
        // speechRecognizer was created in onCreate, so it is destroyed here without a check.
        speechRecognizer.destroy();
        // A recording that is still running is only released here, without a stop call or a scan
        // broadcast.
        if (mediaRecorder != null) mediaRecorder.release();
        FMOD.close();
        // Cleared after releaseFmod so that later code finds no native interface.
        if (jniInterface != null) {
            jniInterface.releaseFmod();
            jniInterface = null;
        }
        super.onDestroy();
    }
}
