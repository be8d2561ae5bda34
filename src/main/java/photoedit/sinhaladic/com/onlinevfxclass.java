package photoedit.sinhaladic.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Online effects for the type in the "modea" extra (vfx, ragef or bubbles). Lists the names the
 * server offers, shows a thumbnail for each, and hands the tapped effect back as "anopi" with
 * "type" "ex" once its file is in effectDir.
 */
public class onlinevfxclass extends Activity {

    public String effectType = "vfx";
    /**
     * Local folder of the full effect files, no trailing "/".
     */
    public String effectDir = "";
    /**
     * The list is remoteUrl + effectType + "/list.txt", one name per line; each name is fetched
     * from remoteUrl + effectType + "/" + name.
     */
    public String remoteUrl = "https://downloads.example/spe/webinsert/";
    public LinearLayout listLayout;
    public TextView label;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("modea") != null) {
            effectType = getIntent().getStringExtra("modea");
        }
        effectDir = getExternalFilesDir(null) + "/webinsert/fx/" + effectType;
        new File(effectDir).mkdirs();

        ScrollView scrollView = new ScrollView(this);
        listLayout = new LinearLayout(this);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        setContentView(scrollView);
        label = new TextView(this);
        label.setText("Getting The list From Internet....");
        listLayout.addView(label);

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadList();
            }
        }).start();
    }

    /**
     * Runs off the UI thread. An effect already in effectDir is shown from that file on green
     * (ImageLoadTask); any other gets its thumbnail downloaded and shown on blue (PreviewImageTask).
     */
    public final void loadList() {
        try {
            List<String> names = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(openUrl(remoteUrl + effectType + "/list.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) names.add(line.trim());
            }
            reader.close();
            Collections.sort(names, Comparator.naturalOrder());
            for (String name : names) {
                // the same name mapping as ImageLoadTask and ApplyFilterTask
                String localName = effectType.equals("bubbles") ? name : name.replace(".jpg", ".png");
                File local = new File(effectDir + "/" + localName);
                if (local.length() > 1) {
                    Bitmap bitmap = BitmapFactory.decodeFile(local.getAbsolutePath());
                    runOnUiThread(new ImageLoadTask(this, name, bitmap, name, listLayout));
                } else {
                    InputStream input = openUrl(remoteUrl + effectType + "/" + name);
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    runOnUiThread(new PreviewImageTask(this, bitmap, name, listLayout));
                }
            }
            showText("Tap an effect");
        } catch (Throwable e) {
            logError("list " + e.getMessage());
            showText("No Internet");
        }
    }

    /**
     * Called off the UI thread by ApplyFilterTask and ApplyPreviewTask; synchronized, so
     * overlapping taps do not write the same file at once. Downloads the file when it is not in
     * effectDir yet, then returns its path.
     */
    public final synchronized void loadEffect(String name) {
        final File file = new File(effectDir + "/" + name);
        try {
            if (file.length() <= 1) {
                showText("Loading " + name + " ...");
                download(remoteUrl + effectType + "/" + name, file);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent data = new Intent();
                    data.putExtra("anopi", file.getAbsolutePath());
                    data.putExtra("type", "ex");
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        } catch (Throwable e) {
            logError("effect " + e.getMessage());
            file.delete();
            showText("No Internet");
        }
    }

    /** Writes what the url gives into the file; also downloadcenter's pack download. */
    public static void download(String url, File file) throws IOException {
        InputStream input = openUrl(url);
        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        out.close();
        input.close();
    }

    // GET with the timeouts the other downloads use; a status of 400 or more throws
    private static InputStream openUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        if (connection.getResponseCode() >= 400) {
            throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
        }
        return connection.getInputStream();
    }

    private void showText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                label.setText(text);
            }
        });
    }

    public static void logError(String message) {
        Log.e("onlinevfx", "" + message);
    }
}
