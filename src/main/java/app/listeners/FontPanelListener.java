/*
 * Opens the font tool panel by passing the key "tfonts" and its three views to the editor's
 * showToolPanel.
 */
package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class FontPanelListener implements View.OnClickListener {
   public final eapptwo editor;
   public final LinearLayout tabLayout;
   public final HorizontalScrollView scrollView;
   public final LinearLayout contentLayout;

   public final void onClick(View view) {
      this.editor.showToolPanel("tfonts", this.tabLayout, this.scrollView, this.contentLayout);
   }

   /**
    * Constructor order (scroll view, tab layout, content layout, editor) differs from the order
    * showToolPanel takes, so callers must follow this one.
    */
   public FontPanelListener(final HorizontalScrollView scrollView, final LinearLayout tabLayout, final LinearLayout contentLayout, final eapptwo editor) {
      this.editor = editor;
      this.tabLayout = tabLayout;
      this.scrollView = scrollView;
      this.contentLayout = contentLayout;
   }
}
