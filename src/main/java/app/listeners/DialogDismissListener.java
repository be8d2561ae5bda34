package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class DialogDismissListener implements View.OnClickListener {
   public final eapptwo editor;
   public final Dialog dialog;

   public final void onClick(View view) {
      // Closing this way is not a no-op: it also calls applyStyle with 1 and "BLACK".
      this.dialog.dismiss();
      this.editor.applyStyle(1, "BLACK");
   }

   public DialogDismissListener(final eapptwo editor, final Dialog dialog) {
      this.editor = editor;
      this.dialog = dialog;
   }
}
