/*
 * Saves a recording with an effect as a background task. doWork has the native interface write the
 * processed sound to pathFileSave and then encodes that file into pathThuMuc. onFinished resets
 * saveState, closes the saving dialog, deletes the intermediate file and, when the encoded file
 * exists, registers it with the media scanner and offers it to share apps.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Intent;
import android.net.Uri;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.task.BackgroundTask;
import com.torridex.commonlib.util.FileUtils;
import com.torridex.voicechanger.MainActivity;
import com.torridex.voicechanger.lame.SimpleLame;

import java.io.File;

public class DoSaving extends BackgroundTask
{
    final MainActivity activity;

    public DoSaving(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void doWork()
    {
        int result = this.activity.jniInterface.saveSound(this.activity.fileName, this.activity.pathFileSave, this.activity.selectedEffect);

        // Encoding runs only when saveSound returns 0. With any other result this task writes
        // nothing to pathThuMuc, so sharing happens only if a file already sits at that path.
        if (result == 0) {
            this.activity.jniInterface.finishSave();
            SimpleLame.encodeFile(this.activity.pathFileSave, this.activity.pathThuMuc);
        }
    }

    @Override
    protected void onFinished()
    {
        this.activity.saveState = 0;

        if (this.activity.fileName != null){
            this.activity.savingDialog.dismiss();
            this.activity.savingDialog = null;
        }

        (new File(this.activity.pathFileSave)).delete();

        if ((new File(this.activity.pathThuMuc)).exists()) {
            try {
                // Scan failures are swallowed so the share chooser still opens.
                FileUtils.scanMedia(this.activity, this.activity.pathThuMuc);
            } catch (Exception e) {
            }

            File file = new File(this.activity.pathThuMuc);
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("audio/x-mpeg");
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.common_lang_share_by)));
        }

        super.onFinished();
    }
}
