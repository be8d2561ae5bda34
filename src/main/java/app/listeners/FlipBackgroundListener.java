/*
 * Mirrors the editor's background bitmap left to right off the UI thread: a modal progress dialog
 * is shown, a worker thread replaces backgroundBitmap with a flipped copy, and the UI thread then
 * dismisses the dialog and redraws. The dialog is kept in the editor's progressDialog field so the
 * later runnable can reach it.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class FlipBackgroundListener implements View.OnClickListener {
   public final eapptwo editor;

   public final void onClick(View view) {
      this.editor.progressDialog = ProgressDialog.show(this.editor, "Please Wait", "Making All as One Background Image...", true);
      (new Thread(new Runnable() {
         public final void run() {
            // Mirror the background horizontally
            Matrix matrix = new Matrix();
            matrix.setScale(-1.0F, 1.0F);
            eapptwo target = FlipBackgroundListener.this.editor;
            Bitmap source = target.backgroundBitmap;
            int width = source.getWidth();
            int height = FlipBackgroundListener.this.editor.backgroundBitmap.getHeight();
            try {
               // createBitmap with the matrix returns a new bitmap of the same size; the true flag
               // filters pixels while sampling.
               target.backgroundBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
            } catch (Throwable e) {
               // The picture stays as it was; the dismiss below still runs.
               target.logError("flip", e.getMessage());
            }
            // Dismissing the dialog and redrawing both touch views, so they are posted to the UI
            // thread instead of running on the worker.
            FlipBackgroundListener.this.editor.runOnUiThread(new Runnable() {
               public final void run() {
                  FlipBackgroundListener.this.editor.progressDialog.dismiss();
                  FlipBackgroundListener.this.editor.redraw();
               }
            });
         }
      })).start();
   }

   public FlipBackgroundListener(final eapptwo editor) {
      this.editor = editor;
   }
}
