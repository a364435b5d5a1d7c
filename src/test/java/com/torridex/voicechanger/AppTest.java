/*
 * Smoke test of start-up: the application hands out one shared tracker, and MainActivity starts
 * with its effect list filled and the audio engine interface set.
 */
package com.torridex.voicechanger;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsIntoTheMainScreen() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDefaultTracker());
        // The test requires the same instance on every call, not a new tracker each time.
        assertSame(app.getDefaultTracker(), app.getDefaultTracker());

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView effects = (ListView) activity.findViewById(com.voicechanger.getfunny.R.id.list_effects);
        // Fixed count of effect rows, so adding or removing an effect in MyMainAdapter means
        // changing this number.
        assertEquals(21, effects.getAdapter().getCount());
        assertNotNull(activity.jniInterface);
    }
}
