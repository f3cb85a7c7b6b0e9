/*
 * Shows a full-screen overlay that lays out the words of a passage as tappable chips and returns
 * the chosen ones through a callback. create inflates the overlay onto the activity's content view
 * and builds one item per word. It packs the non-empty words into rows no wider than the screen
 * minus 40dp, then places each row's chips side by side using margins. Taps go to onWordClick,
 * which edits the static selectedWordsList; create clears that list, so opening a second overlay
 * empties the first one's selection. The close button reports null and the enter button reports
 * the list.
 */
package com.app.poemify.helper;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.model.ThesaurizeWordItem;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;

import java.util.ArrayList;
import java.util.List;

public class ThesaurizeHelper {

    /**
     * Holds the selected words in tap order. The enter button passes this same list object to the
     * callback, so a later create that clears it also empties the list the earlier caller
     * received.
     */
    static ArrayList<ThesaurizeWordItem> selectedWordsList = new ArrayList<>();

    public static void create(Activity activity, String selectedText,
                              PostTaskListener<ArrayList<ThesaurizeWordItem>> callBack) {

        selectedWordsList.clear();

        ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View wrapper = View.inflate(activity, R.layout.thesaurize_view, null);

        rootView.addView(wrapper);

        RelativeLayout mainCon = wrapper.findViewById(R.id.mainCon);
        LinearLayout textCon = wrapper.findViewById(R.id.textCon);
        TextView charCountTxt = wrapper.findViewById(R.id.charCountTxt);

        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).delay(300).slideInUp();

        // Empty strings in this list act as line breaks in the layout below, and non-empty ones
        // become chips.
        List<String> itemList = UtilsText.getThesaurizeWords(selectedText);

        ArrayList<ThesaurizeWordItem> itemViewList = new ArrayList<>();

        int itemIndex = 0;
        for (String str : itemList) {
            View item = View.inflate(activity, R.layout.thesaurize_word_item, null);
            TextView unSelectedTxt = item.findViewById(R.id.unSelectedTxt);
            TextView selectedTxt = item.findViewById(R.id.selectedTxt);

            unSelectedTxt.setText(str);
            selectedTxt.setText(str);

            // Measuring with zero specs gives the text's natural width. Adding 10dp gives the
            // width that drives both row wrapping and chip placement.
            unSelectedTxt.measure(0, 0);
            int width = unSelectedTxt.getMeasuredWidth() + Utils.dpToPx(10);

            ThesaurizeWordItem thesaurizeWordItem = new ThesaurizeWordItem(str, false, itemIndex, item, width);

            itemViewList.add(thesaurizeWordItem);

            item.findViewById(R.id.wordBtn).setOnClickListener(view -> onWordClick(thesaurizeWordItem, charCountTxt));

            itemIndex++;
        }

        int maxWidth = Utils.getScreenWidth(activity) - Utils.dpToPx(40);

        int totalItemWidth = 0;
        ArrayList<ThesaurizeWordItem> tempItemList = new ArrayList<>();
        ArrayList<ArrayList<ThesaurizeWordItem>> filteredItemList = new ArrayList<>();

        // Splits the items into rows. An empty string closes the current row, and a second empty
        // string in a row adds an empty list, which is drawn as a 20dp spacer. A word that would
        // push the row past maxWidth starts a new row. Example: words a, b, "", "", c give the
        // rows [a, b], [], [c].
        for (int i = 0; i < itemViewList.size(); i++) {

            ThesaurizeWordItem item = itemViewList.get(i);

            if (item.getText().isEmpty()) {
                if (!tempItemList.isEmpty()) {
                    filteredItemList.add(new ArrayList<>(tempItemList));
                    tempItemList.clear();
                    totalItemWidth = 0;
                }
                if (i > 0 && itemViewList.get(i - 1).getText().isEmpty()) {
                    filteredItemList.add(new ArrayList<>());
                }
            } else {
                // The row is full, so a copy of the current row is stored and this word opens the
                // next row, with its own width as the running total.
                if (item.getWidth() + totalItemWidth > maxWidth) {
                    filteredItemList.add(new ArrayList<>(tempItemList));
                    tempItemList.clear();
                    tempItemList.add(item);
                    totalItemWidth = 0 + item.getWidth();
                } else {
                    totalItemWidth += item.getWidth();
                    tempItemList.add(item);
                }
            }
        }

        // Flushes the last row, because inside the loop only an empty string or an overflow
        // flushes a row.
        if (!tempItemList.isEmpty()) {
            filteredItemList.add(tempItemList);
        }

        int filteredSize = filteredItemList.size();
        int itemHeight = Utils.dpToPx(30);
        int spaceHeight = Utils.dpToPx(20);

        ArrayList<RelativeLayout> itemConList = new ArrayList<>();
        ArrayList<Integer> indexList = new ArrayList<>();

        for (ArrayList<ThesaurizeWordItem> lst : filteredItemList) {

            if (lst.isEmpty()) {
                RelativeLayout con = new RelativeLayout(activity);
                RelativeLayout.LayoutParams conParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, spaceHeight);
                conParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                con.setLayoutParams(conParam);
                textCon.addView(con);
                continue;
            }

            RelativeLayout con = new RelativeLayout(activity);
            RelativeLayout.LayoutParams conParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            conParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            con.setLayoutParams(conParam);

            // All chips in a row share one RelativeLayout, so each chip is offset by the summed
            // widths of the chips before it. For example, widths 50 and 70 give margins 0 and 50.
            int startMargin = 0;
            for (ThesaurizeWordItem it : lst) {
                RelativeLayout itemCon = new RelativeLayout(activity);
                RelativeLayout.LayoutParams itemConParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
                itemConParam.setMarginStart(startMargin);
                itemConParam.addRule(RelativeLayout.CENTER_VERTICAL);
                itemCon.setLayoutParams(itemConParam);
                itemCon.addView(it.getView());
                con.addView(itemCon);
                indexList.add(it.getIndex());
                itemConList.add(itemCon);
                startMargin += it.getWidth();
            }
            textCon.addView(con);
        }

        wrapper.findViewById(R.id.closeBtn).setOnClickListener(view -> {
            close(rootView, wrapper, mainCon);
            callBack.onPostTask(null);
        });

        wrapper.findViewById(R.id.enterBtn).setOnClickListener(view -> {
            // Pressing enter with nothing chosen only shows an alert and leaves the overlay open.
            if (selectedWordsList.isEmpty()) {
                Utils.showAlertMessage(activity, R.string.please_select_at_least_one_word);
            } else {
                close(rootView, wrapper, mainCon);
                callBack.onPostTask(selectedWordsList);
            }
        });
    }

    /**
     * Toggles one word. It flips the word's flag, swaps which of its two containers is visible,
     * and adds it to or removes it from selectedWordsList. It then rewrites the counter, using
     * singular text only when exactly one word is selected.
     */
    private static void onWordClick(ThesaurizeWordItem item, TextView charCountTxt) {
        Print.e("Word Clicked: " + item.getText());

        if (item.isSelected()) {
            item.setSelected(false);
            item.getView().findViewById(R.id.selectedWordCon).setVisibility(View.GONE);
            item.getView().findViewById(R.id.unSelectedWordCon).setVisibility(View.VISIBLE);
            selectedWordsList.remove(item);
        } else {
            item.setSelected(true);
            item.getView().findViewById(R.id.selectedWordCon).setVisibility(View.VISIBLE);
            item.getView().findViewById(R.id.unSelectedWordCon).setVisibility(View.GONE);
            selectedWordsList.add(item);
        }

        if (selectedWordsList.size() == 1) {
            charCountTxt.setText(selectedWordsList.size() + " word selected");
        } else {
            charCountTxt.setText(selectedWordsList.size() + " words selected");
        }
    }

    /**
     * Removal waits 400ms so the slide-out animation can play on the still-attached view.
     */
    private static void close(ViewGroup rootView, View wrapper, RelativeLayout mainCon) {
        Anims.on(mainCon).slideOutDown();
        new Handler().postDelayed(() -> rootView.removeView(wrapper), 400);
    }

}
