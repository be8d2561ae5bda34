/*
 * Runs the whole editor: redraw composites the background, placed items, an optional frame and
 * styled multi-line text into picture, which the ImageView shows and savePicture writes. Most
 * buttons are listener classes that call back into the public fields and methods here, and these
 * mostly end in redraw. Other screens are started for result, and onActivityResult decides by
 * request code and returned "type" whether their picture becomes the background, the text fill or
 * a movable item. onCreate installs a white picture first, because addItem and the result handling
 * read backgroundBitmap.
 */
package photoedit.sinhaladic.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

import app.listeners.ActionClickListener;
import app.listeners.ApplyValueListener;
import app.listeners.BackgroundBorderClickListener;
import app.listeners.BackgroundBorderListener;
import app.listeners.BalanceSeekBarListener;
import app.listeners.BlifClickListener;
import app.listeners.ClipartApplyListener;
import app.listeners.ColorPanelClickListener;
import app.listeners.ColorPickerClickListener;
import app.listeners.ColorToolsListener;
import app.listeners.ConfirmListener;
import app.listeners.DialogConfirmListener;
import app.listeners.DialogDismissListener;
import app.listeners.DismissAndSendBlbrListener;
import app.listeners.DismissAndSendBlllListener;
import app.listeners.DismissDialogListener;
import app.listeners.EditToolsListener;
import app.listeners.FlipBackgroundListener;
import app.listeners.FontDownloader;
import app.listeners.FontPanelListener;
import app.listeners.FontSelectListener;
import app.listeners.FontToolClickListener;
import app.listeners.LanguageSelectListener;
import app.listeners.LineSpacingClickListener;
import app.listeners.Mode2Listener;
import app.listeners.Mode4Listener;
import app.listeners.ModeEightClickListener;
import app.listeners.ModeThreeAltClickListener;
import app.listeners.ModeThreeClickListener;
import app.listeners.OpenFontFileListener;
import app.listeners.RawFrameClickListener;
import app.listeners.RawPicListener;
import app.listeners.ResetModeListener;
import app.listeners.SaveTextClickListener;
import app.listeners.SetScaleClickListener;
import app.listeners.SetTextClickListener;
import app.listeners.SetTextListener;
import app.listeners.SizePanelListener;
import app.listeners.StartClickListener;
import app.listeners.TextBankViewClickListener;
import app.listeners.TextColorClickListener;
import app.listeners.ThumbnailBuildTask;
import app.listeners.ToolsClickListener;
import app.listeners.ToolsClickListener2;
import app.listeners.ToolsLayoutListener;
import app.listeners.ViewRefreshTask;
import app.widgets.ToolView;

/**
 * The photo editor: a picture with text, clip arts, pictures from the other screens, effects,
 * borders and frames, saved into the DCIM subfolder. The screen is built in code, like dicact.
 */
public class eapptwo extends Activity {
    // request codes of the screens started for result (333 is OpenFontFileListener's)
    public static final int PICK_PICTURE = 21;
    /**
     * Every request code other than PICK_PICTURE, FONT_FILE and BRUSH falls into the last branch
     * of onActivityResult, which then goes by the returned "type" extra rather than by the code.
     */
    public static final int WEB_RETURN = 22;
    public static final int WEB_BG = 23;
    public static final int WEB_TEXTCOLOR = 24;
    public static final int VIDEO_FRAME = 25;
    public static final int CUT_OUT = 26;
    public static final int BRUSH = 27;
    public static final int ONLINE_EFFECT = 28;
    /**
     * Handled in onActivityResult by passing the chosen file to loadFontFile.
     */
    public static final int FONT_FILE = 333;

    // English fonts fetched by FontDownloader into webinsert/enfonts
    public static final String[] ENGLISH_FONTS = {"DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};
    /**
     * Order matters: showStyleDialog pairs each entry by index with its array of chooser
     * listeners, so adding or moving one means changing both lists. All-upper-case entries are
     * colour names; the rest name textures/<name>.png assets, the same test stylePaint applies.
     */
    public static final String[] STYLES = {"BLACK", "BLUE", "BROWN", "CYAN", "DGREEN", "DORANGE", "dsun", "flames",
            "grass", "LBLUE", "LCORAL", "Lfire", "milk", "Ndust", "ORANGE", "pflames", "Pgold", "PURPLE", "red lines",
            "RED", "rounds", "rstars", "sand", "sun", "wood", "wstars"};

    // the picture and the effect screen
    public Bitmap backgroundBitmap;
    /**
     * showEffects sets both this and resultBitmap to the current background; confirm makes
     * resultBitmap the new background.
     */
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public String effectName = "";
    public float effectValue;
    /**
     * Shown while effect thumbnails are built; logError dismisses it, so a failure does not leave
     * it spinning.
     */
    public ProgressDialog progressDialog;
    /**
     * addBorder chooses its layout from this field: "kr" grows the picture, anything else paints
     * over its edge.
     */
    public String borderMode = "rk";
    public String borderColor = "WHITE";
    public ImageView effectPreview;
    public AlertDialog effectDialog;

    // the text: size, width, position, spacing, font
    public EditText textInput;
    /**
     * The text drawn on the picture; an empty string means drawText draws nothing.
     */
    public String selectedText = "";
    public String selectedPath = "";
    /**
     * Kept as a string and parsed in drawText; an unparsable value falls back to a thirty-fifth of
     * the width.
     */
    public String textSize = "30";
    /**
     * The picture's width, the base for the size slider's range and the origin of the left offset.
     */
    public int canvasSize;
    /**
     * Zero means textSize is used as is; a positive value makes drawText scale the text until its
     * widest line is this many pixels.
     */
    public int currentSize;
    /**
     * canvasSize / 4 is the centred position; drawText subtracts that, so the slider's 0 to
     * canvasSize / 2 range shifts the text by up to a quarter of the width either way.
     */
    public int leftOffset;
    public String lineSpacing = "1.0";
    /**
     * lineSpacing is only applied once this is true; until then the text is single-spaced.
     */
    public Boolean lineSpacingChanged = Boolean.FALSE;
    /**
     * A file name inside the app's dl1 font folder; empty selects the bundled cvv.ttf.
     */
    public String selectedFont = "";
    /**
     * "ENGLISH" makes currentTypeface load englishFont from the enfonts folder instead of dl1.
     */
    public String inputLanguage = "SINHALA";
    public String englishFont = "";

    // fills by slot: 1 text, 2 text outline, 3 clip art
    public String[] styles = new String[4];
    /**
     * The same array object goes to ColorPickerClickListener and to buildPreviewBitmap.
     */
    public int[] multiColors = {Color.RED, Color.YELLOW, Color.BLUE};
    /**
     * A one-element array so listeners can share it; 0 runs the gradient left to right, 1 top to
     * bottom, and the Direction button flips between them.
     */
    public int[] multiParams = {0};
    /**
     * Tiled as the text fill when slot 1 is "picture"; set from the "textcolor" result of
     * webinsert.
     */
    public Bitmap fillPicture;

    // clip arts and pictures placed on the picture; selection is the one touches move
    public ArrayList<Item> items = new ArrayList<Item>();
    /**
     * The most recently added item; touches move it only while selectionActive is true.
     */
    public Item selection;
    public boolean selectionActive;
    public String selectedClipart = "";
    public String mode = "normal";
    public String frameName = "";
    /**
     * Drawn stretched over the whole picture, whatever its own size.
     */
    public Bitmap frameBitmap;

    public String folderName = "/webinsert";
    /**
     * Used for the text bank only when the folder under the app's own external files does not
     * exist.
     */
    public String fallbackFolder = Environment.getExternalStorageDirectory() + "/webinsert";

    public ImageView imageView;
    public Bitmap picture;
    public ViewGroup toolContainer;
    public ToolView toolView;
    public boolean toolHidden = true;

    /** A clip art glyph or a picture, centred at x, y. */
    public static final class Item {
        /**
         * An Item with image set is drawn as a picture; otherwise glyph is drawn in cvvsim.ttf
         * with style as its fill.
         */
        public Bitmap image;
        public String glyph;
        public String style;
        public float x;
        public float y;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slot 1 starts with the default colour saved on the settings screen and slot 3 with red;
        // slot 2 stays null, which means no outline.
        styles[1] = getSharedPreferences("databank", MODE_PRIVATE).getString("defcol", "BLACK");
        styles[3] = "RED";

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);

        HorizontalScrollView barScroll = new HorizontalScrollView(this);
        LinearLayout bar = new LinearLayout(this);
        barScroll.addView(bar);
        root.addView(barScroll);

        imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        // Height 0 with weight 1 gives the image all the vertical space the bars and text box
        // leave.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // a touch moves the selected clip art or picture to that point of the picture
                if (selection == null || !selectionActive) return false;
                float[] point = {event.getX(), event.getY()};
                // The ImageView scales the bitmap, so the touch is mapped back through the
                // inverted image matrix; with the picture shown at half size, a touch at 100, 50
                // lands on pixel 200, 100.
                Matrix inverse = new Matrix();
                imageView.getImageMatrix().invert(inverse);
                inverse.mapPoints(point);
                selection.x = point[0];
                selection.y = point[1];
                redraw();
                return true;
            }
        });
        root.addView(imageView);

        toolContainer = new LinearLayout(this);
        toolView = new ToolView(this);
        toolView.setBackgroundColor(Color.RED);
        toolView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8));
        root.addView(toolContainer);

        textInput = new EditText(this);
        textInput.setHint("Text");
        textInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit hands the whole box text to SetTextClickListener, called directly instead
            // of through a click.
            public void afterTextChanged(Editable s) {
                // the box's text is the text drawn on the picture
                new SetTextClickListener(eapptwo.this, s.toString()).onClick(textInput);
            }
        });
        root.addView(textInput);

        HorizontalScrollView panelScroll = new HorizontalScrollView(this);
        LinearLayout panelRow = new LinearLayout(this);
        panelScroll.addView(panelRow);
        root.addView(panelScroll);
        LinearLayout subRow = new LinearLayout(this);
        subRow.setOrientation(LinearLayout.VERTICAL);
        root.addView(subRow);

        addButton(bar, "Open", new StartClickListener(this));
        addButton(bar, "Save", new ActionClickListener(this));
        addButton(bar, "Text Tools", new ToolsClickListener(panelScroll, panelRow, subRow, this));
        addButton(bar, "Effects", new Mode2Listener(this));
        addButton(bar, "Clip Art", new ModeThreeClickListener(this));
        addButton(bar, "Text Bank", new Mode4Listener(this));
        addButton(bar, "Pictures", new ModeEightClickListener(this));
        addButton(bar, "Flip", new FlipBackgroundListener(this));
        addButton(bar, "Done", new ResetModeListener(this));

        // A white 800 by 800 start picture means backgroundBitmap is set before any tool runs;
        // setBackground gives it text size 22 and left offset 200.
        Bitmap blank = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        setBackground(blank);
        runOnUiThread(new ViewRefreshTask(this, toolView));
    }

    public final Button addButton(ViewGroup row, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        row.addView(button);
        return button;
    }

    /** A new picture: the text size and position start again from its width. */
    public final void setBackground(Bitmap bitmap) {
        // An unreadable picture keeps the previous one and its text settings.
        if (bitmap == null) {
            logError("nopic", "picture not readable");
            return;
        }
        backgroundBitmap = bitmap;
        canvasSize = bitmap.getWidth();
        // A quarter of the width is the centred position that drawText measures the offset from.
        leftOffset = canvasSize / 4;
        // Resets any full-width scaling from the previous picture.
        currentSize = 0;
        textSize = "" + canvasSize / 35;
        redraw();
    }

    /** Draws the picture, the placed items, the frame and the text, and shows the result. */
    public void redraw() {
        if (backgroundBitmap == null) return;
        int w = backgroundBitmap.getWidth();
        int h = backgroundBitmap.getHeight();
        // A new bitmap each time leaves the background untouched; layers go background, items in
        // list order, frame, then text, so text is always on top.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        for (Item item : items) {
            if (item.image != null) {
                // Subtracting half the size centres the picture on its x, y.
                canvas.drawBitmap(item.image, item.x - item.image.getWidth() / 2f, item.y - item.image.getHeight() / 2f, null);
            } else {
                Paint paint = stylePaint(item.style, w, h);
                // A cleared clip-art colour gives a null paint, and that glyph is skipped.
                if (paint == null) continue;
                paint.setTypeface(Typeface.createFromAsset(getAssets(), "cvvsim.ttf"));
                // Glyphs are a quarter of the picture's width; the baseline sits a third of that
                // size below y, for example 66.7 pixels for a size of 200 on an 800-wide picture,
                // so the glyph is drawn around its point rather than wholly above it.
                paint.setTextSize(w / 4f);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(item.glyph, item.x, item.y + w / 12f, paint);
            }
        }
        // A null source rect takes the whole frame bitmap and stretches it to the picture.
        if (frameBitmap != null) canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, w, h), null);
        drawText(canvas, w, h);
        // Kept for savePicture, which redraws first so this matches the current fields.
        picture = out;
        imageView.setImageBitmap(out);
    }

    /** The text, centred, textSize high or scaled to currentSize wide, moved by leftOffset. */
    public final void drawText(Canvas canvas, int w, int h) {
        if (selectedText.length() < 1) return;
        // Each line is measured and centred on its own.
        String[] lines = selectedText.split("\n");
        Paint fill = stylePaint(styles[1], w, h);
        // Slot 2 null means no outline is drawn.
        Paint outline = stylePaint(styles[2], w, h);
        Typeface typeface = currentTypeface();
        float size;
        try {
            size = Float.parseFloat(textSize);
        } catch (Throwable e) {
            size = w / 35f;
        }
        Paint measure = new Paint(Paint.ANTI_ALIAS_FLAG);
        measure.setTypeface(typeface);
        measure.setTextSize(size);
        // Example: size 22 with currentSize 800 and a widest line of 400 pixels gives size 44, so
        // that line spans the 800 pixels.
        if (currentSize > 0) {
            float widest = 0;
            for (String line : lines) widest = Math.max(widest, measure.measureText(line));
            // A widest line of 0, as with only empty lines, skips the scaling and avoids a
            // division by zero.
            if (widest > 0) size = size * currentSize / widest;
            measure.setTextSize(size);
        }
        float spacing = lineSpacingChanged ? Float.parseFloat(lineSpacing) : 1.0f;
        float lineHeight = measure.getFontSpacing() * spacing;
        // The block is lineHeight × (lines − 1) + size tall, and the first baseline sits size
        // below its top. Example: h 800, size 40, lineHeight 48 and 3 lines give (800 − 96 − 40) /
        // 2 + 40 = 372.
        float y = (h - lineHeight * (lines.length - 1) - size) / 2f + size;
        // Zero when leftOffset is at its centred value of canvasSize / 4.
        int offset = leftOffset - canvasSize / 4;
        for (String line : lines) {
            float x = (w - measure.measureText(line)) / 2f + offset;
            // The outline is drawn first, so the fill covers the inner half of its stroke.
            if (outline != null) {
                outline.setTypeface(typeface);
                outline.setTextSize(size);
                outline.setStyle(Paint.Style.STROKE);
                // The stroke is a twelfth of the text size, never under 2 pixels.
                outline.setStrokeWidth(Math.max(2f, size / 12f));
                canvas.drawText(line, x, y, outline);
            }
            if (fill != null) {
                fill.setTypeface(typeface);
                fill.setTextSize(size);
                canvas.drawText(line, x, y, fill);
            }
            y += lineHeight;
        }
    }

    /** englishFont for English input, else the chosen font of dl1, else cvv.ttf. */
    public final Typeface currentTypeface() {
        File file = null;
        // English fonts live under the external files folder and the other fonts in the internal
        // dl1 folder.
        if ("ENGLISH".equals(inputLanguage)) {
            file = new File(getExternalFilesDir(null) + "/webinsert/enfonts/" + englishFont);
        } else if (selectedFont.length() > 0) {
            file = new File(getFilesDir() + "/dl1/" + selectedFont);
        }
        // A missing file, an English font not yet downloaded, or a file that fails to load all
        // fall back to the bundled cvv.ttf.
        if (file != null && file.isFile()) {
            try {
                return Typeface.createFromFile(file);
            } catch (Throwable e) {
                logError("font", e.getMessage());
            }
        }
        return Typeface.createFromAsset(getAssets(), "cvv.ttf");
    }

    /** Paint for a fill: a colour name, a texture, "multicolor", "picture"; null for none. */
    public final Paint stylePaint(String style, int w, int h) {
        // A null style means "none", and callers skip drawing when they get no paint.
        if (style == null) return null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (style.equals("multicolor")) {
            paint.setShader(multiShader(multiParams[0], multiColors, w, h));
        } else if (style.equals("picture") && fillPicture != null) {
            paint.setShader(new BitmapShader(fillPicture, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        } else if (style.equals(style.toUpperCase())) {
            paint.setColor(downloadcenter.colorFromName(style));
        } else {
            // If the texture asset is missing, the paint keeps its default opaque black.
            Bitmap texture = loadAsset("textures/" + style + ".png");
            if (texture != null) {
                paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
        }
        return paint;
    }

    public final Bitmap loadAsset(String name) {
        try {
            InputStream in = getAssets().open(name);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Throwable e) {
            logError("asset", e.getMessage());
            return null;
        }
    }

    /** Mode 0 runs the colours left to right, mode 1 top to bottom. */
    public static Shader multiShader(int mode, int[] colors, int w, int h) {
        // Null positions spread the colours evenly along the line; CLAMP repeats the end colours
        // beyond it.
        return new LinearGradient(0, 0, mode == 0 ? w : 0, mode == 0 ? 0 : h, colors, null, Shader.TileMode.CLAMP);
    }

    public static Bitmap buildPreviewBitmap(int mode, int[] colors) {
        // A 300 by 80 strip with the same gradient as the text fill, for the multi-colour dialog.
        Bitmap preview = Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(multiShader(mode, colors, 300, 80));
        new Canvas(preview).drawRect(0, 0, 300, 80, paint);
        return preview;
    }

    // ---- panels

    /**
     * Fills row with the buttons of panel key; subRow holds a panel's extra rows. Back buttons get
     * the two rows swapped, so they empty subRow and show "ttools" here again.
     */
    public void showToolPanel(String key, LinearLayout row, HorizontalScrollView scroller, LinearLayout subRow) {
        // Both rows are emptied on every call, so a panel never keeps controls from the one
        // before.
        row.removeAllViews();
        subRow.removeAllViews();
        if (key.equals("ttools")) {
            addButton(row, "Fonts", new FontPanelListener(scroller, row, subRow, this));
            addButton(row, "Size", new SizePanelListener(scroller, row, subRow, this));
            addButton(row, "Line Spacing", new LineSpacingClickListener(scroller, row, subRow, this));
            addButton(row, "Text Colour", new TextColorClickListener(scroller, row, subRow, this));
            addButton(row, "Outline", new ColorPanelClickListener(scroller, row, subRow, this));
            addButton(row, "Clip Art Colour", new ColorToolsListener(scroller, row, subRow, this));
            addButton(row, "Edit", new EditToolsListener(scroller, row, subRow, this));
        } else if (key.equals("tfonts")) {
            // Back listeners are given subRow and row in swapped order.
            addButton(row, "Back", new ToolsLayoutListener(scroller, subRow, row, this));
            addButton(row, "Default", new FontSelectListener(this, "")).setTypeface(Typeface.createFromAsset(getAssets(), "cvv.ttf"));
            // listFiles returns null when dl1 does not exist yet, leaving only the default and the
            // adding buttons.
            File[] fonts = new File(getFilesDir() + "/dl1").listFiles();
            if (fonts != null) {
                for (File font : fonts) {
                    Button button = addButton(row, font.getName(), new FontSelectListener(this, font.getName()));
                    try {
                        // A font that fails to load keeps its button in the normal typeface and is
                        // logged.
                        button.setTypeface(Typeface.createFromFile(font));
                    } catch (Throwable e) {
                        logError("fontlist", e.getMessage());
                    }
                }
            }
            addButton(row, "More Fonts", new FontToolClickListener(scroller, subRow, row, this));
            addButton(row, "Font From File", new OpenFontFileListener(scroller, subRow, row, this));
            LinearLayout english = new LinearLayout(this);
            subRow.addView(english);
            File enFolder = new File(getExternalFilesDir(null) + "/webinsert/enfonts");
            // Made first so the length checks below refer to a real folder; a file that does not
            // exist reports length 0.
            enFolder.mkdirs();
            for (int i = 0; i < ENGLISH_FONTS.length; i++) {
                final File target = new File(enFolder, ENGLISH_FONTS[i]);
                // A file longer than one byte counts as downloaded; otherwise the button offers
                // the download.
                if (target.length() > 1) {
                    addButton(english, "English " + (i + 1), new LanguageSelectListener(this, ENGLISH_FONTS[i]));
                } else {
                    final FontDownloader downloader = new FontDownloader(this, ENGLISH_FONTS[i], target, i, row, scroller, subRow);
                    addButton(english, "Get English " + (i + 1), new View.OnClickListener() {
                        public void onClick(View v) {
                            // Disabled at once, so repeated taps do not start a second download of
                            // the same file.
                            v.setEnabled(false);
                            new Thread(downloader).start();
                        }
                    });
                }
            }
        } else if (key.equals("tsize")) {
            addButton(row, "Back", new ToolsClickListener2(scroller, subRow, row, this));
            addButton(row, "Full Width", new SetScaleClickListener(this));
            TextView sizeLabel = new TextView(this);
            sizeLabel.setText("Size");
            subRow.addView(sizeLabel);
            SeekBar sizeBar = new SeekBar(this);
            // For an 800-wide picture the size slider runs 0 to 200 and starts at 22, the size
            // setBackground chose.
            sizeBar.setMax(Math.max(1, canvasSize / 4));
            sizeBar.setProgress(canvasSize / 35);
            sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    // a chosen size replaces the full-width scaling
                    textSize = "" + Math.max(1, seekBar.getProgress());
                    currentSize = 0;
                    redraw();
                }
            });
            subRow.addView(sizeBar);
            TextView leftLabel = new TextView(this);
            // Shows the shift from centre, 0 when leftOffset is at a quarter of the width.
            leftLabel.setText("Left:" + (leftOffset - canvasSize / 4));
            subRow.addView(leftLabel);
            SeekBar leftBar = new SeekBar(this);
            // The range 0 to canvasSize / 2, with the centre at canvasSize / 4, allows a shift of
            // a quarter width either way.
            leftBar.setMax(canvasSize / 2);
            leftBar.setProgress(leftOffset);
            leftBar.setOnSeekBarChangeListener(new BalanceSeekBarListener(this, leftLabel));
            subRow.addView(leftBar);
        } else if (key.equals("Tlinespc")) {
            addButton(row, "Back", new ToolsClickListener2(scroller, subRow, row, this));
            String[] spacings = {"0.8", "1.0", "1.5", "2.0", "3.0"};
            // Each spacing string goes to ApplyValueListener, which receives it as the value for
            // that button.
            for (String spacing : spacings) addButton(row, spacing, new ApplyValueListener(this, spacing));
        } else if (key.equals("thicoltx")) {
            addButton(row, "Back", new ToolsClickListener2(scroller, subRow, row, this));
            addButton(row, "Colour", new StyleDialogOpener(1));
            addButton(row, "Multi Colour", new View.OnClickListener() {
                public void onClick(View v) {
                    showMultiColorDialog();
                }
            });
            // No dialog to close here, so the dialog argument is null.
            addButton(row, "Picture Fill", new ScreenOpener(null, webinsert.class, WEB_TEXTCOLOR, "colortx", "textcolor"));
        } else if (key.equals("thicolcol")) {
            addButton(row, "Back", new ToolsClickListener2(scroller, subRow, row, this));
            addButton(row, "Outline Colour", new StyleDialogOpener(2));
        } else if (key.equals("ccolcol")) {
            addButton(row, "Back", new ToolsClickListener2(scroller, subRow, row, this));
            addButton(row, "Clip Art Colour", new StyleDialogOpener(3));
        } else if (key.equals("etools")) {
            addButton(row, "Back", new ToolsClickListener2(scroller, subRow, row, this));
            addButton(row, "Clip Art", new ModeThreeAltClickListener(this));
            addButton(row, "Frame 1", new RawPicListener(this));
            addButton(row, "Frame 2", new RawFrameClickListener(this));
            addButton(row, "No Frame", new View.OnClickListener() {
                public void onClick(View v) {
                    // Removing the frame needs only a redraw; frameName is left as it was.
                    frameBitmap = null;
                    redraw();
                }
            });
            addButton(row, "Brush Effects", new View.OnClickListener() {
                public void onClick(View v) {
                    showBrushDialog();
                }
            });
        }
        scroller.scrollTo(0, 0);
    }

    /** Opens the style dialog of a slot. */
    public final class StyleDialogOpener implements View.OnClickListener {
        /**
         * Slot 1 text fill, 2 text outline, 3 clip-art fill.
         */
        public final int position;

        public StyleDialogOpener(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            showStyleDialog(position);
        }
    }

    /**
     * Starts another screen for its picture: modea/theway go to webinsert and onlinevfxclass. The
     * dialog it stands in, if any, is closed first.
     */
    public final class ScreenOpener implements View.OnClickListener {
        /**
         * Null when the opener is used straight from a panel button rather than from inside a
         * dialog.
         */
        public final Dialog dialog;
        public final Class<?> screen;
        public final int requestCode;
        public final String modea;
        public final String theway;

        public ScreenOpener(Dialog dialog, Class<?> screen, int requestCode, String modea, String theway) {
            this.dialog = dialog;
            this.screen = screen;
            this.requestCode = requestCode;
            this.modea = modea;
            this.theway = theway;
        }

        public void onClick(View v) {
            if (dialog != null) dialog.dismiss();
            Intent intent = new Intent(eapptwo.this, screen);
            if (modea != null) intent.putExtra("modea", modea);
            // Only webinsert requests carry theway, and they also get the ".png" extension.
            if (theway != null) {
                intent.putExtra("exten", ".png");
                intent.putExtra("theway", theway);
            }
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Every list dialog reuses the xcliparts layout; buttons are added to its cliplay group and
     * the title is also written into its heading text.
     */
    public final Dialog listDialog(String title) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.xcliparts);
        dialog.setTitle(title);
        ((TextView) dialog.findViewById(R.id.textView1)).setText(title);
        return dialog;
    }

    /** The 26 styles of a slot, clear, reset and cancel. */
    public final void showStyleDialog(int position) {
        Dialog dialog = listDialog("Colour");
        ViewGroup list = (ViewGroup) dialog.findViewById(R.id.cliplay);
        // Index i of this array answers STYLES[i], so both arrays must keep the same order and
        // length.
        View.OnClickListener[] choosers = {new ChooseBlackListener(position, dialog, this),
                new ChooseBlueListener(position, dialog, this), new ChooseBrownListener(position, dialog, this),
                new ChooseCyanListener(position, dialog, this), new ChooseDgreenListener(position, dialog, this),
                new ChooseDorangeListener(position, dialog, this), new ChooseDsunListener(position, dialog, this),
                new ChooseFlamesListener(position, dialog, this), new ChooseGrassListener(position, dialog, this),
                new ChooseLblueListener(position, dialog, this), new ChooseLcoralListener(position, dialog, this),
                new ChooseLfireListener(position, dialog, this), new ChooseMilkListener(position, dialog, this),
                new ChooseNdustListener(position, dialog, this), new ChooseOrangeListener(position, dialog, this),
                new ChoosePflamesListener(position, dialog, this), new ChoosePgoldListener(position, dialog, this),
                new ChoosePurpleListener(position, dialog, this), new ChooseRedLinesListener(position, dialog, this),
                new ChooseRedListener(position, dialog, this), new ChooseRoundsListener(position, dialog, this),
                new ChooseRstarsListener(position, dialog, this), new ChooseSandListener(position, dialog, this),
                new ChooseSunListener(position, dialog, this), new ChooseWoodListener(position, dialog, this),
                new ChooseWstarsListener(position, dialog, this)};
        for (int i = 0; i < STYLES.length; i++) {
            Button button = addButton(list, STYLES[i], choosers[i]);
            // Colour names get a plain swatch, and texture names show their texture as the button
            // background.
            if (STYLES[i].equals(STYLES[i].toUpperCase())) {
                button.setBackgroundColor(downloadcenter.colorFromName(STYLES[i]));
            } else {
                button.setBackground(new BitmapDrawable(getResources(), loadAsset("textures/" + STYLES[i] + ".png")));
            }
        }
        // Clear sets the slot to null (nothing drawn); Reset restores the slot's starting style.
        addButton(list, "Clear", new ClearColorListener(position, dialog, this));
        addButton(list, "Reset", new ResetColorListener(position, dialog, this));
        addButton(list, "Cancel", new DismissOnlyListener(dialog));
        dialog.show();
    }

    /** Colours of the multi-colour text fill; OK applies them to slot 1. */
    public final void showMultiColorDialog() {
        Dialog dialog = listDialog("Multi Colour");
        ViewGroup list = (ViewGroup) dialog.findViewById(R.id.cliplay);
        final ImageView preview = new ImageView(this);
        preview.setImageBitmap(buildPreviewBitmap(multiParams[0], multiColors));
        list.addView(preview);
        for (int i = 0; i < multiColors.length; i++) {
            Button button = new Button(this);
            button.setText("Colour " + (i + 1));
            button.setBackgroundColor(multiColors[i]);
            button.setOnClickListener(new ColorPickerClickListener(this, multiColors, i, button, preview, multiParams));
            list.addView(button);
        }
        addButton(list, "Direction", new View.OnClickListener() {
            public void onClick(View v) {
                // 1 − value flips 0 and 1, and the preview is rebuilt with the new direction.
                multiParams[0] = 1 - multiParams[0];
                preview.setImageBitmap(buildPreviewBitmap(multiParams[0], multiColors));
            }
        });
        addButton(list, "OK", new DialogConfirmListener(this, preview, dialog));
        addButton(list, "Cancel", new DialogDismissListener(this, dialog));
        dialog.show();
    }

    public static void applyMode(int position, eapptwo editor) {
        // stylePaint turns "multicolor" into the gradient from multiColors and multiParams.
        editor.styles[position] = "multicolor";
        editor.redraw();
    }

    public void applyStyle(int position, String style) {
        styles[position] = style;
        // A slot 3 change also recolours the clip art being placed, so the selection follows the
        // chosen colour.
        if (position == 3 && selection != null) selection.style = style;
        redraw();
    }

    public void clearColor(int position) {
        applyStyle(position, null);
    }

    public void resetColor(int position) {
        // Slot 1 goes back to the saved default colour, slot 3 to RED and slot 2 to null, which
        // means no outline.
        applyStyle(position, position == 1 ? getSharedPreferences("databank", MODE_PRIVATE).getString("defcol", "BLACK")
                : position == 3 ? "RED" : null);
    }

    /** The clip art fill: a colour name, or a texture when one is given. */
    public void setColor(String colorName, String texture) {
        // A texture wins over the colour name; unlike applyStyle this does not redraw.
        styles[3] = texture != null ? texture : colorName;
        if (selection != null) selection.style = styles[3];
    }

    /**
     * "clipart" places selectedClipart in the middle, to be moved by touch. The tool view shows while
     * something is being placed ("normal" comes after ResetModeListener ended it).
     */
    public void setMode(String mode) {
        this.mode = mode;
        // Only "clipart" adds an item, a glyph coloured with the current slot 3 style.
        if (mode.equals("clipart")) {
            Item item = new Item();
            item.glyph = selectedClipart;
            item.style = styles[3];
            addItem(item);
        }
        // The tool view is hidden exactly when nothing is selected for placing.
        toolHidden = !selectionActive;
        runOnUiThread(new ViewRefreshTask(this, toolView));
    }

    public final void addItem(Item item) {
        // Requires backgroundBitmap; new items start at its centre.
        item.x = backgroundBitmap.getWidth() / 2f;
        item.y = backgroundBitmap.getHeight() / 2f;
        items.add(item);
        selection = item;
        selectionActive = true;
    }

    public void loadFrame() {
        // A missing frame asset gives null, which redraw treats as no frame.
        frameBitmap = loadAsset("frames/" + frameName + ".png");
    }

    // ---- numbered panels, actions, commands

    /** 2 effects, 3 clip arts, 4 text bank, 8 pictures from other screens. */
    public void openPanel(int number) {
        // Numbers other than 2, 3, 4 and 8 do nothing.
        if (number == 2) showEffects();
        if (number == 3) showClipartDialog();
        if (number == 4) showTextBank();
        if (number == 8) showPictureSources();
    }

    /** Save. */
    public static void runAction(eapptwo editor) {
        editor.savePicture();
    }

    /** Open a picture. */
    public static void startAction(eapptwo editor) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        editor.startActivityForResult(intent, PICK_PICTURE);
    }

    /** Keeps the effect screen's result as the picture. */
    public void confirm() {
        // resultBitmap must be set; unlike setBackground, text size and offset are kept from the
        // previous picture.
        backgroundBitmap = resultBitmap;
        canvasSize = resultBitmap.getWidth();
        redraw();
    }

    /** The brush commands (a code, or blurdraw's effect name) open blurdraw on the picture with their effect. */
    public void applyOption(String option) {
        // Brush codes map to blurdraw effect names: "BLIF" Blur, "BLBR" B & W, "BLLL" Dark; any
        // other option is passed through as the name.
        String effect = option.equals("BLIF") ? "Blur" : option.equals("BLBR") ? "B & W" : option.equals("BLLL") ? "Dark" : option;
        try {
            // The current picture is written to the cache as a PNG, and blurdraw receives its path
            // as "pi".
            File file = new File(getExternalCacheDir(), "editpic.png");
            FileOutputStream out = new FileOutputStream(file);
            backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Intent intent = new Intent(this, blurdraw.class);
            intent.putExtra("effect", effect);
            intent.putExtra("pi", file.getAbsolutePath());
            // The BRUSH answer comes back in onActivityResult as a new background.
            startActivityForResult(intent, BRUSH);
        } catch (Throwable e) {
            logError("brush", e.getMessage());
        }
    }

    public final void showBrushDialog() {
        final Dialog dialog = listDialog("Brush Effects");
        ViewGroup list = (ViewGroup) dialog.findViewById(R.id.cliplay);
        addButton(list, "Blur Brush", new BlifClickListener(this, dialog));
        addButton(list, "Black And White Brush", new DismissAndSendBlbrListener(this, dialog));
        addButton(list, "Dark Brush", new DismissAndSendBlllListener(this, dialog));
        // Each pair is the button label and the effect name passed to applyOption.
        String[][] brushes = {{"Sketch Brush", "Sketch"}, {"Hue Brush", "Hue"}, {"Colour Splash Brush", "SPL"}};
        for (final String[] brush : brushes) {
            addButton(list, brush[0], new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    applyOption(brush[1]);
                }
            });
        }
        addButton(list, "Cancel", new DismissOnlyListenerTwo(dialog));
        dialog.show();
    }

    public final void showPictureSources() {
        final Dialog dialog = listDialog("Pictures");
        ViewGroup list = (ViewGroup) dialog.findViewById(R.id.cliplay);
        addButton(list, "Online Sticker", new ScreenOpener(dialog, webinsert.class, WEB_RETURN, "sticker", "return"));
        addButton(list, "Online Emoji", new ScreenOpener(dialog, webinsert.class, WEB_RETURN, "emoji", "return"));
        addButton(list, "Online Faces", new ScreenOpener(dialog, webinsert.class, WEB_RETURN, "faces", "return"));
        addButton(list, "Online Love", new ScreenOpener(dialog, webinsert.class, WEB_RETURN, "love", "return"));
        addButton(list, "Online Balloon", new ScreenOpener(dialog, webinsert.class, WEB_RETURN, "balloon", "return"));
        addButton(list, "Online Rage", new ScreenOpener(dialog, webinsert.class, WEB_RETURN, "slrage", "return"));
        addButton(list, "Online Bubble Sticker", new ScreenOpener(dialog, webinsert.class, WEB_RETURN, "bubbles", "return"));
        addButton(list, "Online Effect Sticker", new ScreenOpener(dialog, webinsert.class, WEB_RETURN, "vfx", "return"));
        addButton(list, "Online Background", new ScreenOpener(dialog, webinsert.class, WEB_BG, "bgchoose", "bg"));
        addButton(list, "Online Text Fill", new ScreenOpener(dialog, webinsert.class, WEB_TEXTCOLOR, "colortx", "textcolor"));
        addButton(list, "Video Frame", new ScreenOpener(dialog, vidtopicroom.class, VIDEO_FRAME, null, null));
        addButton(list, "Cut Out", new ScreenOpener(dialog, cuttingrom.class, CUT_OUT, null, null));
        addButton(list, "Online Effect", new ScreenOpener(dialog, onlinevfxclass.class, ONLINE_EFFECT, "vfx", null));
        addButton(list, "Online Bubble", new ScreenOpener(dialog, onlinevfxclass.class, ONLINE_EFFECT, "bubbles", null));
        addButton(list, "Online Rage Face", new ScreenOpener(dialog, onlinevfxclass.class, ONLINE_EFFECT, "ragef", null));
        addButton(list, "Brush Effects", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                showBrushDialog();
            }
        });
        addButton(list, "Cancel", new DismissOnlyListenerTwo(dialog));
        dialog.show();
    }

    /** A button per clip art glyph of cvvsim.ttf. */
    public final void showClipartDialog() {
        Dialog dialog = listDialog("Clip Art");
        ViewGroup list = (ViewGroup) dialog.findViewById(R.id.cliplay);
        Typeface clipFont = Typeface.createFromAsset(getAssets(), "cvvsim.ttf");
        // One button per lower-case letter, each showing that letter's glyph in cvvsim.ttf.
        for (char glyph = 'a'; glyph <= 'z'; glyph++) {
            Button button = new Button(this);
            button.setText("" + glyph);
            // Keeps the letters lower case, since buttons capitalise their text by default.
            button.setAllCaps(false);
            button.setTypeface(clipFont);
            button.setTextSize(40);
            button.setOnClickListener(new ClipartApplyListener(this, button, dialog));
            list.addView(button);
        }
        dialog.show();
    }

    /** Save the text, load a saved one, delete saved ones. */
    public final void showTextBank() {
        final Dialog dialog = listDialog("Text Bank");
        ViewGroup list = (ViewGroup) dialog.findViewById(R.id.cliplay);
        addButton(list, "Save Text", new SaveTextClickListener(this, dialog));
        addButton(list, "Load Text", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                showSavedTexts();
            }
        });
        addButton(list, "Delete Text", new TextBankViewClickListener(this, dialog));
        dialog.show();
    }

    public final void showSavedTexts() {
        String folder = getExternalFilesDir(null) + folderName + "/textbank";
        // The fallback folder is used only when the app's own folder is missing and the fallback
        // exists.
        if (!new File(folder).isDirectory() && new File(fallbackFolder + "/textbank").isDirectory()) {
            folder = fallbackFolder + "/textbank";
        }
        Dialog dialog = listDialog("Load Text From Bank.");
        ViewGroup list = (ViewGroup) dialog.findViewById(R.id.cliplay);
        File[] files = new File(folder).listFiles();
        // With no files the heading says so and the list stays empty.
        if (files == null || files.length < 1) {
            ((TextView) dialog.findViewById(R.id.textView1)).setText("no saved words");
            files = new File[0];
        }
        for (File file : files) {
            StringBuilder text = new StringBuilder();
            try {
                // Read as UTF-8; lines are joined with "\n" and a trailing line break is dropped.
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf8"), 8192);
                String line;
                while ((line = reader.readLine()) != null) text.append(text.length() > 0 ? "\n" : "").append(line);
                reader.close();
            } catch (Throwable e) {
                logError("text8", e.getMessage());
            }
            // A file that fails part-way still gets a button with whatever text was read.
            addButton(list, text.toString(), new SetTextListener(this, text.toString(), dialog));
        }
        dialog.show();
    }

    // ---- effects and borders

    /** The picture, its 26 effect thumbnails and the two borders; Keep makes the result the picture. */
    public final void showEffects() {
        // Both start as the current background, so Keep with no effect chosen changes nothing.
        sourceBitmap = backgroundBitmap;
        resultBitmap = backgroundBitmap;
        ScrollView scroll = new ScrollView(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        effectPreview = new ImageView(this);
        effectPreview.setAdjustViewBounds(true);
        effectPreview.setImageBitmap(sourceBitmap);
        column.addView(effectPreview);
        LinearLayout borders = new LinearLayout(this);
        column.addView(borders);
        addButton(borders, "Border", new BackgroundBorderClickListener(this, effectPreview));
        addButton(borders, "Outer Border", new BackgroundBorderListener(this, effectPreview));
        LinearLayout grid = new LinearLayout(this);
        grid.setOrientation(LinearLayout.VERTICAL);
        column.addView(grid);
        effectDialog = new AlertDialog.Builder(this).setTitle("Effects").setView(scroll)
                .setPositiveButton("Keep", new ConfirmListener(this))
                .setNegativeButton("Cancel", new DismissDialogListener()).create();
        effectDialog.show();
        int thumbWidth = 120;
        // Thumbnails are 120 wide with the aspect ratio kept; 800 by 600 gives 120 by 90, and the
        // height is at least 1.
        Bitmap thumb = Bitmap.createScaledBitmap(sourceBitmap, thumbWidth,
                Math.max(1, thumbWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth()), true);
        // Each thumbnail takes a sixth of the screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog = ProgressDialog.show(this, "Please Wait", "Making Effects...", true);
        // The thumbnails are built on a worker thread, with one slot in the array per effect.
        new Thread(new ThumbnailBuildTask(this, new Bitmap[26], thumb, grid, params, scroll)).start();
    }

    public static void showResult(eapptwo editor, Bitmap result, ScrollView scroller, String name) {
        editor.effectPreview.setImageBitmap(result);
        editor.effectDialog.setTitle(name);
        scroller.scrollTo(0, 0);
    }

    /** "rk" paints the border over the picture's edge; "kr" puts it around the picture. */
    public Bitmap addBorder(Bitmap source, String color, String kind) {
        int w = source.getWidth();
        int h = source.getHeight();
        // The border is a twentieth of the shorter side, at least 2; 800 by 600 gives 30.
        int border = Math.max(2, Math.min(w, h) / 20);
        Paint paint = new Paint();
        paint.setColor(downloadcenter.colorFromName(color));
        Bitmap out;
        // "kr" grows the picture by the border on every side, so 800 by 600 becomes 860 by 660.
        if (borderMode.equals("kr")) {
            out = Bitmap.createBitmap(w + 2 * border, h + 2 * border, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.drawColor(paint.getColor());
            canvas.drawBitmap(source, border, border, null);
        } else {
            // Otherwise a mutable copy is painted, keeping the size and covering the outer 30
            // pixels of that example.
            out = source.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(out);
            canvas.drawRect(0, 0, w, border, paint);
            canvas.drawRect(0, h - border, w, h, paint);
            canvas.drawRect(0, 0, border, h, paint);
            canvas.drawRect(w - border, 0, w, h, paint);
        }
        return out;
    }

    public static int[] pixelsOf(Bitmap source) {
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        // Rows are packed one after another with a stride of the width.
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return pixels;
    }

    public static Bitmap fromPixels(Bitmap source, int[] pixels) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return out;
    }

    public static Bitmap withSaturation(Bitmap source, float saturation) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives grey, 1 leaves colours as they are, and larger values strengthen
        // them.
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    /** Every pixel gets the hue in degrees; saturation, value and alpha stay. */
    public static Bitmap applyHue(Bitmap source, float hue) {
        int[] pixels = pixelsOf(source);
        float[] hsv = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            Color.colorToHSV(pixels[i], hsv);
            // Saturation, value and alpha are kept, so grey pixels with zero saturation stay grey.
            hsv[0] = hue;
            pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
        }
        return fromPixels(source, pixels);
    }

    /** Pencil lines where the grey level differs from the lower-right neighbour by level or more. */
    public static Bitmap applySketch(eapptwo editor, Bitmap source, int level) {
        int w = source.getWidth();
        int[] original = pixelsOf(source);
        // Writes go to a copy, so every comparison reads the unmodified pixels.
        int[] pixels = original.clone();
        int line = Color.parseColor("#5c6274");
        // The outermost rows and columns are skipped and keep their original colours.
        for (int i = 1; i < source.getHeight() - 1; i++) {
            for (int k = 1; k < w - 1; k++) {
                int idx = i * w + k;
                // idx + 1 + w is the pixel one right and one down.
                int diff = blurdraw.toGray(original[idx]) - blurdraw.toGray(original[idx + 1 + w]);
                // With level 10, a grey difference of 12 either way becomes a line pixel and 9
                // becomes white.
                pixels[idx] = Math.abs(diff) >= level ? line : Color.WHITE;
            }
        }
        return fromPixels(source, pixels);
    }

    public static Bitmap applyBlackWhite(eapptwo editor, Bitmap source) {
        return withSaturation(source, 0f);
    }

    public static Bitmap applyColorBoost(eapptwo editor, Bitmap source, int boost) {
        return withSaturation(source, boost);
    }

    /** Three box blurs of radius/2 each way, close to a Gaussian blur of that radius. */
    public static Bitmap applyBlur(eapptwo editor, Bitmap source, float radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Radius 10 gives a box radius of 5; anything that rounds to 0 becomes 1.
        int r = Math.max(1, Math.round(radius / 2));
        int[] pixels = pixelsOf(source);
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, r, 1, w);
            boxBlur(temp, pixels, h, w, r, w, 1);
        }
        return fromPixels(source, pixels);
    }

    /** Blurs lines of n pixels (step apart, lines next apart) from in to out, edges clamped. */
    public static void boxBlur(int[] in, int[] out, int n, int lines, int r, int step, int next) {
        // The window holds 2r + 1 pixels, and each sum is divided by that count.
        int span = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * next;
            int[] sum = new int[4];
            // Indexes past either end are clamped to the edge pixel; with r 2 the first window
            // reads indexes 0, 0, 0, 1, 2.
            for (int i = -r; i <= r; i++) add(sum, in[base + Math.min(n - 1, Math.max(0, i)) * step], 1);
            for (int i = 0; i < n; i++) {
                // The sum is kept in alpha, red, green, blue order, the order Color.argb takes.
                out[base + i * step] = Color.argb(sum[0] / span, sum[1] / span, sum[2] / span, sum[3] / span);
                // The window slides by adding the pixel entering at i + r + 1 and removing the one
                // leaving at i − r, both clamped.
                add(sum, in[base + Math.min(n - 1, i + r + 1) * step], 1);
                add(sum, in[base + Math.max(0, i - r) * step], -1);
            }
        }
    }

    public static void add(int[] sum, int color, int sign) {
        sum[0] += sign * Color.alpha(color);
        sum[1] += sign * Color.red(color);
        sum[2] += sign * Color.green(color);
        sum[3] += sign * Color.blue(color);
    }

    /** Sepia, opaque. */
    public static Bitmap applyOldEffect(eapptwo editor, Bitmap source) {
        int[] pixels = pixelsOf(source);
        for (int i = 0; i < pixels.length; i++) {
            int red = Color.red(pixels[i]);
            int green = Color.green(pixels[i]);
            int blue = Color.blue(pixels[i]);
            // Each sepia channel is capped at 255, and alpha is forced to 255.
            pixels[i] = Color.argb(255, Math.min(255, (int) (0.393 * red + 0.769 * green + 0.189 * blue)),
                    Math.min(255, (int) (0.349 * red + 0.686 * green + 0.168 * blue)),
                    Math.min(255, (int) (0.272 * red + 0.534 * green + 0.131 * blue)));
        }
        return fromPixels(source, pixels);
    }

    /** Adds amount to each colour channel (negative darkens), alpha stays. */
    public static Bitmap applyDarkness(eapptwo editor, Bitmap source, float amount) {
        int[] pixels = pixelsOf(source);
        for (int i = 0; i < pixels.length; i++) {
            // With amount −50, a channel of 100 becomes 50 and one of 30 is clamped to 0.
            pixels[i] = Color.argb(Color.alpha(pixels[i]), clamp(Color.red(pixels[i]) + amount),
                    clamp(Color.green(pixels[i]) + amount), clamp(Color.blue(pixels[i]) + amount));
        }
        return fromPixels(source, pixels);
    }

    public static int clamp(float value) {
        return (int) Math.max(0, Math.min(255, value));
    }

    /** The negative: 255 minus each colour channel, alpha stays. */
    public static Bitmap applyInvert(Bitmap source) {
        int[] pixels = pixelsOf(source);
        // Keeps the alpha byte and flips the other 24 bits; 0xFF102030 becomes 0xFFEFDFCF.
        for (int i = 0; i < pixels.length; i++) pixels[i] = (pixels[i] & 0xff000000) | (~pixels[i] & 0x00ffffff);
        return fromPixels(source, pixels);
    }

    // ---- saving, fonts, results

    /** The picture with its text and items, as a PNG in the DCIM subfolder the start screen lists. */
    public final void savePicture() {
        // Redrawn first, so the saved picture matches the current text, items and frame.
        redraw();
        // starter.savePicture returns the failure, or null on success, and failures are only
        // logged.
        Throwable error = starter.savePicture(this, picture);
        if (error != null) logError("save", error.getMessage());
    }

    /** Shows the new English font in "tfonts" and writes with it. */
    public static void onFontDownloaded(eapptwo editor, int index, LinearLayout row, HorizontalScrollView scroller, LinearLayout subRow) {
        // Switches to English input with the downloaded font and rebuilds the font panel, so its
        // Get button becomes a select button.
        editor.inputLanguage = "ENGLISH";
        editor.englishFont = ENGLISH_FONTS[index];
        editor.showToolPanel("tfonts", row, scroller, subRow);
        editor.redraw();
    }

    /** A ttf is copied, a zip unpacked, into the font folder dl1. */
    public final void loadFontFile(Uri uri) {
        File folder = new File(getFilesDir() + "/dl1");
        folder.mkdirs();
        // The last path segment is the name used when the provider gives no display name.
        String name = uri.getLastPathSegment();
        try {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                cursor.close();
            }
        } catch (Throwable e) {
            logError("fontname", e.getMessage());
        }
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            // Zip files are recognised only by the name's ending.
            if (name.toLowerCase().endsWith(".zip")) {
                fontchooser.unzipStream(new BufferedInputStream(in), folder);
            } else {
                // new File(name).getName() drops any folder part of the name, so the font lands
                // directly in dl1.
                OutputStream out = new FileOutputStream(new File(folder, new File(name).getName()));
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
                out.close();
            }
            in.close();
            Toast.makeText(this, "Font added", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            logError("fontfile", e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and empty results change nothing.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_PICTURE) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                setBackground(BitmapFactory.decodeStream(in));
                in.close();
            } catch (Throwable e) {
                logError("pick", e.getMessage());
            }
        } else if (requestCode == FONT_FILE) {
            loadFontFile(data.getData());
        } else if (requestCode == BRUSH) {
            // blurdraw hands back the whole picture in full size ("bghd")
            setBackground(BitmapFactory.decodeFile(data.getStringExtra("linkk")));
        } else {
            // These answers carry "anopi" as a file path and "type" to say what the picture is
            // for.
            String path = data.getStringExtra("anopi");
            String type = data.getStringExtra("type");
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                logError("result", path);
            } else if ("bg".equals(type)) {
                setBackground(bitmap);
            } else if ("textcolor".equals(type)) {
                fillPicture = bitmap;
                applyStyle(1, "picture");
            } else {
                // a picture to place: at most half the picture wide
                selectedPath = path;
                // Pictures wider than half the background are scaled down with the ratio kept; a
                // 1000 by 500 picture on an 800-wide background becomes 400 by 200.
                int maxWidth = backgroundBitmap.getWidth() / 2;
                Item item = new Item();
                item.image = bitmap.getWidth() > maxWidth
                        ? Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(1, bitmap.getHeight() * maxWidth / bitmap.getWidth()), true) : bitmap;
                addItem(item);
                // "picture" adds no glyph item, unlike "clipart", and refreshes the tool view for
                // the new selection.
                setMode("picture");
                redraw();
            }
        }
    }

    public static String parseValue(String value) {
        try {
            // Normalises the number; " 1.50 " becomes "1.5" and anything unparsable becomes "1.0".
            return "" + Float.parseFloat(value.trim());
        } catch (Throwable e) {
            return "1.0";
        }
    }

    public static void logMessage(String message) {
        Log.d("eapptwo", "" + message);
    }

    /** Safe from any thread; a failed render also closes the wait dialog. */
    public void logError(String code, String message) {
        // Logged on the calling thread; dismissing the dialog is posted to the UI thread.
        Log.e("eapptwo", code + " " + message);
        runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null) progressDialog.dismiss();
            }
        });
    }
}
