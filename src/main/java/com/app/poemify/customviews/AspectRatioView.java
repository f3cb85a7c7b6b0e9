/*
 * Sizes a view from its width alone, setting its height to the width divided by aspectRatio.
 */
package com.app.poemify.customviews;

import android.content.Context;
import android.view.View;

public class AspectRatioView extends View {

    private float aspectRatio = 1;

    public AspectRatioView(Context context) {
        super(context);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is not used; e.g. width 1080 with ratio 1.5 gives height 720.
        int height = (int) (width / aspectRatio);
        setMeasuredDimension(width, height);
    }
}
