/*
 * Drives the photo editor eapptwo under Robolectric with native graphics and judges every step by
 * the pixels of e.picture. Each test types text into the editor's box, taps panel and dialog
 * buttons by their labels through click, dialog and find from EapptwoEditorTest, and then reads
 * the picture again. ink reduces the shown picture to a bounding box and a count of non-white
 * pixels, and mainInk reduces it to its dominant colour, so each step is checked as a
 * before-and-after comparison. Font files are copied from the host's DejaVu folder, so the font
 * tests need those fonts to be installed.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photoedit.sinhaladic.com.EapptwoEditorTest.click;
import static photoedit.sinhaladic.com.EapptwoEditorTest.dialog;
import static photoedit.sinhaladic.com.EapptwoEditorTest.find;
import static photoedit.sinhaladic.com.EapptwoEditorTest.halves;
import static photoedit.sinhaladic.com.EapptwoEditorTest.openEditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The photo editor's text, fonts, colours, text bank, clip art, frames and panels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EapptwoTextTest {
    /**
     * Host folder of DejaVu TrueType files that the tests copy into the app as font files;
     * Files.copy throws NoSuchFileException when a file is absent, which fails the test before any
     * editor check runs.
     */
    static final File DEJAVU = new File("/usr/share/fonts/truetype/dejavu");

    /** A white 800x400 picture, opened in the editor, with text typed into its box. */
    static eapptwo editorWithText(String text) throws Exception {
        // Both colours given to halves are white, so the picture starts all white and every
        // non-white pixel that ink finds comes from what the editor drew.
        eapptwo e = openEditor(halves(800, 400, Color.WHITE, Color.WHITE));
        e.textInput.setText(text);
        // Runs the main-thread work posted by the text change, so the picture is redrawn before
        // the caller reads its pixels.
        shadowOf(Looper.getMainLooper()).idle();
        return e;
    }

    /** Bounding box and count of the shown pixels that are not white: {left, top, right, bottom, count}. */
    static int[] ink(eapptwo e) {
        // Left and top start at Integer.MAX_VALUE and right and bottom at -1, so the first ink
        // pixel sets all four; with no ink the box keeps these values and the count is 0, so
        // callers look at box[4] first.
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1, 0};
        for (int y = 0; y < e.picture.getHeight(); y++) {
            for (int x = 0; x < e.picture.getWidth(); x++) {
                // Only exact Color.WHITE is skipped, so anti-aliased edge pixels count as ink too.
                if (e.picture.getPixel(x, y) == Color.WHITE) continue;
                box[0] = Math.min(box[0], x);
                box[1] = Math.min(box[1], y);
                box[2] = Math.max(box[2], x);
                box[3] = Math.max(box[3], y);
                box[4]++;
            }
        }
        return box;
    }

    /** The most common non-white colour shown. */
    static int mainInk(eapptwo e) {
        // Counts each colour and keeps the leader up to date during the scan, so one pass yields
        // the most frequent colour.
        java.util.Map<Integer, Integer> count = new java.util.HashMap<>();
        int best = Color.WHITE;
        // Samples every second pixel in each direction, a quarter of the picture, which is enough
        // to find the dominant colour.
        for (int y = 0; y < e.picture.getHeight(); y += 2) {
            for (int x = 0; x < e.picture.getWidth(); x += 2) {
                int c = e.picture.getPixel(x, y);
                // merge returns the colour's new count; best starts as WHITE, which is never
                // counted, so getOrDefault gives 0 and the first ink pixel takes the lead. A tie
                // keeps the earlier colour because the comparison is strict, and with no ink WHITE
                // is returned.
                if (c != Color.WHITE && count.merge(c, 1, Integer::sum) > count.getOrDefault(best, 0)) best = c;
            }
        }
        return best;
    }

    static View root(eapptwo e) {
        return e.getWindow().getDecorView();
    }

    /**
     * Collects depth-first in view-tree order, which is what lets the tests pick the bars by
     * index: 0 for size and 1 for position.
     */
    static List<SeekBar> seekBars(View v, List<SeekBar> out) {
        if (v instanceof SeekBar) out.add((SeekBar) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) seekBars(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone reports a change that did not come from the user; calling the
        // listener's onStopTrackingTouch as well runs anything that acts only when a drag ends.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Typed text is drawn, in the default colour downloadcenter saved. */
    @Test
    public void typedTextIsDrawnInTheDefaultColour() throws Exception {
        // Stores the default colour in the "databank" preferences before the editor opens, so the
        // setting is already in place when the editor starts.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("databank", 0).edit().putString("defcol", "RED").commit();
        eapptwo e = editorWithText("Hello");
        int[] box = ink(e);
        assertTrue("text drawn", box[4] > 100);
        // The box must lie within 200 to 600 across and 100 to 300 down, which is the middle half
        // of the 800x400 picture in each direction.
        assertTrue("in the middle", box[0] > 200 && box[2] < 600 && box[1] > 100 && box[3] < 300);
        assertEquals(Color.RED, mainInk(e));
    }

    @Test
    public void fontSizeSpacingPositionAndColourShowInThePixels() throws Exception {
        // The file is copied into filesDir/dl1 as serif.ttf, and the Fonts row then offers a
        // button with that file name, which the next clicks rely on.
        File dl1 = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "dl1");
        dl1.mkdirs();
        Files.copy(new File(DEJAVU, "DejaVuSerif-Bold.ttf").toPath(), new File(dl1, "serif.ttf").toPath());
        eapptwo e = editorWithText("Hello\nHello");
        int[] before = ink(e);
        click(root(e), "Text Tools");
        click(root(e), "Fonts");
        click(root(e), "serif.ttf");
        // Different fonts give different glyph shapes, so the test compares ink counts rather than
        // exact pixels.
        assertTrue("font changes the letters", ink(e)[4] != before[4]);
        click(root(e), "Back");
        click(root(e), "Size");
        List<SeekBar> bars = seekBars(root(e), new ArrayList<SeekBar>());
        int[] small = ink(e);
        slide(bars.get(0), 60);
        int[] big = ink(e);
        // With the size bar at 60, the text's height must be more than twice its height before the
        // slide.
        assertTrue("size grows the text", big[3] - big[1] > 2 * (small[3] - small[1]));
        // The second bar sets the horizontal position as a value based on e.leftOffset; adding 100
        // must move the left edge 100 px to the right of where it was after the size change,
        // within near's 3 px.
        slide(bars.get(1), e.leftOffset + 100);
        near("moved right", big[0] + 100, ink(e)[0]);
        click(root(e), "Back");
        click(root(e), "Line Spacing");
        int[] single = ink(e);
        click(root(e), "2.0");
        // At spacing 2.0 the two lines must span more than 40 px more in height than they did at
        // single spacing.
        assertTrue("wider spacing", ink(e)[3] - ink(e)[1] > single[3] - single[1] + 40);
        click(root(e), "Back");
        click(root(e), "Text Colour");
        click(root(e), "Colour");
        click(dialog(), "BLUE");
        assertEquals(Color.BLUE, mainInk(e));
        click(root(e), "Colour");
        // The "grass" entry of the colour dialog must give exactly rgb(40, 160, 40) as the
        // dominant colour.
        click(dialog(), "grass");
        assertEquals(Color.rgb(40, 160, 40), mainInk(e));
        click(root(e), "Picture Fill");
        // Picture Fill starts an activity for a result with theway set to "textcolor". The test
        // answers as that screen would, with the path of a 50x50 magenta picture in anopi and the
        // type "textcolor", and the text must then fill with magenta.
        ShadowActivity.IntentForResult web = shadowOf(e).getNextStartedActivityForResult();
        assertEquals("textcolor", web.intent.getStringExtra("theway"));
        String fill = EapptwoEditorTest.save(halves(50, 50, Color.MAGENTA, Color.MAGENTA), "fill.png");
        shadowOf(e).receiveResult(web.intent, Activity.RESULT_OK, new Intent().putExtra("anopi", fill).putExtra("type", "textcolor"));
        assertEquals(Color.MAGENTA, mainInk(e));
    }

    /**
     * The 3 px tolerance absorbs anti-aliasing and rounding at the edge of the glyphs.
     */
    static void near(String what, int expected, int actual) {
        assertTrue(what + ": expected " + expected + " got " + actual, Math.abs(expected - actual) <= 3);
    }

    @Test
    public void englishFontDownloadsAndIsUsed() throws Exception {
        eapptwo e = editorWithText("Hello");
        int[] before = ink(e);
        click(root(e), "Text Tools");
        click(root(e), "Fonts");
        click(root(e), "Get English 2");
        // Polls up to 200 times at 50 ms, about 10 s, idling the main looper each time so the
        // download's posted completion can run; the loop stops as soon as inputLanguage becomes
        // "ENGLISH".
        for (int i = 0; i < 200 && !"ENGLISH".equals(e.inputLanguage); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The download needs the server to answer. The saved file under webinsert/enfonts must
        // then match the DejaVu file of the same name in length.
        assertEquals("downloaded and chosen (needs the stand-in server)", eapptwo.ENGLISH_FONTS[1], e.englishFont);
        File font = new File(e.getExternalFilesDir(null), "webinsert/enfonts/" + eapptwo.ENGLISH_FONTS[1]);
        assertEquals(new File(DEJAVU, eapptwo.ENGLISH_FONTS[1]).length(), font.length());
        // After the download the font list offers "English 2".
        assertNotNull("the font list offers it now", find(root(e), "English 2"));
        assertTrue("drawn in the new font", ink(e)[4] != before[4]);
    }

    @Test
    public void fontFilesAreLoadedFromTtfAndZip() throws Exception {
        eapptwo e = editorWithText("Hello");
        File zip = new File(e.getCacheDir(), "fonts.zip");
        // The zip holds one entry, zipped.ttf, with DejaVuSansMono inside; the loose file
        // plain.ttf holds DejaVuSerif. Both go through the same Font From File flow.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("zipped.ttf"));
            Files.copy(new File(DEJAVU, "DejaVuSansMono.ttf").toPath(), out);
        }
        File ttf = new File(e.getCacheDir(), "plain.ttf");
        Files.copy(new File(DEJAVU, "DejaVuSerif.ttf").toPath(), ttf.toPath());
        for (File picked : new File[]{ttf, zip}) {
            click(root(e), "Text Tools");
            click(root(e), "Fonts");
            click(root(e), "Font From File");
            ShadowActivity.IntentForResult open = shadowOf(e).getNextStartedActivityForResult();
            // The picker must be started with request code 333 and ACTION_OPEN_DOCUMENT, since the
            // result is delivered back on that same intent.
            assertEquals(333, open.requestCode);
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
            // Delivers RESULT_OK with a file uri, as a document picker would; the idle lets the
            // font finish loading before the next pick.
            shadowOf(e).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        int[] before = ink(e);
        click(root(e), "Fonts");
        click(root(e), "plain.ttf");
        int[] serif = ink(e);
        click(root(e), "zipped.ttf");
        // Three different ink counts, for the font in use before, plain.ttf and zipped.ttf, show
        // that both the plain file and the zipped file loaded as fonts of their own.
        assertTrue("each font draws its own letters", before[4] != serif[4] && serif[4] != ink(e)[4]);
    }

    @Test
    public void textBankSavesLoadsAndDeletes() throws Exception {
        eapptwo e = editorWithText("bank text");
        click(root(e), "Text Bank");
        click(dialog(), "Save Text");
        // Saving writes exactly one file under webinsert/textbank in the external files folder;
        // saved[0] is kept so that the delete can be checked later.
        File[] saved = new File(e.getExternalFilesDir(null), "webinsert/textbank").listFiles();
        assertEquals(1, saved.length);
        e.textInput.setText("other");
        click(root(e), "Text Bank");
        click(dialog(), "Load Text");
        // Load Text lists each saved text under its content, and choosing one sets both the text
        // box and selectedText.
        click(dialog(), "bank text");
        assertEquals("bank text", e.textInput.getText().toString());
        assertEquals("bank text", e.selectedText);
        click(root(e), "Text Bank");
        click(dialog(), "Delete Text");
        // Delete Text also lists the saved texts by content, and choosing one removes its file.
        click(dialog(), "bank text");
        assertFalse(saved[0].exists());
    }

    @Test
    public void emptyTextIsNotSavedToTheBank() throws Exception {
        eapptwo e = editorWithText("");
        click(root(e), "Text Bank");
        click(dialog(), "Save Text");
        // Expects the textbank folder to exist and to be empty; listFiles gives null for a folder
        // that is missing, which would make this line throw.
        assertEquals(0, new File(e.getExternalFilesDir(null), "webinsert/textbank").listFiles().length);
    }

    @Test
    public void clipArtIsPlaced() throws Exception {
        eapptwo e = editorWithText("");
        click(root(e), "Clip Art");
        // A clip-art button's label is shown as given, so the label "a" is not turned into
        // capitals.
        assertFalse("shown as given, not in capitals", ((Button) find(dialog(), "a")).isAllCaps());
        click(dialog(), "a");
        // Choosing clip art switches the editor into "clipart" mode, with the piece drawn across
        // the picture's centre at x = 400 in red; Done returns to "normal" and clears the
        // selection.
        assertEquals("clipart", e.mode);
        int[] box = ink(e);
        assertTrue("placed in the middle", box[4] > 100 && box[0] < 400 && box[2] > 400);
        assertEquals(Color.RED, mainInk(e));
        click(root(e), "Done");
        assertEquals("normal", e.mode);
        assertNull(e.selection);
    }

    @Test
    public void framesAreAppliedAndRemoved() throws Exception {
        eapptwo e = editorWithText("");
        click(root(e), "Text Tools");
        click(root(e), "Edit");
        click(root(e), "Frame 1");
        // Frame 1 colours the border: the pixel 3 px from the left edge at mid-height turns green
        // while the centre stays white. Frame 2 turns the border purple, and No Frame leaves the
        // picture all white again because the text is empty.
        assertEquals(Color.rgb(0, 150, 0), e.picture.getPixel(3, 200));
        assertEquals(Color.WHITE, e.picture.getPixel(400, 200));
        click(root(e), "Frame 2");
        assertEquals(Color.rgb(150, 0, 150), e.picture.getPixel(3, 200));
        click(root(e), "No Frame");
        assertEquals(0, ink(e)[4]);
    }

    /** Each text tools button opens the row its name says, and Back comes back to text tools. */
    @Test
    public void panelButtonsOpenTheirRows() throws Exception {
        eapptwo e = editorWithText("Hello");
        click(root(e), "Text Tools");
        // Each pair is a text tools button and a label that only its row shows. Finding that label
        // while "Fonts" is gone proves the row replaced text tools, and Back must bring "Fonts"
        // back.
        String[][] rows = {{"Fonts", "Font From File"}, {"Size", "Full Width"}, {"Line Spacing", "2.0"},
                {"Text Colour", "Multi Colour"}, {"Outline", "Outline Colour"}, {"Clip Art Colour", "Back"},
                {"Edit", "Frame 1"}};
        for (String[] row : rows) {
            click(root(e), row[0]);
            assertNotNull(row[0], find(root(e), row[1]));
            assertNull(row[0], find(root(e), "Fonts"));
            click(root(e), "Back");
            assertNotNull(find(root(e), "Fonts"));
        }
        click(root(e), "Fonts");
        click(root(e), "More Fonts");
        // More Fonts starts fontchooser in "dl1" mode, as a plain start rather than for a result.
        Intent more = shadowOf(e).getNextStartedActivity();
        assertEquals(fontchooser.class.getName(), more.getComponent().getClassName());
        assertEquals("dl1", more.getStringExtra("type"));
        click(root(e), "Edit");
        // Each Brush Effects entry maps to the effect name that blurdraw receives. "pi" must name
        // a file that exists, the picture saved for the brush screen.
        String[][] brushes = {{"Blur Brush", "Blur"}, {"Black And White Brush", "B & W"}, {"Dark Brush", "Dark"},
                {"Sketch Brush", "Sketch"}, {"Hue Brush", "Hue"}, {"Colour Splash Brush", "SPL"}};
        for (String[] brush : brushes) {
            click(root(e), "Brush Effects");
            click(dialog(), brush[0]);
            Intent started = shadowOf(e).getNextStartedActivity();
            assertEquals(blurdraw.class.getName(), started.getComponent().getClassName());
            assertEquals(brush[1], started.getStringExtra("effect"));
            assertTrue(new File(started.getStringExtra("pi")).isFile());
        }
        click(root(e), "Back");
        click(root(e), "Size");
        click(root(e), "Full Width");
        int[] box = ink(e);
        // Full Width stretches the text to the picture's width, so the ink must span more than 700
        // of the 800 px.
        assertTrue("scaled to the picture's width", box[2] - box[0] > 700);
    }

    @Test
    public void colourDialogsSetClearResetAndMix() throws Exception {
        eapptwo e = editorWithText("Hello");
        click(root(e), "Text Tools");
        click(root(e), "Outline");
        click(root(e), "Outline Colour");
        click(dialog(), "RED");
        // styles[2] holds the outline colour by name; later in this test styles[1] becomes
        // "multicolor".
        assertEquals("RED", e.styles[2]);
        click(root(e), "Back");
        click(root(e), "Text Colour");
        click(root(e), "Colour");
        click(dialog(), "Clear");
        click(root(e), "Back");
        click(root(e), "Outline");
        click(root(e), "Outline Colour");
        click(dialog(), "Clear");
        // With the text colour and the outline colour both cleared, nothing is drawn at all.
        assertEquals("cleared colours draw nothing", 0, ink(e)[4]);
        click(root(e), "Back");
        click(root(e), "Text Colour");
        click(root(e), "Colour");
        click(dialog(), "Reset");
        assertEquals(Color.BLACK, mainInk(e));
        // the multi-colour dialog: colour 1 becomes green through the colour picker's preset, OK applies it
        click(root(e), "Multi Colour");
        View multi = dialog();
        click(multi, "Colour 1");
        View picker = dialog();
        // Cancel in the colour picker leaves colour 1 at its starting value, RED.
        click(picker, "Cancel");
        assertEquals(Color.RED, e.multiColors[0]);
        click(multi, "Colour 1");
        picker = dialog();
        ViewGroup row = (ViewGroup) picker.findViewById(R.id.presetRow);
        // Index 3 of the preset row is the green preset, which OK then applies to colour 1.
        row.getChildAt(3).performClick();
        click(picker, "OK");
        assertEquals(Color.GREEN, e.multiColors[0]);
        click(multi, "OK");
        assertEquals("multicolor", e.styles[1]);
        // The mixed drawing is judged only by its dominant colour's green channel being above 200.
        assertTrue("drawn in the mixed colours", Color.green(mainInk(e)) > 200);
    }
}
