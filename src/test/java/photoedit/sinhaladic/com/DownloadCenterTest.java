/*
 * Tests the download centre screen. Picking a default text colour saves it to shared preferences,
 * and a photo editor started afterwards draws its text in that colour. Downloading clip-art
 * package 2 writes a font file to the cliparts folder, and the text editor then offers it as
 * Package 2. With the server down, the status says "No Internet" and no file is kept. The finders
 * walk the view tree and fail the test when no button has the given text.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** downloadcenter: default colour, clip-art pack download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadCenterTest {

    // the first Button with this text anywhere under the activity's content
    static Button button(Activity a, String text) {
        return button(a.getWindow().getDecorView(), text);
    }

    static Button button(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no button " + text);
        return (Button) found;
    }

    /**
     * Searches depth-first in child order, so the first match in layout order wins; it returns
     * null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void pickedDefaultColourIsTheTextColourOfThePhotoEditor() {
        downloadcenter centre = Robolectric.buildActivity(downloadcenter.class).setup().get();
        Button preview = button(centre, "Default Text Colour");
        preview.performClick();
        // The palette is the preview's next sibling and holds 19 swatches only after the preview
        // has been clicked.
        LinearLayout palette = (LinearLayout) ((ViewGroup) preview.getParent()).getChildAt(1);
        assertEquals(19, palette.getChildCount());
        palette.getChildAt(3).performClick(); // RED
        assertEquals("RED", centre.getSharedPreferences("databank", 0).getString("defcol", null));
        assertEquals(0xFFFF0000, ((ColorDrawable) preview.getBackground()).getColor());
        // Choosing a colour empties the palette again.
        assertEquals(0, palette.getChildCount());
        // A fresh editor reads the saved default, so typing text puts red pixels into its picture.
        eapptwo e = Robolectric.buildActivity(eapptwo.class).setup().get();
        e.textInput.setText("wka");
        assertTrue(has(e.picture, 0xFFFF0000));
    }

    static boolean has(Bitmap b, int colour) {
        // Checks every second row and column, a quarter of the pixels, and returns on the first
        // exact match.
        for (int y = 0; y < b.getHeight(); y += 2) for (int x = 0; x < b.getWidth(); x += 2) if (b.getPixel(x, y) == colour) return true;
        return false;
    }

    @Test
    public void downloadedClipArtPackIsPackage2InTheTextEditor() {
        downloadcenter centre = Robolectric.buildActivity(downloadcenter.class).setup().get();
        button(centre, "Download Clip Art Package 2").performClick();
        // Waits until the status line reports the download as finished.
        WebinsertTest.waitFor(() -> centre.statusText.getText().toString().equals("Package 2 Downloaded"));
        // The font is kept as cvvsim2.ttf under clipartsDir, and it must be at least 120000 bytes.
        assertTrue(new File(centre.clipartsDir(), "cvvsim2.ttf").length() >= 120000);
        bapp b = Robolectric.buildActivity(bapp.class).setup().get();
        b.findViewById(R.id.morebt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lovetip).performClick();
        // button throws when the latest dialog has no Package 2 entry, and that is what this step
        // checks.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Package 2").performClick();
    }

    @Test
    public void packDownloadWithTheServerUnreachableSaysNoInternetAndListsNoPack() throws Exception {
        WebinsertTest.withServerDown(() -> {
            downloadcenter centre = Robolectric.buildActivity(downloadcenter.class).setup().get();
            button(centre, "Download Clip Art Package 2").performClick();
            WebinsertTest.waitFor(() -> centre.statusText.getText().toString().equals("No Internet"));
            // When the server cannot be reached, nothing is written to the cliparts folder.
            assertFalse(new File(centre.clipartsDir(), "cvvsim2.ttf").exists());
        });
    }
}
