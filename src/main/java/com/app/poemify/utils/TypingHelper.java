package com.app.poemify.utils;

import android.os.Handler;
import android.widget.EditText;

public class TypingHelper {

    /**
     * Static, so only the most recent typing run can be stopped. Starting a new run stops the
     * earlier run before replacing these references.
     */
    private static Handler typingHandler;
    private static Runnable typingRunnable;

    public static void addTextLetterByLetter(EditText _editText, String _newText) {
        stopTyping();
        typingHandler = new Handler();
        typingRunnable = new Runnable() {
            private int index = 0;

            @Override
            public void run() {
                if (index < _newText.length()) {
                    _editText.append(String.valueOf(_newText.charAt(index)));
                    // Keeps the cursor at the end of the text after each appended character.
                    _editText.setSelection(_editText.getText().length());
                    index++;
                    // 30 ms per character, so a 100-character text takes about 3 seconds.
                    typingHandler.postDelayed(this, 30);
                }
            }
        };
        typingHandler.post(typingRunnable);
    }

    public static void stopTyping() {
        if (typingHandler != null && typingRunnable != null)
            typingHandler.removeCallbacks(typingRunnable);
    }
}
