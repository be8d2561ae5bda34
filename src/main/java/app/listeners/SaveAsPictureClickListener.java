/*
 * Renders the poster from Texts and Colors with templets.createTemplateBitmap, writes it as a
 * lossless PNG into the chosen folder and reports the path. Any failure on the way becomes a long
 * toast with the exception's message.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import photoedit.sinhaladic.com.starter;
import photoedit.sinhaladic.com.templets;

/**
 * Writes the poster as a PNG where the other screens save (the DCIM subfolder from API 29 on,
 * the storage root picked in onCreate before) and shows the saved message.
 */
public final class SaveAsPictureClickListener implements View.OnClickListener {
    public final int mode;
    public final templets activity;
    public final int[] Colors;
    public final String[] Texts;

    public SaveAsPictureClickListener(int mode, templets activity, int[] Colors, String[] Texts) {
        this.mode = mode;
        this.activity = activity;
        this.Colors = Colors;
        this.Texts = Texts;
    }

    @Override
    public final void onClick(View view) {
        try {
            String dir = activity.storageDir;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dir = starter.saveFolder();
            }
            // mkdirs creates any missing parent folders and does nothing when they exist; if it
            // fails, opening the file below throws instead.
            new File(dir).mkdirs();
            // The millisecond timestamp gives each save its own name, so repeated saves do not
            // overwrite each other.
            String fpath = dir + "/poster" + System.currentTimeMillis() + ".png";
            Bitmap bmp = templets.createTemplateBitmap(Texts, Colors);
            FileOutputStream out = new FileOutputStream(fpath);
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Runs in finally, so the stream is closed even when compress throws.
                out.close();
            }
            // Recycled only after the write, which frees the bitmap's pixels before the message is
            // shown.
            bmp.recycle();
            templets.showSavedMessage(activity, fpath);
        } catch (Throwable t) {
            Toast.makeText(activity, "Err:" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
