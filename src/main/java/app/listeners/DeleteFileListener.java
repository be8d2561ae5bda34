/*
 * Deletes the file at the stored path on click and then has starter refresh its file list. The
 * refresh runs whether or not the delete returned true.
 */
package app.listeners;

import android.view.View;

import java.io.File;

import photoedit.sinhaladic.com.starter;

public final class DeleteFileListener implements View.OnClickListener {

    public final starter activity;
    public final String path;

    public DeleteFileListener(starter activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        new File(path).delete();
        starter.refreshFiles(activity);
    }
}
