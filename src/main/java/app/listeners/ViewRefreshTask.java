/*
 * In onLoaded, the editor's tool container is emptied and the tool view is put back only if
 * toolHidden is false, so a hidden tool leaves the container empty.
 */
package app.listeners;

import app.widgets.ToolView;
import app.widgets.ViewUpdateTask;
import photoedit.sinhaladic.com.eapptwo;

public final class ViewRefreshTask extends ViewUpdateTask {
   public final ToolView view;
   public final eapptwo editor;

   @Override
   public final void onLoaded() {
      this.editor.toolContainer.removeAllViews();
      if (!this.editor.toolHidden) {
         this.editor.toolContainer.addView(this.view);
      }

   }

   public ViewRefreshTask(final eapptwo editor, final ToolView view) {
      this.editor = editor;
      this.view = view;
   }
}
