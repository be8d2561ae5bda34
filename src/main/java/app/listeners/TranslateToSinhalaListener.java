/*
 * Click handler for an English result card that reuses TranslateToEnglishListener.addTranslations
 * with the reverse query.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.dicact;

/**
 * On a English card (type 4): adds a type 2 card for each Sinhala word
 * that has this text, then hides its button so it runs once.
 */
public final class TranslateToSinhalaListener implements View.OnClickListener {
    public final dicact activity;
    public final String text;
    public final Button button;
    public final LinearLayout card;

    public TranslateToSinhalaListener(dicact activity, String text, Button button, LinearLayout card) {
        this.activity = activity;
        this.text = text;
        this.button = button;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // Finds the sin values whose eng column equals the text, adds each as a type 2 view, then
        // hides the button.
        TranslateToEnglishListener.addTranslations(activity, "SELECT sin FROM dictb WHERE eng=?", 2, text, button, card);
    }
}
