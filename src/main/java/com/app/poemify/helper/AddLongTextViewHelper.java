/*
 * Shows a multi-line text entry panel over the activity, prefilled with an optional default text
 * and kept company by a live character count. Close reports null and Enter reports the typed text
 * to the listener, each 300 ms after the keyboard is hidden, while the panel slides out and is
 * removed.
 */
package com.app.poemify.helper;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Utils;

public class AddLongTextViewHelper {

    public static void create(final Activity activity, String defaultText, final String hintText, final PostTaskListener<String> postTaskListener) {
        final ViewGroup container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final View view = View.inflate(activity, R.layout.add_long_text_view_helper, null);
        container.addView(view);

        final RelativeLayout mainCon = view.findViewById(R.id.mainCon);
        final EditText editText = view.findViewById(R.id.editText);
        final TextView charCountTxt = view.findViewById(R.id.charCountTxt);
        // A null default counts as 0 characters, so the counter is right before any typing.
        charCountTxt.setText((defaultText == null ? 0 : defaultText.length()) + " characters");

        mainCon.setVisibility(View.GONE);
        // The panel slides in after a 300 ms delay, starting from the hidden state set just above.
        Anims.on(mainCon).delay(300).slideInUp();

        if (defaultText != null && !defaultText.isEmpty()) {
            editText.setText(defaultText);
            // The cursor goes after the prefilled text so typing continues at the end.
            editText.setSelection(editText.getText().length());
        }

        editText.setHint(hintText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the full length including spaces and line breaks, e.g. "a b" shows
                // 3 characters.
                String text = s.toString().length() + " characters";
                charCountTxt.setText(text);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank or whitespace-only text puts the hint back.
                if (s.toString().trim().isEmpty()) {
                    editText.setHint(hintText);
                }
            }
        });


        view.findViewById(R.id.closeBtn).setOnClickListener(view1 -> {
            Utils.hideKeyboard(activity);

            // Waiting 300 ms lets the keyboard hide before the panel closes and the listener is
            // told.
            new Handler().postDelayed(() -> {
                close(container, view, mainCon);

                //onPostTask(null)
                postTaskListener.onPostTask(null);
            }, 300);
        });

        view.findViewById(R.id.enterBtn).setOnClickListener(view12 -> {
            Utils.hideKeyboard(activity);

            new Handler().postDelayed(() -> {
                close(container, view, mainCon);

                // The text is passed exactly as typed, untrimmed, and may be empty.
                String text = editText.getText().toString();
                postTaskListener.onPostTask(text);
            }, 300);
        });

    }

    private static void close(final ViewGroup container, final View view, final RelativeLayout mainCon) {
        Anims.on(mainCon).slideOutDown();
        new Handler().postDelayed(() -> container.removeView(view), 400);
    }

}
