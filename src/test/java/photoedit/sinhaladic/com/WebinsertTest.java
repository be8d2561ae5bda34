/*
 * Robolectric tests drive the webinsert picture browser end to end: pages of tiles, page-size
 * changes, Next, sharing, handing a picture back to the editor, and the on-disk cache. Each test
 * builds the activity from an intent, then polls the main looper with waitFor until the background
 * loading has put the expected views into the R.id.cliplay list. The helpers only read that list's
 * direct children, so the assertions depend on tiles, buttons and labels being added straight to
 * it.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** webinsert: pages from the stand-in, page size, Next, share, hand-back, cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebinsertTest {

    /**
     * Polls for up to 60 seconds. Each pass idles the main looper so that UI work posted by loader
     * threads runs, then sleeps 20 ms so those threads can progress; it fails with "timed out"
     * once the deadline passes.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Lets test lambdas throw checked exceptions.
     */
    interface Body { void run() throws Exception; }

    // the app's own URLs go through a proxy on a closed port, as if the stand-in were stopped
    static void withServerDown(Body body) throws Exception {
        // Binding to port 0 takes a free port, and closing it leaves a port with nothing
        // listening, so every proxied connection is refused.
        ServerSocket free = new ServerSocket(0);
        final int port = free.getLocalPort();
        free.close();
        ProxySelector old = ProxySelector.getDefault();
        // select returns the same dead proxy for every URI. The finally block restores the
        // previous selector so later tests in the same JVM still reach the network.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
            }
            public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        try { body.run(); } finally { ProxySelector.setDefault(old); }
    }

    static webinsert open(Intent intent) {
        // setup() takes the activity through create, start and resume, so loading has begun when
        // this returns.
        return Robolectric.buildActivity(webinsert.class, intent).setup().get();
    }

    static Intent pick(String mode, String way) {
        return new Intent().putExtra("modea", mode).putExtra("theway", way);
    }

    static List<View> children(webinsert a, Class<?> type) {
        ViewGroup list = a.findViewById(R.id.cliplay);
        List<View> out = new ArrayList<>();
        // Only direct children are checked. Button extends TextView, so a TextView query also
        // returns buttons.
        for (int i = 0; i < list.getChildCount(); i++) if (type.isInstance(list.getChildAt(i))) out.add(list.getChildAt(i));
        return out;
    }

    /**
     * Throws ClassCastException if the tile's background is not a plain colour.
     */
    static int colour(View v) { return ((ColorDrawable) v.getBackground()).getColor(); }

    @Test
    public void fromStartPageThroughModeChangePageSizeNextAndShare() {
        starter start = Robolectric.buildActivity(starter.class).setup().get();
        start.screenButtons.get(4).performClick(); // Online Pictures: posts to share
        webinsert a = open(shadowOf(start).getNextStartedActivity());
        // The default page holds 25 tiles plus one Next button.
        waitFor(() -> children(a, ImageView.class).size() == 25 && children(a, Button.class).size() == 1);
        Spinner sizes = (Spinner) children(a, Spinner.class).get(0);
        // The listener is called directly with position 1, which the inline comment names as the
        // 50-per-page entry.
        sizes.getOnItemSelectedListener().onItemSelected(sizes, null, 1, 1); // "50 post"
        waitFor(() -> children(a, ImageView.class).size() == 50 && children(a, Button.class).size() == 1);
        View next = children(a, Button.class).get(0);
        next.performClick(); // Next: 238 .. 189
        // The counts are already 50 and 1 before the click, so waiting for the old Next button to
        // be detached is what proves that a fresh page has been built.
        waitFor(() -> next.getParent() == null && children(a, ImageView.class).size() == 50 && children(a, Button.class).size() == 1);
        children(a, ImageView.class).get(0).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The started activity is a chooser, and it wraps the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the file is shared through a provider URI rather than a raw file
        // path.
        assertEquals("content", uri.getScheme());
        // After Next, the first tile is post238, the top of the 238..189 run of 50.
        assertTrue(uri.toString(), uri.getPath().endsWith("/post/post238.png"));
    }

    @Test
    public void pictureFromTheEditorComesBackAsPictureBackgroundAndTextFill() throws Exception {
        eapptwo e = EapptwoEditorTest.openEditor();
        String[][] sources = {{"Online Sticker", "sticker"}, {"Online Emoji", "emoji"}, {"Online Faces", "faces"},
                {"Online Love", "love"}, {"Online Balloon", "balloon"}, {"Online Rage", "slrage"},
                {"Online Bubble Sticker", "bubbles"}, {"Online Effect Sticker", "vfx"},
                {"Online Background", "bgchoose"}, {"Online Text Fill", "colortx"}};
        for (String[] source : sources) {
            DownloadCenterTest.button(e, "Pictures").performClick();
            DownloadCenterTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source[0]).performClick();
            // The request is captured so its result can be fed back into the editor by hand below.
            ShadowActivity.IntentForResult asked = shadowOf(e).getNextStartedActivityForResult();
            assertEquals(source[0], source[1], asked.intent.getStringExtra("modea"));
            webinsert a = open(asked.intent);
            waitFor(() -> children(a, ImageView.class).size() > 0);
            children(a, ImageView.class).get(0).performClick();
            // Hands the code and data that webinsert set after the tile click back to the editor,
            // as the system would after finish.
            shadowOf(e).receiveResult(asked.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        }
        // Only the first eight sources add items. The background and text-fill sources set their
        // own fields instead.
        assertEquals(8, e.items.size());
        for (eapptwo.Item item : e.items) assertEquals(32, item.image.getWidth());
        assertEquals(32, e.backgroundBitmap.getWidth());
        assertEquals("picture", e.styles[1]);
        assertEquals(32, e.fillPicture.getWidth());
    }

    @Test
    public void cachedImageShowsGreenLeftoverIsFetchedAgainAndMissingOneSaysNoInternet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The cache folder is prepared before the activity opens, so loading finds these files
        // first.
        File dir = new File(app.getExternalFilesDir(null), "webinsert/bubbles");
        dir.mkdirs();
        Bitmap green = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "bubbles2.png"))) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "bubbles1.png"))) {
            // A one-byte PNG cannot decode, so this cached entry must be fetched again.
            out.write(7); // one byte: a broken leftover
        }
        // a stored count raises bubbles from 2 to 3; the stand-in has no bubbles3.png
        app.getSharedPreferences("databank", 0).edit().putInt("bubbles", 3).commit();
        webinsert a = open(pick("bubbles", "return"));
        waitFor(() -> children(a, ImageView.class).size() == 2);
        List<View> tiles = children(a, ImageView.class);
        // The two tiles must end with different background colours, the first the asserted green
        // and the second blue.
        assertEquals(0xFF00FF00, colour(tiles.get(0)));
        assertEquals(0xFF0000FF, colour(tiles.get(1)));
        // The broken cached file has been replaced by a real download.
        assertTrue(new File(dir, "bubbles1.png").length() > 1);
        List<View> labels = children(a, TextView.class);
        // The third entry cannot be fetched, and its place ends with a "No Internet" label as the
        // list's last TextView.
        assertEquals("No Internet", ((TextView) labels.get(labels.size() - 1)).getText().toString());
    }
}
