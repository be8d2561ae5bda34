/*
 * Loads one picture, either from the path in "pi" (turned upright by its EXIF orientation) or from
 * a content picker, and lets four sliders trim a percentage off each side. cropRect is the only
 * place the kept rectangle is computed. showCrop uses it for the shaded preview after every slider
 * move, and saveCrop uses it for the PNG written into outDir, whose path goes back to the caller.
 * Both showCrop and saveCrop return at once while bitmap is still null, so the sliders and the
 * done button can be wired before any picture exists.
 */
package photoedit.sinhaladic.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crop screen: takes the picture "pi" (or asks for one), lets the user cut each side off with a
 * slider, saves the crop into "phonemempath" and hands it back as "anopi" with the given "type".
 */
public class croproom extends Activity {

    /**
     * Null until a picture is decoded; every method that reads it checks for null first.
     */
    public Bitmap bitmap = null;
    /**
     * Replaced in onCreate by the app's external cache folder, and that in turn by "phonemempath"
     * when the caller gives one.
     */
    public String outDir = "";
    /**
     * Returned unchanged with the result, so the caller can tell which of its requests this crop
     * answers.
     */
    public String type = "excrop";
    public SeekBar[] sides = new SeekBar[4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xcroproom);
        // Set before the extras are read, so a given "phonemempath" overrides this default rather
        // than the reverse.
        outDir = getExternalCacheDir().getAbsolutePath();
        Bundle extras = getIntent().getExtras();
        String pi = null;
        if (extras != null) {
            pi = extras.getString("pi");
            if (extras.getString("type") != null) type = extras.getString("type");
            if (extras.getString("phonemempath") != null) outDir = extras.getString("phonemempath");
        }

        // each slider is the percent cut off one side: left, top, right, bottom
        int[] ids = {R.id.cropleft, R.id.croptop, R.id.cropright, R.id.cropbottom};
        // Each slider runs 0 to 100, and any move redraws the preview; while no picture is loaded
        // that redraw does nothing.
        for (int i = 0; i < 4; i++) {
            sides[i] = (SeekBar) findViewById(ids[i]);
            sides[i].setMax(100);
            sides[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    showCrop();
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        Button done = (Button) findViewById(R.id.cropdone);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveCrop();
            }
        });

        // A "pi" longer than one character is the picture; otherwise a picker opens, as in blurdraw.
        if (pi != null && pi.length() > 1) {
            bitmap = BitmapFactory.decodeFile(pi);
            try {
                // An unreadable EXIF block or any other failure is swallowed here, and the picture
                // stays as it was decoded.
                bitmap = blurdraw.rotateByExif(bitmap, new ExifInterface(pi).getAttributeInt("Orientation", 0));
            } catch (Throwable e) {
            }
            showCrop();
        } else {
            Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
            picker.setType("image/*");
            // Request code 4 is the only one onActivityResult accepts.
            startActivityForResult(Intent.createChooser(picker, "Select a Picture To Crop"), 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored without touching bitmap.
        if (requestCode != 4) return;
        try {
            // A cancelled picker can leave data null; the resulting exception lands in the catch,
            // bitmap becomes null and the screen closes.
            InputStream in = getContentResolver().openInputStream(data.getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Throwable e) {
            bitmap = null;
        }
        // nothing picked: leave
        if (bitmap == null) {
            finish();
            return;
        }
        showCrop();
    }

    /** The part of the picture the sliders keep, at least one pixel. */
    public Rect cropRect() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: width 1000 and left slider at 30 gives left 300; the min keeps left at width -
        // 1 or less, so at least one column remains.
        int left = Math.min(w - 1, w * sides[0].getProgress() / 100);
        int top = Math.min(h - 1, h * sides[1].getProgress() / 100);
        // Example: width 1000, left 300 and right slider at 80 give 1000 - 800 = 200, which is
        // under left + 1, so right becomes 301 and overlapping sliders collapse to a one-pixel
        // strip.
        int right = Math.max(left + 1, w - w * sides[2].getProgress() / 100);
        int bottom = Math.max(top + 1, h - h * sides[3].getProgress() / 100);
        return new Rect(left, top, right, bottom);
    }

    /** Shows the picture with the cut-off parts darkened and the crop framed in red. */
    public void showCrop() {
        if (bitmap == null) return;
        // A mutable copy is drawn on, so the original stays clean for the next preview and for
        // saving.
        Bitmap shown = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(shown);
        Rect crop = cropRect();
        Paint shade = new Paint();
        shade.setColor(Color.argb(150, 0, 0, 0));
        // Top and bottom bands span the full width, while the left and right bands span only
        // between crop.top and crop.bottom, so no corner is shaded twice.
        canvas.drawRect(0, 0, shown.getWidth(), crop.top, shade);
        canvas.drawRect(0, crop.bottom, shown.getWidth(), shown.getHeight(), shade);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, shown.getWidth(), crop.bottom, shade);
        Paint frame = new Paint();
        frame.setColor(Color.RED);
        frame.setStyle(Paint.Style.STROKE);
        // The frame scales with the picture: 1000 pixels wide gives a 5-pixel stroke, and anything
        // under 400 wide gets the minimum of 2.
        frame.setStrokeWidth(Math.max(2, shown.getWidth() / 200));
        canvas.drawRect(crop, frame);
        ((ImageView) findViewById(R.id.imageView1)).setImageBitmap(shown);
    }

    /** Writes the crop into outDir and returns its path as "anopi" with "type". */
    public void saveCrop() {
        if (bitmap == null) return;
        Rect crop = cropRect();
        // cropRect keeps width and height at 1 or more and inside the picture, which createBitmap
        // requires.
        Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        // The timestamp in the name keeps repeated saves from overwriting each other.
        String path = outDir + "/crop" + System.currentTimeMillis() + ".png";
        try {
            FileOutputStream out = new FileOutputStream(path);
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Throwable e) {
            // On a write failure the screen stays open and no result is set, so the user can try
            // again.
            Toast.makeText(getApplicationContext(), "Not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("anopi", path);
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
    }
}
