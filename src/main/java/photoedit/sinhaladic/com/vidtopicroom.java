/*
 * Lets the user pick a video, maps the returned URI to a file on disk, previews one frame, and
 * saves either that frame or a grid of evenly spaced frames as a PNG. onCreate opens the picker
 * with request code 6 and picks a writable save directory by test-writing a file. onActivityResult
 * resolves the file and opens the MediaMetadataRetriever that every later preview and save reads
 * from. The navigation buttons move currentTimeMs in single-frame mode or timeOffset in grid mode
 * (toggle checked) and then redraw. saveFrame and buildTileGrid write to the directory chosen by
 * storageType and send a media scan; modes 2 and 3 also return the path to the caller and finish,
 * while mode 7 of buildTileGrid only redraws the preview.
 */
package photoedit.sinhaladic.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;

import app.listeners.SaveNameListener;

public class vidtopicroom extends Activity {
	/**
	 * Shift in ms added to every tile time in grid mode. Forward buttons add 2000, back buttons
	 * subtract 2000 only while it is above 2000, and buildTileGrid resets it to 0 once it passes
	 * duration minus 2000.
	 */
	public int timeOffset = 0;
	/**
	 * Set in onCreate to the first candidate where isWritable succeeds; stays empty if none does.
	 */
	public String saveDir = "";
	/**
	 * Output name. The save button asks for a name while it is empty, and modes 2 and 3 fall back
	 * to "vidp.PNG".
	 */
	public String fileName = "";
	/**
	 * Opened for the chosen video in onActivityResult and released before it is replaced and in
	 * onDestroy. It is null until a video resolves; navigation handlers test for that, while
	 * saveFrame and buildTileGrid rely on their catch blocks.
	 */
	public MediaMetadataRetriever retriever;
	/**
	 * Reset to true on every result for request 6 and cleared only once a resolved file exists;
	 * while it is true the error dialog is shown.
	 */
	public boolean videoMissing = true;
	/**
	 * Single-frame position in ms, multiplied by 1000L wherever it is passed to getFrameAtTime,
	 * which takes microseconds. The start value 2000 matches the 2 s frame shown right after a
	 * pick.
	 */
	public int currentTimeMs = 2000;
	/**
	 * "Phone Memory" selects saveDir and "SD CARD" selects sdCardDir for output; the value is also
	 * shown in the save toasts.
	 */
	public String storageType = "Phone Memory";
	public String sdCardDir = "";
	/**
	 * Handles request code 6 from both the chooser and the retry picker. It tries four ways in
	 * turn to turn the URI into an existing file and moves on only while selectedFile is still
	 * null. On success it opens the retriever and shows the 2 s frame; otherwise the dialog
	 * reopens a picker with the same code, so this method runs again.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 6) {
			videoMissing = true;

			String errMessage = "";
			
			if (data != null) {
				if (data.getData() != null) {
					Uri selectedVideoUri = data.getData();

					File selectedFile = null;
					File uriFile = null;

					if (selectedVideoUri.toString().contains("file://")) {

						uriFile = new File(selectedVideoUri.toString().replace(
								"file://", ""));

						if (fileExists(uriFile.getAbsolutePath())) {
							selectedFile = uriFile;
						}

					}

					if (selectedFile == null) {
						Cursor cursor = null;

						// Asks the provider for its DATA column. Any exception, such as a missing
						// column or a null cursor, leaves selectedFile null so the next attempt
						// runs, and the finally block closes the cursor in every case.
						try {
							String[] proj = { MediaStore.Images.Media.DATA };
							cursor = getContentResolver().query(selectedVideoUri, proj, null,
									null, null);
							int columnIndex = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							selectedFile = new File(cursor.getString(columnIndex));

							if (!fileExists(selectedFile.getAbsolutePath())) {
								selectedFile = null;
							}

						} catch (Exception e) {
							selectedFile = null;
						} finally {
							if (cursor != null) {
								cursor.close();
							}
						}

					}

					if (selectedFile == null) {
						Cursor cursor = null;
						// Treats column 0 of the first row as an id and keeps the text after its
						// last colon, e.g. "video:42" gives "42", then looks that _id up in the
						// external video table. Any throwable, including an empty cursor, falls
						// through with selectedFile still null.
						try {

							cursor = getContentResolver().query(
									selectedVideoUri, null, null, null, null);
							cursor.moveToFirst();

							String document_id = cursor.getString(0);
							document_id = document_id.substring(document_id
									.lastIndexOf(":") + 1);
							cursor.close();

							cursor = getContentResolver().query(
									MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
									null, MediaStore.Video.Media._ID + " = ? ",
									new String[] { document_id }, null);
							cursor.moveToFirst();
							String path = cursor.getString(cursor
									.getColumnIndex(MediaStore.Video.Media.DATA));
							// A failing close is swallowed here so that the existence check below
							// still runs.
							try {
								cursor.close();
							} catch (Throwable e) {
							}

							selectedFile = new File(path);

							if (!fileExists(selectedFile.getAbsolutePath())) {
								selectedFile = null;
							}

						} catch (Throwable e) {
							if (cursor != null) {
								cursor.close();
							}
						}

					}

					String resolvedPath = null;
					if (selectedFile == null) {
						// Resolve the path from a document, content or file URI
						Context baseContext = getBaseContext();
						// Document ids have the form "type:rest", and the authority decides how
						// that id maps to a path.
						if (DocumentsContract.isDocumentUri(baseContext, selectedVideoUri)) {
							if ("com.android.externalstorage.documents".equals(selectedVideoUri.getAuthority())) {
								String[] split = DocumentsContract.getDocumentId(selectedVideoUri).split(":");
								// "primary:DCIM/a.mp4" becomes the external storage directory plus
								// "/DCIM/a.mp4"; other volumes take their root from an environment
								// variable chosen by isExternalStorageRemovable.
								if ("primary".equalsIgnoreCase(split[0])) {
									resolvedPath = Environment.getExternalStorageDirectory() + "/" + split[1];
								} else {
									resolvedPath = System.getenv(Environment.isExternalStorageRemovable()
											? "EXTERNAL_STORAGE" : "SECONDARY_STORAGE") + "/" + split[1];
								}
							} else if ("com.android.providers.downloads.documents".equals(selectedVideoUri.getAuthority())) {
								String id = DocumentsContract.getDocumentId(selectedVideoUri);
								// The id is parsed as a number here. A non-numeric download id
								// leaves resolvedPath null.
								try {
									selectedVideoUri = ContentUris.withAppendedId(
											Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
									resolvedPath = getDataColumn(baseContext, selectedVideoUri, null, null);
								} catch (NumberFormatException e) {
								}
							} else if ("com.android.providers.media.documents".equals(selectedVideoUri.getAuthority())) {
								// "video:42" splits into type "video" and id "42", which is
								// queried by _id in the matching media table. An unlisted type
								// leaves contentUri null, and getDataColumn then returns null.
								String[] split = DocumentsContract.getDocumentId(selectedVideoUri).split(":");
								String type = split[0];
								Uri contentUri = null;
								if ("image".equals(type)) {
									contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
								} else if ("video".equals(type)) {
									contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
								} else if ("audio".equals(type)) {
									contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
								}
								resolvedPath = getDataColumn(baseContext, contentUri, "_id=?",
										new String[] { split[1] });
							}
						} else if ("content".equalsIgnoreCase(selectedVideoUri.getScheme())) {
							// For this authority the last path segment is used directly as the
							// path.
							if ("com.google.android.apps.photos.content".equals(selectedVideoUri.getAuthority())) {
								resolvedPath = selectedVideoUri.getLastPathSegment();
							} else {
								resolvedPath = getDataColumn(baseContext, selectedVideoUri, null, null);
							}
						} else if ("file".equalsIgnoreCase(selectedVideoUri.getScheme())) {
							resolvedPath = selectedVideoUri.getPath();
						}
						// fileExists is false for a null path, so every branch that resolved
						// nothing ends here with selectedFile still null.
						if (fileExists(resolvedPath)) {
							selectedFile = new File(resolvedPath);
						}

					}

					// An unresolved https URI adds its own message line ahead of the general one.
					if (selectedFile == null && data.getData().toString().contains("https://")) {
						videoMissing = true;
						errMessage += "\n 0mu an`dr~j3l0u` gbW3 V a4d2 VW20u#yk` n2s3 a4d6ld`" +
						" kl 0n3h4k. Au 0ynd` d4nkt wm3 a4d6ld` k2r@mt Yd`s3h" +
						" krn`n. n4d2nm7 0ynd` VW20u#yk` 0d3`rn`n.";
					}
					
					if (selectedFile == null) {

						errMessage += "\n r@sn`t7 un`n Ap3. 0mn1y k2l2k` kr g4lr2" +
								" hrh3 VW20u#yk`  0d3rn`n.";
					}

					// Only this check clears videoMissing.
					if (selectedFile != null) {
						if (selectedFile.exists()) {
							videoMissing = false;
						} else {
							errMessage += "\n 0d3`r3gd` VW20u#y o0b7 \u221arkDn0u` n4d.";
						}

					}

					if (!videoMissing) {

						// The previous retriever is released before a new one is made, so a second
						// pick does not keep the old source open.
						if (retriever != null) {
							try {
								retriever.release();
							} catch (Throwable e) {
							}
						}
						retriever = new MediaMetadataRetriever();
						retriever
								.setDataSource(selectedFile.getAbsolutePath());
						// 2000000 microseconds is 2 s. OPTION_CLOSEST_SYNC returns the nearest
						// sync frame, which may sit slightly before or after that time.
						Bitmap bitmap = retriever.getFrameAtTime(2000000,
								MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
						ImageView iv = (ImageView) findViewById(R.id.imageView1);
						iv.setImageBitmap(bitmap);
					}

				}

			}

			// The positive button starts ACTION_PICK on the external video table with code 6, so
			// its result comes back into this method.
			if (videoMissing) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);

				alert.setTitle("Select a Video");
				errMessage += "0mm a4p` Akt VW20u#yk` p2L2bH" +
						 " vs`druk` ob0g` \u221arkdn0un` l4b10n` n4d." +
						 " n4yd 0ynd` VW20u#yk` 0h3` 0ynd` k5muk2n`" +
						 " a4d6l` k2r@mt Yd`s3h krn`n.";
				
				
				alert.setMessage(errMessage);
				alert.setCancelable(true);
				alert.setPositiveButton("Choose a Video", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						
						Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		
						startActivityForResult(
								pickIntent, 6);
					}
				});
				Dialog dialog = alert.create();
				dialog.show();
				// The message view exists only after show(), so its font from the asset "cvv.ttf",
				// its size and its centring are set afterwards.
				TextView messageText = (TextView) dialog
						.findViewById(android.R.id.message);
				messageText.setTypeface(Typeface.createFromAsset(getAssets(),
						"cvv.ttf"));
				messageText.setTextSize(24);
				messageText.setGravity(Gravity.CENTER);

			}
		}

	}

	/**
	 * Sets the layout, requests write permission on API 23 and above, opens the video chooser,
	 * picks saveDir, and then wires the spinner, toggle and buttons. The chooser's result arrives
	 * later through onActivityResult.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xvidtopic);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheck = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (!(permissionCheck == PackageManager.PERMISSION_GRANTED)) {
				String permissions[] = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE };
				requestPermissions(permissions, 112);
			}

		}
		
        
        Intent getContentIntent = new Intent();
		getContentIntent.setType("video/*");
		getContentIntent.setAction(Intent.ACTION_GET_CONTENT);

		startActivityForResult(
				Intent.createChooser(getContentIntent, "Select a Video To Get Pics"),
				6);
		
		// Each candidate directory is accepted only if isWritable can create and delete a test
		// file there.
		if (Environment.getExternalStorageDirectory().getAbsolutePath()
				.contains("emulated")) {
			if (vidtopicroom.isWritable(Environment
					.getExternalStorageDirectory().getAbsolutePath())) {
				saveDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
			}

		} else {
			// Non-emulated storage is resolved by testing the sdcard0 and sdcard1 path segments.
			if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard0")) {
				if (vidtopicroom.isWritable(Environment
						.getExternalStorageDirectory().getAbsolutePath())) {
					saveDir = Environment.getExternalStorageDirectory()
							.getAbsolutePath();
				}

			} else if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard1")) {
				if (vidtopicroom.isWritable(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						.replace("sdcard1", "sdcard0"))) {
					saveDir = Environment.getExternalStorageDirectory()
							.getAbsolutePath().replace("sdcard1", "sdcard0");
				}

			}

		}

		// Fallbacks run in order and only while saveDir is still empty.
		if (saveDir.length() < 1) {
			if (vidtopicroom.isWritable("/storage/emulated/0")) {
				saveDir = "/storage/emulated/0";
			}
		}

		if (saveDir.length() < 1) {
			if (vidtopicroom.isWritable(Environment
					.getExternalStorageDirectory().getAbsolutePath())) {
				saveDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
			}
		}
        final ToggleButton toggle = (ToggleButton) findViewById(R.id.toggleButton1);
        
        // buildTileGrid parses each label as columns from character 0 and rows from character 2,
        // so "2X4 TV WALL" gives 2 columns and 4 rows. New labels must keep single-digit counts at
        // those positions.
        final Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,android.R.id.text1);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        adapter.clear();
        adapter.add("2X2 TV WALL");
        adapter.add("3X3 TV WALL");
        adapter.add("4X4 TV WALL");
        adapter.add("5X5 TV WALL");
        adapter.add("6X6 TV WALL");
        adapter.add("2X4 TV WALL");
        adapter.add("4x2 TV WALL");
        
        adapter.notifyDataSetChanged();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// A new grid size only redraws in grid mode (mode 7); the single-frame preview is
				// left alone.
				if(toggle.isChecked()){
					buildTileGrid(7);
				}
				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
              
        Button saveBtn = (Button) findViewById(R.id.button1);
        saveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	
            	// With a name already set, mode 1 writes the file and the activity stays open.
            	// Otherwise a dialog collects a name and hands the EditText and toggle to
            	// SaveNameListener.
            	if(fileName.length()>0){            		
	                if(toggle.isChecked()){
	            		buildTileGrid(1);
	            	}
	            	else{
	            		saveFrame(1);
	            	}
            	}
            	else{
            		
        			
        			AlertDialog.Builder alert = new AlertDialog.Builder(vidtopicroom.this);

        			alert.setTitle("Save As");
        			EditText editText = new EditText(vidtopicroom.this);
        			alert.setView(editText);
        			alert.setCancelable(false);
        			alert.setPositiveButton("Ok", new SaveNameListener(
        					vidtopicroom.this, editText,toggle));
        			alert.show();
            	}
            	
            	
            	
            }
        });
        // Mode 2 saves and returns the path with type "ex"; the next button uses mode 3 and type
        // "bg".
        Button btAdd = (Button) findViewById(R.id.button3);
        btAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	if(toggle.isChecked()){
            		buildTileGrid(2);
            	}
            	else{
            		saveFrame(2);
            	}
            }
        });
        
        Button btBackground = (Button) findViewById(R.id.button2);
        btBackground.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	if(toggle.isChecked()){
            		buildTileGrid(3);
            	}
            	else{
            		saveFrame(3);
            	}
            	
            }
        });
        Button btBack = (Button) findViewById(R.id.button4);
        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	if(toggle.isChecked()){
            		// Offsets of 2000 or less are left unchanged, e.g. 3000 becomes 1000 and 1000
            		// stays 1000.
            		if(timeOffset>2000){
            			timeOffset = timeOffset-2000;
            		}
            		
    				buildTileGrid(7);
            	}
            	else if(retriever!=null){
            		long duration = Long.parseLong(retriever
    						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    				// Steps back 2000 ms only while above 2000, e.g. 3500 becomes 1500, while 2000
    				// stays.
    				if (2000 < currentTimeMs) {
    					currentTimeMs = currentTimeMs - 2000;
    					Bitmap bitmap = retriever
    							.getFrameAtTime(currentTimeMs * 1000L);
    					ImageView iv = (ImageView) findViewById(R.id.imageView1);
    					iv.setImageBitmap(bitmap);
    				}
            	}
            	
            	
            }
        });
        Button btShortBack = (Button) findViewById(R.id.button6);
        btShortBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	if(toggle.isChecked()){
            		if(timeOffset>2000){
            			timeOffset = timeOffset-2000;
            		}
            		
    				buildTileGrid(7);
            	}
            	else if(retriever!=null){
            		// The step is a tenth of the duration; for a 60000 ms video it is 6000, so
            		// 8000 becomes 2000 while 5000 stays.
            		long step = Long.parseLong(retriever
    						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))/10;
    				if (step < currentTimeMs) {
    					currentTimeMs = (int) (currentTimeMs - step);
    					Bitmap bitmap = retriever
    							.getFrameAtTime(currentTimeMs * 1000L);
    					ImageView iv = (ImageView) findViewById(R.id.imageView1);
    					iv.setImageBitmap(bitmap);
    				}
            	}
            	
            	
            }
        });
        Button btShortFw = (Button) findViewById(R.id.button7);
        btShortFw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	if(toggle.isChecked()){
            		timeOffset = timeOffset+ 2000;
            		
					buildTileGrid(7);
            	}
            	else if(retriever!=null){
            		long duration = Long.parseLong(retriever
    						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

    				// Moves forward by a tenth of the duration while the position is before the
    				// end, e.g. 2000 becomes 8000 for a 60000 ms video.
    				if (duration > currentTimeMs) {
    					currentTimeMs = (int) (currentTimeMs + duration / 10);

    					Bitmap bitmap = retriever
    							.getFrameAtTime(currentTimeMs * 1000L);
    					ImageView iv = (ImageView) findViewById(R.id.imageView1);
    					iv.setImageBitmap(bitmap);

    				}
            	}
            	
            	
            }
        });
        Button btFw = (Button) findViewById(R.id.button5);
        btFw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	if(toggle.isChecked()){
            		// timeOffset grows with no bound here; buildTileGrid sets it back to 0 once it
            		// passes duration minus 2000.
            		timeOffset = timeOffset+ 2000;
            		
					buildTileGrid(7);
            	}
            	else if(retriever!=null){
            		long duration = Long.parseLong(retriever
    						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    				if (duration > currentTimeMs) {
    					currentTimeMs = currentTimeMs + 2000;
    					Bitmap bitmap = retriever
    							.getFrameAtTime(currentTimeMs * 1000L);
    					ImageView iv = (ImageView) findViewById(R.id.imageView1);
    					iv.setImageBitmap(bitmap);
    				}
            	}
            	
            	
            }
        });
        
        // Unchecking redraws the single frame at currentTimeMs, which grid navigation does not
        // change.
        toggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	if(toggle.isChecked()){
            		buildTileGrid(7);
            	}
            	else if(retriever!=null){
            		Bitmap bitmap = retriever
    						.getFrameAtTime(currentTimeMs * 1000L);
    				ImageView iv = (ImageView) findViewById(R.id.imageView1);
    				iv.setImageBitmap(bitmap);
            	}
            	
            	
            	
            	
            }
        });
        
	}

	/**
	 * Writes a 4x4 PNG named "test.temp.jpg" into dirPath and deletes it; any throwable, such as a
	 * missing directory or no permission, gives false.
	 */
	public static Boolean isWritable(String dirPath) {
		try {
			Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

			FileOutputStream fos = new FileOutputStream(dirPath
					+ "/test.temp.jpg");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();

			new File(dirPath + "/test.temp.jpg").delete();
			return true;

		} catch (Throwable errw) {
			return false;
		}

	}

	/**
	 * A null path or any throwable from the check gives false.
	 */
	public static Boolean fileExists(String path) {
		Boolean result = false;
		try {
			if (path != null) {
				if (new File(path).exists()) {
					result = true;
				}
			}
			
		} catch (Throwable errr) {
			
		}
		return result;

	}

	/**
	 * Returns the DATA column of the first matching row, or null if the cursor is null or empty,
	 * or if the query throws, e.g. for a provider without that column.
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = MediaStore.Images.Media.DATA;
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} catch (Throwable e) {
		} finally {
			// The finally block also closes the cursor after the early return above.
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * Frees the retriever held since the last successful pick.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (retriever != null) {
			try {
				retriever.release();
			} catch (Throwable e) {
			}
		}
	}
	/**
	 * Saves the frame at currentTimeMs as a PNG under the directory chosen by storageType. Mode 1
	 * stays on screen; modes 2 and 3 default the name, return the path and finish. Any throwable,
	 * e.g. a null retriever or an unwritable path, shows "NOT SAVED" and the activity stays open.
	 */
	public final void saveFrame(int mode) {
		
		
		try {
			Bitmap bitmap = retriever
					.getFrameAtTime(currentTimeMs * 1000L);
			FileOutputStream fos = null;
			if (mode == 2) {
				if (fileName.length() < 1) {
					fileName = "vidp.PNG";
				}

			}
			if (mode == 3) {
				if (fileName.length() < 1) {
					fileName = "vidp.PNG";
				}

			}
		
		
			if(storageType=="Phone Memory")
			{
			 fos = new FileOutputStream(saveDir + "/"
					+fileName);
			 
			}
			
			else if(storageType=="SD CARD")
			{
				 fos = new FileOutputStream(sdCardDir + "/"
						 +fileName);
			}
			
			// compress returns false when encoding fails, and the toast then reports the storage
			// as "FULL"; the media scan still runs either way.
			boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			Toast.makeText(getApplicationContext(),ok?"SAVED : "+storageType+"/"+fileName:storageType+ " FULL",Toast.LENGTH_SHORT).show();
			if (fos != null) {
				fos.flush();
				fos.close();
				
			}
			scanMediaFile();
			if (mode == 2) {

				Intent returnIntent = new Intent();
				// The caller receives the path under "anopi" and the kind under "type".
				returnIntent.putExtra("anopi", saveDir + "/"
						+ fileName);

				returnIntent.putExtra("type", "ex");
				setResult(Activity.RESULT_OK, returnIntent);
				finish();

			}

			else if (mode == 3) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("anopi", saveDir + "/"
						+ fileName);
				returnIntent.putExtra("type", "bg");
				setResult(Activity.RESULT_OK, returnIntent);
				finish();

			}

		} catch (Throwable errm) {
			Toast.makeText(getApplicationContext(),"NOT SAVED : "+storageType+"/"+fileName,Toast.LENGTH_SHORT).show();
		}
	
		
	
	}
	/**
	 * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the file just written, so media apps can list
	 * it.
	 */
	public final void scanMediaFile()
	{
		File file = null;
		if(storageType=="Phone Memory")
		{
		 file  = new File(saveDir + "/" + fileName);
		}
		if(storageType=="SD CARD")
		{
		 file  = new File(sdCardDir + "/" + fileName);
		}
	    Uri contentUri = Uri.fromFile(file);
	    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
	    sendBroadcast(mediaScanIntent);
		
	}
	/**
	 * Reads the grid size from the spinner, trims the end of the duration, spreads columns*rows
	 * frames evenly across the video, and draws them row by row onto one bitmap. Modes 1 to 3 save
	 * that bitmap like saveFrame, and every mode that finishes without an error shows it in the
	 * preview; mode 7 only previews.
	 */
	public final void buildTileGrid(int mode){
		Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		String gridLabel = spinner.getSelectedItem().toString();
		int columns = Integer.parseInt(gridLabel.substring(0, 1));
		int rows = Integer.parseInt(gridLabel.substring(2, 3));
		try{
			long duration = Long.parseLong(retriever
			.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			
			// Checks stack, e.g. 400000 ms loses 2000, then 5000, then 10000, giving 383000, while
			// 60000 ms only loses 2000, giving 58000.
			if(duration>20*1000){
				duration = duration-2000;
			}
			if(duration>95*1000){
				duration = duration-5000;
			}
			if(duration>300*1000){
				duration = duration-10000;
			}
			// One extra slot keeps the last tile short of the end, e.g. 58000 ms on a 2x2 grid
			// gives 58000/5 = 11600, so tiles fall at 11600, 23200, 34800 and 46400 before the
			// offset.
			int iStep = (int) (duration/(columns*rows+1));
			int sampleSize  = 1;
			Bitmap bm = null;
			int bw = 0;
			int bh = 0;
			// Starting above 1500 forces at least one pass through the loop.
			int bwgrid = 1600;
			int bhgrid = 1600;
			// Shrink the frame until the whole grid fits within 1500 px
			while (bhgrid > 1500 || bwgrid > 1500) {
				// Each pass scales the frame at 1 ms by 1/sampleSize with sampleSize 1, 2, 3 and
				// so on. A 1280x720 frame on a 3x3 grid gives 3840x2160, then 1920x1080, then
				// 426x240 tiles making 1278x720, which stops the loop.
				bm = retriever.getFrameAtTime(1000);
				final int bmHeight = bm.getHeight();
				final int bmWidth = bm.getWidth();
				bm = retriever.getFrameAtTime(1000);
				bm = Bitmap.createScaledBitmap(bm, bmWidth / sampleSize,
						bmHeight / sampleSize, false);

				sampleSize++;
				bh = bm.getHeight();
				bw = bm.getWidth();
				bwgrid = bw * columns;
				bhgrid = bh * rows;
			}
			// Tile (i, j) is drawn at x = bw*j, y = bh*i, so rows fill top to bottom and columns
			// left to right.
			Bitmap cs= Bitmap.createBitmap(bwgrid, bhgrid, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(cs);
			int frameTime = iStep;
				
			for (int i = 0; i <rows; i++) {
				for (int j = 0; j < columns; j++) {
					
					// Times past duration minus 2000 wrap by the excess, e.g. limit 56000 with
					// offset 10000 and frameTime 46400 gives frameTime 400, a tile at 10400 ms. If
					// the time is still past the limit, frameTime becomes 0, and an offset past
					// the limit becomes 0.
					if(frameTime+timeOffset>(duration-2000)){
						frameTime=(int) ((frameTime+timeOffset)-(duration-2000));
					}
					
					if(	frameTime+timeOffset>(duration-2000)){
						frameTime=0;
					}
					if(timeOffset>(duration-2000)){
						timeOffset=0;
					}
					Bitmap bitmap = retriever
							.getFrameAtTime((timeOffset+frameTime) * 1000L);
					
					// Each frame is scaled to exactly bw by bh, so every tile is the same size
					// whatever size the decoder returns.
					bitmap = Bitmap.createScaledBitmap(bitmap, bw, bh,
							false);
					
					canvas.drawBitmap(bitmap,		
							bw * j, bh * i, new Paint());
					frameTime+=iStep;
					
				}
			}
			// Mirrors saveFrame but writes the grid bitmap instead of a single frame.
			if(mode==1||mode==2||mode==3){
				
				if (mode == 2) {
					
					if (fileName.length() < 1) {
						fileName = "vidp.PNG";
					}

				}
				if (mode == 3) {
				
					if (fileName.length() < 1) {
						fileName = "vidp.PNG";
					}

				}
				FileOutputStream fos = null;
				if(storageType=="Phone Memory")
				{
				 fos = new FileOutputStream(saveDir + "/"+fileName);
			
				}
				
				else if(storageType=="SD CARD")
				{
					 fos = new FileOutputStream(sdCardDir + "/"+fileName);
				}
				
				boolean ok = cs.compress(Bitmap.CompressFormat.PNG, 100, fos);
				Toast.makeText(getApplicationContext(),ok?"SAVED : "+storageType+"/"+fileName:storageType+ " FULL",Toast.LENGTH_SHORT).show();
						if (fos != null) {
					fos.flush();
					fos.close();
				}
				
				scanMediaFile();
				if (mode == 2) {

					Intent returnIntent = new Intent();
					returnIntent.putExtra("anopi", saveDir + "/"
							+ fileName);

					returnIntent.putExtra("type", "ex");
					setResult(Activity.RESULT_OK, returnIntent);
					finish();

				}

				else if (mode == 3) {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("anopi", saveDir + "/"
							+ fileName);
					returnIntent.putExtra("type", "bg");
					setResult(Activity.RESULT_OK, returnIntent);
					finish();

				}
			}
			
			// Only reached when nothing above threw. On any failure the preview is left unchanged, and
			// a save says it failed.
			ImageView iv = (ImageView) findViewById(R.id.imageView1);
			iv.setBackgroundColor(Color.MAGENTA);
			iv.setImageBitmap(cs);
		}
		catch(Throwable errr){
			// Mode 7 only redraws, so its failures show no toast.
			if(mode!=7){
				Toast.makeText(getApplicationContext(),"NOT SAVED : "+storageType+"/"+fileName,Toast.LENGTH_SHORT).show();
			}
			return;
		}
			
		
	}
	
	
	
}
