/*
 * Tests onlinevfxclass, which lists downloadable pictures for the kind named by "modea". It
 * colours each thumbnail's background blue while the picture is not on disk and green once it is,
 * and on a tap it fetches the picture into effectDir and finishes with the picture's path in
 * anopi. open waits for the list, choose taps a row and collects the result, and colour reads a
 * row's background. The editor test passes those results on to eapptwo and checks the placed
 * items.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** onlinevfxclass: list from the stand-in, download the chosen effect, hand it back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineVfxTest {

    static onlinevfxclass open(String type, int thumbs) {
        onlinevfxclass a = Robolectric.buildActivity(onlinevfxclass.class, new Intent().putExtra("modea", type)).setup().get();
        // The list is full when it holds the label plus the expected number of thumbnails.
        WebinsertTest.waitFor(() -> a.listLayout.getChildCount() == thumbs + 1);
        return a;
    }

    // taps thumbnail n and returns the result the screen hands back
    static Intent choose(onlinevfxclass a, int n) {
        a.listLayout.getChildAt(n).performClick();
        // The fetch runs in the background, so the test polls until the screen finishes before
        // reading its result.
        WebinsertTest.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    static int colour(onlinevfxclass a, int n) {
        // The cast expects each row's background to be a ColorDrawable.
        return ((ColorDrawable) a.listLayout.getChildAt(n).getBackground()).getColor();
    }

    @Test
    public void effectChosenFromThePhotoEditorIsDownloadedAndPlacedOnThePicture() throws Exception {
        eapptwo e = EapptwoEditorTest.openEditor();
        // label, then the effect's name and its list's length (vfx1..3.jpg, ragef1..2.jpg)
        String[][] sources = {{"Online Effect", "vfx", "3"}, {"Online Rage Face", "ragef", "2"}};
        for (String[] source : sources) {
            DownloadCenterTest.button(e, "Pictures").performClick();
            DownloadCenterTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source[0]).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(e).getNextStartedActivityForResult();
            onlinevfxclass a = Robolectric.buildActivity(onlinevfxclass.class, asked.intent).setup().get();
            WebinsertTest.waitFor(() -> a.listLayout.getChildCount() == 1 + Integer.parseInt(source[2]));
            // The first thumbnail is blue because it has not been downloaded yet.
            assertEquals(0xFF0000FF, colour(a, 1));
            Intent back = choose(a, 1);
            // The chosen picture is saved as prefix + "1.png" in effectDir.
            assertEquals(new File(a.effectDir, source[1] + "1.png"), new File(back.getStringExtra("anopi")));
            shadowOf(e).receiveResult(asked.intent, Activity.RESULT_OK, back);
        }
        // Each result handed back adds one item, so two sources give two items, each 32 px wide.
        assertEquals(2, e.items.size());
        for (eapptwo.Item item : e.items) assertEquals(32, item.image.getWidth());
    }

    @Test
    public void effectOnDiskIsGreenAndHandedBackWithoutTheServer() throws Exception {
        // Choosing row 2 downloads its picture. A reopened list then shows row 2 green and row 1
        // still blue, and with the server down, choosing row 2 still returns the same path from
        // disk.
        Intent first = choose(open("bubbles", 2), 2);
        onlinevfxclass again = open("bubbles", 2);
        assertEquals(0xFF00FF00, colour(again, 2));
        assertEquals(0xFF0000FF, colour(again, 1));
        WebinsertTest.withServerDown(() -> assertEquals(first.getStringExtra("anopi"), choose(again, 2).getStringExtra("anopi")));
    }

    @Test
    public void listWithTheServerUnreachableSaysNoInternet() throws Exception {
        WebinsertTest.withServerDown(() -> {
            onlinevfxclass a = Robolectric.buildActivity(onlinevfxclass.class, new Intent().putExtra("modea", "ragef")).setup().get();
            // When the fetch fails, the label reads "No Internet" and no rows are added.
            WebinsertTest.waitFor(() -> ((TextView) a.listLayout.getChildAt(0)).getText().toString().equals("No Internet"));
            assertEquals(1, a.listLayout.getChildCount());
        });
    }
}
