package app.listeners;

import android.view.View;
import android.widget.ImageView;

import photoedit.sinhaladic.com.eapptwo;

public final class BackgroundBorderListener implements View.OnClickListener {
    public final eapptwo activity;
    public final ImageView imageView;

    public BackgroundBorderListener(eapptwo activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        // borderMode is set to kr before the border is rebuilt from sourceBitmap, and the new bitmap
        // replaces the shown image.
        activity.borderMode = "kr";
        activity.resultBitmap = activity.addBorder(activity.sourceBitmap, activity.borderColor, "bgboder");
        imageView.setImageBitmap(activity.resultBitmap);
    }
}
