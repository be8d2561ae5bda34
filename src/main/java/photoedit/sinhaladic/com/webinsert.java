/*
 * Lets the user pick a numbered clip image of one mode, listing images page by page from a local
 * cache folder and downloading any that are missing. onCreate reads the mode, extension and action
 * from the intent extras, prepares the cache folder, works out the image count and starts a
 * PicLoader thread. loadImages fills one page: it posts the spinner, then for each index counting
 * down it decodes the cached file or downloads and caches it, and posts a preview tile. Spinner
 * and Next taps call startWorker with a new state, and tapping a tile ends the activity with the
 * file path or shares it.
 */
package photoedit.sinhaladic.com;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.listeners.ImageTask;
import app.listeners.PicLoader;

public class webinsert extends Activity {

    /**
     * Chosen in onCreate from writable external storage paths. Before Android 10 it stays empty
     * when no candidate passes isWritable.
     */
    public String storageRoot = "";
    public LinearLayout rootLayout;
    /**
     * Image set name from the modea extra. It names the cache subfolder, the file prefix, the
     * remote folder and the spinner labels.
     */
    public String mode = "";
    public static final int BASE_ZERO = 0;
    public String subFolder = "/webinsert";
    /**
     * Images per page; SpinnerSetup and PageSizeListener only handle the values 25, 50 and 100.
     */
    public int pageSize = 25;
    public String extension = ".png";
    public String prefsName = "databank";

    public String action = "return";
    /**
     * Each value is a distinct token. Listeners assign one to state before starting a worker, and
     * loadImages keeps looping only while state equals the token it was given.
     */
    public int STATE_INIT = 1, STATE_25 = 2, STATE_50 = 3, STATE_100 = 4, STATE_NEXT = 5;
    public int state = STATE_INIT;
    public Boolean dirReady = false;
    public String baseDir = "";
    /**
     * Set in onCreate to baseDir plus the mode. Cached files are named mode, index, extension, for
     * example emoji12.png.
     */
    public String cacheDir = "";

    public String remoteUrl = "https://cliparts.example/files/";
    public Thread worker;

    /**
     * Interrupts any thread held in worker, then replaces it with a new ImageTask thread that
     * receives the state, total and start values. Interrupting only sets that thread's interrupt
     * flag; it does not stop the thread by itself.
     */
    public static void startWorker(webinsert activity, int state, int total, int start) {
        Thread running = activity.worker;
        if (running != null) {
            running.interrupt();
        }
        activity.worker = new Thread(new ImageTask(activity, state, total, start));
        activity.worker.start();
    }

    // writes and removes a small test file to see whether the folder can be written to
    public static Boolean isWritable(String dir) {
        try {
            // A 4x4 bitmap keeps the probe file tiny. Any failure, such as a missing folder or
            // denied permission, makes the method return false.
            Bitmap probe = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            FileOutputStream out = new FileOutputStream(dir + "/test.temp.jpg");
            probe.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            new File(dir + "/test.temp.jpg").delete();
            return true;
        } catch (Throwable th) {
            logError("3" + th.getMessage());
            return false;
        }
    }

    /**
     * Canonical paths resolve dot-dot segments and symbolic links before comparing. The added
     * separator means base itself, and a sibling such as /a/webinsert2, are not inside
     * /a/webinsert. An I/O failure counts as outside.
     */
    private static boolean isInsideFolder(String base, File file) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs off the UI thread and posts every view change through runOnUiThread. Example with
     * pageSize 25 and start 91: indices 91 down to 67 are shown, then a Next button is posted with
     * start 66. With start 2, only indices 2 and 1 are shown and the loop ends when index drops to
     * 0.
     */
    public final void loadImages(int token, int total, final int start) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        final ViewGroup container = (ViewGroup) findViewById(R.id.cliplay);
        // The Thread here only serves as a Runnable: runOnUiThread calls its run, which runs
        // SpinnerSetup on the UI thread.
        runOnUiThread(new Thread(new SpinnerSetup(this, container, adapter, total)));

        int index = start;
        // one page, counting down from start, while this worker is still the current one
        for (int count = 1; count <= pageSize && state == token; count++) {
            // Copied into a final local because the posted Runnable reads it later, after index
            // has moved on.
            final int current = index;
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public final void run() {
                    TextView progress = (TextView) findViewById(R.id.textView1);
                    if (action.equals("share")) {
                        progress.setText(current + " OF " + start + " Tap To Share");
                    } else {
                        // Example: current 80 with start 91 shows 80 OF 91.
                        progress.setText(current + " OF " + start);
                    }
                    // Only the first item of each call has current equal to start, and there the
                    // count text is replaced with the instruction line.
                    if (current == start) {
                        progress.setText("Select a " + mode + "  Drag Down( Need Internet )");
                    }
                }
            }));

            Boolean loaded = false;
            String fileName = mode + index + extension;
            String filePath = cacheDir + "/" + fileName;
            File file = new File(filePath);
            InputStream input = null;
            // The path includes the mode from the intent. A file whose canonical path is not under
            // baseDir is neither read nor downloaded.
            boolean insideCache = isInsideFolder(baseDir, file);

            // use the cached copy when there is one
            if (insideCache && file.exists()) {
                // A file of one byte or less is deleted, so the download step below fetches it
                // again.
                if (file.length() > 1L) {
                    try {
                        Bitmap image = BitmapFactory.decodeFile(filePath);
                        Bitmap textSample = null;
                        // For textcolor, the image is stretched to 800x200 and used as a mirrored
                        // shader, and the word Sample is drawn with it at size 200. The result
                        // previews text filled with that pattern.
                        if (action.equals("textcolor")) {
                            textSample = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(textSample);
                            Paint paint = new Paint();
                            paint.setTextSize(200.0F);
                            Bitmap scaled = Bitmap.createScaledBitmap(image, 800, 200, false);
                            paint.setShader(new BitmapShader(scaled, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
                            canvas.drawText("Sample", 60.0F, 160.0F, paint);
                        }
                        // Cached images get a ResultViewTask tile, green instead of the download's
                        // blue.
                        runOnUiThread(new Thread(new ResultViewTask(this, textSample, image, filePath, container)));
                        loaded = true;
                    } catch (Throwable th) {
                        loaded = false;
                        logError("7" + th.getMessage());
                    }
                } else {
                    file.delete();
                }
            }

            // otherwise download it and store it in the cache folder
            if (!loaded && insideCache) {
                // The remote path mirrors the cache layout: the mode folder, then the same file
                // name.
                String url = remoteUrl + mode + "/" + fileName;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    // Connect and read limits of 10 and 20 seconds bound how long one image can
                    // hold up the page.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setDoInput(true);
                    connection.connect();
                    BufferedInputStream buffered;
                    if (connection.getResponseCode() >= 404) {
                        input = connection.getErrorStream();
                        buffered = new BufferedInputStream(input);
                    } else {
                        input = connection.getInputStream();
                        buffered = new BufferedInputStream(input);
                    }
                    Bitmap image = BitmapFactory.decodeStream(buffered);
                    // The decoded image is re-encoded as PNG at the cache path, so the next load
                    // finds it there.
                    FileOutputStream out = new FileOutputStream(filePath);
                    image.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    Bitmap textSample;
                    if (action.equals("textcolor")) {
                        textSample = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(textSample);
                        Paint paint = new Paint();
                        paint.setTextSize(200.0F);
                        Bitmap scaled = Bitmap.createScaledBitmap(image, 800, 200, false);
                        paint.setShader(new BitmapShader(scaled, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
                        canvas.drawText("Sample", 60.0F, 160.0F, paint);
                    } else {
                        textSample = null;
                    }
                    // Downloaded images get a BlueResultTask tile, blue instead of the cache's
                    // green.
                    runOnUiThread(new Thread(new BlueResultTask(this, textSample, image, filePath, container)));
                    input.close();
                    connection.disconnect();
                } catch (Exception e) {
                    // Any exception while connecting, reading or saving posts a No Internet label
                    // for this index, and the loop goes on to the next index.
                    logError("6" + e.getMessage());
                    runOnUiThread(new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            TextView noInternet = new TextView(webinsert.this);
                            noInternet.setText("No Internet");
                            noInternet.setTextColor(Color.RED);
                            noInternet.setTextSize(18.0F);
                            noInternet.setGravity(Gravity.CENTER);
                            container.addView(noInternet);
                        }
                    }));
                } finally {
                    try {
                        input.close();
                    } catch (Throwable th) {
                        th.printStackTrace();
                        logError("5" + th.getMessage());
                    }
                    try {
                        connection.disconnect();
                    } catch (Throwable th) {
                        logError("6" + th.getMessage());
                        th.printStackTrace();
                    }
                }
            }

            // page is full: offer a button for the next one
            if (count == pageSize && 1 < index) {
                // The page is full and lower indices remain, so the Next button carries index - 1
                // as its start and this call returns. When index is already 1 nothing is left, so
                // no button is posted.
                runOnUiThread(new Thread(new NextButtonTask(this, total, index - 1, container)));
                return;
            }
            // Counting down; index 0 would name no image, so the loop stops after index 1.
            index--;
            if (index < 1) {
                break;
            }
        }
    }

	/**
	 * The extras are read before the folders are made because mode names the cache subfolder. The
	 * image count is settled before PicLoader is started with it.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xcliparts);

        rootLayout = new LinearLayout(this);

        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        rootLayout.setGravity(Gravity.CENTER);

        
      //check the write permission for old APIs
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Only Android 6 to 9 get a runtime request; below 6 the permission is granted at
            // install time.
            boolean hasPermission = (PackageManager.PERMISSION_GRANTED ==
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));

            if (!hasPermission) {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        112
                );
            }
        }


        // The intent must carry extras. Each of modea, exten and theway replaces its default only
        // when present.
        Bundle extras = getIntent().getExtras();
        if (extras.getString("modea") != null) {
            mode = extras.getString("modea");

        }
        if (extras.getString("exten") != null) {
            extension = extras.getString("exten");

        }
        if (extras.getString("theway") != null) {
            action = extras.getString("theway");

        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            // Before Android 10, the external storage path is tried first, with sdcard1 swapped
            // for sdcard0 when it names that card. A candidate is kept only if isWritable
            // succeeds.
            if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("emulated")) {
                if (isWritable(Environment.getExternalStorageDirectory().getAbsolutePath()))
                    storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard0")) {
                if (isWritable(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            } else if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard1")) {

                if (isWritable(Environment.getExternalStorageDirectory().getAbsolutePath().replace("sdcard1", "sdcard0"))) {
                    storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath().replace("sdcard1", "sdcard0");
                }
            }


            // The fixed primary storage path and then the plain external storage path are
            // fallbacks, each tried only while storageRoot is still empty.
            if (storageRoot.length() < 1)
            if (isWritable("/storage/emulated/0")) {

                    storageRoot = "/storage/emulated/0";
                }

            if (storageRoot.length() < 1)
            if (isWritable(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } else { //in android 10+

            // From Android 10, a folder under the public DCIM directory is used without a write
            // test.
            storageRoot=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/Sinhala Photo Editor";
        }


        // baseDir lives in the app's own external files area. A .nomedia file there keeps media
        // scanners from indexing the cached images.
        File extDir = new File(getExternalFilesDir(null) + subFolder);
        if (extDir.isDirectory()) {
            dirReady = true;
            baseDir = getExternalFilesDir(null) + subFolder;
        }

        if (!dirReady) {
            extDir.mkdir();
            baseDir = getExternalFilesDir(null) + subFolder;
            dirReady = true;
            try {
                File nomedia = new File(baseDir + "/.nomedia");
                nomedia.createNewFile();
            } catch (Throwable th) {
                logError("2" + th.getMessage());
            }
        }
        File modeDir = new File(baseDir + "/" + mode);
        // mode comes from the intent, so the mode folder is created and marked only when it
        // resolves inside baseDir.
        boolean modeDirInside = isInsideFolder(baseDir, modeDir);
        if (modeDirInside && !modeDir.isDirectory()) {
            modeDir.mkdir();
        }
        cacheDir = baseDir + "/" + mode;
        if (modeDirInside) {
            try {
                File nomedia = new File(cacheDir + "/.nomedia");
                nomedia.createNewFile();
            } catch (Throwable th) {
                logError("1" + th.getMessage());
            }
        }

        // Image count per mode; an unknown mode gives 0.
        int maxImages = 0;
        if (mode.equals("emoji")) maxImages = 91;
        if (mode.equals("colortx")) maxImages = 15;
        if (mode.equals("sticker")) maxImages = 325;
        if (mode.equals("faces")) maxImages = 53;
        if (mode.equals("bubbles")) maxImages = 2;
        if (mode.equals("bgchoose")) maxImages = 21;
        if (mode.equals("vfx")) maxImages = 5;
        if (mode.equals("post")) maxImages = 288;
        if (mode.equals("love")) maxImages = 15;
        if (mode.equals("balloon")) maxImages = 25;
        if (mode.equals("slrage")) maxImages = 19;


        try {
            SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
            // A stored count for the mode can raise the total but not lower it. With emoji, a
            // stored 100 gives 100, while a stored 50 keeps 91.
            int desiredSize = settings.getInt(mode, maxImages);
            if (desiredSize <= maxImages) {
                //we cannot lower the count this way
            } else {
                maxImages = desiredSize;
            }
        } catch (Throwable th) {
            logError("9" + th.getMessage());
        }

        logError("asyncpics" + maxImages);


        // PicLoader gets the final count on its own thread, so onCreate returns without waiting
        // for any image.
        Thread asyncImages = new Thread(new PicLoader(this, maxImages));
        asyncImages.start();

        // Clears the layout's own label with id textView1.
        TextView center = (TextView) findViewById(R.id.textView1);
        center.setText("");

        

    }

    public static void logError(String message) {
        // All diagnostics go to the error log under one fixed tag. The empty-string concatenation
        // turns a null message into the text null.
        Log.e("webixxx", "" + message);
    }


    /**
     * Each return method sends the chosen path back under the anopi key, sets RESULT_OK and
     * finishes. returnBgImage and returnTextColor also add a type extra of bg or textcolor.
     */
    public final void returnSavedImage(String fileName) {
        logError("returnsaveimage" + fileName);
        Intent data = new Intent();
        data.putExtra("anopi", fileName);
        setResult(RESULT_OK, data);
        this.finish();
    }

    public final void returnBgImage(String fileName) {
        logError("returnsaveimagebg" + fileName);
        Intent data = new Intent();
        data.putExtra("anopi", fileName);
        data.putExtra("type", "bg");
        setResult(RESULT_OK, data);
        this.finish();
    }

    public final void returnTextColor(String fileName) {
        logError("returntextcolor" + fileName);
        Intent data = new Intent();
        data.putExtra("anopi", fileName);
        data.putExtra("type", "textcolor");
        setResult(RESULT_OK, data);
        this.finish();
    }

    /**
     * Before Android 7, a plain file URI is shared. From Android 7 on, a file URI may not be
     * passed to another app, so FileProvider builds a content URI. Its authority, package name
     * plus .fileprovider, must match a provider declared for the app.
     */
    public final void shareImage(String path) {
        logError("shareimage" + path);

        Uri contentUri;
        Intent shareIntent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            contentUri = Uri.fromFile(new File(path));
        } else {
            contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
            shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));

    }

}
