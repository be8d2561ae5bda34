/*
 * Opens a colour picker seeded with colorValues[index] and, on a pick, writes the new colour back
 * into that slot, repaints the swatch button and rebuilds the preview image from the whole array.
 * The array is held by reference, so the write is seen by any other code holding the same array.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.dialogs.ColorPickerDialog;
import photoedit.sinhaladic.com.eapptwo;

public final class ColorPickerClickListener implements View.OnClickListener {
   public final eapptwo editor;
   public final int[] colorValues;
   public final int index;
   public final Button colorButton;
   public final ImageView previewView;
   public final int[] previewParams;

   public final void onClick(View view) {
      (new ColorPickerDialog(this.editor, this.colorValues[this.index], true, new ColorPickerDialog.ColorPickListener() {
         @Override
         public final void onColorPicked(int color) {
            ColorPickerClickListener.this.colorValues[ColorPickerClickListener.this.index] = color;
            ColorPickerClickListener.this.colorButton.setBackgroundColor(color);
            // previewParams is read when the colour is picked, not at construction, so a mode
            // changed since then is the one used.
            int previewMode = ColorPickerClickListener.this.previewParams[0];
            ColorPickerClickListener.this.previewView.setImageBitmap(eapptwo.buildPreviewBitmap(previewMode, ColorPickerClickListener.this.colorValues));
         }

         // Cancelling leaves the array, the button and the preview untouched.
         @Override
         public final void onCancel() {
         }
      })).dialog.show();
   }

   public ColorPickerClickListener(final eapptwo editor, final int[] colorValues, final int index, final Button colorButton, final ImageView previewView, final int[] previewParams) {
      this.editor = editor;
      this.colorValues = colorValues;
      this.index = index;
      this.colorButton = colorButton;
      this.previewView = previewView;
      this.previewParams = previewParams;
   }
}
