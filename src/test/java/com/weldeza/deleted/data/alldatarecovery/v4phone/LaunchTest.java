/*
 * Robolectric tests of the launch path and the home screen, run against the app's manifest and
 * resources. Each test builds activities through their lifecycle, triggers clicks or permission
 * results, and reads the next started intent from the shadow activity to check where navigation
 * goes. Permission state lives in the shadow application, so granting it between two Splash builds
 * changes the route. The home test also checks the static MainActivity.isHomeFragment flag and
 * that a view has been placed in the ad container.
 */
package com.weldeza.deleted.data.alldatarecovery.v4phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.MainActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.PermisionActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.RecoverdActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.ReportActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.ScanActivity;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.Splash;
import com.weldeza.deleted.data.alldatarecovery.v4phone.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Splash, the permission screen, the start screen and the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Pops the oldest started intent not yet read, so each call sees the next navigation step, or
     * null when there is none.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts the app from its launcher: Splash opens the permission screen until read-storage
     * permission is granted, then StartActivity, whose Continue opens the home screen.
     */
    @Test
    public void launcherStartsSplashWhichOpensThePermissionScreenOrStart() {
        // Confirms that the manifest registers AppApplication as the application class.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        // The launch intent resolves to the manifest's launcher activity, so this checks that
        // Splash is the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        // With no permission granted yet, Splash must send the user to the permission screen and
        // finish itself.
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        assertEquals(PermisionActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Granting in the shadow application changes later permission checks, so a fresh Splash
        // takes the other branch.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Intent start = next(splash);
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // StartActivity is built from the very intent Splash sent, extras included.
        StartActivity startActivity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        startActivity.findViewById(R.id.btnContinue).performClick();
        Intent home = next(startActivity);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // setup() runs the home screen from create through resume; the test passes if that throws
        // nothing.
        Robolectric.buildActivity(MainActivity.class, home).setup();
    }

    @Test
    public void permissionScreenStaysWhenRefusedAndOpensStartWhenGranted() {
        // Nothing is granted here; the test calls onRequestPermissionsResult itself with the
        // results it chooses.
        PermisionActivity activity = Robolectric.buildActivity(PermisionActivity.class).setup().get();
        activity.findViewById(R.id.btnAllow).performClick();
        // Only the first requested permission is checked, the one whose result the activity's
        // grant decision reads.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;

        // Two denials: the screen must show the denied text, toast it and stay open.
        activity.onRequestPermissionsResult(requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_denied),
                ((TextView) activity.findViewById(R.id.tvPermission)).getText().toString());
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(false, activity.isFinishing());

        // Same request code, now with both granted: the screen opens StartActivity and finishes.
        activity.onRequestPermissionsResult(requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(StartActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeCardsOpenScanWithTheirTypeAndMenuOpensSavedAndFeedback() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // True because MainActivity's onCreate created RecoverFragment during setup().
        assertTrue(MainActivity.isHomeFragment);
        FrameLayout ad = activity.findViewById(R.id.native_ad_layout);
        // Exactly one view sits in the ad container once setup() returns.
        assertEquals(1, ad.getChildCount());

        // The card's index is the expected value extra: photos 0, videos 1, audios 2, the same
        // numbering AlbumActivity uses for its types.
        int[] cards = {R.id.cl_photos, R.id.cl_videos, R.id.cl_audios};
        for (int value = 0; value < cards.length; value++) {
            activity.findViewById(cards[value]).performClick();
            Intent intent = next(activity);
            assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(value, intent.getIntExtra("value", -1));
        }

        // Menu clicks route by item id, as onOptionsItemSelected does.
        shadowOf(activity).clickMenuItem(R.id.menu_saved);
        assertEquals(RecoverdActivity.class.getName(), next(activity).getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_feedback);
        assertEquals(ReportActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
