/*
 * Sinhala photo editor screen. onCreate writes an 800 by 800 white PNG into the cache folder,
 * loads it as the picture, and starts a Timer that runs TextConvertTask every 500 ms. The picture
 * lives in workingBitmap; redraw copies it into resultBitmap and paints the items (boxes and
 * clip-art glyphs) and currentText on top, and every change, from addShape to the slider panels,
 * ends in that redraw. All tool panels reuse the cliplay container, which is emptied before each
 * use. Pictures from other screens arrive through onActivityResult, and onDestroy stops the timer
 * and deletes the copied picks.
 */
package photoedit.sinhaladic.com;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import app.listeners.BlackRectClickListener;
import app.listeners.CbcmClickListener;
import app.listeners.ClearClickListener;
import app.listeners.FullScaleClickListener;
import app.listeners.HalfScaleClickListener;
import app.listeners.RemoveItemClickListener;
import app.listeners.SavePictureClickListener;
import app.listeners.ShowOptionsDialogListener;

/**
 * Sinhala text editor. Latin typing is converted on a timer into the glyph codes of cvv.ttf and
 * previewed in textView1; "Add Text" draws it onto the picture with the chosen font, size, italic,
 * line mode, position and opacity, above the added items (black boxes, clip arts).
 */
public class bapp extends Activity {

    public static String logTag = "bapp";
    /** Last input converted by TextConvertTask; state 5 forces the next conversion. */
    public static String lastInput = "";
    /**
     * It is static, so TextConvertTask and applyFont reach it without the instance; applyFont and
     * onCreate set it back to 5.
     */
    public static int inputState = 5;
    public static boolean hideColorOverlay = false;
    /** The picture file being edited. */
    public static String currentImagePath = "";

    /** The 21 font keys, in the order of the si1 font set (1.sif.g ... 21.sif.g). */
    public static final String[] fontKeys = {"SINHALA", "SINHALA-EDA", "SINHALA-WAT", "SINHALA-KOTU",
            "SINHALA-KATU", "SINHALA-NORMAL", "SINHALA-BOL", "SINHALA-DIGI", "SINHALA-IRI", "SINHALA-G",
            "SINHALA-LINES", "SINHALA-ABE", "SINHALA-GU", "SINHALA-CAMP", "SINHALA-FU", "SINHALA-WAL",
            "SINHALA-RAY", "SINHALA-UNI", "SINHALA-UNI2", "SINHALA-PEN", "SINHALA-RAN"};

    /** Typing guide of TransliterationTableListener: special spellings, then whole syllables. */
    static final String[][] specials = {{"dhu", "\u221a"}, {"Lu", "X"}, {"sru", "R"}, {"\\n", "8"},
            {"\\\"", "("}, {"\"", "9"}};
    /**
     * Maps a spelling to a glyph code; match takes the longest spelling, so "sh" gives "q" rather
     * than matching "s" alone.
     */
    static final String[][] consonants = {{"nndh", "H"}, {"nng", "J"}, {"KSh", "-"}, {"th", "d"},
            {"Th", "D"}, {"dh", "w"}, {"Dh", "T"}, {"bh", "B"}, {"Sh", "S"}, {"sh", "q"}, {"KN", "="},
            {"GN", "z"}, {"k", "k"}, {"r", "r"}, {"w", "y"}, {"m", "m"}, {"n", "n"}, {"h", "h"}, {"y", "u"},
            {"B", "F"}, {"b", "b"}, {"l", "l"}, {"L", "L"}, {"p", "p"}, {"P", "P"}, {"s", "s"},
            {"q", "\u00f9"}, {"j", "j"}, {"Y", "U"}};
    /** Vowel signs after a consonant: spelling, code before the consonant, code after it. */
    static final String[][] signs = {{"a", "", ""}, {"aa", "", "3"}, {"A", "", "4"}, {"Aa", "", "$"},
            {"ae", "", "$"}, {"i", "", "2"}, {"ii", "", "@"}, {"ie", "", "@"}, {"u", "", "6"},
            {"uu", "", "^"}, {"e", "0", ""}, {"ea", "0", "`"}, {"ei", "0", "`"}, {"o", "0", "3"},
            {"oe", "0", "3`"}, {"au", "0", ")"}, {"I", "00", ""}, {"ru", "", "i"}, {"ruu", "", "ii"},
            {"aR", "", "I"}};
    /**
     * Independent vowels, used only when no consonant spelling starts at that place; "aa" on its
     * own gives "a3".
     */
    static final String[][] vowels = {{"a", "a"}, {"aa", "a3"}, {"A", "a4"}, {"Aa", "a$"}, {"ae", "a$"},
            {"i", "e"}, {"ii", "E"}, {"e", "A"}, {"ea", "A`"}, {"o", "o"}, {"oe", "O"}, {"u", "Y"},
            {"uu", "Y)"}, {"au", "o)"}};

    /**
     * A progress marker that SinhalaTextUpdateRunnable moves from 8 to 12.
     */
    public int step = 0;
    /**
     * True while previewPanel is visible, as SinhalaTextUpdateRunnable sets it.
     */
    public boolean previewShown = false;
    public View previewPanel;
    /**
     * The launch count read from the "bapphomany" preference; onCreate stores it plus one.
     */
    public int usageCount = 1;
    /**
     * Must be one of fontKeys for applyFont to find a downloaded file.
     */
    public String fontName = "SINHALA";
    /**
     * Multiplied with opacity in textPaint, so 255 leaves opacity unchanged.
     */
    public int fontAlpha = 255;
    public String clipartFont = "cvvsim.ttf";
    /** "singleline" joins the lines; "multiline" keeps them. */
    public String lineMode = "multiline";
    /** The text drawn on the picture, in glyph codes. */
    public String currentText = "";
    /**
     * Text size in pixels; reloadImage sets both this and fullSize to an eighth of the picture
     * width.
     */
    public int currentSize = 0;
    public int fullSize = 0;
    public String currentTool = "";
    public int screenHeight = 0;
    /**
     * textPaint turns this into a skew of -italicSkew/4, and renderText also widens its bitmap by
     * it.
     */
    public float italicSkew = 0.0f;
    public View panelFooter;
    public View bannerView;
    /** Slider values; the offsets are centred at offsetRange/4 and reach offsetRange/2. */
    public int topOffset = 100;
    public int leftOffset = 100;
    public int opacity = 255;
    public int offsetRange = 400;
    /** Items drawn on the picture: a colour name with param "addrectbt" is a box, else a clip-art glyph of the font file in itemParams. */
    public List<String> items = new ArrayList<>();
    /**
     * Parallel to items: index i of both lists describes one item, and addShape and clearAll
     * change the two lists together.
     */
    public List<String> itemParams = new ArrayList<>();
    public String picture = "";
    public String storagePath = "";
    public String storageDir = "";
    public String folderName = "/webinsert";
    public String fallbackFolder = "";
    /**
     * The decoded picture, turned by its EXIF data; redraw only reads it and draws onto a copy.
     */
    public Bitmap workingBitmap;
    /**
     * Numbers the picked copies picked1.temp, picked2.temp and so on; the counter only rises, so
     * within one activity a copy never overwrites another.
     */
    public int tempFileCount = 0;
    /**
     * Paths deleted in onDestroy; only picked copies are added here, not blank.temp.
     */
    public List<String> tempFiles = new ArrayList<>();
    /** The picture with its items and text, as shown and saved. */
    public Bitmap resultBitmap;
    public Typeface textFont;
    public int textColor = Color.BLACK;
    public Timer convertTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xbapp);
        // Statics outlive the activity within the process, so they are reset here; 5 makes the
        // first timer tick convert the box even if it matches lastInput.
        lastInput = "";
        inputState = 5;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        storageDir = getExternalFilesDir(null).getAbsolutePath();
        fallbackFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + folderName;
        storagePath = getExternalCacheDir().getAbsolutePath();

        // launch counter, like cuttingrom's "cuthomany"
        SharedPreferences pref = getSharedPreferences("databank", MODE_PRIVATE);
        // On the first launch this reads the default 1 and stores 2.
        usageCount = pref.getInt("bapphomany", 1);
        pref.edit().putInt("bapphomany", usageCount + 1).apply();
        // the default colour chosen in the download centre
        textColor = downloadcenter.colorFromName(pref.getString("defcol", "BLACK"));

        EditText input = (EditText) findViewById(R.id.editText1);
        TextView preview = (TextView) findViewById(R.id.textView1);
        previewPanel = findViewById(R.id.previewpanel);
        // The preview shows convertText's output, which is in cvv.ttf glyph codes, so it needs
        // that font.
        preview.setTypeface(Typeface.createFromAsset(getAssets(), "cvv.ttf"));
        input.addTextChangedListener(new InputResetWatcher());

        // One Done button, made once and appended to each tool panel as panelFooter; it runs the
        // same CbcmClickListener as the Add Text button.
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new CbcmClickListener(this));
        panelFooter = done;
        TextView banner = new TextView(this);
        banner.setText("Sinhala Photo Editor");
        banner.setTextColor(Color.BLUE);
        bannerView = banner;

        findViewById(R.id.addtext).setOnClickListener(new CbcmClickListener(this));
        findViewById(R.id.savepic).setOnClickListener(new SavePictureClickListener(this));
        findViewById(R.id.bigtext).setOnClickListener(new FullScaleClickListener(this));
        findViewById(R.id.smalltext).setOnClickListener(new HalfScaleClickListener(this));
        findViewById(R.id.addrectbt).setOnClickListener(new BlackRectClickListener(this));
        findViewById(R.id.clearbt).setOnClickListener(new ClearClickListener(this));
        findViewById(R.id.morebt).setOnClickListener(new ShowOptionsDialogListener(this));

        // the editor starts on a blank white picture
        Bitmap blank = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // The blank is written to a file so reloadImage loads it like any picked picture; if the
        // write fails, decoding returns null, workingBitmap stays null and redraw returns early.
        try {
            FileOutputStream out = new FileOutputStream(storagePath + "/blank.temp");
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Throwable e) {
        }
        currentImagePath = storagePath + "/blank.temp";
        // Order matters: textFont must exist before the first textPaint, and reloadImage sets
        // currentSize before refreshDisplay draws.
        applyFont();
        reloadImage(1);
        refreshDisplay();

        convertTimer = new Timer();
        // The task runs at once and then every 500 ms on the Timer's own thread, which is why
        // convertText touches no views.
        convertTimer.schedule(new TextConvertTask(this, input, preview), 0, 500);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks before the temp files are deleted.
        convertTimer.cancel();
        for (String path : tempFiles) {
            new File(path).delete();
        }
        super.onDestroy();
    }

    /**
     * Turns Latin typing into cvv.ttf glyph codes by the typing guide's table; characters it does
     * not know are kept. Called on the timer thread, so it touches no views.
     */
    public String convertText(String text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            // All three tables are tried at the same index and specials win, so "dhu" is taken
            // whole instead of as "dh" plus the u sign.
            String[] special = match(specials, text, i);
            String[] consonant = match(consonants, text, i);
            String[] vowel = match(vowels, text, i);
            if (special != null) {
                out.append(special[1]);
                i += special[0].length();
            } else if (consonant != null) {
                String code = consonant[1];
                i += consonant[0].length();
                // The sign is looked for right after the consonant: "kaa" matches "aa" over "a"
                // and gives "k3", while "ka" gives plain "k" because the a sign has no codes.
                String[] sign = match(signs, text, i);
                String rakar = "";
                // "r" between a consonant and a vowel is the rakaransaya, "5": kra -> k5, kre -> 0k5
                if (sign == null && text.startsWith("r", i) && match(signs, text, i + 1) != null) {
                    sign = match(signs, text, i + 1);
                    rakar = "5";
                    i++;
                }
                if (sign == null) {
                    // no vowel: the pure consonant, k -> k`, r -> r~, Dh -> the own glyph
                    out.append(code.equals("r") ? "r~" : code.equals("T") ? "\u00be" : code + "`");
                } else {
                    String after = sign[2];
                    // s and w take the other u sign: su -> s1, wu -> y1
                    if (sign[0].equals("u") && (code.equals("s") || code.equals("y"))) after = "1";
                    // The codes go in this order: before-sign, consonant, rakaransaya, after-sign.
                    // "ko" gives "0k3" and "ke" gives "0k".
                    out.append(sign[1]).append(code).append(rakar).append(after);
                    i += sign[0].length();
                }
            } else if (vowel != null) {
                out.append(vowel[1]);
                i += vowel[0].length();
            } else {
                // Anything unmatched is copied, so spaces, digits and newlines pass through; "k 2"
                // gives "k` 2".
                out.append(text.charAt(i));
                i++;
            }
        }
        return out.toString();
    }

    /** The longest entry of the table whose spelling starts at index, or null. */
    static String[] match(String[][] table, String text, int index) {
        // Ties keep the earlier entry, since only a strictly longer spelling replaces best; an
        // index at the end of the text matches nothing and gives null.
        String[] best = null;
        for (String[] entry : table) {
            if (text.startsWith(entry[0], index) && (best == null || entry[0].length() > best[0].length())) {
                best = entry;
            }
        }
        return best;
    }

    /** Paint for the text with the chosen font, size, italic and opacity. */
    public Paint textPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(textFont);
        // currentSize is 0 until a picture loads; the floor of 1 keeps the size positive.
        paint.setTextSize(Math.max(1, currentSize));
        paint.setColor(textColor);
        // Integer math: opacity 128 with fontAlpha 255 gives 128, and both at 128 give 64.
        paint.setAlpha(opacity * fontAlpha / 255);
        // italicSkew 1 gives -0.25, the usual slant for a fake italic; 0 leaves the text upright.
        paint.setTextSkewX(-italicSkew / 4);
        return paint;
    }

    public String[] textLines(String text) {
        // Single-line mode gives one element, so "a\nb" becomes "a b"; multi-line mode splits, and
        // split drops trailing empty lines.
        return lineMode.equals("singleline") ? new String[]{text.replace('\n', ' ')} : text.split("\n");
    }

    /** The typed text alone, converted and drawn as on the picture, for the italic panel. */
    public Bitmap renderText(String text) {
        Paint paint = textPaint();
        String[] lines = textLines(convertText(text));
        // Width starts at 1, so empty text still gives a bitmap at least 3 pixels wide.
        float width = 1;
        for (String line : lines) width = Math.max(width, paint.measureText(line));
        // Room for the slant: italicSkew 2 at size 100 adds 100 pixels.
        width += Math.abs(italicSkew) * paint.getTextSize() / 2;
        Bitmap bitmap = Bitmap.createBitmap((int) width + 2, (int) (lines.length * paint.getFontSpacing()) + 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        // A positive skew starts each line that far in, 50 pixels for italicSkew 2 at size 100;
        // zero or a negative skew starts at 0.
        float left = italicSkew < 0 ? 0 : italicSkew * paint.getTextSize() / 4;
        for (int i = 0; i < lines.length; i++) {
            // The baseline sits one descent above the bottom of line i's slot, so descenders end
            // inside that slot.
            canvas.drawText(lines[i], left, (i + 1) * paint.getFontSpacing() - paint.descent(), paint);
        }
        return bitmap;
    }

    /** The picture as the slider panels change it; mode names the panel. */
    public Bitmap renderPreview(String mode) {
        // Returns the shared resultBitmap that the main ImageView also shows, after the current
        // state has been drawn into it.
        redraw();
        return resultBitmap;
    }

    /** Draws the picture, its items and the text into resultBitmap and shows it. */
    public void redraw() {
        if (workingBitmap == null) return;
        // Drawing on a copy keeps workingBitmap clean, so removed items and old text are gone on
        // the next redraw.
        resultBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);
        int w = resultBitmap.getWidth();
        int h = resultBitmap.getHeight();
        for (int i = 0; i < items.size(); i++) {
            // Item i starts at w/8 + i*w/16 across and h/8 + i*h/16 down: on an 800 by 800 picture
            // that is 100, 150, 200 and so on along both axes.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // each item is placed a little lower right than the one before
            int x = w / 8 + i * w / 16;
            int y = h / 8 + i * h / 16;
            if (itemParams.get(i).equals("addrectbt")) {
                paint.setColor(Color.parseColor(items.get(i)));
                // A box is a quarter of the width and a sixth of the height, 200 by 133 pixels on
                // an 800 by 800 picture.
                canvas.drawRect(x, y, x + w / 4, y + h / 6, paint);
            } else {
                paint.setTypeface(clipartTypeface(itemParams.get(i)));
                paint.setTextSize(h / 4);
                // The glyph is sized h/4, with its baseline placed h/4 below y.
                canvas.drawText(items.get(i), x, y + h / 4, paint);
            }
        }
        if (currentText.length() > 0) {
            Paint paint = textPaint();
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = textLines(currentText);
            float lineHeight = paint.getFontSpacing();
            // The offsets map to a position around the centre: with offsetRange 400 and w 800,
            // leftOffset 100 gives x 400, 150 gives 600 and 0 gives 0.
            float x = w / 2f + (leftOffset - offsetRange / 4) * w / (float) (offsetRange / 2);
            // The block of lines is first centred vertically, then shifted by topOffset on the
            // same scale as x.
            float top = (h - lines.length * lineHeight) / 2f + (topOffset - offsetRange / 4) * h / (float) (offsetRange / 2);
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], x, top + (i + 1) * lineHeight - paint.descent(), paint);
            }
        }
        ((ImageView) findViewById(R.id.imageView1)).setImageBitmap(resultBitmap);
    }

    /** Redraws the picture and the list of items. */
    public void refreshDisplay() {
        redraw();
        // The item list is rebuilt alongside, so its rows match items after every change that goes
        // through here.
        refreshItems(this);
    }

    /** Loads the typeface of fontName: the downloaded si1 font of that place, else cvv.ttf. */
    public void applyFont() {
        // The font's place in fontKeys plus one names the file, so "SINHALA-KOTU" at index 3 loads
        // 4.sif.g; a name that is not in the list looks for 0.sif.g.
        File fontFile = new File(getExternalFilesDir(null) + "/webinsert/si1/" + (Arrays.asList(fontKeys).indexOf(fontName) + 1) + ".sif.g");
        textFont = fontFile.exists() ? Typeface.createFromFile(fontFile) : Typeface.createFromAsset(getAssets(), "cvv.ttf");
        // Forces the next timer conversion, so the text is redone after the font changes.
        inputState = 5;
    }

    public Typeface clipartTypeface(String fontFile) {
        // cvvsim.ttf is bundled in the assets; any other name is read from the downloaded cliparts
        // folder under storageDir plus folderName.
        if (fontFile.equals("cvvsim.ttf")) return Typeface.createFromAsset(getAssets(), fontFile);
        return Typeface.createFromFile(storageDir + folderName + "/cliparts/" + fontFile);
    }

    /** "CBCM" puts the typed text on the picture and closes the panel; "CBCF" saves the picture. */
    public void runAction(String action) {
        if (action.equals("CBCM")) {
            // Order: the keyboard is hidden, the box is converted into currentText, the panels are
            // closed, then redraw paints the text; any other action name does nothing.
            prepareAction();
            currentText = convertText(((EditText) findViewById(R.id.editText1)).getText().toString());
            closePanels();
            redraw();
        } else if (action.equals("CBCF")) {
            saveImage();
        }
    }

    /** Saves the picture into the DCIM folder the start screen lists. */
    public void saveImage() {
        // Redrawn first, so the saved bitmap includes every item and the latest text.
        redraw();
        starter.savePicture(getApplicationContext(), resultBitmap);
    }

    /** First step of the edit actions: hides the keyboard. */
    public void prepareAction() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(R.id.editText1).getWindowToken(), 0);
    }

    /**
     * Empties the box, the drawn text and both item lists together, then refreshes the picture and
     * the list.
     */
    public void clearAll() {
        ((EditText) findViewById(R.id.editText1)).setText("");
        currentText = "";
        items.clear();
        itemParams.clear();
        refreshDisplay();
    }

    /** Adds an item: a box of the colour with tag "addrectbt", or a clip-art glyph of a font file. */
    public void addShape(String item, String param) {
        // Appended to both lists together, so the item and its parameter share an index.
        items.add(item);
        itemParams.add(param);
        refreshDisplay();
    }

    /** One row per item with a Remove button. */
    public static void refreshItems(bapp activity) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.itemlist);
        list.removeAllViews();
        for (int i = 0; i < activity.items.size(); i++) {
            LinearLayout row = new LinearLayout(activity);
            TextView label = new TextView(activity);
            // A box row reads, for example, "Box red", and a clip-art row "Clip art A".
            label.setText(activity.itemParams.get(i).equals("addrectbt") ? "Box " + activity.items.get(i) : "Clip art " + activity.items.get(i));
            row.addView(label);
            Button remove = new Button(activity);
            remove.setText("Remove");
            // Each row keeps its index i; the rows are rebuilt on each refreshDisplay, so the
            // index refers to the items as they are currently listed.
            remove.setOnClickListener(new RemoveItemClickListener(activity, i));
            row.addView(remove);
            list.addView(row);
        }
    }

    /** Opens the tool panel cliplay empty; panelFooter and bannerView leave their old place. */
    public void showPanel(int mode) {
        ViewGroup panel = (ViewGroup) findViewById(R.id.cliplay);
        panel.removeAllViews();
        // Mode 1 shows the panel; any other value hides it.
        panel.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    /** Opens cliplay, scrolled to the top, as the panel of the tool and returns it. */
    public ViewGroup openToolPanel(String tool) {
        // clearPanel resets currentTool, so the tool is recorded after that call.
        clearPanel();
        currentTool = tool;
        ((ScrollView) findViewById(R.id.scrollvi)).scrollTo(0, 0);
        showPanel(1);
        return (ViewGroup) findViewById(R.id.cliplay);
    }

    /** Slider panels: the preview of renderPreview(tool), at most a fifth of the screen high. */
    public ImageView addPreview(ViewGroup panel, String tool) {
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(renderPreview(tool));
        preview.setAdjustViewBounds(true);
        // On a 2000-pixel screen the preview is at most 400 pixels high; adjustViewBounds keeps
        // its proportions.
        preview.setMaxHeight(screenHeight / 5);
        panel.addView(preview);
        return preview;
    }

    public TextView addLabel(ViewGroup panel, String text) {
        TextView label = new TextView(this);
        label.setTextColor(Color.BLACK);
        label.setText(text);
        panel.addView(label);
        return label;
    }

    /** The listener is set after the progress, so setting the progress does not call it. */
    public void addSeekBar(ViewGroup panel, int max, int progress, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(listener);
        panel.addView(seekBar);
    }

    public void clearPanel() {
        ((ViewGroup) findViewById(R.id.cliplay)).removeAllViews();
        currentTool = "";
    }

    public void closePanels() {
        clearPanel();
        // Hides cliplay after emptying it, and currentTool goes back to "".
        findViewById(R.id.cliplay).setVisibility(View.GONE);
    }

    /** Shows the glyphs of clipartFont as buttons; a tap adds that clip art to the picture. */
    public void showCliparts() {
        showPanel(1);
        ViewGroup panel = (ViewGroup) findViewById(R.id.cliplay);
        Typeface font = clipartTypeface(clipartFont);
        String glyphs = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        LinearLayout row = null;
        for (int i = 0; i < glyphs.length(); i++) {
            // A new row starts every six glyphs, so the 52 letters make 9 rows and the last has 4.
            if (i % 6 == 0) {
                row = new LinearLayout(this);
                panel.addView(row);
            }
            final String glyph = glyphs.substring(i, i + 1);
            // Captured for each button, so changing clipartFont later does not change what
            // existing buttons add.
            final String fontFile = clipartFont;
            Button button = new Button(this);
            button.setTypeface(font);
            button.setTextSize(30);
            button.setText(glyph);
            button.setAllCaps(false);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    addShape(glyph, fontFile);
                }
            });
            // Width 0 with weight 1 shares each row evenly among its buttons.
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The footer goes last, after the glyph rows.
        panel.addView(panelFooter);
    }

    /** Loads currentImagePath, decoded at the sample size and turned by its EXIF, as the picture. */
    public void reloadImage(int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample 2 decodes at half the width and height, a quarter of the pixels.
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(currentImagePath, options);
        // A file that cannot be decoded keeps the previous picture and text size.
        if (bitmap == null) return;
        try {
            // A missing EXIF orientation reads as 0, and any error leaves the picture unturned.
            bitmap = blurdraw.rotateByExif(bitmap, new ExifInterface(currentImagePath).getAttributeInt("Orientation", 0));
        } catch (Throwable e) {
        }
        workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        picture = currentImagePath;
        // An 800-pixel-wide picture gives a text size of 100; the size resets on each load.
        fullSize = workingBitmap.getWidth() / 8;
        currentSize = fullSize;
    }

    /** Opens blurdraw with the effect on the current picture; its result comes back as "linkk". */
    public static void loadMode(bapp activity, String mode) {
        activity.closePanels();
        Intent intent = new Intent(activity, blurdraw.class);
        intent.putExtra("effect", mode);
        intent.putExtra("pi", currentImagePath);
        // Request code 8 has no branch of its own in onActivityResult; its result is taken through
        // the "linkk" extra.
        activity.startActivityForResult(intent, 8);
    }

    /**
     * 6: croproom's crop ("anopi"); blurdraw's picture ("linkk"); any other result with data is a
     * picked picture, copied into storagePath. Each becomes the picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent leave the picture unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        String path = null;
        if (requestCode == 6) {
            // A crop without "anopi" gives null, which the check below ignores.
            path = data.getStringExtra("anopi");
        } else if (data.getStringExtra("linkk") != null) {
            path = data.getStringExtra("linkk");
        } else if (data.getData() != null) {
            try {
                // Counted before the copy, so the first pick is picked1.temp.
                tempFileCount++;
                String copy = storagePath + "/picked" + tempFileCount + ".temp";
                InputStream in = getContentResolver().openInputStream(data.getData());
                FileOutputStream out = new FileOutputStream(copy);
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the copy loop.
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                in.close();
                out.close();
                // Recorded only after a full copy, for deletion in onDestroy.
                tempFiles.add(copy);
                path = copy;
            } catch (Throwable e) {
                // On failure path stays null, so the current picture is kept.
                Toast.makeText(getApplicationContext(), "Cannot open the picture", Toast.LENGTH_SHORT).show();
            }
        }
        if (path == null) return;
        currentImagePath = path;
        // The new image is decoded at full size, then the picture and the item list are redrawn.
        reloadImage(1);
        refreshDisplay();
    }
}
