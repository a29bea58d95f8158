package com.dalladex.pdfmerger;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.core.view.GravityCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The start command (README): the app is started from its launcher intent, the splash timer fires, the started
// activity is followed, and each screen reached is written to target/screens/.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {

    @Test
    public void launcherReachesTheHomeScreenWithItsTiles() throws Exception {
        Host.setUp();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first activity that answers the launcher intent must be the splash screen.
        assertEquals(SplashActivity.class.getName(), entries.get(0).activityInfo.name);

        // The component is set explicitly, as a launcher would do when it starts the resolved
        // entry.
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher.setClassName(launcher.getPackage(), entries.get(0).activityInfo.name)).setup().get();
        Host.screenshot(screen, "1-splash");
        // The wait must outlast the splash timer, so the next screen has been started by its end.
        Host.idle(4000);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so Back from home does not return to it.
        assertTrue(screen.isFinishing());

        StartActivity home = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        Host.idle(1000);
        Host.screenshot(home, "2-home");
        for (int id : new int[]{R.id.mergeOption, R.id.imageToPdfOption, R.id.pdfToImageOption, R.id.splitOption,
                R.id.extractOption, R.id.moreOption, R.id.savedFilesOption}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // The drawer opens without animation so the screenshot shows it fully open.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        Host.idle(500);
        Host.screenshot(home, "3-home-drawer");
    }

    // A launcher tap while the task already has screens closes the new splash at once, and it goes away cleanly;
    // a storage request the user cancels (no results) leaves the home screen up.
    @Test
    public void aSecondLauncherTapAndACancelledRequestCloseNothingElse() throws Exception {
        Host.setUp();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher);
        // This makes the task look as if it already has screens, the case of a second launcher
        // tap.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.create();
        assertTrue(splash.get().isFinishing());
        // Destroying a splash that finished during create must not throw.
        splash.destroy();

        StartActivity home = Host.home();
        // Empty permission and result arrays are what a cancelled request delivers.
        home.onRequestPermissionsResult(51, new String[0], new int[0]);
        assertFalse(home.isFinishing());
    }
}
