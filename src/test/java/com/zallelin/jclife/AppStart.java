/*
 * A Robolectric run that starts the server and the watch, finds the launcher activity through the
 * package manager, and opens it with Screens.open. It then logs any activity the launcher started,
 * prints every visible text depth first, and lays the window out at 1080x1920 to write it as a
 * PNG. Native graphics mode lets the draw call render real pixels into the bitmap.
 */
package com.zallelin.jclife;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallelin.server.StandInServer;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start under Robolectric (README: "Start the app"): launches the activity that the
 * manifest declares as the launcher, with the server and watch stand-ins running, prints the texts the screen shows and saves it as
 * target/start.png. Not a test of its own: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The address comes from the server_url resource, so the app's requests reach this server.
        StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // Every frame written to the watch is answered by WatchProtocol's answer method.
        Watch.start(new WatchProtocol(1L)::answer);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only activities of this package that declare MAIN and LAUNCHER match; if none match,
        // get(0) throws IndexOutOfBoundsException.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        // asSubclass throws ClassCastException if the declared class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Screens.open(launcher, main);
        Activity shown = activity;
        // peek leaves the started intent queued and does not open it, so the screenshot stays on
        // the launcher.
        Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
        System.out.println("Started: " + name + (next != null ? " -> it starts " + next.getComponent().getClassName() : ""));
        View root = shown.getWindow().getDecorView();
        System.out.println("The screen shows:");
        printTexts(root);
        // An explicit measure and layout fix the image size, whatever display the emulated device
        // reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // The file is closed even if compress throws; the path is relative to the working
        // directory, and a missing target directory makes the stream constructor throw.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
