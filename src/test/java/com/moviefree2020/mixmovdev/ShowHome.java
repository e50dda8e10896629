package com.moviefree2020.mixmovdev;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import content.example.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.moviefree2020.mixmovdev.HomeTest.waitFor;

/**
 * The start command of the README, not a test: surefire runs it only when -Dtest names it. It runs
 * MainActivity against the content server stand-in serving -Dcontent (stubs/content by default),
 * waits for the feed and its images, and writes PNGs of the screen and of the message dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ShowHome {

    @Test
    public void show() throws Exception {
        ContentServer.serve(new File(System.getProperty("content", "stubs/content")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View progress = activity.findViewById(com.onesignal.R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // Picasso delivers the images on the main looper a little later.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        write(activity.getWindow().getDecorView(), "home");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            write(dialog.getWindow().getDecorView(), "dialog");
        }
    }

    private static void write(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
