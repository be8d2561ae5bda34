/*
 * On click, opens the fontchooser activity with type "dl1". It then empties rowOne and asks the
 * host to rebuild its "ttools" panel.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;
import photoedit.sinhaladic.com.fontchooser;

public final class FontToolClickListener implements View.OnClickListener {
    public final eapptwo host;
    public final HorizontalScrollView scroller;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;

    public FontToolClickListener(HorizontalScrollView scroller, LinearLayout rowOne, LinearLayout rowTwo, eapptwo host) {
        super();
        this.host = host;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.scroller = scroller;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built from the host's base context. Because startActivity returns before
        // the chooser appears, the panel below is rebuilt immediately.
        Intent intent = new Intent(host.getBaseContext(), fontchooser.class);
        intent.putExtra("type", "dl1");
        host.startActivity(intent);
        // rowOne is emptied and then passed last, with rowTwo first. This is the same order
        // ToolsClickListener2 uses for its emptied row.
        rowOne.removeAllViews();
        host.showToolPanel("ttools", rowTwo, scroller, rowOne);
    }
}
