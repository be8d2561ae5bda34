/*
 * Builds the italic panel of the text editor. It clears the panel, sets the current tool, scrolls
 * to the top and shows panel 1. It then adds a preview of the entered text, a label with the
 * current skew, a seven-step SeekBar and the shared footer. The SeekBar's listener receives the
 * preview, label, text and editor so it can update them as the bar moves.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.bapp;

public final class ItalicClickListener implements View.OnClickListener {
    public final bapp editor;

    public ItalicClickListener(bapp editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View clickedView) {
        editor.clearPanel();
        editor.currentTool = "italite";
        ((ScrollView) editor.findViewById(R.id.scrollvi)).scrollTo(0, 0);
        editor.showPanel(1);

        ViewGroup editLayout = (ViewGroup) editor.findViewById(R.id.cliplay);
        // The preview is capped at a fifth of the screen height, for example 384 px on a 1920 px
        // screen. setAdjustViewBounds keeps the image's aspect ratio under that cap.
        int maxImageHeight = editor.screenHeight / 5;
        // The text is read once here as a String, so the SeekBar listener works on this snapshot
        // rather than on later edits.
        String inputText = ((EditText) editor.findViewById(R.id.editText1)).getText().toString();

        final ImageView previewImageView = new ImageView(editor);
        previewImageView.setImageBitmap(editor.renderText(inputText));
        previewImageView.setAdjustViewBounds(true);
        previewImageView.setMaxHeight(maxImageHeight);
        previewImageView.setClickable(true);
        editLayout.addView(previewImageView);

        final TextView italicLabel = new TextView(editor);
        italicLabel.setText("Italic:" + editor.italicSkew);
        editLayout.addView(italicLabel);
        italicLabel.setTextColor(Color.BLACK);

        SeekBar italicSeekBar = new SeekBar(editor);
        // A max of 6 gives seven positions, 0 to 6, which map to the skews -2.0 through 2.0
        // checked below.
        italicSeekBar.setMax(6);
        editLayout.addView(italicSeekBar);

        // Determine initial progress based on current italic value
        float currentItalic = editor.italicSkew;
        // The comparisons are exact float equality, so a skew that is not one of the seven values
        // leaves the bar at 0, the far left.
        int initialProgress = 0;
        if (currentItalic == -2.0f) {
            initialProgress = 0;
        } else if (currentItalic == -1.3f) {
            initialProgress = 1;
        } else if (currentItalic == -0.7f) {
            initialProgress = 2;
        } else if (currentItalic == 0.0f) {
            initialProgress = 3;
        } else if (currentItalic == 0.7f) {
            initialProgress = 4;
        } else if (currentItalic == 1.3f) {
            initialProgress = 5;
        } else if (currentItalic == 2.0f) {
            initialProgress = 6;
        }
        italicSeekBar.setProgress(initialProgress);

        previewImageView.setImageBitmap(editor.renderText(inputText));

        italicSeekBar.setOnSeekBarChangeListener(new ItalicSeekBarListener(
                previewImageView,
                italicLabel,
                inputText,
                editor
        ));

        // The footer is added last so it sits below the SeekBar.
        editLayout.addView(editor.panelFooter);
    }
}
