/*
 * Font button handler: sets bapp.fontName to the name given at construction, then loads the font
 * and redraws.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.bapp;

public final class SinhalaFontSelectListener implements View.OnClickListener {
    public final bapp activity;
    public final String fontName;

    public SinhalaFontSelectListener(bapp activity, String fontName) {
        this.activity = activity;
        this.fontName = fontName;
    }

    @Override
    public final void onClick(View v) {
        // Choosing a font also resets its alpha to 255, fully opaque, before applying it and
        // redrawing the preview.
        activity.fontName = fontName;
        activity.fontAlpha = 255;
        // applyFont looks up fontName in fontKeys, so "SINHALA-EDA" loads si1/2.sif.g if it was
        // downloaded, else cvv.ttf; refreshDisplay then repaints with it.
        activity.applyFont();
        activity.refreshDisplay();
    }
}
