/*
 * Binds the author row, vote bar and action buttons that poem, poem-image and song post rows share
 * in a RecyclerView. Subclasses call set with the post and the signed-in user. It fills the author
 * row and score, and wires copy, save and share by the content's runtime type. It also starts two
 * async queries for the viewer's like and dislike state, and drops their answers if the holder has
 * since been bound to another post. Like and dislike taps share one throttle timestamp, need a
 * user and a connection, and recompute the shown score from the post's stored score.
 */
package com.app.poemify.customviews;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.helper.PostOptionsViewHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.LoginFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.UserPublishedPostsFragment;
import com.app.poemify.model.BackgroundImage;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.PostDislikeItem;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.PostLikeItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Permissions;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;
import com.app.poemify.utils.UtilsText;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostItemParentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Id of the post last bound. set compares against it to skip binding the same post again, and
     * the async query callbacks compare against it to discard stale answers.
     */
    private String postID;

    public SimpleDraweeView userImg;
    public TextView userNameTxt;
    public TextView dateAddedTxt;
    public MaterialRippleLayout likeBtn;
    public ImageView likeImg;
    public MaterialRippleLayout copyBtn;
    public MaterialRippleLayout shareBtn;
    public MaterialRippleLayout saveBtn;
    public TextView likeCountTxt;
    public MaterialRippleLayout dislikeBtn;
    public TextView likeLblTxt;
    private ImageView dislikeImg;
    public MaterialRippleLayout optionsBtn;
    public MaterialRippleLayout userBtn;
    private ImageView verifiedImg;

    /**
     * Card that the save and share handlers capture for poem-image posts. It stays null until
     * setPoemImageCardView is called, and the handlers read it only when a button is clicked.
     */
    private CardView imageContainer;

    /**
     * Each vote icon is picked from these four by two inputs: whether the vote is active and
     * whether Utils.isNightMode is true. The dislike icon reuses the same drawables.
     */
    private static final int LIKE_IMAGE_RES = R.drawable.like_outer_gray;
    private static final int LIKE_IMAGE_DARK_THEME_RES = R.drawable.like_outer_white;
    private static final int LIKE_IMAGE_RES_SELECTED = R.drawable.like_blue_pressed_1;
    private static final int LIKE_IMAGE_DARK_THEME_RES_SELECTED = R.drawable.like_white_pressed_1;

    /**
     * Time of the last like or dislike tap from Utils.getTime. It stays 0 until the first tap,
     * which canLike treats as nothing to throttle.
     */
    private long lastLikeDate;

    /**
     * Looks up each child view once per inflated row, so the layout needs all of these ids for the
     * later calls to reach real views.
     */
    public PostItemParentViewHolder(View v) {
        super(v);

        userImg = (SimpleDraweeView) v.findViewById(R.id.userImg);
        userNameTxt = (TextView) v.findViewById(R.id.userNameTxt);
        dateAddedTxt = (TextView) v.findViewById(R.id.dateAddedTxt);
        likeBtn = (MaterialRippleLayout) v.findViewById(R.id.likeBtn);
        likeImg = (ImageView) v.findViewById(R.id.likeImg);
        copyBtn = (MaterialRippleLayout) v.findViewById(R.id.copyBtn);
        shareBtn = (MaterialRippleLayout) v.findViewById(R.id.shareBtn);
        saveBtn = (MaterialRippleLayout) v.findViewById(R.id.saveBtn);
        likeCountTxt = (TextView) v.findViewById(R.id.likeCountTxt);
        dislikeBtn = (MaterialRippleLayout) v.findViewById(R.id.dislikeBtn);
        likeLblTxt = (TextView) v.findViewById(R.id.likeLblTxt);
        dislikeImg = (ImageView) v.findViewById(R.id.dislikeImg);
        optionsBtn = (MaterialRippleLayout) v.findViewById(R.id.optionsBtn);
        userBtn = (MaterialRippleLayout) v.findViewById(R.id.userBtn);
        verifiedImg = (ImageView) v.findViewById(R.id.verifiedImg);
    }

    /**
     * Returns at once when the same post id is already bound, so images and listeners are not set
     * twice. Otherwise it records the id first, so the async callbacks below can tell whether
     * their answer is still wanted. userItem may be null for a signed-out viewer.
     */
    public void set(final MainActivity activity, final UserItem userItem,
                    final PostItem postItem, final int postType, final String postListType,
                    final boolean canClickUser, final PostTaskListener<Boolean> listener) {
        if (postID != null && postID.equals(postItem.getPostID())) {
            return;
        }
        postID = postItem.getPostID();

        String time = Utils.timePassed(postItem.getDateAdded(), activity);
        String timePassed = time + " ago";
        dateAddedTxt.setText(timePassed);
        setTotalScore(postItem.getScore());
        userNameTxt.setText(postItem.getUserName());

        // A null or empty user image falls back to a fixed placeholder image.
        if (postItem.getUserImage() != null && !postItem.getUserImage().isEmpty()) {
            Utils.loadImage(userImg, postItem.getUserImage());
        } else {
            Utils.loadImage(userImg, "https://images.example/poemify/images/unknown_user.png");
        }
        // The author row opens that user's published posts only when canClickUser is true.
        if (canClickUser) {
            userBtn.setOnClickListener(v -> UserPublishedPostsFragment.go(activity, postItem.getUserID(),
                    postItem.getUserName(), postItem.getUserImage()));
        }

        V.c(verifiedImg, postItem.isVerified());

        // Copies plain text by content type: poem text for poems and poem images, cleaned lyrics
        // for songs. Any other type does nothing.
        copyBtn.setOnClickListener(view -> {
            if (postItem.getPostContent() instanceof PoemItem) {
                String poemText = ((PoemItem) postItem.getPostContent()).getPoemText();
                Utils.copyTextToClipboard(activity, poemText);

            } else if (postItem.getPostContent() instanceof PoemImageItem) {
                String poemText = ((PoemImageItem) postItem.getPostContent()).getPoemText();
                Utils.copyTextToClipboard(activity, poemText);

            } else if (postItem.getPostContent() instanceof SongItem) {
                String lyric = ((SongItem) postItem.getPostContent()).getClearedLyrics();
                Utils.copyTextToClipboard(activity, lyric);
            }
        });

        // Saving differs by type. A poem is drawn onto a background image and written to the
        // gallery, a poem image is captured from imageContainer once write permission is granted,
        // and a song is downloaded as audio.
        saveBtn.setOnClickListener(view -> {
            if (postItem.getPostContent() instanceof PoemItem) {
                PoemItem poemItem = (PoemItem) postItem.getPostContent();
                // The text is cleaned and the '- name' credit is appended before drawing, so the
                // saved image carries the poster's name.
                String poemText = SongItem.cleanLyrics(poemItem.getPoemText());
                poemText = UtilsText.addPoemCredits(poemText, "- " + postItem.getUserName());

                Bitmap poemBitmap = Utils.generateImagePoem(activity,
                        BackgroundImage.get(8),
                        poemText, false);
                Utils.showToast(activity, "Saving...");
                // The toast is posted through runOnUiThread, so the save callback may arrive on
                // any thread.
                UtilsStorage.saveImageGallery(activity, poemBitmap, poemItem.getThemeText(), (isSaved) ->
                        activity.runOnUiThread(() -> {
                            if (isSaved) {
                                Utils.showToast(activity, R.string.image_saved);
                            } else {
                                Utils.showToast(activity, R.string.image_saved_error);
                            }
                        }));

            } else if (postItem.getPostContent() instanceof PoemImageItem) {
                Print.e("Saving image");

                Utils.showToast(activity, "Saving...");
                // On refusal only the error toast is shown and nothing is captured.
                Permissions.getWritePermission(activity, isAccessGranted -> {
                    if (!isAccessGranted) {
                        Utils.showToast(activity, R.string.image_saved_error);
                        return;
                    }
                    UtilsStorage.saveCardViewAsImage(activity, imageContainer, true, (success) -> {
                    });
                });
            } else if (postItem.getPostContent() instanceof SongItem) {
                SongItem song = (SongItem) postItem.getPostContent();
                song.downloadSong(activity, 1, filePath -> {
                    // A null path ends quietly, and only a real path shows the folder message.
                    if (filePath == null) {
                        return;
                    }
                    Utils.showAlertMessage(activity, "Audio saved in the " +
                            UtilsStorage.AUDIO_SONGS_FOLDER_NAME + " folder.");
                });
            }
        });

        // Sharing mirrors saving. Poems are drawn to a fresh bitmap, poem images are captured from
        // the card on screen, and songs go to shareSong.
        shareBtn.setOnClickListener(view -> {
            if (postItem.getPostContent() instanceof PoemItem) {
                PoemItem poemItem = (PoemItem) postItem.getPostContent();
                String poemText = SongItem.cleanLyrics(poemItem.getPoemText());
                poemText = UtilsText.addPoemCredits(poemText, "- " + postItem.getUserName());

                Bitmap poemBitmap = Utils.generateImagePoem(activity,
                        BackgroundImage.get(8),
                        poemText, false);
                Utils.shareImageToSocialMedia(activity, poemBitmap);

            } else if (postItem.getPostContent() instanceof PoemImageItem) {
                Print.e("Sharing image");
                Bitmap bitmap = UtilsStorage.getBitmapFromCardView(imageContainer);
                Utils.shareImageToSocialMedia(activity, bitmap);

            } else if (postItem.getPostContent() instanceof SongItem) {
                ((SongItem) postItem.getPostContent()).shareSong(activity, 1);
            }
        });

        // A signed-out viewer is queried with an empty id, so both vote icons are still set from
        // whatever the queries report.
        String userID;
        if (userItem == null) {
            userID = "";
        } else {
            userID = userItem.getUserID();
        }
        PostLikeItem.isPostLikedAsync(userID, postItem.getPostID(), (isLiked) -> {
            Print.e("postItem.getPostID() " + postItem.getPostID());
            Print.e("isPostLikedAsync isLiked: " + isLiked);

            // Runs on the UI thread and only while this holder still shows the queried post. A
            // holder rebound to another post ignores the late answer.
            activity.runOnUiThread(() -> {
                if (!postItem.getPostID().equals(postID)) {
                    return;
                }
                if (isLiked) {
                    int im = LIKE_IMAGE_RES_SELECTED;
                    if (Utils.isNightMode(activity)) {
                        im = LIKE_IMAGE_DARK_THEME_RES_SELECTED;
                    }
                    likeImg.setImageResource(im);
                    likeLblTxt.setText("Liked");
                } else {
                    int im = LIKE_IMAGE_RES;
                    if (Utils.isNightMode(activity)) {
                        im = LIKE_IMAGE_DARK_THEME_RES;
                    }
                    likeImg.setImageResource(im);
                    likeLblTxt.setText("Like");
                }
            });
        });

        // Uses the same stale-post check as the like query, and the dislike icon uses the like
        // drawables.
        PostDislikeItem.isPostDislikedAsync(userID, postItem.getPostID(), (isDisliked) -> {
            activity.runOnUiThread(() -> {
                if (!postItem.getPostID().equals(postID)) {
                    return;
                }
                if (isDisliked) {
                    int im = LIKE_IMAGE_RES_SELECTED;
                    if (Utils.isNightMode(activity)) {
                        im = LIKE_IMAGE_DARK_THEME_RES_SELECTED;
                    }
                    dislikeImg.setImageResource(im);
                } else {
                    int im = LIKE_IMAGE_RES;
                    if (Utils.isNightMode(activity)) {
                        im = LIKE_IMAGE_DARK_THEME_RES;
                    }
                    dislikeImg.setImageResource(im);
                }
            });
        });

        // The tap passes the throttle, records its time, requires a signed-in user (otherwise
        // login opens) and a connection, reads the earlier vote records, then calls likePost and
        // redraws from its result.
        likeBtn.setOnClickListener(view -> {
            if (!canLike()) {
                return;
            }
            // The time is recorded before the login and connection checks, so even a tap that
            // leads to login starts the throttle window.
            lastLikeDate = Utils.getTime();

            if (userItem == null) {
                LoginFragment.go(activity);
                return;
            }
            if (!Utils.checkInternet(activity)) {
                return;
            }
            // Both records are read before likePost runs and are keyed by user, post and list
            // type. The score math below uses them as the vote state from before this tap.
            PostLikeItem postLike = PostLikeItem.getPostLikeBeforeDate(userItem.getUserID(),
                    postItem.getPostID(), postListType);
            PostDislikeItem postDislike = PostDislikeItem.getPostDislikeBeforeDate(userItem.getUserID(),
                    postItem.getPostID(), postListType);

            PostLikeItem.likePost(userItem.getUserID(), postItem.getPostID(), (isLiked) -> {
                Print.e("isLiked: " + isLiked);
                // The stored score is first adjusted by the vote those records hold, and then the
                // new result is applied. Example: stored 5 with an earlier like gives 4 when
                // unliked and 4 + 1 = 5 when liked. Stored 5 with an earlier dislike gives 6 + 1 =
                // 7 when liked.
                int score = postItem.getScore();
                if (postLike != null && postLike.isLiked()) {
                    score--;
                }
                if (postDislike != null && postDislike.isDisliked()) {
                    score++;
                }
                if (isLiked) {
                    int im = LIKE_IMAGE_RES_SELECTED;
                    if (Utils.isNightMode(activity)) {
                        im = LIKE_IMAGE_DARK_THEME_RES_SELECTED;
                    }
                    likeImg.setImageResource(im);

                    int im1 = LIKE_IMAGE_RES;
                    if (Utils.isNightMode(activity)) {
                        im1 = LIKE_IMAGE_DARK_THEME_RES;
                    }
                    dislikeImg.setImageResource(im1);
                    likeLblTxt.setText("Liked");

                    // A new like also clears an existing dislike record. The dislike icon was
                    // already reset just above.
                    if (PostDislikeItem.isPostDisliked(userItem.getUserID(), postItem.getPostID())) {
                        PostDislikeItem.unDislikePost(userItem.getUserID(), postItem.getPostID());
                    }

                    score++;
                    setTotalScore(score);
                } else {
                    int im = LIKE_IMAGE_RES;
                    if (Utils.isNightMode(activity)) {
                        im = LIKE_IMAGE_DARK_THEME_RES;
                    }
                    likeImg.setImageResource(im);
                    likeLblTxt.setText("Like");
                    setTotalScore(score);
                }
            });
        });

        // Dislike taps run the same checks and share lastLikeDate with like, so a dislike tapped
        // right after a like is ignored.
        dislikeBtn.setOnClickListener(view -> {
            if (!canLike()) {
                return;
            }
            lastLikeDate = Utils.getTime();

            if (userItem == null) {
                LoginFragment.go(activity);
                return;
            }
            if (!Utils.checkInternet(activity)) {
                return;
            }
            PostLikeItem postLike = PostLikeItem.getPostLikeBeforeDate(userItem.getUserID(),
                    postItem.getPostID(), postListType);
            PostDislikeItem postDislike = PostDislikeItem.getPostDislikeBeforeDate(userItem.getUserID(),
                    postItem.getPostID(), postListType);

            PostDislikeItem.dislikePost(userItem.getUserID(), postItem.getPostID(), isDisliked -> {
                Print.e("dislikePost isDisliked: " + isDisliked);
                activity.runOnUiThread(() -> {
                    // The like icon and label are reset before the result is checked, whatever the
                    // outcome of the dislike.
                    int im = LIKE_IMAGE_RES;
                    if (Utils.isNightMode(activity)) {
                        im = LIKE_IMAGE_DARK_THEME_RES;
                    }
                    likeImg.setImageResource(im);
                    likeLblTxt.setText("Like");

                    // Uses the same adjustment as the like handler, but a new dislike subtracts.
                    // Example: stored 5 with an earlier like gives 5 - 1 - 1 = 3 when disliked,
                    // and 4 when the result is not disliked.
                    int score = postItem.getScore();
                    if (postLike != null && postLike.isLiked()) {
                        score--;
                    }
                    if (postDislike != null && postDislike.isDisliked()) {
                        score++;
                    }
                    if (isDisliked) {
                        int im1 = LIKE_IMAGE_RES_SELECTED;
                        if (Utils.isNightMode(activity)) {
                            im1 = LIKE_IMAGE_DARK_THEME_RES_SELECTED;
                        }
                        dislikeImg.setImageResource(im1);

                        // A new dislike removes an existing like record as well.
                        if (PostLikeItem.isPostLiked(userItem.getUserID(), postItem.getPostID())) {
                            PostLikeItem.unlikePost(userItem.getUserID(), postItem.getPostID());
                        }

                        score--;
                        setTotalScore(score);
                    } else {
                        int im1 = LIKE_IMAGE_RES;
                        if (Utils.isNightMode(activity)) {
                            im1 = LIKE_IMAGE_DARK_THEME_RES;
                        }
                        dislikeImg.setImageResource(im1);

                        setTotalScore(score);
                    }
                });
            });
        });

        // Post options need a signed-in user, and the type passed to the helper depends on whether
        // that user wrote the post.
        optionsBtn.setOnClickListener(v -> {
            if (userItem == null) {
                LoginFragment.go(activity);
                return;
            }
            String userID1 = userItem.getUserID();
            // 1: post owned by the current user, 2: someone else's post
            int userTypeForPost = 2;
            if (userID1.equals(postItem.getUserID())) {
                userTypeForPost = 1;
            }
            PostOptionsViewHelper.show(activity, postItem, userTypeForPost, listener);
        });
    }

    // Ignores taps that come too quickly after the previous like/dislike
    private boolean canLike() {
        // lastLikeDate is shared by like and dislike, so a tap on either throttles both.
        if (lastLikeDate == 0) {
            return true;
        }
        long diff = Utils.getTimeDiff(lastLikeDate, Utils.getTime());
        // A difference of 100 or less, in the units of Utils.getTimeDiff, refuses the tap. For
        // example, a gap of 80 is refused and a gap of 150 is accepted.
        if (diff <= 100) {
            return false;
        }
        return true;
    }

    /**
     * Poem-image rows must call this before save or share is tapped. Because the handlers read the
     * field only on click, calling it after set works.
     */
    public void setPoemImageCardView(CardView imageContainer) {
        this.imageContainer = imageContainer;
    }

    /**
     * The count text is always updated, but V.c receives score > 0 as its flag, so a score of 0 or
     * below passes false.
     */
    private void setTotalScore(final int score) {
        String scoreStr = String.valueOf(score);
        likeCountTxt.setText(scoreStr);

        boolean show = score > 0;
        V.c(likeCountTxt, show);
    }
}
