/*
 * Builds the list of selectable poets from Poet values and holds each poet's display data. getAll
 * tries every ID from 0 to TOTAL_POETS - 1, skipping those in EXCLUDED_POETS and POEMIFY. It sorts
 * the rest by name and then puts POEMIFY first. Equality and hashing use only poetName.
 */
package com.app.poemify.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class PoetItem {
    /**
     * getAll converts every ID from 0 to 81 with Poet.fromValue.
     */
    public static final int TOTAL_POETS = 82;
    public static final ArrayList<Poet> EXCLUDED_POETS = new ArrayList<>(Arrays.asList(
            Poet.PANTELIS_TSIBISKAKIS
    ));

    private int poetID;
    private String poetName;
    private String bio;
    private String description;
    private Integer imageRes;

    private boolean isPremium;
    private boolean isGenius;

    public PoetItem(int poetID, String poetName, String bio, String description, Integer imageRes) {
        this.poetID = poetID;
        this.poetName = poetName;
        this.bio = bio;
        this.description = description;
        this.imageRes = imageRes;
    }

    // Generate poet list
    public static ArrayList<PoetItem> getAll(Context context) {
        ArrayList<PoetItem> poets = new ArrayList<>();
        for (int i = 0; i < TOTAL_POETS; i++) {
            Poet poet = Poet.fromValue(i);
            // Excluded poets and POEMIFY are left out of the sorted part of the list.
            if (!EXCLUDED_POETS.contains(poet) && poet != Poet.POEMIFY) {
                poets.add(new PoetItem(i,
                        Poet.getPoetName(poet, context),
                        Poet.getPoetDescription(poet, context),
                        Poet.getPoetDescription(poet, context),
                        Poet.getPoetImageRes(poet)));
            }
        }

        // String.compareTo is case-sensitive, so any name starting with an uppercase letter sorts
        // before one starting with a lowercase letter, e.g. "Zed" before "abe".
        Collections.sort(poets, new Comparator<PoetItem>() {
            @Override
            public int compare(PoetItem poet1, PoetItem poet2) {
                return poet1.poetName.compareTo(poet2.poetName);
            }
        });

        // POEMIFY is inserted after sorting so it heads the list whatever its name.
        poets.add(0, new PoetItem(Poet.POEMIFY.getValue(),
                Poet.getPoetName(Poet.POEMIFY, context),
                Poet.getPoetDescription(Poet.POEMIFY, context),
                Poet.getPoetDescription(Poet.POEMIFY, context),
                Poet.getPoetImageRes(Poet.POEMIFY)));

        return poets;
    }

    public int getPoetID() {
        return poetID;
    }

    public String getPoetName() {
        return poetName;
    }

    public String getBio() {
        return bio;
    }

    public String getDescription() {
        return description;
    }

    public Integer getImageRes() {
        return imageRes;
    }

    /**
     * Two items with the same name are equal even if their IDs differ, and hashCode uses the same
     * field so hash sets and maps stay consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PoetItem poetItem = (PoetItem) o;
        return Objects.equals(poetName, poetItem.poetName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(poetName);
    }

}
