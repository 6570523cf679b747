package com.nordaza.mart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as the README says: the shop stand-in, then HomeActivity under Robolectric (its host here).
 * Prints what the home screen shows and writes a picture of it to target/home-screen.png.
 * Not part of the test run (the pom leaves it out); run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class StartApp extends ShopTestBase {

    @Test
    public void start() throws IOException {
        System.out.println("Shop stand-in at " + SHOP.baseUrl());
        HomeActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        waitFor(() -> {
            // Cleared on each poll so text from an earlier pass cannot satisfy the check.
            shown.setLength(0);
            collect(root, shown);
            // Both texts must be visible at once before the screen is printed.
            return shown.indexOf("Top Sellers") >= 0 && shown.indexOf("Red Apple") >= 0;
        });
        System.out.println("Home screen:\n" + shown);
        // The view is drawn into real pixels only under NATIVE graphics mode. Its size follows the
        // qualifiers: 360 by 720 px at mdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder is relative to the working directory and must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home-screen.png");
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden view is skipped together with all its children.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
