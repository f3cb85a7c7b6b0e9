/*
 * Holds a fixed table of bundled background images and the settings for laying text over each one.
 * The images are keyed by int ids 0 to 17 plus GALLERY_IMAGE, and the settings are pixel size,
 * color and font resource ids, text box, alpha, tilt, premium flag, horizontal and vertical
 * Gravity, and keywords. The constructor is private, so get(int) creates every instance by copying
 * one id's constants, and falls back to the SIMPLE_FLOWERS settings under GALLERY_IMAGE for any id
 * it does not know. Rendering runs getImage, then getImageDrawable to pick the drawable by id,
 * then getBitmap to paint it into a new bitmap of the stored size. IMAGES_ID_LIST sets a display
 * order, and getImageIndexFromID maps ids onto it.
 */
package com.app.poemify.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;

import com.app.poemify.R;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.Fonts;
import com.app.poemify.utils.Utils;

import java.util.ArrayList;

/**
 * Instances have no setters: every field is fixed when get(int) builds the object. Most fields
 * point at the static constants below, so two calls to get with the same id yield separate objects
 * that hold the same shared TextBorder, ImageDimensions and keyword list.
 */
public class BackgroundImage {

    /**
     * Stands for a background that is not one of the bundled drawables. It has no entry in
     * IMAGES_ID_LIST, so getImageIndexFromID returns -1 for it. getImageDrawable has no resource
     * for it, so getImage returns null, though getBitmap can still paint a drawable passed in
     * directly.
     */
    public static final int GALLERY_IMAGE = -1; // -1
    /**
     * Bundled ids run 0 to 17 without gaps. Each is a case label in both get and getImageDrawable
     * and appears once in IMAGES_ID_LIST, so a new id needs an entry in all three plus one
     * constant in every attribute group below. An id left out of get is treated as GALLERY_IMAGE.
     */
    public static final int PORTRAIT_ONE_HAND = 0; // 0
    public static final int PORTRAIT_PAGE_SITTING_READING = 1; // 1
    public static final int PORTRAIT_WOODY_SIMPLE = 2; // 2
    public static final int PORTRAIT_TILT_ONE_HAND = 3; // 3
    public static final int PORTRAIT_TILT_PAGE_CLOSE = 4; // 4
    public static final int PORTRAIT_NOTEBOOK_FINGER = 5; // 5
    public static final int PORTRAIT_BOOK_PREVIEW = 6; // 6
    public static final int PORTRAIT_FINGER_NOTE = 7; // 7
    public static final int PORTRAIT_SIMPLE_FLOWERS = 8; // 8
    public static final int PORTRAIT_SIMPLE_MOON_PHASES = 9; // 9
    public static final int PORTRAIT_SIMPLE_RAINBOW = 10; // 10
    public static final int PORTRAIT_WHITE_BEVEL = 11; // 11
    public static final int PORTRAIT_QUOTES_STARS_CUTE = 12; // 12
    public static final int PORTRAIT_SUNSET_MELLOW = 13; // 13
    public static final int PORTRAIT_NIGHT_CLOUDS_MOON = 14; // 14
    public static final int PORTRAIT_NIGHT_STARS_CLOUDS = 15; // 15
    public static final int PORTRAIT_CLOUDS_ORANGE_SKY = 16; // 16
    public static final int PORTRAIT_BLUE_SKY_CLOUDS = 17; // 17

    /**
     * Order in which the 18 bundled ids are listed, which differs from their numeric order: index
     * 0 holds PORTRAIT_SIMPLE_FLOWERS (8), index 1 holds PORTRAIT_ONE_HAND (0), and index 17 holds
     * PORTRAIT_TILT_PAGE_CLOSE (4). Each id from 0 to 17 appears exactly once, and GALLERY_IMAGE
     * does not appear. The double-brace initializer builds an anonymous ArrayList subclass; final
     * only fixes the reference, so the list contents can still be changed at run time.
     */
    public static final ArrayList<Integer> IMAGES_ID_LIST = new ArrayList<Integer>() {{
        add(PORTRAIT_SIMPLE_FLOWERS);
        add(PORTRAIT_ONE_HAND);
        add(PORTRAIT_FINGER_NOTE);
        add(PORTRAIT_SIMPLE_MOON_PHASES);
        add(PORTRAIT_SUNSET_MELLOW);
        add(PORTRAIT_PAGE_SITTING_READING);
        add(PORTRAIT_WOODY_SIMPLE);
        add(PORTRAIT_SIMPLE_RAINBOW);
        add(PORTRAIT_TILT_ONE_HAND);
        add(PORTRAIT_NOTEBOOK_FINGER);
        add(PORTRAIT_NIGHT_CLOUDS_MOON);
        add(PORTRAIT_WHITE_BEVEL);
        add(PORTRAIT_BLUE_SKY_CLOUDS);
        add(PORTRAIT_BOOK_PREVIEW);
        add(PORTRAIT_QUOTES_STARS_CUTE);
        add(PORTRAIT_NIGHT_STARS_CLOUDS);
        add(PORTRAIT_CLOUDS_ORANGE_SKY);
        add(PORTRAIT_TILT_PAGE_CLOSE);
    }};

    public static final int PORTRAIT_ONE_HAND_IMAGE_RES = R.drawable.portrait_one_had_book;
    public static final int PORTRAIT_PAGE_SITTING_READING_IMAGE_RES = R.drawable.portrait_page_sitting_reading;
    public static final int PORTRAIT_WOODY_SIMPLE_IMAGE_RES = R.drawable.portrait_woody_simple;
    public static final int PORTRAIT_TILT_ONE_HAND_IMAGE_RES = R.drawable.portrait_one_had_tilt_book;
    public static final int PORTRAIT_TILT_PAGE_CLOSE_IMAGE_RES = R.drawable.portrait_page_close_tilt;
    public static final int PORTRAIT_NOTEBOOK_FINGER_IMAGE_RES = R.drawable.portrait_notebook_finger;
    public static final int PORTRAIT_BOOK_PREVIEW_IMAGE_RES = R.drawable.portrait_book_preview;
    public static final int PORTRAIT_FINGER_NOTE_IMAGE_RES = R.drawable.portrait_finger_note;
    public static final int PORTRAIT_SIMPLE_FLOWERS_IMAGE_RES = R.drawable.portrait_simple_flowers;
    public static final int PORTRAIT_SIMPLE_MOON_PHASES_IMAGE_RES = R.drawable.portrait_simple_moon_phases;
    public static final int PORTRAIT_SIMPLE_RAINBOW_IMAGE_RES = R.drawable.portrait_simple_rainbow;
    public static final int PORTRAIT_WHITE_BEVEL_IMAGE_RES = R.drawable.portrait_white_bevel;
    public static final int PORTRAIT_QUOTES_STARS_CUTE_IMAGE_RES = R.drawable.portrait_quotes_stars_cute;
    public static final int PORTRAIT_SUNSET_MELLOW_IMAGE_RES = R.drawable.portrait_sunset_mellow;
    public static final int PORTRAIT_NIGHT_CLOUDS_MOON_IMAGE_RES = R.drawable.portrait_night_clouds_moon;
    public static final int PORTRAIT_NIGHT_STARS_CLOUDS_IMAGE_RES = R.drawable.portrait_night_stars_clouds;
    public static final int PORTRAIT_CLOUDS_ORANGE_SKY_IMAGE_RES = R.drawable.portrait_clouds_orange_sky;
    public static final int PORTRAIT_BLUE_SKY_CLOUDS_IMAGE_RES = R.drawable.portrait_blue_sky_clouds;


    /**
     * Pixel size of each bundled image. All 18 are 1080 by 1350, a width-to-height ratio of 0.8,
     * and getBitmap allocates exactly this size. Each constant is one shared object with public
     * mutable fields, handed to every instance of that id; PORTRAIT_SIMPLE_FLOWERS_DIMENSIONS also
     * goes to GALLERY_IMAGE instances.
     */
    public static final ImageDimensions PORTRAIT_ONE_HAND_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_PAGE_SITTING_READING_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_WOODY_SIMPLE_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_TILT_ONE_HAND_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_TILT_PAGE_CLOSE_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_NOTEBOOK_FINGER_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_BOOK_PREVIEW_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_FINGER_NOTE_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_SIMPLE_FLOWERS_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_SIMPLE_MOON_PHASES_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_SIMPLE_RAINBOW_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_WHITE_BEVEL_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_QUOTES_STARS_CUTE_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_SUNSET_MELLOW_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_NIGHT_CLOUDS_MOON_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_NIGHT_STARS_CLOUDS_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_CLOUDS_ORANGE_SKY_DIMENSIONS = new ImageDimensions(1080, 1350);
    public static final ImageDimensions PORTRAIT_BLUE_SKY_CLOUDS_DIMENSIONS = new ImageDimensions(1080, 1350);


    /**
     * These are R.font resource ids rather than names, and getTypeFace hands them to
     * Fonts.getFont. Several ids share one font: ids 8 to 17 and PORTRAIT_WOODY_SIMPLE all use
     * R.font.esteban, and the two ONE_HAND ids share R.font.geffry.
     */
    public static final int PORTRAIT_ONE_HAND_FONT_NAME = R.font.geffry;
    public static final int PORTRAIT_PAGE_SITTING_READING_FONT_NAME = R.font.enphanith;
    public static final int PORTRAIT_WOODY_SIMPLE_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_TILT_ONE_HAND_FONT_NAME = R.font.geffry;
    public static final int PORTRAIT_TILT_PAGE_CLOSE_FONT_NAME = R.font.reallyfree;
    public static final int PORTRAIT_NOTEBOOK_FINGER_FONT_NAME = R.font.opkroptrial;
    public static final int PORTRAIT_BOOK_PREVIEW_FONT_NAME = R.font.platnomor;
    public static final int PORTRAIT_FINGER_NOTE_FONT_NAME = R.font.opkroptrial;
    public static final int PORTRAIT_SIMPLE_FLOWERS_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_SIMPLE_MOON_PHASES_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_SIMPLE_RAINBOW_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_WHITE_BEVEL_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_QUOTES_STARS_CUTE_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_SUNSET_MELLOW_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_NIGHT_CLOUDS_MOON_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_NIGHT_STARS_CLOUDS_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_CLOUDS_ORANGE_SKY_FONT_NAME = R.font.esteban;
    public static final int PORTRAIT_BLUE_SKY_CLOUDS_FONT_NAME = R.font.esteban;


    /**
     * Only three ids are not premium: PORTRAIT_ONE_HAND, PORTRAIT_FINGER_NOTE and
     * PORTRAIT_SIMPLE_FLOWERS. get builds GALLERY_IMAGE from the SIMPLE_FLOWERS settings, so a
     * gallery instance also reports isPremium() as false.
     */
    public static final boolean PORTRAIT_ONE_HAND_PREMIUM = false;
    public static final boolean PORTRAIT_PAGE_SITTING_READING_PREMIUM = true;
    public static final boolean PORTRAIT_WOODY_SIMPLE_PREMIUM = true;
    public static final boolean PORTRAIT_TILT_ONE_HAND_PREMIUM = true;
    public static final boolean PORTRAIT_TILT_PAGE_CLOSE_PREMIUM = true;
    public static final boolean PORTRAIT_NOTEBOOK_FINGER_PREMIUM = true;
    public static final boolean PORTRAIT_BOOK_PREVIEW_PREMIUM = true;
    public static final boolean PORTRAIT_FINGER_NOTE_PREMIUM = false;
    public static final boolean PORTRAIT_SIMPLE_FLOWERS_PREMIUM = false;
    public static final boolean PORTRAIT_SIMPLE_MOON_PHASES_PREMIUM = true;
    public static final boolean PORTRAIT_SIMPLE_RAINBOW_PREMIUM = true;
    public static final boolean PORTRAIT_WHITE_BEVEL_PREMIUM = true;
    public static final boolean PORTRAIT_QUOTES_STARS_CUTE_PREMIUM = true;
    public static final boolean PORTRAIT_SUNSET_MELLOW_PREMIUM = true;
    public static final boolean PORTRAIT_NIGHT_CLOUDS_MOON_PREMIUM = true;
    public static final boolean PORTRAIT_NIGHT_STARS_CLOUDS_PREMIUM = true;
    public static final boolean PORTRAIT_CLOUDS_ORANGE_SKY_PREMIUM = true;
    public static final boolean PORTRAIT_BLUE_SKY_CLOUDS_PREMIUM = true;


    /**
     * Horizontal text placement as android.view.Gravity flags, each either LEFT or CENTER.
     * Gravity.CENTER carries both the horizontal and the vertical centering bits, so a value of
     * CENTER here does not equal Gravity.CENTER_HORIZONTAL. Masking gives it, because CENTER
     * (0x11) & HORIZONTAL_GRAVITY_MASK (0x07) is CENTER_HORIZONTAL (0x01).
     */
    public static final int PORTRAIT_ONE_HAND_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_PAGE_SITTING_READING_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_WOODY_SIMPLE_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_TILT_ONE_HAND_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_TILT_PAGE_CLOSE_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_NOTEBOOK_FINGER_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_BOOK_PREVIEW_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_FINGER_NOTE_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_SIMPLE_FLOWERS_TEXT_ALIGNMENT = Gravity.CENTER;
    public static final int PORTRAIT_SIMPLE_MOON_PHASES_TEXT_ALIGNMENT = Gravity.CENTER;
    public static final int PORTRAIT_SIMPLE_RAINBOW_TEXT_ALIGNMENT = Gravity.CENTER;
    public static final int PORTRAIT_WHITE_BEVEL_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_QUOTES_STARS_CUTE_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_SUNSET_MELLOW_TEXT_ALIGNMENT = Gravity.CENTER;
    public static final int PORTRAIT_NIGHT_CLOUDS_MOON_TEXT_ALIGNMENT = Gravity.CENTER;
    public static final int PORTRAIT_NIGHT_STARS_CLOUDS_TEXT_ALIGNMENT = Gravity.LEFT;
    public static final int PORTRAIT_CLOUDS_ORANGE_SKY_TEXT_ALIGNMENT = Gravity.CENTER;
    public static final int PORTRAIT_BLUE_SKY_CLOUDS_TEXT_ALIGNMENT = Gravity.CENTER;


    /**
     * Vertical text placement, each either TOP or CENTER_VERTICAL. It is kept apart from the
     * horizontal value and returned unchanged by getVerticalAlignment. Five ids center vertically:
     * FINGER_NOTE, SUNSET_MELLOW, NIGHT_CLOUDS_MOON, CLOUDS_ORANGE_SKY and BLUE_SKY_CLOUDS.
     */
    public static final int PORTRAIT_ONE_HAND_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_PAGE_SITTING_READING_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_WOODY_SIMPLE_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_TILT_ONE_HAND_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_TILT_PAGE_CLOSE_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_NOTEBOOK_FINGER_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_BOOK_PREVIEW_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_FINGER_NOTE_VERTICAL_ALIGNMENT = Gravity.CENTER_VERTICAL;
    public static final int PORTRAIT_SIMPLE_FLOWERS_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_SIMPLE_MOON_PHASES_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_SIMPLE_RAINBOW_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_WHITE_BEVEL_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_QUOTES_STARS_CUTE_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_SUNSET_MELLOW_VERTICAL_ALIGNMENT = Gravity.CENTER_VERTICAL;
    public static final int PORTRAIT_NIGHT_CLOUDS_MOON_VERTICAL_ALIGNMENT = Gravity.CENTER_VERTICAL;
    public static final int PORTRAIT_NIGHT_STARS_CLOUDS_VERTICAL_ALIGNMENT = Gravity.TOP;
    public static final int PORTRAIT_CLOUDS_ORANGE_SKY_VERTICAL_ALIGNMENT = Gravity.CENTER_VERTICAL;
    public static final int PORTRAIT_BLUE_SKY_CLOUDS_VERTICAL_ALIGNMENT = Gravity.CENTER_VERTICAL;


    /**
     * These are R.color resource ids, not color values; getTextColor resolves them through S.c
     * with a Context, and the raw constant is only an id. Three ids use white: WOODY_SIMPLE,
     * NIGHT_CLOUDS_MOON and NIGHT_STARS_CLOUDS. BOOK_PREVIEW uses gray, and the rest use
     * gray_dark.
     */
    public static final int PORTRAIT_ONE_HAND_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_PAGE_SITTING_READING_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_WOODY_SIMPLE_TEXT_COLOR = R.color.white;
    public static final int PORTRAIT_TILT_ONE_HAND_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_TILT_PAGE_CLOSE_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_NOTEBOOK_FINGER_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_BOOK_PREVIEW_TEXT_COLOR = R.color.gray;
    public static final int PORTRAIT_FINGER_NOTE_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_SIMPLE_FLOWERS_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_SIMPLE_MOON_PHASES_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_SIMPLE_RAINBOW_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_WHITE_BEVEL_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_QUOTES_STARS_CUTE_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_SUNSET_MELLOW_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_NIGHT_CLOUDS_MOON_TEXT_COLOR = R.color.white;
    public static final int PORTRAIT_NIGHT_STARS_CLOUDS_TEXT_COLOR = R.color.white;
    public static final int PORTRAIT_CLOUDS_ORANGE_SKY_TEXT_COLOR = R.color.gray_dark;
    public static final int PORTRAIT_BLUE_SKY_CLOUDS_TEXT_COLOR = R.color.gray_dark;


    /**
     * Text box per image, given as x, y, width and height. Read as an offset plus a size in the
     * 1080 by 1350 image, every box ends inside it. For example, PORTRAIT_SIMPLE_FLOWERS spans x
     * 200 to 900 and y 300 to 1250, and the largest right edge is 950, for WOODY_SIMPLE (150 +
     * 800) and FINGER_NOTE (200 + 750). Each is a shared mutable object, so changing a field
     * through getTextBorder alters it for every later instance of that id.
     */
    public static final TextBorder PORTRAIT_ONE_HAND_BORDER = new TextBorder(200, 200, 650, 950);
    public static final TextBorder PORTRAIT_PAGE_SITTING_READING_BORDER = new TextBorder(230, 200, 650, 950);
    public static final TextBorder PORTRAIT_WOODY_SIMPLE_BORDER = new TextBorder(150, 200, 800, 1000);
    public static final TextBorder PORTRAIT_TILT_ONE_HAND_BORDER = new TextBorder(150, 150, 650, 950);
    public static final TextBorder PORTRAIT_TILT_PAGE_CLOSE_BORDER = new TextBorder(200, 200, 650, 900);
    public static final TextBorder PORTRAIT_NOTEBOOK_FINGER_BORDER = new TextBorder(200, 240, 670, 950);
    public static final TextBorder PORTRAIT_BOOK_PREVIEW_BORDER = new TextBorder(100, 100, 780, 950);
    public static final TextBorder PORTRAIT_FINGER_NOTE_BORDER = new TextBorder(200, 200, 750, 650);
    public static final TextBorder PORTRAIT_SIMPLE_FLOWERS_BORDER = new TextBorder(200, 300, 700, 950);
    public static final TextBorder PORTRAIT_SIMPLE_MOON_PHASES_BORDER = new TextBorder(200, 270, 700, 950);
    public static final TextBorder PORTRAIT_SIMPLE_RAINBOW_BORDER = new TextBorder(200, 320, 700, 920);
    public static final TextBorder PORTRAIT_WHITE_BEVEL_BORDER = new TextBorder(200, 200, 700, 950);
    public static final TextBorder PORTRAIT_QUOTES_STARS_CUTE_BORDER = new TextBorder(200, 200, 650, 950);
    public static final TextBorder PORTRAIT_SUNSET_MELLOW_BORDER = new TextBorder(200, 200, 650, 950);
    public static final TextBorder PORTRAIT_NIGHT_CLOUDS_MOON_BORDER = new TextBorder(200, 150, 670, 950);
    public static final TextBorder PORTRAIT_NIGHT_STARS_CLOUDS_BORDER = new TextBorder(200, 150, 670, 950);
    public static final TextBorder PORTRAIT_CLOUDS_ORANGE_SKY_BORDER = new TextBorder(200, 150, 700, 950);
    public static final TextBorder PORTRAIT_BLUE_SKY_CLOUDS_BORDER = new TextBorder(200, 150, 650, 950);


    /**
     * Per-image alpha values, all from 150 to 255 and so inside the 0 to 255 range of an 8-bit
     * channel. Only ids 0 to 3 use less than 255 (200, 150, 225 and 200); getAlphaLayer returns
     * the value unchanged.
     */
    public static final int PORTRAIT_ONE_HAND_ALPHA_LAYER = 200;
    public static final int PORTRAIT_PAGE_SITTING_READING_ALPHA_LAYER = 150;
    public static final int PORTRAIT_WOODY_SIMPLE_ALPHA_LAYER = 225;
    public static final int PORTRAIT_TILT_ONE_HAND_ALPHA_LAYER = 200;
    public static final int PORTRAIT_TILT_PAGE_CLOSE_ALPHA_LAYER = 255;
    public static final int PORTRAIT_NOTEBOOK_FINGER_ALPHA_LAYER = 255;
    public static final int PORTRAIT_BOOK_PREVIEW_ALPHA_LAYER = 255;
    public static final int PORTRAIT_FINGER_NOTE_ALPHA_LAYER = 255;
    public static final int PORTRAIT_SIMPLE_FLOWERS_ALPHA_LAYER = 255;
    public static final int PORTRAIT_SIMPLE_MOON_PHASES_ALPHA_LAYER = 255;
    public static final int PORTRAIT_SIMPLE_RAINBOW_ALPHA_LAYER = 255;
    public static final int PORTRAIT_WHITE_BEVEL_ALPHA_LAYER = 255;
    public static final int PORTRAIT_QUOTES_STARS_CUTE_ALPHA_LAYER = 255;
    public static final int PORTRAIT_SUNSET_MELLOW_ALPHA_LAYER = 255;
    public static final int PORTRAIT_NIGHT_CLOUDS_MOON_ALPHA_LAYER = 255;
    public static final int PORTRAIT_NIGHT_STARS_CLOUDS_ALPHA_LAYER = 255;
    public static final int PORTRAIT_CLOUDS_ORANGE_SKY_ALPHA_LAYER = 255;
    public static final int PORTRAIT_BLUE_SKY_CLOUDS_ALPHA_LAYER = 255;


    /**
     * Signed tilt per image, returned as-is by getTilt. Only five ids are nonzero: ONE_HAND 1,
     * PAGE_SITTING_READING -13, TILT_ONE_HAND -10, TILT_PAGE_CLOSE 28 and FINGER_NOTE -8. The
     * other thirteen are 0.
     */
    public static final int PORTRAIT_ONE_HAND_TILT = 1;
    public static final int PORTRAIT_PAGE_SITTING_READING_TILT = -13;
    public static final int PORTRAIT_WOODY_SIMPLE_TILT = 0;
    public static final int PORTRAIT_TILT_ONE_HAND_TILT = -10;
    public static final int PORTRAIT_TILT_PAGE_CLOSE_TILT = 28;
    public static final int PORTRAIT_NOTEBOOK_FINGER_TILT = 0;
    public static final int PORTRAIT_BOOK_PREVIEW_TILT = 0;
    public static final int PORTRAIT_FINGER_NOTE_TILT = -8;
    public static final int PORTRAIT_SIMPLE_FLOWERS_TILT = 0;
    public static final int PORTRAIT_SIMPLE_MOON_PHASES_TILT = 0;
    public static final int PORTRAIT_SIMPLE_RAINBOW_TILT = 0;
    public static final int PORTRAIT_WHITE_BEVEL_TILT = 0;
    public static final int PORTRAIT_QUOTES_STARS_CUTE_TILT = 0;
    public static final int PORTRAIT_SUNSET_MELLOW_TILT = 0;
    public static final int PORTRAIT_NIGHT_CLOUDS_MOON_TILT = 0;
    public static final int PORTRAIT_NIGHT_STARS_CLOUDS_TILT = 0;
    public static final int PORTRAIT_CLOUDS_ORANGE_SKY_TILT = 0;
    public static final int PORTRAIT_BLUE_SKY_CLOUDS_TILT = 0;


    /**
     * Keyword lists per image; each instance stores the list object itself, not a copy. Eleven
     * lists are empty. The non-empty ones overlap: WOODY_SIMPLE and TILT_ONE_HAND hold the same
     * seven words, PAGE_SITTING_READING and SIMPLE_FLOWERS hold the same twenty, and
     * TILT_PAGE_CLOSE holds those twenty with "rose" in front. Each is still a separate list
     * object, so changing one leaves the others as they are.
     */
    public static final ArrayList<String> PORTRAIT_ONE_HAND_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_PAGE_SITTING_READING_KEYWORDS = new ArrayList<String>() {{
        add("flower");
        add("petal");
        add("bloom");
        add("blossom");
        add("bouquet");
        add("bud");
        add("fragrance");
        add("garden");
        add("love");
        add("nature");
        add("plant");
        add("red");
        add("romance");
        add("smell");
        add("spring");
        add("thorn");
        add("valentine");
        add("vase");
        add("vine");
        add("wedding");
    }};
    public static final ArrayList<String> PORTRAIT_WOODY_SIMPLE_KEYWORDS = new ArrayList<String>() {{
        add("chair");
        add("lake");
        add("water");
        add("relax");
        add("relaxation");
        add("relaxing");
        add("relaxed");
    }};
    public static final ArrayList<String> PORTRAIT_TILT_ONE_HAND_KEYWORDS = new ArrayList<String>() {{
        add("chair");
        add("lake");
        add("water");
        add("relax");
        add("relaxation");
        add("relaxing");
        add("relaxed");
    }};
    public static final ArrayList<String> PORTRAIT_TILT_PAGE_CLOSE_KEYWORDS = new ArrayList<String>() {{
        add("rose");
        add("flower");
        add("petal");
        add("bloom");
        add("blossom");
        add("bouquet");
        add("bud");
        add("fragrance");
        add("garden");
        add("love");
        add("nature");
        add("plant");
        add("red");
        add("romance");
        add("smell");
        add("spring");
        add("thorn");
        add("valentine");
        add("vase");
        add("vine");
        add("wedding");
    }};
    public static final ArrayList<String> PORTRAIT_NOTEBOOK_FINGER_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_BOOK_PREVIEW_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_FINGER_NOTE_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_SIMPLE_FLOWERS_KEYWORDS = new ArrayList<String>() {{
        add("flower");
        add("petal");
        add("bloom");
        add("blossom");
        add("bouquet");
        add("bud");
        add("fragrance");
        add("garden");
        add("love");
        add("nature");
        add("plant");
        add("red");
        add("romance");
        add("smell");
        add("spring");
        add("thorn");
        add("valentine");
        add("vase");
        add("vine");
        add("wedding");
    }};
    /**
     * Twenty-three words. "light", "sky" and "sun" also appear in the rainbow list, so one word
     * can belong to more than one background.
     */
    public static final ArrayList<String> PORTRAIT_SIMPLE_MOON_PHASES_KEYWORDS = new ArrayList<String>() {{
        add("moon");
        add("phase");
        add("full");
        add("new");
        add("waxing");
        add("waning");
        add("crescent");
        add("gibbous");
        add("quarter");
        add("half");
        add("lunar");
        add("eclipse");
        add("astronomy");
        add("celestial");
        add("cosmos");
        add("dark");
        add("light");
        add("night");
        add("sky");
        add("space");
        add("star");
        add("sun");
        add("universe");
    }};
    /**
     * Unlike the other lists, this one holds plural and British spelling variants and multiword
     * phrases such as "rainy season", all in lowercase.
     */
    public static final ArrayList<String> PORTRAIT_SIMPLE_RAINBOW_KEYWORDS = new ArrayList<String>() {{
        add("rainbow");
        add("color");
        add("colors");
        add("colorful");
        add("coloring");
        add("colour");
        add("colours");
        add("colourful");
        add("colouring");
        add("prism");
        add("refraction");
        add("light");
        add("sun");
        add("sky");
        add("cloud");
        add("clouds");
        add("water");
        add("rain");
        add("rainy");
        add("rainfall");
        add("raindrops");
        add("raindrop");
        add("rainy");
        add("rainy day");
        add("rainy days");
        add("rainy season");
    }};
    public static final ArrayList<String> PORTRAIT_WHITE_BEVEL_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_QUOTES_STARS_CUTE_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_SUNSET_MELLOW_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_NIGHT_CLOUDS_MOON_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_NIGHT_STARS_CLOUDS_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_CLOUDS_ORANGE_SKY_KEYWORDS = new ArrayList<String>() {{

    }};
    public static final ArrayList<String> PORTRAIT_BLUE_SKY_CLOUDS_KEYWORDS = new ArrayList<String>() {{

    }};


    /**
     * Always one of 0 to 17 or GALLERY_IMAGE, since get maps every other input to GALLERY_IMAGE.
     * getImageDrawable switches on it to choose the drawable.
     */
    private int imageID;
    /**
     * The shared static ImageDimensions of the chosen id; getBitmap and getImageRatio read its
     * width and height on every call.
     */
    private ImageDimensions imageDimensions;
    /**
     * An R.color resource id, resolved to a color only in getTextColor.
     */
    private int textColor;
    /**
     * The shared static TextBorder for the id, returned by getTextBorder without copying.
     */
    private TextBorder textBorder;
    private int alphaLayer;
    private int tilt;
    /**
     * An R.font resource id, turned into a Typeface only when getTypeFace is called.
     */
    private int fontName;
    private boolean isPremium;
    private int textAlignment;
    /**
     * The static keyword list itself, so all instances of one id hold the same list.
     */
    private ArrayList<String> keywords;
    private int verticalAlignment;


    /**
     * Builds a new instance on every call by passing one id's eleven constants to the private
     * constructor; nothing is cached. Ids 0 to 17 each have their own case, while -1 and every
     * other int reach the shared default branch.
     */
    public static BackgroundImage get(int id) {
        switch (id) {
            case PORTRAIT_ONE_HAND:
                return new BackgroundImage(PORTRAIT_ONE_HAND, PORTRAIT_ONE_HAND_DIMENSIONS, PORTRAIT_ONE_HAND_TEXT_COLOR, PORTRAIT_ONE_HAND_BORDER, PORTRAIT_ONE_HAND_ALPHA_LAYER, PORTRAIT_ONE_HAND_TILT, PORTRAIT_ONE_HAND_FONT_NAME, PORTRAIT_ONE_HAND_PREMIUM, PORTRAIT_ONE_HAND_TEXT_ALIGNMENT, PORTRAIT_ONE_HAND_KEYWORDS, PORTRAIT_ONE_HAND_VERTICAL_ALIGNMENT);
            case PORTRAIT_PAGE_SITTING_READING:
                return new BackgroundImage(PORTRAIT_PAGE_SITTING_READING, PORTRAIT_PAGE_SITTING_READING_DIMENSIONS, PORTRAIT_PAGE_SITTING_READING_TEXT_COLOR, PORTRAIT_PAGE_SITTING_READING_BORDER, PORTRAIT_PAGE_SITTING_READING_ALPHA_LAYER, PORTRAIT_PAGE_SITTING_READING_TILT, PORTRAIT_PAGE_SITTING_READING_FONT_NAME, PORTRAIT_PAGE_SITTING_READING_PREMIUM, PORTRAIT_PAGE_SITTING_READING_TEXT_ALIGNMENT, PORTRAIT_PAGE_SITTING_READING_KEYWORDS, PORTRAIT_PAGE_SITTING_READING_VERTICAL_ALIGNMENT);
            case PORTRAIT_WOODY_SIMPLE:
                return new BackgroundImage(PORTRAIT_WOODY_SIMPLE, PORTRAIT_WOODY_SIMPLE_DIMENSIONS, PORTRAIT_WOODY_SIMPLE_TEXT_COLOR, PORTRAIT_WOODY_SIMPLE_BORDER, PORTRAIT_WOODY_SIMPLE_ALPHA_LAYER, PORTRAIT_WOODY_SIMPLE_TILT, PORTRAIT_WOODY_SIMPLE_FONT_NAME, PORTRAIT_WOODY_SIMPLE_PREMIUM, PORTRAIT_WOODY_SIMPLE_TEXT_ALIGNMENT, PORTRAIT_WOODY_SIMPLE_KEYWORDS, PORTRAIT_WOODY_SIMPLE_VERTICAL_ALIGNMENT);
            case PORTRAIT_TILT_ONE_HAND:
                return new BackgroundImage(PORTRAIT_TILT_ONE_HAND, PORTRAIT_TILT_ONE_HAND_DIMENSIONS, PORTRAIT_TILT_ONE_HAND_TEXT_COLOR, PORTRAIT_TILT_ONE_HAND_BORDER, PORTRAIT_TILT_ONE_HAND_ALPHA_LAYER, PORTRAIT_TILT_ONE_HAND_TILT, PORTRAIT_TILT_ONE_HAND_FONT_NAME, PORTRAIT_TILT_ONE_HAND_PREMIUM, PORTRAIT_TILT_ONE_HAND_TEXT_ALIGNMENT, PORTRAIT_TILT_ONE_HAND_KEYWORDS, PORTRAIT_TILT_ONE_HAND_VERTICAL_ALIGNMENT);
            case PORTRAIT_TILT_PAGE_CLOSE:
                return new BackgroundImage(PORTRAIT_TILT_PAGE_CLOSE, PORTRAIT_TILT_PAGE_CLOSE_DIMENSIONS, PORTRAIT_TILT_PAGE_CLOSE_TEXT_COLOR, PORTRAIT_TILT_PAGE_CLOSE_BORDER, PORTRAIT_TILT_PAGE_CLOSE_ALPHA_LAYER, PORTRAIT_TILT_PAGE_CLOSE_TILT, PORTRAIT_TILT_PAGE_CLOSE_FONT_NAME, PORTRAIT_TILT_PAGE_CLOSE_PREMIUM, PORTRAIT_TILT_PAGE_CLOSE_TEXT_ALIGNMENT, PORTRAIT_TILT_PAGE_CLOSE_KEYWORDS, PORTRAIT_TILT_PAGE_CLOSE_VERTICAL_ALIGNMENT);
            case PORTRAIT_NOTEBOOK_FINGER:
                return new BackgroundImage(PORTRAIT_NOTEBOOK_FINGER, PORTRAIT_NOTEBOOK_FINGER_DIMENSIONS, PORTRAIT_NOTEBOOK_FINGER_TEXT_COLOR, PORTRAIT_NOTEBOOK_FINGER_BORDER, PORTRAIT_NOTEBOOK_FINGER_ALPHA_LAYER, PORTRAIT_NOTEBOOK_FINGER_TILT, PORTRAIT_NOTEBOOK_FINGER_FONT_NAME, PORTRAIT_NOTEBOOK_FINGER_PREMIUM, PORTRAIT_NOTEBOOK_FINGER_TEXT_ALIGNMENT, PORTRAIT_NOTEBOOK_FINGER_KEYWORDS, PORTRAIT_NOTEBOOK_FINGER_VERTICAL_ALIGNMENT);
            case PORTRAIT_BOOK_PREVIEW:
                return new BackgroundImage(PORTRAIT_BOOK_PREVIEW, PORTRAIT_BOOK_PREVIEW_DIMENSIONS, PORTRAIT_BOOK_PREVIEW_TEXT_COLOR, PORTRAIT_BOOK_PREVIEW_BORDER, PORTRAIT_BOOK_PREVIEW_ALPHA_LAYER, PORTRAIT_BOOK_PREVIEW_TILT, PORTRAIT_BOOK_PREVIEW_FONT_NAME, PORTRAIT_BOOK_PREVIEW_PREMIUM, PORTRAIT_BOOK_PREVIEW_TEXT_ALIGNMENT, PORTRAIT_BOOK_PREVIEW_KEYWORDS, PORTRAIT_BOOK_PREVIEW_VERTICAL_ALIGNMENT);
            case PORTRAIT_FINGER_NOTE:
                return new BackgroundImage(PORTRAIT_FINGER_NOTE, PORTRAIT_FINGER_NOTE_DIMENSIONS, PORTRAIT_FINGER_NOTE_TEXT_COLOR, PORTRAIT_FINGER_NOTE_BORDER, PORTRAIT_FINGER_NOTE_ALPHA_LAYER, PORTRAIT_FINGER_NOTE_TILT, PORTRAIT_FINGER_NOTE_FONT_NAME, PORTRAIT_FINGER_NOTE_PREMIUM, PORTRAIT_FINGER_NOTE_TEXT_ALIGNMENT, PORTRAIT_FINGER_NOTE_KEYWORDS, PORTRAIT_FINGER_NOTE_VERTICAL_ALIGNMENT);
            case PORTRAIT_SIMPLE_FLOWERS:
                return new BackgroundImage(PORTRAIT_SIMPLE_FLOWERS, PORTRAIT_SIMPLE_FLOWERS_DIMENSIONS, PORTRAIT_SIMPLE_FLOWERS_TEXT_COLOR, PORTRAIT_SIMPLE_FLOWERS_BORDER, PORTRAIT_SIMPLE_FLOWERS_ALPHA_LAYER, PORTRAIT_SIMPLE_FLOWERS_TILT, PORTRAIT_SIMPLE_FLOWERS_FONT_NAME, PORTRAIT_SIMPLE_FLOWERS_PREMIUM, PORTRAIT_SIMPLE_FLOWERS_TEXT_ALIGNMENT, PORTRAIT_SIMPLE_FLOWERS_KEYWORDS, PORTRAIT_SIMPLE_FLOWERS_VERTICAL_ALIGNMENT);
            case PORTRAIT_SIMPLE_MOON_PHASES:
                return new BackgroundImage(PORTRAIT_SIMPLE_MOON_PHASES, PORTRAIT_SIMPLE_MOON_PHASES_DIMENSIONS, PORTRAIT_SIMPLE_MOON_PHASES_TEXT_COLOR, PORTRAIT_SIMPLE_MOON_PHASES_BORDER, PORTRAIT_SIMPLE_MOON_PHASES_ALPHA_LAYER, PORTRAIT_SIMPLE_MOON_PHASES_TILT, PORTRAIT_SIMPLE_MOON_PHASES_FONT_NAME, PORTRAIT_SIMPLE_MOON_PHASES_PREMIUM, PORTRAIT_SIMPLE_MOON_PHASES_TEXT_ALIGNMENT, PORTRAIT_SIMPLE_MOON_PHASES_KEYWORDS, PORTRAIT_SIMPLE_MOON_PHASES_VERTICAL_ALIGNMENT);
            case PORTRAIT_SIMPLE_RAINBOW:
                return new BackgroundImage(PORTRAIT_SIMPLE_RAINBOW, PORTRAIT_SIMPLE_RAINBOW_DIMENSIONS, PORTRAIT_SIMPLE_RAINBOW_TEXT_COLOR, PORTRAIT_SIMPLE_RAINBOW_BORDER, PORTRAIT_SIMPLE_RAINBOW_ALPHA_LAYER, PORTRAIT_SIMPLE_RAINBOW_TILT, PORTRAIT_SIMPLE_RAINBOW_FONT_NAME, PORTRAIT_SIMPLE_RAINBOW_PREMIUM, PORTRAIT_SIMPLE_RAINBOW_TEXT_ALIGNMENT, PORTRAIT_SIMPLE_RAINBOW_KEYWORDS, PORTRAIT_SIMPLE_RAINBOW_VERTICAL_ALIGNMENT);
            case PORTRAIT_WHITE_BEVEL:
                return new BackgroundImage(PORTRAIT_WHITE_BEVEL, PORTRAIT_WHITE_BEVEL_DIMENSIONS, PORTRAIT_WHITE_BEVEL_TEXT_COLOR, PORTRAIT_WHITE_BEVEL_BORDER, PORTRAIT_WHITE_BEVEL_ALPHA_LAYER, PORTRAIT_WHITE_BEVEL_TILT, PORTRAIT_WHITE_BEVEL_FONT_NAME, PORTRAIT_WHITE_BEVEL_PREMIUM, PORTRAIT_WHITE_BEVEL_TEXT_ALIGNMENT, PORTRAIT_WHITE_BEVEL_KEYWORDS, PORTRAIT_WHITE_BEVEL_VERTICAL_ALIGNMENT);
            case PORTRAIT_QUOTES_STARS_CUTE:
                return new BackgroundImage(PORTRAIT_QUOTES_STARS_CUTE, PORTRAIT_QUOTES_STARS_CUTE_DIMENSIONS, PORTRAIT_QUOTES_STARS_CUTE_TEXT_COLOR, PORTRAIT_QUOTES_STARS_CUTE_BORDER, PORTRAIT_QUOTES_STARS_CUTE_ALPHA_LAYER, PORTRAIT_QUOTES_STARS_CUTE_TILT, PORTRAIT_QUOTES_STARS_CUTE_FONT_NAME, PORTRAIT_QUOTES_STARS_CUTE_PREMIUM, PORTRAIT_QUOTES_STARS_CUTE_TEXT_ALIGNMENT, PORTRAIT_QUOTES_STARS_CUTE_KEYWORDS, PORTRAIT_QUOTES_STARS_CUTE_VERTICAL_ALIGNMENT);
            case PORTRAIT_SUNSET_MELLOW:
                return new BackgroundImage(PORTRAIT_SUNSET_MELLOW, PORTRAIT_SUNSET_MELLOW_DIMENSIONS, PORTRAIT_SUNSET_MELLOW_TEXT_COLOR, PORTRAIT_SUNSET_MELLOW_BORDER, PORTRAIT_SUNSET_MELLOW_ALPHA_LAYER, PORTRAIT_SUNSET_MELLOW_TILT, PORTRAIT_SUNSET_MELLOW_FONT_NAME, PORTRAIT_SUNSET_MELLOW_PREMIUM, PORTRAIT_SUNSET_MELLOW_TEXT_ALIGNMENT, PORTRAIT_SUNSET_MELLOW_KEYWORDS, PORTRAIT_SUNSET_MELLOW_VERTICAL_ALIGNMENT);
            case PORTRAIT_NIGHT_CLOUDS_MOON:
                return new BackgroundImage(PORTRAIT_NIGHT_CLOUDS_MOON, PORTRAIT_NIGHT_CLOUDS_MOON_DIMENSIONS, PORTRAIT_NIGHT_CLOUDS_MOON_TEXT_COLOR, PORTRAIT_NIGHT_CLOUDS_MOON_BORDER, PORTRAIT_NIGHT_CLOUDS_MOON_ALPHA_LAYER, PORTRAIT_NIGHT_CLOUDS_MOON_TILT, PORTRAIT_NIGHT_CLOUDS_MOON_FONT_NAME, PORTRAIT_NIGHT_CLOUDS_MOON_PREMIUM, PORTRAIT_NIGHT_CLOUDS_MOON_TEXT_ALIGNMENT, PORTRAIT_NIGHT_CLOUDS_MOON_KEYWORDS, PORTRAIT_NIGHT_CLOUDS_MOON_VERTICAL_ALIGNMENT);
            case PORTRAIT_NIGHT_STARS_CLOUDS:
                return new BackgroundImage(PORTRAIT_NIGHT_STARS_CLOUDS, PORTRAIT_NIGHT_STARS_CLOUDS_DIMENSIONS, PORTRAIT_NIGHT_STARS_CLOUDS_TEXT_COLOR, PORTRAIT_NIGHT_STARS_CLOUDS_BORDER, PORTRAIT_NIGHT_STARS_CLOUDS_ALPHA_LAYER, PORTRAIT_NIGHT_STARS_CLOUDS_TILT, PORTRAIT_NIGHT_STARS_CLOUDS_FONT_NAME, PORTRAIT_NIGHT_STARS_CLOUDS_PREMIUM, PORTRAIT_NIGHT_STARS_CLOUDS_TEXT_ALIGNMENT, PORTRAIT_NIGHT_STARS_CLOUDS_KEYWORDS, PORTRAIT_NIGHT_STARS_CLOUDS_VERTICAL_ALIGNMENT);
            case PORTRAIT_CLOUDS_ORANGE_SKY:
                return new BackgroundImage(PORTRAIT_CLOUDS_ORANGE_SKY, PORTRAIT_CLOUDS_ORANGE_SKY_DIMENSIONS, PORTRAIT_CLOUDS_ORANGE_SKY_TEXT_COLOR, PORTRAIT_CLOUDS_ORANGE_SKY_BORDER, PORTRAIT_CLOUDS_ORANGE_SKY_ALPHA_LAYER, PORTRAIT_CLOUDS_ORANGE_SKY_TILT, PORTRAIT_CLOUDS_ORANGE_SKY_FONT_NAME, PORTRAIT_CLOUDS_ORANGE_SKY_PREMIUM, PORTRAIT_CLOUDS_ORANGE_SKY_TEXT_ALIGNMENT, PORTRAIT_CLOUDS_ORANGE_SKY_KEYWORDS, PORTRAIT_CLOUDS_ORANGE_SKY_VERTICAL_ALIGNMENT);
            case PORTRAIT_BLUE_SKY_CLOUDS:
                return new BackgroundImage(PORTRAIT_BLUE_SKY_CLOUDS, PORTRAIT_BLUE_SKY_CLOUDS_DIMENSIONS, PORTRAIT_BLUE_SKY_CLOUDS_TEXT_COLOR, PORTRAIT_BLUE_SKY_CLOUDS_BORDER, PORTRAIT_BLUE_SKY_CLOUDS_ALPHA_LAYER, PORTRAIT_BLUE_SKY_CLOUDS_TILT, PORTRAIT_BLUE_SKY_CLOUDS_FONT_NAME, PORTRAIT_BLUE_SKY_CLOUDS_PREMIUM, PORTRAIT_BLUE_SKY_CLOUDS_TEXT_ALIGNMENT, PORTRAIT_BLUE_SKY_CLOUDS_KEYWORDS, PORTRAIT_BLUE_SKY_CLOUDS_VERTICAL_ALIGNMENT);
            // GALLERY_IMAGE and unknown ids share this branch: the stored id is forced to
            // GALLERY_IMAGE and every other setting comes from PORTRAIT_SIMPLE_FLOWERS. For
            // example, get(42) yields imageID -1, 1080 by 1350 dimensions, the flowers text box
            // and a non-premium flag, and its getImage returns null.
            case GALLERY_IMAGE:
            default:
                return new BackgroundImage(GALLERY_IMAGE, PORTRAIT_SIMPLE_FLOWERS_DIMENSIONS, PORTRAIT_SIMPLE_FLOWERS_TEXT_COLOR, PORTRAIT_SIMPLE_FLOWERS_BORDER, PORTRAIT_SIMPLE_FLOWERS_ALPHA_LAYER, PORTRAIT_SIMPLE_FLOWERS_TILT, PORTRAIT_SIMPLE_FLOWERS_FONT_NAME, PORTRAIT_SIMPLE_FLOWERS_PREMIUM, PORTRAIT_SIMPLE_FLOWERS_TEXT_ALIGNMENT, PORTRAIT_SIMPLE_FLOWERS_KEYWORDS, PORTRAIT_SIMPLE_FLOWERS_VERTICAL_ALIGNMENT);
        }
    }

    /**
     * Width and height in pixels that getBitmap passes to Bitmap.createBitmap and getImageRatio
     * divides. There is no check here, so a zero or negative value would make createBitmap throw.
     */
    public static class ImageDimensions {

        public int width;
        public int height;

        public ImageDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Four plain public ints, stored without any check on sign or size. This class never reads
     * them back; getTextBorder only returns the object.
     */
    public static class TextBorder {

        public int x;
        public int y;
        public int width;
        public int height;

        public TextBorder(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Private, so get is the only way to create instances. It stores each argument as given,
     * keeping references to the passed objects rather than copies.
     */
    private BackgroundImage(int imageID, ImageDimensions imageDimensions, int textColor, TextBorder textBorder, int alphaLayer, int tilt, int fontName, boolean isPremium, int textAlignment, ArrayList<String> keywords, int verticalAlignment) {
        this.imageID = imageID;
        this.imageDimensions = imageDimensions;
        this.textColor = textColor;
        this.textBorder = textBorder;
        this.alphaLayer = alphaLayer;
        this.tilt = tilt;
        this.fontName = fontName;
        this.isPremium = isPremium;
        this.textAlignment = textAlignment;
        this.keywords = keywords;
        this.verticalAlignment = verticalAlignment;
    }

    /**
     * Returns 0 to 17 or GALLERY_IMAGE. Passing this back to get rebuilds an instance with the
     * same settings.
     */
    public int getImageID() {
        return imageID;
    }

    /**
     * Converts an id to its position in IMAGES_ID_LIST. The int is boxed to Integer, so
     * ArrayList.indexOf compares by equals: 8 gives 0, 0 gives 1 and 4 gives 17. GALLERY_IMAGE or
     * any id not listed gives -1, which callers must handle before using the result as an index.
     */
    public static int getImageIndexFromID(int id) {
        return IMAGES_ID_LIST.indexOf(id);
    }

    /**
     * Renders the bundled drawable for this id at the stored size, loading the drawable and
     * allocating a new bitmap on each call. For GALLERY_IMAGE, getImageDrawable returns null and
     * getBitmap passes that null through, so the result is null.
     */
    public Bitmap getImage(Activity activity) {
        Drawable drawable = getImageDrawable(activity);
        return getBitmap(drawable);
    }

    /**
     * Maps imageID to its R.drawable resource through AppCompatResources.getDrawable, using the
     * Activity as the Context. The cases mirror those in get, so the two switches must stay in
     * step; GALLERY_IMAGE and any other value return null.
     */
    private Drawable getImageDrawable(Activity activity) {
        switch (imageID) {
            case PORTRAIT_ONE_HAND:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_one_had_book);
            case PORTRAIT_PAGE_SITTING_READING:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_page_sitting_reading);
            case PORTRAIT_WOODY_SIMPLE:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_woody_simple);
            case PORTRAIT_TILT_ONE_HAND:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_one_had_tilt_book);
            case PORTRAIT_TILT_PAGE_CLOSE:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_page_close_tilt);
            case PORTRAIT_NOTEBOOK_FINGER:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_notebook_finger);
            case PORTRAIT_BOOK_PREVIEW:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_book_preview);
            case PORTRAIT_FINGER_NOTE:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_finger_note);
            case PORTRAIT_SIMPLE_FLOWERS:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_simple_flowers);
            case PORTRAIT_SIMPLE_MOON_PHASES:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_simple_moon_phases);
            case PORTRAIT_SIMPLE_RAINBOW:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_simple_rainbow);
            case PORTRAIT_WHITE_BEVEL:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_white_bevel);
            case PORTRAIT_QUOTES_STARS_CUTE:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_quotes_stars_cute);
            case PORTRAIT_SUNSET_MELLOW:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_sunset_mellow);
            case PORTRAIT_NIGHT_CLOUDS_MOON:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_night_clouds_moon);
            case PORTRAIT_NIGHT_STARS_CLOUDS:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_night_stars_clouds);
            case PORTRAIT_CLOUDS_ORANGE_SKY:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_clouds_orange_sky);
            case PORTRAIT_BLUE_SKY_CLOUDS:
                return AppCompatResources.getDrawable(activity, R.drawable.portrait_blue_sky_clouds);
            case GALLERY_IMAGE:
            default:
                return null;
        }
    }

    /**
     * Public and usable with any drawable, not only the one from getImageDrawable. The output size
     * always comes from this instance's dimensions rather than the drawable's own size, so for
     * GALLERY_IMAGE a drawable passed here is stretched to 1080 by 1350. A null drawable returns
     * null without allocating.
     */
    public Bitmap getBitmap(Drawable drawable) {
        if (drawable == null)
            return null;

        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1350 bitmap takes 1080 × 1350 × 4 =
        // 5,832,000 bytes, allocated fresh on every call.
        Bitmap bitmap = Bitmap.createBitmap(imageDimensions.width, imageDimensions.height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        // A drawable draws only inside its bounds, which start empty. Setting them to the full
        // canvas makes it fill the whole bitmap, stretching it if its own proportions differ.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public ImageDimensions getImageDimensions() {
        return imageDimensions;
    }

    /**
     * Width divided by height as a float; the casts matter because int division of 1080 by 1350
     * would give 0. For every bundled id the result is 1080 / 1350 = 0.8.
     */
    public float getImageRatio() {
        float ratio = (float) imageDimensions.width / (float) imageDimensions.height;

        return ratio;
    }

    /**
     * Height the image takes when scaled to the full width reported by Utils.getScreenWidth, found
     * as that width divided by the ratio. A width of 1080 gives 1080 / 0.8 = 1350, and 720 gives
     * 900.
     */
    public int getImageScreenHeight(Activity activity) {
        float ratio = getImageRatio();

        // The int cast truncates toward zero, so a fractional result such as 1082 / 0.8 = 1352.5
        // becomes 1352.
        int imageScreenHeight = (int) ((float) Utils.getScreenWidth(activity) / ratio);

        return imageScreenHeight;
    }

    /**
     * Passes the stored R.color id and the Context to S.c and returns its result; the field itself
     * is only an id.
     */
    public int getTextColor(Context context) {
        return S.c(context, textColor);
    }

    /**
     * Returns the horizontal Gravity flags unchanged, either Gravity.LEFT or Gravity.CENTER for
     * the bundled ids.
     */
    public int getTextAlignment() {
        return textAlignment;
    }

    /**
     * Either Gravity.TOP or Gravity.CENTER_VERTICAL for every bundled id; the gallery fallback
     * takes TOP from SIMPLE_FLOWERS.
     */
    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    /**
     * Returns the shared static TextBorder itself; writing its public fields changes the box for
     * every instance of that id.
     */
    public TextBorder getTextBorder() {
        return textBorder;
    }

    /**
     * From 150 to 255 across the bundled ids; GALLERY_IMAGE gets 255 from SIMPLE_FLOWERS.
     */
    public int getAlphaLayer() {
        return alphaLayer;
    }

    /**
     * Signed value from -13 to 28 across the bundled ids; GALLERY_IMAGE gets 0.
     */
    public int getTilt() {
        return tilt;
    }

    /**
     * Resolves the font only now, by passing the stored R.font id and the Context to
     * Fonts.getFont. No Typeface is held by the instance itself.
     */
    public Typeface getTypeFace(Context context) {
        return Fonts.getFont(context, this.fontName);
    }

    /**
     * True for fifteen of the eighteen bundled ids and false for the gallery fallback.
     */
    public boolean isPremium() {
        return isPremium;
    }
}
