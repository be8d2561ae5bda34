/*
 * Drives the dictionary screen through Robolectric, from the start screen's Dictionary button
 * through search, suggestions, speech, copy, report and translation, and its first-run download.
 * start takes the intent the start screen fires, can write a small SQLite table at the path that
 * intent names, and then sets up the activity. The other helpers type a query, click Search and
 * read the cards back out of resultsLayout. withAnswer sends every URL connection to a local
 * server that gives one fixed answer, so the download can be made to fail. The polling loops idle
 * the main looper so that work on other threads can post back before the asserts run.
 */
package photoedit.sinhaladic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The dictionary and its first-run download, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class DicactTest {
    /**
     * These are the meanings stored in the test table and compared against card text; GO and GO2
     * are both meanings of "go", so that word has two rows.
     */
    static final String GO = "\u0dba\u0db1\u0dca\u0db1", GO2 = "\u0dba\u0db1\u0dc0\u0dcf", BOOK = "\u0db4\u0ddc\u0dad",
            DONT = "\u0d91\u0db4\u0dcf", GOOD = "\u0dc4\u0ddc\u0dc5";

    /** Clicks the start screen's Dictionary button and starts what it asks for. */
    static dicact open(boolean withDictionary) {
        return start(withDictionary).get();
    }

    /**
     * The intent is the one the start screen itself fired, so its pptzz extra names the database
     * path the app expects; the table must exist before setup, because the activity reads that
     * path when it starts.
     */
    static ActivityController<dicact> start(boolean withDictionary) {
        starter s = Robolectric.buildActivity(starter.class).setup().get();
        StarterTest.find(s.getWindow().getDecorView(), Button.class, "Dictionary").performClick();
        Intent intent = shadowOf(s).getNextStartedActivity();
        if (withDictionary) {
            File db = new File(intent.getStringExtra("pptzz"));
            // The parent folder may not exist in a fresh sandbox, so it is created before the
            // database is opened.
            db.getParentFile().mkdirs();
            SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(db, null);
            d.execSQL("CREATE TABLE dictb (eng TEXT, sin TEXT)");
            // The apostrophe in don't is stored as an HTML entity, and the translate test reaches
            // this row by searching for DONT.
            String[][] rows = {{"go", GO}, {"go", GO2}, {"good", GOOD}, {"book", BOOK}, {"don&#39;t", DONT}};
            for (String[] r : rows) d.execSQL("INSERT INTO dictb VALUES (?, ?)", r);
            d.close();
        }
        // The activity is built with the same intent, so it sees the prepared database, or no
        // database at all when withDictionary is false and it has to download one.
        return Robolectric.buildActivity(dicact.class, intent).setup();
    }

    // the app's own URLs go through a proxy to a server here that gives every request the same answer
    static void withAnswer(byte[] answer, WebinsertTest.Body body) throws Exception {
        // Port 0 takes any free port, and the proxy below reads it back with getLocalPort.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            // Each connection serves one request: the loop reads header lines up to the blank
            // line, writes the fixed answer and closes the socket. Closing the server makes accept
            // throw, which ends the loop.
            while (!server.isClosed()) try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
                s.getOutputStream().write(answer);
            } catch (IOException closed) { }
        }).start();
        ProxySelector old = ProxySelector.getDefault();
        // While body runs, every URL the app opens goes as an HTTP proxy request to the local
        // server, so whatever host it asks for, it gets answer.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getLocalPort())));
            }
            public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        // The old selector is put back and the server closed even when body fails, so later tests
        // are not routed here.
        try { body.run(); } finally { ProxySelector.setDefault(old); server.close(); }
    }

    static void search(dicact d, String text) {
        d.searchInput.setText(text);
        StarterTest.find(d.getWindow().getDecorView(), Button.class, "Search").performClick();
    }

    static LinearLayout card(dicact d, int i) {
        return (LinearLayout) d.resultsLayout.getChildAt(i);
    }

    static String text(View card, int i) {
        return ((TextView) ((LinearLayout) card).getChildAt(i)).getText().toString();
    }

    static Button button(View card, String label) {
        return StarterTest.find(card, Button.class, label);
    }

    @Test
    public void firstOpenDownloadsAndUnpacksTheDictionaryThenSearchWorks() throws Exception {
        dicact first = open(false);
        // Polls up to 300 times at 100 ms each, about 30 seconds, and idles the main looper each
        // time so the download's posted callbacks run; the screen finishing itself marks the end
        // of the download.
        for (int i = 0; i < 300 && !first.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("finished after the download", first.isFinishing());
        assertTrue(new File(first.dbPath).length() > 0);
        // A second open must find the unpacked file and search it.
        dicact again = open(false);
        search(again, "good");
        assertTrue(again.resultsLayout.getChildCount() >= 1);
        assertNotNull(button(card(again, 0), "TO Engish"));
    }

    @Test
    public void searchEnglishWord_givesSinhalaCards() {
        dicact d = open(true);
        // The spaces around the word and the capitals still match "go", and its two rows give two
        // cards.
        search(d, "  GO ");
        assertEquals(2, d.resultsLayout.getChildCount());
        assertEquals(dicact.toLegacyFont(GO), text(card(d, 0), 0));
        assertEquals(dicact.toRomanized(GO2), text(card(d, 1), 1));
    }

    @Test
    public void searchSinhalaWord_givesEnglishCards() {
        dicact d = open(true);
        search(d, BOOK);
        assertEquals(1, d.resultsLayout.getChildCount());
        assertEquals("book", text(card(d, 0), 0));
        assertNotNull(button(card(d, 0), "Voice"));
    }

    @Test
    public void queryOfSeveralWords_givesACardPerWord() {
        dicact d = open(true);
        search(d, "go   book");
        assertEquals(2, d.resultsLayout.getChildCount());
        assertEquals("go", text(card(d, 0), 0));
        // The meanings of one word each get ", " after them, so the trailing separator is part of
        // the expected text.
        assertEquals(dicact.toLegacyFont(GO + ", " + GO2 + ", "), text(card(d, 0), 1));
        assertEquals("book", text(card(d, 1), 0));
    }

    @Test
    public void emptyQuery_clearsResultsAndFindsNothing() {
        dicact d = open(true);
        search(d, "good");
        assertEquals(1, d.resultsLayout.getChildCount());
        // A query of only spaces removes the earlier card and adds none.
        search(d, "   ");
        assertEquals(0, d.resultsLayout.getChildCount());
    }

    @Test
    public void suggestionsShowWhileTyping_andATapSearchesTheWord() throws Exception {
        dicact d = open(true);
        d.searchInput.setText("go");
        // Suggestions arrive later, so this waits up to 50 times at 100 ms each; the only words in
        // the table that start with "go" are go and good.
        for (int i = 0; i < 50 && d.suggestionsLayout.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, d.suggestionsLayout.getChildCount());
        assertFalse("shown as given, not in capitals", button(d.suggestionsLayout, "Good").isAllCaps());
        button(d.suggestionsLayout, "Good").performClick();
        assertEquals("good", d.searchInput.getText().toString());
        // After the tap the input state is "stop" and the suggestion list is empty.
        assertEquals("stop", d.inputState);
        assertEquals(0, d.suggestionsLayout.getChildCount());
        assertEquals(dicact.toLegacyFont(GOOD), text(card(d, 0), 0));
    }

    @Test
    public void voiceSpeaksTheEnglishWord() {
        dicact d = open(true);
        // The locale must be available before onInit runs, and the shadow never calls onInit on
        // its own, so the test calls it with SUCCESS.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        shadowOf(dicact.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        search(d, BOOK);
        button(card(d, 0), "Voice").performClick();
        assertEquals("book", shadowOf(dicact.tts).getLastSpokenText());
    }

    @Test
    public void copyPutsTheUnicodeTextOnTheClipboard_onTranslatedCardsToo() {
        dicact d = open(true);
        search(d, "good");
        button(card(d, 0), "Copy").performClick();
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets GOOD itself, not the legacy-font form shown on the card.
        assertEquals(GOOD, cm.getPrimaryClip().getItemAt(0).getText().toString());
        button(card(d, 0), "TO Engish").performClick();
        // Translating adds a section at child 3 of the card with its own Copy button, and that
        // button copies the English word.
        button(card(d, 0).getChildAt(3), "Copy").performClick();
        assertEquals("good", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reportOpensAMailWithTheEntry() {
        dicact d = open(true);
        search(d, "good");
        button(card(d, 0), "Report").performClick();
        // The report is wrapped in a chooser, so the mail intent is read from its EXTRA_INTENT.
        Intent mail = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(GOOD));
    }

    @Test
    public void translateBothWays_addsTheOtherLanguageToTheCard_evenWithAnApostrophe() {
        dicact d = open(true);
        search(d, "good");
        Button toEnglish = button(card(d, 0), "TO Engish");
        toEnglish.performClick();
        // The translate button hides itself after it is used.
        assertEquals(View.GONE, toEnglish.getVisibility());
        assertEquals("good", text(card(d, 0).getChildAt(3), 0));

        search(d, DONT);
        button(card(d, 0), "TO Sinhala").performClick();
        // For a Sinhala search the added section is inserted at child 2 and holds the Unicode word
        // and then its romanized form.
        LinearLayout added = (LinearLayout) card(d, 0).getChildAt(2);
        assertEquals(DONT, text(added, 0));
        assertEquals(dicact.toRomanized(DONT), text(added, 1));
    }

    @Test
    public void failedDownloadIsShownAsFailedInstallsNothing_andTheScreenLeftBehindSearchesNothing() throws Exception {
        // An HTTP/1.0 reply with no Content-Length ends its body when the socket closes, so the
        // app gets a 200 zip response that stops after 32 bytes of archive.
        ByteArrayOutputStream cut = new ByteArrayOutputStream();
        cut.write("HTTP/1.0 200 OK\r\nContent-Type: application/zip\r\n\r\n".getBytes());
        try (InputStream in = new URL("http://downloads.example/spe/cz.zip").openStream()) {
            cut.write(in.readNBytes(32)); // the archive broken off inside its first entry's name
        }
        // There are two failures: a 404 page whose Content-Length of 9 is the length of "Not
        // Found", and then the cut-off archive.
        byte[][] answers = {"HTTP/1.1 404 Not Found\r\nContent-Type: text/html\r\nContent-Length: 9\r\nConnection: close\r\n\r\nNot Found".getBytes(),
                cut.toByteArray()};
        for (byte[] answer : answers) withAnswer(answer, () -> {
            dicact d = open(false);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            // Either outcome ends the wait, but the screen must still be open, with a dialog
            // message that starts with "Err:".
            WebinsertTest.waitFor(() -> d.isFinishing() || message.getText().toString().startsWith("Err:"));
            assertFalse("still open, showing the failure", d.isFinishing());
            // A failed download leaves no file at the database path.
            assertFalse(new File(d.dbPath).exists());
            dialog.cancel();
            // With no database, a search adds no cards.
            search(d, "go");
            assertEquals(0, d.resultsLayout.getChildCount());
        });
    }

    @Test
    public void leavingTheDictionaryEndsItsTimerAndShutsDownSpeech() throws Exception {
        // Threads that already exist before start are recorded so the new timer thread can be
        // picked out.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<dicact> c = start(true);
        Thread timer = null;
        // java.util.Timer names its threads "Timer-" followed by a number by default.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (!before.contains(t) && t.getName().startsWith("Timer-")) timer = t;
        c.pause().stop().destroy();
        // Waits up to 5 seconds for the timer thread to end after destroy.
        timer.join(5000);
        assertFalse("timer thread ended", timer.isAlive());
        // tts is read through the class after destroy to check that the engine was shut down.
        assertTrue(shadowOf(dicact.tts).isShutdown());
    }
}
