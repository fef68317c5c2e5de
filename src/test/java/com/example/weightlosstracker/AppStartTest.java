/*
 * Runs the real launch path under Robolectric. The test asks the package manager for the launch
 * intent instead of naming an activity, brings that activity up through setup(), and checks the
 * Start button. It then waits for the more-apps row served from local port 8765 to get a name and
 * renders the decor view into a PNG. The server is stopped in finally, so a failed assertion or a
 * timeout still frees the port.
 */
package com.example.weightlosstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.example.weightlosstracker.Utils.ActivityClass;

import java.io.File;
import java.io.FileOutputStream;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the Application from the manifest, then the launcher activity,
 * with the "more apps" server stand-in on localhost. Leaves target/start-screen.png.
 * The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsStartScreenWithMoreApps() throws Exception {
        MoreAppsServer server = MoreAppsServer.start(8765, new File("stubs/moreapps"));
        try {
            ActivityClass app = (ActivityClass) RuntimeEnvironment.getApplication();
            // Going through the package manager makes the test follow whichever activity the
            // manifest declares as launcher.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() runs create, start, resume and visible, so the views are laid out before
            // they are read or drawn.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            Button start = activity.findViewById(R.id.btnStart);
            assertEquals(View.VISIBLE, start.getVisibility());
            assertEquals(activity.getString(R.string.start), start.getText().toString());

            ViewGroup row = activity.findViewById(R.id.app_list);
            // Polls for up to 20 seconds, because the row is filled asynchronously. Each idle runs
            // the updates posted to the main looper, and the sleep gives background work time to
            // post them.
            long deadline = System.currentTimeMillis() + 20000;
            while (row.findViewById(R.id.appName) == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(((TextView) row.findViewById(R.id.appName)).getText().length() > 0);
            // A further pause and idle let posts that arrive after the name appears land before
            // the snapshot.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            // Relies on a finished layout: createBitmap throws when the width or height is zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            // Creates target/ when it is missing, so the file can be written from a clean
            // checkout.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Start screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
