/*
 * Resets the text size to the background width divided by 35, redraws, then opens the "tsize" tool
 * panel.
 */
package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class SizePanelListener implements View.OnClickListener {
   public final eapptwo editor;
   public final LinearLayout tabLayout;
   public final HorizontalScrollView scrollView;
   public final LinearLayout contentLayout;

   public final void onClick(View view) {
      // The division is on ints before the string is built: width 1050 gives "30", and 1060 also
      // gives "30".
      this.editor.textSize = "" + this.editor.backgroundBitmap.getWidth() / 35;
      this.editor.redraw();
      this.editor.showToolPanel("tsize", this.tabLayout, this.scrollView, this.contentLayout);
   }

   /**
    * Takes the scroll view first, unlike the field order.
    */
   public SizePanelListener(final HorizontalScrollView scrollView, final LinearLayout tabLayout, final LinearLayout contentLayout, final eapptwo editor) {
      this.editor = editor;
      this.tabLayout = tabLayout;
      this.scrollView = scrollView;
      this.contentLayout = contentLayout;
   }
}
