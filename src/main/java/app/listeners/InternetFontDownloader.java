/*
 * Runnable for a background thread, since it does network and file work. It downloads and unpacks
 * the archive, checks that all 21 fonts arrived, then posts the list refresh to the UI thread.
 * Every failure takes the single catch.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import photoedit.sinhaladic.com.fontchooser;

/**
 * Fetches the 21-font Sinhala set ("si1") as one zip and unpacks it into webinsert/si1, then lists
 * it on the UI thread. On failure connectionState becomes 2 and the label says so.
 */
public final class InternetFontDownloader implements Runnable {
    public final fontchooser activity;
    public final TextView label;

    public InternetFontDownloader(fontchooser activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://downloads.example/spe/webinsert/si1.zip").openConnection();
            connection.setRequestMethod("GET");
            // Ten seconds to connect and twenty per read, so a dead network fails into the catch
            // instead of hanging the thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // HttpURLConnection does not throw for error statuses, so codes of 400 and above are
            // turned into an IOException to reach the catch.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            String folder = activity.getExternalFilesDir(null) + "/webinsert/si1";
            fontchooser.unzipStream(new BufferedInputStream(connection.getInputStream()), new File(folder));
            connection.disconnect();
            // populateFontList loads a preview for every index, so each must have its file
            for (int i = 1; i <= 21; i++) {
                // A font counts as present in either form, .sif.f or .sif.g; a single index with
                // neither fails the whole download.
                if (!new File(folder + "/" + i + ".sif.f").exists() && !new File(folder + "/" + i + ".sif.g").exists()) {
                    throw new IOException("font " + i + " missing");
                }
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    label.setVisibility(View.GONE);
                    activity.populateFontList();
                }
            });
        } catch (Throwable e) {
            // Set on the worker thread, before the message is posted; a null exception message
            // shows up as the word null.
            activity.connectionState = 2;
            final String message = "No internet, could not get the fonts. " + e.getMessage();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    label.setText(message);
                }
            });
        }
    }
}
