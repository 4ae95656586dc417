package com.zaldaria.androidenjoybet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zaldaria.androidenjoybet.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the launcher activity against the server stand-in, prints the
 * tab titles it shows and writes target/main-screen.png. Not part of the test run (no Test suffix).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the first answers already posted.
        waitFor(() -> true);
        // A real-time pause, since requests run outside the looper and may start further requests.
        Thread.sleep(1500);
        waitFor(() -> true);
        System.out.println("Tabs: " + com.zaldaria.androidenjoybet.ui.activity.MainActivityTest.tabTitles(activity));
        View root = activity.getWindow().getDecorView();
        // The size follows the Config qualifiers: 411dp by 891dp at xxhdpi (3x) is about 1233 by
        // 2673 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
