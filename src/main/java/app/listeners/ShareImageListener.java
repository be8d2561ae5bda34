package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import photoedit.sinhaladic.com.starter;

public final class ShareImageListener implements View.OnClickListener {
    public final starter activity;
    public final String imagePath;

    public ShareImageListener(starter activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent shareIntent;
            Uri uri;
            String title;

            // From API 24, passing a file URI to another app throws, which is why that case uses
            // the FileProvider branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                uri = Uri.fromFile(new File(imagePath));
                title = "Share Image";
            } else {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(imagePath));
                shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                title = "Share Image";
            }
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            activity.startActivity(Intent.createChooser(shareIntent, title));
        } catch (Throwable t) {
            Log.e(activity.getClass().getSimpleName(), "les10: " + t, t);
        }
    }
}
