/*
 * Opens SettingsActivity from MainActivity's settings button and goes through each row. Rate and
 * feedback each show a dialog whose negative button starts an activity, and about shows the app
 * name. Share starts a chooser whose text carries the store link, and the home menu item finishes
 * the screen.
 */
package com.torridex.voicechanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.voicechanger.getfunny.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Dialog click(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        // Each row click is expected to show a dialog; the latest one is returned so the test can
        // press its buttons.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratesSharesSendsFeedbackShowsAboutAndGoesUp() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_settings).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();

        // On the rate dialog the negative button is the one that opens the store page for this
        // app's own package.
        click(settings, R.id.settings_item_rate).findViewById(R.id.negativeButton).performClick();
        assertEquals("market://details?id=com.voicechanger.getfunny", shadowOf(settings).getNextStartedActivity().getDataString());

        click(settings, R.id.settings_item_feedback).findViewById(R.id.negativeButton).performClick();
        // Feedback goes out as SENDTO with a mailto URI, so only mail apps can handle it.
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        Dialog about = click(settings, R.id.settings_item_about);
        // The about text must begin with the app_name string.
        assertTrue(((TextView) about.findViewById(R.id.dlg_msg)).getText().toString().startsWith(settings.getString(R.string.app_name)));

        // Share shows no dialog: the click starts the chooser directly.
        settings.findViewById(R.id.settings_item_share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("market://details?id=com.voicechanger.getfunny"));

        // The home item must be handled, with a true result, and must finish the activity.
        assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(settings.isFinishing());
    }
}
