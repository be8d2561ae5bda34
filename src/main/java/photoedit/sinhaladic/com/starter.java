package photoedit.sinhaladic.com;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.listeners.DeleteFileListener;
import app.listeners.FriendWordsClickListener;
import app.listeners.LanguageClickListener;
import app.listeners.ShareImageListener;

/**
 * The launcher: a button for each screen, the saved pictures with Share and Delete, the language
 * choice and the code box. Built in code, like dicact and templets.
 */
public class starter extends Activity {
	/** 1 for English labels, 2 for Sinhala; kept as "langg" in the prefs "databank". */
	public int language = 1;
	public LinearLayout filesLayout;
	public TextView filesTitle;
	public EditText codeInput;
	public Button codeButton;
	public ArrayList<Button> screenButtons = new ArrayList<Button>();

	/** The screens, in the order of their buttons and of the first labels below. */
	public static final Class<?>[] SCREENS = {eapptwo.class, bapp.class, dicact.class, templets.class,
			webinsert.class, vidtopicroom.class, cuttingrom.class, downloadcenter.class};
	// Screen labels, then the list title, Share, Delete, the code hint and its button.
	public static final String[] ENGLISH = {"Photo Editor", "Sinhala Text Editor", "Dictionary",
			"Poster Template", "Online Pictures", "Video To Picture", "Cut Out", "Download Center",
			"Saved Pictures", "Share", "Delete", "Code", "OK"};
	public static final String[] SINHALA = {
			"\u0da1\u0dcf\u0dba\u0dcf\u0dbb\u0dd6\u0db4 \u0dc3\u0d82\u0dc3\u0dca\u0d9a\u0dbb\u0dab\u0dba",
			"\u0dc3\u0dd2\u0d82\u0dc4\u0dbd \u0d85\u0d9a\u0dd4\u0dbb\u0dd4",
			"\u0dc1\u0db6\u0dca\u0daf\u0d9a\u0ddd\u0dc2\u0dba",
			"\u0db4\u0ddd\u0dc3\u0dca\u0da7\u0dbb\u0dca",
			"\u0d85\u0db1\u0dca\u0dad\u0dbb\u0dca\u0da2\u0dcf\u0dbd \u0db4\u0dd2\u0db1\u0dca\u0dad\u0dd6\u0dbb",
			"\u0dc0\u0dd3\u0da9\u0dd2\u0dba\u0ddd\u0dc0\u0dd9\u0db1\u0dca \u0db4\u0dd2\u0db1\u0dca\u0dad\u0dd6\u0dbb",
			"\u0d9a\u0db4\u0dcf \u0dc0\u0dd9\u0db1\u0dca \u0d9a\u0dd2\u0dbb\u0dd3\u0db8",
			"\u0db6\u0dcf\u0d9c\u0dd0\u0db1\u0dd3\u0db8\u0dca",
			"\u0dc3\u0dd4\u0dbb\u0dd0\u0d9a\u0dd2 \u0db4\u0dd2\u0db1\u0dca\u0dad\u0dd6\u0dbb",
			"\u0db6\u0dd9\u0daf\u0dcf\u0d9c\u0db1\u0dca\u0db1",
			"\u0db8\u0d9a\u0db1\u0dca\u0db1",
			"\u0d9a\u0dda\u0dad\u0dba",
			"\u0dc4\u0dbb\u0dd2"};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// As in webinsert: only API 23 to 28 ask; 29 and later use the DCIM subfolder.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
		}
		language = getSharedPreferences("databank", MODE_PRIVATE).getInt("langg", 1);

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		ScrollView sv = new ScrollView(this);
		sv.addView(mainLayout);
		setContentView(sv);

		// Both radios get a listener on the Sinhala one, so either click stores the group's choice.
		RadioGroup group = new RadioGroup(this);
		group.setOrientation(LinearLayout.HORIZONTAL);
		RadioButton englishRadio = new RadioButton(this);
		englishRadio.setText("English");
		RadioButton sinhalaRadio = new RadioButton(this);
		sinhalaRadio.setText("\u0dc3\u0dd2\u0d82\u0dc4\u0dbd");
		group.addView(englishRadio);
		group.addView(sinhalaRadio);
		(language == 2 ? sinhalaRadio : englishRadio).setChecked(true);
		englishRadio.setOnClickListener(new LanguageClickListener(this, sinhalaRadio));
		sinhalaRadio.setOnClickListener(new LanguageClickListener(this, sinhalaRadio));
		mainLayout.addView(group);

		for (int i = 0; i < SCREENS.length; i++) {
			final int index = i;
			Button b = new Button(this);
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openScreen(index);
				}
			});
			screenButtons.add(b);
			mainLayout.addView(b);
		}

		filesTitle = new TextView(this);
		filesTitle.setTextSize(20);
		mainLayout.addView(filesTitle);
		filesLayout = new LinearLayout(this);
		filesLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.addView(filesLayout);

		codeInput = new EditText(this);
		mainLayout.addView(codeInput);
		codeButton = new Button(this);
		codeButton.setOnClickListener(new FriendWordsClickListener(this, codeInput));
		mainLayout.addView(codeButton);

		applyLanguage();
	}

	// Pictures saved by the other screens show when the user comes back.
	@Override
	public final void onResume() {
		super.onResume();
		refreshFiles(this);
	}

	/**
	 * dicact gets the dictionary file inside the folder it unzips cz.zip into; webinsert opens the
	 * posters for sharing.
	 */
	public final void openScreen(int index) {
		Intent intent = new Intent(this, SCREENS[index]);
		if (SCREENS[index] == dicact.class) {
			intent.putExtra("pptzz", getExternalFilesDir(null) + "/webinsert/cz/dictb.db");
		}
		if (SCREENS[index] == webinsert.class) {
			intent.putExtra("modea", "post");
			intent.putExtra("theway", "share");
		}
		startActivity(intent);
	}

	public final String label(int index) {
		return language == 2 ? SINHALA[index] : ENGLISH[index];
	}

	// Relabels the screen in the current language.
	public final void applyLanguage() {
		for (int i = 0; i < screenButtons.size(); i++) {
			screenButtons.get(i).setText(label(i));
		}
		filesTitle.setText(label(8));
		codeInput.setHint(label(11));
		codeButton.setText(label(12));
		refreshFiles(this);
	}

	/** The DCIM subfolder the editors save to and this screen lists. */
	public static String saveFolder() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Sinhala Photo Editor";
	}

	/** The editors' save: the picture as a PNG in saveFolder() and a toast; returns the error, or null once saved. */
	public static Throwable savePicture(Context context, Bitmap picture) {
		File folder = new File(saveFolder());
		folder.mkdirs();
		File file = new File(folder, "SPE" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Toast.makeText(context, "SAVED : " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
			return null;
		} catch (Throwable e) {
			Toast.makeText(context, "Not saved", Toast.LENGTH_SHORT).show();
			return e;
		}
	}

	/** Lists the pictures in the DCIM subfolder the editors save to, in natural order. */
	public static void refreshFiles(starter activity) {
		activity.filesLayout.removeAllViews();
		String folder = saveFolder();
		String[] names = new File(folder).list();
		if (names == null) {
			return;
		}
		Arrays.sort(names, Comparator.naturalOrder());
		for (String name : names) {
			String path = folder + "/" + name;
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			TextView t = new TextView(activity);
			t.setText(name);
			row.addView(t, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			Button share = new Button(activity);
			share.setText(activity.label(9));
			share.setOnClickListener(new ShareImageListener(activity, path));
			row.addView(share);
			Button delete = new Button(activity);
			delete.setText(activity.label(10));
			delete.setOnClickListener(new DeleteFileListener(activity, path));
			row.addView(delete);
			activity.filesLayout.addView(row);
		}
	}

	public final void logError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
