/*
 * Runs the same bottom-sheet carousel as the font picker but for text sizes, with the alignment
 * row hidden. setSelection loads the size labels, sets the callback and records the starting
 * index, and show toggles the sheet. Every carousel move is reported at once. Confirm reports the
 * current index and Cancel reports the starting one, so a live preview can be undone.
 * getFontSizeByIndex turns those indexes into sp values.
 */
package com.app.poemify.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.UtilsText;

import in.goodiebag.carouselpicker.CarouselPicker;

import java.util.ArrayList;
import java.util.List;

public class FontSizePickerHelper {

    private final static int CAROUSEL_TEXT_SIZE = 10;
    /**
     * Sizes in sp, one per carousel index below, rising in steps of 6 from 12 to 36.
     */
    public static final int VERY_SMALL_SP = 12;
    public static final int SMALL_SP = 18;
    public static final int MEDIUM_SP = 24;
    public static final int LARGE_SP = 30;
    public static final int VERY_LARGE_SP = 36;
    /**
     * Carousel positions 0 to 4, matched to the sp values by getFontSizeByIndex.
     */
    public static final int VERY_SMALL_INDEX = 0;
    public static final int SMALL_INDEX = 1;
    public static final int MEDIUM_INDEX = 2;
    public static final int LARGE_INDEX = 3;
    public static final int VERY_LARGE_INDEX = 4;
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

    private int itemSelectedPosition;
    /**
     * Index held when setSelection ran, sent back on Cancel.
     */
    int currentSizeSelected;
    private SelectionCallback callBack;
    /**
     * Kept so a repeat setSelection can remove the old listener first; the null check covers the
     * first call.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Reuses the font picker's layout, so getViews finds the alignment views too.
     */
    public FontSizePickerHelper(MainActivity activity, ViewGroup mainViewGroup) {

        View view = View.inflate(activity, R.layout.font_picker_view_helper, null);
        getViews(view);

        this.activity = activity;


        mainViewGroup.addView(view);

        V.h(alignmentCon);
    }

    /**
     * callBack is only set in setSelection, so that must run before the sheet is confirmed or
     * cancelled.
     */
    private void onEnterBtn() {
        callBack.onSizeSelected(itemSelectedPosition);
        show(false);
    }

    private void onCloseBtn() {
        callBack.onSizeSelected(currentSizeSelected);
        show(false);
    }

    /**
     * itemSelected is used as given, with no range check against the size list.
     */
    public void setSelection(int itemSelected, SelectionCallback callBack) {
        this.callBack = callBack;
        this.itemSelectedPosition = itemSelected;
        this.currentSizeSelected = itemSelected;

        ArrayList<String> sizeList = UtilsText.getSizeList();

        List<CarouselPicker.PickerItem> textItems = new ArrayList<>();
        for (String text : sizeList) {
            textItems.add(new CarouselPicker.TextItem(text, CAROUSEL_TEXT_SIZE));
        }

        CarouselPicker.CarouselViewAdapter textAdapter =
                new CarouselPicker.CarouselViewAdapter(activity, textItems, 0);
        carouselPicker.setAdapter(textAdapter);
        carouselPicker.setCurrentItem(itemSelected);
        if (pageChangeListener != null) {
            carouselPicker.removeOnPageChangeListener(pageChangeListener);
        }
        // Created after setCurrentItem, so setting the start position is not reported to the
        // caller.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                itemSelectedPosition = position;
                // The value sent is the carousel index, not sp; getFontSizeByIndex converts it.
                callBack.onSizeSelected(itemSelectedPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        carouselPicker.addOnPageChangeListener(pageChangeListener);
    }


    public void show(boolean show) {
        if (show) {
            mainCon.setVisibility(View.VISIBLE);
            Anims.on(contentCon).slideInUp();
            Anims.on(blockCon).fadeIn();
        } else {
            Anims.on(contentCon).slideOutDown();
            // mainCon is hidden after 300 ms so contentCon can slide out first.
            Anims.on(mainCon).delay(300).hide();
            Anims.on(blockCon).fadeOut();
        }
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

    }

    /**
     * Maps an index to sp, e.g. LARGE_INDEX (3) gives 30. Any index outside 0 to 4, such as -1 or
     * 7, falls to the default and gives 12, the same as index 0.
     */
    public static int getFontSizeByIndex(int index) {
        switch (index) {
            case FontSizePickerHelper.VERY_SMALL_INDEX:
                return FontSizePickerHelper.VERY_SMALL_SP;
            case FontSizePickerHelper.SMALL_INDEX:
                return FontSizePickerHelper.SMALL_SP;
            case FontSizePickerHelper.MEDIUM_INDEX:
                return FontSizePickerHelper.MEDIUM_SP;
            case FontSizePickerHelper.LARGE_INDEX:
                return FontSizePickerHelper.LARGE_SP;
            case FontSizePickerHelper.VERY_LARGE_INDEX:
                return FontSizePickerHelper.VERY_LARGE_SP;
            default:
                return FontSizePickerHelper.VERY_SMALL_SP;
        }
    }

    /**
     * onSizeSelected receives a carousel index, whatever its parameter name says.
     */
    public interface SelectionCallback {

        void onSizeSelected(int size);

    }


}
