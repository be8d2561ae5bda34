/*
 * Closes the editor's panels and starts the croproom activity with the picture, the "excrop" type
 * and the storage path as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import photoedit.sinhaladic.com.bapp;
import photoedit.sinhaladic.com.croproom;

public final class CropLaunchListener implements View.OnClickListener {
   public final bapp editor;

   public final void onClick(View view) {
      this.editor.closePanels();
      Intent intent = new Intent(this.editor.getBaseContext(), croproom.class);
      intent.putExtra("pi", this.editor.picture);
      intent.putExtra("type", "excrop");
      intent.putExtra("phonemempath", this.editor.storagePath);
      // Request code 6 comes back with the result, marking it as this crop.
      this.editor.startActivityForResult(intent, 6);
   }

   public CropLaunchListener(final bapp editor) {
      this.editor = editor;
   }
}
