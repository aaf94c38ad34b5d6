/*
 * Walks the launched screen's view tree to list its texts, then draws its decor view into an ARGB
 * bitmap using Robolectric's native graphics mode, at the 360x640 dp xhdpi size set in @Config.
 */
package com.brivonor.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test of the suite (pom.xml leaves it out): tools/start runs it with -Dtest=AppStart
 * -Dapp.start=true. Starts the app at the manifest's launcher activity, prints the texts the first
 * screen shows and saves its picture as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the system property equals true, ignoring case;
        // otherwise the test is reported as skipped rather than failed.
        Assume.assumeTrue(Boolean.getBoolean("app.start"));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher component's class name is loaded and checked to be an Activity, so a
        // launcher that is not an activity fails here with ClassCastException.
        Class<? extends Activity> screen =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // Runs the work the activity posted while starting, so the screen is in its first state
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("App " + context.getClass().getName() + ", server " + System.getProperty("app.server"));
        System.out.println("First screen: " + screen.getName());
        printTexts(root);

        // The bitmap takes the decor view's laid-out size; at xhdpi's scale of 2, the 360x640 dp
        // screen is 720x1280 px.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target", "start.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath() + " (" + picture.getWidth() + "x" + picture.getHeight() + ")");
    }

    /** Prints each text on screen: shown, with a part inside the window. */
    private static void printTexts(View view) {
        // getGlobalVisibleRect returns false when no part of the view lies inside the window; such
        // views, and hidden ones, are skipped together with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
