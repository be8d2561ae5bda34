/*
 * Switches the editor to English input with the given font as englishFont and redraws; the Sinhala
 * selectedFont is left as it was.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class LanguageSelectListener implements View.OnClickListener {
   public final eapptwo editor;
   public final String fontName;

   public final void onClick(View view) {
      this.editor.inputLanguage = "ENGLISH";
      this.editor.englishFont = this.fontName;
      this.editor.redraw();
   }

   public LanguageSelectListener(final eapptwo editor, final String fontName) {
      this.editor = editor;
      this.fontName = fontName;
   }
}
