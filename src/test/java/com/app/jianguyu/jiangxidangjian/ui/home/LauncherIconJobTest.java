/*
 * Checks that after login the app picks its launcher activity-alias from the unit's tag. One
 * account's unit carries the tag lePing: its alias must be enabled, the default alias disabled,
 * the launcher must resolve to lePing, and the unit's title must be stored under deskName. An
 * account whose unit has no tag must keep the default alias. The alias helper builds an alias's
 * component name from a tag, and launcherEntry asks the package manager which launcher activity
 * resolves.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.app.jianguyu.jiangxidangjian.bean.BaseApkInfo;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher entry follows the member's unit: its stored setting names the icon's alias. */
@RunWith(RobolectricTestRunner.class)
public class LauncherIconJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theUnitsTagMakesItsAliasTheLauncherEntry() throws Exception {
        // Keys stored under deskName and component states are read right after the app is opened.
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000005", "Liu2024");
            PackageManager pm = main.getPackageManager();
            ComponentName lePing = alias(main, "lePing");
            // The alias is switched only after the app's info call returns, so the test polls
            // until lePing is enabled.
            assertNotNull(waitFor(() -> pm.getComponentEnabledSetting(lePing) == COMPONENT_ENABLED_STATE_ENABLED ? true : null));
            assertEquals(COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias(main, "default")));
            assertEquals(lePing, launcherEntry(main));
            // the unit's title names the app's own folders
            assertEquals("乐平党建", SpUtils.getString(main, "deskName", ""));
        }
    }

    @Test
    public void aUnitWithoutATagKeepsTheDefaultEntry() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // Waits until APK_BASE_INFO has been stored, meaning the unit's info has arrived. Only
            // then does the unchanged default entry reflect a decision and not a switch that has
            // not run yet.
            assertNotNull(waitFor(() -> SharedStorage.getInstance().getObject("APK_BASE_INFO", BaseApkInfo.class)));
            PackageManager pm = main.getPackageManager();
            assertEquals(alias(main, "default"), launcherEntry(main));
            // A component whose state was never set reports DEFAULT, not ENABLED, so only DISABLED
            // is ruled out.
            assertNotEquals(COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias(main, "default")));
        }
    }

    /** The entry the phone's launcher shows: the enabled MAIN/LAUNCHER activity of the app. */
    private static ComponentName launcherEntry(Activity app) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Uses the first match. Disabled components are left out of the query, so with one alias
        // enabled the match is that alias. An empty result throws IndexOutOfBoundsException.
        ActivityInfo entry = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
        return new ComponentName(entry.packageName, entry.name);
    }

    private static ComponentName alias(Activity app, String tag) {
        // For example, the tag "lePing" gives com.app.jianguyu.jiangxidangjian.icon_tag_lePing
        // inside the app's package.
        return new ComponentName(app.getPackageName(), "com.app.jianguyu.jiangxidangjian.icon_tag_" + tag);
    }
}
