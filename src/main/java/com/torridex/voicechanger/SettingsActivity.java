/*
 * Shows the settings screen and gives each of its four rows (rate, share, feedback, about) its own
 * click listener when the activity is created. It also builds three message dialogs on request by
 * numeric id. Two are prompts whose action buttons open the store page or a mail composer, and the
 * third is an about box. The action bar's home button closes the screen.
 */
package com.torridex.voicechanger;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoAbout;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoFeedBack;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoRating;
import com.example.phamhuudat.beatvoicechangeversion.voicechanger.DoSharing;
import com.torridex.commonlib.dialog.DialogBuilder;
import com.torridex.commonlib.dialog.MessageDialog;
import com.voicechanger.getfunny.R;

public class SettingsActivity extends AppCompatActivity{
    private LinearLayout layout, listLayout;
    Animation animation = null;

    private View vShare = null;
    private View vRate = null;
    private View vFeedback = null;
    private View vAbout = null;

    private ImageView imageView = null;

    private boolean isBusy = false;
    private Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The support action bar can be absent under some themes, so the up arrow is enabled only
        // when one exists.
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This must run after setContentView, because the row lookups inside it need the inflated
        // layout.
        khoiTaoPhanTu();
    }

    /**
     * Each row id must exist in activity_settings, or setOnClickListener is called on null; every
     * listener is constructed with this activity.
     */
    public void khoiTaoPhanTu()
    {
        vRate = findViewById(R.id.settings_item_rate);
        vRate.setOnClickListener(new DoRating(this));

        vShare = findViewById(R.id.settings_item_share);
        vShare.setOnClickListener(new DoSharing(this));

        vFeedback = findViewById(R.id.settings_item_feedback);
        vFeedback.setOnClickListener(new DoFeedBack(this));

        vAbout = findViewById(R.id.settings_item_about);
        vAbout.setOnClickListener(new DoAbout(this));
    }

//////////////////////////////////////////////////////////////////
//                    SHOW DIALOG
//////////////////////////////////////////////////////////////////
    /**
     * Implement Click For Rate Button
     */
    private DialogInterface.OnClickListener doRate = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            doRate();
        }
    };

    /**
     * Implement Click For FeedBack Button
     */
    private DialogInterface.OnClickListener doFeekback = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            doFeedback();
        }
    };

    /**
     * Id 1 builds the rate prompt, 2 the feedback prompt and 3 the about box; any other id leaves
     * dialog null, which is what gets returned.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        MessageDialog dialog = null;

        switch (id) {
            case 1:

                // In both prompts the Cancel label sits on the positive button with a null
                // listener, and the action is wired to the negative button.
                dialog = new DialogBuilder(this).setMessage(
                        R.string.common_lang_rate_5_star_msg)
                        .setStyle(2)
                        .setPositiveButton(R.string.common_lang_cancel, null)
                        .setNegativeButton(R.string.common_lang_rate, doRate)
                        .create();
                break;

            case 2:
                dialog = new DialogBuilder(this).setMessage(
                        R.string.common_lang_feedback_msg)
                        .setStyle(2)
                        .setPositiveButton(R.string.common_lang_cancel, null)
                        .setNegativeButton(R.string.common_lang_send_mail, doFeekback)
                        .create();
                break;

            case 3:
                // The about format string is filled with the app name, the literal "1" and a
                // contact address, in that order, so the resource needs three matching
                // placeholders.
                dialog = new DialogBuilder(this).setMessage(
                        String.format(getString(R.string.common_lang_about_message), getString(R.string.app_name), "1", "developer@mail.example"))
                        .setStyle(0)
                        .setPositiveButton(R.string.common_lang_ok, null)
                        .create();
                break;

            default:
                break;
        }

        return dialog;
    }

    /**
     * Do rating the application
     */
    private void doRate() {
        try
        {
            // The store link is built from this app's package name; any exception from
            // startActivity, such as no app handling the market scheme, is caught and dropped.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.getPackageName())));
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Send feedback to developer
     */
    private void doFeedback() {
        try
        {
            // ACTION_SENDTO with a mailto URI is handled by mail apps; as in doRate, a failure to
            // start it is ignored.
            startActivity(new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:feedback@mail.example")));        }
        catch (Exception e)
        {

        }
    }
//////////////////////////////////////////////////////////////////
//                    END SHOW DIALOG
//////////////////////////////////////////////////////////////////


////////////////////////////////////////////////////////////////////////////////////////////////////
//                          TICH HOP SU KIEU NUT BACK CUA TOOLBAR
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean cur = false;
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Home is the up arrow enabled in onCreate: finishing closes the screen, true
                // marks the item as handled, and every other item goes to the default handling.
                finish();
                cur = true;
                break;
            default:
                cur = super.onOptionsItemSelected(item);
        }

        return cur;
    }
////////////////////////////////////////////////////////////////////////////////////////////////////
//                          TICH HOP SU KIEU NUT BACK CUA TOOLBAR
////////////////////////////////////////////////////////////////////////////////////////////////////

}
