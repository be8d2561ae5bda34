package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class FontSelectListener implements View.OnClickListener {
   public final eapptwo editor;
   public final String fontName;

   public final void onClick(View view) {
      // A font of dl1 writes Sinhala again after an English font; the redraw makes it visible.
      this.editor.inputLanguage = "SINHALA";
      this.editor.selectedFont = this.fontName;
      this.editor.redraw();
   }

   public FontSelectListener(final eapptwo editor, final String fontName) {
      this.editor = editor;
      this.fontName = fontName;
   }
}
