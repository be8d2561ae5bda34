/*
 * Builds one button per suggestion in dicact.suggestionsLayout on the UI thread, replacing the
 * previous row; a tap sets inputState to "skipnext", fills searchInput and calls dicact.runSearch.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import photoedit.sinhaladic.com.dicact;

/**
 * Posted to the main looper by dicact.getSuggestions: shows a button per suggestion. A tap puts
 * the word in the box without fetching suggestions for it ("skipnext") and runs the search.
 */
public final class SuggestionButtonsRunnable implements Runnable {
    public final dicact activity;
    public final int countSug;
    public final ArrayList<String> allSuggestions;

    public SuggestionButtonsRunnable(dicact activity, int countSug, ArrayList<String> allSuggestions) {
        this.activity = activity;
        this.countSug = countSug;
        this.allSuggestions = allSuggestions;
    }

    @Override
    public final void run() {
        // A search started since the fetch has already cleared the list; its results stay alone.
        if (!activity.inputState.equals("usr")) {
            return;
        }
        // The old buttons are removed first, so each run shows only this fetch's words.
        activity.suggestionsLayout.removeAllViews();
        for (String suggestion : allSuggestions) {
            // The stored &#39; is turned back into an apostrophe, so "don&#39;t" becomes "don't",
            // both for display and for the search.
            final String word = suggestion.replace("&#39;", "'");
            Button button = new Button(activity);
            button.setAllCaps(false);
            // An empty word gives 0, which falls to the capitalize branch.
            int first = word.length() > 0 ? word.codePointAt(0) : 0;
            if (first > 3455 && first < 3585) {
                // Sinhala shows in the bundled font, as on the result cards.
                button.setText(dicact.toLegacyFont(word));
                button.setTypeface(activity.typeface);
            } else {
                button.setText(dicact.capitalize(activity, word));
            }
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Set before setText, so the text change the box reports already finds
                    // "skipnext".
                    activity.inputState = "skipnext";
                    activity.searchInput.setText(word);
                    dicact.runSearch(activity);
                }
            });
            activity.suggestionsLayout.addView(button);
        }
    }
}
