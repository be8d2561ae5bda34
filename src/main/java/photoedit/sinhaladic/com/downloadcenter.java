/*
 * Builds a scrolling settings screen in code with three actions: a colour button that shows and
 * edits the saved default text colour, a button that fetches the clip-art pack on a worker thread,
 * and a button that opens fontchooser with type "si1". colorFromName is the shared name-to-ARGB
 * map that the editor also uses for text fills, clip-art colours and borders. The download reports
 * back through statusText on the UI thread. statusText is created at the end of onCreate, before
 * any button can be tapped.
 */
package photoedit.sinhaladic.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

import app.listeners.ColorPaletteListener;

/**
 * Settings and downloads: the default text colour ("defcol"), the clip-art pack cvvsim2.ttf for
 * the text editor's Package 2, and the Sinhala font set (fontchooser "si1").
 */
public class downloadcenter extends Activity {

    /**
     * The same preferences file eapptwo reads "defcol" from, so a colour saved here becomes the
     * editor's starting text colour.
     */
    public String prefsName = "databank";
    public String packUrl = "https://downloads.example/spe/webinsert/cliparts/cvvsim2.ttf";
    public TextView statusText;

    /**
     * ARGB for the colour names of the palette and the saved "defcol"; an unknown name gives black.
     */
    public static int colorFromName(String name) {
        // Null is handled before the switch, because switching on a null String throws.
        if (name == null) return Color.BLACK;
        switch (name) {
            case "WHITE": return Color.WHITE;
            case "MAGENTA": return Color.MAGENTA;
            case "CYAN": return Color.CYAN;
            case "RED": return Color.RED;
            case "GREEN": return Color.GREEN;
            case "BLUE": return Color.BLUE;
            case "YELLOW": return Color.YELLOW;
            case "DKGRAY": return Color.DKGRAY;
            case "GRAY": return Color.GRAY;
            case "LTGRAY": return Color.LTGRAY;
            // Names without an android.graphics.Color constant use literal ARGB values with full
            // alpha.
            case "ORANGE": return 0xFFFFA500;
            case "LCORAL": return 0xFFF08080;
            case "DORANGE": return 0xFFFF8C00;
            case "BROWN": return 0xFFA52A2A;
            case "PURPLE": return 0xFF800080;
            case "DGREEN": return 0xFF006400;
            case "LBLUE": return 0xFFADD8E6;
            default: return Color.BLACK;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rootLayout);
        setContentView(scrollView);

        // the preview shows the saved default colour; a tap opens the palette below it
        Button colorButton = new Button(this);
        colorButton.setText("Default Text Colour");
        // With nothing saved yet, "BLACK" is assumed, the same default the editor uses.
        String saved = getSharedPreferences(prefsName, MODE_PRIVATE).getString("defcol", "BLACK");
        colorButton.setBackgroundColor(colorFromName(saved));
        // Only a saved BLACK gets white lettering; every other colour, dark or light, gets black.
        colorButton.setTextColor(saved.equals("BLACK") ? Color.WHITE : Color.BLACK);
        rootLayout.addView(colorButton);
        LinearLayout paletteLayout = new LinearLayout(this);
        paletteLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(paletteLayout);
        // The palette listener receives the empty palette layout and the preview button, so a
        // chosen colour can be shown on the same button.
        colorButton.setOnClickListener(new ColorPaletteListener(this, paletteLayout, colorButton));

        Button packButton = new Button(this);
        packButton.setText("Download Clip Art Package 2");
        packButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is set on the UI thread before the worker starts, so it shows at
                // once.
                statusText.setText("Downloading Package 2 ...");
                // The download runs on its own thread because Android refuses network access on
                // the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downloadPack();
                    }
                }).start();
            }
        });
        rootLayout.addView(packButton);

        Button fontButton = new Button(this);
        fontButton.setText("Sinhala Fonts");
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(downloadcenter.this, fontchooser.class);
                intent.putExtra("type", "si1");
                startActivity(intent);
            }
        });
        rootLayout.addView(fontButton);

        // Added last so the status line sits below all three buttons.
        statusText = new TextView(this);
        rootLayout.addView(statusText);
    }

    /**
     * The folder ClipArtPackDialogListener reads: bapp's storageDir + folderName + "/cliparts",
     * that is getExternalFilesDir(null) + "/webinsert/cliparts".
     */
    public final String clipartsDir() {
        return getExternalFilesDir(null).getAbsolutePath() + "/webinsert/cliparts";
    }

    /**
     * Runs off the UI thread. A failed download is deleted, so the text editor never lists a broken pack.
     */
    public final void downloadPack() {
        File dir = new File(clipartsDir());
        // Creating a folder that already exists does nothing, so repeated downloads reuse it.
        dir.mkdirs();
        File pack = new File(dir, "cvvsim2.ttf");
        String result;
        try {
            // The pack is written straight to its final name in the folder the text editor lists.
            onlinevfxclass.download(packUrl, pack);
            result = "Package 2 Downloaded";
        } catch (Throwable e) {
            Log.e("downloadcenter", "" + e.getMessage());
            // Whatever partial file was written is removed.
            pack.delete();
            // Every kind of failure is reported as "No Internet", whatever its cause.
            result = "No Internet";
        }
        // The anonymous Runnable below can only capture a final local variable, so the result is
        // copied into one.
        final String text = result;
        // Views may only be changed on the UI thread, and this method runs on the worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setText(text);
            }
        });
    }
}
