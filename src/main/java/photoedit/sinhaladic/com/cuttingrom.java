/*
 * An Android screen that lets the user erase parts of a picture by dragging a finger over it, then
 * saves the result as a PNG. The picture comes either from the launching intent's "anopi" extra
 * or, when that is absent or empty, from a gallery pick that onActivityResult resolves into a path
 * or content URI. Both routes call loadBitmap with growing sample sizes until a small enough
 * bitmap decodes, then enable touch. Touches append to the shared erasePath, and each redraw
 * paints the untouched bitmap and then that path with the clearing erasePaint onto a fresh copy.
 * saveImage writes that same composition into the external cache directory and, in mode 2, returns
 * its path to the caller.
 */
package photoedit.sinhaladic.com;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.listeners.SaveNameClickListener;
import app.listeners.DismissDialogListener;

public class cuttingrom extends Activity {

	/**
	 * Decoded, EXIF-rotated picture; null until loadBitmap succeeds. Previews and saves draw it
	 * onto a fresh copy first, so it is never drawn on itself.
	 */
	public Bitmap bitmap = null;
	/**
	 * Path or content URI string of the picture, set from the intent extra or the pick result and
	 * read by loadBitmap.
	 */
	public String anopi = null;
	/**
	 * Cleared in onActivityResult only after a pick resolves to a path; if it is still true when
	 * that handler ends, the activity closes.
	 */
	public boolean finishTime = true;
	/**
	 * Accumulates every finger stroke in bitmap pixel coordinates; the reset button replaces it
	 * with an empty path.
	 */
	public Path erasePath = null;


	/**
	 * Name of the shared preferences file holding the "cuthomany" counter.
	 */
	public String pfref = "databank";
	/**
	 * Uses the CLEAR transfer mode, so pixels under the stroke become fully transparent instead of
	 * being painted over.
	 */
	public Paint erasePaint = null;
	/**
	 * Set in onCreate by probing candidate folders with isWritable; it stays empty when no probe
	 * succeeds.
	 */
	public String finddir = "";
	/**
	 * Chooses the branch in saveImage and notifyMediaScanner; starts as "Phone Memory".
	 */
	public String storage = "Phone Memory";
	/**
	 * While empty, the save button opens a Save As dialog instead of saving, and saveImage(2)
	 * falls back to "CUT.PNG".
	 */
	public String fileName = "";
	/**
	 * Stroke width in bitmap pixels, set to a seventh of the bitmap width after loading: a 1400
	 * pixel wide picture gives 200.
	 */
	public float strokeWidth = 0;
	/**
	 * Blur radius from the second seek bar. Most paths attach a BlurMaskFilter only above 1, but
	 * finger lift attaches it above 0.
	 */
	public float blurradius = 0;
	/**
	 * Count read from the "cuthomany" preference (default 1). The hint shows while it is below 7,
	 * and each load stores it plus one: the first load reads 1, shows the hint and stores 2.
	 */
	public int useracnt = 0;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcuttingroomlay);

		logDebug("at cuttingrom class");

		// Write permission is requested only on API 23 to 28. The request is asynchronous, so
		// onCreate carries on without waiting for the answer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			// CHECK RUNTIME PERMISSION
			if (checkSelfPermission(
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE}
						, 112);
			}
		}
		// Without extras, or with an empty "anopi" extra, the picture comes from the picker and is
		// handled in onActivityResult. Otherwise anopi is taken from the extra and loaded near the
		// end of onCreate.
		final Bundle b = getIntent().getExtras();
		logDebug("getting extras");
		if (b == null) {
			logDebug("null");
			Intent in = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Tries the media store pick first; if starting it throws, a generic image chooser is
			// used. Both use request code 6, so onActivityResult treats them alike.
			try {
				startActivityForResult(in, 6);
			} catch (Throwable e) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(
						Intent.createChooser(intent, "Select a Picture"), 6);
			}
		} else {

			if (b.getString("anopi").isEmpty()) {
				logDebug("isEmpty");
				Intent in = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				try {
					startActivityForResult(in, 6);
				} catch (Throwable e) {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(
							Intent.createChooser(intent, "Select a Picture"), 6);
				}

			} else {
				logDebug("has anopi");
				logDebug("anopi is" + b.getString("anopi"));
				anopi = b.getString("anopi");
				if (anopi.length() < 1) {
					Intent in = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					try {
						startActivityForResult(in, 6);
					} catch (Throwable e) {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(
								Intent.createChooser(intent, "Select a Picture"),
								6);
					}
				}

			}

		}

		SharedPreferences pref;
		// Any failure reading the counter leaves it at 0, which still shows the hint.
		try {
			pref = getSharedPreferences(pfref, 0);
			pref.getBoolean("adsoff", false);
			useracnt = pref.getInt("cuthomany", 1);

		} catch (Throwable e) {
			useracnt = 0;
		}



		// On API 29 and up the folder is a subfolder of public DCIM. Earlier versions accept a
		// candidate only if a test file can actually be written there. Candidates are tried in
		// order: primary storage when its path contains "emulated" or "sdcard0", its sdcard0
		// sibling when the path contains "sdcard1", then "/storage/emulated/0", then primary
		// storage again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			finddir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Sinhala Photo Editor";
		} else {
			/* SET FOLDER PATH */
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("emulated")) {
					if (isWritable(Environment.getExternalStorageDirectory().getAbsolutePath())) {
						finddir = Environment.getExternalStorageDirectory().getAbsolutePath();
					}
				} else {
					if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard0")) {
						if (isWritable(Environment.getExternalStorageDirectory().getAbsolutePath())) {
							finddir = Environment.getExternalStorageDirectory().getAbsolutePath();
						}
					} else {
						if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard1")) {

							String dd = Environment.getExternalStorageDirectory().getAbsolutePath().replace("sdcard1", "sdcard0");

							if (isWritable(dd)) {
								finddir = Environment.getExternalStorageDirectory().getAbsolutePath().replace("sdcard1", "sdcard0");
							}

						}
					}
				}
				// These fallbacks run only while no earlier candidate has succeeded.
				if (finddir.length() < 1) {
					if (isWritable("/storage/emulated/0")) {
						finddir = "/storage/emulated/0";
					}
				}
				if (finddir.length() < 1) {
					if (isWritable(Environment.getExternalStorageDirectory().getAbsolutePath())) {
						finddir = Environment.getExternalStorageDirectory().getAbsolutePath();
					}
				}
			}
			/* SET FOLDER PATH END */
		}

		if (erasePath == null) {
			erasePath = new Path();
		}

		final ImageView image = (ImageView) findViewById(R.id.imageView1);
		// Built before the listeners below because the seek bars, settings button, touch handler
		// and saveImage all share this paint.
		erasePaint = new Paint();
		erasePaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.CLEAR));
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		erasePaint.setAntiAlias(true);
		final FrameLayout settingsPanel = (FrameLayout) findViewById(R.id.frame1);
		final SeekBar seekbar = (SeekBar) findViewById(R.id.seekBar1);
		final SeekBar seekbar2 = (SeekBar) findViewById(R.id.seekBar2);

		// Stroke width seek bar; its progress is in bitmap pixels, and the size button sets its
		// maximum.
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue,
										  boolean fromUser) {
				if (fromUser) {
					strokeWidth = seekBar.getProgress();
					// Blur is dropped while dragging so the sharp width shows; onStopTrackingTouch
					// puts it back.
					erasePaint.setMaskFilter(null);
					// Every redraw builds a new ARGB_8888 bitmap of the same size. Its alpha
					// channel lets the cleared stroke show as transparent.
					Bitmap bitmap2 = Bitmap.createBitmap(
							bitmap.getWidth(), bitmap.getHeight(),
							Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap2);
					canvas.drawBitmap(bitmap, 0, 0, new Paint());
					erasePaint.setStrokeWidth(strokeWidth);
					canvas.drawPath(erasePath, erasePaint);
					image.setImageBitmap(bitmap2);

				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (blurradius > 1) {
					erasePaint
							.setMaskFilter(new BlurMaskFilter(
									blurradius,
									BlurMaskFilter.Blur.NORMAL));
				} else {
					erasePaint.setMaskFilter(null);
				}

				strokeWidth = seekBar.getProgress();
				Bitmap bitmap2 = Bitmap.createBitmap(
						bitmap.getWidth(), bitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap2);
				canvas.drawBitmap(bitmap, 0, 0, new Paint());
				erasePaint.setStrokeWidth(strokeWidth);

				canvas.drawPath(erasePath, erasePaint);
				image.setImageBitmap(bitmap2);

			}
		});
		// BLUR TOOl ============= BELOW=======
		seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue,
										  boolean fromUser) {
				if (fromUser) {
					blurradius = seekBar.getProgress();

					Paint paint = new Paint();

					if (blurradius > 1) {
						paint.setMaskFilter(new BlurMaskFilter(blurradius,
								BlurMaskFilter.Blur.NORMAL));
					} else {
						paint.setMaskFilter(null);
					}
					Bitmap bitmap2 = Bitmap.createBitmap(
							bitmap.getWidth(), bitmap.getHeight(),
							Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap2);
					canvas.drawBitmap(bitmap, 0, 0, new Paint());

					// preview stroke showing the current width and blur
					Path blurpath = new Path();
					blurpath.moveTo(0, 0);
					blurpath.lineTo(bitmap.getWidth() / 4,
							bitmap.getHeight() / 4);

					paint.setColor(Color.MAGENTA);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setStrokeCap(Paint.Cap.ROUND);
					paint.setAntiAlias(true);
					paint.setStrokeWidth(strokeWidth);
					paint.setAlpha(255);
					canvas.drawPath(blurpath, paint);
					image.setImageBitmap(bitmap2);

				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Releasing the blur bar applies the radius to erasePaint and redraws the real erase
			// path in place of the sample stroke.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				blurradius = seekBar.getProgress();
				if (blurradius > 1) {
					erasePaint
							.setMaskFilter(new BlurMaskFilter(
									blurradius,
									BlurMaskFilter.Blur.NORMAL));
				} else {
					erasePaint.setMaskFilter(null);
				}

				Bitmap bitmap2 = Bitmap.createBitmap(
						bitmap.getWidth(), bitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap2);
				canvas.drawBitmap(bitmap, 0, 0, new Paint());
				erasePaint.setStrokeWidth(strokeWidth);

				canvas.drawPath(erasePath, erasePaint);
				image.setImageBitmap(bitmap2);

			}
		});

		// BLUR TOOl ENDS ========== ABOVE

		Button settingsOk = (Button) findViewById(R.id.setsetings);
		// Applies both settings to erasePaint, redraws the erase path and hides the panel.
		settingsOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setMaskFilter

				if (blurradius > 1) {
					erasePaint
							.setMaskFilter(new BlurMaskFilter(
									blurradius,
									BlurMaskFilter.Blur.NORMAL));
				} else {
					erasePaint.setMaskFilter(null);
				}
				erasePaint.setStrokeWidth(strokeWidth);
				Bitmap bitmap2 = Bitmap.createBitmap(
						bitmap.getWidth(), bitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap2);
				canvas.drawBitmap(bitmap, 0, 0, new Paint());
				canvas.drawPath(erasePath, erasePaint);
				image.setImageBitmap(bitmap2);
				settingsPanel.setVisibility(View.GONE);

			}
		});

		settingsPanel.setVisibility(View.GONE);
		Button sizeButton = (Button) findViewById(R.id.button3);
		sizeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Maximums depend on the loaded bitmap: stroke width up to a quarter of its width
				// (a 1200 pixel wide picture gives 300), and blur up to 255.
				seekbar.setMax(bitmap.getWidth() / 4);
				seekbar2.setMax(255);
				settingsPanel.setVisibility(View.VISIBLE);
			}
		});

		Button save = (Button) findViewById(R.id.cutsave);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a name set, saveImage(1) saves and stays on the screen. Otherwise
				// SaveNameClickListener receives this activity and the input field and handles the
				// Ok press.
				if (fileName.length() > 0) {
					saveImage(1);
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(cuttingrom.this);

					alert.setTitle("Save As");

					// Set an EditText view to get user input
					final EditText input = new EditText(cuttingrom.this);
					alert.setView(input);
					alert.setCancelable(false);
					alert.setPositiveButton("Ok", new SaveNameClickListener(cuttingrom.this, input));
					alert.show();

				}

			}
		});

		Button reset = (Button) findViewById(R.id.button1);
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Discards all strokes but keeps the width and blur settings.
				erasePath = new Path();
				image.setImageBitmap(bitmap);

			}
		});

		Button done = (Button) findViewById(R.id.button2);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// saveImage(2) saves, returns the file path as a result and finishes.
				saveImage(2);

			}
		});

		// A disabled view does not call its touch listener, so erasing starts only after a
		// successful load enables it.
		image.setEnabled(false);

		image.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				ImageView imv = (ImageView) view;

				final Bitmap bitmap2 = Bitmap.createBitmap(
						bitmap.getWidth(), bitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(bitmap2);
				canvas.drawBitmap(bitmap, 0, 0, new Paint());

				float x = 0;
				float y = 0;

				double ex = event.getX();
				double ey = event.getY();

				double sx = bitmap.getWidth();
				double sy = bitmap.getHeight();

				// map view coordinates to bitmap coordinates
				double rviex = ex * (sx / imv.getWidth());
				double rviey = ey * (sy / imv.getHeight());

				x = (float) rviex;
				y = (float) rviey;

				// ACTION_MASK strips the pointer index bits, so only the action type is compared.
				switch (MotionEvent.ACTION_MASK & event.getAction()) {
					case MotionEvent.ACTION_DOWN:

						// Down starts a new sub-path, so separate strokes are not joined; earlier
						// strokes stay in the path.
						erasePath.moveTo(x, y);
						break;

					case MotionEvent.ACTION_MOVE:
						erasePath.lineTo(x, y);
						erasePaint.setMaskFilter(null);
						break;
					// Blur is off while moving and applied on lift, so the finished stroke redraws
					// softened.
					case MotionEvent.ACTION_UP:
						if (blurradius > 0) {
							erasePaint
									.setMaskFilter(new BlurMaskFilter(
											blurradius,
											BlurMaskFilter.Blur.NORMAL));
						}
						break;
				}

				canvas.drawPath(erasePath, erasePaint);
				imv.setImageBitmap(bitmap2);

				// Returning true consumes the down event, so the later move and up events reach
				// this listener.
				return true;
			}
		});
		// Non-null here only when a non-empty extra supplied the path; the picker route loads in
		// onActivityResult instead.
		if (anopi != null) {
			boolean ok = true;

			// Sample sizes 1 to 5 are tried until one decodes within the size limit. A 3000x2000
			// picture fails at 1 and passes at 2 as 1500x1000.
			ok = loadBitmap(1);
			if (!ok) {
				ok = loadBitmap(2);
			}
			if (!ok) {
				ok = loadBitmap(3);
			}
			if (!ok) {
				ok = loadBitmap(4);
			}

			if (!ok) {
				ok = loadBitmap(5);
			}
			// A picture that cannot be read at any size closes the screen, as an unresolvable pick
			// does.
			if (!ok) {
				finish();
				return;
			}

			image.setEnabled(true);
			image.setImageBitmap(bitmap);

			strokeWidth = bitmap.getWidth() / 7;
			erasePaint.setStrokeWidth(strokeWidth);
			if (useracnt < 7) {
				showEraseHint();
			}
			// Stores the counter plus one after each successful load; a failed write is ignored.
			try {
				SharedPreferences.Editor editor = getSharedPreferences(pfref,
						Context.MODE_PRIVATE).edit();
				editor.putInt("cuthomany", useracnt + 1);
				editor.commit();
			} catch (Throwable e) {

			}

		}

	}// MAIN ENDS HERE

	/**
	 * Probes a directory by writing a 4x4 PNG named "test.temp.jpg" and deleting it. Any
	 * exception, such as a missing folder or no permission, gives false.
	 */
	public static Boolean isWritable(String dir) {
		try {
			// write and delete a small test file
			Bitmap bitmap;
			bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			FileOutputStream fout = null;
			String filePath = dir + "/test.temp.jpg";
			fout = new FileOutputStream(filePath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.close();
			File testFile = new File(dir + "/test.temp.jpg");
			testFile.delete();
			return true;
		} catch (Throwable e) {

		}
		return false;
	}

	/**
	 * Returns the MediaStore DATA column of the first matching row, or null when the cursor is
	 * null or empty. The cursor is closed in finally, but exceptions from the query reach the
	 * caller.
	 */
	public static String queryDataPath(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		Cursor cursor = null;
		final String column = Images.Media.DATA;
		final String[] projection = {
				column
		};

		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Logs at error level under the tag "cutting"; appending "" turns a null argument into the
	 * text "null".
	 */
	public static void logDebug(String any) {
		Log.e("cutting", any + "");
	}

	/**
	 * Maps an EXIF orientation to a matrix; normal, undefined and unknown values return src
	 * unchanged. Otherwise src is recycled, so callers must use the returned bitmap, which is null
	 * when memory runs out. ROTATE_90 turns an 800x600 bitmap into 600x800, and the transpose
	 * cases rotate and then mirror horizontally.
	 */
	public static Bitmap rotateBitmap(Bitmap src, int orientation) {
		Matrix matrix = new Matrix();
		switch (orientation) {
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: // left right reversed mirror
				matrix.setScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				matrix.setRotate(180);
				break;
			case ExifInterface.ORIENTATION_FLIP_VERTICAL: // upside down mirror
				matrix.setRotate(180);
				matrix.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_TRANSPOSE: // flipped about top-left <--> bottom-right
				// axis
				matrix.setRotate(90);
				matrix.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				matrix.setRotate(90);
				break;
			case ExifInterface.ORIENTATION_TRANSVERSE:
				matrix.setRotate(-90);
				matrix.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				matrix.setRotate(-90);
				break;
			default:
				return src;
		}

		try {
			Bitmap imgOut = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix,
					true);
			src.recycle();
			return imgOut;
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Draws the same composition as the preview and saves it as a PNG. Mode 1 saves and stays on
	 * the screen. Mode 2 falls back to "CUT.PNG" when no name is set, then finishes with RESULT_OK
	 * and the file path in the "anopi" extra. Any exception shows a "<storage> err" toast, and no
	 * result is set.
	 */
	public final void saveImage(int mode) {

		try {
			ImageView image = (ImageView) findViewById(R.id.imageView1);

			final Bitmap bitmap2 = Bitmap.createBitmap(bitmap
					.getWidth(), bitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap2);
			canvas.drawBitmap(bitmap, 0, 0, new Paint());
			canvas.drawPath(erasePath, erasePaint);
			if (mode == 2) {

				if (fileName.length() < 1) {
					fileName = "CUT.PNG";
				}

			}
			// Save to Phone Memory
			FileOutputStream fout = null;
			// Both storage branches build the same path in the app's external cache directory.
			if (storage == "Phone Memory") {
				String filePath = getExternalCacheDir().getAbsolutePath()
						+ "/" + fileName;
				fout = new FileOutputStream(filePath);
			}
			// Save to SD CARD

			else if (storage == "SD CARD") {
				String filePath = getExternalCacheDir().getAbsolutePath()
						+ "/" + fileName;
				fout = new FileOutputStream(filePath);
			}

			if (bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fout)) {
				Toast.makeText(getApplicationContext(),
						"SAVED : ", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(),
						storage + " err",
						Toast.LENGTH_SHORT).show();
			}

			if (fout != null) {
				fout.flush();
				fout.close();
			}
			image.setImageBitmap(bitmap2);
			// Broadcasts a media scan for the cache folder after the file is written.
			notifyMediaScanner();
			if (mode == 2) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("anopi",
						getExternalCacheDir().getAbsolutePath()
								+ "/" + fileName);
				setResult(RESULT_OK, returnIntent);
				finish();
			}

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					storage + " err",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		super.onActivityResult(requestCode, resultCode, returnedIntent);
		switch (requestCode) {

			case 6:
				// finishTime starts true and is cleared only once a path is found, so a cancelled
				// or unresolvable pick closes the screen, as does a picture that cannot be read.
				cuttingrom.this.finishTime = true;
				if (returnedIntent != null) {
					if (returnedIntent.getData() != null) {

						if (returnedIntent.getData().toString()
								.contains("file://")) {
							anopi = returnedIntent.getData()
									.toString();
							anopi = anopi.replace(
									"file://", "");
						} else {
							if (returnedIntent.getData()
									.toString()
									.contains("content://")) {
								anopi = returnedIntent.getData()
										.toString();
							} else {
								Uri uri = returnedIntent.getData();
								String[] projection = {
										Images.Media.DATA
								};
								Cursor c = null;
								try {
									c = this.getContentResolver().query(
											uri, projection,
											null, null,
											null);
									int columnIndex = c
											.getColumnIndexOrThrow(Images.Media.DATA);
									c.moveToFirst();
									anopi = c.getString(columnIndex);

								} catch (Exception e) {
									anopi = null;
								} finally {
									if (c != null) {
										c.close();
									}
								}
							}

						}
						if (anopi == null) {
							if (returnedIntent
									.getData()
									.toString()
									.contains(
											"https://")) {
								cuttingrom.this.finishTime = true;
							}
						}
						if (anopi == null) {
							String dataPath = null;
							Uri uri = returnedIntent
									.getData();
							try {
								Cursor cursor = this
										.getContentResolver()
										.query(uri,
												null,
												null,
												null,
												null);
								cursor.moveToFirst();
								// Uses the first column of the first row and keeps the text after
								// the last colon as the media _ID: "image:42" gives "42".
								String id = cursor.getString(0);
								id = id
										.substring(id
												.lastIndexOf(":") + 1);
								cursor.close();
								cursor = this
										.getContentResolver()
										.query(Images.Media.EXTERNAL_CONTENT_URI,
												null,
												Images.Media._ID
														+ " = ? ",
												new String[] { id },
												null);
								cursor.moveToFirst();
								dataPath = cursor
										.getString(cursor
												.getColumnIndex(Images.Media.DATA));
								cursor.close();

							} catch (Throwable th) {

							}
							anopi = dataPath;
						}
						if (anopi == null) {
							Context context = this.getBaseContext();
							Uri uri = returnedIntent
									.getData();
							// DocumentProvider
							if (DocumentsContract
									.isDocumentUri(
											context,
											uri)) {
								// ExternalStorageProvider
								if ("com.android.externalstorage.documents"
										.equals(uri.getAuthority())) {
									// A document id such as "primary:DCIM/a.jpg" becomes the
									// primary storage root plus "/DCIM/a.jpg"; other volumes use a
									// root taken from an environment variable.
									String docId = DocumentsContract
											.getDocumentId(uri);
									String[] split = docId
											.split(":");
									final String type = split[0];

									if ("primary"
											.equalsIgnoreCase(type)) {
										anopi = Environment
												.getExternalStorageDirectory()
												+ "/"
												+ split[1];
									} else {
										String SDcard = System
												.getenv(Environment
														.isExternalStorageRemovable() ? "EXTERNAL_STORAGE"
														: "SECONDARY_STORAGE");
										anopi = SDcard
												+ "/"
												+ split[1];
									}

								}
								// MediaProvider
								else if ("com.android.providers.media.documents"
										.equals(uri.getAuthority())) {
									// The part before the colon picks the images, video or audio
									// table, and the part after it is the _id to query.
									String docId = DocumentsContract
											.getDocumentId(uri);
									String[] split = docId
											.split(":");
									final String type = split[0];

									Uri contentUri = null;
									if ("image"
											.equals(type)) {
										contentUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
									} else if ("video"
											.equals(type)) {
										contentUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
									} else if ("audio"
											.equals(type)) {
										contentUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
									}

									anopi = queryDataPath(
											context,
											contentUri,
											"_id=?",
											new String[] { split[1] });
								} // DownloadsProvider
								else if ("com.android.providers.downloads.documents"
										.equals(uri.getAuthority())) {
									final String id;
									id = DocumentsContract
											.getDocumentId(uri);
									// The document id is parsed as a number and appended to the
									// public downloads URI.
									final Uri contentUri = ContentUris
											.withAppendedId(
													Uri.parse("content://downloads/public_downloads"),
													Long.valueOf(id));
									anopi = queryDataPath(
											context,
											contentUri,
											null, null);
								}
							}
							// MediaStore (and general)
							else if ("content"
									.equalsIgnoreCase(uri.getScheme())) {
								// Google Photos Uri
								if ("com.google.android.apps.photos.content"
										.equals(uri.getAuthority())) {
									// For this photos provider authority, the last path segment is
									// taken as the path.
									anopi = uri.getLastPathSegment();
								} else {
									anopi = queryDataPath(
											context,
											uri, null,
											null);
								}
							}
							// File
							else if ("file"
									.equalsIgnoreCase(uri.getScheme())) {
								anopi = uri.getPath();
							}
						}

						if (anopi == null) {
							cuttingrom.this.finishTime = true;
						}

						// A resolved path clears finishTime; if no sample size decodes within the
						// limit, the screen finishes at once.
						if (anopi != null) {
							cuttingrom.this.finishTime = false;

							boolean ok = true;

							ok = loadBitmap(1);

							if (!ok) {
								ok = loadBitmap(2);
							}
							if (!ok) {
								ok = loadBitmap(3);
							}
							if (!ok) {
								ok = loadBitmap(4);
							}
							if (!ok) {
								ok = loadBitmap(5);
							}
							if (!ok) {
								finish();
								break;
							}

							final ImageView image = (ImageView) findViewById(R.id.imageView1);

							image.setEnabled(true);
							image.setImageBitmap(bitmap);

							// Rereads the counter, shows the hint below 7 and stores the count
							// plus one, the same steps onCreate takes for the extra route.
							try {
								SharedPreferences pref = getSharedPreferences(pfref, 0);
								pref.getBoolean("adsoff", false);
								useracnt = pref.getInt("cuthomany", 1);
							} catch (Throwable e) {
								useracnt = 0;
							}

							if (useracnt < 7) {
								showEraseHint();
							}

							SharedPreferences.Editor editor;
							try {
								editor = getSharedPreferences(pfref, Context.MODE_PRIVATE)
										.edit();
								editor.putInt("cuthomany",
										useracnt + 1);
								editor.commit();
							} catch (Throwable e) {

							}
							strokeWidth = bitmap.getWidth() / 7;
							erasePaint.setStrokeWidth(strokeWidth);

						}
					}
				}
				// Still true after a cancelled pick (null intent), a null URI or a failed
				// resolution, so the screen closes.
				if (cuttingrom.this.finishTime) {
					this.finish();
				}
				break;

		}

	}

	/**
	 * Decodes anopi with the given inSampleSize, through the content resolver for content URIs and
	 * as a file path otherwise. It makes a mutable ARGB_8888 copy and applies the EXIF
	 * orientation; EXIF errors leave the bitmap unrotated. It returns true only when each side is
	 * at most 2000 pixels, the tighter of the combined checks. Any exception, including a null
	 * decode result, returns false.
	 */
	public final boolean loadBitmap(int sampleSize) {
		{
			logDebug("cuting inputtobitmap" + sampleSize);
			if (anopi.contains("content://")) {
				// ================FROM CONTENT URI CODE
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = sampleSize;
				try {
					InputStream input = getContentResolver()
							.openInputStream(Uri.parse(anopi));
					Bitmap photo = BitmapFactory.decodeStream(input, null,
							options);
					input.close();
					bitmap = photo.copy(Bitmap.Config.ARGB_8888, true);

					try {
						// Opens the stream a second time because decoding used up the first one.
						InputStream inputStream = getContentResolver().openInputStream(Uri.parse(anopi));
						// read exif
						ExifInterface exifInterface = new ExifInterface(inputStream);
						inputStream.close();
						int orientation = exifInterface.getAttributeInt(
										ExifInterface.TAG_ORIENTATION,
										ExifInterface.ORIENTATION_UNDEFINED);
						bitmap = rotateBitmap(bitmap, orientation);
					} catch (Throwable e2) {
						e2.printStackTrace();
					}
					if (bitmap.getWidth() <= 3379
							&& bitmap.getHeight() <= 3379
							&& bitmap.getWidth() <= 2000
							&& bitmap.getHeight() <= 2000) {
						return true;
					}
					// Oversized results are recycled and bitmap is cleared, so the next attempt at
					// a larger sample size does not hold the large decode.
					bitmap.recycle();
					bitmap = null;
					photo.recycle();
					return false;
				} catch (Throwable e) {
					e.printStackTrace();
					return false;
				}

			} else {
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = sampleSize;
					Bitmap bb = BitmapFactory.decodeFile(anopi, options);

					bitmap = bb.copy(Bitmap.Config.ARGB_8888, true);

					try {
						ExifInterface exifInterface = new ExifInterface(anopi);
						int orientation = exifInterface.getAttributeInt(
								ExifInterface.TAG_ORIENTATION,
										ExifInterface.ORIENTATION_UNDEFINED);
						bitmap = rotateBitmap(bitmap, orientation);
					} catch (Throwable e2) {
						e2.printStackTrace();
					}

					if (bitmap.getWidth() <= 3379
							&& bitmap.getHeight() <= 3379
							&& bitmap.getWidth() <= 2000
							&& bitmap.getHeight() <= 2000) {
						return true;
					}
					bitmap.recycle();
					bitmap = null;
					bb.recycle();
				} catch (Throwable e) {
				}
				return false;
			}
		}

	}// ============ Load biitmap Analyse JPEG RELATED LOGIC ENDS ========><<<<<<<<<<<<<<<<<<<<<

	/**
	 * Shows a cancelable "Erase by touch" dialog. The message view is looked up after show(), once
	 * the dialog's layout exists, so its text can be enlarged and centred.
	 */
	public final void showEraseHint() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(true);
		builder.setMessage("Erase by touch");

		builder.setPositiveButton("OK", new DismissDialogListener());

		Dialog alert = builder.create();
		alert.show();

		TextView messageText = (TextView) alert
				.findViewById(android.R.id.message);
		messageText.setTextSize(24);
		messageText.setGravity(Gravity.CENTER);
	}

	/**
	 * For "Phone Memory", sends a media scan broadcast for the external cache folder's file URI.
	 */
	public final void notifyMediaScanner() {
		File file = null;
		if (storage == "Phone Memory") {
			file = new File(getExternalCacheDir().getAbsolutePath()
					+ "/");
		}

		Uri contentUri = Uri.fromFile(file);
		Intent mediaScanIntent = new Intent(
				"android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri);
		sendBroadcast(mediaScanIntent);
	}

}
