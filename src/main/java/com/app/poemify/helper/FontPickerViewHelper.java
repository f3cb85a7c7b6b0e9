/*
 * Runs a bottom-sheet picker that chooses an entry from a carousel, either any list of strings or
 * the app's fonts, plus an optional alignment row. The constructor inflates and wires the views
 * once. setData or setFontSelection then loads the carousel and sets the callback, and show
 * toggles the sheet. Page changes update itemSelectedPosition and the alignment buttons update
 * currentAlignment, and Confirm reports both. With setFontSelection every font or alignment change
 * is also reported at once, so the caller can preview it live.
 */
package com.app.poemify.helper;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PickerPair;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.UtilsText;

import in.goodiebag.carouselpicker.CarouselPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker overlay for fonts and text alignment, added once to the given parent and then shown or
 * hidden with show(). Confirm reports the carousel choice. Cancel reports the values held when
 * setData or setFontSelection was called, so the caller can undo any live preview.
 */
public class FontPickerViewHelper {

    /**
     * Text size handed to every carousel TextItem.
     */
    private final static int CAROUSEL_TEXT_SIZE = 10;
    private RelativeLayout mainCon;
    private RelativeLayout contentCon;
    private RelativeLayout enterBtn;
    private RelativeLayout closeBtn;
    private RelativeLayout blockCon;
    private RelativeLayout alignLeftInd;
    private RelativeLayout alignCenterInd;
    private RelativeLayout alignRightInd;
    private LinearLayout alignmentCon;
    private MainActivity activity;
    private CarouselPicker carouselPicker;
    private ArrayList<String> dataList;
    private int tag;
    private ArrayList<PickerPair> pickerPairList;
    /**
     * Font and alignment in effect when the picker opened, and sent back on cancel. setData and
     * setFontSelection set them.
     */
    int currentFontSelected;
    int currentAlignmentSelected;
    private FontSelectionCallback callBack;
    /**
     * Carousel position chosen so far; the page listener updates it and Confirm reports it.
     */
    private int itemSelectedPosition;
    /**
     * Kept so each setData or setFontSelection call can detach the previous listener before adding
     * its own, leaving only one attached.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Alignment last set through onAlignBtn and reported on Confirm; it stays 0 until the first
     * onAlignBtn call.
     */
    private int currentAlignment;


    /**
     * getViews runs before activity is stored, which works because it only reads the inflated
     * view.
     */
    public FontPickerViewHelper(MainActivity activity, ViewGroup mainViewGroup,
                                boolean withAlignment) {

        View view = View.inflate(activity, R.layout.font_picker_view_helper, null);
        getViews(view);
        this.activity = activity;

        mainViewGroup.addView(view);

        V.c(alignmentCon, withAlignment);
    }

    /**
     * callBack is only set by setData or setFontSelection, so one of them must run before the
     * sheet is confirmed or cancelled.
     */
    private void onEnterBtn() {
        callBack.onFontSelected(itemSelectedPosition);
        callBack.onAlignmentSelected(currentAlignment);
        show(false);
    }

    /**
     * Cancel path, also taken by tapping the dimmed blockCon: it sends back the snapshot values so
     * a live preview can be undone.
     */
    private void onCloseBtn() {
        callBack.onFontSelected(currentFontSelected);
        callBack.onAlignmentSelected(currentAlignmentSelected);
        show(false);
    }

    public FontPickerViewHelper setData(ArrayList<String> dataList, int position, int tag,
                                        FontSelectionCallback callBack) {
        this.dataList = dataList;
        this.tag = tag;
        this.callBack = callBack;
        // Negative positions are clamped, so -1 opens on the first entry; larger ones are not
        // checked against dataList.
        this.itemSelectedPosition = Math.max(position, 0);
        this.currentFontSelected = this.itemSelectedPosition;
        // The alignment snapshot is whatever onAlignBtn last set, since setData does not touch the
        // alignment buttons.
        this.currentAlignmentSelected = this.currentAlignment;

        List<CarouselPicker.PickerItem> textItems = new ArrayList<>();
        for (String text : dataList) {
            textItems.add(new CarouselPicker.TextItem(text, CAROUSEL_TEXT_SIZE));
        }

        CarouselPicker.CarouselViewAdapter textAdapter =
                new CarouselPicker.CarouselViewAdapter(activity, textItems, 0);
        carouselPicker.setAdapter(textAdapter);
        carouselPicker.setCurrentItem(itemSelectedPosition);
        carouselPicker.removeOnPageChangeListener(pageChangeListener);
        // Unlike setFontSelection, this listener only records the position, so the caller hears of
        // the choice only on Confirm or Cancel.
        carouselPicker.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                itemSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Returns this so a call such as show can follow in a chain.
        return this;
    }

    public void setFontSelection(int itemSelected, int alignmentSelected,
                                 FontSelectionCallback callBack) {
        // callBack must be set before onAlignBtn below, which calls it at once with the starting
        // alignment.
        this.tag = 0;
        this.callBack = callBack;
        this.itemSelectedPosition = itemSelected;
        this.currentFontSelected = itemSelected;
        this.currentAlignmentSelected = alignmentSelected;

        onAlignBtn(alignmentSelected);

        ArrayList<String> fontNamesList = UtilsText.getFontNamesList();
        // Typefaces are read by the same index as the names, so getFontList must return at least
        // as many entries as getFontNamesList; each name is drawn in its own font.
        ArrayList<Typeface> fontList = UtilsText.getFontList(activity);

        this.dataList = fontNamesList;

        List<CarouselPicker.PickerItem> textItems = new ArrayList<>();
        int index = 0;
        for (String text : fontNamesList) {
            textItems.add(new CarouselPicker.TextItem(text, CAROUSEL_TEXT_SIZE, fontList.get(index),
                    CarouselPicker.TextItem.FontStyle.NORMAL));
            index++;
        }

        CarouselPicker.CarouselViewAdapter textAdapter =
                new CarouselPicker.CarouselViewAdapter(activity, textItems, 0);
        carouselPicker.setAdapter(textAdapter);
        // The new listener is added after setCurrentItem, so the initial positioning is not
        // reported through it.
        carouselPicker.setCurrentItem(itemSelected);
        carouselPicker.removeOnPageChangeListener(pageChangeListener);
        carouselPicker.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                itemSelectedPosition = position;
                // Each page change goes to the caller right away for live preview; Cancel later
                // restores currentFontSelected.
                callBack.onFontSelected(itemSelectedPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * show(true) makes mainCon visible first so its children can animate in; show(false) hides
     * mainCon after 300 ms, giving contentCon time to slide out inside it.
     */
    public void show(boolean show) {
        if (show) {
            mainCon.setVisibility(View.VISIBLE);
            Anims.on(contentCon).slideInUp();
            Anims.on(blockCon).fadeIn();
        } else {
            Anims.on(contentCon).slideOutDown();
            Anims.on(mainCon).delay(300).hide();
            Anims.on(blockCon).fadeOut();
        }
    }

    /**
     * Stores the choice and shows only its indicator. A value other than the three constants is
     * stored and reported but leaves the indicators as they were. callBack is always called, so
     * alignment changes are previewed live.
     */
    private void onAlignBtn(int selection) {
        this.currentAlignment = selection;

        if (selection == View.TEXT_ALIGNMENT_TEXT_START) {
            alignLeftInd.setVisibility(View.VISIBLE);
            alignCenterInd.setVisibility(View.GONE);
            alignRightInd.setVisibility(View.GONE);
        } else if (selection == View.TEXT_ALIGNMENT_CENTER) {
            alignLeftInd.setVisibility(View.GONE);
            alignCenterInd.setVisibility(View.VISIBLE);
            alignRightInd.setVisibility(View.GONE);
        } else if (selection == View.TEXT_ALIGNMENT_TEXT_END) {
            alignLeftInd.setVisibility(View.GONE);
            alignCenterInd.setVisibility(View.GONE);
            alignRightInd.setVisibility(View.VISIBLE);
        }
        callBack.onAlignmentSelected(currentAlignment);

    }

    private void getViews(View v) {
        mainCon = v.findViewById(R.id.mainCon);
        contentCon = v.findViewById(R.id.contentCon);
        carouselPicker = v.findViewById(R.id.carouselPicker);
        enterBtn = v.findViewById(R.id.enterBtn);
        closeBtn = v.findViewById(R.id.closeBtn);
        blockCon = v.findViewById(R.id.blockCon);
        alignLeftInd = v.findViewById(R.id.alignLeftInd);
        alignCenterInd = v.findViewById(R.id.alignCenterInd);
        alignRightInd = v.findViewById(R.id.alignRightInd);
        alignmentCon = v.findViewById(R.id.alignmentCon);


        // All three containers start GONE, so the sheet stays hidden until show(true).
        mainCon.setVisibility(View.GONE);
        contentCon.setVisibility(View.GONE);
        blockCon.setVisibility(View.GONE);

        enterBtn.setOnClickListener(view -> {
            onEnterBtn();

        });

        closeBtn.setOnClickListener(view -> {
            onCloseBtn();
        });

        // Tapping the dimmed backdrop counts as cancel.
        blockCon.setOnClickListener(view -> onCloseBtn());

        v.findViewById(R.id.alignLeftBtn).setOnClickListener(view -> {
            onAlignBtn(View.TEXT_ALIGNMENT_TEXT_START);
        });

        v.findViewById(R.id.alignCenterBtn).setOnClickListener(view -> {
            onAlignBtn(View.TEXT_ALIGNMENT_CENTER);
        });

        v.findViewById(R.id.alignRightBtn).setOnClickListener(view -> {
            onAlignBtn(View.TEXT_ALIGNMENT_TEXT_END);
        });
    }

    /**
     * onFontSelected gets an index into the list last loaded into the carousel;
     * onAlignmentSelected gets one of the View.TEXT_ALIGNMENT constants that onAlignBtn uses.
     */
    public interface FontSelectionCallback {
        void onFontSelected(int position);

        void onAlignmentSelected(int alignment);
    }


}
