/*
 * Drives the photo editor activity through Robolectric with native graphics, so bitmaps hold real
 * pixels. openEditor starts the editor from the start screen and answers its Open request with a
 * PNG written to the cache folder. After that, tests click views by their text, run the main
 * looper, and call settle to wait until the editor's progress dialog closes before reading
 * resultBitmap, backgroundBitmap or picture. An effect preview changes only resultBitmap until the
 * dialog's positive button keeps it. The last two tests call the static effect functions directly
 * on a small two-colour picture and check the sizes and pixel values against worked numbers.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The photo editor's picture, effects, borders, flip, saving and pictures from other screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EapptwoEditorTest {

    /**
     * These channel values are the inputs of the worked numbers in the effect tests below.
     */
    static final int RED = Color.rgb(200, 40, 60), BLUE = Color.rgb(30, 90, 220);

    /** Writes a picture for a test and gives its path. */
    static String save(Bitmap b, String name) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Starts the editor from the start screen and opens a picture (200x100, red left, blue right) through its Open button. */
    static eapptwo openEditor() throws Exception {
        return openEditor(halves(200, 100, RED, BLUE));
    }

    /**
     * The picture reaches the editor as a file Uri in the result of its ACTION_GET_CONTENT
     * request.
     */
    static eapptwo openEditor(Bitmap picture) throws Exception {
        starter start = Robolectric.buildActivity(starter.class).setup().get();
        click(start.getWindow().getDecorView(), "Photo Editor");
        eapptwo e = Robolectric.buildActivity(eapptwo.class, shadowOf(start).getNextStartedActivity()).setup().get();
        click(e.getWindow().getDecorView(), "Open");
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.fromFile(new File(save(picture, "pick.png")));
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return e;
    }

    static View find(View v, String text) {
        // Matches any TextView by exact text, Buttons included, unlike the Button-only finder in
        // DownloadCenterTest.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no button " + text, v);
        v.performClick();
        // Idling the main looper runs whatever the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Runs the main looper until the editor's wait dialog is gone (work on other threads done). */
    static void settle(eapptwo e) throws Exception {
        // Runs up to 400 rounds of 50 ms, about 20 seconds; a null or hidden dialog counts as
        // done.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (e.progressDialog == null || !e.progressDialog.isShowing()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("wait dialog never closed");
    }

    static void clickables(View v, List<View> out) {
        // Only ImageViews with click listeners are collected, which picks the effect thumbnails
        // out of the dialog's other views.
        if (v instanceof ImageView && v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickables(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks effect thumbnail index in the effect dialog and waits for its full-size result. */
    static Bitmap effect(eapptwo e, int index) throws Exception {
        List<View> thumbs = new ArrayList<>();
        clickables(e.effectDialog.getWindow().getDecorView(), thumbs);
        // The dialog must hold exactly 26 thumbnails, so the indexes used by the tests stay tied
        // to the same effects.
        assertEquals(26, thumbs.size());
        thumbs.get(index).performClick();
        settle(e);
        return e.resultBitmap;
    }

    @Test
    public void openShowsThePicture() throws Exception {
        eapptwo e = openEditor();
        // Pixel (10,50) lies in the left, red half of the 200 by 100 picture.
        assertEquals(RED, e.backgroundBitmap.getPixel(10, 50));
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) e.imageView.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(RED, shown.getPixel(10, 10));
        assertEquals(BLUE, shown.getPixel(190, 90));
    }

    @Test
    public void effectsRenderAndOneIsKept() throws Exception {
        eapptwo e = openEditor();
        click(e.getWindow().getDecorView(), "Effects");
        settle(e);
        float[] hsv = new float[3];
        // Index 4 must give a hue of 100 within 3 degrees and set effectName to "hue".
        Color.colorToHSV(effect(e, 4).getPixel(10, 50), hsv);
        near("hue 100", 100, Math.round(hsv[0]), 3);
        assertEquals("hue", e.effectName);
        int g = effect(e, 13).getPixel(10, 50);
        assertTrue("black and white", Color.red(g) == Color.green(g) && Color.green(g) == Color.blue(g));
        // Darkness -50 on RED gives 200-50=150, 40-50 clamped to 0, and 60-50=10; invert at x=190
        // is on the blue half, giving 255-30=225, 255-90=165 and 255-220=35.
        rgbNear("darkness -50", Color.rgb(150, 0, 10), effect(e, 21).getPixel(10, 50), 1);
        rgbNear("invert", Color.rgb(225, 165, 35), effect(e, 25).getPixel(190, 50), 1);
        // The previews leave backgroundBitmap unchanged.
        assertEquals(RED, e.backgroundBitmap.getPixel(10, 50));
        // Keeping takes the last preview, the inverted one, into both backgroundBitmap and the
        // shown picture.
        e.effectDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rgbNear("kept", Color.rgb(225, 165, 35), e.backgroundBitmap.getPixel(190, 50), 1);
        rgbNear("shown", Color.rgb(225, 165, 35), e.picture.getPixel(190, 50), 1);
    }

    @Test
    public void bordersFrameThePicture() throws Exception {
        eapptwo e = openEditor();
        click(e.getWindow().getDecorView(), "Effects");
        settle(e);
        View d = e.effectDialog.getWindow().getDecorView();
        click(d, "Border");
        // The plain border keeps the width of 200 and paints over the edge, so x=1 is white while
        // x=20 is still red.
        assertEquals(200, e.resultBitmap.getWidth());
        assertEquals(Color.WHITE, e.resultBitmap.getPixel(1, 50));
        assertEquals(RED, e.resultBitmap.getPixel(20, 50));
        click(d, "Outer Border");
        // The outer border adds width instead, so the picture sits inside a white frame.
        assertTrue("border around the picture", e.resultBitmap.getWidth() > 200);
        assertEquals(Color.WHITE, e.resultBitmap.getPixel(1, 50));
        e.effectDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, e.picture.getPixel(1, 50));
        // Twenty pixels in from the new right edge is still the blue half, so none of the picture
        // was cut off.
        assertEquals(BLUE, e.picture.getPixel(e.picture.getWidth() - 20, 50));
    }

    @Test
    public void flipMirrorsThePicture() throws Exception {
        eapptwo e = openEditor();
        click(e.getWindow().getDecorView(), "Flip");
        settle(e);
        // After the flip the left edge holds the former right half, and the shown picture has red
        // at x=190.
        assertEquals(BLUE, e.backgroundBitmap.getPixel(10, 50));
        assertEquals(RED, e.picture.getPixel(190, 50));
    }

    @Test
    public void saveWritesThePictureWithItsText() throws Exception {
        eapptwo e = openEditor();
        e.textInput.setText("Hello");
        // Saved pictures go to a folder under the public DCIM directory; the names already there
        // are recorded so only the new file is counted.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Sinhala Photo Editor");
        List<String> before = java.util.Arrays.asList(folder.list() == null ? new String[0] : folder.list());
        click(e.getWindow().getDecorView(), "Save");
        List<File> files = new ArrayList<>();
        for (File f : folder.listFiles()) if (!before.contains(f.getName())) files.add(f);
        assertEquals(1, files.size());
        Bitmap saved = BitmapFactory.decodeFile(files.get(0).getAbsolutePath());
        // The top-left area is still red, so the picture itself was saved.
        assertEquals(RED, saved.getPixel(10, 5));
        // The saved picture differs from the background alone, which shows the text was drawn into
        // it.
        assertTrue("the text is in the saved picture", !java.util.Arrays.equals(pixels(saved), pixels(e.backgroundBitmap)));
        starter start = Robolectric.buildActivity(starter.class).setup().get();
        // A freshly built start screen shows the new file's name in a TextView.
        assertNotNull("the start screen lists it", find(start.getWindow().getDecorView(), files.get(0).getName()));
    }

    /**
     * Each other screen is started for result, its dialogs closed, and what it hands back lands
     * where its kind says.
     */
    @Test
    public void picturesComeBackFromTheOtherScreens() throws Exception {
        eapptwo e = openEditor();
        String green = save(halves(60, 60, Color.GREEN, Color.GREEN), "green.png");
        String yellow = save(halves(300, 150, Color.YELLOW, Color.YELLOW), "yellow.png");
        // Each row holds the button label, the activity it must start, the result extra that
        // carries the path, the file, and the type extra or null.
        Object[][] cases = {
                {"Online Sticker", webinsert.class, "anopi", green, null},
                {"Cut Out", cuttingrom.class, "anopi", green, null},
                {"Online Effect", onlinevfxclass.class, "anopi", green, "ex"},
                {"Video Frame", vidtopicroom.class, "anopi", green, "ex"},
                {"Online Text Fill", webinsert.class, "anopi", green, "textcolor"},
                {"Online Background", webinsert.class, "anopi", yellow, "bg"},
                {"Blur Brush", blurdraw.class, "linkk", save(halves(200, 100, Color.CYAN, Color.CYAN), "cyan.png"), "bghd"}};
        int items = 0;
        for (Object[] c : cases) {
            click(e.getWindow().getDecorView(), "Pictures");
            Dialog pictures = ShadowDialog.getLatestDialog();
            // The blur brush is reached through the Brush Effects entry of the Pictures dialog.
            if (c[1] == blurdraw.class) click(dialog(), "Brush Effects");
            click(dialog(), (String) c[0]);
            // Both the Pictures dialog and any sub-dialog must close once a screen is chosen.
            assertFalse(c[0] + " closes the dialogs", pictures.isShowing() || ShadowDialog.getLatestDialog().isShowing());
            ShadowActivity.IntentForResult started = shadowOf(e).getNextStartedActivityForResult();
            assertEquals(c[0].toString(), ((Class<?>) c[1]).getName(), started.intent.getComponent().getClassName());
            Intent back = new Intent().putExtra((String) c[2], (String) c[3]);
            if (c[4] != null) back.putExtra("type", (String) c[4]);
            shadowOf(e).receiveResult(started.intent, Activity.RESULT_OK, back);
            shadowOf(Looper.getMainLooper()).idle();
            // Only results with no type or with type "ex" are checked to add one item each, with
            // green showing at (100,50) of the picture.
            if (c[4] == null || c[4].equals("ex")) {
                assertEquals(c[0].toString(), ++items, e.items.size());
                assertEquals(Color.GREEN, e.picture.getPixel(100, 50));
            }
        }
        // After the loop, styles[1] must be "picture", and the background must be the cyan picture
        // from the blur brush's bghd result.
        assertEquals("picture", e.styles[1]);
        assertEquals(Color.CYAN, e.backgroundBitmap.getPixel(10, 10));
    }

    static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    /** Left half one colour, right half another. */
    static Bitmap halves(int w, int h, int left, int right) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // x < w/2 goes to the left colour, so for a width of 40, columns 0 to 19 are left and 20
        // to 39 are right.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) b.setPixel(x, y, x < w / 2 ? left : right);
        return b;
    }

    static void near(String what, int expected, int actual, int tol) {
        // Fails with the expected and actual values in the message when they differ by more than
        // tol.
        assertTrue(what + ": expected " + expected + " got " + actual, Math.abs(expected - actual) <= tol);
    }

    static void rgbNear(String what, int expected, int actual, int tol) {
        // Each channel is compared on its own with the same tolerance; alpha is not compared.
        near(what + " red", Color.red(expected), Color.red(actual), tol);
        near(what + " green", Color.green(expected), Color.green(actual), tol);
        near(what + " blue", Color.blue(expected), Color.blue(actual), tol);
    }

    /** Every effect function gives a new picture of the same size and leaves its input as it was. */
    @Test
    public void effectsKeepTheirInputAndSize() {
        eapptwo e = Robolectric.buildActivity(eapptwo.class).setup().get();
        Bitmap src = halves(40, 30, RED, BLUE);
        int[] before = pixels(src);
        // Some effect functions take the activity as an argument, so one is built even though no
        // picture is opened.
        Bitmap[] out = {eapptwo.applyHue(src, 100f), eapptwo.applySketch(e, src, 8), eapptwo.applyBlackWhite(e, src),
                eapptwo.applyColorBoost(e, src, 4), eapptwo.applyBlur(e, src, 9f), eapptwo.applyOldEffect(e, src),
                eapptwo.applyDarkness(e, src, -50f), eapptwo.applyInvert(src)};
        for (Bitmap b : out) {
            assertNotSame(src, b);
            assertEquals(40, b.getWidth());
            assertEquals(30, b.getHeight());
        }
        // The input's pixels must still match the copy taken before any effect ran.
        assertArrayEquals(before, pixels(src));
    }

    /** Each effect's pixels are what its name says. */
    @Test
    public void effectPixelsMatchTheirNames() {
        eapptwo e = Robolectric.buildActivity(eapptwo.class).setup().get();
        Bitmap src = halves(40, 30, RED, BLUE);
        float[] hsv = new float[3], hsvIn = new float[3];
        Color.colorToHSV(eapptwo.applyHue(src, 100f).getPixel(5, 5), hsv);
        Color.colorToHSV(RED, hsvIn);
        near("hue set to 100", 100, Math.round(hsv[0]), 3);
        // The hue change keeps the HSV value: RED's value is 200/255, about 78 on a 0 to 100
        // scale, and the result must be within 3 of that.
        near("hue keeps value", Math.round(hsvIn[2] * 100), Math.round(hsv[2] * 100), 3);
        int g = eapptwo.applyBlackWhite(e, src).getPixel(5, 5);
        assertTrue("grey", Color.red(g) == Color.green(g) && Color.green(g) == Color.blue(g));
        // The expected pixels are RED plus the amount on each channel, clamped to 0..255: -50
        // gives (150,0,10), and +100 gives 300 clamped to 255, then 140 and 160.
        rgbNear("darkness -50", Color.rgb(150, 0, 10), eapptwo.applyDarkness(e, src, -50f).getPixel(5, 5), 1);
        rgbNear("brightness +100", Color.rgb(255, 140, 160), eapptwo.applyDarkness(e, src, 100f).getPixel(5, 5), 1);
        // x=35 is in the blue half, so invert must give 255 minus each of BLUE's channels and keep
        // alpha at 255.
        int inv = eapptwo.applyInvert(src).getPixel(35, 5);
        rgbNear("invert", Color.rgb(225, 165, 35), inv, 1);
        assertEquals("invert keeps alpha", 255, Color.alpha(inv));
        rgbNear("sepia", Color.rgb(120, 107, 83), eapptwo.applyOldEffect(e, src).getPixel(5, 5), 2);
        float[] boosted = new float[3];
        // Boosting BLUE by 3 must raise its saturation by more than 0.05.
        Color.colorToHSV(eapptwo.applyColorBoost(e, src, 3).getPixel(35, 5), boosted);
        Color.colorToHSV(BLUE, hsvIn);
        assertTrue("boost raises saturation", boosted[1] > hsvIn[1] + 0.05f);
        // Blur mixes the two halves at the seam and keeps the far sides.
        Bitmap blur = eapptwo.applyBlur(e, src, 9f);
        // x=20 is the first blue column; a red channel strictly between 40 and 190 is well away
        // from both 200 and 30, so colour from both sides was mixed.
        int seam = blur.getPixel(20, 15);
        assertEquals(255, Color.alpha(seam));
        assertTrue("blur mixes at the seam", Color.red(seam) < 190 && Color.red(seam) > 40);
        // Sketch: flat areas white, the seam an edge line.
        Bitmap sk = eapptwo.applySketch(e, halves(40, 30, Color.BLACK, Color.WHITE), 8);
        assertEquals(Color.WHITE, sk.getPixel(5, 5));
        assertEquals(Color.WHITE, sk.getPixel(35, 5));
        assertTrue("sketch draws the edge", sk.getPixel(19, 5) != Color.WHITE || sk.getPixel(20, 5) != Color.WHITE);
    }
}
