/*
 * Drives the start screen through Robolectric and checks its jobs: each button starts its screen
 * with the right extras, and the saved-pictures list reads the DCIM folder, stays sorted,
 * refreshes on resume, shares through a content URI and deletes. It also checks that the language
 * choice relabels everything and persists, and that the code box acts only on one phrase. The
 * static helpers here write pictures into the saved folder and find views by class and text;
 * TempletsTest reuses them.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The start screen's jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StarterTest {
    static File saved() {
        // The folder the start screen lists; TempletsTest expects saved posters to land here as
        // well.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Sinhala Photo Editor");
    }

    static File picture(String name) throws Exception {
        // mkdirs is needed on the first call, because FileOutputStream does not create missing
        // parent folders.
        saved().mkdirs();
        File f = new File(saved(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Any decodable PNG will do; only the file name and length are checked later.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The first view under root of the given class whose text is text. */
    static <T extends TextView> T find(View root, Class<T> type, String text) {
        // Searches depth first, parent before children, and returns the first match, so when two
        // views share a label the earlier one in the tree wins. The text must equal the label
        // exactly.
        if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static String[] rowNames(starter s) {
        String[] names = new String[s.filesLayout.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            // Assumes every row is a LinearLayout whose first child is the TextView holding the
            // file name; any other row shape throws ClassCastException.
            names[i] = ((TextView) ((LinearLayout) s.filesLayout.getChildAt(i)).getChildAt(0)).getText().toString();
        }
        return names;
    }

    static View root(starter s) {
        return s.getWindow().getDecorView();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        starter s = Robolectric.buildActivity(starter.class).setup().get();
        String[][] jobs = {{"Photo Editor", "eapptwo"}, {"Sinhala Text Editor", "bapp"}, {"Dictionary", "dicact"},
                {"Poster Template", "templets"}, {"Online Pictures", "webinsert"}, {"Video To Picture", "vidtopicroom"},
                {"Cut Out", "cuttingrom"}, {"Download Center", "downloadcenter"}};
        for (String[] job : jobs) {
            find(root(s), Button.class, job[0]).performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so each loop pass
            // sees only the intent started by its own click.
            Intent next = shadowOf(s).getNextStartedActivity();
            assertEquals(job[0], "photoedit.sinhaladic.com." + job[1], next.getComponent().getClassName());
            if (job[1].equals("dicact")) {
                // The dictionary screen is handed the path of the database file under the app's
                // external files folder.
                assertEquals(s.getExternalFilesDir(null) + "/webinsert/cz/dictb.db", next.getStringExtra("pptzz"));
            }
            if (job[1].equals("webinsert")) {
                assertEquals("share", next.getStringExtra("theway"));
                assertEquals("post", next.getStringExtra("modea"));
            }
        }
    }

    @Test
    public void shareGivesChooserWithContentUriOfThePicture() throws Exception {
        File f = picture("one.png");
        starter s = Robolectric.buildActivity(starter.class).setup().get();
        // With one picture saved, the first Share button under filesLayout belongs to one.png.
        find(s.filesLayout, Button.class, "Share").performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("photoedit.sinhaladic.com.fileprovider", uri.getAuthority());
        try (InputStream in = s.getContentResolver().openInputStream(uri)) {
            // Matching byte counts show the provider serves the same file that was written.
            assertEquals(f.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void listIsSortedAndShowsPicturesSavedWhileAway() throws Exception {
        // Written in reverse name order, so a list kept in creation order would fail the check
        // below.
        picture("b.png");
        picture("a.png");
        ActivityController<starter> c = Robolectric.buildActivity(starter.class).setup();
        assertArrayEquals(new String[]{"a.png", "b.png"}, rowNames(c.get()));
        picture("c.png");
        // c.png was written after the list was built; it shows only if the list is read again on
        // resume.
        c.pause().resume();
        assertArrayEquals(new String[]{"a.png", "b.png", "c.png"}, rowNames(c.get()));
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        File a = picture("a.png");
        picture("b.png");
        starter s = Robolectric.buildActivity(starter.class).setup().get();
        // Rows are sorted, so row 0 is a.png.
        find(s.filesLayout.getChildAt(0), Button.class, "Delete").performClick();
        assertFalse(a.exists());
        assertArrayEquals(new String[]{"b.png"}, rowNames(s));
    }

    @Test
    public void languageRelabelsTheScreenAndSurvivesRestart() throws Exception {
        picture("a.png");
        starter s = Robolectric.buildActivity(starter.class).setup().get();
        String sinhala = "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd";
        find(root(s), RadioButton.class, sinhala).performClick();
        // Choosing Sinhala stores 2 under langg in the databank preferences, which is what a later
        // start reads.
        assertEquals(2, s.getSharedPreferences("databank", 0).getInt("langg", 0));
        // The English labels must be gone from both the screen buttons and the file rows.
        assertNull(find(root(s), Button.class, "Dictionary"));
        assertNull(find(root(s), Button.class, "Delete"));
        String dictionaryLabel = s.screenButtons.get(2).getText().toString();
        // The first code point of the Dictionary button label must lie strictly between 0x0D80 and
        // 0x0E00, so a Latin label such as Dictionary fails.
        assertTrue(dictionaryLabel.codePointAt(0) > 0x0d80 && dictionaryLabel.codePointAt(0) < 0x0e00);

        // A second activity built in the same test reads the saved preference, standing in for a
        // restart.
        starter again = Robolectric.buildActivity(starter.class).setup().get();
        assertTrue(find(root(again), RadioButton.class, sinhala).isChecked());
        assertEquals(dictionaryLabel, again.screenButtons.get(2).getText().toString());
        find(root(again), RadioButton.class, "English").performClick();
        assertNotNull(find(root(again), Button.class, "Dictionary"));
        assertNotNull(find(again.filesLayout, Button.class, "Delete"));
    }

    @Test
    public void friendCodeResetsKanAndDeletesBothKanFiles_otherCodeChangesNothing() throws Exception {
        starter s = Robolectric.buildActivity(starter.class).setup().get();
        File inner = new File(s.getExternalFilesDir(null) + "/webinsert/.kan");
        File outer = new File(s.getExternalFilesDir(null) + "/.kan");
        inner.getParentFile().mkdirs();
        assertTrue(inner.createNewFile() && outer.createNewFile());
        SharedPreferences prefs = s.getSharedPreferences("databank", 0);
        prefs.edit().putInt("kan", 7).commit();
        // The only EditText with empty text is taken to be the code box.
        EditText code = find(root(s), EditText.class, "");

        code.setText("hello");
        find(root(s), Button.class, "OK").performClick();
        assertTrue(inner.exists() && outer.exists());
        // The -1 default tells a missing key apart from a reset to 0.
        assertEquals(7, prefs.getInt("kan", -1));

        code.setText("my friend");
        find(root(s), Button.class, "OK").performClick();
        // Only the exact phrase my friend deletes both .kan files and sets kan to 0.
        assertFalse(inner.exists() || outer.exists());
        assertEquals(0, prefs.getInt("kan", -1));
    }
}
