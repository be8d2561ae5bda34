/*
 * Launches one activity under Robolectric, draws its whole window into a bitmap, saves that as a
 * PNG for viewing and fails if the picture is a single flat colour. The screen is picked by the
 * system property screen, defaulting to starter.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts a screen (the launcher, starter, unless -Dscreen names another) and writes a PNG of what it
 * shows to target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenshotTest {
    @Test
    public void startScreenShowsSomething() throws Exception {
        String name = System.getProperty("screen", "starter");
        // Class.forName throws if no class of that name exists in the package, and asSubclass
        // throws ClassCastException if it is not an Activity.
        Class<? extends Activity> screen = Class.forName("photoedit.sinhaladic.com." + name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Runs tasks still queued on the main looper, so posted layout work is done before the
        // decor view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so target is created there first.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Set<Integer> colours = new HashSet<>();
        // Samples every fourth pixel in each direction; two distinct colours anywhere in that grid
        // are enough to pass.
        for (int y = 0; y < shot.getHeight(); y += 4) {
            for (int x = 0; x < shot.getWidth(); x += 4) {
                colours.add(shot.getPixel(x, y));
            }
        }
        assertTrue("the screen shows more than one colour", colours.size() > 1);
    }
}
