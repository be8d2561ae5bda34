/*
 * Applies mode 1 to the editor through the static eapptwo.applyMode, then dismisses the dialog it
 * was built for.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import photoedit.sinhaladic.com.eapptwo;

public final class DialogConfirmListener implements View.OnClickListener {
   public final eapptwo editor;
   public final int mode;
   public final Dialog dialog;

   public final void onClick(View view) {
      eapptwo.applyMode(this.mode, this.editor);
      this.dialog.dismiss();
   }

   public DialogConfirmListener(final eapptwo editor, final ImageView imageView, final Dialog dialog) {
      this.editor = editor;
      // Every instance uses mode 1; the constructor takes no mode argument.
      this.mode = 1;
      this.dialog = dialog;
   }
}
