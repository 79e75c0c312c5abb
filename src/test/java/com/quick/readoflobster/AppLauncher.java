/*
 * Gets to the main screen by handing launch and waiting to AppRun, and reuses AppRun.texts as the
 * readiness test. Only then does it walk the visible tree depth first and render the decor view
 * into a PNG.
 */
package com.quick.readoflobster;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.readoflobster.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start (README): runs the backend stand-in and the app in Robolectric from the
 * manifest's launcher to MainActivity, waits for the home articles, prints the screen's view tree
 * and writes target/screenshots/main.png. Run with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // launchUntil follows each activity the launcher starts, ending finished ones, until an
        // instance of MainActivity is up.
        Activity main = AppRun.launchUntil(MainActivity.class, 10_000);
        View root = main.getWindow().getDecorView();
        // Ready means more than 12 shown, non-empty TextViews; the boolean idleUntil returns is
        // not checked, so the dump runs either way.
        AppRun.idleUntil(() -> AppRun.texts(root).size() > 12, 10_000);
        print(root, "");
        File png = new File("target/screenshots/main.png");
        // Creates target/screenshots when absent; the path resolves against the working directory.
        png.getParentFile().mkdirs();
        // The decor view's laid-out size under the w360dp-h640dp-xhdpi qualifiers, at 2x density,
        // gives 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the encoder ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree, as AppRun.collect
        // does.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each nesting level adds two spaces of indentation.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
