/*
 * Runs the app under Robolectric with a paused main looper, so nothing posted to it runs until the
 * test idles it. The splash is set up, then the looper is drained round after round until the
 * splash has asked to start an activity. That intent is checked and then used to build
 * MainActivity, whose window is drawn into a bitmap with native graphics and written out as a PNG.
 */
package com.rentelin.carnaval;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.rentelin.carnaval.ui.main.MainActivity;
import com.rentelin.carnaval.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: `mvn test -Pstart` plays the host's part. It launches SplashActivity,
 * runs the main looper until the splash opens MainActivity, starts that, and saves what the screen
 * shows as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // At most 50 rounds. Each idle runs only the tasks due at the current clock time, without
        // advancing it. If no round yields a started activity, next stays null and the check below
        // fails.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("SplashActivity did not open MainActivity: " + next);
        }
        // Built from the intent the splash sent, so MainActivity gets the same extras.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs tasks posted during setup, so their effects are on screen before drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // Sized from the laid-out decor view; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity is showing; screen saved to " + png);
    }
}
