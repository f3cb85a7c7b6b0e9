/*
 * Shows a full-screen overlay over the activity's content view that previews a song image with its
 * title and the user's name, lets the user swap in a gallery picture or reload the song image, and
 * turns the card into a video using the given mp3. A save goes from saveVideoBtn through internet
 * and write-permission checks and an optional image download to getImageAndGenerateVideo. That
 * method hides the controls, waits one second and captures mainCon as an image. generateVideo then
 * builds the video, restores the controls, deletes the captured image and saves or shares the
 * result. The two static flags carry state from show's listeners to these later steps and are
 * reset by each show call.
 */
package com.app.poemify.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.LoadingImageGeneration;
import com.app.poemify.utils.LoadingProgressView;
import com.app.poemify.utils.Permissions;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import java.io.File;

import jp.wasabeef.blurry.Blurry;

public class CreateMelodifyVideoViewHelper {

    /**
     * Static; synced with the volume icon when an overlay is shown and toggled by the settings
     * button. generateVideo reads it to decide whether the volume icon position is recorded and
     * the icon shown again.
     */
    static boolean isAnimationEnabled;

    /**
     * Reset when an overlay is shown and set once the user picks a gallery image; when true,
     * saving captures the card straight away instead of downloading the song image first.
     */
    static boolean isGalleryImage;

    /**
     * Adds the overlay and wires every button, then returns at once; image loading, saving and
     * video creation all happen later in callbacks and click listeners.
     */
    public static void show(MainActivity activity, SongItem songItem, int imageNo, String mp3FilePath,
                            boolean shareNow, PostTaskListener<String> listener) {

        ViewGroup parentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        View viewToBeAddedToParent = View.inflate(activity, R.layout.create_melodify_video_view_helper, null);

        parentLayout.addView(viewToBeAddedToParent);

        RelativeLayout mainCon = viewToBeAddedToParent.findViewById(R.id.mainCon);

        TextView labelTxt = viewToBeAddedToParent.findViewById(R.id.labelTxt);

        SimpleDraweeView previewImg = viewToBeAddedToParent.findViewById(R.id.previewImg);

        ImageView localImg = viewToBeAddedToParent.findViewById(R.id.localImg);

        MaterialCardView mainImageCon = viewToBeAddedToParent.findViewById(R.id.mainImageCon);

        TextView songTitleTxt = viewToBeAddedToParent.findViewById(R.id.songTitle);

        TextView songArtistTxt = viewToBeAddedToParent.findViewById(R.id.songArtist);

        MaterialRippleLayout closeBtn = viewToBeAddedToParent.findViewById(R.id.closeBtn);

        LinearLayout buttonsCon = viewToBeAddedToParent.findViewById(R.id.buttonsCon);

        RelativeLayout headerCon = viewToBeAddedToParent.findViewById(R.id.headerCon);

        ImageView volumeIcon = viewToBeAddedToParent.findViewById(R.id.volumeIcon);

        // The starting value comes from the layout's own visibility for the volume icon, so the
        // flag and the icon agree before any toggle.
        isAnimationEnabled = volumeIcon.getVisibility() == View.VISIBLE;
        isGalleryImage = false;

        MaterialRippleLayout tryAgainImgBtn = viewToBeAddedToParent.findViewById(R.id.tryAgainImgBtn);

        ImageView backgroundImageView = viewToBeAddedToParent.findViewById(R.id.backgroundImageView);

        // The container starts hidden so the slide-in animation is what reveals it.
        mainCon.setVisibility(View.GONE);

        Anims.on(mainCon).slideInUp();

        int screenWidth = Utils.getScreenWidth(activity);

        // Makes the preview as tall as the screen is wide minus 40 dp on each side; if dpToPx(40)
        // returns 120, a 1080 px wide screen gives an 840 px tall preview.
        previewImg.getLayoutParams().height = screenWidth - (Utils.dpToPx(40) * 2);

        String songTitle = songItem.getTitle();
        if (songTitle != null && !songTitle.isEmpty()) {
            // Titles over 30 characters keep their first 30 plus "...", so a 35-character title is
            // shown as 33 characters; a null or empty title hides the view.
            if (songTitle.length() > 30) {
                songTitle = songTitle.substring(0, 30) + "...";
            }
            songTitleTxt.setText(songTitle);
        } else {
            V.h(songTitleTxt);
        }

        UserItem userItem = UserItem.getUser();

        // With no user the artist name is hidden and the buttons below still get listeners.
        String userName = userItem == null ? null : userItem.getUsername();
        if (userName != null && !userName.isEmpty()) {
            songArtistTxt.setText(userName);
        } else {
            V.h(songArtistTxt);
        }

        String picBtnText = shareNow ? S.t(activity, R.string.share_video) : S.t(activity,
                R.string.save_video);

        labelTxt.setText(picBtnText);

        // Image number 1 picks the first large image; any other value picks the second.
        String url = imageNo == 1 ? songItem.getFirstLargeImageUrl() :
                songItem.getSecondLargeImageUrl();

        Utils.loadImage(previewImg, url);

        // The same URL is fetched again as a bitmap so the background can show a blurred copy of
        // the preview.
        Utils.getBitmapFromURL(url, bitmap -> blurBackgroundImage(activity, bitmap,
                backgroundImageView));

        viewToBeAddedToParent.findViewById(R.id.saveVideoBtn).setOnClickListener(v -> {

            // Without internet the tap does nothing.
            if (!Utils.checkInternet(activity)) return;

            Permissions.getWritePermission(activity, isGranted -> {

                if (!isGranted) return;

                // Views are touched only after switching to the UI thread, because the permission
                // result arrives through a callback.
                activity.runOnUiThread(() -> {

                    V.h(tryAgainImgBtn);

                    // A gallery picture is already shown in localImg, so the card can be captured
                    // as it stands.
                    if (isGalleryImage) { // Not downloaded image
                        getImageAndGenerateVideo(activity, mainCon, buttonsCon, headerCon, volumeIcon,
                                songItem, imageNo, mp3FilePath, shareNow);
                        return;
                    }

                    // Only a non-null path is checked here; the path itself is not passed on,
                    // since the capture reads whatever mainCon currently shows.
                    songItem.downloadImage(activity, imageNo, downloadedImgPath -> {

                        activity.runOnUiThread(() -> {

                            if (downloadedImgPath != null) {
                                getImageAndGenerateVideo(activity, mainCon, buttonsCon, headerCon, volumeIcon,
                                        songItem, imageNo, mp3FilePath, shareNow);
                                return;
                            }

                            Utils.showAlertMessage(activity, R.string.failed_to_download_image);

                        });

                    });

                });
            });


        });

        viewToBeAddedToParent.findViewById(R.id.openGalleryImgBtn).setOnClickListener(v -> {

            Utils.openImageGallery(activity);

            // The image listener is set after the gallery is opened; a null URI or a bitmap that
            // cannot be read leaves the card and isGalleryImage unchanged.
            activity.setImageListener(selectedImgUri -> {

                if (selectedImgUri == null) return;

                Bitmap bitmap = Utils.getBitmapFromUri(activity, selectedImgUri);

                if (bitmap == null) return;

                isGalleryImage = true;

                // previewImg is hidden and localImg shown so that a later capture of mainCon
                // contains the picked picture.
                V.h(previewImg);

                V.v(localImg);

                localImg.setImageBitmap(bitmap);

                blurBackgroundImage(activity, bitmap, backgroundImageView);

            });

        });

        // Fetches the song image URL again, prefetches it, then switches the card back from
        // localImg to previewImg; the loading view is destroyed on both the success and the
        // empty-URL paths.
        tryAgainImgBtn.setOnClickListener(v -> {

            V.h(tryAgainImgBtn);

            LoadingImageGeneration loadingImageGeneration = new LoadingImageGeneration(activity);

            songItem.getSongImage(songImgUrl -> {

                if (songImgUrl != null && !songImgUrl.isEmpty()) {

                    Utils.prefetchImage(songImgUrl, isSuccess -> activity.runOnUiThread(() -> {

                        V.v(previewImg);
                        V.h(localImg);
                        Utils.loadImage(previewImg, songImgUrl);

                        loadingImageGeneration.destroy();

                    }));

                    return;
                }

                activity.runOnUiThread(() -> {

                    Utils.showAlertMessage(activity, R.string.something_went_wrong_try_again);

                    loadingImageGeneration.destroy();

                });

            });

        });

        // Keeps the icon's visibility and isAnimationEnabled in step, so generateVideo later sees
        // the same choice the user sees on screen.
        viewToBeAddedToParent.findViewById(R.id.settingsBtn).setOnClickListener(v -> {

            if (volumeIcon.getVisibility() == View.VISIBLE) {
                Utils.showToast(activity, R.string.volume_animation_off);
                V.h(volumeIcon);
                isAnimationEnabled = false;
                return;
            }

            Utils.showToast(activity, R.string.volume_animation_on);
            V.v(volumeIcon);
            isAnimationEnabled = true;

        });

        // Closing only removes the overlay; a video creation already under way carries on.
        closeBtn.setOnClickListener(v -> close(parentLayout, viewToBeAddedToParent, mainCon));

    }

    /**
     * Does nothing for a null bitmap. Otherwise it posts to the UI thread, because
     * getBitmapFromURL's callback may arrive on another thread.
     */
    private static void blurBackgroundImage(Activity activity, Bitmap bitmap, ImageView backgroundImageView) {

        if (bitmap == null) return;

        activity.runOnUiThread(() -> {

            V.v(backgroundImageView);

            backgroundImageView.setImageBitmap(bitmap);

            // Blurry captures the view after the sharp bitmap has been set and writes the blurred
            // result back into the same view, with radius 40 and sampling 1.
            Blurry.with(activity)
                    .radius(40)
                    .sampling(1)
                    .async()
                    .capture(backgroundImageView)
                    .into(backgroundImageView);

        });

    }

    /**
     * Prepares the card for capture by hiding the buttons, the header and, when the animation is
     * on, the volume icon, then captures the card and hands the image file to generateVideo.
     */
    private static void getImageAndGenerateVideo(MainActivity activity, RelativeLayout mainCon, LinearLayout buttonsCon,
                                                 RelativeLayout headerCon,
                                                 ImageView volumeIcon, SongItem songItem, int imgNo,
                                                 String mp3FilePath, boolean shareNow) {

        LoadingProgressView loadingProgressView = new LoadingProgressView(activity, "Creating video \nPlease wait...");

        Anims.on(buttonsCon).fadeOut();
        Anims.on(headerCon).fadeOut();

        // Stays {0, 0} when the animation is off; generateVideo passes it on to the video creation
        // either way.
        int[] xy = new int[2];

        if (isAnimationEnabled) {
            // The icon's screen position must be read before it is hidden, so the video can place
            // the volume animation where the icon was.
            volumeIcon.getLocationOnScreen(xy);
            V.h(volumeIcon);
        }

        // The one-second wait lets the fade-outs and the hidden icon take effect before mainCon is
        // captured.
        new Handler().postDelayed(() -> {

            UtilsStorage.saveCardViewAsImage(activity, mainCon, false, imgFilePath -> {

                activity.runOnUiThread(() -> {

                    // With no captured image an alert is shown and the loader removed.
                    if (imgFilePath != null) {

                        generateVideo(activity, loadingProgressView, buttonsCon, headerCon, volumeIcon, songItem,
                                imgNo, imgFilePath, mp3FilePath, xy, shareNow);

                        return;
                    }

                    Utils.showAlertMessage(activity, R.string.failed_to_get_image_gallery);

                    loadingProgressView.destroy();

                });


            });

        }, 1000);


    }

    /**
     * Builds the video from the captured card and the mp3, then restores the hidden controls and
     * reports the result. The captured image is deleted after every attempt, whether or not the
     * video was made.
     */
    private static void generateVideo(MainActivity activity, LoadingProgressView loadingProgressView,
                                      LinearLayout buttonsCon, RelativeLayout headerCon,
                                      ImageView volumeIcon, SongItem songItem, int imgNo,
                                      String imgFilePath, String mp3FilePath, int[] xy, boolean shareNow) {

        Print.e("imgFilePath: " + imgFilePath);
        Print.e("mp3FilePath: " + mp3FilePath);

        File videoDir = UtilsStorage.getVideoDirectoryFile();

        Print.e("Downloads directory: " + videoDir.getAbsolutePath());

        // The output file name comes from the song and the image number, inside the video
        // directory.
        File videoFile = new File(videoDir, songItem.getSongVideoFileName(imgNo));

        // The audio duration is divided by 1000 to give seconds, so 185000 becomes 185.0.
        float longerSongDuration = Utils.getAudioDuration(mp3FilePath) / 1000.0f;

        Utils.createVideoWithImageAndAudio(activity,
                imgFilePath,
                mp3FilePath,
                videoFile.getAbsolutePath(),
                longerSongDuration, xy, isVideoCreated -> activity.runOnUiThread(() -> {

                    if (isVideoCreated) {
                        Utils.playSound(activity, R.raw.short_success, 1.0f);
                    }

                    // The loader and the controls are restored whatever the outcome; the volume
                    // icon comes back only if the animation is still enabled.
                    loadingProgressView.destroy();

                    Anims.on(buttonsCon).fadeIn();
                    Anims.on(headerCon).fadeIn();

                    if (isAnimationEnabled) {
                        V.v(volumeIcon);
                    }

                    new File(imgFilePath).delete();

                    if (isVideoCreated) {

                        // The system gallery is told about the new file before it is shared or the
                        // saved message is shown.
                        UtilsStorage.notifyAndroidSystemGallery(activity, videoFile.getAbsolutePath());

                        if (shareNow) {

                            Utils.shareVideoToSocialMedia(activity, videoFile.getAbsolutePath());

                        } else {
                            Utils.showAlertMessage(activity, R.string.video_saved_successfully);
                        }

                    } else {
                        Utils.showAlertMessage(activity, R.string.failed_to_create_video);
                    }

                }));

    }

    /**
     * Slides the card out, then removes the whole overlay after 400 ms so the animation can finish
     * first.
     */
    private static void close(ViewGroup parentLayout, View viewToBeAddedToParent, RelativeLayout mainCon) {

        Anims.on(mainCon).slideOutDown();

        new Handler().postDelayed(() -> parentLayout.removeView(viewToBeAddedToParent), 400);

    }

}
