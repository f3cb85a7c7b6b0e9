/*
 * Binds poem-image posts: the shared author row and buttons through set, then an image with the
 * poem laid over it in the stored color, font and alignment. After the row is queued for layout,
 * it scales the stored text size and position from the size the poem was composed at to the size
 * of the card on screen. It also hands its card to the parent, so that save and share can capture
 * it.
 */
package com.app.poemify.customviews;

import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostPoemImageItemViewHolder extends PostItemParentViewHolder {
    /**
     * This id is separate from the parent's private postID. setData checks this one before calling
     * set, which checks its own.
     */
    private String postID;

    public SimpleDraweeView imageView;
    public RelativeLayout imagePoemTxtCon;
    public TextView imagePoemTxt;
    public CardView imageContainer;

    public PostPoemImageItemViewHolder(View v) {
        super(v);

        imageView = (SimpleDraweeView) v.findViewById(R.id.imageView);
        imagePoemTxtCon = (RelativeLayout) v.findViewById(R.id.imagePoemTxtCon);
        imagePoemTxt = (TextView) v.findViewById(R.id.imagePoemTxt);
        imageContainer = (CardView) v.findViewById(R.id.imageContainer);
    }

    /**
     * The post's content must be a PoemImageItem, because it is cast without a check.
     */
    public void setData(final MainActivity activity, final UserItem userItem,
                        final PostItem postItem, final String postListType,
                        final boolean canClickUser, final PostTaskListener<Boolean> listener) {
        if (postID != null && postID.equals(postItem.getPostID())) {
            return;
        }
        postID = postItem.getPostID();

        set(activity, userItem, postItem, 1, postListType,
                canClickUser, listener);

        // This is registered after set, which works because the save and share listeners read the
        // card only when clicked.
        setPoemImageCardView(imageContainer);

        PoemImageItem poemImageItem = (PoemImageItem) postItem.getPostContent();
        Utils.loadImage(imageView, poemImageItem.getImageURL());

        String userName = "- " + postItem.getUserName();
        // The cleared poem text gets the '- name' credit appended before display.
        String poemText = UtilsText.addPoemCredits(poemImageItem.getClearedPoemText(), userName);
        imagePoemTxt.setText(poemText);

        ColorDrawable colorDrawable = new ColorDrawable(poemImageItem.getBackgroundColor());
        imagePoemTxtCon.setBackground(colorDrawable);
        imagePoemTxt.setTypeface(UtilsText.getFont(activity, poemImageItem.getTextFont()));
        imagePoemTxt.setTextColor(poemImageItem.getTextColor());

        // 2: left, 3: right, 4: center
        switch (poemImageItem.getTextAlignment()) {
            // A value other than 2, 3 or 4 matches no case and leaves the alignment and gravity
            // the view already had.
            case 2:
                imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                imagePoemTxt.setGravity(Gravity.START);
                break;

            case 3:
                imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                imagePoemTxt.setGravity(Gravity.END);
                break;

            case 4:
                imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                imagePoemTxt.setGravity(Gravity.CENTER);
                break;
        }

        // Queued with post, so the parent's width and height are read later on the UI thread and
        // not during binding, when the row may not have been laid out yet.
        imagePoemTxtCon.post(() -> {
            int miniatureWidth = ((View) imagePoemTxtCon.getParent()).getWidth();
            int miniatureHeight = ((View) imagePoemTxtCon.getParent()).getHeight();
            int poemItemParentWidth = poemImageItem.getParentWidth();
            int poemItemParentHeight = poemImageItem.getParentHeight();

            // These are the ratios of the on-screen size to the stored composition size. For
            // example, a 360 x 640 card over 1080 x 1920 gives about 0.333 for both.
            float widthRatio = (float) miniatureWidth / (float) poemItemParentWidth;
            float heightRatio = (float) miniatureHeight / (float) poemItemParentHeight;

            // The stored size is converted by scaledDensity, reduced by 0.5 and scaled by the
            // smaller ratio, so the text fits both ways. Example: 48 with scaledDensity 3 gives
            // 16, then 15.5, times 0.333 is about 5.17 sp. A size of 0 or less falls back to 14
            // sp.
            if (poemImageItem.getTextSize() > 0) {
                float textSize = poemImageItem.getTextSize();
                float screenTextSize = textSize / activity.getResources().getDisplayMetrics().scaledDensity;
                screenTextSize = screenTextSize - 0.5f;
                float newTextSize = 0;
                if (widthRatio < heightRatio) {
                    newTextSize = screenTextSize * (widthRatio);
                } else {
                    newTextSize = screenTextSize * (heightRatio);
                }
                imagePoemTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, newTextSize);
                Print.e("newFontSize: " + newTextSize);
            } else {
                imagePoemTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            // When both x and y lie in 0 to 1, they are fractions of the card: x 0.25 on a
            // 360-wide card places the text at 90. Otherwise the block is centered, for example
            // (360 - 200) / 2 = 80 for a 200-wide block.
            if (poemImageItem.getX() >= 0 && poemImageItem.getY() >= 0 &&
                    poemImageItem.getX() <= 1 && poemImageItem.getY() <= 1) {
                float xAxis = poemImageItem.getX();
                float yAxis = poemImageItem.getY();
                imagePoemTxtCon.setX(miniatureWidth * xAxis);
                imagePoemTxtCon.setY(miniatureHeight * yAxis);

            } else {
                float xAxis = (miniatureWidth - imagePoemTxtCon.getWidth()) / 2.0f;
                float yAxis = (miniatureHeight - imagePoemTxtCon.getHeight()) / 2.0f;
                imagePoemTxtCon.setX(xAxis);
                imagePoemTxtCon.setY(yAxis);
            }
        });
    }
}
