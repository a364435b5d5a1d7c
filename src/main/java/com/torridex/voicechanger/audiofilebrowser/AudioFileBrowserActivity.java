/*
 * Lets the user walk the filesystem, starting at /sdcard, and pick an audio file. Each listing
 * shows a refresh row, an up row when a parent exists, subfolders, and files ending in .wav, .mp3
 * or .ogg, sorted by their text. Every folder entered is stored through PreferenceStore. Choosing
 * a file finishes with RESULT_OK and its absolute path in the "file_name" extra.
 */
package com.torridex.voicechanger.audiofilebrowser;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.example.phamhuudat.beatvoicechangeversion.voicechanger.PreferenceStore;
import com.voicechanger.getfunny.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioFileBrowserActivity extends ListActivity {

    // Folder Operation
    private List list = new ArrayList();
    /**
     * Current folder; list names are joined to it, and onCreate moves it to /sdcard right away.
     */
    private File file = new File("/");

    private void browseSdcard() {
        browseTo(new File("/sdcard"));

    }

    private void browseTo(File file) {
        // The title becomes the path even when a file is chosen and returned.
        setTitle(file.getAbsolutePath());
        if (file.isDirectory()) {
            this.file = file;
            PreferenceStore.setBrowseDirectory(this, this.file.getAbsolutePath());
            showFiles(file.listFiles());
        } else {
            returnSelectedFile(file.getAbsolutePath());
        }
    }

    private void returnSelectedFile(String fileName) {
        Intent intent = new Intent();
        intent.putExtra("file_name", fileName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showFiles(File[] files) {
        list.clear();
        // The refresh row's text starts with the current_dir string, and the up row is left out at
        // the filesystem root; onListItemClick recognises both by this text. Sorting compares text
        // only, so these rows take their place among the names.
        list.add(new Comparing(getString(R.string.current_dir) + this.file.getAbsolutePath(), getResources().getDrawable(R.drawable.ic_refresh)));
        if (this.file.getParent() != null) {
            list.add(new Comparing(getString(R.string.up_one_level), getResources().getDrawable(R.drawable.ic_folder)));
        }
        // listFiles gives null for an unreadable folder, leaving only the special rows.
        if (files != null) {
            for (File file : files) {
                Drawable img = null;
                if (file.isDirectory()) {
                    img = getResources().getDrawable(R.drawable.ic_folder);
                    list.add(new Comparing(file.getName(), img));
                } else {
                    if (isAudioFile(file.getName())) {
                        img = getResources().getDrawable(R.drawable.ic_audio);
                        list.add(new Comparing(file.getName(), img));
                    }
                }
            }
        }
        Collections.sort(list);
        AdapterFile adapter = new AdapterFile(this, list);

        setListAdapter(adapter);
    }

    private void goUp() {
        if (this.file.getParent() != null) {
            browseTo(this.file.getParentFile());
        }
    }

    private boolean isAudioFile(String fileName) {

        if (!TextUtils.isEmpty(fileName)) {
            // "take.MP3" gives ".MP3", which matches ignoring case; "README" has no dot and is
            // rejected.
            int p = fileName.lastIndexOf('.');
            if (p >= 0) {
                String extension = fileName.substring(p);
                if (extension.equalsIgnoreCase(".wav")
                        || extension.equalsIgnoreCase(".mp3")
                        || extension.equalsIgnoreCase(".ogg")
                ) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getListView().setBackgroundResource(R.color.mhm_color_snowwhite);
        browseSdcard();
        setSelection(0);
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        boolean internalCall = false;
        String path = ((Comparing) list.get(position)).getPath();
        if (path.startsWith(getString(R.string.current_dir))) {
            internalCall = true;
            browseTo(file);
        } else {
            if (path.equals(getString(R.string.up_one_level))) {
                internalCall = true;
                goUp();
            }
        }
        if (!internalCall) {
            // The row text is a bare name, so it is joined to the current folder: "/sdcard" and
            // "a.mp3" give "/sdcard/a.mp3".
            File sel = new File(file.getAbsolutePath() + "/" + ((Comparing) list.get(position)).getPath());
            if (sel != null) {
                browseTo(sel);
            }
        }

    }
}
