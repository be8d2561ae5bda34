/*
 * Runs a two-way dictionary screen over a read-only SQLite table dictb, whose columns eng and sin
 * hold the paired entries; the database file path arrives in the intent extra "pptzz". onCreate
 * builds every view in code and checks the file with a probe query. If that check fails, it
 * deletes the file and downloads and unzips an archive on a worker thread while a dialog waits. A
 * Timer thread polls the input every 700 ms and calls getSuggestions, which widens from prefix to
 * substring matches and posts the words to the main looper. runSearch, started from the button or
 * the keyboard's search key, runs exact matches and fills the results with cards from
 * createResultView. inputState and lastQuery are shared by the text watcher, the timer thread and
 * runSearch, and together they decide when suggestions are fetched.
 */
package photoedit.sinhaladic.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.listeners.CopyClickListener;
import app.listeners.ReportClickListener;
import app.listeners.SuggestionButtonsRunnable;
import app.listeners.TranslateToEnglishListener;
import app.listeners.TranslateToSinhalaListener;
import app.listeners.VoiceClickListener;

public class dicact extends Activity {
	/**
	 * inputState takes "", "usr", "skipnext" or "stop". The text watcher sets "usr" after an edit,
	 * or turns "skipnext" into "stop" so that one change made by code is not taken as typing;
	 * runSearch sets "stop". lastQuery holds the text last handed to getSuggestions, dbPath the
	 * database file from the intent, and errorLog the messages gathered from failed
	 * canWriteDirectory calls.
	 */
	public String inputState = "", lastQuery = "", dbPath = "", errorLog = "";
	public EditText searchInput;
	/**
	 * The engine is static, so one engine is shared by every instance of this activity. Each
	 * onCreate replaces it, and onDestroy shuts down whichever engine is current at that moment.
	 */
	public static TextToSpeech tts;
	/**
	 * Stays false until onInit reports success and setLanguage returns neither missing data nor an
	 * unsupported language. It is written from the engine's init callback, not from onCreate
	 * itself.
	 */
	public boolean ttsReady = false;
	public LinearLayout resultsLayout;
	public LinearLayout suggestionsLayout;
	public ScrollView scrollView;
	public Typeface typeface;
	/**
	 * Null when opening or probing the file failed. runSearch and the timer task both test for
	 * null before querying, so while no database is open, searches return at once and no
	 * suggestions are fetched.
	 */
	public SQLiteDatabase database;
	public Timer timer;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file path comes from the launching intent under the key "pptzz". This screen never
		// chooses or creates the location itself.
		dbPath = getIntent().getStringExtra("pptzz");
		// The font is loaded once here and reused by every card, header and suggestion line that
		// shows text mapped by toLegacyFont. That text is only readable in this typeface.
		typeface = Typeface.createFromAsset(getAssets(), "cvvran.ttf");
		// Speech is set to US English at rate 0.3 only when initialisation succeeds and the
		// language is available. Every other outcome leaves ttsReady false.
		tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					// setLanguage returns a status code. Only the two failure codes tested below
					// clear the flag; any other value, including the codes for an available
					// language or country variant, marks speech as ready.
					int result = tts.setLanguage(Locale.US);

					if (result == TextToSpeech.LANG_MISSING_DATA
							|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
						ttsReady = false;
					} else {
						ttsReady = true;
						// The rate is a multiplier on the normal rate of 1.0, so speech plays at
						// about a third of normal speed.
						tts.setSpeechRate(0.3f);
					}

				} else {
					ttsReady = false;
				}
			}
		});

		// The screen needs no layout resource. The input, the Search button and a scroll view are
		// stacked top to bottom in this vertical layout, in the order they are added.
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(mainLayout);

		searchInput = new EditText(this);
		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		searchInput.setLayoutParams(inputParams);
		searchInput.setHint("Type here...");
		// The keyboard's action key then shows a search action. The editor listener below treats
		// exactly this action as a search, so the key and the button both end in runSearch.
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
		mainLayout.addView(searchInput);

		Button searchButton = new Button(this);
		searchButton.setText("Search");
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				runSearch(dicact.this);
			}
		});
		mainLayout.addView(searchButton);

		// Returning true consumes the search action. Any other action returns false and keeps its
		// default handling, such as moving focus.
		searchInput
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							runSearch(dicact.this);
							return true;
						}
						return false;
					}
				});

		// A ScrollView takes exactly one child, so a single vertical layout inside it holds
		// suggestions above results. runSearch clears both inner layouts before it fills the
		// results again.
		scrollView = new ScrollView(this);
		mainLayout.addView(scrollView);

		LinearLayout scrollLayout = new LinearLayout(this);
		scrollLayout.setOrientation(LinearLayout.VERTICAL);
		suggestionsLayout = new LinearLayout(this);
		suggestionsLayout.setOrientation(LinearLayout.VERTICAL);
		resultsLayout = new LinearLayout(this);
		resultsLayout.setOrientation(LinearLayout.VERTICAL);
		scrollLayout.addView(suggestionsLayout);
		scrollLayout.addView(resultsLayout);
		scrollView.addView(scrollLayout);

		try {
			// A read-only open followed by a one-row probe query. The open fails for a missing or
			// unreadable file. The probe fails when the file opens but lacks a dictb table with
			// both eng and sin columns. Either failure lands in the catch below.
			database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
			// The cursor is closed at once because only whether the query throws matters, not what
			// it returns.
			database.rawQuery("SELECT sin FROM dictb WHERE eng LIKE 'go' LIMIT 1", null).close();
		} catch (Throwable t) {
			// the database is missing or broken: close it, delete it and download a fresh copy
			if (database != null) database.close();
			database = null;
			// The file is removed whether or not it exists. File.delete returns false rather than
			// throwing when nothing is there, and that result is not checked.
			new File(dbPath).delete();

			try {
				// The dialog is cancelable, so a back press dismisses it while the download thread
				// keeps running. Its single button dismisses the dialog and finishes the activity.
				final AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setCancelable(true);
				alert.setMessage("PLease wait...");
				alert.setPositiveButton("Stop & Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});

	            final AlertDialog waitDialog = alert.create();
	            // The message view is looked up only after show(), because an AlertDialog creates
	            // its content views when it is first shown. Before that, findViewById would find
	            // nothing.
	            waitDialog.show();
	            TextView alertTextView = (TextView) waitDialog.findViewById(android.R.id.message);
	            alertTextView.setTextSize(24);
	            alertTextView.setGravity(Gravity.CENTER);
	            // Network and file work run on a plain thread, since the main thread must not
	            // block on them. Results come back through runOnUiThread, because only the main
	            // thread may change the dialog or finish the activity.
	            new Thread(new Runnable() {
		            public void run() {
		                try {
							// Storage probing runs first on this thread. It only writes test files
							// and errorLog entries, and the download below does not depend on what
							// it finds.
							probeStorageDirectories(dicact.this);
							HttpURLConnection connection = (HttpURLConnection) new URL("http://downloads.example/spe/cz.zip")
									.openConnection();
							connection.setRequestMethod("GET");
							// Up to 10 seconds to connect and 20 seconds between reads. When
							// either runs out, an exception is thrown and the error branch shows
							// its message in the dialog.
							connection.setConnectTimeout(10000);
							connection.setReadTimeout(20000);
							connection.setRequestProperty("Connection", "Keep-Alive");
							connection.setDoInput(true);
							connection.connect();
							BufferedInputStream inputStream;
							// HttpURLConnection.getInputStream throws for error responses, and from
							// 404 up the response code is thrown as well, so an error page is shown
							// as a failed download and never passed to unzipTo.
							if (connection.getResponseCode() >= 404) {
								throw new IOException("HTTP " + connection.getResponseCode());
							} else {
								inputStream = new BufferedInputStream(connection.getInputStream());
							}
							// The archive is unpacked into webinsert/cz under the app's external
							// files directory. unzipTo creates that folder and any subfolders the
							// entries need.
							unzipTo(inputStream, new File(getExternalFilesDir(null) + "/webinsert/cz"));
							// On success the dialog closes and the activity finishes. Nothing in
							// this method reopens the database, so this screen instance never uses
							// the unpacked files.
							runOnUiThread(new Runnable() {
					             public void run() {
									waitDialog.dismiss();
									finish();
					             }
					         });
		                } catch (final Throwable error) {
		                    runOnUiThread(new Runnable() {
		                    public void run()  {
		                    	// String.valueOf turns a null message into "null", which fails the
		                    	// host check and shows "Err:null". Example: a lookup failure whose
		                    	// message contains "Unable to resolve host" matches after
		                    	// lower-casing and shows the one-time internet notice instead.
		                    	if(String.valueOf(error.getMessage()).toLowerCase().contains("unable to resolve host"))
		                    		waitDialog.setMessage("Need internet One time.");
		                    	else waitDialog.setMessage("Err:" + error.getMessage());
	                        }});
		                }
		            }
		        }).start();
			} catch (Throwable ignored) {
			}
		}
		// Fires after every change to the text, whether typed or set by code. Example: code sets
		// inputState to "skipnext" and then replaces the text; this watcher turns it into "stop",
		// so the timer fetches no suggestions for that text.
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (inputState.equals("skipnext")) {
					inputState = "stop";
				} else {
					inputState = "usr";
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		// Runs on the Timer's own thread, not the UI thread. Suggestions are fetched only when the
		// text differs from lastQuery, is not empty, the last edit was the user's, and a database
		// is open. Example: typing "go" sets "usr". The next tick sees "go" differ from "" and
		// fetches, and later ticks skip until the text changes again.
		final TimerTask suggestionTask = new TimerTask() {
			@Override
			public void run() {
				// Example of the empty case: after the user clears the box, lastQuery is reset to
				// "". If the same word is typed again later, it differs from "" and is fetched
				// again.
				if (!lastQuery.equals(searchInput.getText().toString())) {
					if ((searchInput.getText().toString().length() > 0)) {
						// When inputState is not "usr", for example right after runSearch set
						// "stop", lastQuery is left unchanged. The next keystroke sets "usr", and
						// the text, still different from lastQuery, is fetched on the following
						// tick.
						if (inputState.equals("usr") && database != null) {
							lastQuery = searchInput.getText().toString();
							getSuggestions();
						}
					}else {
						lastQuery = "";
					}
				}
			}
		};
		timer = new Timer();
		// A delay of 0 runs the first tick at once and then every 700 ms on the Timer's one
		// background thread. Ticks never overlap, because a Timer runs its tasks one at a time.
		timer.schedule(suggestionTask, 0, 700);

	}

	// The timer and the speech engine started in onCreate are released when the screen goes.
	@Override
	protected void onDestroy() {
		// Cancelling stops all future ticks. A tick that is already running is allowed to finish.
		timer.cancel();
		// tts is the static field, so this shuts down the engine created by the most recent
		// onCreate.
		tts.shutdown();
		super.onDestroy();
	}
	/**
	 * Called on the main thread from the button and from the keyboard action, with the activity
	 * passed in. The steps run in order: set inputState to "stop", clear both layouts, normalise
	 * the query, return on empty input, choose the script, look up the whole phrase, look up each
	 * word, then hide the keyboard. The "stop" state keeps the timer from fetching suggestions
	 * until the user edits the text again.
	 */
	public static void runSearch(dicact activity) {
		activity.inputState = "stop";
		activity.resultsLayout.removeAllViews();
		activity.suggestionsLayout.removeAllViews();

		// Scrolling to the top first makes the new results start in view rather than at the old
		// scroll offset.
		activity.scrollView.scrollTo(0, 0);

		String query = activity.searchInput.getText().toString().trim().toLowerCase();
		// Dictionary text is matched in its stored form, where an apostrophe is kept as &#39; and
		// the display code turns it back. After this line the query holds no single quote, which
		// the SQL strings below rely on because they put the query between quotes. Example: "
		// Don't   GO " becomes "don&#39;t go" after these three steps.
		query = query.replace("'", "&#39;");
		// Runs of whitespace collapse to one space, and the trim above already removed both ends.
		// The later split on whitespace therefore yields no empty words; for example "go   home"
		// becomes "go home" and splits into "go" and "home".
		query = query.replaceAll("\\s+", " ");

		// Input that is empty or only whitespace ends here, before the keyboard is hidden, so the
		// keyboard stays open. So does any search while no database is open.
		if (query.length() < 1 || activity.database == null) {
			return;
		}
		boolean isSinhala = false;
		// Only the first seven characters are examined. Each index from 0 to 6 is tested against
		// the range, and at index 6 the loop stops. A code point from 3456 to 3584 marks the query
		// as Sinhala. Example: seven Latin letters followed by an in-range character at index 7
		// count as English, while two letters followed by one at index 2 count as Sinhala.
		for (int i = 0; i < query.length(); i++) {
			if (Character.codePointAt(query, i) > 3455
					&& Character.codePointAt(query, i) < 3585) {
				isSinhala = true;
				break;
			}
			if (i > 5) {
				isSinhala = false;
				break;
			}
		}

		// Exactly one of the two branches below runs, since isEnglish is the negation of
		// isSinhala.
		boolean isEnglish = !isSinhala;

		// --- Special for Sinhala: split words if they have space
		if (isSinhala) {

			// Exact match on the sin column. Each matching row becomes one type-4 card built from
			// its eng value, so a phrase stored with three English entries gives three cards.
			String sinQ = "SELECT eng,sin FROM dictb WHERE sin='"
					+ query + "'";
			Cursor cursor = activity.database.rawQuery(sinQ, null);
			// With no rows, moveToFirst returns false and no card is added. No "not found" message
			// is shown anywhere in this method.
			if (cursor.moveToFirst()) {
				do {
					String engS=cursor.getString(0);
					LinearLayout sresultLayout = activity.createResultView(4, engS); // 4 for sinhala
					activity.resultsLayout.addView(sresultLayout);
				} while (cursor.moveToNext());
			}
			cursor.close();

			// A query with spaces also gets one block per word after the whole-phrase cards. Each
			// block has a legacy-font header and one line per English match. A word with no rows
			// shows only its header, and each block is followed by an empty spacer view.
			if (query.contains(" ")) {
				String[] words = query.split("\\s+");

				for (int i = 0; i < words.length; i++) {
					String word = words[i];

					LinearLayout wresultLayout = new LinearLayout(activity);
					wresultLayout.setOrientation(LinearLayout.VERTICAL);
					// An alpha of 120 out of 255 makes the block about half see-through. The
					// header below uses 255, fully opaque, so it stands out from the rest of its
					// block.
					wresultLayout.setBackgroundColor(Color.argb(120, 0, 150, 0));

					TextView wsinHeader = new TextView(activity);
					wsinHeader.setText(toLegacyFont(word));
					wsinHeader.setTextSize(24);
					wsinHeader.setTypeface(activity.typeface);
					wsinHeader.setBackgroundColor(Color.argb(255, 0, 150, 0));

					LinearLayout.LayoutParams wPeram = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// setMargins takes raw pixels, so the 12-pixel margin looks smaller on dense
					// screens. The same value is used for every card in this file.
					wPeram.setMargins(12, 12, 12, 12);
					wresultLayout.setLayoutParams(wPeram);
					wsinHeader.setPadding(10, 0, 0, 0);
					wresultLayout.addView(wsinHeader);

					String wsinQ = "SELECT eng,sin FROM dictb WHERE sin='" + word + "'";
					Cursor wcursor = activity.database.rawQuery(wsinQ, null);
					if (wcursor.moveToFirst()) {
						do {
							String wengE = wcursor.getString(0);
							// English text is stored with &#39; for apostrophes. It is decoded
							// here because these lines do not go through createResultView, which
							// decodes the text on the cards.
							wengE = wengE.replace("&#39;", "'");
							TextView wtextView = new TextView(activity);
							wtextView.setPadding(10, 10, 0, 0);
							wtextView.setText(wengE);
							wresultLayout.addView(wtextView);
						} while (wcursor.moveToNext());
					}
					wcursor.close();
					activity.resultsLayout.addView(wresultLayout);

					// An empty TextView after each word block adds vertical space between blocks.
					// Only the Sinhala branch adds it.
					TextView emptyView = new TextView(activity);
					emptyView.setText("");
					activity.resultsLayout.addView(emptyView);
				}
			}
		}

		// --- Special for English
		if (isEnglish) {

			// Exact match on the eng column. Column 1, the sin value of each row, becomes a type-1
			// card, which createResultView shows in the legacy font with a romanized line under
			// it.
			String engQ = "SELECT eng,sin FROM dictb WHERE eng='"+ query + "'";
			Cursor cursor = activity.database.rawQuery(engQ, null);
			if (cursor.moveToFirst()) {
				do {
					String singS=cursor.getString(1);
					LinearLayout sresultLayout = activity.createResultView(1, singS); // 1 for english
					activity.resultsLayout.addView(sresultLayout);
				} while (cursor.moveToNext());
			}
			cursor.close();

			if (query.contains(" ")) {
				// Same per-word split as the Sinhala branch. Here each word block gets one line
				// holding all its Sinhala matches joined together, instead of one line per row.
				String[] words = query.split("\\s+");

				for (int i = 0; i < words.length; i++) {
					String word = words[i];

					LinearLayout wresultLayout = new LinearLayout(activity);
					wresultLayout.setOrientation(LinearLayout.VERTICAL);
					wresultLayout.setBackgroundColor(Color.argb(120, 0, 150, 0));
					LinearLayout.LayoutParams wPeram = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					wPeram.setMargins(12, 12, 12, 12);
					wresultLayout.setLayoutParams(wPeram);

					TextView weHeader = new TextView(activity);
					// The header shows the word with &#39; turned back into an apostrophe, as
					// typed.
					String weHText = word.replace("&#39;", "'");
					weHeader.setText(weHText);
					weHeader.setTextSize(24);
					weHeader.setGravity(Gravity.CENTER);
					weHeader.setBackgroundColor(Color.argb(255, 0, 150, 0));
					weHeader.setPadding(10, 0, 0, 0);
					wresultLayout.addView(weHeader);

					String wengQ = "SELECT eng,sin FROM dictb WHERE eng='" + word + "'";
					Cursor wcursor = activity.database.rawQuery(wengQ, null);
					// Each match is followed by ", ", so rows "x" and "y" give "x, y, " with a
					// trailing separator. With no rows the line under the header is empty.
					String sinL="";
					if (wcursor.moveToFirst()) {
						do {
							String wsinS = wcursor.getString(1);
							sinL+= wsinS+", ";
						} while (wcursor.moveToNext());
					}
					wcursor.close();
					TextView wtextView = new TextView(activity);
					// The joined text goes through toLegacyFont and is drawn in the bundled
					// typeface. The comma and the space match no rule, so the separators pass
					// through unchanged.
					wtextView.setText(toLegacyFont(sinL));
					wtextView.setTypeface(activity.typeface);
					wtextView.setPadding(10, 10, 0, 0);
					wresultLayout.addView(wtextView);
					activity.resultsLayout.addView(wresultLayout);
				}
			}
		}

		// The keyboard is hidden only after a search that got past the empty-input and no-database
		// checks.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
	}

	/**
	 * Builds one result card. type picks the look and the buttons: 1 and 4 share one background, 2
	 * and 3 another, and other values get none. Only type 1 is drawn through toLegacyFont with the
	 * bundled typeface, and only types 1 and 2 add a romanized line. &#39; is decoded once here,
	 * so every listener receives text with plain apostrophes.
	 */
	public final LinearLayout createResultView(int type, String text) {
		// replaceAll treats "&#39;" as a regular expression, but none of its characters are
		// special, so it works as a plain replace. Every later use of text in this method sees
		// plain apostrophes.
		text = text.replaceAll("&#39;", "'");
		LinearLayout resultLayout = new LinearLayout(this);
		resultLayout.setOrientation(LinearLayout.VERTICAL);
		if (type == 1 || type == 4) {
			resultLayout.setBackgroundColor(Color.argb(120, 200, 150, 100));
		} else if (type == 2 || type == 3) {
			resultLayout.setBackgroundColor(Color.argb(120, 100, 150, 255));
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.setMargins(12, 12, 12, 12);
		resultLayout.setLayoutParams(layoutParams);

		TextView textView = new TextView(this);
		textView.setText(text);
		// Type 1 overwrites the plain text set just above with its legacy-font mapping. Every
		// other type keeps the decoded text as set.
		if (type == 1) {
			textView.setText(toLegacyFont(text));
			textView.setTypeface(typeface);
		}
		// The size is in scale-independent pixels, the default unit of setTextSize, so it follows
		// the user's font-size setting.
		textView.setTextSize(19);
		textView.setGravity(Gravity.CENTER);
		resultLayout.addView(textView);

		// transView is created for every card but added only for types 1 and 2. toRomanized leaves
		// Latin text alone apart from dropping hyphens, so English text shows almost unchanged on
		// that line.
		TextView transView = new TextView(this);
		if (type == 1 || type == 2) {
			transView.setText(toRomanized(text));
			transView.setGravity(Gravity.CENTER);
			resultLayout.addView(transView);
		}

		// The Voice button and its listener are made for every card, but the button joins the row
		// only for types 3 and 4. Copy and Report are added for all types, in the order Copy,
		// Voice, Report, then a translate button.
		Button btnVoice = new Button(this);
		btnVoice.setText("Voice");
		Button btnCopy = new Button(this);
		btnCopy.setText("Copy");
		// The listeners get the decoded text, not the legacy-font mapping. The "Voice" and "Copy"
		// actions therefore work on the stored characters.
		btnVoice.setOnClickListener(new VoiceClickListener(dicact.this, text));

		LinearLayout buttonsLayout = new LinearLayout(this);
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonsLayout.setBackgroundColor(Color.argb(120, 0, 0, 100));
		buttonsLayout.setGravity(Gravity.CENTER);
		btnCopy.setOnClickListener(new CopyClickListener(dicact.this, text));
		buttonsLayout.addView(btnCopy);
		if (type == 3 || type == 4) {
			buttonsLayout.addView(btnVoice);
		}
		Button btnReport = new Button(this);
		btnReport.setText("Report");
		// Report is the only listener that is also given the card type, alongside the activity and
		// the text.
		btnReport.setOnClickListener(new ReportClickListener(dicact.this, text, type));
		buttonsLayout.addView(btnReport);
		// Type 1 gets a "TO Engish" button and type 4 a "TO Sinhala" button. Each translate
		// listener receives its own button and the card layout along with the text.
		if (type == 1) {
			Button btnTranslateEn = new Button(this);
			btnTranslateEn.setText("TO Engish");
			btnTranslateEn.setOnClickListener(new TranslateToEnglishListener(dicact.this, text, btnTranslateEn, resultLayout));
			buttonsLayout.addView(btnTranslateEn);
		}
		if (type == 4) {
			Button btnTranslateSi = new Button(this);
			btnTranslateSi.setText("TO Sinhala");
			btnTranslateSi.setOnClickListener(new TranslateToSinhalaListener(dicact.this, text, btnTranslateSi, resultLayout));
			buttonsLayout.addView(btnTranslateSi);
		}
		resultLayout.addView(buttonsLayout);

		return resultLayout;
	}

	// shows suggestions
	private void getSuggestions() {

		// At most 50 rows can arrive (limits of 30, 10 and 10), so the linear contains check on
		// this list stays cheap.
		ArrayList<String> allSuggestions = new ArrayList<String>();
		// The same normalisation as runSearch for case and apostrophes: lower-cased with
		// Locale.US, apostrophes stored as &#39;, and both ends trimmed.
		String queryStr = searchInput.getText().toString().toLowerCase(Locale.US).replaceAll("'", "&#39;").trim();

		// Example: "another   pen" contains a double space and collapses to "another pen". Text
		// whose words are already one space apart skips the regular expression.
		if (queryStr.contains("  ")) {
			queryStr = queryStr.replaceAll("\\s+", " ");
		}
		if (queryStr.length() > 0 && queryStr.endsWith(" ") && queryStr.length() > 1) {
			queryStr = queryStr.substring(0, queryStr.length() - 1);
		}
		if (queryStr.length() > 0 && queryStr.charAt(0)==' ') {
			queryStr = queryStr.substring(1);
		}

		if (queryStr.contains("'")) {
			queryStr = queryStr.replaceAll("'", "''");
		}

		boolean isSinhala=false;
		// Unlike runSearch, the scan stops at the first lowercase Latin letter (codes 97 to 122)
		// or after index 5, so at most indexes 0 to 5 are tested. Example: a letter followed by an
		// in-range character is English, because the letter decides first. A digit followed by an
		// in-range character is Sinhala, because digits are skipped.
		for (int i = 0; i< queryStr.length(); i++) {
			if (Character.codePointAt(queryStr, i) > 3455 && Character.codePointAt(queryStr, i) < 3585) {
				isSinhala = true;
				break;
			}
			// a latin lowercase letter means English
			if ((Character.codePointAt(queryStr, i) > 96 && Character.codePointAt(queryStr, i) < 123) || i > 4) {
				isSinhala = false;
				break;
			}
		}

		boolean isEnglish = !isSinhala;

		// First pass: up to 30 distinct values that start with the text, taken from eng or sin
		// depending on the script. In SQLite, LIKE ignores case for ASCII letters, and any % or _
		// in the text acts as a wildcard.
		String sql = "SELECT DISTINCT eng FROM dictb WHERE eng LIKE '"+ queryStr + "%' LIMIT 0,30";
		if (isEnglish) {
			sql = "SELECT DISTINCT eng FROM dictb WHERE eng LIKE '" + queryStr + "%' LIMIT 0,30";
		}else if(isSinhala){
			sql = "SELECT DISTINCT sin FROM dictb WHERE sin LIKE '"+ queryStr + "%' LIMIT 0,30";
		}
		// The query runs on the timer thread. The database was opened read-only in onCreate and is
		// only read here.
		Cursor cursor = database.rawQuery(sql, null);

		// countSug counts every row returned, including words already in the list, so it can
		// exceed the list size. The thresholds below compare against this row count.
		int countSug = 0;
		if (cursor.moveToFirst()) {
			do {
				String currentWord = cursor.getString(0);
				if (!allSuggestions.contains(currentWord)) {
					allSuggestions.add(currentWord);
				}
				countSug++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The second pass runs only when the first gave fewer than 5 rows; it matches the text
		// anywhere, up to 10 rows. Example: the prefix pass returns 2 rows, and this pass returns
		// 4 rows of which 2 are repeats. The list then holds 4 words, and countSug is 6, so the
		// third pass is skipped.
		if ((countSug < 5) && inputState.equals("usr")) {
			sql = "SELECT DISTINCT eng FROM dictb  WHERE eng LIKE '%"+ queryStr + "%' LIMIT 0,10";
			if (isEnglish) {
				sql = "SELECT DISTINCT eng FROM dictb  WHERE eng LIKE '%" + queryStr + "%' LIMIT 0,10";
			}else if(isSinhala){
				sql = "SELECT DISTINCT sin FROM dictb  WHERE sin LIKE '%"+ queryStr + "%' LIMIT 0,10";
			}
			cursor = database.rawQuery(sql, null);

			if (cursor.moveToFirst()) {
				do {
					String currentWord = cursor.getString(0);
					if (!allSuggestions.contains(currentWord)) {
						allSuggestions.add(currentWord);
					}
					countSug++;
				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		// The third pass runs only for text with spaces when fewer than 3 rows have come back.
		// Each space becomes %, so the words must appear in order with anything between them. It
		// always searches eng, even for text judged Sinhala.
		if ((countSug < 3) && inputState.equals("usr") && queryStr.contains(" ")) {
			//query like 'another pen' => another%pen%
			sql = "SELECT DISTINCT eng FROM dictb WHERE eng LIKE '%" + queryStr.replaceAll(" ", "%") + "%' LIMIT 0,10";
			cursor = database.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				do {
					String currentWord = cursor.getString(0);
					if (!allSuggestions.contains(currentWord)) {
						allSuggestions.add(currentWord);
					}
					countSug++;
				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		// The count and list go to a SuggestionButtonsRunnable run on the main looper, since this
		// method runs on the timer thread.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		// The runnable receives the row count, not the list size, together with the list. This
		// method does not change the list after posting it.
		mainHandler.post(new SuggestionButtonsRunnable(dicact.this, countSug, allSuggestions));
	}

	/**
	 * Reads entries in stream order and writes each file under outputDirectory, creating folders
	 * as needed. The zip stream, and with it the stream passed in, is closed whether the method
	 * finishes or fails. Example: entries "data/" and "data/a.bin" create outputDirectory/data and
	 * then write a.bin inside it. An archive with no entries creates nothing and returns normally.
	 */
	public static void unzipTo(BufferedInputStream inputStream, File outputDirectory) throws IOException {
		ZipInputStream zis=new ZipInputStream(inputStream);
		try {
			ZipEntry ze;
			int count;
			// One 8 KB buffer is reused for every entry. Each read fills it from the current entry
			// only.
			byte[] buffer = new byte[8192];
			while ((ze = zis.getNextEntry()) != null) {
				String fileName = ze.getName();
				// File(parent, name) joins the entry name to the target directory. A name
				// containing ".." can resolve to a path outside the target, which the
				// canonical-path check below rejects.
				File file = new File(outputDirectory, fileName);
				// reject entries that would be written outside the target directory
				if (!file.getCanonicalPath().startsWith(outputDirectory.getCanonicalPath() + File.separator))
					throw new IOException("Entry outside target directory: " + fileName);
				// A file entry needs its parent folder, and a folder entry needs the folder
				// itself. Entries therefore need not arrive parent-first, and outputDirectory need
				// not exist beforehand.
				File dir = ze.isDirectory() ? file : file.getParentFile();
				if (!dir.isDirectory() && !dir.mkdirs())
					throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());

				if (ze.isDirectory()) {
					continue;
				}
				// An existing file with the same name is truncated and overwritten, not appended
				// to.
				FileOutputStream fout = new FileOutputStream(file);
				try {
					// read returns -1 at the end of the current entry, not at the end of the
					// archive. This loop therefore copies one entry, and getNextEntry then moves
					// to the next.
					while ((count = zis.read(buffer)) != -1) {
						fout.write(buffer, 0, count);
					}
				} finally {
					// Closed in finally so a failed write does not leave the file open while the
					// exception leaves the method.
					fout.close();
				}

			}
		} finally {
			zis.close();
		}
	}

	/**
	 * Tries candidate storage folders in a fixed order through canWriteDirectory, which writes and
	 * deletes a test file. Each check begins with !gotPath, so after one write succeeds,
	 * short-circuit evaluation skips every later write. gotPath is local, so the outward effects
	 * are the test files and any messages added to errorLog.
	 */
	public static void probeStorageDirectories(dicact activity) {
		try {
			boolean gotPath = false;
			// The first seven checks pair a known path name with a successful write at that same
			// path. A matching but unwritable path falls through. Example: if the reported path is
			// "/storage/emulated/0" and writable, one write happens and nothing else runs. If it
			// is unwritable, the broader "/storage/emulated/" check and the plain check below try
			// the same path again.
			if (Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/storage/emulated/0") && activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				gotPath = true;
			}
			if ((!gotPath) && Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase().contains("sdcard0") && activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				gotPath = true;
			}
			if ((!gotPath) && Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/storage/emulated/legacy") && activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				gotPath = true;
			}
			if ((!gotPath) && Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/storage/sdcard") && activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				gotPath = true;
			}
			if ((!gotPath) && Environment.getExternalStorageDirectory().getAbsolutePath() .equalsIgnoreCase("/storage/internalsd") && activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				gotPath = true;
			}
			if ((!gotPath) && Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/mnt/internal_sd") && activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				gotPath = true;
			}
			if ((!gotPath) && Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase("/mnt/sdcard") && activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				gotPath = true;
			}

			if ((!gotPath) && Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase().contains("/storage/emulated/") && activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				gotPath = true;
			}
			// When the path contains "sdcard1", the write is tried at that path lower-cased with
			// "sdcard1" replaced by "sdcard0". The path actually reported is not tried by this
			// check.
			if ((!gotPath) && Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase().contains("sdcard1") &&
					activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase().replace("sdcard1", "sdcard0"))) {
				gotPath = true;
			}
			if ((!gotPath) && activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				gotPath = true;
			}
			// The last three checks use fixed paths, whatever path the system reports.
			if ((!gotPath) && activity.canWriteDirectory("/storage/emulated/0")) {
				gotPath = true;
			}
			if ((!gotPath) && activity.canWriteDirectory("/storage/sdcard0")) {
				gotPath = true;
			}

			if ((!gotPath) && activity.canWriteDirectory("/storage/sdcard1")) {
				gotPath = true;
			}
		} catch (Throwable t) {
			// Any throwable from the chain leads to one more write attempt at the reported path.
			// Its result is not used.
			activity.canWriteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath());
		}
	}

	/**
	 * Upper-cases the first character and appends the rest, so "go home" becomes "Go home". An
	 * empty or null line throws inside the try, and "" is returned.
	 */
	public static String capitalize(dicact activity, final String line) {
		String capitalized="";
		try{ capitalized = line.substring(0, 1).toUpperCase() + line.substring(1); } catch (Throwable t) { }
		return capitalized;
	}


	/**
	 * Returns true only if test.temp.jpg can be created, written and closed in folderPath; the
	 * file is then deleted. A 4×4 bitmap is written in PNG form, and its content does not matter.
	 * On any failure the message and path are appended to errorLog as " E:<message>p:<path>, " and
	 * false is returned.
	 */
	public final boolean canWriteDirectory(String folderPath) {
		try { Bitmap bitmap=Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			// The path is joined with "/", so "/storage/emulated/0" gives
			// "/storage/emulated/0/test.temp.jpg". Whether the delete after the write succeeds
			// does not change the result.
			FileOutputStream out = new FileOutputStream(folderPath + "/test.temp.jpg");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			new File(folderPath + "/test.temp.jpg").delete(); // clean
			return true;
		} catch (Throwable e) { errorLog += " E:" + e.getMessage() + "p:"+folderPath+", "; }
		return false;
	}

	// maps Sinhala Unicode text to the glyph codes of the bundled legacy font
	public static String toLegacyFont(String sourceStr) {
		// Entities are decoded and the text lower-cased before any mapping, so an apostrophe
		// stored as &#39; and an upper-case Latin letter reach the rules below as ' and a
		// lower-case letter.
		sourceStr = sourceStr.replace("&#39;", "'");
		// Locale.US keeps lower-casing the same for Latin letters whatever the device locale.
		// Without it, a locale with its own rules for i could turn some capitals into other
		// characters, and then the letter rules below would not match them.
		sourceStr = sourceStr.toLowerCase(Locale.US);
		// One expression of chained replace calls, each working on the previous result, so the
		// order of rules decides the output. Latin letters and digits move first to non-ASCII code
		// points. After that, an uppercase letter or plain digit in the result must come from a
		// later rule. Longer clusters come before their parts. Example: U+0DAF U+0DCA U+200D
		// U+0DBB alone becomes "M". U+0D9A U+0DCA U+200D U+0DBB has no rule of its own, so its
		// last three code points become "5" and, in the next statement, U+0D9A becomes "k", giving
		// "k5".
		sourceStr = sourceStr.replace("a", "\u0100").replace("b", "\u0101")
				.replace("c", "\u0102").replace("d", "\u0103").replace("e", "\u0104").replace("f", "\u0105")
				.replace("g", "\u0106").replace("h", "\u0107").replace("i", "\u0108").replace("j", "\u0109")
				.replace("k", "\u010a").replace("l", "\u010b").replace("m", "\u010c").replace("n", "\u010d")
				.replace("o", "\u010e").replace("p", "\u010f").replace("q", "\u0110").replace("r", "\u0111")
				.replace("s", "\u0112").replace("t", "\u0113").replace("u", "\u0114").replace("v", "\u0115")
				.replace("w", "\u0116").replace("x", "\u0117").replace("y", "\u0118").replace("z", "\u0119")
				.replace("1", "\u00e7").replace("2", "\u00e8").replace("3", "\u00e9").replace("4", "\u00ea")
				.replace("5", "\u00eb").replace("6", "\u00ec").replace("7", "\u00ed").replace("8", "\u00ee")
				.replace("9", "\u00ef").replace("0", "\u00e6").replace("\u0db8\u0dca\u200d\u0dbb\u0dd2", "\u00a6r2")
				.replace("\\", "|").replace("(", "<").replace(")", ">").replace("%", "\u00e1").replace("/", "\\")
				.replace("\u2013", ";").replace("!", "/").replace("=", "\u00dd").replace("'", "9")
				.replace("+", "\u00e5").replace(":", ":").replace("\u00f7", "").replace(";", "\u00dc").replace("-", ";")
				.replace("#", "\u00df").replace("*", "\u00e4").replace("$", "\u00e0").replace("&", "\u00e2")
				.replace("&", "\u00e2").replace("|\"", "(").replace("\"", "9").replace("\u0d9b\u0dca\u0dc2", "-")
				.replace("\u0dad\u0dca\u200d\u0dbb\u0ddb", "00d5").replace("\u0dc1\u0ddb", "00q")
				.replace("\u0da0\u0ddb", "00c").replace("\u0da2\u0ddb", "00j").replace("\u0d9a\u0ddb", "00k")
				.replace("\u0db8\u0ddb", "00m").replace("\u0db4\u0ddb", "00p").replace("\u0daf\u0ddb", "00w")
				.replace("\u0dad\u0ddb", "00d;").replace("\u0db1\u0ddb", "00n").replace("\u0db0\u0ddb", "00T")
				.replace("\u0dc0\u0ddb", "00y").replace("\u0db4\u0dca\u200d\u0dbb\u0dde", "0p5)")
				.replace("\u0dc2\u0dca\u200d\u0dba\u0ddd", "0SU#").replace("\u0da1\u0dca\u200d\u0dba\u0ddd", "0CU#")
				.replace("\u0daa\u0dca\u200d\u0dba\u0ddd", "0\u00b0U#")
				.replace("\u0d9d\u0dca\u200d\u0dba\u0ddd", "0GU#").replace("\u0d9b\u0dca\u200d\u0dba\u0ddd", "0KU#")
				.replace("\u0dc5\u0dca\u200d\u0dba\u0ddd", "0LU#").replace("\u0db5\u0dca\u200d\u0dba\u0ddd", "0PU#")
				.replace("\u0da8\u0dca\u200d\u0dba\u0ddd", "0ZU#").replace("\u0dc1\u0dca\u200d\u0dba\u0ddd", "0qU#")
				.replace("\u0d9a\u0dca\u200d\u0dc2\u0dca\u200d\u0dba\u0ddd", "0-U#")
				.replace("\u0db6\u0dca\u200d\u0dba\u0ddd", "0bU#").replace("\u0da0\u0dca\u200d\u0dba\u0ddd", "0cU#")
				.replace("\u0da9\u0dca\u200d\u0dba\u0ddd", "0WU#").replace("\u0dc6\u0dca\u200d\u0dba\u0ddd", "0fU#")
				.replace("\u0d9c\u0dca\u200d\u0dba\u0ddd", "0gU#").replace("\u0da2\u0dca\u200d\u0dba\u0ddd", "0jU#")
				.replace("\u0d9a\u0dca\u200d\u0dba\u0ddd", "0kU#").replace("\u0dbd\u0dca\u200d\u0dba\u0ddd", "0lU#")
				.replace("\u0db8\u0dca\u200d\u0dba\u0ddd", "0mU#").replace("\u0db1\u0dca\u200d\u0dba\u0ddd", "0nU#")
				.replace("\u0db4\u0dca\u200d\u0dba\u0ddd", "0pU#").replace("\u0daf\u0dca\u200d\u0dba\u0ddd", "0wU#")
				.replace("\u0dc3\u0dca\u200d\u0dba\u0ddd", "0sU#").replace("\u0da7\u0dca\u200d\u0dba\u0ddd", "0tU#")
				.replace("\u0dc0\u0dca\u200d\u0dba\u0ddd", "0yU#").replace("\u0dad\u0dca\u200d\u0dba\u0ddd", "0dU#")
				.replace("\u0db7\u0dca\u200d\u0dba\u0ddd", "0BU#").replace("\u0db0\u0dca\u200d\u0dba\u0ddd", "0TU#")
				.replace("\u0dae\u0dca\u200d\u0dba\u0ddd", "0DU#").replace("\u0dc2\u0dca\u200d\u0dba\u0ddc", "0SU3")
				.replace("\u0dc1\u0dca\u200d\u0dba\u0ddc", "0qU3").replace("\u0d9b\u0dca\u200d\u0dba\u0ddc", "0KU3")
				.replace("\u0d9a\u0dca\u200d\u0dc2\u0dca\u200d\u0dba\u0ddc", "0-U3")
				.replace("\u0db6\u0dca\u200d\u0dba\u0ddc", "0bU3").replace("\u0dc0\u0dca\u200d\u0dba\u0ddc", "0yU3")
				.replace("\u0da9\u0dca\u200d\u0dba\u0ddc", "0WU3").replace("\u0dc6\u0dca\u200d\u0dba\u0ddc", "0fU3")
				.replace("\u0d9c\u0dca\u200d\u0dba\u0ddc", "0gU3").replace("\u0da2\u0dca\u200d\u0dba\u0ddc", "0jU3")
				.replace("\u0d9a\u0dca\u200d\u0dba\u0ddc", "0kU3").replace("\u0db8\u0dca\u200d\u0dba\u0ddc", "0mU3")
				.replace("\u0db4\u0dca\u200d\u0dba\u0ddc", "0pU3").replace("\u0daf\u0dca\u200d\u0dba\u0ddc", "0wU3")
				.replace("\u0dc3\u0dca\u200d\u0dba\u0ddc", "0sU3").replace("\u0da7\u0dca\u200d\u0dba\u0ddc", "0tU3")
				.replace("\u0dc0\u0dca\u200d\u0dba\u0ddc", "0yU3").replace("\u0dad\u0dca\u200d\u0dba\u0ddc", "0dU3")
				.replace("\u0db7\u0dca\u200d\u0dba\u0ddc", "0BU3").replace("\u0db0\u0dca\u200d\u0dba\u0ddc", "0TU3")
				.replace("\u0dae\u0dca\u200d\u0dba\u0ddc", "0DU3").replace("\u0dc2\u0dca\u200d\u0dba\u0dd9", "0SU")
				.replace("\u0da1\u0dca\u200d\u0dba\u0dd9", "0CU").replace("\u0dc5\u0dca\u200d\u0dba\u0dd9", "0LU")
				.replace("\u0dab\u0dca\u200d\u0dba\u0dd9", "0NU").replace("\u0da0\u0dca\u200d\u0dba\u0dd9", "0cU")
				.replace("\u0dbd\u0dca\u200d\u0dba\u0dd9", "0lU").replace("\u0db1\u0dca\u200d\u0dba\u0dd9", "0nU")
				.replace("\u0dc1\u0dca\u200d\u0dba\u0dd9", "0qU").replace("\u0d9b\u0dca\u200d\u0dba\u0dd9", "0KU")
				.replace("\u0d9a\u0dca\u200d\u0dc2\u0dca\u0dba\u0dd9", "-`0u")
				.replace("\u0db6\u0dca\u200d\u0dba\u0dd9", "0bU").replace("\u0da9\u0dca\u200d\u0dba\u0dd9", "0WU")
				.replace("\u0dc6\u0dca\u200d\u0dba\u0dd9", "0fU").replace("\u0d9c\u0dca\u200d\u0dba\u0dd9", "0gU")
				.replace("\u0da2\u0dca\u200d\u0dba\u0dd9", "0jU").replace("\u0d9a\u0dca\u200d\u0dba\u0dd9", "0kU")
				.replace("\u0db8\u0dca\u200d\u0dba\u0dd9", "0mU").replace("\u0db4\u0dca\u200d\u0dba\u0dd9", "0pU")
				.replace("\u0daf\u0dca\u200d\u0dba\u0dd9", "0wU").replace("\u0dc3\u0dca\u200d\u0dba\u0dd9", "0sU")
				.replace("\u0da7\u0dca\u200d\u0dba\u0dd9", "0tU").replace("\u0dc0\u0dca\u200d\u0dba\u0dd9", "0yU")
				.replace("\u0dad\u0dca\u200d\u0dba\u0dd9", "0dU").replace("\u0db7\u0dca\u200d\u0dba\u0dd9", "0BU")
				.replace("\u0db0\u0dca\u200d\u0dba\u0dd9", "0TU").replace("\u0dae\u0dca\u200d\u0dba\u0dd9", "0DU")
				.replace("\u0dc2\u0dca\u200d\u0dbb\u0ddd", "0S5#").replace("\u0d9d\u0dca\u200d\u0dbb\u0ddd", "0G5#")
				.replace("\u0dc1\u0dca\u200d\u0dbb\u0ddd", "0q5#")
				.replace("\u0d9a\u0dca\u200d\u0dc2\u0dca\u200d\u0dbb\u0ddd", "0-5#")
				.replace("\u0db6\u0dca\u200d\u0dbb\u0ddd", "0b5#").replace("\u0da9\u0dca\u200d\u0dbb\u0ddd", "0W5#")
				.replace("\u0dc6\u0dca\u200d\u0dbb\u0ddd", "0f5#").replace("\u0d9c\u0dca\u200d\u0dbb\u0ddd", "0g5#")
				.replace("\u0d9a\u0dca\u200d\u0dbb\u0ddd", "0k5#").replace("\u0db4\u0dca\u200d\u0dbb\u0ddd", "0p5#")
				.replace("\u0daf\u0dca\u200d\u0dbb\u0ddd", "0M#").replace("\u0dc3\u0dca\u200d\u0dbb\u0ddd", "0s5#")
				.replace("\u0da7\u0dca\u200d\u0dbb\u0ddd", "0t5#").replace("\u0dad\u0dca\u200d\u0dbb\u0ddd", "0d5#")
				.replace("\u0dc1\u0dca\u200d\u0dbb\u0ddc", "0q53").replace("\u0da9\u0dca\u200d\u0dbb\u0ddc", "0W53")
				.replace("\u0db6\u0dca\u200d\u0dbb\u0ddc", "0b53").replace("\u0dc6\u0dca\u200d\u0dbb\u0ddc", "0f53")
				.replace("\u0d9c\u0dca\u200d\u0dbb\u0ddc", "0g53").replace("\u0d9a\u0dca\u200d\u0dbb\u0ddc", "0k53")
				.replace("\u0db4\u0dca\u200d\u0dbb\u0ddc", "0p53").replace("\u0daf\u0dca\u200d\u0dbb\u0ddc", "0M3")
				.replace("\u0dc3\u0dca\u200d\u0dbb\u0ddc", "0s53").replace("\u0da7\u0dca\u200d\u0dbb\u0ddc", "0t53")
				.replace("\u0dad\u0dca\u200d\u0dbb\u0ddc", "0d53").replace("\u0dc1\u0dca\u200d\u0dbb\u0dda", "0q5`")
				.replace("\u0db6\u0dca\u200d\u0dbb\u0dda", "0\u00fa5")
				.replace("\u0da9\u0dca\u200d\u0dbb\u0dda", "0\u00c15").replace("\u0dc6\u0dca\u200d\u0dbb\u0dda", "0f`5")
				.replace("\u0d9c\u0dca\u200d\u0dbb\u0dda", "0g`5").replace("\u0d9a\u0dca\u200d\u0dbb\u0dda", "0k`5")
				.replace("\u0db4\u0dca\u200d\u0dbb\u0dda", "0p`5").replace("\u0daf\u0dca\u200d\u0dbb\u0dda", "0M`")
				.replace("\u0dc3\u0dca\u200d\u0dbb\u0dda", "0s`5").replace("\u0dad\u0dca\u200d\u0dbb\u0dda", "0d`5")
				.replace("\u0db0\u0dca\u200d\u0dbb\u0dda", "0\u00be5")
				.replace("\u0da7\u0dca\u200d\u0dbb\u0dda", "0\u00aa5").replace("\u0dc2\u0dca\u200d\u0dbb\u0dd9", "0S5")
				.replace("\u0dc1\u0dca\u200d\u0dbb\u0dd9", "0q5").replace("\u0db6\u0dca\u200d\u0dbb\u0dd9", "0b5")
				.replace("\u0dc6\u0dca\u200d\u0dbb\u0dd9", "0f5").replace("\u0d9c\u0dca\u200d\u0dbb\u0dd9", "0g5")
				.replace("\u0d9a\u0dca\u200d\u0dbb\u0dd9", "0k5").replace("\u0db4\u0dca\u200d\u0dbb\u0dd9", "0p5")
				.replace("\u0daf\u0dca\u200d\u0dbb\u0dd9", "0M").replace("\u0dc3\u0dca\u200d\u0dbb\u0dd9", "0s5")
				.replace("\u0dad\u0dca\u200d\u0dbb\u0dd9", "0d5").replace("\u0db7\u0dca\u200d\u0dbb\u0dd9", "0B5")
				.replace("\u0db0\u0dca\u200d\u0dbb\u0dd9", "0T5").replace("\u0daf\u0dca\u200d\u0dbb", "M")
				.replace("\u0dca\u200d\u0dba", "U").replace("\u0dca\u200d\u0dbb", "5").replace("\u0dba\u0dde", "0u)")
				.replace("\u0dc2\u0dde", "0S)").replace("\u0da1\u0dde", "0C)").replace("\u0dc1\u0dde", "0q)")
				.replace("\u0db6\u0dde", "0b)").replace("\u0da0\u0dde", "0c)").replace("\u0da9\u0dde", "0W)")
				.replace("\u0dc6\u0dde", "0f)").replace("\u0d9c\u0dde", "0g)").replace("\u0da2\u0dde", "0j)")
				.replace("\u0d9a\u0dde", "0k)").replace("\u0dbd\u0dde", "0l)").replace("\u0db8\u0dde", "0m)")
				.replace("\u0db1\u0dde", "0n)").replace("\u0db4\u0dde", "0p)").replace("\u0daf\u0dde", "0w)")
				.replace("\u0dbb\u0dde", "0r)").replace("\u0dc3\u0dde", "0s)").replace("\u0da7\u0dde", "0t)")
				.replace("\u0dad\u0dde", "0d)").replace("\u0db7\u0dde", "0B)").replace("\u0da4\u0dde", "0=)")
				.replace("\u0dc2\u0ddd", "0S#").replace("\u0db9\u0ddd", "0F#").replace("\u0da1\u0ddd", "0C#")
				.replace("\u0daa\u0ddd", "0\u00b0#").replace("\u0d9d\u0ddd", "0G#").replace("\u0d9b\u0ddd", "0K#")
				.replace("\u0dc5\u0ddd", "0L#").replace("\u0d9f\u0ddd", "0J#").replace("\u0dab\u0ddd", "0N#")
				.replace("\u0db5\u0ddd", "0P#").replace("\u0da8\u0ddd", "0Z#").replace("\u0dac\u0ddd", "0\u00c5#")
				.replace("\u0dc1\u0ddd", "0q#").replace("\u0da5\u0ddd", "0z#").replace("\u0db3\u0ddd", "0H#")
				.replace("\u0d9a\u0dca\u200d\u0dc2\u0ddd", "0-#").replace("\u0db6\u0ddd", "0b#")
				.replace("\u0da0\u0ddd", "0c#").replace("\u0da9\u0ddd", "0W#").replace("\u0dc6\u0ddd", "0f#")
				.replace("\u0d9c\u0ddd", "0g#").replace("\u0dc4\u0ddd", "0h#").replace("\u0da2\u0ddd", "0j#")
				.replace("\u0d9a\u0ddd", "0k#").replace("\u0dbd\u0ddd", "0l#").replace("\u0db8\u0ddd", "0m#")
				.replace("\u0db1\u0ddd", "0n#").replace("\u0db4\u0ddd", "0p#").replace("\u0daf\u0ddd", "0w#")
				.replace("\u0dbb\u0ddd", "0r#").replace("\u0dc3\u0ddd", "0s#").replace("\u0da7\u0ddd", "0t#")
				.replace("\u0dc0\u0ddd", "0y#").replace("\u0dad\u0ddd", "0d#").replace("\u0db7\u0ddd", "0B#")
				.replace("\u0dba\u0ddd", "0u#").replace("\u0da4\u0ddd", "0=#").replace("\u0db0\u0ddd", "0T#")
				.replace("\u0dae\u0ddd", "0D#").replace("\u0dc2\u0ddc", "0S3").replace("\u0db9\u0ddc", "0F3")
				.replace("\u0da1\u0ddc", "0C3").replace("\u0daa\u0ddc", "0\u00b03").replace("\u0d9d\u0ddc", "0G3")
				.replace("\u0d9b\u0ddc", "0K3").replace("\u0dc5\u0ddc", "0L3").replace("\u0d9f\u0ddc", "0J3")
				.replace("\u0dab\u0ddc", "0N3").replace("\u0db5\u0ddc", "0P3").replace("\u0da8\u0ddc", "0Z3")
				.replace("\u0dac\u0ddc", "0\u00c53").replace("\u0dc1\u0ddc", "0q3").replace("\u0da5\u0ddc", "0z3")
				.replace("\u0db3\u0ddc", "0H3").replace("\u0d9a\u0dca\u200d\u0dc2\u0ddc", "0-3")
				.replace("\u0db6\u0ddc", "0b3").replace("\u0da0\u0ddc", "0c3").replace("\u0da9\u0ddc", "0W3")
				.replace("\u0dc6\u0ddc", "0f3").replace("\u0d9c\u0ddc", "0g3").replace("\u0dc4\u0ddc", "0h3")
				.replace("\u0da2\u0ddc", "0j3").replace("\u0d9a\u0ddc", "0k3").replace("\u0dbd\u0ddc", "0l3")
				.replace("\u0db8\u0ddc", "0m3").replace("\u0db1\u0ddc", "0n3").replace("\u0db4\u0ddc", "0p3")
				.replace("\u0daf\u0ddc", "0w3").replace("\u0dbb\u0ddc", "0r3").replace("\u0dc3\u0ddc", "0s3")
				.replace("\u0da7\u0ddc", "0t3").replace("\u0dc0\u0ddc", "0y3").replace("\u0dad\u0ddc", "0d3")
				.replace("\u0db7\u0ddc", "0B3").replace("\u0dba\u0ddc", "0u3").replace("\u0da4\u0ddc", "0=3")
				.replace("\u0db0\u0ddc", "0T3").replace("\u0dae\u0ddc", "0D3").replace("\u0dc2\u0dda", "0S`")
				.replace("\u0db9\u0dda", "0\u00ce").replace("\u0da1\u0dda", "0C~").replace("\u0daa\u0dda", "0\u00b0`")
				.replace("\u0d9d\u0dda", "0G`").replace("\u0d9b\u0dda", "0K7").replace("\u0dc5\u0dda", "0L`")
				.replace("\u0d9f\u0dda", "0J`").replace("\u0dab\u0dda", "0N`").replace("\u0db5\u0dda", "0P`")
				.replace("\u0da8\u0dda", "0Z`").replace("\u0dac\u0dda", "0\u00c57").replace("\u0dc1\u0dda", "0q`")
				.replace("\u0da5\u0dda", "0z`").replace("\u0db3\u0dda", "0H`")
				.replace("\u0d9a\u0dca\u200d\u0dc2\u0dda", "0-`").replace("\u0db6\u0dda", "0\u00fa")
				.replace("\u0da0\u0dda", "0\u00cb").replace("\u0da9\u0dda", "0\u00c1").replace("\u0dc6\u0dda", "0f`")
				.replace("\u0d9c\u0dda", "0g`").replace("\u0dc4\u0dda", "0h`").replace("\u0db4\u0dda", "0p`")
				.replace("\u0d9a\u0dda", "0k`").replace("\u0dbd\u0dda", "0l`").replace("\u0db8\u0dda", "0\u00a6")
				.replace("\u0db1\u0dda", "0n`").replace("\u0da2\u0dda", "0\u00fd").replace("\u0daf\u0dda", "0w`")
				.replace("\u0dbb\u0dda", "0r~").replace("\u0dc3\u0dda", "0s`").replace("\u0da7\u0dda", "0\u00aa")
				.replace("\u0dc0\u0dda", "0\u00f8").replace("\u0dad\u0dda", "0d`").replace("\u0db7\u0dda", "0B`")
				.replace("\u0dba\u0dda", "0u`").replace("\u0da4\u0dda", "0=`").replace("\u0db0\u0dda", "0\u00be")
				.replace("\u0dae\u0dda", "0D`").replace("\u0dc2\u0dd9", "0S").replace("\u0db9\u0dd9", "0F")
				.replace("\u0d93", "0A").replace("\u0da1\u0dd9", "0C").replace("\u0daa\u0dd9", "0\u00b0")
				.replace("\u0d9d\u0dd9", "0G").replace("\u0d9b\u0dd9", "0K").replace("\u0dc5\u0dd9", "0L")
				.replace("\u0d9f\u0dd9", "0J").replace("\u0dab\u0dd9", "0N").replace("\u0db5\u0dd9", "0P")
				.replace("\u0da8\u0dd9", "0Z").replace("\u0dac\u0dd9", "0\u00c5").replace("\u0dc1\u0dd9", "0q")
				.replace("\u0da5\u0dd9", "0z").replace("\u0db3\u0dd9", "0H")
				.replace("\u0d9a\u0dca\u200d\u0dc2\u0dd9", "0-").replace("\u0db6\u0dd9", "0b")
				.replace("\u0da0\u0dd9", "0c").replace("\u0da9\u0dd9", "0W").replace("\u0dc6\u0dd9", "0f")
				.replace("\u0d9c\u0dd9", "0g").replace("\u0dc4\u0dd9", "0h").replace("\u0da2\u0dd9", "0j")
				.replace("\u0d9a\u0dd9", "0k").replace("\u0dbd\u0dd9", "0l").replace("\u0db8\u0dd9", "0m")
				.replace("\u0db1\u0dd9", "0n").replace("\u0db4\u0dd9", "0p").replace("\u0daf\u0dd9", "0w")
				.replace("\u0dbb\u0dd9", "0r").replace("\u0dc3\u0dd9", "0s").replace("\u0da7\u0dd9", "0t")
				.replace("\u0dc0\u0dd9", "0y").replace("\u0dad\u0dd9", "0d").replace("\u0db7\u0dd9", "0B")
				.replace("\u0dba\u0dd9", "0u").replace("\u0dac\u0dd3", "\u00fe").replace("\u0da4\u0dd9", "0=")
				.replace("\u0db0\u0dd9", "0T").replace("\u0dae\u0dd9", "0D").replace("\u0dad\u0dd4", "d6")
				.replace("\u0d9c\u0dd4", "g6");
		// The chain continues on the partly mapped text: remaining pairs first, then single
		// consonants, vowel signs and a few U+FFxx characters, and last the fix-ups that rewrite
		// earlier output. Example: U+0D9F U+0DD4 has no pair rule, so U+0D9F becomes "J" and
		// U+0DD4 becomes "1", giving "J1", which the last rules turn into "J6". Only rule output
		// can form "J1", since typed letters and digits were moved at the start.
		sourceStr = sourceStr.replace("\u0d9a\u0dd4", "k6").replace("\u0dad\u0dd6", "d^").replace("\u0d9c\u0dd6", "g^")
				.replace("\u0d9a\u0dd6", "k^").replace("\u0dbb\u0dd4", "r4").replace("\u0dbb\u0dd6", "r$")
				.replace("\u0d86", "a3").replace("\u0d87", "a4").replace("\u0d88", "a$").replace("\u0d8c", "Y)")
				.replace("\u0d96", "o)").replace("\u0d92", "A`").replace("\u0d95", "O").replace("\u0db3\u0dd2", "H2")
				.replace("\u0db3\u0dd3", "H@").replace("\u0daf\u0dd6", "\u00a9").replace("\u0daf\u0dd3", "w@")
				.replace("\u0dbd\u0dd6", "\u00a4").replace("\u0dbb\u0dca\u200d\u0dba", "uI")
				.replace("\u0db3\u0dd6", "\u2013").replace("\u0dbb\u0dca", "r~").replace("\u0da8\u0dd2", "Z2")
				.replace("\u0da8\u0dd3", "Z@").replace("\u0da1\u0dd3", "C@").replace("\u0d9b\u0dca", "K7")
				.replace("\u0d9b\u0dd2", "K2").replace("\u0dbd\u0dd4", "\u00a3").replace("\u0d9b\u0dd3", "K@")
				.replace("\u0daf\u0dd2", "w2").replace("\u0da0\u0dca", "\u00cb").replace("\u0da2\u0dca", "\u00fd")
				.replace("\u0dbb\u0dd3", "\u00c6").replace("\u0daa\u0dd3", "\u00b0@").replace("\u0daa\u0dd3", "\u00b0@")
				.replace("\u0da0\u0dd2", "\u00cc").replace("\u0dae\u0dd3", "D@").replace("\u0dae\u0dd3", "D@")
				.replace("\u0da2\u0dd3", "j@").replace("\u0da0\u0dd3", "\u00cd").replace("\u0d9e\u0dca", "\u00c1")
				.replace("\u0db5\u0dd3", "P@").replace("\u0da7\u0dca", "\u00aa").replace("\u0db5\u0dd2", "P2")
				.replace("\u0dbb\u0dd2", "\u00bb").replace("\u0da7\u0dd3", "\u00ac").replace("\u0da7\u0dd2", "\u00ab")
				.replace("\u0da9\u0dca", "\u00c1").replace("\u0da9\u0dd3", "\u00c3").replace("\u0da9\u0dd2", "\u00c2")
				.replace("\u0dac\u0dca", "\u00c57").replace("\u0dac\u0dd2", "\u00ff").replace("\u0dac", "\u00c5")
				.replace("\u0db0\u0dca", "\u00be").replace("\u0db0\u0dd2", "\u00bf").replace("\u0db0\u0dd3", "\u00c0")
				.replace("\u0db6\u0dd2", "\u00fb").replace("\u0db6\u0dca", "\u00fa").replace("\u0db6\u0dd3", "\u00fc")
				.replace("\u0db8\u0dca", "\u00a6").replace("\u0da2\u0dd2", "j2").replace("\u0db8\u0dd2", "\u00a7")
				.replace("\u0db9\u0dca", "\u00ce").replace("\u0db8\u0dd3", "\u00a8").replace("\u0db9\u0dd2", "\u00cf")
				.replace("\u0dc0\u0dca", "\u00f8").replace("\u0db9\u0dd3", "\u00d0").replace("\u0db3\u0dd4", "]")
				.replace("\u0dc0\u0dd3", "V").replace("\u0dc0\u0dd2", "v").replace("\u0d9e\u0dca", "\u00c1")
				.replace("\u0d9e\u0dd3", "\u00c3").replace("\u0da1\u0dd2", "C2").replace("\u0da1\u0dca", "C~")
				.replace("\u0daf\u0dd4", "\u221a").replace("\u0da2\u0dca", "\u00fd")
				.replace("\u0dbb\u0dca\u200d\u0dab", "NI").replace("\u0dab\u0dd3", "N@").replace("\u0da2\u0dd3", "j@")
				.replace("\u0da1\u0dd2", "j2").replace("\u0da9\u0dd2", "\u00c2").replace("\u0da4\u0dd4", "_1")
				.replace("\u0d9c", "g").replace("\u0dc5\u0dd4", "X").replace("\u0d9a\u0dca\u200d\u0dc2", "-").replace("\u0dc2", "S")
				.replace("\u0d82", "8")
				.replace("\u0d83", "*").replace("\u0db9", "F").replace("\u0da1", "C").replace("\u0daa", "\u00b0")
				.replace("\u0d9d", "G").replace("\u0d8a", "E").replace("\u0da3", "\u00f9").replace("\u0d9b", "K")
				.replace("\u0dc5", "L").replace("\u0d9f", "J").replace("\u0dab", "N").replace("\u0db5", "P")
				.replace("\u0da8", "Z").replace("\u0d83", "*").replace("\u0dc6", "f").replace("\u0dbd", "l")
				.replace("\u0dbb\u0dd0", "Q").replace("\u0dae", "D").replace("\u0dad", "d").replace("\u0dc5", "L")
				.replace("\u0d9d", "G").replace("\u0dbb\u0dd1", "x").replace("\u0d8a", "E").replace("\u0d9a\u200d", "k")
				.replace("\u200d\u0dd8", "i").replace("\u0dd1", "$").replace("\u0dad\u200d", "d").replace("\u0da8", "Z")
				.replace("\u0dca\u200d\u0dba", "U").replace("\u0dc2", "S").replace("\u0db1\u200d", "n")
				.replace("\u0dab", "N").replace("\u0d9b", "K").replace("\u0db5", "P").replace("\u0db7", "B")
				.replace("\u0db0", "T").replace("\u0da1", "C").replace("\u0d8d", "R").replace("\u0d94", "o")
				.replace("\u0db9", "F").replace("\u0daa", "\u00b0").replace("\u0d8b", "Y").replace("\u0dc1", "q")
				.replace("\u0da4", "=").replace("\u0d89", "e").replace("\u0da2", "j").replace("\u0da7", "t")
				.replace("\u0dba", "u").replace("\u0dc3", "s").replace("\u0dc0", "y").replace("\u0db1", "n")
				.replace("\u0d9a", "k").replace("\u0db4", "p").replace("\u0db6", "b").replace("\u0daf", "w")
				.replace("\u0da0", "c").replace("\u0dbb", "r").replace("\u0d91", "A").replace("\u0db8", "m")
				.replace("\u0da9", "W").replace("\u0d85", "a").replace("\u0dc4", "h").replace("\u0da5", "z")
				.replace("\u0db3", "H").replace("\u0dd0", "4")
				.replace("\u0dd1", "$").replace("\u0dd9", "0").replace("\u0dd4", "1").replace("\u0dd2", "2")
				.replace("\u0dd6", "!").replace("\u0dd3", "@").replace("\u0dd8", "i").replace("\u0df2", "ii")
				.replace("\u0ddf", ")").replace("\u0dcf", "3").replace("\u0dca", "`").replace("\uffe6", "_")
				.replace("\ufffd", "").replace("\uffeb", "").replace("\uffe9", "").replace("\uffd4", "")
				.replace("\uffd3", "?").replace("\uffd2", "/").replace("\uffcf", "").replace("\uffce", "")
				.replace("\uffcd", "").replace("\uffcc", "q5@").replace("\uffca", "").replace("\uffb6", "")
				.replace("\uffd5", "").replace("J1", "J6").replace("J!", "J^").replace("q1", "q6").replace("q!", "q^")
				.replace("B1", "B6").replace("B!", "B^");
		// More traces of rule order from the first statement. A backslash becomes "|" before a
		// slash becomes a backslash, so the two do not swap back. The character U+2013 becomes ";"
		// and then, like a typed ";", U+00DC, while "-" turns into ";" after that step and stays
		// ";". An apostrophe becomes "9" after digits were moved, so a typed 9 ends as U+00EF and
		// an apostrophe as "9".
		return sourceStr;
	}

    // transliterates Sinhala Unicode text into Latin letters
    public static String toRomanized(String sourceStr) {
        // Unlike toLegacyFont, nothing is lower-cased or moved first: the only rule that matches
        // ASCII removes "-". The steps run strictly in order, and clusters are listed before their
        // parts, so a longer sequence is consumed before a shorter rule could split it. The output
        // is Latin letters plus whatever code points no rule matched.
        sourceStr = sourceStr.replace("\u0dad\u0dca\u200d\u0dbb\u0ddb", "threi");
        sourceStr = sourceStr.replace("\u0dc1\u0ddb", "shei");
        sourceStr = sourceStr.replace("\u0da0\u0ddb", "chei");
        sourceStr = sourceStr.replace("\u0da2\u0ddb", "jei");
        sourceStr = sourceStr.replace("\u0d9a\u0ddb", "kei");
        sourceStr = sourceStr.replace("\u0db8\u0ddb", "mei");
        sourceStr = sourceStr.replace("\u0db4\u0ddb", "pei");
        sourceStr = sourceStr.replace("\u0daf\u0ddb", "dei");
        sourceStr = sourceStr.replace("\u0dad\u0ddb", "thei;");
        sourceStr = sourceStr.replace("\u0db1\u0ddb", "nei");
        sourceStr = sourceStr.replace("\u0db0\u0ddb", "dhei");
        sourceStr = sourceStr.replace("\u0dc0\u0ddb", "wei");
        sourceStr = sourceStr.replace("\u0db4\u0dca\u200d\u0dbb\u0dde", "praw");
        sourceStr = sourceStr.replace("\u0dc2\u0dca\u200d\u0dba\u0ddd", "shoyo");
        sourceStr = sourceStr.replace("\u0da1\u0dca\u200d\u0dba\u0ddd", "jyo");
        sourceStr = sourceStr.replace("\u0daa\u0dca\u200d\u0dba\u0ddd", "dhyo");
        sourceStr = sourceStr.replace("\u0d9d\u0dca\u200d\u0dba\u0ddd", "ghyo");
        sourceStr = sourceStr.replace("\u0d9b\u0dca\u200d\u0dba\u0ddd", "khyo");
        sourceStr = sourceStr.replace("\u0dc5\u0dca\u200d\u0dba\u0ddd", "lhyo");
        sourceStr = sourceStr.replace("\u0db5\u0dca\u200d\u0dba\u0ddd", "phyo");
        sourceStr = sourceStr.replace("\u0da8\u0dca\u200d\u0dba\u0ddd", "tayo");
        sourceStr = sourceStr.replace("\u0dc1\u0dca\u200d\u0dba\u0ddd", "shyo");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dc2\u0dca\u200d\u0dba\u0ddd", "kshyo");
        sourceStr = sourceStr.replace("\u0db6\u0dca\u200d\u0dba\u0ddd", "bhyo");
        sourceStr = sourceStr.replace("\u0da0\u0dca\u200d\u0dba\u0ddd", "chyo");
        sourceStr = sourceStr.replace("\u0da9\u0dca\u200d\u0dba\u0ddd", "dyo");
        sourceStr = sourceStr.replace("\u0dc6\u0dca\u200d\u0dba\u0ddd", "fyo");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dba\u0ddd", "gyo");
        sourceStr = sourceStr.replace("\u0da2\u0dca\u200d\u0dba\u0ddd", "jyo");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dba\u0ddd", "kyo");
        sourceStr = sourceStr.replace("\u0dbd\u0dca\u200d\u0dba\u0ddd", "lyo");
        sourceStr = sourceStr.replace("\u0db8\u0dca\u200d\u0dba\u0ddd", "myo");
        sourceStr = sourceStr.replace("\u0db1\u0dca\u200d\u0dba\u0ddd", "nyo");
        sourceStr = sourceStr.replace("\u0db4\u0dca\u200d\u0dba\u0ddd", "pyo");
        sourceStr = sourceStr.replace("\u0daf\u0dca\u200d\u0dba\u0ddd", "dhyo");
        sourceStr = sourceStr.replace("\u0dc3\u0dca\u200d\u0dba\u0ddd", "syo");
        sourceStr = sourceStr.replace("\u0da7\u0dca\u200d\u0dba\u0ddd", "tyo");
        sourceStr = sourceStr.replace("\u0dc0\u0dca\u200d\u0dba\u0ddd", "wyo");
        sourceStr = sourceStr.replace("\u0dad\u0dca\u200d\u0dba\u0ddd", "thyo");
        sourceStr = sourceStr.replace("\u0db7\u0dca\u200d\u0dba\u0ddd", "bhyo");
        sourceStr = sourceStr.replace("\u0db0\u0dca\u200d\u0dba\u0ddd", "dhyo");
        sourceStr = sourceStr.replace("\u0dae\u0dca\u200d\u0dba\u0ddd", "thyo");
        sourceStr = sourceStr.replace("\u0dc2\u0dca\u200d\u0dba\u0ddc", "shyo");
        sourceStr = sourceStr.replace("\u0dc1\u0dca\u200d\u0dba\u0ddc", "shya");
        sourceStr = sourceStr.replace("\u0d9b\u0dca\u200d\u0dba\u0ddc", "kyo");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dc2\u0dca\u200d\u0dba\u0ddc", "kshyo");
        sourceStr = sourceStr.replace("\u0db6\u0dca\u200d\u0dba\u0ddc", "byo");
        sourceStr = sourceStr.replace("\u0dc0\u0dca\u200d\u0dba\u0ddc", "wyo");
        sourceStr = sourceStr.replace("\u0da9\u0dca\u200d\u0dba\u0ddc", "dyo");
        sourceStr = sourceStr.replace("\u0dc6\u0dca\u200d\u0dba\u0ddc", "fyo");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dba\u0ddc", "gyo");
        sourceStr = sourceStr.replace("\u0da2\u0dca\u200d\u0dba\u0ddc", "jyo");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dba\u0ddc", "kyo");
        sourceStr = sourceStr.replace("\u0db8\u0dca\u200d\u0dba\u0ddc", "myo");
        sourceStr = sourceStr.replace("\u0db4\u0dca\u200d\u0dba\u0ddc", "pyo");
        sourceStr = sourceStr.replace("\u0daf\u0dca\u200d\u0dba\u0ddc", "dhyo");
        sourceStr = sourceStr.replace("\u0dc3\u0dca\u200d\u0dba\u0ddc", "syo");
        sourceStr = sourceStr.replace("\u0da7\u0dca\u200d\u0dba\u0ddc", "tyo");
        sourceStr = sourceStr.replace("\u0dc0\u0dca\u200d\u0dba\u0ddc", "wyo");
        sourceStr = sourceStr.replace("\u0dad\u0dca\u200d\u0dba\u0ddc", "thyo");
        sourceStr = sourceStr.replace("\u0db7\u0dca\u200d\u0dba\u0ddc", "byo");
        sourceStr = sourceStr.replace("\u0db0\u0dca\u200d\u0dba\u0ddc", "dhyo");
        sourceStr = sourceStr.replace("\u0dae\u0dca\u200d\u0dba\u0ddc", "thyo");
        sourceStr = sourceStr.replace("\u0dc2\u0dca\u200d\u0dba\u0dd9", "sya");
        sourceStr = sourceStr.replace("\u0da1\u0dca\u200d\u0dba\u0dd9", "chya");
        sourceStr = sourceStr.replace("\u0dc5\u0dca\u200d\u0dba\u0dd9", "lya");
        sourceStr = sourceStr.replace("\u0dab\u0dca\u200d\u0dba\u0dd9", "nya");
        sourceStr = sourceStr.replace("\u0da0\u0dca\u200d\u0dba\u0dd9", "chya");
        sourceStr = sourceStr.replace("\u0dbd\u0dca\u200d\u0dba\u0dd9", "lya");
        sourceStr = sourceStr.replace("\u0db1\u0dca\u200d\u0dba\u0dd9", "nya");
        sourceStr = sourceStr.replace("\u0dc1\u0dca\u200d\u0dba\u0dd9", "shya");
        sourceStr = sourceStr.replace("\u0d9b\u0dca\u200d\u0dba\u0dd9", "kya");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dc2\u0dca\u0dba\u0dd9", "ksya");
        sourceStr = sourceStr.replace("\u0db6\u0dca\u200d\u0dba\u0dd9", "bya");
        sourceStr = sourceStr.replace("\u0da9\u0dca\u200d\u0dba\u0dd9", "dya");
        sourceStr = sourceStr.replace("\u0dc6\u0dca\u200d\u0dba\u0dd9", "fya");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dba\u0dd9", "gya");
        sourceStr = sourceStr.replace("\u0da2\u0dca\u200d\u0dba\u0dd9", "jya");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dba\u0dd9", "kya");
        sourceStr = sourceStr.replace("\u0db8\u0dca\u200d\u0dba\u0dd9", "mya");
        sourceStr = sourceStr.replace("\u0db4\u0dca\u200d\u0dba\u0dd9", "pya");
        sourceStr = sourceStr.replace("\u0daf\u0dca\u200d\u0dba\u0dd9", "dhya");
        sourceStr = sourceStr.replace("\u0dc3\u0dca\u200d\u0dba\u0dd9", "sya");
        sourceStr = sourceStr.replace("\u0da7\u0dca\u200d\u0dba\u0dd9", "tya");
        sourceStr = sourceStr.replace("\u0dc0\u0dca\u200d\u0dba\u0dd9", "wya");
        sourceStr = sourceStr.replace("\u0dad\u0dca\u200d\u0dba\u0dd9", "thya");
        sourceStr = sourceStr.replace("\u0db7\u0dca\u200d\u0dba\u0dd9", "bhya");
        sourceStr = sourceStr.replace("\u0db0\u0dca\u200d\u0dba\u0dd9", "dhya");
        sourceStr = sourceStr.replace("\u0dae\u0dca\u200d\u0dba\u0dd9", "thya");
        sourceStr = sourceStr.replace("\u0dc2\u0dca\u200d\u0dbb\u0ddd", "shro");
        sourceStr = sourceStr.replace("\u0d9d\u0dca\u200d\u0dbb\u0ddd", "gro");
        sourceStr = sourceStr.replace("\u0dc1\u0dca\u200d\u0dbb\u0ddd", "shro");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dc2\u0dca\u200d\u0dbb\u0ddd", "kshro");
        sourceStr = sourceStr.replace("\u0db6\u0dca\u200d\u0dbb\u0ddd", "bro");
        sourceStr = sourceStr.replace("\u0da9\u0dca\u200d\u0dbb\u0ddd", "dro");
        sourceStr = sourceStr.replace("\u0dc6\u0dca\u200d\u0dbb\u0ddd", "fro");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dbb\u0ddd", "gro");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dbb\u0ddd", "kro");
        sourceStr = sourceStr.replace("\u0db4\u0dca\u200d\u0dbb\u0ddd", "pro");
        sourceStr = sourceStr.replace("\u0daf\u0dca\u200d\u0dbb\u0ddd", "dro");
        sourceStr = sourceStr.replace("\u0dc3\u0dca\u200d\u0dbb\u0ddd", "sro");
        sourceStr = sourceStr.replace("\u0da7\u0dca\u200d\u0dbb\u0ddd", "tro");
        sourceStr = sourceStr.replace("\u0dad\u0dca\u200d\u0dbb\u0ddd", "thro");
        sourceStr = sourceStr.replace("\u0dc1\u0dca\u200d\u0dbb\u0ddc", "shro");
        sourceStr = sourceStr.replace("\u0da9\u0dca\u200d\u0dbb\u0ddc", "dro");
        sourceStr = sourceStr.replace("\u0dc6\u0dca\u200d\u0dbb\u0ddc", "fro");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dbb\u0ddc", "gro");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dbb\u0ddc", "kro");
        sourceStr = sourceStr.replace("\u0db4\u0dca\u200d\u0dbb\u0ddc", "pro");
        sourceStr = sourceStr.replace("\u0daf\u0dca\u200d\u0dbb\u0ddc", "dhro");
        sourceStr = sourceStr.replace("\u0dc3\u0dca\u200d\u0dbb\u0ddc", "sro");
        sourceStr = sourceStr.replace("\u0da7\u0dca\u200d\u0dbb\u0ddc", "tro");
        sourceStr = sourceStr.replace("\u0dad\u0dca\u200d\u0dbb\u0ddc", "thro");
        sourceStr = sourceStr.replace("\u0dc1\u0dca\u200d\u0dbb\u0dda", "shre");
        sourceStr = sourceStr.replace("\u0db6\u0dca\u200d\u0dbb\u0dda", "bre");
        sourceStr = sourceStr.replace("\u0da9\u0dca\u200d\u0dbb\u0dda", "dre");
        sourceStr = sourceStr.replace("\u0dc6\u0dca\u200d\u0dbb\u0dda", "fre");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dbb\u0dda", "gre");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dbb\u0dda", "kre");
        sourceStr = sourceStr.replace("\u0db4\u0dca\u200d\u0dbb\u0dda", "pre");
        sourceStr = sourceStr.replace("\u0daf\u0dca\u200d\u0dbb\u0dda", "dhre");
        sourceStr = sourceStr.replace("\u0dc3\u0dca\u200d\u0dbb\u0dda", "shre");
        sourceStr = sourceStr.replace("\u0dad\u0dca\u200d\u0dbb\u0dda", "thre");
        sourceStr = sourceStr.replace("\u0db0\u0dca\u200d\u0dbb\u0dda", "dhre");
        sourceStr = sourceStr.replace("\u0dc2\u0dca\u200d\u0dbb\u0dd9", "shre");
        sourceStr = sourceStr.replace("\u0dc1\u0dca\u200d\u0dbb\u0dd9", "shre");
        sourceStr = sourceStr.replace("\u0db6\u0dca\u200d\u0dbb\u0dd9", "bre");
        sourceStr = sourceStr.replace("\u0dc6\u0dca\u200d\u0dbb\u0dd9", "fre");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dbb\u0dd9", "gre");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dbb\u0dd9", "kre");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dbb\u0dd3", "gri");
        sourceStr = sourceStr.replace("\u0db4\u0dca\u200d\u0dbb\u0dd9", "pre");
        sourceStr = sourceStr.replace("\u0daf\u0dca\u200d\u0dbb\u0dd9", "dre");
        sourceStr = sourceStr.replace("\u0dc3\u0dca\u200d\u0dbb\u0dd9", "sre");
        sourceStr = sourceStr.replace("\u0dad\u0dca\u200d\u0dbb\u0dd9", "thre");
        sourceStr = sourceStr.replace("\u0db7\u0dca\u200d\u0dbb\u0dd9", "bre");
        sourceStr = sourceStr.replace("\u0db0\u0dca\u200d\u0dbb\u0dd9", "dhre");
        sourceStr = sourceStr.replace("\u0db7\u0dca\u200d\u0dba\u0dcf", "bya");
        sourceStr = sourceStr.replace("\u0dac\u0dd4", "du");
        sourceStr = sourceStr.replace("\u0db8\u0dd1", "me");
        sourceStr = sourceStr.replace("\u0dc4\u0dd2\u0d82", "hin");
        sourceStr = sourceStr.replace("\u0d89\u0d82", "in");
        sourceStr = sourceStr.replace("\u0dc4\u0dd8", "har");
        sourceStr = sourceStr.replace("\u0dad\u0dd8", "thru");
        sourceStr = sourceStr.replace("\u0dc0\u0dd8", "wur");
        sourceStr = sourceStr.replace("\u0dae\u0dd2", "thi");
        sourceStr = sourceStr.replace("\u0d9c\u0dd8", "gru");
        sourceStr = sourceStr.replace("\u0dba\u0d82", "yan");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dba", "gya");
        sourceStr = sourceStr.replace("\u0da9\u0dcf\u0d82", "dan");
        sourceStr = sourceStr.replace("\u0dc0\u0dca\u200d\u0dba\u0dd4", "wyu");
        sourceStr = sourceStr.replace("\u0dc2\u0dde", "saw");
        sourceStr = sourceStr.replace("\u0da1\u0dde", "chaw!");
        sourceStr = sourceStr.replace("\u0dc1\u0dde", "shaw!");
        sourceStr = sourceStr.replace("\u0db6\u0dde", "baw");
        sourceStr = sourceStr.replace("\u0da0\u0dde", "chaw");
        sourceStr = sourceStr.replace("\u0da9\u0dde", "daw");
        sourceStr = sourceStr.replace("\u0dc6\u0dde", "faw");
        sourceStr = sourceStr.replace("\u0d9c\u0dde", "gaw");
        sourceStr = sourceStr.replace("\u0da2\u0dde", "jaw");
        sourceStr = sourceStr.replace("\u0d9a\u0dde", "kaw");
        sourceStr = sourceStr.replace("\u0dbd\u0dde", "law");
        sourceStr = sourceStr.replace("\u0db8\u0dde", "mow");
        sourceStr = sourceStr.replace("\u0db1\u0dde", "naw");
        sourceStr = sourceStr.replace("\u0db4\u0dde", "paw");
        sourceStr = sourceStr.replace("\u0daf\u0dde", "dhaw");
        sourceStr = sourceStr.replace("\u0dbb\u0dde", "raw");
        sourceStr = sourceStr.replace("\u0dc3\u0dde", "saw");
        sourceStr = sourceStr.replace("\u0da7\u0dde", "taw");
        sourceStr = sourceStr.replace("\u0dad\u0dde", "thaw");
        sourceStr = sourceStr.replace("\u0db7\u0dde", "bhaw");
        sourceStr = sourceStr.replace("\u0da4\u0dde", "dnaw");
        sourceStr = sourceStr.replace("\u0dc2\u0ddd", "sho");
        sourceStr = sourceStr.replace("\u0db9\u0ddd", "bho");
        sourceStr = sourceStr.replace("\u0da1\u0ddd", "cho");
        sourceStr = sourceStr.replace("\u0daa\u0ddd", "to");
        sourceStr = sourceStr.replace("\u0d9d\u0ddd", "gho");
        sourceStr = sourceStr.replace("\u0d9b\u0ddd", "ko");
        sourceStr = sourceStr.replace("\u0dc5\u0ddd", "lo");
        sourceStr = sourceStr.replace("\u0d9f\u0ddd", "go");
        sourceStr = sourceStr.replace("\u0dab\u0ddd", "no");
        sourceStr = sourceStr.replace("\u0db5\u0ddd", "po");
        sourceStr = sourceStr.replace("\u0da8\u0ddd", "tho");
        sourceStr = sourceStr.replace("\u0dac\u0ddd", "do");
        sourceStr = sourceStr.replace("\u0dc1\u0ddd", "sho");
        sourceStr = sourceStr.replace("\u0da5\u0ddd", "dno");
        sourceStr = sourceStr.replace("\u0db3\u0ddd", "dho");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dc2\u0ddd", "ksho");
        sourceStr = sourceStr.replace("\u0db6\u0ddd", "bo");
        sourceStr = sourceStr.replace("\u0da0\u0ddd", "cho");
        sourceStr = sourceStr.replace("\u0da9\u0ddd", "do");
        sourceStr = sourceStr.replace("\u0dc6\u0ddd", "fo");
        sourceStr = sourceStr.replace("\u0d9c\u0ddd", "go");
        sourceStr = sourceStr.replace("\u0dc4\u0ddd", "ho");
        sourceStr = sourceStr.replace("\u0da2\u0ddd", "jo");
        sourceStr = sourceStr.replace("\u0d9a\u0ddd", "ko");
        sourceStr = sourceStr.replace("\u0dbd\u0ddd", "lo");
        sourceStr = sourceStr.replace("\u0db8\u0ddd", "mo");
        sourceStr = sourceStr.replace("\u0db1\u0ddd", "no");
        sourceStr = sourceStr.replace("\u0db4\u0ddd", "po");
        sourceStr = sourceStr.replace("\u0daf\u0ddd", "dho");
        sourceStr = sourceStr.replace("\u0dbb\u0ddd", "ro");
        sourceStr = sourceStr.replace("\u0dc3\u0ddd", "so");
        sourceStr = sourceStr.replace("\u0da7\u0ddd", "to");
        sourceStr = sourceStr.replace("\u0dc0\u0ddd", "wo");
        sourceStr = sourceStr.replace("\u0dad\u0ddd", "tho");
        sourceStr = sourceStr.replace("\u0db7\u0ddd", "bho");
        sourceStr = sourceStr.replace("\u0dba\u0ddd", "yo");
        sourceStr = sourceStr.replace("\u0da4\u0ddd", "dnko");
        sourceStr = sourceStr.replace("\u0db0\u0ddd", "dho");
        sourceStr = sourceStr.replace("\u0dae\u0ddd", "tho");
        sourceStr = sourceStr.replace("\u0dc2\u0ddc", "sho");
        sourceStr = sourceStr.replace("\u0db9\u0ddc", "bho");
        sourceStr = sourceStr.replace("\u0da1\u0ddc", "cho");
        sourceStr = sourceStr.replace("\u0daa\u0ddc", "dho");
        sourceStr = sourceStr.replace("\u0d9d\u0ddc", "go");
        sourceStr = sourceStr.replace("\u0d9b\u0ddc", "ko");
        sourceStr = sourceStr.replace("\u0dc5\u0ddc", "lo");
        sourceStr = sourceStr.replace("\u0d9f\u0ddc", "go");
        sourceStr = sourceStr.replace("\u0dab\u0ddc", "no");
        sourceStr = sourceStr.replace("\u0db5\u0ddc", "po");
        sourceStr = sourceStr.replace("\u0da8\u0ddc", "tho");
        sourceStr = sourceStr.replace("\u0dac\u0ddc", "dho");
        sourceStr = sourceStr.replace("\u0dc1\u0ddc", "sho");
        sourceStr = sourceStr.replace("\u0da5\u0ddc", "dno");
        sourceStr = sourceStr.replace("\u0db3\u0ddc", "dho");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dc2\u0ddc", "ksho");
        sourceStr = sourceStr.replace("\u0db6\u0ddc", "bo");
        sourceStr = sourceStr.replace("\u0da0\u0ddc", "cho");
        sourceStr = sourceStr.replace("\u0da9\u0ddc", "do");
        sourceStr = sourceStr.replace("\u0dc6\u0ddc", "fo");
        sourceStr = sourceStr.replace("\u0d9c\u0ddc", "go");
        sourceStr = sourceStr.replace("\u0dc4\u0ddc", "ho");
        sourceStr = sourceStr.replace("\u0da2\u0ddc", "jo");
        sourceStr = sourceStr.replace("\u0d9a\u0ddc", "ko");
        sourceStr = sourceStr.replace("\u0dbd\u0ddc", "lo");
        sourceStr = sourceStr.replace("\u0db8\u0ddc", "mo");
        sourceStr = sourceStr.replace("\u0db1\u0ddc", "no");
        sourceStr = sourceStr.replace("\u0db4\u0ddc", "po");
        sourceStr = sourceStr.replace("\u0daf\u0ddc", "dho");
        sourceStr = sourceStr.replace("\u0dbb\u0ddc", "ro");
        sourceStr = sourceStr.replace("\u0dc3\u0ddc", "so");
        sourceStr = sourceStr.replace("\u0da7\u0ddc", "to");
        sourceStr = sourceStr.replace("\u0dc0\u0ddc", "wo");
        sourceStr = sourceStr.replace("\u0dad\u0ddc", "tho");
        sourceStr = sourceStr.replace("\u0db7\u0ddc", "bho");
        sourceStr = sourceStr.replace("\u0dba\u0ddc", "yo");
        sourceStr = sourceStr.replace("\u0da4\u0ddc", "dkna");
        sourceStr = sourceStr.replace("\u0db0\u0ddc", "dho");
        sourceStr = sourceStr.replace("\u0dae\u0ddc", "tho");
        sourceStr = sourceStr.replace("\u0dc2\u0dda", "she");
        sourceStr = sourceStr.replace("\u0db9\u0dda", "bhe");
        sourceStr = sourceStr.replace("\u0da1\u0dda", "che");
        sourceStr = sourceStr.replace("\u0daa\u0dda", "te");
        sourceStr = sourceStr.replace("\u0d9d\u0dda", "ge");
        sourceStr = sourceStr.replace("\u0d9b\u0dda", "ke");
        sourceStr = sourceStr.replace("\u0dc5\u0dda", "le");
        sourceStr = sourceStr.replace("\u0d9f\u0dda", "ge");
        sourceStr = sourceStr.replace("\u0dab\u0dda", "ne");
        sourceStr = sourceStr.replace("\u0db5\u0dda", "pe");
        sourceStr = sourceStr.replace("\u0da8\u0dda", "the");
        sourceStr = sourceStr.replace("\u0dac\u0dda", "dhe");
        sourceStr = sourceStr.replace("\u0dc1\u0dda", "she");
        sourceStr = sourceStr.replace("\u0da5\u0dda", "dne");
        sourceStr = sourceStr.replace("\u0db3\u0dda", "dhe");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dc2\u0dda", "kshe");
        sourceStr = sourceStr.replace("\u0db6\u0dda", "be");
        sourceStr = sourceStr.replace("\u0da0\u0dda", "che");
        sourceStr = sourceStr.replace("\u0da9\u0dda", "de");
        sourceStr = sourceStr.replace("\u0dc6\u0dda", "pe");
        sourceStr = sourceStr.replace("\u0d9c\u0dda", "ge");
        sourceStr = sourceStr.replace("\u0dc4\u0dda", "he");
        sourceStr = sourceStr.replace("\u0db4\u0dda", "pe");
        sourceStr = sourceStr.replace("\u0d9a\u0dda", "ke");
        sourceStr = sourceStr.replace("\u0dbd\u0dda", "le");
        sourceStr = sourceStr.replace("\u0db8\u0dda", "me");
        sourceStr = sourceStr.replace("\u0db1\u0dda", "ne");
        sourceStr = sourceStr.replace("\u0da2\u0dda", "je");
        sourceStr = sourceStr.replace("\u0daf\u0dda", "dhe");
        sourceStr = sourceStr.replace("\u0dbb\u0dda", "re");
        sourceStr = sourceStr.replace("\u0dc3\u0dda", "se");
        sourceStr = sourceStr.replace("\u0da7\u0dda", "te");
        sourceStr = sourceStr.replace("\u0dc0\u0dda", "we");
        sourceStr = sourceStr.replace("\u0dad\u0dda", "the");
        sourceStr = sourceStr.replace("\u0db7\u0dda", "bhe");
        sourceStr = sourceStr.replace("\u0dba\u0dda", "ye");
        sourceStr = sourceStr.replace("\u0da4\u0dda", "kdne");
        sourceStr = sourceStr.replace("\u0db0\u0dda", "dhe");
        sourceStr = sourceStr.replace("\u0dae\u0dda", "the");
        sourceStr = sourceStr.replace("\u0db0\u0dd6", "dhu");
        sourceStr = sourceStr.replace("\u0db6\u200d\u0dca\u200d\u0dbb\u0dd1", "bre");
        sourceStr = sourceStr.replace("\u0dad\u0dd1", "the");
        sourceStr = sourceStr.replace("\u0db6\u200d\u0dca\u200d\u0dbb\u0dd0", "bre");
        sourceStr = sourceStr.replace("\u0db1\u0dd0\u0d82", "nen");
        sourceStr = sourceStr.replace("\u0db6\u0dd1", "be");
        sourceStr = sourceStr.replace("\u0dc0\u0dd1", "we");
        sourceStr = sourceStr.replace("\u0db1\u0dd1", "ne");
        sourceStr = sourceStr.replace("\u0db4\u0dd6", "pu");
        sourceStr = sourceStr.replace("\u0d86\u0d82", "an");
        sourceStr = sourceStr.replace("\u0d9c\u0d82", "gan");
        sourceStr = sourceStr.replace("\u0d94\u0d82", "on");
        sourceStr = sourceStr.replace("\u0d9c\u0dca\u200d\u0dbb", "gra");
        sourceStr = sourceStr.replace("\u0db4\u0d82", "pan");
        sourceStr = sourceStr.replace("\u0db6\u0dd9\u0d82", "ben");
        sourceStr = sourceStr.replace("\u0dad\u0dca\u200d\u0dbb\u0dcf", "thra");
        sourceStr = sourceStr.replace("\u0dc1\u0dd9\u200d\u0dca\u200d\u0dbb", "sre");
        sourceStr = sourceStr.replace("\u0db0\u200d\u0dca\u200d\u0dbb\u0dd0", "dre");
        sourceStr = sourceStr.replace("\u0dc1\u0dd6", "shu");
        sourceStr = sourceStr.replace("\u0dc5\u0d82", "lan");
        sourceStr = sourceStr.replace("\u0da0\u0dd4", "chu");
        sourceStr = sourceStr.replace("\u0d91\u0d82", "en");
        sourceStr = sourceStr.replace("\u0dbb\u0d82", "ran");
        sourceStr = sourceStr.replace("\u0daf\u0dcf\u0d82", "dhan");
        // U+0DC3 U+0DD2 U+0D82 becomes "sin" here, before the pair U+0DC3 U+0DD2 becomes "si"
        // further down. U+0D82 alone is later removed, so a cluster ending in it keeps its "n"
        // only through a rule like this one.
        sourceStr = sourceStr.replace("\u0dc3\u0dd2\u0d82", "sin");
        sourceStr = sourceStr.replace("\u0db6\u200d\u0dca\u200d\u0dbb", "bra");
        sourceStr = sourceStr.replace("\u0dc2\u0dd9", "se");
        sourceStr = sourceStr.replace("\u0db9\u0dd9", "bhe");
        sourceStr = sourceStr.replace("\u0d93", "ei");
        sourceStr = sourceStr.replace("\u0da1\u0dd9", "che");
        sourceStr = sourceStr.replace("\u0daa\u0dd9", "te");
        sourceStr = sourceStr.replace("\u0d9d\u0dd9", "ge");
        sourceStr = sourceStr.replace("\u0d9b\u0dd9", "ke");
        sourceStr = sourceStr.replace("\u0dc5\u0dd9", "le");
        sourceStr = sourceStr.replace("\u0d9f\u0dd9", "ge");
        sourceStr = sourceStr.replace("\u0dab\u0dd9", "ne");
        sourceStr = sourceStr.replace("\u0db5\u0dd9", "pe");
        sourceStr = sourceStr.replace("\u0da8\u0dd9", "te");
        sourceStr = sourceStr.replace("\u0dac\u0dd9", "dhe");
        sourceStr = sourceStr.replace("\u0dc1\u0dd9", "she");
        sourceStr = sourceStr.replace("\u0da5\u0dd9", "dne");
        sourceStr = sourceStr.replace("\u0db3\u0dd9", "dhe");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dc2\u0dd9", "kshe");
        sourceStr = sourceStr.replace("\u0db6\u0dd9", "be");
        sourceStr = sourceStr.replace("\u0da0\u0dd9", "che");
        sourceStr = sourceStr.replace("\u0da9\u0dd9", "de");
        sourceStr = sourceStr.replace("\u0dc6\u0dd9", "pe");
        sourceStr = sourceStr.replace("\u0d9c\u0dd9", "ge");
        sourceStr = sourceStr.replace("\u0dc4\u0dd9", "he");
        sourceStr = sourceStr.replace("\u0da2\u0dd9", "je");
        sourceStr = sourceStr.replace("\u0d9a\u0dd9", "ke");
        sourceStr = sourceStr.replace("\u0dbd\u0dd9", "le");
        sourceStr = sourceStr.replace("\u0db8\u0dd9", "me");
        sourceStr = sourceStr.replace("\u0db1\u0dd9", "ne");
        sourceStr = sourceStr.replace("\u0db4\u0dd9", "pe");
        sourceStr = sourceStr.replace("\u0daf\u0dd9", "dhe");
        sourceStr = sourceStr.replace("\u0dbb\u0dd9", "re");
        sourceStr = sourceStr.replace("\u0dc3\u0dd9", "se");
        sourceStr = sourceStr.replace("\u0da7\u0dd9", "te");
        sourceStr = sourceStr.replace("\u0dc0\u0dd9", "we");
        sourceStr = sourceStr.replace("\u0dad\u0dd9", "the");
        sourceStr = sourceStr.replace("\u0db7\u0dd9", "bhe");
        sourceStr = sourceStr.replace("\u0dba\u0dd9", "ye");
        sourceStr = sourceStr.replace("\u0da4\u0dd9", "dne");
        sourceStr = sourceStr.replace("\u0db0\u0dd9", "dhe");
        sourceStr = sourceStr.replace("\u0dae\u0dd9", "the");
        sourceStr = sourceStr.replace("\u0d9f\u0dd4", "gu");
        sourceStr = sourceStr.replace("\u0d9f\u0dd3", "gi");
        sourceStr = sourceStr.replace("\u0db9\u0dd6", "bu");
        sourceStr = sourceStr.replace("\u0d9c\u0dd3", "gi");
        sourceStr = sourceStr.replace("\u0dc1\u0dca\u200d\u0dbb\u0dd3", "sri");
        sourceStr = sourceStr.replace("\u0db8\u0dd2\u0d82", "min");
        sourceStr = sourceStr.replace("\u0dc0\u0dcf\u0d82", "wan");
        sourceStr = sourceStr.replace("\u0dbd\u0dd0\u0d82", "len");
        sourceStr = sourceStr.replace("\u0d9c\u0dd0\u0d82", "gen");
        sourceStr = sourceStr.replace("\u0da9\u0dca", "d");
        sourceStr = sourceStr.replace("\u0db8\u0dd8", "mur");
        sourceStr = sourceStr.replace("\u0db7\u0dd8\u0d82", "brun");
        sourceStr = sourceStr.replace("\u0d9a\u0dd2\u0d82", "kin");
        sourceStr = sourceStr.replace("\u0db4\u0dd4\u0d82", "pun");
        sourceStr = sourceStr.replace("\u0dbd\u0dd2\u0d82", "lin");
        sourceStr = sourceStr.replace("\u0d9a\u0dd0", "ke");
        sourceStr = sourceStr.replace("\u0da9\u0dd2\u0d82", "din");
        sourceStr = sourceStr.replace("\u0da9\u0dd0", "de");
        sourceStr = sourceStr.replace("\u0dc5\u0dd3", "li");
        sourceStr = sourceStr.replace("\u0dc1\u0dd4", "shu");
        sourceStr = sourceStr.replace("\u0dc0\u0dca\u200d\u0dba", "wya");
        sourceStr = sourceStr.replace("\u0d9a\u0dd8", "kru");
        sourceStr = sourceStr.replace("\u0dba\u0dd3", "i");
        sourceStr = sourceStr.replace("\u0d9a\u0dd3", "ki");
        sourceStr = sourceStr.replace("\u0dad\u0dd4", "thu");
        sourceStr = sourceStr.replace("\u0d9c\u0dd4", "gu");
        // U+0D9A U+0DD4 becomes "ku" here. U+0D9A followed by a sign with no pair rule, such as
        // U+0DCF, falls through to the single-consonant rule ("ka"), and the leftover sign is
        // removed at the end, giving "ka".
        sourceStr = sourceStr.replace("\u0d9a\u0dd4", "ku");
        sourceStr = sourceStr.replace("\u0dad\u0dd6", "thu");
        sourceStr = sourceStr.replace("\u0d9c\u0dd6", "gu");
        sourceStr = sourceStr.replace("\u0d9a\u0dd6", "ku");
        sourceStr = sourceStr.replace("\u0dbb\u0dd4", "ru");
        sourceStr = sourceStr.replace("\u0dbb\u0dd6", "ru");
        sourceStr = sourceStr.replace("\u0d86", "a");
        sourceStr = sourceStr.replace("\u0d87", "e");
        sourceStr = sourceStr.replace("\u0d88", "e");
        sourceStr = sourceStr.replace("\u0d8c", "u");
        sourceStr = sourceStr.replace("\u0d96", "aw");
        sourceStr = sourceStr.replace("\u0d92", "e");
        sourceStr = sourceStr.replace("\u0d95", "o");
        sourceStr = sourceStr.replace("\u0db3\u0dd2", "dhi");
        sourceStr = sourceStr.replace("\u0db3\u0dd3", "dhi");
        sourceStr = sourceStr.replace("\u0daf\u0dd6", "dhu");
        sourceStr = sourceStr.replace("\u0daf\u0dd3", "dhi");
        sourceStr = sourceStr.replace("\u0dbd\u0dd6", "lu");
        sourceStr = sourceStr.replace("\u0dbb\u0dca\u200d\u0dba", "i");
        sourceStr = sourceStr.replace("\u0db3\u0dd6", "dhu");
        sourceStr = sourceStr.replace("\u0dbb\u0dca", "r");
        sourceStr = sourceStr.replace("\u0da8\u0dd2", "ti");
        sourceStr = sourceStr.replace("\u0da8\u0dd3", "ti");
        sourceStr = sourceStr.replace("\u0da1\u0dd3", "chi");
        sourceStr = sourceStr.replace("\u0d9b\u0dca", "k");
        sourceStr = sourceStr.replace("\u0d9b\u0dd2", "ki");
        sourceStr = sourceStr.replace("\u0dbd\u0dd4", "lu");
        sourceStr = sourceStr.replace("\u0d9b\u0dd3", "ki");
        sourceStr = sourceStr.replace("\u0daf\u0dd2", "dhi");
        sourceStr = sourceStr.replace("\u0da0\u0dca", "ch");
        sourceStr = sourceStr.replace("\u0da2\u0dca", "j");
        sourceStr = sourceStr.replace("\u0dbb\u0dd3", "ri");
        sourceStr = sourceStr.replace("\u0daa\u0dd3", "dhi");
        sourceStr = sourceStr.replace("\u0daa\u0dd3", "dhi,");
        sourceStr = sourceStr.replace("\u0da0\u0dd2", "chi");
        sourceStr = sourceStr.replace("\u0dae\u0dd3", "thi");
        sourceStr = sourceStr.replace("\u0dae\u0dd3", "thi");
        sourceStr = sourceStr.replace("\u0da2\u0dd3", "ji");
        sourceStr = sourceStr.replace("\u0da0\u0dd3", "chi");
        sourceStr = sourceStr.replace("\u0d9e\u0dca", "di");
        sourceStr = sourceStr.replace("\u0db5\u0dd3", "pi");
        sourceStr = sourceStr.replace("\u0da7\u0dca", "t");
        sourceStr = sourceStr.replace("\u0db5\u0dd2", "pi");
        sourceStr = sourceStr.replace("\u0dbb\u0dd2", "ri");
        sourceStr = sourceStr.replace("\u0da7\u0dd3", "ti");
        sourceStr = sourceStr.replace("\u0da7\u0dd2", "ti");
        sourceStr = sourceStr.replace("\u0da9\u0dca", "di");
        sourceStr = sourceStr.replace("\u0da9\u0dd3", "di");
        sourceStr = sourceStr.replace("\u0da9\u0dd2", "di");
        sourceStr = sourceStr.replace("\u0dac\u0dca", "d");
        sourceStr = sourceStr.replace("\u0dac\u0dd2", "di");
        sourceStr = sourceStr.replace("\u0db0\u0dca", "dh");
        sourceStr = sourceStr.replace("\u0dac\u0dd3", "di");
        sourceStr = sourceStr.replace("\u0db0\u0dd2", "dhi");
        sourceStr = sourceStr.replace("\u0db0\u0dd3", "dhi");
        sourceStr = sourceStr.replace("\u0db6\u0dd2", "bi");
        sourceStr = sourceStr.replace("\u0db6\u0dca", "b");
        sourceStr = sourceStr.replace("\u0db6\u0dd3", "bi");
        sourceStr = sourceStr.replace("\u0db8\u0dca", "m");
        sourceStr = sourceStr.replace("\u0da2\u0dd2", "ji");
        sourceStr = sourceStr.replace("\u0db8\u0dd2", "mi");
        sourceStr = sourceStr.replace("\u0db9\u0dca", "bh");
        sourceStr = sourceStr.replace("\u0db8\u0dd3", "mee");
        sourceStr = sourceStr.replace("\u0db9\u0dd2", "bhi");
        sourceStr = sourceStr.replace("\u0dc0\u0dca", "w");
        sourceStr = sourceStr.replace("\u0db9\u0dd3", "bhi");
        sourceStr = sourceStr.replace("\u0db3\u0dd4", "dhu");
        sourceStr = sourceStr.replace("\u0daf\u0dca\u200d\u0dbb", "dra");
        sourceStr = sourceStr.replace("\u0dc0\u0dd3", "vi");
        sourceStr = sourceStr.replace("\u0dc0\u0dd2", "vi");
        sourceStr = sourceStr.replace("\u0d9e\u0dca", "dn");
        sourceStr = sourceStr.replace("\u0d9e\u0dd3", "dni");
        sourceStr = sourceStr.replace("\u0da1\u0dd2", "chi");
        sourceStr = sourceStr.replace("\u0da1\u0dca", "ch");
        sourceStr = sourceStr.replace("\u0daf\u0dd4", "dhu");
        sourceStr = sourceStr.replace("\u0da2\u0dca", "j");
        sourceStr = sourceStr.replace("\u0dbb\u0dca\u200d\u0dab", "ni");
        sourceStr = sourceStr.replace("\u0dab\u0dd3", "ni");
        sourceStr = sourceStr.replace("\u0da2\u0dd3", "ji");
        sourceStr = sourceStr.replace("\u0da1\u0dd2", "chi");
        sourceStr = sourceStr.replace("\u0da9\u0dd2", "di");
        sourceStr = sourceStr.replace("\u0da4\u0dd4", "kdhu");
        sourceStr = sourceStr.replace("\u0db8\u0dd4\u0d82", "mun");
        sourceStr = sourceStr.replace("\u0db8\u0d82", "man");
        sourceStr = sourceStr.replace("\u0d85\u0d82", "an");
        sourceStr = sourceStr.replace("\u0dae\u0dca\u200d\u0dba", "thya");
        sourceStr = sourceStr.replace("\u0dc4\u0d82", "han");
        sourceStr = sourceStr.replace("\u0dab\u0dd0", "ne");
        sourceStr = sourceStr.replace("\u0d9c\u0dca", "g");
        sourceStr = sourceStr.replace("\u0db4\u0dd8", "pru");
        sourceStr = sourceStr.replace("\u0da7\u0dd1", "te");
        sourceStr = sourceStr.replace("\u0d9c\u0dd1", "ge");
        sourceStr = sourceStr.replace("\u0db4\u0dd1", "pe");
        sourceStr = sourceStr.replace("\u0dc4\u0dd1", "he");
        sourceStr = sourceStr.replace("\u0da7\u0dd6", "tu");
        sourceStr = sourceStr.replace("\u0da2\u0dd6", "ju");
        sourceStr = sourceStr.replace("\u0db8\u0dd6", "mu");
        sourceStr = sourceStr.replace("\u0dc3\u0dd6", "su");
        sourceStr = sourceStr.replace("\u0dba\u0dd6", "yu");
        sourceStr = sourceStr.replace("\u0db1\u0dd6", "nu");
        sourceStr = sourceStr.replace("\u0dab\u0dd6", "nu");
        sourceStr = sourceStr.replace("\u0d9b\u0dd4", "ku");
        sourceStr = sourceStr.replace("\u0d9f\u0dd2", "gi");
        sourceStr = sourceStr.replace("\u0da9\u0dd6", "du");
        sourceStr = sourceStr.replace("\u0dc5\u0dd6", "lu");
        sourceStr = sourceStr.replace("\u0dc2\u0dd4", "su");
        sourceStr = sourceStr.replace("\u0dc2\u0dca", "sh");
        sourceStr = sourceStr.replace("\u0dc5\u0dd1", "le");
        sourceStr = sourceStr.replace("\u0dbd\u0dd1", "le");
        sourceStr = sourceStr.replace("\u0dbd\u0dd0", "le");
        sourceStr = sourceStr.replace("\u0dc3\u0dd8", "sru");
        sourceStr = sourceStr.replace("\u0db7\u0dca\u200d\u0dbb", "bra");
        sourceStr = sourceStr.replace("\u0db4\u0dd0", "pe");
        sourceStr = sourceStr.replace("\u0da9\u0d82", "dan");
        sourceStr = sourceStr.replace("\u0dac", "da");
        sourceStr = sourceStr.replace("\u0dbd\u0dcf\u0d82", "lan");
        sourceStr = sourceStr.replace("\u0da2\u0dd4", "ju");
        sourceStr = sourceStr.replace("\u0d9a\u0dd2", "ki");
        sourceStr = sourceStr.replace("\u0dc1\u0dca", "sh");
        sourceStr = sourceStr.replace("\u0d9c\u0dd0", "ge");
        sourceStr = sourceStr.replace("\u0dc4\u0dca", "h");
        sourceStr = sourceStr.replace("\u0db7\u0dd3", "bhi");
        sourceStr = sourceStr.replace("\u0dc2\u0dd2", "shi");
        sourceStr = sourceStr.replace("\u0dc1\u0dd2\u0d82", "shin");
        sourceStr = sourceStr.replace("\u0da9\u0dd4", "du");
        sourceStr = sourceStr.replace("\u0dab\u0dd4", "nu");
        sourceStr = sourceStr.replace("\u0dc1\u0d82", "shan");
        sourceStr = sourceStr.replace("\u0d9a\u0d82", "kan");
        sourceStr = sourceStr.replace("\u0dbd\u0d82", "lan");
        sourceStr = sourceStr.replace("\u0dc3\u0dd2", "si");
        sourceStr = sourceStr.replace("\u0dc3\u0dd3", "si");
        sourceStr = sourceStr.replace("\u0dc3\u0dd1", "se");
        sourceStr = sourceStr.replace("\u0dc3\u0dd4", "su");
        sourceStr = sourceStr.replace("\u0dc3\u0dca", "s");
        sourceStr = sourceStr.replace("\u0dc3\u0d82", "san");
        sourceStr = sourceStr.replace("\u0dc4\u0dd3", "hi");
        sourceStr = sourceStr.replace("\u0dbd\u0dca", "l");
        sourceStr = sourceStr.replace("\u0db4\u0dd2", "pi");
        sourceStr = sourceStr.replace("\u0db4\u0dd3", "pi");
        sourceStr = sourceStr.replace("\u0db6\u0dd4", "bu");
        sourceStr = sourceStr.replace("\u0db9\u0dd4", "bu");
        sourceStr = sourceStr.replace("\u0db6\u0dd6", "bu");
        sourceStr = sourceStr.replace("\u0db6\u0dd0\u0d82", "ben");
        sourceStr = sourceStr.replace("\u0db6\u0d82", "ban");
        sourceStr = sourceStr.replace("\u0db6\u0dd0", "be");
        sourceStr = sourceStr.replace("\u0db8\u0dd4", "mu");
        sourceStr = sourceStr.replace("\u0db8\u0dd0", "me");
        sourceStr = sourceStr.replace("\u0db1\u0dca", "n");
        sourceStr = sourceStr.replace("\u0dab\u0dca", "n");
        sourceStr = sourceStr.replace("\u0db1\u0dd4", "nu");
        sourceStr = sourceStr.replace("\u0db1\u0dd2", "ni");
        sourceStr = sourceStr.replace("\u0dab\u0dca\u200d\u0dba", "nya");
        sourceStr = sourceStr.replace("\u0db1\u0dd3", "ni");
        sourceStr = sourceStr.replace("\u0db7\u0dd2", "bhi");
        sourceStr = sourceStr.replace("\u0dad\u0dca", "th");
        sourceStr = sourceStr.replace("\u0dad\u0dd3", "thi");
        sourceStr = sourceStr.replace("\u0dad\u0dd2", "thi");
        sourceStr = sourceStr.replace("\u0dc4\u0dd2", "hi");
        sourceStr = sourceStr.replace("\u0db4\u0dd4", "pu");
        sourceStr = sourceStr.replace("\u0dc5\u0dd2", "li");
        sourceStr = sourceStr.replace("\u0d9a\u0dd1", "ke");
        sourceStr = sourceStr.replace("\u0daf\u0dd0", "dhe");
        sourceStr = sourceStr.replace("\u0dab\u0dd2", "ni");
        sourceStr = sourceStr.replace("\u0dc0\u0dd6", "wu");
        sourceStr = sourceStr.replace("\u0da7\u0d82", "tan");
        // U+0D9C U+0DD2 is caught here as "gi". The bare U+0D9C rule further down then sees only
        // the consonants that no pair rule matched, and gives "ga".
        sourceStr = sourceStr.replace("\u0d9c\u0dd2", "gi");
        sourceStr = sourceStr.replace("\u0db7\u0dd6", "bhu");
        sourceStr = sourceStr.replace("\u0dbd\u0dd2", "li");
        sourceStr = sourceStr.replace("\u0db4\u0dca", "p");
        sourceStr = sourceStr.replace("\u0dc3\u0dd0", "se");
        sourceStr = sourceStr.replace("\u0dc4\u0dd0", "he");
        sourceStr = sourceStr.replace("\u0db1\u0dd0", "ne");
        sourceStr = sourceStr.replace("\u0daf\u0dd1", "de");
        sourceStr = sourceStr.replace("\u0db5\u0dd6", "pu");
        sourceStr = sourceStr.replace("\u0dbd\u0dd3", "li");
        sourceStr = sourceStr.replace("\u0dc0\u0d82", "wan");
        sourceStr = sourceStr.replace("\u0dc1\u0dd2", "shi");
        sourceStr = sourceStr.replace("\u0dc1\u0dd3", "shi");
        sourceStr = sourceStr.replace("\u0dc4\u0dd4", "hu");
        sourceStr = sourceStr.replace("\u0daf\u0dca", "dh");
        sourceStr = sourceStr.replace("\u0dad\u0dd0", "the");
        sourceStr = sourceStr.replace("\u0da7\u0dd4", "tu");
        sourceStr = sourceStr.replace("\u0dc0\u0dd0", "we");
        sourceStr = sourceStr.replace("\u0dc0\u0dd4", "wu");
        sourceStr = sourceStr.replace("\u0dba\u0dd2", "i");
        sourceStr = sourceStr.replace("\u0dba\u0dd4", "yu");
        sourceStr = sourceStr.replace("\u0d9c", "ga");
        sourceStr = sourceStr.replace("\u0dc5\u0dd4", "lu");
        sourceStr = sourceStr.replace("\u0dc2", "sha");
        // From here on, single code points are mapped. U+0D82 and U+0D83 vanish, so any cluster
        // that should keep a sound for them has to be matched by an earlier rule.
        sourceStr = sourceStr.replace("\u0d82", "");
        sourceStr = sourceStr.replace("\u0d83", "");
        sourceStr = sourceStr.replace("\u0db9", "bha");
        sourceStr = sourceStr.replace("\u0da1", "cha");
        sourceStr = sourceStr.replace("\u0daa", "dha");
        sourceStr = sourceStr.replace("\u0d9d", "gha");
        sourceStr = sourceStr.replace("\u0d8a", "i");
        sourceStr = sourceStr.replace("\u0da3", "kdha");
        sourceStr = sourceStr.replace("\u0d9b", "ka");
        sourceStr = sourceStr.replace("\u0dc5", "la");
        sourceStr = sourceStr.replace("\u0d9f", "ga");
        sourceStr = sourceStr.replace("\u0dab", "na");
        sourceStr = sourceStr.replace("\u0db5", "pa");
        sourceStr = sourceStr.replace("\u0da8", "ta");
        sourceStr = sourceStr.replace("\u0d83", "k");
        sourceStr = sourceStr.replace("\u0dc6", "fa");
        sourceStr = sourceStr.replace("\u0dbd", "la");
        // Hyphens are removed, and since no other rule matches ASCII, Latin text passes through
        // otherwise unchanged. For example "well-known" becomes "wellknown" and "go" stays "go".
        sourceStr = sourceStr.replace("-", "");
        sourceStr = sourceStr.replace("\u0dbb\u0dd0", "re");
        sourceStr = sourceStr.replace("\u0dae", "tha");
        sourceStr = sourceStr.replace("\u0dad", "tha");
        sourceStr = sourceStr.replace("\u0dc5", "la");
        sourceStr = sourceStr.replace("\u0d9d", "ga");
        sourceStr = sourceStr.replace("\u0dbb\u0dd1", "re");
        sourceStr = sourceStr.replace("\u0d8a", "i");
        sourceStr = sourceStr.replace("\u0d9a\u0dca", "k");
        sourceStr = sourceStr.replace("\u0d9a\u200d", "ka");
        sourceStr = sourceStr.replace("\u200d\u0dd8", "");
        sourceStr = sourceStr.replace("\u0dd1", "");
        sourceStr = sourceStr.replace("\u0dad\u200d", "tha");
        sourceStr = sourceStr.replace("\u0da8", "tha");
        sourceStr = sourceStr.replace("\u0dca\u200d\u0dba", "");
        sourceStr = sourceStr.replace("\u0dc2", "sha");
        sourceStr = sourceStr.replace("\u0db1\u200d", "na");
        sourceStr = sourceStr.replace("\u0dab", "na");
        sourceStr = sourceStr.replace("\u0d9b", "ka");
        sourceStr = sourceStr.replace("\u0db5", "pa");
        sourceStr = sourceStr.replace("\u0db7", "bha");
        sourceStr = sourceStr.replace("\u0db0", "dha");
        sourceStr = sourceStr.replace("\u0da1", "cha");
        sourceStr = sourceStr.replace("\u0d8d", "sru");
        sourceStr = sourceStr.replace("\u0d94", "o");
        sourceStr = sourceStr.replace("\u0db9", "bha");
        sourceStr = sourceStr.replace("\u0daa", "da");
        sourceStr = sourceStr.replace("\u0d8b", "u");
        sourceStr = sourceStr.replace("\u0dc1", "sha");
        sourceStr = sourceStr.replace("\u0da4", "dna");
        sourceStr = sourceStr.replace("\u0d89", "i");
        sourceStr = sourceStr.replace("\u0da2", "ja");
        sourceStr = sourceStr.replace("\u0da7", "ta");
        sourceStr = sourceStr.replace("\u0dba", "ya");
        sourceStr = sourceStr.replace("\u0dc3", "sa");
        sourceStr = sourceStr.replace("\u0dc0", "wa");
        sourceStr = sourceStr.replace("\u0db1", "na");
        // Single consonants get an inherent "a" only after all their pairs and clusters above have
        // had a chance to match. U+0D9A alone therefore becomes "ka".
        sourceStr = sourceStr.replace("\u0d9a", "ka");
        sourceStr = sourceStr.replace("\u0db4", "pa");
        sourceStr = sourceStr.replace("\u0db6", "ba");
        sourceStr = sourceStr.replace("\u0daf", "dha");
        sourceStr = sourceStr.replace("\u0da0", "cha");
        sourceStr = sourceStr.replace("\u0dbb", "ra");
        sourceStr = sourceStr.replace("\u0d91", "e");
        sourceStr = sourceStr.replace("\u0db8", "ma");
        sourceStr = sourceStr.replace("\u0da9", "da");
        sourceStr = sourceStr.replace("\u0d85", "a");
        sourceStr = sourceStr.replace("\u0dc4", "ha");
        sourceStr = sourceStr.replace("\u0da5", "dna");
        sourceStr = sourceStr.replace("\u0db3", "dha");
        sourceStr = sourceStr.replace("\u0d9a\u0dca\u200d\u0dc2", "ksha");
        // The last rules clean up signs left after a consonant that had no pair rule: most are
        // removed, while U+0DD4, U+0DD6 and U+0DD3 become "u", "u" and "i". Example: U+0DC4 U+0DD6
        // has no pair rule, so U+0DC4 becomes "ha" and the sign "u", giving "hau".
        sourceStr = sourceStr.replace("\u0dd0", "");
        sourceStr = sourceStr.replace("\u0dd1", "");
        sourceStr = sourceStr.replace("\u0dd9", "");
        sourceStr = sourceStr.replace("\u0dd4", "u");
        sourceStr = sourceStr.replace("\u0dd2", "");
        sourceStr = sourceStr.replace("\u0dd6", "u");
        sourceStr = sourceStr.replace("\u0dd3", "i");
        sourceStr = sourceStr.replace("\u0dd8", "");
        sourceStr = sourceStr.replace("\u0df2", "");
        sourceStr = sourceStr.replace("\u0ddf", "");
        sourceStr = sourceStr.replace("\u0dcf", "");
        sourceStr = sourceStr.replace("\u0dca", "");
        return sourceStr;
    }
}
