/*
 * Tests the poster template screen, always opened through the start screen's Poster Template
 * button so it receives that button's real intent. Every step swaps the children of one container:
 * tapping the template shows the line editors, Apply shows a colour panel above the poster image,
 * and the panel's buttons recolour, edit again, save or exit. Pixel checks compare the drawn
 * poster against the untouched template and against what the preview actually draws.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The poster template, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TempletsTest {
    static templets open() {
        starter s = Robolectric.buildActivity(starter.class).setup().get();
        StarterTest.find(s.getWindow().getDecorView(), Button.class, "Poster Template").performClick();
        Intent intent = shadowOf(s).getNextStartedActivity();
        // Building from the captured intent keeps any extras the start screen adds.
        return Robolectric.buildActivity(templets.class, intent).setup().get();
    }

    static Button button(templets t, String label) {
        return StarterTest.find(t.container, Button.class, label);
    }

    /** Taps the template, sets line 0 and applies; the colour panel shows. */
    static templets applied(String line0) {
        templets t = open();
        t.container.getChildAt(0).performClick();
        ((EditText) t.container.getChildAt(0)).setText(line0);
        button(t, "Apply").performClick();
        return t;
    }

    static Bitmap poster(templets t) {
        // Container child 1 is the poster preview once Apply has run; the cast fails if its
        // drawable is not a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) t.container.getChildAt(1)).getDrawable()).getBitmap();
    }

    @Test
    public void tappingTheTemplateOpensTheLineEditor() {
        templets t = open();
        assertTrue(t.container.getChildAt(0) instanceof ImageView);
        t.container.getChildAt(0).performClick();
        // The editor layout has 15 children, with an EditText at index 13.
        assertEquals(15, t.container.getChildCount());
        assertTrue(t.container.getChildAt(13) instanceof EditText);
        assertNotNull(button(t, "Apply"));
    }

    @Test
    public void editedLineAppearsInThePoster_andOnlyThere() {
        templets t = open();
        Bitmap original = ((BitmapDrawable) ((ImageView) t.container.getChildAt(0)).getDrawable()).getBitmap();
        t.container.getChildAt(0).performClick();
        ((EditText) t.container.getChildAt(0)).setText("HELLO");
        button(t, "Apply").performClick();
        Bitmap shown = poster(t);
        boolean headerChanged = false;
        // The loops assume the poster is at least 1728 by 2880 pixels, since getPixel throws
        // outside the bitmap. Rows above 330 must change somewhere; every sampled pixel below must
        // stay identical.
        for (int y = 0; y < 2880; y += 5) {
            for (int x = 0; x < 1728; x += 5) {
                if (y < 330) headerChanged |= shown.getPixel(x, y) != original.getPixel(x, y);
                else assertEquals(original.getPixel(x, y), shown.getPixel(x, y));
            }
        }
        assertTrue(headerChanged);
    }

    @Test
    public void eachOfTheFourColoursChangesThePoster() {
        templets t = applied("HELLO");
        // Colour button k must change the pixel at spots[k]; each spot is given as x then y.
        int[][] spots = {{5, 100}, {5, 2800}, {5, 400}, {5, 1500}};
        for (int k = 0; k < 4; k++) {
            int before = poster(t).getPixel(spots[k][0], spots[k][1]);
            // The colour buttons sit from index 2 onward in the first child of the panel.
            Button colour = (Button) ((ViewGroup) ((ViewGroup) t.container.getChildAt(0)).getChildAt(0)).getChildAt(2 + k);
            colour.performClick();
            assertNotEquals("colour " + k, before, poster(t).getPixel(spots[k][0], spots[k][1]));
        }
    }

    /** The poster is seen in both: whole and fitted to the width, then its middle at full size. */
    @Test
    public void tappingThePosterSwitchesBetweenFittingTheScreenAndFullSize() {
        templets t = applied("HELLO");
        ImageView preview = (ImageView) t.container.getChildAt(1);
        Bitmap poster = poster(t);
        int screen = t.getWindow().getDecorView().getWidth();
        // Three passes check fitted, full size, then fitted again, so the second tap must switch
        // back.
        for (int tap = 0; tap < 3; tap++) {
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap shown = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(shown));
            assertEquals(screen, shown.getWidth());
            if (tap == 1) {
                assertEquals(2880, shown.getHeight());
                for (int y = 0; y < 2880; y += 37) {
                    for (int x = 0; x < screen; x += 7) {
                        // In full-size mode the preview shows the poster's middle: with a 480
                        // pixel screen the offset is (1728 - 480) / 2 = 624, so x = 0 shows poster
                        // column 624.
                        int expected = poster.getPixel(x + (1728 - screen) / 2, y);
                        // Only opaque poster pixels are compared, since translucent ones are
                        // blended with whatever lies behind.
                        if (Color.alpha(expected) == 255) assertEquals(expected, shown.getPixel(x, y));
                    }
                }
            } else {
                // Fitted height keeps the 2880:1728 ratio, 480 * 2880 / 1728 = 800 for a 480 pixel
                // screen; the delta of 1 allows for rounding. Corners are then compared at scaled
                // positions.
                assertEquals(screen * 2880 / 1728, shown.getHeight(), 1);
                assertEquals(poster.getPixel(27, 27), shown.getPixel(5, 5));
                assertEquals(poster.getPixel(1700, 2850), shown.getPixel(screen - 5, shown.getHeight() - 5));
            }
            preview.performClick();
        }
    }

    @Test
    public void editTextAgainShowsTheEditedLines() {
        templets t = applied("HELLO");
        button(t, "Edit Text Again").performClick();
        // The line keeps the text applied before, rather than starting empty.
        assertEquals("HELLO", ((EditText) t.container.getChildAt(0)).getText().toString());
        assertNotNull(button(t, "Apply"));
    }

    @Test
    public void saveAsPictureWritesIntoTheSavedFolderShowsOnStartAndExits() {
        templets t = applied("HELLO");
        button(t, "Save As Picture").performClick();
        // After saving, container child 0 is a TextView whose text ends with the saved file's
        // path.
        String message = ((TextView) t.container.getChildAt(0)).getText().toString();
        String prefix = "image saved successfully At :- ";
        assertTrue(message, message.startsWith(prefix));
        File saved = new File(message.substring(prefix.length()));
        assertEquals(StarterTest.saved(), saved.getParentFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Reads only the image size without decoding the pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), o);
        assertEquals(1728, o.outWidth);

        starter s = Robolectric.buildActivity(starter.class).setup().get();
        // A freshly started start screen lists the saved poster as its first row.
        assertEquals(saved.getName(), StarterTest.rowNames(s)[0]);

        button(t, "Exit To Start Screen").performClick();
        assertTrue(t.isFinishing());
    }
}
