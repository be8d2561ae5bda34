/*
 * Runnable for a background thread. It unpacks the bundled archive into unzipFolder, then, on the
 * UI thread, marks the label loaded and lists that same folder. A missing asset or a failed unzip
 * both take the catch, which also reports through the UI thread.
 */
package app.listeners;

import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;

import photoedit.sinhaladic.com.fontchooser;

/**
 * Unpacks the flat font archive shipped in assets (dl1.zip) into unzipFolder, then lists it on the
 * UI thread.
 */
public final class LocalFontUnpacker implements Runnable {
    public final fontchooser activity;
    public final String unzipFolder;
    public final TextView label;

    public LocalFontUnpacker(fontchooser activity, String unzipFolder, TextView label) {
        this.activity = activity;
        this.unzipFolder = unzipFolder;
        this.label = label;
    }

    @Override
    public final void run() {
        try {
            fontchooser.unzipStream(new BufferedInputStream(activity.getAssets().open("dl1.zip")), new File(unzipFolder));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    label.setText("List Loaded ;-)");
                    activity.listLocalFonts(unzipFolder);
                }
            });
        } catch (final Throwable e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    label.setText("Error Unpacking");
                    activity.showErrorDialog("unzip Exception" + e.getMessage());
                }
            });
        }
    }
}
