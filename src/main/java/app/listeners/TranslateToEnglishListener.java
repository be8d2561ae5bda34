/*
 * Click handler for a Sinhala result card; addTranslations, which TranslateToSinhalaListener
 * shares, runs one dictb query with the card's text as its only argument and appends a result view
 * for each row.
 */
package app.listeners;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.dicact;

/**
 * On a Sinhala card (type 1): adds a type 3 card for each English word
 * that has this text, then hides its button so it runs once.
 */
public final class TranslateToEnglishListener implements View.OnClickListener {
    public final dicact activity;
    public final String text;
    public final Button button;
    public final LinearLayout card;

    public TranslateToEnglishListener(dicact activity, String text, Button button, LinearLayout card) {
        this.activity = activity;
        this.text = text;
        this.button = button;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // Looks up the eng values whose sin column equals the text; each becomes a type 3 view.
        addTranslations(activity, "SELECT eng FROM dictb WHERE sin=?", 3, text, button, card);
    }

    /** Also for TranslateToSinhalaListener: a card of the type for each word the query finds for the text. */
    public static void addTranslations(dicact activity, String query, int type, String text, Button button, LinearLayout card) {
        // The card's text has &#39; decoded; the table keeps apostrophes in that stored form.
        Cursor cursor = activity.database.rawQuery(query, new String[]{text.replace("'", "&#39;")});
        // When there are no rows nothing is added, but the button is still hidden below.
        while (cursor.moveToNext()) {
            card.addView(activity.createResultView(type, cursor.getString(0)));
        }
        cursor.close();
        // The button is hidden only after all rows are added, so one tap adds the full set and a
        // second tap is not possible.
        button.setVisibility(View.GONE);
    }
}
