/*
 * Lets the user erase parts of an image with a finger so that a second, processed layer shows
 * through, then saves the result. The image path comes either from the "pi" extra or from a picker
 * whose Uri getPathFromUri turns into an existing file path. generateBrush then decodes it on a
 * worker thread, applies the EXIF rotation, builds the clearing brush and the path, and starts
 * changeBrush. Touches add to the shared path, and redrawBrush composites bitmap (or effectmap for
 * SPL), with the path cleared, over bitmapImage. Set writes the same composite as a PNG in the
 * external cache and returns its path as the activity result, and generateBrush must finish before
 * any touch, Clear or seek-bar redraw, since those read bitmap, brush and path.
 */
package photoedit.sinhaladic.com;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.listeners.BlurRenderTask;

public class blurdraw extends Activity
{
	public static final int defaultValue = 0;

	/**
	 * Path of the image being edited; set from the "pi" extra or from the picker result, and read
	 * by the decode thread in generateBrush.
	 */
	public String linkko = null;
	/**
	 * Use counter read from the shared preferences and written back, plus one, on each
	 * generateBrush call; 0 if reading throws.
	 */
	public int drawhomany = 0;
	public String savedPath = "";

	/**
	 * bitmap is the decoded and rotated source; bitmapImage is the layer drawn under the top layer
	 * in every composite; effectmap holds the desaturated copy used as the top layer when the
	 * effect is SPL.
	 */
	public Bitmap bitmap, bitmapImage,effectmap;

	public ProgressDialog progressDialog;

	public String sharedPrefsName = "databank";
	/**
	 * blurRadious is the BlurMaskFilter radius applied when a finger lifts; brushSize is the
	 * stroke width, reset to a sixth of the image width by generateBrush and changed by the first
	 * seek bar.
	 */
	public int blurRadious = 40, brushSize = 50;
	/**
	 * Erased region in bitmap coordinates; generateBrush creates it only while it is still null,
	 * so strokes survive a second generateBrush call, and Clear replaces it.
	 */
	public Path path = null;
	public Paint brush = null;
	/**
	 * Effect name from the "effect" extra; it picks the starting seek bar level, the label text
	 * and whether effectmap replaces bitmap as the top layer.
	 */
	public String effect = "";
	/**
	 * Starting level for the effect seek bar; the OLD effect leaves it unchanged.
	 */
	public int seekbarEffecyt = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcuttingroomlay);
		// The write permission is requested only on API 23 to 28; below 23 it is granted at
		// install, and from Q on it is not requested here.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (!(hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED))
			{
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
			}
		}

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		//here set effect for brush
		effect = extras.getString("effect");
		// A "pi" value longer than one character is taken as an image path and loaded at once; a
		// missing or shorter value opens an image picker with request code 4, whose result
		// onActivityResult resolves.
		if (extras.getString("pi") != null)
		{
			if (extras.getString("pi").length() > 1)
			{
				linkko = extras.getString("pi");
				generateBrush();
			}
			else
			{
				Intent intent1 = new Intent();
				intent1.setType("image/*");
				intent1.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(intent1,
					"Select a Picture To Draw " + effect), 4);
			}
		}
		else
		{
			Intent intent1 = new Intent();
			intent1.setType("image/*");
			intent1.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent1,
				"Select a Picture To Draw  "
					+ effect), 4);
		}

		TextView effectname = (TextView) findViewById(R.id.textView3);
		effectname.setText(effect + ": ");

		//for hide - show begin here
		final FrameLayout layout = (FrameLayout) findViewById(R.id.frame1);
		// The settings frame starts hidden; the Show button makes it visible and the Hide button
		// hides it again.
		layout.setVisibility(View.GONE);

		Button settings = (Button) findViewById(R.id.setsetings);
		settings.setText("^^^ Hide ^^^");
		settings.setOnClickListener(new HideClickListener(layout));

		Button clear = (Button) findViewById(R.id.button1);
		Button cutSave = (Button) findViewById(R.id.cutsave);
		cutSave.setVisibility(View.GONE);
		clear.setText("Clear");
		clear.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A fresh empty Path drops every stroke, so the redraw shows the top layer with
				// nothing cleared.
				path = new Path();
				redrawBrush();
			}
		});

		Button show = (Button) findViewById(R.id.button3);
		show.setOnClickListener(new ShowClickListener(layout));
		//for hide - show end here

		//for set brush size begin here
		SeekBar radioseek = (SeekBar) findViewById(R.id.seekBar1);
		SeekBar brushseek = (SeekBar) findViewById(R.id.seekBar2);
		// Effect levels run 0 to 24, the range applyEffect is built for: B & W divides by 24, and
		// Blur adds 1 to reach at most radius 25.
		brushseek.setMax(24);
		// This first bar sets brushSize, the stroke width; generateBrush sets its maximum to half
		// the image width and its progress to the starting width.
		radioseek.setOnSeekBarChangeListener
			(
				new SeekBar.OnSeekBarChangeListener()
				{
					public void onProgressChanged(SeekBar seekBar, int progress,
												  boolean fromUser)
					{
						// Only user drags redraw; the setProgress call in generateBrush reports
						// fromUser as false and so triggers no redraw here.
						if (fromUser)
						{
							//here get change progress
							brushSize = seekBar.getProgress();
							redrawBrush();
						}
					}

					public void onStartTrackingTouch(SeekBar seekBar)
					{
					}

					public void onStopTrackingTouch(SeekBar seekBar)
					{
					}
				}
			);
		//for brush size end here


		//for change brush begin here
		brushseek.setOnSeekBarChangeListener
			(
				new SeekBar.OnSeekBarChangeListener()
				{
					public void onProgressChanged(SeekBar seekBar, int progress,
												  boolean fromUser)
					{
					}

					public void onStartTrackingTouch(SeekBar seekBar)
					{
					}

					// The effect is recomputed only when the thumb is released, so one drag starts
					// one changeBrush run rather than one per step.
					public void onStopTrackingTouch(SeekBar seekBar)
					{
						changeBrush(blurdraw.this, seekBar.getProgress(), "blursroll", bitmap);
					}
				}
			);
		//for change brush end here

		Button save = (Button) findViewById(R.id.button2);
		save.setText("Set");
		save.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The worker rebuilds the composite the same way redrawBrush does and writes it to
				// disk, then posts to the UI thread to dismiss the dialog and finish.
				progressDialog = ProgressDialog.show(blurdraw.this, "Please Wait", "Done.. Image Will Go As Background Image...", true);
				new Thread(new Runnable()
				{
					public void run()
					{
						brush.setStrokeWidth(brushSize);
						Bitmap originalImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

						Canvas canvas1 = new Canvas(originalImage);
						if (effect.equals("SPL"))
						{
							canvas1.drawBitmap(effectmap, 0f, 0f, new Paint());
						}
						else
						{
							canvas1.drawBitmap(bitmap, 0f, 0f, new Paint());
						}
						canvas1.drawPath(path, brush);

						Bitmap combine = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
						Canvas cs1 = new Canvas(combine);
						Paint pt1 = new Paint();
						cs1.drawBitmap(bitmapImage, 0, 0, pt1);
						cs1.drawBitmap(originalImage, 0, 0, pt1);
						// The fixed name contains "blurtemp", so if this path is later passed in
						// as "pi", generateBrush decodes it with decodeSampled and without the
						// 1500-pixel limit; each save overwrites the previous file.
						String path1 = getExternalCacheDir().getAbsolutePath() + "/blurtemp";
						savedPath = path1;
						// A failed write is ignored, and the path is still returned with
						// RESULT_OK.
						try
						{
							FileOutputStream out = new FileOutputStream(path1);
							combine.compress(Bitmap.CompressFormat.PNG, 100, out);
							out.close();
						}
						catch (Throwable e1)
						{
						}
						runOnUiThread
							(
								new Runnable()
								{
									public void run()
									{
										progressDialog.dismiss();

										Intent intent = new Intent();
										// The caller gets the file path under "linkk" and the tag
										// "bghd" under "type".
										intent.putExtra("linkk", savedPath);
										intent.putExtra("type", "bghd");
										setResult(Activity.RESULT_OK, intent);
										finish();

									}
								}
							);
					}
				}).start();


			}
		});


		ImageView erase = (ImageView) findViewById(R.id.imageView1);
		erase.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent ev)
			{
				// px and py map the touch into bitmap pixels: a 1200-pixel-wide bitmap shown in a
				// 600-pixel-wide view turns a touch at x = 100 into px = 200; the mapping assumes
				// the bitmap fills the whole view.
				ImageView imgView = (ImageView) v;

				// map the touch point from view coordinates to bitmap coordinates
				float px = (float) ((bitmap.getWidth() / (double) imgView.getWidth()) * ev.getX());
				float py = (float) ((bitmap.getHeight() / (double) imgView.getHeight()) * ev.getY());

				final int action = ev.getAction();

				// A new subpath starts at each finger-down, so separate strokes are not joined by
				// a line.
				if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
				{

					path.moveTo(px, py);
				}
				else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
				{
					// On lift the brush gets a blur mask, so the redraw after lifting shows soft
					// edges; the next move removes it again, so strokes draw hard-edged while in
					// progress.
					if (blurRadious > 0)
					{
						brush.setMaskFilter(new BlurMaskFilter(blurRadious, BlurMaskFilter.Blur.NORMAL));
					}
				}
				else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)
				{
					path.lineTo(px, py);
					brush.setMaskFilter(null);
				}

				// Every event, down and up included, rebuilds the full composite.
				redrawBrush();




				// Returning true claims the gesture, so the view keeps receiving the move and up
				// events.
				return true;
			}
		});


	}

	/**
	 * Rebuilds the on-screen image from scratch. A copy of the top layer (effectmap for SPL,
	 * otherwise bitmap) has the path drawn on it with the clearing brush, which turns stroked
	 * pixels transparent. That copy is then drawn over bitmapImage, so bitmapImage shows wherever
	 * the user erased. The stroke width is reapplied first so seek-bar changes take effect. The
	 * method needs bitmap, brush, path and bitmapImage set, and it allocates two full-size bitmaps
	 * per call.
	 */
	public final void redrawBrush()
	{
		brush.setStrokeWidth(brushSize);
		ImageView imgView = (ImageView) findViewById(R.id.imageView1);
		Bitmap originalImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas1 = new Canvas(originalImage);
		if (effect.equals("SPL"))
		{
			canvas1.drawBitmap(effectmap, 0f, 0f, new Paint());
		}
		else
		{
			canvas1.drawBitmap(bitmap, 0f, 0f, new Paint());
		}
		canvas1.drawPath(path, brush);

		Bitmap combine = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas cs1 = new Canvas(combine);
		Paint pt1 = new Paint();
		cs1.drawBitmap(bitmapImage, 0, 0, pt1);
		cs1.drawBitmap(originalImage, 0, 0, pt1);
		imgView.setImageBitmap(combine);
	}


	public final String getPathFromUri(Uri contentUri)
	{
		Context applicationContext = getBaseContext();
		/**
		 * Get the image path
		 */
		String datapath = null;
		/**
		 * A file:// uri is used directly when the file it names exists
		 */
		if (contentUri.toString().contains("file://")
			&& fileExists(datapath = contentUri.toString().replace("file://", "")))
		{

			//do nothing !

		}
		else
		{
			datapath = null;
		}

		/**
		 * If path is null then look for the actual path using ContentResolver
		 */
		if (datapath == null)
		{
			/**
			 * Get the actual path of the image from the ContentResolver
			 */
			Cursor cursor = null;
			// Any failure here, such as a null cursor or a missing DATA column, is ignored and
			// leaves datapath for the existence check.
			try
			{
				String[] proj = {MediaStore.Images.Media.DATA};
				cursor = getContentResolver().query(contentUri, proj, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				datapath = cursor.getString(column_index);
			}
			catch (Exception e)
			{
			}
			finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
			}

			/**
			 * If path is still not resolved to an existing file, discard it
			 */
			if (datapath == null || !fileExists(datapath))
			{
				datapath = null;
			}
		}

		if (datapath == null)
		{
			/**
			 * Look the document id up in the MediaStore images table
			 */

			Cursor cursor = null;
			try
			{
				cursor = getContentResolver().query(contentUri, null, null, null, null);
				cursor.moveToFirst();
				// The value in the first column is cut after its last colon and matched against
				// _ID; for example "image:42" becomes "42".
				String document_id = cursor.getString(0);
				document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
				cursor.close();
				cursor = getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
				cursor.moveToFirst();
				datapath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();
			}
			catch (Throwable ee)
			{
				if (cursor != null)
				{
					cursor.close();
				}
			}

			/**
			 * If path is still not resolved to an existing file, discard it
			 */
			if (datapath == null || !fileExists(datapath))
			{
				datapath = null;
			}
		}

		/**
		 * If path is STILL not resolved then try another method to get the image path from the Uri
		 */
		if (datapath == null)
		{

			String selection = null;
			String[] selectionArgs = null;
			if (DocumentsContract.isDocumentUri(applicationContext, contentUri))
			{
				// External-storage document ids have the form volume:relative path. "primary" maps
				// to the primary external storage directory and any other volume to a directory
				// read from an environment variable; "primary:DCIM/a.jpg" gives the storage
				// directory plus "/DCIM/a.jpg".
				if ("com.android.externalstorage.documents".equals(contentUri.getAuthority()))
				{
					final String docId = DocumentsContract.getDocumentId(contentUri);
					final String[] split = docId.split(":");
					if ("primary".equalsIgnoreCase(split[0]))
					{
						datapath = Environment.getExternalStorageDirectory() + "/" + split[1];
					}
					else
					{
						datapath = System.getenv(Environment.isExternalStorageRemovable() ? "EXTERNAL_STORAGE" : "SECONDARY_STORAGE") + "/" + split[1];
					}
				}
				else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority()))
				{
					final String id = DocumentsContract.getDocumentId(contentUri);
					// The document id must parse as a long; if it does not, the
					// NumberFormatException leaves this method and the catch in onActivityResult
					// closes the screen.
					contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
					datapath = getDataColumn(applicationContext, contentUri, null, null);
				}
				else if ("com.android.providers.media.documents".equals(contentUri.getAuthority()))
				{
					final String docId = DocumentsContract.getDocumentId(contentUri);
					final String[] split = docId.split(":");
					// The id's prefix picks the image, video or audio table, and the part after
					// the colon is matched against _id.
					final String type = split[0];
					Uri mediaContentUri = null;
					if ("image".equals(type))
					{
						mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					}
					else if ("video".equals(type))
					{
						mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					}
					else if ("audio".equals(type))
					{
						mediaContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					}
					selection = "_id=?";
					selectionArgs = new String[]{split[1]};
					datapath = getDataColumn(applicationContext, mediaContentUri, selection, selectionArgs);
				}
			}

			// MediaStore (and general)

			else if ("content".equalsIgnoreCase(contentUri.getScheme()))
			{

				// For this authority the last path segment is used as the path; it survives only
				// if it names an existing file.
				if ("com.google.android.apps.photos.content".equals(contentUri.getAuthority()))
				{
					datapath = contentUri.getLastPathSegment();
				}
				else
				{
					datapath = getDataColumn(applicationContext, contentUri, null, null);
				}

			}

			// File
			else if ("file".equalsIgnoreCase(contentUri.getScheme()))
			{
				datapath = contentUri.getPath();
			}

			// give up and return null to signal that we could not obtain the image location
			else
			{
				datapath = null;
			}
		}

		// Final gate: whichever strategy produced the path, it is returned only if the file
		// exists.
		if (datapath == null || !fileExists(datapath))
		{
			datapath = null;
		}

		/**
		 * Return the image path
		 */
		return datapath;
	}

	/**
	 * Get the value of the data column for this Uri.
	 * This is useful for MediaStore Uris, and other file-based ContentProviders
	 *
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
	{
		// Returns the _data value of the first matching row, or null when the query gives no
		// cursor or no rows; the cursor is closed in every case, while an exception from the query
		// itself reaches the caller.
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = {column};
		try
		{
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst())
			{
				final int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Returns a new bitmap the same size as bmpOriginal with the named effect applied at the given
	 * level, reading bmpOriginal only. A name matching no branch returns the new, fully
	 * transparent bitmap unchanged.
	 */
	public static Bitmap applyEffect(blurdraw ctx, Bitmap bmpOriginal, float level, String effectt)
	{
		Bitmap bmpResult = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
		if (effectt.equals("Blur"))
		{
			// The blur radius is level + 1, so levels 0 to 24 give radii 1 to 25, the range
			// ScriptIntrinsicBlur accepts; the RenderScript context is destroyed after the copy
			// back.
			RenderScript rs = RenderScript.create(ctx);

			Allocation input = Allocation.createFromBitmap(rs, bmpOriginal);
			Allocation output = Allocation.createFromBitmap(rs, bmpResult);

			ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			script.setInput(input);
			script.setRadius(level + 1f);
			script.forEach(output);

			output.copyTo(bmpResult);
			rs.destroy();
		}
		else if (effectt.equals("B & W"))
		{
			Canvas ds = new Canvas(bmpResult);
			Paint getpan = new Paint();
			ColorMatrix cm = new ColorMatrix();
			// Saturation is level / 24: level 0 gives full gray, 12 gives half saturation, and 24
			// leaves the colors unchanged.
			float seekq = level / 24f;
			cm.setSaturation(seekq);
			ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
			getpan.setColorFilter(f);
			ds.drawBitmap(bmpOriginal, 0, 0, getpan);
		}
		else if (effectt.equals("SPL"))
		{
			Canvas ds = new Canvas(bmpResult);
			Paint getpan = new Paint();
			ColorMatrix cm = new ColorMatrix();
			float ek = 1f;
			// Example: level 1 gives saturation 2 and level 4 gives 1.25. Level 0 gives 2, as level 1.
			float seekq = (ek / Math.max(level, 1f)) + ek;
			cm.setSaturation(seekq);
			ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
			getpan.setColorFilter(f);
			ds.drawBitmap(bmpOriginal, 0, 0, getpan);
		}
		else if (effectt.equals("CBoost"))
		{
			Canvas ds = new Canvas(bmpResult);
			Paint getpan = new Paint();
			ColorMatrix cm = new ColorMatrix();
			float ek = 2f;
			// Saturation grows with the level: level 0 gives 2 and level 6 gives 5, well above the
			// original 1.
			float seekq = (level / ek) + ek;
			cm.setSaturation(seekq);
			ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
			getpan.setColorFilter(f);
			ds.drawBitmap(bmpOriginal, 0, 0, getpan);
		}
		else if (effectt.equals("Dark"))
		{
			float awq = 6;
			// Each channel drops by 6 per level while alpha is kept; level 13 subtracts 78, so a
			// channel of 200 becomes 122 and one of 50 clamps to 0.
			float dark = 0 - (awq * level);
			int color = 0;
			int A, R, G, B;
			int width = bmpOriginal.getWidth();
			int height = bmpOriginal.getHeight();
			int[] pixels = new int[width * height];

			bmpOriginal.getPixels(pixels, 0, width, 0, 0, width, height);
			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					color = pixels[x + y * width];
					A = (color >> 24) & 0xff;
					R = (color >> 16) & 0xff;
					G = (color >> 8) & 0xff;
					B = color & 0xff;
					R += dark;
					if (R > 255)
					{
						R = 255;
					}
					else if (R < 0)
					{
						R = 0;
					}
					G += dark;
					if (G > 255)
					{
						G = 255;
					}
					else if (G < 0)
					{
						G = 0;
					}
					B += dark;
					if (B > 255)
					{
						B = 255;
					}
					else if (B < 0)
					{
						B = 0;
					}
					pixels[x + y * width] = (A << 24) | (R << 16) | (G << 8) | B;
				}
			}
			bmpResult.setPixels(pixels, 0, width, 0, 0, width, height);
		}
		else if (effectt.equals("OLD"))
		{
			/**
			 * Old (sepia) effect.
			 *
			 */
			int width = bmpOriginal.getWidth();
			int height = bmpOriginal.getHeight();
			int[] pixels = new int[width * height];
			bmpOriginal.getPixels(pixels, 0, width, 0, 0, width, height);
			int R, G, B;
			int index;
			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					index = y * width + x;
					R = Color.red(pixels[index]);
					G = Color.green(pixels[index]);
					B = Color.blue(pixels[index]);
					// Sepia weights; the level is ignored and alpha is forced to 255. White input
					// gives r and g above 255, clamped to 255, and b = 238.
					int r = (int) (0.393 * R + 0.769 * G + 0.189 * B);
					int g = (int) (0.349 * R + 0.686 * G + 0.168 * B);
					int b = (int) (0.272 * R + 0.534 * G + 0.131 * B);

					if (r > 255)
					{
						r = 255;
					}
					if (g > 255)
					{
						g = 255;
					}
					if (b > 255)
					{
						b = 255;
					}

					pixels[index] = Color.argb(255, r, g, b);
				}
			}
			bmpResult.setPixels(pixels, 0, width, 0, 0, width, height);
		}
		else if (effectt.equals("Sketch"))
		{
			int inGrayValue;
			int outGrayValue;
			// The threshold is level / 2 rounded down, plus 2; level 12 gives 8.
			int threshold = ((int) (level / 2)) + 2;
			int width = bmpOriginal.getWidth();
			int height = bmpOriginal.getHeight();
			int[] pixels = new int[width * height];
			bmpOriginal.getPixels(pixels, 0, width, 0, 0, width, height);
			int[] pixels1 = new int[width * height];
			// A second copy is read for the comparisons, so pixels already written in pixels do
			// not change later results.
			bmpOriginal.getPixels(pixels1, 0, width, 0, 0, width, height);
			int lineColor = Color.parseColor("#5c6274");
			// Each inner pixel is compared in gray with its down-right neighbour: a difference at
			// or above the threshold marks it with lineColor, otherwise it turns white. The outer
			// one-pixel border is never visited and keeps its original colors.
			for (int i = 1, length = height - 1; i < length; i++)
			{
				for (int k = 1, len = width - 1; k < len; k++)
				{
					int idx = i * width + k;
					inGrayValue = toGray(pixels1[idx]);
					int idxinplus = idx + 1 + width;
					if (idxinplus < pixels1.length)
					{
						outGrayValue = toGray(pixels1[idxinplus]);
						if (Math.abs(inGrayValue - outGrayValue) >= threshold)
						{
							pixels[idx] = lineColor;
						}
						else
						{
							pixels[idx] = Color.rgb(255, 255, 255);
						}
					}
				}
			}
			bmpResult.setPixels(pixels, 0, width, 0, 0, width, height);
		}
		else if (effectt.equals("Hue"))
		{
			// Every pixel gets the same hue, level * 10 degrees (level 8 gives 80), while keeping
			// its own saturation, value and alpha; this branch reads and writes one pixel at a
			// time.
			float hueset = level * 10;
			int wd = bmpOriginal.getWidth();
			int hi = bmpOriginal.getHeight();
			float[] hsv = new float[3];
			for (int itm = 0; itm < hi; itm++)
			{
				for (int jtem = 0; jtem < wd; jtem++)
				{
					int colorr = bmpOriginal.getPixel(jtem, itm);
					Color.colorToHSV(colorr, hsv);
					hsv[0] = hueset;
					bmpResult.setPixel(jtem, itm, Color.HSVToColor(Color.alpha(colorr), hsv));
				}
			}
		}
		return bmpResult;

	}

	/**
	 * Luma-weighted gray from the RGB bytes, ignoring alpha; for example, pure red at 200 gives 59
	 * after truncation.
	 */
	public static int toGray(int rgb)
	{
		int r = (rgb >> 16) & 0xFF;
		int g = (rgb >> 8) & 0xFF;
		int b = rgb & 0xFF;
		return (int) (0.299 * r + 0.587 * g + 0.114 * b);
	}

	/**
	 * Returns a bitmap turned to match the EXIF orientation value. NORMAL and any value without a
	 * case, UNDEFINED included, return the input itself. Otherwise the input is recycled and a new
	 * bitmap is returned, so callers must replace their reference. If allocation runs out of
	 * memory, null comes back and the input is kept, which generateBrush then treats as a failed
	 * load.
	 */
	public static Bitmap rotateByExif(Bitmap calBitmap, int exifValue)
	{


		Matrix matrixnew = new Matrix();

		switch (exifValue)
		{

			// Transverse is a quarter turn counter-clockwise followed by a horizontal mirror.
			case ExifInterface.ORIENTATION_TRANSVERSE:

				matrixnew.setRotate(-90);
				matrixnew.postScale(-1, 1);

				break;
			case ExifInterface.ORIENTATION_TRANSPOSE:

				matrixnew.setRotate(90);
				matrixnew.postScale(-1, 1);

				break;

			case ExifInterface.ORIENTATION_ROTATE_90:
				matrixnew.setRotate(90);

				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				matrixnew.setRotate(-90);

				break;
			case ExifInterface.ORIENTATION_NORMAL:
				return calBitmap;
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				matrixnew.setScale(-1, 1);

				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				matrixnew.setRotate(180);

				break;
			// A vertical flip is built as a 180-degree turn followed by a horizontal mirror.
			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				matrixnew.setRotate(180);
				matrixnew.postScale(-1, 1);

				break;
			default:
				return calBitmap;
		}
		try
		{
			Bitmap rotated = Bitmap.createBitmap(calBitmap, 0, 0, calBitmap.getWidth(), calBitmap.getHeight(), matrixnew, true);
			calBitmap.recycle();
			return rotated;
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();

		}

		return null;
	}

	/**
	 * Returns false for null or for any exception while checking; only exists() is tested, so a
	 * directory also counts.
	 */
	public static Boolean fileExists(String path)
	{
		Boolean exists = false;
		if (path != null)
		{
			try
			{
				File file = new File(path);
				if (file.exists())
				{
					exists = true;
				}
			}
			catch (Throwable es)
			{
			}
		}
		return exists;

	}

	/**
	 * Decodes the file at 1/sample of its size per side into a mutable ARGB_8888 copy in bitmap;
	 * BitmapFactory rounds sample down to a power of two. Any failure, out of memory or an
	 * undecodable file whose null result fails on copy included, leaves bitmap null and returns
	 * false.
	 */
	public final boolean decodeSampled(int sample, String pathName)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			bitmap = BitmapFactory.decodeFile(pathName, options).copy(Bitmap.Config.ARGB_8888, true);
			return true;
		}
		catch (Throwable dc)
		{
			bitmap = null;
			return false;
		}
	}

	/**
	 * Works as decodeSampled does, but also rejects a result wider or taller than 1500 pixels,
	 * recycling both bitmaps and returning false so the caller tries the next sample size. For
	 * example, a 4000 x 3000 photo fails until sample 4, which loads it as 1000 x 750.
	 */
	public final boolean decodeLimited(int sample, String pathName)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			Bitmap bm = BitmapFactory.decodeFile(pathName, options);
			bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
			if (bitmap.getWidth() > 3379 || bitmap.getHeight() > 3379)
			{
				bitmap.recycle();
				bitmap = null;
				bm.recycle();
				return false;
			}
			if (bitmap.getWidth() > 1500 || bitmap.getHeight() > 1500)
			{
				bitmap.recycle();
				bitmap = null;
				bm.recycle();
				return false;
			}
			return true;
		}
		catch (Throwable dc)
		{
			bitmap = null;
			return false;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
	{
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode)
		{
			// Only the picker started in onCreate is handled. A missing intent or missing data
			// loads nothing; data that gives no file closes the screen.
			case 4:
				try
				{
					if (imageReturnedIntent != null)
					{
						Uri picked = imageReturnedIntent.getData();
						if (picked != null)
						{
							// break skips generateBrush, which would otherwise read the null path.
							linkko = getPathFromUri(picked);
							if (linkko == null)
							{
								finish();
								break;
							}
							generateBrush();
							break;
						}
					}
				}
				catch (Exception ww)
				{
					finish();
				}


		}

	}

	/**
	 * Starts loading linkko. The effect seek bar gets its starting level on the UI thread, then a
	 * worker decodes, rotates, and prepares the brush and path, and finally posts back to show the
	 * image and run changeBrush with mode "firsttime". The use counter is written before the
	 * worker finishes.
	 */
	public final void generateBrush()
	{
		//here read how many did user use blur brush
		try
		{
			SharedPreferences shared = getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
			// Defaults to 1 when the key is absent; the value plus one is written back at the end
			// of this method.
			drawhomany = shared.getInt("drawhomany", 1);
		}
		catch (Throwable e1)
		{
			drawhomany = 0;
		}

		//set seek bar progress here
		final SeekBar seekBarr = (SeekBar) findViewById(R.id.seekBar2);
		// Starting levels per effect. An effect name not listed keeps the current value, and OLD,
		// which ignores the level, hides the label and the bar instead.
		if(!effect.equals("Blur"))
		{
			if (effect.equals("B & W"))
			{
				seekbarEffecyt = 0;
			}
			else if (effect.equals("CBoost"))
			{
				seekbarEffecyt = 6;
			}
			else if (effect.equals("Dark"))
			{
				seekbarEffecyt = 13;
			}
			else if (effect.equals("Sketch"))
			{
				seekbarEffecyt = 12;
			}
			else if (effect.equals("Hue"))
			{
				seekbarEffecyt = 8;
			}
			else if (effect.equals("SPL"))
			{
				seekbarEffecyt = 14;
			}
			else if (effect.equals("OLD"))
			{
				TextView effectname = (TextView) findViewById(R.id.textView3);
				effectname.setVisibility(View.GONE);
				seekBarr.setVisibility(View.GONE);
			}
		}
		else
		{
			seekbarEffecyt = 8;
		}
		// Set before the worker starts; this bar's listener acts only on release, so no render
		// starts here.
		seekBarr.setProgress(seekbarEffecyt);


		progressDialog = ProgressDialog.show(blurdraw.this, "Please Wait", "Generating Brush...", true);
		new Thread(new Runnable()
		{
			public void run()
			{
				// Tries sample sizes 1 to 5 until one decode succeeds. If all fail, bitmap stays
				// null and the screen closes.
				if (linkko.contains("blurtemp"))
				{
					// Files whose path contains blurtemp, as the Set output does, are decoded
					// without the 1500-pixel limit.
					if (!decodeSampled(1, linkko))
					{
						if (!decodeSampled(2, linkko))
						{
							if (!decodeSampled(3, linkko))
							{
								if (!decodeSampled(4, linkko))
								{
									decodeSampled(5, linkko);
								}
							}
						}
					}
				}
				else
				{
					if (!decodeLimited(1, linkko))
					{
						if (!decodeLimited(2, linkko))
						{
							if (!decodeLimited(3, linkko))
							{
								if (!decodeLimited(4, linkko))
								{
									decodeLimited(5, linkko);
								}
							}
						}
					}
				}

				if (linkko.contains("content://"))
				{
					try
					{
						InputStream inputStream = getContentResolver().openInputStream(Uri.parse(linkko));
						ExifInterface exif = new ExifInterface(inputStream);
						inputStream.close();

						int rotationType = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
						bitmap = rotateByExif(bitmap, rotationType);

					}
					catch (Throwable e)
					{
						e.printStackTrace();
					}

				}
				else
				{
					try
					{
						ExifInterface exif = new ExifInterface(linkko);
						int rotationType = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
						bitmap = rotateByExif(bitmap, rotationType);
					}
					catch (Throwable e)
					{
						e.printStackTrace();
					}
				}

				// Null here means every decode failed or the rotation ran out of memory; the
				// screen closes without building a brush.
				if (bitmap == null)
				{
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							progressDialog.dismiss();
							finish();
						}
					});
					return;
				}

				if (path == null)
				{
					path = new Path();
				}

				brush = new Paint();
				// CLEAR makes stroked pixels fully transparent, which is what lets the lower layer
				// show through in redrawBrush.
				brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				brush.setStyle(Paint.Style.STROKE);
				brush.setStrokeJoin(Paint.Join.ROUND);
				brush.setStrokeCap(Paint.Cap.ROUND);
				brush.setAntiAlias(true);
				// Example: a 1200-pixel-wide image starts with a 200-pixel stroke, and the first
				// seek bar then ranges up to 600.
				brushSize = bitmap.getWidth() / 6;
				brush.setStrokeWidth(brushSize);


				runOnUiThread(new Runnable()
				{
					public void run()
					{
						progressDialog.dismiss();
						ImageView imgView = (ImageView) findViewById(R.id.imageView1);

						if (effect.equals("SPL"))
						{
							// SPL starts from a copy desaturated at level 1 (saturation 1/24),
							// which redrawBrush and Set use as the top layer instead of bitmap.
							effectmap = applyEffect(blurdraw.this, bitmap, 1f, "B & W");
							imgView.setImageBitmap(effectmap);
						}
						else
						{
							imgView.setImageBitmap(bitmap);
						}

						SeekBar seekRadious = (SeekBar) findViewById(R.id.seekBar1);
						seekRadious.setMax(bitmap.getWidth() / 2);
						seekRadious.setProgress(brushSize);
						// First render of the lower layer at the starting level, run as a separate
						// task.
						changeBrush(blurdraw.this, seekbarEffecyt, "firsttime", bitmap);
					}
				});
			}
		}).start();

		//how many did user use blur brush save to sharedprefs
		try
		{
			// This runs right after the worker starts, whether or not the load later succeeds.
			SharedPreferences shared = getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = shared.edit();
			editor.putInt("drawhomany", drawhomany + 1);
			editor.commit();
		}
		catch (Throwable e1)
		{
		}
	}

	//change brush start here
	public static void changeBrush(blurdraw bd, int level, String mode, Bitmap source)
	{
		// Splits the render of source into one band per processor: counts below 1 become 1, counts
		// above 20 become 8, and others are used as they are. Example: 4 processors and a 1000-row
		// image give rowHeight 250; 3 processors give 333, and the task also receives totalHeight.
		int cpuCount = Runtime.getRuntime().availableProcessors();
		if (cpuCount < 1)
		{
			cpuCount = 1;
		}
		else if (cpuCount > 20)
		{
			cpuCount = 8;
		}
		// One slot per band, for the task to fill.
		Bitmap[] bmpParts = new Bitmap[cpuCount];
		int totalHeight = source.getHeight();
		int rowHeight = totalHeight / cpuCount;
		// The dialog is stored on the activity, replacing any earlier reference, and the render
		// then runs on a new thread with BlurRenderTask.
		bd.progressDialog = ProgressDialog.show(bd, "Please Wait", "Changing Brush " + cpuCount + "X...", true);
		(new Thread(new BlurRenderTask(bd, cpuCount, rowHeight, totalHeight, bmpParts, source, level, mode))).start();
	}


}
