/*
 * Shows the recordings saved in the app's storage folder as a list. It adds a detail panel for one
 * chosen record and check boxes for deleting several at once. onCreate wires the views and starts
 * MyAdapterVoiceHistory with this activity, which exposes its list state as public fields and
 * offers loadVoiceFiles. Tapping a row sets selectedPosition and fills voiceDetailView. The
 * panel's requests and the delete button open numbered managed dialogs: 1 deletes the checked
 * items, 2 deletes the shown record and 3 renames it. Deleting the shown record ends by clearing
 * all selection state and starting the list task again.
 */
package com.torridex.voicechanger;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DeleteVoicesTask;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.OnSelectionChangeListener;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.VoiceRecord;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.IVoiceDetailView;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyAdapterDetailView;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.MyAdapterVoiceHistory;
import com.torridex.commonlib.dialog.MessageDialog;
import com.torridex.commonlib.dialog.DialogBuilder;
import com.torridex.commonlib.util.FileUtils;
import com.voicechanger.getfunny.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceHistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
        , IVoiceDetailView, OnSelectionChangeListener {

    public VoiceDetailView voiceDetailView;
    /**
     * Folder holding the saved records, ending in a slash; VoiceRecord.getPath gives a bare file
     * name that is appended to it to reach the file.
     */
    public String pathFileSaved;
    public List selectedItems = null;//Order of selected item in the list which use check list
    /**
     * VoiceRecord entries in list order; row positions and selectedPosition are indexes into it.
     * It starts null, and onItemClick and the check-all toggle return early while it is null.
     */
    public List voiceFiles = null;
    /**
     * State of the check-all icon; doCheckVoiceListCheckAll flips it and resetSelection clears it.
     */
    public boolean allChecked = false;
    public boolean refreshPending = false;
    public MyAdapterDetailView adapterDetailView = null;
    public int selectedPosition = -1;// -1 when no record is selected
    public boolean destroyed = false;

    Button btn_voice_list_delete;
    public ImageView check_voice_list_checkall;
    public TextView text_voice_list_count;
    public TextView text_no_record;
    public ListView list_all_voices;
    EditText editText = null;//EditText for renaming


    private View.OnClickListener doVoiceListDelete = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doVoiceListDelete();
        }
    };
    private View.OnClickListener doCheckVoiceListCheckAll = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doCheckVoiceListCheckAll();
        }
    };
    private DialogInterface.OnClickListener doDeleteCommon = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            doDeleteCommon();
        }
    };
    private DialogInterface.OnClickListener doDeleteRecord = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            doDeleteRecord();
        }
    };
    /**
     * Appends the count to the delete label, so c = 3 shows the delete text followed by " (3)". It
     * gets 0 at start and after a reset, the list size or 0 from check-all, and
     * selectedItems.size() on each selection change.
     */
    public void updateDeleteCount(int c) {
        btn_voice_list_delete.setText(getString(R.string.common_lang_delete) + " (" + c + ")");
    }
    private DialogInterface.OnClickListener doOk = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            doOk();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_history);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        contruction();
    }

    private void contruction() {
        selectedItems = new ArrayList<Integer>(); selectedItems.clear();
        pathFileSaved = FileUtils.getStorageDir(this) + "0VoiceChangerVersion/Saved/";
        btn_voice_list_delete = (Button) findViewById(R.id.button_voice_list_delete);
        check_voice_list_checkall = (ImageView) findViewById(R.id.check_voice_list_checkall);
        text_voice_list_count = (TextView) findViewById(R.id.text_voice_list_count);
        text_no_record = (TextView) findViewById(R.id.text_no_records);
        list_all_voices = (ListView) findViewById(R.id.list_all_voices);
        voiceDetailView = (VoiceDetailView) findViewById(R.id.layout_voice_detail);

        btn_voice_list_delete.setOnClickListener(doVoiceListDelete);
        check_voice_list_checkall.setOnClickListener(doCheckVoiceListCheckAll);
        // Registers this activity as the detail panel's callback.
        voiceDetailView.setCallback(this);

        // editText stays null until the rename dialog is first created, so fillRenameText does
        // nothing before then.
        editText = null ;

        // Starts the list task with this activity; resetSelection starts a fresh one the same way
        // after a record is deleted.
        new MyAdapterVoiceHistory(this).start();
        updateDeleteCount(0);
    }



    /**
     * With nothing checked the button does nothing; otherwise managed dialog 1 asks for
     * confirmation.
     */
    private void doVoiceListDelete() {
        if (selectedItems.size() > 0) {
            showDialog(1);
        }
    }
    private void doCheckVoiceListCheckAll() {
        if(voiceFiles == null || voiceFiles.size() == 0) return;
        // The icon is picked from the state before the flip: with 5 files, the first tap shows the
        // checked icon, sets allChecked and shows 5; the next tap shows unchecked and 0.
        int d = R.drawable.ic_checkbox_checked;
        if(allChecked) {
            d = R.drawable.ic_checkbox_unchecked;
        }
        check_voice_list_checkall.setBackgroundResource(d);
        allChecked = ! allChecked;
        if(adapterDetailView != null) {
            adapterDetailView.selectAll(allChecked);
        }
        int c = allChecked ? voiceFiles.size() : 0;
        updateDeleteCount(c);
    }

    /**
     * Builds a new list from the regular files directly inside pathFileSaved, skipping subfolders,
     * in the order listFiles returns. listFiles gives null when the folder is missing or
     * unreadable, which yields an empty list. A file whose record cannot be built is skipped
     * without stopping the rest.
     */
    public List loadVoiceFiles() {
        List l = new ArrayList();
        File filesSaved = new File(pathFileSaved);
        File[] f = filesSaved.listFiles();
        if(f != null) {
            for(File file : f) {
                if(file.isFile()) {
                    try {
                        Log.d("A", "" + file.length());
                        l.add(new VoiceRecord(file.getName(), file.length()));
                    } catch (Exception e) {
                    }
                }
            }
        }

        return l;
    }

    @Override
    public void onSelectionChanged() {
        updateDeleteCount(selectedItems.size());
    }

    @Override
    public void requestDelete() {
        // -1 means no row is picked, so the panel's request is ignored; otherwise the dialog id is
        // turned into a dialog by onCreateDialog.
        if(selectedPosition < 0) return;
        showDialog(2);
    }

    @Override
    public void requestRename() {
        if(selectedPosition < 0) return;
        showDialog(3);
    }


    //==========================DELETE COMMON=======================================
    private Dialog createDeleteDialog() {
        // The message is left empty because a managed dialog is built once per id; onPrepareDialog
        // writes the current count in before each showing. Cancel sits on the positive button with
        // no listener, so it only dismisses, and deleting is on the negative button.
        return new DialogBuilder(this)
                .setMessage("")
                .setStyle(0)
                .setPositiveButton(R.string.common_lang_cancel, null)
                .setNegativeButton(R.string.common_lang_delete, doDeleteCommon)
                .create();
    }

    private void doDeleteCommon() {
        new DeleteVoicesTask(this).start();
    }
    //===========================DELETE RECORD======================================
    private Dialog createDeleteRecordDialog() {
        return new DialogBuilder(this)
                .setMessage(R.string.common_lang_delete_record_confirm_msg)
                .setStyle(0)
                .setPositiveButton(R.string.common_lang_cancel, null)
                .setNegativeButton(R.string.common_lang_delete,
                        doDeleteRecord)
                .create();
    }

    private void doDeleteRecord() {
        if(selectedPosition >= 0) {
            // The file path is rebuilt from the folder and the record's name. The panel is closed
            // and the list reloaded whether or not delete succeeds.
            new File(pathFileSaved + ((VoiceRecord)voiceFiles.get(selectedPosition)).getPath()).delete();
            voiceDetailView.reset();
            voiceDetailView.setVisibility(View.GONE);
            resetSelection();
        }

    }

    /**
     * Returns selection state to empty: no checked items, unchecked icon, count 0 and
     * selectedPosition -1. Only then is a new list task started, so no position from the old list
     * is carried over.
     */
    private void resetSelection() {
        refreshPending = true;
        allChecked = false;
        selectedItems.clear();
        check_voice_list_checkall.setBackgroundResource(R.drawable.ic_checkbox_unchecked);
        updateDeleteCount(0);
        selectedPosition = -1;
        new MyAdapterVoiceHistory(this).start();
    }

    //===========================RENAME RECORD======================================
    private void fillRenameText() {
        // Called from both createRenameDialog and onPrepareDialog; the null check covers the time
        // before the rename layout exists. Only the last extension is stripped: "take 1.mp3"
        // becomes "take 1", "a.b.mp3" becomes "a.b", and a name with no dot is kept whole.
        if(editText != null) {
            String s = ((VoiceRecord)voiceFiles.get(selectedPosition)).getPath();
            int p = s.lastIndexOf('.');
            if(p >= 0) {
                s = s.substring(0, p);
            }
            editText.setText(s);
        }
    }
    private Dialog createRenameDialog() {
        // The edit field is kept in a field so doOk can read the typed name later.
        RelativeLayout renameLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.file_rename, null);
        editText = (EditText)renameLayout.findViewById(R.id.rename_input);
        fillRenameText();

        return new DialogBuilder(this)
                .setCustomView(renameLayout)
                .setStyle(0)
                .setPositiveButton(R.string.common_lang_cancel, null)
                .setNegativeButton(R.string.common_lang_ok, doOk)
                .create();
    }

    private void doOk() {
        String s = editText.getText().toString();
        // Empty input closes the dialog without any change.
        if(TextUtils.isEmpty(s)) {
            return;
        }
        VoiceRecord r = (VoiceRecord)voiceFiles.get(selectedPosition);
        // ".mp3" is always appended whatever the old extension. Typing "Song" for a record named
        // "song.mp3" gives "Song.mp3", which equalsIgnoreCase treats as unchanged, so nothing
        // happens.
        s += ".mp3";
        if(s.equalsIgnoreCase(r.getPath())) {
            return;
        }
        File t = new File(pathFileSaved + s);

        // When the target name is taken, a toast appears and dialog 3 opens again; onPrepareDialog
        // then refills the field with the record's current name, replacing the typed text.
        if(t.exists()) {
            Toast.makeText(this, R.string.same_name_file_exists, Toast.LENGTH_SHORT).show();
            showDialog(3);
            return;
        }
        // The panel is reset before the file it shows is renamed, then given the record again
        // below.
        voiceDetailView.reset();
        File f = new File(pathFileSaved + r.getPath());
        // If renameTo returns false, the record keeps its old name and the view is refilled with it.
        if(f.renameTo(t)) {
            r.setPath(s);
        }
        try {
            // If setRecord throws, for example when the file cannot be found, the missing-file
            // toast is shown instead.
            voiceDetailView.setRecord(r);
        } catch (Exception e) {
            Toast.makeText(this
                    , R.string.common_lang_error_missing_file
                    , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The framework calls this only the first time an id is shown and keeps the dialog; an
        // unknown id returns null.
        Dialog d = null;
        switch(id) {
            case 1:
                d = createDeleteDialog();
                break;
            case 2:
                d = createDeleteRecordDialog();
                break;
            case 3:
                d = createRenameDialog();
                break;
        }
        return d;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch(id) {
            case 1:
                ((MessageDialog)dialog).setMessage(String.format(getString(R.string.common_lang_delete_confirm_msg), selectedItems.size()));
                break;
            case 3:
                fillRenameText();
                break;
        }
        super.onPrepareDialog(id, dialog);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        if(voiceFiles == null) return;
        try {
            // setRecord runs first; if it throws, selectedPosition and the row highlight keep
            // their old values and only a toast appears.
            voiceDetailView.setRecord((VoiceRecord)voiceFiles.get(position));
            if( voiceDetailView.getVisibility() == View.GONE) {
                voiceDetailView.setVisibility(View.VISIBLE);
            }
            selectedPosition = position;
            adapterDetailView.setSelectedItem(position);

        } catch (Exception e) {
            Toast.makeText(this
                            , R.string.common_lang_error_missing_file
                    , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Marks the activity destroyed, then releases the panel and adapter and drops the lists
        // and view references.
        destroyed = true;
        if(voiceDetailView != null) {
            voiceDetailView.release();
            voiceDetailView = null;
        }
        if(adapterDetailView != null) {
            adapterDetailView.release();
            adapterDetailView = null;
        }

        if(voiceFiles != null) {
            voiceFiles.clear();
            voiceFiles = null;
        }

        if(selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }

        text_no_record = null;
        text_voice_list_count = null;
        check_voice_list_checkall = null;
        btn_voice_list_delete = null;
        list_all_voices = null;
        editText = null;

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open detail panel and clears the row highlight with -1,
            // consuming the key. Only when the panel is hidden does back reach the default
            // handling.
            if (voiceDetailView.getVisibility() == View.VISIBLE) {
                voiceDetailView.reset();
                voiceDetailView.setVisibility(View.GONE);
                adapterDetailView.setSelectedItem(-1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
