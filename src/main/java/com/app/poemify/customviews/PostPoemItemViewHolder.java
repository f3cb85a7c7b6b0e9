/*
 * Binds plain poem posts. set fills the shared author row and buttons, and then the title, poem
 * text, prompt, poet and poetry style are shown. When the body plus theme text reaches 10 lines,
 * the poem is passed through getShortText with 10 and readMoreTxt and the prompt views are toggled
 * through V the other way round. Tapping readMoreTxt then restores the full text.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetryStyle;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.UtilsText;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostPoemItemViewHolder extends PostItemParentViewHolder {
    /**
     * This id is separate from the parent's. setData checks it before calling set, which keeps its
     * own.
     */
    private String postID;

    public TextView poemTitleTxt;
    public TextView poemTextTxt;
    public TextView promptLabelTxt;
    public TextView promptTxt;
    public TextView readMoreTxt;
    public CircleImageView poetImg;
    public TextView poetNameTxt;
    public TextView poemFormTxt;

    public PostPoemItemViewHolder(View v) {
        super(v);

        poemTitleTxt = (TextView) v.findViewById(R.id.poemTitleTxt);
        poemTextTxt = (TextView) v.findViewById(R.id.poemTextTxt);
        promptLabelTxt = (TextView) v.findViewById(R.id.promptLabelTxt);
        promptTxt = (TextView) v.findViewById(R.id.promptTxt);
        readMoreTxt = (TextView) v.findViewById(R.id.readMoreTxt);
        poetImg = (CircleImageView) v.findViewById(R.id.poetImg);
        poetNameTxt = (TextView) v.findViewById(R.id.poetNameTxt);
        poemFormTxt = (TextView) v.findViewById(R.id.poemFormTxt);
    }

    /**
     * The post's content must be a PoemItem, because it is cast without a check.
     */
    public void setData(final MainActivity activity, final UserItem userItem,
                        final PostItem postItem, final String postListType,
                        final boolean canClickUser, final PostTaskListener<Boolean> listener) {
        if (postID != null && postID.equals(postItem.getPostID())) {
            return;
        }
        postID = postItem.getPostID();

        set(activity, userItem, postItem, 0, postListType, canClickUser, listener);
        PoemItem poemItem = (PoemItem) postItem.getPostContent();

        // With a title, the title gets its own view and only getPoemBody is shown. Without one,
        // getPoemText is shown instead.
        if (poemItem.hasTitle()) {
            poemTitleTxt.setText(poemItem.getPoemTitle());
            V.v(poemTitleTxt);

            // The line count includes the theme text. A 6-line body with a 2-line theme totals 8
            // and is shown in full, while a 12-line body goes through getShortText with 10.
            String text = poemItem.getPoemBody() + poemItem.getThemeText();
            if (UtilsText.totalLines(text) < 10) {
                V.h(readMoreTxt);
                V.v(promptLabelTxt);
                V.v(promptTxt);

                poemTextTxt.setText(poemItem.getPoemBody());

            } else {
                String poemToShow = UtilsText.getShortText(poemItem.getPoemBody(), 10);
                poemTextTxt.setText(poemToShow);

                V.v(readMoreTxt);
                V.h(promptLabelTxt);
                V.h(promptTxt);
            }

        } else {
            V.h(poemTitleTxt);

            // Same rule as the titled branch, but applied to the full poem text.
            String text = poemItem.getPoemBody() + poemItem.getThemeText();
            if (UtilsText.totalLines(text) < 10) {
                V.h(readMoreTxt);
                V.v(promptLabelTxt);
                V.v(promptTxt);

                poemTextTxt.setText(poemItem.getPoemText());

            } else {
                String poemToShow = UtilsText.getShortText(poemItem.getPoemText(), 10);
                poemTextTxt.setText(poemToShow);

                V.v(readMoreTxt);
                V.h(promptLabelTxt);
                V.h(promptTxt);
            }
        }

        promptTxt.setText(poemItem.getThemeText());
        // The stored style and poet values are mapped through fromValue before their names and
        // image are looked up.
        poemFormTxt.setText(PoetryStyle.getPoemStyle(PoetryStyle.fromValue(poemItem.getPoetryStyle())));

        poetNameTxt.setText(Poet.getPoetName(Poet.fromValue(poemItem.getPoet()), activity));
        poetImg.setImageDrawable(S.d(activity,
                Poet.getPoetImageRes(Poet.fromValue(poemItem.getPoet()))));

        // Read-more undoes the truncation, choosing body or full text by the same hasTitle rule.
        // It also passes the three views to V.h and V.v as the short-poem branch does.
        readMoreTxt.setOnClickListener(view -> {
            V.h(readMoreTxt);
            V.v(promptLabelTxt);
            V.v(promptTxt);

            if (poemItem.hasTitle()) {
                poemTextTxt.setText(poemItem.getPoemBody());
            } else {
                poemTextTxt.setText(poemItem.getPoemText());
            }
        });
    }
}
