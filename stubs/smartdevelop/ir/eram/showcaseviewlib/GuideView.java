/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.GuideView (GuideView), written for this
 * project: an overlay over the activity's content that dims everything but the target view and
 * shows a title and a text beside it, until the user taps the target.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

@SuppressLint("ViewConstructor")
public class GuideView extends FrameLayout {

    private static final int DIM_COLOR = 0xB3000000;
    private static final int MARGIN_DP = 12;

    private final View targetView;
    private final GuideListener listener;
    private final LinearLayout messageBox;
    private final Rect targetRect = new Rect();
    private final Paint dimPaint = new Paint();
    private final int margin;

    private GuideView(Builder builder) {
        super(builder.context);
        targetView = builder.targetView;
        listener = builder.listener;
        margin = Math.round(MARGIN_DP * getResources().getDisplayMetrics().density);
        dimPaint.setColor(DIM_COLOR);
        setWillNotDraw(false);

        messageBox = new LinearLayout(builder.context);
        messageBox.setOrientation(LinearLayout.VERTICAL);
        messageBox.setPadding(margin, margin, margin, margin);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(margin);
        messageBox.setBackground(background);
        messageBox.addView(text(builder.title, builder.titleTextSize, Typeface.BOLD));
        messageBox.addView(text(builder.contentText, builder.contentTextSize, Typeface.NORMAL));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        addView(messageBox, params);
    }

    private TextView text(String text, int sizeSp, int style) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTypeface(Typeface.DEFAULT, style);
        return textView;
    }

    /**
     * Puts the guide over the content of the target's window; nothing shows once the target has
     * left the screen.
     */
    public void show() {
        ViewGroup content = targetView.getRootView().findViewById(android.R.id.content);
        if (content == null) return;
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) listener.onDismiss(targetView);
    }

    /**
     * Finds the target within this view and moves the message box next to it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        targetView.getLocationInWindow(target);
        int x = target[0] - own[0];
        int y = target[1] - own[1];
        targetRect.set(x, y, x + targetView.getWidth(), y + targetView.getHeight());
        boolean below = targetRect.centerY() < getHeight() / 2;
        messageBox.setTranslationY(below ? targetRect.bottom + margin
                : targetRect.top - margin - messageBox.getHeight());
    }

    /**
     * Dims all around the target.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, targetRect.top, dimPaint);
        canvas.drawRect(0, targetRect.bottom, width, height, dimPaint);
        canvas.drawRect(0, targetRect.top, targetRect.left, targetRect.bottom, dimPaint);
        canvas.drawRect(targetRect.right, targetRect.top, width, targetRect.bottom, dimPaint);
    }

    /**
     * Takes every touch, so nothing below can be used; a tap on the target closes the guide.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && targetRect.contains((int) event.getX(), (int) event.getY())) {
            dismiss();
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String contentText;
        private View targetView;
        private int titleTextSize = 20;
        private int contentTextSize = 14;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        /**
         * auto is the only placement, and the one this view has.
         */
        public Builder setGravity(Gravity gravity) {
            // The gravity argument is ignored in this stub, unlike the library, whose builder
            // keeps it to place the message.
            return this;
        }

        /**
         * targetView is the only kind, and the one this view has.
         */
        public Builder setDismissType(DismissType dismissType) {
            // The dismiss type is ignored in this stub, unlike the library, which uses it to
            // decide which tap closes the guide.
            return this;
        }

        public Builder setTitleTextSize(int sizeSp) {
            this.titleTextSize = sizeSp;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            this.contentTextSize = sizeSp;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
