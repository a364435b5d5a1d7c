/*
 * Pairs a recording path, which setPath can change, with a duration fixed at construction; each
 * getPath call also writes the path to the debug log.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.util.Log;

public class VoiceRecord {
    private String path;
    private long duration=0;
    public VoiceRecord(String _path, long time){
        path=_path;
        duration=time;
    }

    public String getPath(){
        Log.d("BB",path);
        return path;
    }
    public void setPath(String _path){
        path=_path;
    }
    public long getDuration(){
        return duration;
    }
}
