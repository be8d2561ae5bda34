/*
 * Activity that shows a scrolling list of font samples, each row with a button, for one of two
 * font sets chosen by the intent's "type" extra. For "si1" it reads 21 numbered files under the
 * external files dir and starts InternetFontDownloader on a worker thread if any index has neither
 * its .sif.f nor its .sif.g file. For "dl1" it uses the dl1f and dl1 folders under the internal
 * files dir and starts LocalFontUnpacker when both hold fewer than five files. A row's Download
 * button hands an input and an output path to fontloader, which renames the one to the other, so a
 * finished font moves from .sif.f to .sif.g or from dl1f to dl1. unzipStream extracts a zip stream
 * into a folder.
 */
package photoedit.sinhaladic.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.listeners.InternetFontDownloader;
import app.listeners.LocalFontUnpacker;

public class fontchooser extends Activity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Replaced in onCreate by the intent's type extra; only "si1" and "dl1" produce any list.
     */
    public String fontType = "dl1";
    /**
     * Vertical container inside the scroll view; populateFontList and listLocalFonts append one
     * horizontal row per font to it, below the status label.
     */
    public LinearLayout listLayout;
    /**
     * Stays empty until onCreate finds a writable root; the length checks there use the empty
     * string to mean not yet found.
     */
    public String storagePath = "";
    /**
     * Download clicks compare this with 2, and at that value they only change the button text; it
     * starts at 326 and nothing in this class changes it.
     */
    public int connectionState = 326;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pick the first writable external storage root
        if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("emulated")) {
            // Each branch is chosen by a substring of the storage root and keeps the root only if
            // a test write succeeds, so an unwritable root leaves storagePath empty for the
            // fallbacks.
            if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath()))
                storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard0")) {
            if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath()))
                storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard1")
                && isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath().replace("sdcard1", "sdcard0")))
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath().replace("sdcard1", "sdcard0");


        // For a root containing sdcard1 the branch above probes and stores the sdcard0 sibling
        // instead, e.g. /storage/sdcard1 becomes /storage/sdcard0. These fallbacks run only while
        // storagePath is still empty: first the fixed emulated path, then the reported root
        // itself.
        if (storagePath.length() < 1 && isWritableDir("/storage/emulated/0")) {
            storagePath = "/storage/emulated/0";
        }
        if (storagePath.length() < 1 && isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // Overwrites the dl1 default; the two ifs below compare it against "si1" and "dl1", and
        // any other value leaves only the loading label on screen.
        fontType = getIntent().getStringExtra("type");
        ScrollView scrollView = new ScrollView(this);
        listLayout = new LinearLayout(this);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        setContentView(scrollView);

        // The label doubles as a status line that the branches below rewrite, hide or keep
        // depending on what they start.
        TextView loadingLabel = new TextView(this);
        loadingLabel.setText("Getting The list From Internet....");
        listLayout.addView(loadingLabel);
        if (fontType.equals("si1")) {
            Boolean loadFromNet = false;
            // Scans every index from 1 to 21; a single index with neither its .sif.f preview nor
            // its installed .sif.g file is enough to fetch again, e.g. index 7 missing both sets
            // loadFromNet even if the other 20 exist.
            for (int i = 1; i <= 21; i++) {
                File previewFile = new File(getExternalFilesDir(null) + "/webinsert/si1/" + i
                        + ".sif.f");
                File installedFile = new File(getExternalFilesDir(null) + "/webinsert/si1/" + i
                        + ".sif.g");
                if (!previewFile.exists() && !installedFile.exists()) {
                    loadFromNet = true;
                }
            }

            if (loadFromNet) {
                // The catch only sees failures in building or starting the thread; anything thrown
                // inside the runnable happens on the worker thread and does not reach this
                // handler.
                try {
                    new Thread(new InternetFontDownloader(this, loadingLabel)).start();
                } catch (Throwable e) {
                    showErrorDialog("unzip Exception" + e.getMessage());
                    loadingLabel.setText("Error Unpacking");
                }
            } else {
                loadingLabel.setVisibility(View.GONE);
                // Reached only when every index has at least one of its two files, which
                // populateFontList needs for its Typeface loads.
                populateFontList();
            }
        }
        if (fontType.equals("dl1")) {
            // Both folders are created first so the counts below read existing directories.
            if (new File(getFilesDir().getAbsolutePath() + "/dl1").exists() == false) {
                loadingLabel.setText("Creating a folder...");
                new File(getFilesDir().getAbsolutePath() + "/dl1").mkdirs();
            }

            if (new File(getFilesDir().getAbsolutePath() + "/dl1f").exists() == false) {
                loadingLabel.setText("Creating a folder...");
                new File(getFilesDir().getAbsolutePath() + "/dl1f").mkdirs();

            }


            File folder = new File(getFilesDir().getAbsolutePath() + "/dl1f");
            int unpackedCount = 0;
            // listFiles returns null when the path is not a readable directory, and the catch
            // turns that into a count of 0.
            try {
                unpackedCount = folder.listFiles().length;
            } catch (Throwable ignored) {
            }
            folder = new File(getFilesDir().getAbsolutePath() + "/dl1");
            int savedCount = 0;
            try {
                savedCount = folder.listFiles().length;
            } catch (Throwable ignored) {
            }
            // Unpacking runs only when both folders hold fewer than five entries; e.g. 3 in dl1f
            // and 7 in dl1 skips it and lists dl1f right away, while 2 and 4 start
            // LocalFontUnpacker.
            if (unpackedCount < 5 && savedCount < 5) {
                loadingLabel.setText("Loading List.... Please Wait.....");
                String unzipFolder = getFilesDir().getAbsolutePath() + "/dl1f";
                try {
                    new Thread(new LocalFontUnpacker(this, unzipFolder, loadingLabel)).start();
                } catch (Throwable e) {
                    showErrorDialog("unzip Exception" + e.getMessage());
                    loadingLabel.setText("Error Unpacking");
                }


            } else {
                // Shows both counts, then builds rows only for the files still in dl1f; fonts
                // already moved into dl1 get no row.
                loadingLabel.setText("List Loaded ;-) " + unpackedCount + " saved:" + savedCount);
                listLocalFonts(getFilesDir().getAbsolutePath() + "/dl1f");
            }

        }
    }

    /**
     * Shows message in a dialog that only its OK button can close, since setCancelable(false)
     * ignores back presses and outside taps.
     */
    public final void showErrorDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(fontchooser.this);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DismissListener());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The message view is looked up after show(), once the dialog has built its layout, and is
        // then enlarged and centered.
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        textView.setTextSize(24);
        textView.setGravity(Gravity.CENTER);
    }


    /**
     * Builds one row per index from 1 to 21: an installed .sif.g font gets a disabled Done button,
     * otherwise the .sif.f preview gets a Download button. Every index must have one of the two
     * files, as onCreate checks before calling this.
     */
    public final void populateFontList() {

        for (int i = 1; i <= 21; i++) {
            LinearLayout subLayout;
            Button downloadButton;
            final Button rowButton;
            // Final copy of the loop index, since the anonymous click listener can capture only
            // effectively final locals while i keeps changing.
            final int fontIndex = i;
            if (new File(getExternalFilesDir(null) + "/webinsert/si1/" + i
                    + ".sif.g").exists()) {
                subLayout = new LinearLayout(this);
                subLayout.setOrientation(LinearLayout.HORIZONTAL);
                Typeface showFont = Typeface.createFromFile(getExternalFilesDir(null) + "/webinsert/si1/" + i
                        + ".sif.g");
                TextView textView = new TextView(this);
                textView.setTypeface(showFont);
                textView.setTextSize(40);
                textView.setPadding(20, 0, 10, 0);
                // The same sample text is drawn in each row's font, so the rows differ only by
                // typeface.
                textView.setText("wka;\u00becd,fhka");
                subLayout.addView(textView);
                rowButton = new Button(this);
                rowButton.setText("Done");
                rowButton.setEnabled(false);

            } else {


                subLayout = new LinearLayout(this);
                subLayout.setOrientation(LinearLayout.HORIZONTAL);
                Typeface showFont = Typeface.createFromFile(getExternalFilesDir(null) + "/webinsert/si1/" + i
                        + ".sif.f");
                TextView textView = new TextView(this);
                textView.setTypeface(showFont);
                textView.setTextSize(40);
                textView.setPadding(20, 0, 10, 0);
                textView.setText("wka;\u00becd,fhka");
                subLayout.addView(textView);
                downloadButton = new Button(this);
                downloadButton.setText("Download");
                // rowButton is final so the listener below can change its text; it refers to this
                // same Download button.
                rowButton = downloadButton;
                downloadButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // At connectionState 2 the click only rewrites the button text; otherwise
                        // fontloader is asked to turn this index's .sif.f into its .sif.g, e.g.
                        // index 5 maps 5.sif.f to 5.sif.g.
                        if (connectionState == 2) {
                            rowButton.setText("No internet,Try again...");
                        } else {
                            Intent intent = new Intent(fontchooser.this,
                                    fontloader.class);
                            intent.putExtra("inp",
                                    getExternalFilesDir(null) + "/webinsert/si1/" + fontIndex
                                            + ".sif.f");
                            intent.putExtra("oup",
                                    getExternalFilesDir(null) + "/webinsert/si1/" + fontIndex
                                            + ".sif.g");

                            startActivity(intent);
                            // Finishing closes the list, so it is rebuilt from the files on the
                            // next launch instead of being refreshed here.
                            finish();
                        }
                    }
                });
            }
            subLayout.addView(rowButton);
            listLayout.addView(subLayout);

        }
    }

    /**
     * Adds a row for every file in folder, each previewed in its own typeface and given a Download
     * button; folder must be an existing readable directory.
     */
    public final void listLocalFonts(String folder) {
        for (final File fontFile : new File(folder).listFiles()) {


            LinearLayout subLayout = new LinearLayout(this);
            subLayout.setOrientation(LinearLayout.HORIZONTAL);
            Typeface showFont = Typeface.createFromFile(fontFile);
            TextView textView = new TextView(this);
            textView.setTypeface(showFont);
            textView.setTextSize(40);
            textView.setPadding(20, 0, 10, 0);
            textView.setText("wka;\u00becd,fhka");
            subLayout.addView(textView);
            final Button button = new Button(this);
            button.setText("Download");
            button.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (connectionState == 2) {
                        button.setText("No internet,Try again...");
                    } else {
                        Intent intent = new Intent(fontchooser.this, fontloader.class);
                        intent.putExtra("inp", fontFile.getAbsolutePath());
                        // The output path is set only for a dl1f folder and keeps the file name,
                        // e.g. dl1f/a.ttf goes to dl1/a.ttf, which moves the font into the folder
                        // onCreate counts as saved.
                        if (folder.endsWith("dl1f")) {
                            intent.putExtra("oup", getFilesDir().getAbsolutePath() + "/dl1/" + fontFile.getName());
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            });
            subLayout.addView(button);
            listLayout.addView(subLayout);

        }
    }

    // Checks writability by writing and deleting a small test image in the directory
    public static Boolean isWritableDir(String dir) {
        // Any Throwable from creating, writing or closing the probe file yields false instead of
        // propagating.
        try {
            Bitmap probe = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            FileOutputStream out = new FileOutputStream(dir + "/test.temp.jpg");
            // The 4x4 bitmap is written as PNG at quality 100; only whether the write succeeds
            // matters, not the image.
            probe.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            new File(dir + "/test.temp.jpg").delete();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }


    /**
     * Extracts every entry of the zip stream under fileOutputFolder, creating folders as needed,
     * and closes the stream when done or on failure. Throws FileNotFoundException when a needed
     * folder cannot be created and passes other IOExceptions on.
     */
    public static void unzipStream(BufferedInputStream bufferedInputStream, File fileOutputFolder) throws IOException {


        ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);

        try {
            ZipEntry zipEntry;
            byte[] buffer = new byte[8192];
            // The trailing separator makes the prefix test below reject a sibling such as out2
            // when the target is out, keeping every written file inside fileOutputFolder.
            String rootPath = fileOutputFolder.getCanonicalPath() + File.separator;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File file = new File(fileOutputFolder, zipEntry.getName());
                // Skip entries that would be written outside the target folder
                if (!file.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                // A directory entry needs itself created and a file entry needs its parent, e.g.
                // fonts/a.ttf needs the fonts folder.
                final File dir = zipEntry.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: "
                            + dir.getAbsolutePath());
                }
                // Directory entries carry no data, so nothing is written once the folder exists.
                if (zipEntry.isDirectory()) {
                    continue;
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    int count;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so this loop copies exactly one entry's bytes.
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, count);
                    }
                } finally {
                    // Each output file is closed before the next entry is read, even when a write
                    // fails.
                    fileOutputStream.close();
                }
            }
        } finally {
            // Closing the zip stream also closes the BufferedInputStream it wraps.
            zipInputStream.close();
        }
    }


}
