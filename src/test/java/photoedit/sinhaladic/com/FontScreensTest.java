/*
 * Tests fontchooser in its dl1 and si1 modes from end to end. The list fills from the server, a
 * row's Download button starts fontloader, the test runs fontloader to completion, and the
 * downloaded font then shows up in the screen that uses it. download is the shared step, and
 * DownloadCenterTest.button and the WebinsertTest helpers find buttons, poll and take the server
 * down. The failure test checks that with no server the list keeps only its label.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** fontchooser dl1 / si1 with fontloader, and the si1 failure path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontScreensTest {

    // taps the Download button of list row n, runs fontloader to its end, returns its intent
    static Intent download(fontchooser chooser, int n) {
        ((LinearLayout) chooser.listLayout.getChildAt(n)).getChildAt(1).performClick();
        // Child 1 of the row is its Download button; the tap starts fontloader with the input and
        // output paths in "inp" and "oup".
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(fontloader.class.getName(), next.getComponent().getClassName());
        // Robolectric does not run started activities by itself, so fontloader is built from the
        // captured intent; idleFor moves the main looper clock 11 s ahead so its delayed steps
        // run.
        Robolectric.buildActivity(fontloader.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // When loading is done, the input file is gone and the output holds more than 1000 bytes.
        assertFalse(new File(next.getStringExtra("inp")).exists());
        assertTrue(new File(next.getStringExtra("oup")).length() > 1000);
        return next;
    }

    @Test
    public void dl1FromThePhotoEditorMovesAFontIntoDl1AndItsFontPanelOffersIt() {
        eapptwo e = Robolectric.buildActivity(eapptwo.class).setup().get();
        DownloadCenterTest.button(e, "Text Tools").performClick();
        DownloadCenterTest.button(e, "Fonts").performClick();
        DownloadCenterTest.button(e, "More Fonts").performClick();
        fontchooser chooser = Robolectric.buildActivity(fontchooser.class, shadowOf(e).getNextStartedActivity()).setup().get();
        // Waits for the label plus the 10 rows; download(chooser, 1) then takes the first font.
        WebinsertTest.waitFor(() -> chooser.listLayout.getChildCount() == 11); // label + 10 shipped fonts
        File font = new File(download(chooser, 1).getStringExtra("oup"));
        // In dl1 mode the font lands in filesDir/dl1, whose file names the editor's Fonts row
        // offers, so tapping that name selects it.
        assertEquals(new File(e.getFilesDir(), "dl1"), font.getParentFile());
        DownloadCenterTest.button(e, "Fonts").performClick();
        DownloadCenterTest.button(e, font.getName()).performClick();
        assertEquals(font.getName(), e.selectedFont);
    }

    @Test
    public void si1FromDownloadCentreFetchesTheSetAndDownloadMakesAFontUsable() {
        downloadcenter centre = Robolectric.buildActivity(downloadcenter.class).setup().get();
        DownloadCenterTest.button(centre, "Sinhala Fonts").performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals("si1", open.getStringExtra("type"));
        fontchooser chooser = Robolectric.buildActivity(fontchooser.class, open).setup().get();
        WebinsertTest.waitFor(() -> chooser.listLayout.getChildCount() == 22); // label + 21 fonts
        download(chooser, 1);
        // the text editor's first font (1.sif.g) now draws wider or narrower than its built-in one
        bapp b = Robolectric.buildActivity(bapp.class).setup().get();
        b.findViewById(R.id.morebt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button4).performClick();
        DownloadCenterTest.button(b, "SINHALA").performClick();
        // The downloaded typeface must measure more than 0.5 px apart from the built-in cvv.ttf
        // asset.
        assertNotEquals(width(Typeface.createFromAsset(b.getAssets(), "cvv.ttf")), width(b.textFont), 0.5f);
    }

    /**
     * Two typefaces are told apart by the width of one fixed string at text size 100, with no
     * glyph bitmaps compared.
     */
    static float width(Typeface font) {
        Paint paint = new Paint();
        paint.setTypeface(font);
        paint.setTextSize(100);
        return paint.measureText("wka;\u00becd,fhka");
    }

    @Test
    public void si1WithTheServerUnreachableSaysSoAndListsNothing() throws Exception {
        WebinsertTest.withServerDown(() -> {
            fontchooser chooser = Robolectric.buildActivity(fontchooser.class, new Intent().putExtra("type", "si1")).setup().get();
            TextView label = (TextView) chooser.listLayout.getChildAt(0);
            // connectionState 2 together with a label starting "No internet" marks the failed
            // fetch; the list then holds only that label.
            WebinsertTest.waitFor(() -> chooser.connectionState == 2 && label.getText().toString().startsWith("No internet"));
            assertEquals(View.VISIBLE, label.getVisibility());
            assertEquals(1, chooser.listLayout.getChildCount());
        });
    }
}
