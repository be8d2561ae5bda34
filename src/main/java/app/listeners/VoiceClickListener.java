/*
 * Click handler that speaks its fixed English text through the shared static dicact.tts when the
 * activity's ttsReady flag is set, and otherwise shows a short toast.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import photoedit.sinhaladic.com.dicact;

/**
 * Speaks the English text through dicact.tts once the engine is ready.
 */
public final class VoiceClickListener implements View.OnClickListener {
    public final dicact activity;
    public final String text;

    public VoiceClickListener(dicact activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        if (activity.ttsReady) {
            // QUEUE_FLUSH drops anything being spoken or queued, so a new tap cuts off the
            // previous word.
            dicact.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "dicvoice");
        } else {
            Toast.makeText(activity, "Voice is not ready.", Toast.LENGTH_SHORT).show();
        }
    }
}
