/*
 * Two click handlers make a blank picture. The outer one replaces the options dialog with a form
 * built entirely in code. The inner MakeBlankListener, bound to that form's widgets, turns the
 * chosen colour and size into a one-pixel PNG that becomes bapp.currentImagePath before a
 * ResizeCaptureListener enlarges it. The spinner position indexes MakeBlankListener.COLORS, so the
 * adapter's names and that array must stay in the same order.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.io.FileOutputStream;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the dialog and opens the blank canvas form: a colour spinner fed by the
 * adapter, width and height fields with the A4, 1200 x 630 and reset buttons, three size radios and
 * a Make button that resizes a one-pixel picture of that colour through ResizeCaptureListener.
 */
public final class BlankListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;
    public final ArrayAdapter adapter;

    public BlankListener(bapp activity, Dialog dialog, ArrayAdapter adapter) {
        this.activity = activity;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Dialog form = new Dialog(activity);
        form.setTitle("Blank Picture");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Colour names, in the order of MakeBlankListener.COLORS.
        adapter.clear();
        // Because the adapter is handed in and reused, it is cleared before these names are added,
        // so reopening the form does not append a second set.
        adapter.add("White");
        adapter.add("Black");
        adapter.add("Red");
        adapter.add("Green");
        adapter.add("Blue");
        adapter.add("Yellow");
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(adapter);
        layout.addView(spinner);

        EditText width = new EditText(activity);
        EditText height = new EditText(activity);
        width.setInputType(InputType.TYPE_CLASS_NUMBER);
        height.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Both fields start at 3500 and are what Make uses when no radio is checked; nothing here
        // checks a radio, so a fresh form makes 3500 x 3500.
        width.setText("3500");
        height.setText("3500");
        layout.addView(width);
        layout.addView(height);

        // The group makes the radios exclusive, and Make tests them in the order square, wide,
        // tall.
        RadioGroup group = new RadioGroup(activity);
        RadioButton square = new RadioButton(activity);
        square.setText("1:1 (1000 x 1000)");
        RadioButton wide = new RadioButton(activity);
        wide.setText("4:3 (1200 x 900)");
        RadioButton tall = new RadioButton(activity);
        tall.setText("3:4 (900 x 1200)");
        group.addView(square);
        group.addView(wide);
        group.addView(tall);
        layout.addView(group);

        Button a4 = new Button(activity);
        a4.setText("A4");
        // The preset and reset buttons get the same two fields and three radios that Make reads,
        // so whatever they set is what Make sees.
        a4.setOnClickListener(new PresetSizeListener(width, height, square, wide, tall));
        layout.addView(a4);
        Button small = new Button(activity);
        small.setText("1200 x 630");
        small.setOnClickListener(new SmallPresetListener(width, height, square, wide, tall));
        layout.addView(small);
        Button reset = new Button(activity);
        reset.setText("Reset");
        reset.setOnClickListener(new ResetFieldsClickListener(width, height, square, wide, tall));
        layout.addView(reset);
        Button make = new Button(activity);
        make.setText("Make");
        make.setOnClickListener(new MakeBlankListener(activity, form, spinner, width, height, square, wide, tall));
        layout.addView(make);

        form.setContentView(layout);
        form.show();
    }

    /**
     * The form's Make button: a checked radio gives the size as factors times scale, otherwise the
     * typed width and height are used at scale 1.
     */
    public static final class MakeBlankListener implements View.OnClickListener {
        /**
         * Indexed by the spinner position, in the same order as the names the outer listener adds
         * to the adapter.
         */
        public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        public final bapp activity;
        public final Dialog form;
        public final Spinner spinner;
        public final EditText width;
        public final EditText height;
        public final RadioButton square;
        public final RadioButton wide;
        public final RadioButton tall;

        public MakeBlankListener(bapp activity, Dialog form, Spinner spinner, EditText width, EditText height,
                                 RadioButton square, RadioButton wide, RadioButton tall) {
            this.activity = activity;
            this.form = form;
            this.spinner = spinner;
            this.width = width;
            this.height = height;
            this.square = square;
            this.wide = wide;
            this.tall = tall;
        }

        @Override
        public final void onClick(View v) {
            ResizeCaptureListener resize;
            try {
                // The size is the first factor times the scale by the second factor times the
                // scale. For example, wide gives 4 x 300 = 1200 by 3 x 300 = 900, and typed values
                // of 800 and 600 give 800 x 1 by 600 x 1.
                if (square.isChecked()) {
                    resize = new ResizeCaptureListener(activity, 1, 1000, 1);
                } else if (wide.isChecked()) {
                    resize = new ResizeCaptureListener(activity, 4, 300, 3);
                } else if (tall.isChecked()) {
                    resize = new ResizeCaptureListener(activity, 3, 300, 4);
                } else {
                    // Text is parsed only on this branch, so a checked radio never fails on an
                    // empty or non-numeric field, while this branch throws NumberFormatException
                    // for one.
                    resize = new ResizeCaptureListener(activity, Integer.parseInt(width.getText().toString()), 1,
                            Integer.parseInt(height.getText().toString()));
                }
                // One pixel of the chosen colour becomes the current picture; the resize scales it up.
                Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                pixel.eraseColor(COLORS[spinner.getSelectedItemPosition()]);
                // The file name is fixed, so each Make overwrites the previous blank; the path is
                // recorded in tempFiles.
                String path = activity.storagePath + "/solidc0.temp";
                FileOutputStream fos = new FileOutputStream(path);
                pixel.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                activity.tempFiles.add(path);
                bapp.currentImagePath = path;
            } catch (Throwable e) {
                // An empty size field or an unwritable folder leaves the form open.
                return;
            }
            // Reached only once the PNG was written, so the form closes and the resize starts from
            // the new one-pixel picture, with the clicked view passed on as it is.
            form.dismiss();
            resize.onClick(v);
        }
    }
}
