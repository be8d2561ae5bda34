/*
 * Activity that shows a waiting message and a spinner, then after a random pause renames the file
 * named by the "inp" extra to the path in "oup" and reports whether that worked. The pause, the
 * rename and the swap of the spinner for a Close button all happen in one Runnable posted to a
 * Handler on the main thread, so the views can be changed there directly. It also chooses a
 * writable external storage root with the same probing as fontchooser.
 */
package photoedit.sinhaladic.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class fontloader extends Activity {
    /**
     * Vertical container holding the message and the spinner, and later the Close button in the
     * spinner's place.
     */
    public LinearLayout rootLayout;
    /**
     * Empty means no writable root has been found yet; it is filled in onCreate.
     */
    public String storagePath = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pick the first writable external storage root
        if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("emulated")) {
            if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath()))
                storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard0")) {
            if (isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath()))
                storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else if (Environment.getExternalStorageDirectory().getAbsolutePath().contains("sdcard1")
                && isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath().replace("sdcard1", "sdcard0")))
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath().replace("sdcard1", "sdcard0");

        // These run only when the branches above left storagePath empty.
        if (storagePath.length() < 1 && isWritableDir("/storage/emulated/0")) {
            storagePath = "/storage/emulated/0";
        }
        if (storagePath.length() < 1 && isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        ScrollView scrollView = new ScrollView(this);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rootLayout);
        setContentView(scrollView);
        final TextView message = new TextView(this);
        message.setText("Font Loading Please Wait....");
        rootLayout.addView(message);
        message.setPadding(10, 30, 10, 10);
        final ProgressBar progress = new ProgressBar(this);
        rootLayout.addView(progress);
        Random random = new Random();
        // nextInt(6001) returns 0 to 6000, so the pause lies between 4000 and 10000 ms; e.g. a
        // draw of 1500 gives 5500 ms.
        int pauseTime = 4000 + random.nextInt(2001 + 4000);
        // Created on the main thread, the Handler runs the posted Runnable there, which the view
        // updates inside it need.
        Handler handler = new Handler();
        // After the delay, move the font file to its target name and offer a close button
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String inputPath = getIntent().getStringExtra("inp");
                String outputPath = getIntent().getStringExtra("oup");
                File source = new File(inputPath);
                File target = new File(outputPath);
                // renameTo returns false instead of throwing when the move fails, for example
                // across file systems, and that selects the failure text.
                message.setText(source.renameTo(target) ? "Download Complete ...." : "Download Failed ....");
                // The spinner is removed in both outcomes; the Close button only finishes this
                // activity.
                rootLayout.removeView(progress);
                Button btn = new Button(fontloader.this);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        finish();
                    }
                });
                btn.setText("Close");
                rootLayout.addView(btn);
            }
        }, pauseTime);


    }

    // Checks writability by writing and deleting a small test image in the directory
    public static Boolean isWritableDir(String dir) {
        // Returns false on any Throwable from creating, writing or closing the probe file.
        try {
            Bitmap probe = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            FileOutputStream out = new FileOutputStream(dir + "/test.temp.jpg");
            probe.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            new File(dir + "/test.temp.jpg").delete();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

}
