/*
 * Renders a fixed 1728×2880 template image from fourteen strings and four colors, and runs a
 * one-activity UI around it. onCreate probes for a writable storage directory, builds a scrolling
 * vertical container and shows a preview of the template with built-in defaults. The static screen
 * methods take the activity as a parameter so that click listeners can call them; each one clears
 * the shared container before adding its own views, so only one screen is visible at a time.
 * createTemplateBitmap needs at least fourteen texts and four colors, because it reads
 * Texts[0..13] and Colors[0..3] directly.
 */
package photoedit.sinhaladic.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.listeners.ApplyTextClickListener;
import app.listeners.ColorToggleClickListener;
import app.listeners.EditTextAgainClickListener;
import app.listeners.ExitToStartClickListener;
import app.listeners.PreviewImageClickListener;
import app.listeners.SaveAsPictureClickListener;
import app.listeners.StartScreenClickListener;

/**
 * The listeners read and replace the public fields of this Activity, so the fields need to stay
 * accessible to the static methods and to the listener classes.
 */
public class templets extends Activity {
    /**
     * Root vertical layout that sits inside the ScrollView created in onCreate. Every show method
     * empties it and refills it, so it must be assigned before any of them runs.
     */
    public LinearLayout container;
	/**
	 * Directory picked by the probe chain in onCreate. It stays null when no candidate passes
	 * isWritableDir, or when an exception ends the probing early.
	 */
	public String storageDir;

	/**
	 * Replaces the screen with one EditText per entry of Texts, in the same order, and adds an
	 * Apply button that gets the fields, an output array and the current colors.
	 */
	public static void showTextEditor(int mode, templets activity, int[] Colors, String[] Texts) {
        activity.container.removeAllViews();
        // Any mode other than 1 leaves the container empty, because removeAllViews has already
        // run.
        if (mode == 1) {
            ArrayList<TextView> txts = new ArrayList<TextView>();
            for (String text : Texts) {
                TextView txt = new EditText(activity);
                txt.setText(text);
                txts.add(txt);
            }
            // The array length matches the number of fields, so with fourteen texts it has
            // fourteen slots that the Apply listener can fill index by index.
            String[] editedTexts = new String[txts.size()];
            for (int i = 0; i < txts.size(); i++) {
                activity.container.addView(txts.get(i));
            }
			Button b = new Button(activity);
			b.setText("Apply");
            b.setOnClickListener(new ApplyTextClickListener(activity ,txts,editedTexts,Colors));
            activity.container.addView(b);
        }
    }

	/**
	 * Builds the colour and action screen. A single horizontal row holds the edit and save buttons
	 * followed by one swatch button per colour. In mode 1 a freshly rendered preview is added
	 * under the row.
	 */
	public static void showColorPanel(int mode, templets activity, int[] Colors, String[] Texts) {
		activity.container.removeAllViews();
		LinearLayout l = new LinearLayout(activity);
		l.setOrientation(LinearLayout.HORIZONTAL);
		// The row matches the parent width and has weight 1, but it sits inside a
		// HorizontalScrollView, so extra swatches scroll sideways instead of being squeezed.
		LinearLayout.LayoutParams lop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lop.weight = 1;
		l.setLayoutParams(lop);
		Button editButton = new Button(activity);
		editButton.setText("Edit Text Again");
		editButton.setOnClickListener(new EditTextAgainClickListener(mode, activity, Colors, Texts));
		l.addView(editButton);
		Button saveButton = new Button(activity);
		saveButton.setText("Save As Picture");
		saveButton.setOnClickListener(new SaveAsPictureClickListener(mode, activity, Colors, Texts));
		l.addView(saveButton);
		int i = 0;
		ArrayList<Button> colorButtons = new ArrayList<Button>();
		// The counter i runs in step with the loop. Each swatch shows Colors[i] and passes that
		// index to its listener, so the listener knows which colour slot it controls. With four
		// colours, the indices are 0 to 3.
		for (int col1 : Colors) {
			Button colorButton = new Button(activity);
			colorButton.setText("[-]");
			colorButton.setBackgroundColor(Colors[i]);
			colorButton.setTextColor(Color.LTGRAY);
			colorButton.setOnClickListener(new ColorToggleClickListener(activity,Colors, i, colorButton,mode,Texts));
			colorButtons.add(colorButton);
			i++;
		}
		for (int j = 0; j < colorButtons.size(); j++) {
			l.addView(colorButtons.get(j));
		}
		HorizontalScrollView h = new HorizontalScrollView(activity);
		ViewGroup.LayoutParams lop1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		h.setLayoutParams(lop1);
		h.addView(l);
		activity.container.addView(h);
		// The preview is rebuilt from the current Texts and Colors every time the panel is shown,
		// so changes made on earlier screens appear here.
		if (mode == 1) {
			ImageView preview = new ImageView(activity);
			preview.setAdjustViewBounds(true);
			preview.setBackgroundResource(R.drawable.holo_green_light);
			preview.setLayoutParams(new ViewGroup.LayoutParams(
										  ViewGroup.LayoutParams.WRAP_CONTENT,
										  ViewGroup.LayoutParams.WRAP_CONTENT));
			preview.setImageBitmap(createTemplateBitmap(Texts, Colors));
			preview.setOnClickListener(new PreviewImageClickListener());
			activity.container.addView(preview);
		}
	}

    /**
     * Final screen. It shows the path it receives and one button whose listener is given the
     * activity to leave this flow.
     */
    public static void showSavedMessage(templets activity,String fpath) {
        activity.container.removeAllViews();
        TextView t1 = new TextView(activity);
        Button b = new Button(activity);
        activity.container.addView(t1);
        activity.container.addView(b);
        t1.setText("image saved successfully At :- "+fpath);
        b.setText("Exit To Start Screen");
        b.setOnClickListener(new ExitToStartClickListener(activity));
    }

	/**
	 * Resolves storageDir first, then builds the view tree and shows the default template preview.
	 * The container field is only usable after this runs.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pick the first writable storage location for saved images
		try {
			// The write_okz flag turns the chain into a first-match search, because every later
			// block runs only while no earlier candidate has succeeded. Most blocks test the same
			// external storage path and differ only in the pattern it has to match before the
			// write probe is tried. Any Throwable jumps to the empty catch and skips every
			// remaining candidate.
			boolean write_okz = false;
			if (Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/storage/emulated/0")) {
				if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
					storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
					write_okz = true;
				}
			}
			if (!write_okz) {
				if (Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase().contains("sdcard0")) {
					if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
						storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
						write_okz = true;
					}
				}
			}
			if (!write_okz) {
				if (Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/storage/emulated/legacy")) {
					if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
						storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
						write_okz = true;
					}
				}
			}
			if (!write_okz) {
				if (Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/storage/sdcard")) {
					if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
						storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
						write_okz = true;
					}
				}
			}
			if (!write_okz) {
				if (Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/storage/internalsd")) {
					if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
						storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
						write_okz = true;
					}
				}
			}
			if (!write_okz) {
				if (Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/mnt/internal_sd")) {
					if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
						storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
						write_okz = true;
					}
				}
			}
			if (!write_okz) {
				if (Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/mnt/sdcard")) {
					if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
						storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
						write_okz = true;
					}
				}
			}
			if (!write_okz) {
				if (Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase().contains("/storage/emulated/")) {
					if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
						storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
						write_okz = true;
					}
				}
			}
			if (!write_okz) {
				if (Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase().contains("sdcard1")) {
					// Here the lowercased path with sdcard1 replaced by sdcard0 is probed and
					// stored, not the reported path. For example, /storage/sdcard1 becomes
					// /storage/sdcard0.
					if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase().replace("sdcard1", "sdcard0"))) {
						storageDir = Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase().replace("sdcard1", "sdcard0");
						write_okz = true;
					}
				}
			}
			if (!write_okz) {
				// If no pattern matched, the reported external path is accepted as long as a test
				// write succeeds.
				if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
					storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
					write_okz = true;
				}
			}
			if (!write_okz) {
				// As a last resort, fixed paths are tried in order, regardless of what the
				// platform reports.
				if (isWritableDir("/storage/emulated/0")) {
					storageDir = "/storage/emulated/0";
					write_okz = true;
				}
			}
			if (!write_okz) {
				if (isWritableDir("/storage/sdcard0")) {
					storageDir = "/storage/sdcard0";
					write_okz = true;
				}
			}
			if (!write_okz) {
				if (isWritableDir("/storage/sdcard1")) {
					storageDir = "/storage/sdcard1";
				}
			}
		} catch (Throwable e) {
		}
		// The ScrollView lets the tall preview and the long editor list scroll vertically. The
		// container is its only child.
		ScrollView sv = new ScrollView(this);
		container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		sv.addView(container);
		setContentView(sv);
		container.removeAllViews();
		// Fourteen default strings, one for each index from 0 to 13 that createTemplateBitmap
		// reads.
		final String[] texts = {"\u0dc3\u0dd2\u0d82\u0dc4\u0dbd \u0d9a\u0ddc\u0dbd\u0dca\u0dbd\u0db1\u0dda",
				"\u0d8b\u0db9\u0dbd\u0dcf \u0db4\u0da9\u0dd2 \u0d85\u0dbb\u0d9c\u0dd9\u0db1 \u0db6\u0dcf\u0dbb\u0dca \u0d91\u0d9a\u0da7",
				"\u0dba\u0db1 \u0d91\u0d9a \u0db1\u0dc0\u0dad\u0dca\u0dad\u0db4\u0dbd\u0dca\u0dbd\u0dcf",
				"-------------------------------",
				"\u0d89\u0dad\u0dd4\u0dbb\u0dd4\u0d9a\u0dbb\u0db4\u0dbd\u0dca\u0dbd\u0dcf",
				"\u0db4\u0dd4\u0dbd\u0dd4\u0dc0\u0db1\u0dca \u0dad\u0dbb\u0db8\u0dca \u0db4\u0dcf\u0dbb\u0dc0\u0dbd\u0dca \u0d85\u0dba\u0dd2\u0db1\u0dda",
				"\u0d89\u0da9\u0db8\u0dca \u0d85\u0dbb\u0d9c\u0db1\u0dd2\u0dbd\u0dca\u0dbd\u0dcf",
				"\u0db6\u0ddc\u0dbb\u0dd4 \u0dc3\u0ddd\u0db6\u0db1 \u0dc0\u0dd0\u0da9",
				"\u0db1\u0dc0\u0dad\u0dca\u0dad\u0db4\u0dbd\u0dca\u0dbd\u0dcf",
				"\u0d85\u0dc5\u0dd4\u0dad\u0dca \u0d85\u0dc5\u0dd4\u0dad\u0dca \u0daf\u0dda",
				"\u0db1\u0dd2\u0dbb\u0dca\u0db8\u0dcf\u0db1\u0dba \u0d9a\u0dbb\u0db4\u0dbd\u0dca\u0dbd\u0dcf",
				"\u0daf\u0dda\u0dc1\u0dd3\u0dba \u0dc0\u0dd9\u0dc5\u0dd9\u0db3\u0db4\u0ddc\u0dc5",
				"\u0d86\u0d9a\u0dca\u200d\u0dbb\u0db8\u0dab\u0dba \u0d9a\u0dbb\u0db4\u0dbd\u0dca\u0dbd\u0dcf",
				"\u0dc3\u0dd2\u0d82\u0dc4\u0dbd \u0db4\u0dcf\u0dbb\u0dd2\u0db7\u0ddd\u0d9c\u0dd2\u0d9a \u0dc3\u0d82\u0dc3\u0daf\u0dba"};
		// Default slots: 0 is red, 1 is white, 2 is yellow and 3 is black. createTemplateBitmap
		// uses slot 0 for the header and thin stripes, slot 1 for the title and the footer bar,
		// slot 2 for the upper band, and slot 3 for the panels and the footer text.
		int[] cols = {Color.RED, Color.WHITE, Color.YELLOW, Color.BLACK};
		ImageView preview = new ImageView(this);
		preview.setAdjustViewBounds(true);
		preview.setBackgroundResource(R.drawable.holo_green_light);
		preview.setLayoutParams(new ViewGroup.LayoutParams(
									  ViewGroup.LayoutParams.WRAP_CONTENT,
									  ViewGroup.LayoutParams.WRAP_CONTENT));
		preview.setImageBitmap(createTemplateBitmap(texts, cols));
		// Tapping the start preview hands the default texts and colors to the listener, which is
		// where editing begins.
		preview.setOnClickListener(new StartScreenClickListener(this, texts, cols));
		container.addView(preview);

	} /* onCreate */

	// Checks that a small test file can be written into the directory, then deletes it
	public static boolean isWritableDir(String dirpath) {
		// Writes a 4×4 PNG under a fixed file name, closes it and deletes it. Any failure, such as
		// a missing directory or denied access, is caught and gives false. The result of the
		// delete is not checked.
		try {
			Bitmap bmpz = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			FileOutputStream ws = new FileOutputStream(dirpath + "/" + "test.temp.jpg");
			bmpz.compress(Bitmap.CompressFormat.PNG, 100, ws);
			ws.close();
			new File(dirpath + "/" + "test.temp.jpg").delete();
			return true;
		} catch (Throwable t) {}
		return false;
	}

	/**
	 * Draws the whole template from fixed pixel coordinates and returns a new bitmap each call.
	 * Texts or Colors that are too short throw ArrayIndexOutOfBoundsException.
	 */
	public static Bitmap createTemplateBitmap(String[] Texts, int[] Colors) {
		// All coordinates below assume this 1728×2880 canvas. Changing the size leaves the shapes
		// at their absolute positions.
		int w = 1728;
		int h = 2880;
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setColor(Colors[0]);
		// Header band covering y 0 to 330 across the full width.
		canvas.drawRect(
			0, 0, bmp.getWidth(),
			330, /*Left, Top, Right, Bottom */
			paint);
		Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint1.setAntiAlias(true);
		paint1.setColor(Colors[1]);
		paint1.setTextSize(170);
		paint1.setTextAlign(Paint.Align.CENTER);
		paint1.setFakeBoldText(true);
		// Subtracting half of (descent + ascent) centres the glyphs vertically on y=165, the
		// middle of the header. For example, with ascent -158 and descent 42, the baseline is 165
		// + 58 = 223.
		float paint1Yj = (165 - (paint1.descent() + paint1.ascent()) / 2);
		canvas.drawText(Texts[0], bmp.getWidth() / 2, (int) paint1Yj, paint1);
		Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setStrokeWidth(2); // set thick here
		paint2.setColor(Colors[2]);
		paint2.setStyle(Paint.Style.FILL_AND_STROKE);
		paint2.setAntiAlias(true);
		Path path2 = new Path();
		path2.setFillType(Path.FillType.EVEN_ODD);
		// Upper band drawn in Colors[2]. Its bottom edge slopes from y 1290 at the left to 1164 at
		// the right, a rise of 126 pixels. Every later band keeps that same slope.
		path2.moveTo(0, 330);
		path2.lineTo(bmp.getWidth(), 330);
		path2.lineTo(bmp.getWidth(), 1164);
		path2.lineTo(0, 1290);
		path2.lineTo(0, 330);
		path2.close();
		canvas.drawPath(path2, paint2);
		Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint3.setAntiAlias(true);
		paint3.setColor(Colors[3]);
		paint3.setTextSize(110);
		paint3.setTextAlign(Paint.Align.CENTER);
		paint3.setFakeBoldText(true);
		// The four lines are 121 pixels apart (size 110 plus a gap of 11), giving baselines at
		// 451, 572, 693 and 814.
		int yj = 110;
		yj = yj + 341;
		canvas.drawText(Texts[1], bmp.getWidth() / 2, yj, paint3);
		yj = 110 + 11 + yj;
		canvas.drawText(Texts[2], bmp.getWidth() / 2, yj, paint3);
		yj = 110 + 11 + yj;
		canvas.drawText(Texts[3], bmp.getWidth() / 2, yj, paint3);
		yj = 110 + 11 + yj;
		canvas.drawText(Texts[4], bmp.getWidth() / 2, yj, paint3);
		Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint4.setAntiAlias(true);
		paint4.setColor(Colors[0]);
		paint4.setTextSize(100);
		paint4.setTextAlign(Paint.Align.CENTER);
		paint4.setFakeBoldText(true);
		// Two lines at size 100 with baselines at 1024 and 1134, 110 pixels apart.
		int yj2 = 100;
		yj2 = yj2 + 924;
		canvas.drawText(Texts[5], bmp.getWidth() / 2, yj2, paint4);
		yj2 = 100 + 10 + yj2;
		canvas.drawText(Texts[6], bmp.getWidth() / 2, yj2, paint4);
		Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint5.setStrokeWidth(2); // set thick here
		paint5.setColor(Colors[0]);
		paint5.setStyle(Paint.Style.FILL_AND_STROKE);
		paint5.setAntiAlias(true);
		Path path5 = new Path();
		path5.setFillType(Path.FillType.EVEN_ODD);
		// A 36-pixel stripe in Colors[0]. Below it, stripes like this alternate with 420-pixel
		// panels in Colors[3], and each shape starts exactly where the one above ended, so no gaps
		// show between them.
		path5.moveTo(0, 1290);
		path5.lineTo(bmp.getWidth(), 1164);
		path5.lineTo(bmp.getWidth(), 1200);
		path5.lineTo(0, 1326);
		path5.lineTo(0, 1290);
		path5.close();
		canvas.drawPath(path5, paint5);
		Paint paint6 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint6.setStrokeWidth(2); // set thick here
		paint6.setColor(Colors[3]);
		paint6.setAntiAlias(true);
		Path path6 = new Path();
		// No style is set on this and the later paints, so the Paint default of FILL applies and
		// the path is filled.
		path6.moveTo(0, 1326);
		path6.lineTo(bmp.getWidth(), 1200);
		path6.lineTo(bmp.getWidth(), 1620);
		path6.lineTo(0, 1746);
		path6.lineTo(0, 1326);
		path6.close();
		canvas.drawPath(path6, paint6);
		Paint paint7 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint7.setStrokeWidth(2); // set thick here
		paint7.setColor(Colors[0]);
		paint7.setAntiAlias(true);
		Path path7 = new Path();
		path7.moveTo(0, 1746);
		path7.lineTo(bmp.getWidth(), 1620);
		path7.lineTo(bmp.getWidth(), 1656);
		path7.lineTo(0, 1782);
		path7.lineTo(0, 1746);
		path7.close();
		canvas.drawPath(path7, paint7);
		Paint paint8 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint8.setStrokeWidth(2); // set thick here
		paint8.setColor(Colors[3]);
		paint8.setAntiAlias(true);
		Path path8 = new Path();
		path8.moveTo(0, 1782);
		path8.lineTo(bmp.getWidth(), 1656);
		path8.lineTo(bmp.getWidth(), 2076);
		path8.lineTo(0, 2202);
		path8.lineTo(0, 1782);
		path8.close();
		canvas.drawPath(path8, paint8);
		Paint paint9 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint9.setStrokeWidth(2); // set thick here
		paint9.setColor(Colors[0]);
		paint9.setAntiAlias(true);
		Path path9 = new Path();
		path9.moveTo(0, 2202);
		path9.lineTo(bmp.getWidth(), 2076);
		path9.lineTo(bmp.getWidth(), 2112);
		path9.lineTo(0, 2238);
		path9.lineTo(0, 2202);
		path9.close();
		canvas.drawPath(path9, paint9);
		Paint paint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint10.setStrokeWidth(2); // set thick here
		paint10.setColor(Colors[3]);
		paint10.setAntiAlias(true);
		Path path10 = new Path();
		path10.moveTo(0, 2238);
		path10.lineTo(bmp.getWidth(), 2112);
		path10.lineTo(bmp.getWidth(), 2532);
		path10.lineTo(0, 2658);
		path10.lineTo(0, 2238);
		path10.close();
		canvas.drawPath(path10, paint10);
		Paint paint11 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint11.setStrokeWidth(2); // set thick here
		paint11.setColor(Colors[0]);
		paint11.setAntiAlias(true);
		Path path11 = new Path();
		// This wedge levels the sloped edge out to a flat line at y 2663, where the footer bar
		// begins.
		path11.moveTo(0, 2658);
		path11.lineTo(bmp.getWidth(), 2532);
		path11.lineTo(bmp.getWidth(), 2663);
		path11.lineTo(0, 2663);
		path11.lineTo(0, 2658);
		path11.close();
		canvas.drawPath(path11, paint11);
		Paint paint12 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint12.setStrokeWidth(2); // set thick here
		paint12.setColor(Colors[1]);
		paint12.setAntiAlias(true);
		Path path12 = new Path();
		// The footer runs to 2913, past the 2880-pixel height. The part beyond the bitmap is not
		// drawn.
		path12.moveTo(0, 2663);
		path12.lineTo(bmp.getWidth(), 2663);
		path12.lineTo(bmp.getWidth(), 2913);
		path12.lineTo(0, 2913);
		path12.lineTo(0, 2663);
		path12.close();
		canvas.drawPath(path12, paint12);
		// Each save/rotate/restore pair tilts two lines by -4.5 degrees around the first line's
		// baseline, roughly matching the panel slope. The restore undoes the tilt so later drawing
		// stays level.
		canvas.save();
		Paint paint13 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint13.setAntiAlias(true);
		paint13.setColor(Colors[1]);
		paint13.setTextSize(130);
		paint13.setTextAlign(Paint.Align.CENTER);
		paint13.setFakeBoldText(true);
		int yj13 = 130;
		// The baseline is 130 + 1160 + 133 = 1423. The second line follows 195 pixels lower at
		// 1618, and its y is measured inside the rotated frame.
		yj13 = yj13 + 1160 + 133;
		canvas.rotate(-4.5f, bmp.getWidth() / 2, yj13);
		canvas.drawText(Texts[7], bmp.getWidth() / 2, yj13, paint13);
		paint13.setColor(Colors[2]);
		yj13 = 130 + 65 + yj13;
		canvas.drawText(Texts[8], bmp.getWidth() / 2, yj13, paint13);
		canvas.restore();
		canvas.save();
		Paint paint14 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint14.setAntiAlias(true);
		paint14.setColor(Colors[1]);
		paint14.setTextSize(130);
		paint14.setTextAlign(Paint.Align.CENTER);
		paint14.setFakeBoldText(true);
		int yj14 = 130;
		// The baseline is 130 + 1616 + 133 = 1879, with the second line at 2074. This is 456
		// pixels below the first pair, which is the same distance as between the panels.
		yj14 = yj14 + 1616 + 133;
		canvas.rotate(-4.5f, bmp.getWidth() / 2, yj14);
		canvas.drawText(Texts[9], bmp.getWidth() / 2, yj14, paint14);
		paint14.setColor(Colors[2]);
		yj14 = 130 + 65 + yj14;
		canvas.drawText(Texts[10], bmp.getWidth() / 2, yj14, paint14);
		canvas.restore();
		canvas.save();
		Paint paint15 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint15.setAntiAlias(true);
		paint15.setColor(Colors[1]);
		paint15.setTextSize(130);
		paint15.setTextAlign(Paint.Align.CENTER);
		paint15.setFakeBoldText(true);
		int yj15 = 130;
		// The baseline is 130 + 2072 + 133 = 2335, with the second line at 2530.
		yj15 = yj15 + 2072 + 133;
		canvas.rotate(-4.5f, bmp.getWidth() / 2, yj15);
		canvas.drawText(Texts[11], bmp.getWidth() / 2, yj15, paint15);
		paint15.setColor(Colors[2]);
		yj15 = 130 + 65 + yj15;
		canvas.drawText(Texts[12], bmp.getWidth() / 2, yj15, paint15);
		canvas.restore();

		Paint paint16 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint16.setAntiAlias(true);
		paint16.setColor(Colors[3]);
		paint16.setTextSize(110);
		paint16.setFakeBoldText(true);
		paint16.setTextAlign(Paint.Align.CENTER);
		int yj16 = 55;
		// The last line sits in the footer. (2880 - 2663) / 2 truncates to 108, and 55 + 2663 +
		// 108 gives a baseline of 2826.
		int tmpj = (h - 2663) / 2;
		yj16 = yj16 + 2663;
		tmpj = tmpj + yj16;
		canvas.drawText(Texts[13], (bmp.getWidth() / 2), tmpj, paint16);

		return bmp;
	}
}
