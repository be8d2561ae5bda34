/*
 * Tests three picture screens, each through its own views: vidtopicroom takes frames from a video,
 * cuttingrom erases by touch and blurdraw brushes an effect layer onto a picture. Each test builds
 * the activity, feeds it files or picker results, taps buttons by id and reads the bitmap that
 * imageView1 shows. Inputs are solid-colour PNGs in the cache. Video frames are registered with
 * ShadowMediaMetadataRetriever, one per second in a distinct colour, so one pixel identifies a
 * frame. Touch is simulated with down, move and up events, and screens that work on threads are
 * awaited by polling while idling the main looper.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** vidtopicroom, cuttingrom and blurdraw, driven through their own views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolsTest {

    // ---------- helpers ----------

    /** A solid picture written as PNG into the app's cache. */
    static String picture(int w, int h, int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        // The file name comes from the size, so pictures of different sizes can coexist and a
        // second picture of the same size overwrites the first.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in" + w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** The retriever hands out copies, so frames are told apart by colour. */
    static int colour(Bitmap b) {
        // Every frame colour is opaque, so it is never 0; a missing frame, which gives 0,
        // therefore never matches a real one.
        return b == null ? 0 : b.getPixel(5, 5);
    }

    static Bitmap shown(Activity a) {
        // The cast expects the image view to hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a screen's worker threads, running posted UI work meanwhile. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 s; the final idle and assertion fail the test
        // if the work is still not done.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("background work finished", done.getAsBoolean());
    }

    /** A file that is no picture. */
    static String notPicture() throws Exception {
        // Text bytes under a .png name, so decoding fails even though the extension says picture.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("not a picture".getBytes());
        }
        return f.getAbsolutePath();
    }

    /** A finger stroke across the image view, from (x0,y0) to (x1,y1) in view pixels; lifted if up. */
    static void stroke(Activity a, float x0, float y0, float x1, float y1, boolean up) {
        View v = a.findViewById(R.id.imageView1);
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t, and one move jumps straight to the end point; with up
        // false the stroke is left open, which brushQuarter uses.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        if (up) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        }
    }

    /** Types a name into the latest "Save As" dialog and presses Ok. */
    static void saveAs(String name) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Expects the latest alert to be titled "Save As" with an EditText as its view, then
        // presses the positive button.
        assertEquals("Save As", shadowOf(d).getTitle().toString());
        ((EditText) shadowOf(d).getView()).setText(name);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // ---------- vidtopicroom ----------

    static final int W = 64, H = 36;
    /**
     * Frames are indexed by second; 3000 slots cover the highest second used, 2400.
     */
    final Bitmap[] frames = new Bitmap[3000];

    /** The frame of second s: each second its own colour. */
    Bitmap frame(int s) {
        // Built once per second and cached, so the same Bitmap is registered and compared. For
        // example, s = 2 gives rgb(2, 14, 253).
        if (frames[s] == null) {
            frames[s] = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
            frames[s].eraseColor(Color.rgb(s % 256, (s * 7) % 256, 255 - s % 256));
        }
        return frames[s];
    }

    /** Starts the screen and picks a video of the given length whose frames the retriever hands out per second. */
    vidtopicroom openVideo(int seconds, int... onlySeconds) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // An empty file is enough, because the retriever shadow looks up metadata and frames by
        // path.
        new FileOutputStream(video).close();
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + seconds * 1000);
        // Frame 0 is also registered at 1000 µs, next to the per-second frames at multiples of 1
        // 000 000 µs.
        ShadowMediaMetadataRetriever.addFrame(path, 1000, frame(0));
        // With no onlySeconds, every second from 0 to the length gets a frame; otherwise only the
        // listed seconds do, and any other time yields no frame.
        if (onlySeconds.length == 0) {
            for (int s = 0; s <= seconds; s++) ShadowMediaMetadataRetriever.addFrame(path, s * 1000000L, frame(s));
        }
        for (int s : onlySeconds) ShadowMediaMetadataRetriever.addFrame(path, s * 1000000L, frame(s));
        vidtopicroom a = Robolectric.buildActivity(vidtopicroom.class).setup().get();
        // The screen opens a chooser on start; the test answers it by calling onActivityResult
        // with request code 6 directly.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        a.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertFalse(a.videoMissing);
        return a;
    }

    @Test
    public void videoFramesStepBackAndForth() throws Exception {
        vidtopicroom a = openVideo(20);
        assertEquals(colour(frame(2)), colour(shown(a)));
        // In a 20-s video each step moves 2 s: button5 and button7 go forward, and button6 and
        // button4 go back.
        int[][] steps = {{R.id.button5, 4}, {R.id.button7, 6}, {R.id.button6, 4}, {R.id.button4, 2}};
        for (int[] step : steps) {
            a.findViewById(step[0]).performClick();
            assertEquals("frame of second " + step[1], colour(frame(step[1])), colour(shown(a)));
        }
    }

    @Test
    public void videoTvWallGridIsSavedUnderTypedName() throws Exception {
        vidtopicroom a = openVideo(20);
        // The toggle replaces the single frame with a 2x2 grid of frames, twice the frame size
        // each way.
        a.findViewById(R.id.toggleButton1).performClick();
        Bitmap grid = shown(a);
        assertEquals(2 * W, grid.getWidth());
        assertEquals(2 * H, grid.getHeight());
        // 2X2 over 20 s: one cell every 20000/5 ms, row by row.
        assertEquals(frame(4).getPixel(0, 0), grid.getPixel(10, 10));
        assertEquals(frame(8).getPixel(0, 0), grid.getPixel(W + 10, 10));
        assertEquals(frame(12).getPixel(0, 0), grid.getPixel(10, H + 10));
        assertEquals(frame(16).getPixel(0, 0), grid.getPixel(W + 10, H + 10));

        a.findViewById(R.id.button1).performClick();
        saveAs("wall.png");
        // The grid is saved under the typed name in saveDir, and the screen stays open afterwards.
        Bitmap saved = BitmapFactory.decodeFile(a.saveDir + "/wall.png");
        assertEquals(2 * W, saved.getWidth());
        assertEquals(grid.getPixel(W + 10, H + 10), saved.getPixel(W + 10, H + 10));
        assertFalse(a.isFinishing());
    }

    @Test
    public void videoFrameGoesBackAsExAndAsBg() throws Exception {
        // button3 hands the frame back as "ex" and button2 as "bg"; each round needs a fresh
        // screen because handing back finishes it.
        int[] buttons = {R.id.button3, R.id.button2};
        String[] types = {"ex", "bg"};
        for (int i = 0; i < 2; i++) {
            vidtopicroom a = openVideo(20);
            a.findViewById(R.id.button5).performClick();
            a.findViewById(buttons[i]).performClick();
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            Intent back = shadowOf(a).getResultIntent();
            assertEquals(types[i], back.getStringExtra("type"));
            Bitmap saved = BitmapFactory.decodeFile(back.getStringExtra("anopi"));
            assertEquals(frame(4).getPixel(0, 0), saved.getPixel(5, 5));
        }
    }

    @Test
    public void videoStepsPastThirtySixMinutesShowTheRightFrame() throws Exception {
        // 40 minutes: one tenth is 240 s, so nine short steps from 2 s reach 2162 s, whose time in
        // microseconds no longer fits an int.
        vidtopicroom a = openVideo(2400, 242, 482, 722, 962, 1202, 1442, 1682, 1922, 2162);
        for (int i = 0; i < 9; i++) a.findViewById(R.id.button7).performClick();
        // At 2162 s the time in microseconds is 2 162 000 000, above Integer.MAX_VALUE of 2 147
        // 483 647, yet the frame shown must still be second 2162's.
        assertEquals(2162000, a.currentTimeMs);
        assertEquals(colour(frame(2162)), colour(shown(a)));
    }

    @Test
    public void videoPickThatGivesNoFileAsksAgainAndTheButtonsWait() throws Exception {
        vidtopicroom a = Robolectric.buildActivity(vidtopicroom.class).setup().get();
        // A download whose document id is no number, and a video from a provider without a file path
        // column (the app's own FileProvider).
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        File video = new File(a.getCacheDir(), "shared.mp4");
        new FileOutputStream(video).close();
        Uri[] picks = {Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A42"),
                FileProvider.getUriForFile(a, "photoedit.sinhaladic.com.fileprovider", video)};
        for (Uri pick : picks) {
            a.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(pick));
            // Each pick that gives no file leaves videoMissing true and asks again with "Select a
            // Video"; the dialog is dismissed before the next pick.
            assertTrue(a.videoMissing);
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Select a Video", shadowOf(d).getTitle().toString());
            d.dismiss();
        }
        // No video yet: the toggle, on and off again, and the steps show nothing.
        int[] taps = {R.id.toggleButton1, R.id.toggleButton1, R.id.button4, R.id.button5, R.id.button6, R.id.button7};
        // With no video, none of the buttons shows anything, so the image view stays empty.
        for (int id : taps) a.findViewById(id).performClick();
        assertNull(((ImageView) a.findViewById(R.id.imageView1)).getDrawable());
    }

    @Test
    public void videoSaveThatFailsSaysSoAndStays() throws Exception {
        // Only the frame of second 2 can be had.
        vidtopicroom a = openVideo(20, 2);
        a.findViewById(R.id.button5).performClick();
        a.findViewById(R.id.button1).performClick();
        saveAs("frame.png");
        assertEquals("NOT SAVED : Phone Memory/frame.png", ShadowToast.getTextOfLatestToast());
        // The toast is reset before each check, so an earlier toast cannot pass the next
        // assertion; the message keeps the name typed earlier.
        ShadowToast.reset();
        a.findViewById(R.id.button3).performClick();
        assertEquals("NOT SAVED : Phone Memory/frame.png", ShadowToast.getTextOfLatestToast());
        // The grid's cells cannot be had either.
        ShadowToast.reset();
        a.findViewById(R.id.toggleButton1).performClick();
        a.findViewById(R.id.button2).performClick();
        assertEquals("NOT SAVED : Phone Memory/frame.png", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    // ---------- cuttingrom ----------

    static final int RED = Color.rgb(220, 30, 30);

    static cuttingrom openCutter(int w, int h) throws Exception {
        // The picture is handed in through "anopi", and the idle lets the screen lay out and draw
        // before the test reads it.
        Intent in = new Intent().putExtra("anopi", picture(w, h, RED));
        cuttingrom a = Robolectric.buildActivity(cuttingrom.class, in).setup().get();
        idle();
        return a;
    }

    /** A lifted stroke across the middle of the image view, from its left third to its right third. */
    static void eraseMiddle(Activity a) {
        View v = a.findViewById(R.id.imageView1);
        // The stroke crosses the view's centre, which the tests check as bitmap pixel (70,50) of
        // the 140x100 picture.
        stroke(a, v.getWidth() / 3f, v.getHeight() / 2f, v.getWidth() * 2 / 3f, v.getHeight() / 2f, true);
    }

    @Test
    public void cutterErasesByTouch() throws Exception {
        cuttingrom a = openCutter(140, 100);
        // The cutter opens with a message dialog reading "Erase by touch".
        assertEquals("Erase by touch", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(RED, shown(a).getPixel(70, 50));
        eraseMiddle(a);
        Bitmap b = shown(a);
        assertEquals(0, Color.alpha(b.getPixel(70, 50)));
        // The default stroke is 20 px wide, so a pixel 15 px below the line stays untouched.
        assertEquals(RED, b.getPixel(70, 65));
        assertEquals(RED, b.getPixel(5, 5));
    }

    @Test
    public void cutterBrushSettingsChangeTheStroke() throws Exception {
        cuttingrom a = openCutter(140, 100);
        // button3 shows the frame1 settings panel, and setsetings hides it again after the bars
        // are set.
        a.findViewById(R.id.button3).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.frame1).getVisibility());
        SeekBar width = a.findViewById(R.id.seekBar1), blur = a.findViewById(R.id.seekBar2);
        // The width bar tops out at 35; 34 is used.
        assertEquals(35, width.getMax());
        width.setProgress(34);
        shadowOf(width).getOnSeekBarChangeListener().onStopTrackingTouch(width);
        blur.setProgress(4);
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        a.findViewById(R.id.setsetings).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.frame1).getVisibility());
        eraseMiddle(a);
        Bitmap b = shown(a);
        // 13 px off the line lies inside the 34-px stroke (the first one is 140/7 = 20 px wide), and
        // the blur softens its edge, 17 px off, where a hard stroke would be cleared or untouched.
        assertTrue(Color.alpha(b.getPixel(70, 63)) < 64);
        int edge = Color.alpha(b.getPixel(70, 66));
        assertTrue("soft edge " + edge, edge > 30 && edge < 225);
        // 30 px off the line lies beyond the 34-px stroke and its blurred edge, so the pixel stays
        // red.
        assertEquals(RED, b.getPixel(70, 80));
    }

    @Test
    public void cutterSavesUnderTypedName() throws Exception {
        cuttingrom a = openCutter(140, 100);
        eraseMiddle(a);
        a.findViewById(R.id.cutsave).performClick();
        saveAs("cutout.png");
        // Saved pictures go to getExternalCacheDir under the typed name.
        Bitmap saved = BitmapFactory.decodeFile(a.getExternalCacheDir() + "/cutout.png");
        assertEquals(0, Color.alpha(saved.getPixel(70, 50)));
        assertEquals(RED, saved.getPixel(5, 5));
        assertFalse(a.isFinishing());
    }

    @Test
    public void cutterDoneReturnsPictureWithErasedPixelsTransparent() throws Exception {
        cuttingrom a = openCutter(140, 100);
        eraseMiddle(a);
        // button2 finishes with RESULT_OK and the picture's path in anopi, with the erased pixels
        // transparent.
        a.findViewById(R.id.button2).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bitmap back = BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getStringExtra("anopi"));
        assertEquals(0, Color.alpha(back.getPixel(70, 50)));
        assertEquals(RED, back.getPixel(5, 5));
    }

    @Test
    public void cutterResetUndoesErasingAndBigPicturesLoadSmaller() throws Exception {
        cuttingrom a = openCutter(140, 100);
        eraseMiddle(a);
        // button1 restores the picture as it was loaded, and the picture handed back afterwards
        // shows no erasing.
        a.findViewById(R.id.button1).performClick();
        assertEquals(RED, shown(a).getPixel(70, 50));
        a.findViewById(R.id.button2).performClick();
        assertEquals(RED, BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getStringExtra("anopi")).getPixel(70, 50));

        // Over 2000 px a side, the picture is decoded at the next sample size.
        assertEquals(1200, openCutter(2400, 60).bitmap.getWidth());
    }

    @Test
    public void cutterClosesOnAPictureItCannotRead() throws Exception {
        // handed in by the caller
        cuttingrom a = Robolectric.buildActivity(cuttingrom.class, new Intent().putExtra("anopi", notPicture())).setup().get();
        assertTrue(a.isFinishing());
        // picked in the screen's own picker
        cuttingrom b = Robolectric.buildActivity(cuttingrom.class).setup().get();
        assertEquals(Intent.ACTION_PICK, shadowOf(b).getNextStartedActivityForResult().intent.getAction());
        // Request code 6 with an unreadable file makes the screen finish with RESULT_CANCELED.
        b.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(notPicture()))));
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
    }

    // ---------- blurdraw ----------

    static final int BASE = Color.rgb(200, 60, 40);

    static blurdraw openBrush(String effect) throws Exception {
        // The 120x80 BASE picture is handed in through "pi". The wait is for bitmapImage to be set
        // and the progress dialog to close, because the effect layer is rendered on a worker
        // thread.
        Intent in = new Intent().putExtra("effect", effect).putExtra("pi", picture(120, 80, BASE));
        blurdraw a = Robolectric.buildActivity(blurdraw.class, in).setup().get();
        await(() -> a.bitmapImage != null && !a.progressDialog.isShowing());
        return a;
    }

    /** An unlifted stroke along the upper quarter of the view: bitmap row 20, columns 30 to 90. */
    static void brushQuarter(Activity a) {
        View v = a.findViewById(R.id.imageView1);
        stroke(a, v.getWidth() / 4f, v.getHeight() / 4f, v.getWidth() * 3 / 4f, v.getHeight() / 4f, false);
    }

    @Test
    public void brushEachEffectRendersItsLayerAndAStrokeRevealsIt() throws Exception {
        String[] effects = {"Blur", "B & W", "CBoost", "Dark", "Sketch", "Hue", "SPL", "OLD"};
        for (String effect : effects) {
            blurdraw a = openBrush(effect);
            int top = shown(a).getPixel(60, 20);
            // top is what the screen shows at (60,20), and layer is the effect bitmap at the same
            // point.
            int layer = a.bitmapImage.getPixel(60, 20);
            int r = Color.red(layer), g = Color.green(layer), b = Color.blue(layer);
            float[] hsv = new float[3];
            Color.colorToHSV(layer, hsv);
            switch (effect) {
                case "Blur": assertEquals(120, a.bitmapImage.getWidth()); break; // RenderScript draws nothing here
                case "B & W": assertTrue(effect, r == g && g == b); break;
                case "CBoost": case "SPL": assertTrue(effect, r - g > 140 && r >= 200); break; // more saturated
                // At the default level 13, Dark turns BASE rgb(200, 60, 40) into rgb(122, 0, 0);
                // level 20 gives rgb(80, 0, 0).
                case "Dark": assertEquals(Color.rgb(122, 0, 0), layer); break;
                case "Sketch": assertEquals(Color.WHITE, layer); break;
                case "Hue": assertEquals(80f, hsv[0], 1f); break;
                case "OLD": assertEquals(Color.rgb(132, 117, 91), layer); break;
            }
            // Before any stroke the shown pixel is BASE, except with SPL, where it is the
            // effectmap's pixel.
            assertEquals(effect, effect.equals("SPL") ? a.effectmap.getPixel(60, 20) : BASE, top);
            brushQuarter(a);
            // The stroke runs along row 20, so (60,20) now shows the layer while row 60 keeps its
            // earlier look.
            assertEquals(effect, layer, shown(a).getPixel(60, 20));
            assertTrue(effect, layer != top);
            assertEquals(effect, top, shown(a).getPixel(60, 60));
        }
    }

    @Test
    public void brushLevelChangeRendersTheLayerAgain() throws Exception {
        blurdraw a = openBrush("Dark");
        SeekBar level = a.findViewById(R.id.seekBar2);
        // The level bar starts at 13, the level the Dark colours above are computed for.
        assertEquals(13, level.getProgress());
        level.setProgress(20);
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        await(() -> !a.progressDialog.isShowing());
        assertEquals(Color.rgb(80, 0, 0), a.bitmapImage.getPixel(60, 20));
    }

    @Test
    public void brushSetHandsThePictureBack() throws Exception {
        blurdraw a = openBrush("Dark");
        brushQuarter(a);
        // button2 finishes with type "bghd" and the picture's path in "linkk": brushed pixels are
        // dark and the rest stays BASE.
        a.findViewById(R.id.button2).performClick();
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("bghd", back.getStringExtra("type"));
        Bitmap picture = BitmapFactory.decodeFile(back.getStringExtra("linkk"));
        assertEquals(Color.rgb(122, 0, 0), picture.getPixel(60, 20));
        assertEquals(BASE, picture.getPixel(60, 60));
    }

    @Test
    public void brushSplashAtLevelZeroKeepsSaneColours() throws Exception {
        blurdraw a = openBrush("SPL");
        SeekBar level = a.findViewById(R.id.seekBar2);
        level.setProgress(0);
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        await(() -> !a.progressDialog.isShowing());
        // saturation 2, as at level 1: red stays, green and blue drop
        assertEquals(Color.rgb(255, 32, 0), a.bitmapImage.getPixel(60, 20));
    }

    @Test
    public void brushClosesWhenThePictureCannotBeHad() throws Exception {
        // a file that is no picture
        blurdraw a = Robolectric.buildActivity(blurdraw.class,
                new Intent().putExtra("effect", "Dark").putExtra("pi", notPicture())).setup().get();
        // On an unreadable picture the screen finishes and its progress dialog is closed.
        await(a::isFinishing);
        assertFalse(a.progressDialog.isShowing());
        // a picked picture whose uri gives no file
        blurdraw b = Robolectric.buildActivity(blurdraw.class,
                new Intent().putExtra("effect", "Dark").putExtra("pi", "")).setup().get();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(b).getNextStartedActivityForResult().intent.getAction());
        b.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        await(b::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
    }
}
