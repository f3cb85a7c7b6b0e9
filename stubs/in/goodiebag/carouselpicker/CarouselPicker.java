/*
 * Stand-in for in.goodiebag.carouselpicker.CarouselPicker (CarouselPicker), written for this
 * project: a horizontal picker built on ViewPager that shows the chosen item in the middle with a
 * third of its neighbours on either side. Swiping or tapping a neighbour changes the choice.
 */
package in.goodiebag.carouselpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class CarouselPicker extends ViewPager {

    /**
     * Alpha of the items that are not chosen.
     */
    private static final float SIDE_ITEM_ALPHA = 0.4f;

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }

    /**
     * Each page takes the middle third; the side paddings show the neighbours.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec) / 3;
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * One of the picker's items: makes its own view.
     */
    public interface PickerItem {

        View createView(Context context);
    }

    /**
     * A centred line of text, in sp.
     */
    public static class TextItem implements PickerItem {

        private final String text;
        private final int textSize;
        private final Typeface typeface;
        private final FontStyle fontStyle;

        public TextItem(String text, int textSize) {
            this(text, textSize, Typeface.DEFAULT, FontStyle.NORMAL);
        }

        public TextItem(String text, int textSize, Typeface typeface, FontStyle fontStyle) {
            this.text = text;
            this.textSize = textSize;
            this.typeface = typeface;
            this.fontStyle = fontStyle;
        }

        @Override
        public View createView(Context context) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTypeface(typeface, fontStyle.typefaceStyle);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            return textView;
        }

        public enum FontStyle {
            NORMAL(Typeface.NORMAL);

            private final int typefaceStyle;

            FontStyle(int typefaceStyle) {
                this.typefaceStyle = typefaceStyle;
            }
        }
    }

    public static class CarouselViewAdapter extends PagerAdapter {

        private final Context context;
        private final List<PickerItem> items;
        private final int itemBackground;

        /**
         * itemBackground is a drawable resource put behind each item, or 0 for none.
         */
        public CarouselViewAdapter(Context context, List<PickerItem> items, int itemBackground) {
            this.context = context;
            this.items = items;
            this.itemBackground = itemBackground;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = items.get(position).createView(context);
            if (itemBackground != 0) view.setBackgroundResource(itemBackground);
            view.setAlpha(SIDE_ITEM_ALPHA);
            view.setOnClickListener(v -> ((ViewPager) container).setCurrentItem(position, true));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Shows the chosen item fully and dims the others.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                child.setAlpha(child == object ? 1f : SIDE_ITEM_ALPHA);
            }
        }
    }
}
