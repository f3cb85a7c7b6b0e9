/*
 * Shows a text entry panel over the activity with optional default text and hint, then reports to
 * the listener: Close gives null and the Enter button gives the typed text, each after a 300 ms
 * wait for the keyboard to hide. When maxLines is positive it caps input length in characters,
 * shows a count such as 12/40 and lets the hardware Enter key submit at once; otherwise the
 * counter is hidden and that key is not intercepted.
 */
package com.app.poemify.helper;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Utils;

public class AddTextViewHelper {

    public static void create(final Activity activity, String defaultText, final String hintText, final int maxLines, final PostTaskListener<String> postTaskListener) {
        final ViewGroup container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final View layout = View.inflate(activity, R.layout.add_text_view_helper, null);
        container.addView(layout);

        final RelativeLayout mainCon = layout.findViewById(R.id.mainCon);
        final EditText editText = layout.findViewById(R.id.editText);
        final TextView charCounterTxt = layout.findViewById(R.id.charCounterTxt);

        mainCon.setVisibility(View.GONE);
        // The panel starts hidden and slides in 300 ms later.
        Anims.on(mainCon).delay(300).slideInUp();



        // The keyboard is requested at 500 ms, after the slide-in has begun.
        new Handler().postDelayed(() -> {
            //Show keyboard
            Utils.showKeyboard(editText ,activity);
        },500);


        if (defaultText != null && defaultText.length() > 0) {
            editText.setText(defaultText);
            editText.setSelection(editText.getText().length());
        }

        editText.setHint(hintText);

        if(maxLines > 0) {
            // The value feeds a LengthFilter, so it limits characters, e.g. 40 allows at most 40
            // characters whatever the line count.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLines)});
            setEditTextListeners(activity, editText, charCounterTxt, maxLines, container, layout, mainCon, postTaskListener);
            // The counter is set once here because the text watcher fires only on later edits,
            // e.g. a 12-character default with limit 40 shows 12/40.
            charCounterTxt.setText(editText.getText().length() + "/" + maxLines);
        }else{
            charCounterTxt.setVisibility(View.GONE);
        }



        layout.findViewById(R.id.closeBtn).setOnClickListener(view -> {
            Utils.hideKeyboard(activity);

            new Handler().postDelayed(() -> {
                close(container, layout, mainCon);

                //onPostTask(null)
                postTaskListener.onPostTask(null);
            }, 300);
        });

        layout.findViewById(R.id.enterBtn).setOnClickListener(view -> {
            Utils.hideKeyboard(activity);

            new Handler().postDelayed(() -> {
                close(container, layout, mainCon);

                String text = editText.getText().toString();
                postTaskListener.onPostTask(text);
            }, 300);
        });

    }

    private static void setEditTextListeners(Activity activity, EditText editText, TextView charCounterTxt, int maxChars, ViewGroup container, View layout, RelativeLayout mainCon, PostTaskListener<String> postTaskListener) {

        //Key hardware input
        editText.setOnKeyListener((view, keycode, keyevent) -> {
            // Only the key-down of Enter submits; key-up and other keys return false so normal
            // handling continues.
            if (keyevent.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_ENTER) {
                Utils.hideKeyboard(editText, activity);
                // Unlike the Enter button, this path closes and reports immediately, without the
                // 300 ms wait.
                close(container, layout, mainCon);

                String text = editText.getText().toString();
                if(text == null)
                    text = "";
                postTaskListener.onPostTask(text);
                return true;
            }
            return false;
        });

        //Keyboard virtual input
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String charCount = charSequence.toString().length() + "/" + maxChars;
                charCounterTxt.setText(charCount);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });
    }

    private static void close(final ViewGroup container, final View view, RelativeLayout mainCon) {
        Anims.on(mainCon).slideOutDown();
        // Removal waits 400 ms so the slide-out animation can play.
        new Handler().postDelayed(() -> container.removeView(view), 400);
    }

}
