/*
 * On click, launches the system document picker for openable files, filtered to the zip and ttf
 * MIME types. The result returns to eapptwo under request code FONT_FILE. Without waiting for the
 * pick, it clears the sub row and shows the ttools panel again.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

/**
 * Lets the user pick a zip or ttf font file, then shows the text tools again.
 */
public final class OpenFontFileListener implements View.OnClickListener {

    public final LinearLayout subRow;
    public final HorizontalScrollView scrollView;
    public final LinearLayout row;
    public final eapptwo activity;

    /**
     * The constructor order is scroll view, sub row, row, while showToolPanel receives row, scroll
     * view, sub row. Swapping the two LinearLayouts here would still compile.
     */
    public OpenFontFileListener(HorizontalScrollView scrollView, LinearLayout subRow,
                         LinearLayout row, eapptwo activity) {
        this.activity = activity;
        this.subRow = subRow;
        this.row = row;
        this.scrollView = scrollView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        String[] mimeTypes = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("ttf")};
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        activity.startActivityForResult(intent, eapptwo.FONT_FILE);
        subRow.removeAllViews();
        activity.showToolPanel("ttools", row, scrollView, subRow);
    }
}
