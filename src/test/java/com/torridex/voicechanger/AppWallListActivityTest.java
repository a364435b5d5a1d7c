/*
 * Tests the app wall with one sibling package marked installed. MainActivity's corner button must
 * first show the red badge with a repeating animation. The wall must list only the apps not
 * installed, and a row click must open that row's link. Returning to MainActivity must then switch
 * the badge to the plain icon.
 */
package com.torridex.voicechanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.torridex.commonlib.ui.AppWallItem;
import com.voicechanger.getfunny.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppWallListActivityTest {
    private int badge(View button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsTheSiblingAppsNotInstalledAndClearsTheBadge() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.torridex.eyeprotection";
        // Registers the package with the shadow PackageManager, so a package lookup finds it and
        // the wall must leave it out.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        // Only create() has run when the badge and its animation are checked, so they must already
        // be set by onCreate through AppWallHelper.refreshAppWall.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        View button = main.findViewById(R.id.app_wall_icon_btn);
        assertEquals(R.drawable.common_app_wall_icon_corner_red_sel, badge(button));
        assertEquals(10, button.getAnimation().getRepeatCount());
        controller.start().resume().visible();

        button.performClick();
        AppWallListActivity wall = Robolectric.buildActivity(AppWallListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) wall.findViewById(R.id.list_apps);
        List<String> links = new ArrayList<>();
        // Collects every row's link, both to count the rows and to check that the installed app is
        // absent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            links.add(((AppWallItem) list.getAdapter().getItem(i)).getUrl());
        }
        assertEquals(5, links.size());
        assertFalse(links.contains("market://details?id=com.torridex.eyeprotection"));

        shadowOf(list).performItemClick(1);
        Intent store = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The click on row 1 must open a VIEW intent for exactly that row's link.
        assertEquals(links.get(1), store.getDataString());

        // The stop and restart cycle triggers MainActivity.onRestart, where
        // AppWallHelper.updateCornerIcon must change the badge.
        controller.pause().stop().restart().start().resume();
        assertEquals(R.drawable.common_app_wall_icon_sel, badge(button));
        controller.destroy();
    }
}
