/*
 * A Runnable that fetches one English font by name with an HTTP GET and writes it into targetFile.
 * Only if no exception was thrown does it post eapptwo.onFontDownloaded to the UI thread, with the
 * index and layouts it was built with. Any exception during connecting, the status check or the
 * copy is logged as LOW_buffh2 and suppresses that callback. The finally block runs on both paths.
 */
package app.listeners;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import photoedit.sinhaladic.com.eapptwo;

/**
 * Downloads a font file and, once the download went through, updates the font list on the UI thread.
 */
public final class FontDownloader implements Runnable {

    public final eapptwo activity;
    public final String fontFileName;
    public final File targetFile;
    public final int index;
    public final LinearLayout layout;
    public final HorizontalScrollView scrollView;
    public final LinearLayout containerLayout;

    public FontDownloader(eapptwo activity, String fontFileName, File targetFile,
                   int index, LinearLayout layout, HorizontalScrollView scrollView,
                   LinearLayout containerLayout) {
        this.activity = activity;
        this.fontFileName = fontFileName;
        this.targetFile = targetFile;
        this.index = index;
        this.layout = layout;
        this.scrollView = scrollView;
        this.containerLayout = containerLayout;
    }

    @Override
    public final void run() {
        String urlString = "https://downloads.example/spe/webinsert/enfonts/" + fontFileName;
        eapptwo.logMessage("enfont download " + urlString);
        // This flag starts true and is cleared only in the catch block, so it alone decides
        // whether the UI callback is posted.
        boolean downloaded = true;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setRequestMethod("GET");
            // The connect and read timeouts are each 20000 ms, which is 20 s. A stalled server
            // therefore ends in the catch branch instead of blocking this thread indefinitely.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setDoInput(true);
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Any status of 400 or higher becomes an IOException before the output file is opened,
            // so no error body is written to targetFile. For example, a 404 is logged as HTTP 404
            // under LOW_buffh2.
            if (responseCode >= 400) {
                throw new IOException("HTTP " + responseCode);
            } else {
                inputStream = connection.getInputStream();
            }

            outputStream = new FileOutputStream(targetFile.getAbsolutePath());
            // The loop copies in 1024-byte chunks until read returns -1 at end of stream. Each
            // write uses bytesRead, so a short final chunk is written at its real length.
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) break;
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.close();
            outputStream.flush();
            inputStream.close();
            connection.disconnect();
        } catch (Exception e) {
            activity.logError("LOW_buffh2", e.getMessage());
            downloaded = false;
        } finally {
            // Closing and disconnecting run here whatever happened; failures get their own codes,
            // buff3 and buff4, apart from the download error. The file is closed here too.
            try {
                inputStream.close();
            } catch (Throwable t) {
                t.printStackTrace();
                activity.logError("buff3", t.getMessage());
            }
            try {
                connection.disconnect();
            } catch (Throwable t) {
                t.printStackTrace();
                activity.logError("buff4", t.getMessage());
            }
            try {
                // Closing the output stream here covers the exception path, where the copy loop
                // was left before the close above. An IOException from this close is only printed,
                // not logged to the activity.
                if (outputStream != null) outputStream.close();
            } catch (IOException t) {
                t.printStackTrace();
            }
        }

        // Only a run that got through the try block without an exception updates the font list.
        // That update touches views, so it is posted through runOnUiThread instead of running on
        // this thread.
        if (downloaded) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    eapptwo.onFontDownloaded(activity, index, layout, scrollView, containerLayout);
                }
            });
        }
    }
}
