package com.app.poemify.model;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * One word of a poem in the thesaurize views: its text, its position among the poem's words
 * (UtilsText.getThesaurizeWords, counting the empty line-break tokens too), whether it is
 * selected, its view and the width that view takes in a row.
 * Only text and index go to the server; the other fields are transient, so Gson skips them.
 */
public class ThesaurizeWordItem {
    private String text;
    private int index;
    private transient boolean selected;
    private transient View view;
    private transient int width;

    public ThesaurizeWordItem(String text, boolean selected, int index, View view, int width) {
        this.text = text;
        this.selected = selected;
        this.index = index;
        this.view = view;
        this.width = width;
    }

    /**
     * The selected words as a JSON array, e.g. [{"text":"moon","index":3}].
     */
    public static String toJson(ArrayList<ThesaurizeWordItem> items) {
        return new Gson().toJson(items);
    }

    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public View getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }
}
