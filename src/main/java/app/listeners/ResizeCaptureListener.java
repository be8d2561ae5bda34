/*
 * Resizes the current image to fixed dimensions: it decodes the file at bapp.currentImagePath at
 * full resolution, rotates it by its EXIF orientation, scales it to widthFactor*scale by
 * heightFactor*scale, saves a PNG temp file, records that file and makes it the new current path.
 * Any failure in that block is swallowed, and the reload, panel close, optional text redraw and
 * refresh run either way.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.View;

import java.io.FileOutputStream;

import photoedit.sinhaladic.com.blurdraw;
import photoedit.sinhaladic.com.bapp;

public final class ResizeCaptureListener implements View.OnClickListener {
   public final bapp editor;
   public final int widthFactor;
   public final int scale;
   public final int heightFactor;

   public final void onClick(View view) {
      Bitmap tempBitmap = null;

      try {
         this.editor.prepareAction();
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inSampleSize = 1;
         tempBitmap = BitmapFactory.decodeFile(bapp.currentImagePath, options);

         try {
            ExifInterface exif = new ExifInterface(bapp.currentImagePath);
            // A missing tag yields 0; if rotation fails, the unrotated bitmap is the one scaled.
            int orientation = exif.getAttributeInt("Orientation", 0);
            tempBitmap = blurdraw.rotateByExif(tempBitmap, orientation);
         } catch (Throwable rotationError) {
         }

         // For example widthFactor 4, scale 100 and heightFactor 3 give 400 by 300; filter false
         // picks the nearest pixels.
         this.editor.workingBitmap = Bitmap.createScaledBitmap(tempBitmap, this.widthFactor * this.scale, this.heightFactor * this.scale, false);
         // Incrementing before naming gives each save a new file; a count of 2 becomes
         // solidc3.temp.
         this.editor.tempFileCount++;
         FileOutputStream fos = new FileOutputStream(this.editor.storagePath + "/solidc" + this.editor.tempFileCount + ".temp");
         this.editor.workingBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
         fos.close();
         this.editor.tempFiles.add(this.editor.storagePath + "/solidc" + this.editor.tempFileCount + ".temp");
         bapp.currentImagePath = this.editor.storagePath + "/solidc" + this.editor.tempFileCount + ".temp";
      } catch (Throwable e) {
      }

      this.editor.reloadImage(1);
      this.editor.closePanels();
      if (this.editor.currentText.length() > 0) {
         this.editor.redraw();
      }

      this.editor.refreshDisplay();
   }

   public ResizeCaptureListener(final bapp editor, final int widthFactor, final int scale, final int heightFactor) {
      this.editor = editor;
      this.widthFactor = widthFactor;
      this.scale = scale;
      this.heightFactor = heightFactor;
   }
}
