/*
 * Shows two songs generated from a poem's lyrics and genre, lets the user play either one, and
 * offers share, rename, lyrics, delete and download actions for them. The entry point go packs the
 * inputs into a bundle for the activity. onCreateView binds the views and runs init, which asks
 * SongItem for the API status and then calls getSong for the song pair. The songItem field is
 * filled asynchronously and gates play, share and options. One MediaPlayer serves both songs, and
 * currentSongNumber records which one is loaded. Two Handler loops poll on the UI thread: one
 * every 500 ms to restore a play button when playback ends, and one every 5 seconds until song 1's
 * audio is reported available.
 */
package com.app.poemify.main;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.helper.AddLongTextViewHelper;
import com.app.poemify.helper.AddTextViewHelper;
import com.app.poemify.helper.CreateMelodifyVideoViewHelper;
import com.app.poemify.helper.MelodifySongOptionsViewHelper;
import com.app.poemify.helper.MelodifySongShareViewHelper;
import com.app.poemify.helper.ShareContentOptionsViewHelper;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;
import com.app.poemify.utils.UtilsText;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ybq.android.spinkit.SpinKitView;

public class MelodifyFragment extends Fragment {
    /**
     * Screen identifier that go hands to activity.showFragment.
     */
    private static final int ID = 16;
    public static final String MELODIFY_FEATURE_ADDED_DATE = "2024-05-01 13:09:18";
    public static final int MAX_LYRICS_LENGTH = 1250;
    MainActivity activity;
    private MaterialRippleLayout backBtn;
    private TextView mainTxt;
    private SpinKitView song1SpinKit;
    private SimpleDraweeView song1Img;
    private TextView song1TitleTxt;
    private TextView song1GenreTxt;
    private MaterialRippleLayout song1PlayBtn;
    private ImageView song1PlayBtnImg;
    private SpinKitView song2SpinKit;
    private SimpleDraweeView song2Img;
    private TextView song2PlayBtnTxt;
    private TextView song1PlayBtnTxt;
    private TextView song2TitleTxt;
    private TextView song2GenreTxt;
    private MaterialRippleLayout song2PlayBtn;
    private ImageView song2PlayBtnImg;
    private ImageView song2PauseBtnImg;
    private ImageView song1PauseBtnImg;
    private CardView song2PlayBtnCon;
    private CardView song1PlayBtnCon;
    private SpinKitView song1SpinKitPlayBtn;
    private SpinKitView song2SpinKitPlayBtn;
    private RelativeLayout generatingSongLabelCon;
    private TextView melodifyCreditsTxt;
    private static final String LYRICS_TAG = "lyrics";
    private static final String MUSIC_GENRE_TAG = "musicGenre";
    private static final String POEM_ID_TAG = "poemid";
    private static final String POEM_IMAGE_ID_TAG = "poemImageID";
    String lyrics;
    String musicGenre;
    String poemID;
    String poemImageID;
    /**
     * Null until init completes its first full pass, then true. Fields outlive the view, so a
     * later onCreateView on the same instance finds it set and, with a song already loaded,
     * repaints from cached data instead of requesting again.
     */
    Boolean savedInstance;
    private MediaPlayer mediaPlayer;
    /**
     * Song pair returned by SongItem.getSong. It is null while loading and after onTryAgain, and
     * the play, share and options paths all check for null first and show a wait alert.
     */
    SongItem songItem;
    /**
     * Set whenever getSong's callback fires. It is cleared when checkGenerationCompleted finds
     * song 1 available or finds no song, and onResume uses it to restart that polling.
     */
    boolean isSongBeingGenerated;
    boolean isPaused;
    UserItem userItem;
    /**
     * Which song the shared player holds: 1 or 2, or 0 before the first play. onSongPlaying treats
     * any value other than 1 as song 2.
     */
    int currentSongNumber;
    boolean isDestroyed;
    /**
     * Becomes true on the first onPause and is never reset, so success sounds play only if the
     * user has not left the screen since it opened.
     */
    boolean isPausedOnce;
    String songTitle;

    public MelodifyFragment() {
    }

    /**
     * Packs the inputs under the tag keys that init reads back. Lyrics and genre pass through as
     * given, so either may reach init as null.
     */
    public static void go(MainActivity activity, String lyrics, String musicGenre, String poemID, String poemImageID) {
        MelodifyFragment fragment = new MelodifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LYRICS_TAG, lyrics);
        bundle.putString(MUSIC_GENRE_TAG, musicGenre);
        // Null poem IDs become empty strings, so init reads non-null IDs whenever the bundle is
        // present.
        bundle.putString(POEM_ID_TAG, poemID == null ? "" : poemID);
        bundle.putString(POEM_IMAGE_ID_TAG, poemImageID == null ? "" : poemImageID);
        fragment.setArguments(bundle);
        activity.showFragment(ID, bundle, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.melodify_fragment, container, false);
        activity = (MainActivity) getActivity();
        getViews(view);
        init();
        return view;
    }

    /**
     * Asks for confirmation and returns without change on a false result. On yes, it stops any
     * playback, deletes the song item and leaves the screen.
     */
    private void onDeleteBtn(final SongItem songItem) {
        Utils.showAlertMessage(
                activity,
                R.string.delete_both_songs,
                S.t(activity, R.string.yes),
                S.t(activity, R.string.no),
                result -> {
                    if (!result) {
                        return;
                    }
                    // The try also absorbs a null player after onDestroy, or an isPlaying call on
                    // a player in an illegal state.
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The whole song item is deleted, not only the song number the menu was opened
                    // for.
                    songItem.delete();
                    onBackBtn();
                }
        );
    }

    /**
     * Runs a two-level chooser for the given song number. Publishing posts the song by its ID, the
     * song post type and the number; any other choice opens a second menu to share the MP3
     * directly, or to download it and build a video.
     */
    private void onShareBtn(final int songNumber) {
        if (songItem == null) {
            Utils.showAlertMessage(
                    activity,
                    R.string.please_wait_loading_song
            );
            return;
        }
        ShareContentOptionsViewHelper.show(
                activity,
                result -> {
                    if (result == ShareContentOptionsViewHelper.OPTION_PUBLISH_ON_POEMIFY) {
                        // Post the song
                        PostItem.post(
                                activity,
                                songItem.getSongID(),
                                PostItem.POST_TYPE_SONG,
                                songNumber
                        );
                        return;
                    }
                    // Song share options
                    MelodifySongShareViewHelper.show(
                            activity,
                            choice -> {
                                if (choice == MelodifySongShareViewHelper.OPTION_SHARE_MP3) {
                                    // Share audio directly
                                    songItem.shareSong(
                                            activity,
                                            songNumber
                                    );
                                    return;
                                }
                                if (choice == MelodifySongShareViewHelper.OPTION_SHARE_VIDEO) {
                                    // Share video option
                                    songItem.downloadSong(
                                            activity,
                                            songNumber,
                                            path -> {
                                                // A null path ends the video flow with no message. A
                                                // valid path goes to the video helper with true,
                                                // while the options menu's save-video branch passes
                                                // false to the same helper.
                                                if (path == null) {
                                                    return;
                                                }
                                                CreateMelodifyVideoViewHelper.show(
                                                        activity,
                                                        songItem,
                                                        songNumber,
                                                        path,
                                                        true,
                                                        videoResult -> {
                                                        }
                                                );
                                            }
                                    );
                                }
                            }
                    );
                }
        );
    }

    /**
     * Options: change title renames, show lyrics shows them, delete deletes, save audio downloads
     * the audio only, save video downloads the audio and builds a video.
     */
    private void onOptionsBtn(final int songNumber) {
        // Same wait guard as play and share: until the song pair arrives, the options menu is not
        // shown.
        if (songItem == null) {
            Utils.showAlertMessage(
                    activity,
                    R.string.please_wait_loading_song
            );
            return;
        }
        MelodifySongOptionsViewHelper.show(
                activity,
                result -> {
                    if (result == MelodifySongOptionsViewHelper.OPTION_CHANGE_TITLE) {
                        // Rename song title
                        AddTextViewHelper.create(
                                activity,
                                "",
                                S.t(activity, R.string.change_title),
                                500,
                                newTitle -> {
                                    // A cancelled or empty entry keeps the old title.
                                    if (newTitle == null || newTitle.isEmpty()) {
                                        return;
                                    }
                                    // The item holds one title, so both card labels change
                                    // together.
                                    songItem.setTitle(newTitle);
                                    song1TitleTxt.setText(newTitle);
                                    song2TitleTxt.setText(newTitle);
                                }
                        );
                        return;
                    }
                    if (result == MelodifySongOptionsViewHelper.OPTION_SHOW_LYRICS) {
                        // View lyrics
                        AddLongTextViewHelper.create(
                                activity,
                                songItem.getClearedLyrics(),
                                "",
                                result1 -> {
                                }
                        );
                        return;
                    }
                    if (result == MelodifySongOptionsViewHelper.OPTION_DELETE) {
                        // Delete option
                        onDeleteBtn(songItem);
                        return;
                    }
                    if (result == MelodifySongOptionsViewHelper.OPTION_SAVE_AUDIO) {
                        // Download only audio
                        songItem.downloadSong(
                                activity,
                                songNumber,
                                path -> {
                                    if (path == null) {
                                        return;
                                    }
                                    // Confirms the save by naming the folder from
                                    // UtilsStorage.AUDIO_SONGS_FOLDER_NAME. A null path skips the
                                    // message.
                                    Utils.showAlertMessage(
                                            activity,
                                            "Audio saved in the " + UtilsStorage.AUDIO_SONGS_FOLDER_NAME + " folder."
                                    );
                                }
                        );
                        return;
                    }
                    if (result == MelodifySongOptionsViewHelper.OPTION_SAVE_VIDEO) {
                        // Download audio and create a video
                        songItem.downloadSong(
                                activity,
                                songNumber,
                                path -> {
                                    if (path == null) {
                                        return;
                                    }
                                    CreateMelodifyVideoViewHelper.show(
                                            activity,
                                            songItem,
                                            songNumber,
                                            path,
                                            false,
                                            result1 -> {
                                            }
                                    );
                                }
                        );
                    }
                }
        );
    }

    /**
     * Decides whether playback can start at once or must wait until the chosen song's MP3 is
     * confirmed.
     */
    private void loadSong(int songNumber) {
        Print.e("Play Song: " + songNumber);
        if (songItem == null) {
            Utils.showAlertMessage(
                    activity,
                    R.string.please_wait_loading_song
            );
            return;
        }
        // A song added less than 30 seconds ago skips the streaming check. With dateAdded 20
        // seconds before now, secondsBetween gives 20 and playSong runs at once; at 45 seconds the
        // check below applies.
        if (Utils.secondsBetween(songItem.getDateAdded(), Utils.getTodayUTC()) < 30) {
            playSong(songNumber);
            return;
        }
        // For a streaming song, the chosen card's play and pause icons give way to its spinner.
        // playSong then runs on the UI thread once checkMp3Availability answers, whatever result
        // it reports, and playSong hides both spinners again.
        if (songItem.isStreaming(songNumber)) {
            if (songNumber == 1) {
                V.v(song1SpinKitPlayBtn);
                V.h(song1PlayBtnImg);
                V.h(song1PauseBtnImg);
            } else {
                V.v(song2SpinKitPlayBtn);
                V.h(song2PlayBtnImg);
                V.h(song2PauseBtnImg);
            }
            songItem.checkMp3Availability(songNumber, result -> activity.runOnUiThread(() -> playSong(songNumber)));
        } else {
            playSong(songNumber);
        }
    }

    /**
     * Acts as a toggle on the single shared player, then starts the requested song's URL
     * asynchronously.
     */
    private void playSong(int songNumber) {
        Print.e("Play Song: " + songNumber);
        V.h(song1SpinKitPlayBtn);
        V.h(song2SpinKitPlayBtn);
        try {
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
                Print.e("Stop Playing");
                // Tapping the song that is playing stops it and returns. With song 1 playing,
                // loadSong(1) stops it and ends here, while loadSong(2) stops song 1 and falls
                // through to start song 2.
                if (currentSongNumber == songNumber) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recorded before the asynchronous start so that onSongPlaying later resets the right
        // card.
        currentSongNumber = songNumber;
        if (songNumber == 1) {
            // The callback ignores its result. On the UI thread it switches the card to its stop
            // state and starts the polling loop.
            Utils.playMediaAsync(mediaPlayer, songItem.getFirstAudioUrl(), result ->
                    activity.runOnUiThread(() -> {
                        V.h(song1PlayBtnImg);
                        V.v(song1PauseBtnImg);
                        song1PlayBtnTxt.setText("Stop");
                        onSongPlaying();
                    })
            );
        } else {
            Utils.playMediaAsync(mediaPlayer, songItem.getSecondAudioUrl(), result ->
                    activity.runOnUiThread(() -> {
                        V.h(song2PlayBtnImg);
                        V.v(song2PauseBtnImg);
                        song2PlayBtnTxt.setText("Stop");
                        onSongPlaying();
                    })
            );
        }
    }

    /**
     * Polls every 500 ms while the player is playing. Once playback ends, it returns the current
     * song's card to its play state and stops rescheduling. A null player, as after onDestroy,
     * also ends the loop.
     */
    private void onSongPlaying() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                // A Handler created here binds to the calling thread's looper. That is the UI
                // thread, because the first call comes through runOnUiThread and later calls come
                // from this same Handler.
                new Handler().postDelayed(this::onSongPlaying, 500);
            } else {
                // Stopped playing
                if (currentSongNumber == 1) {
                    song1PlayBtnTxt.setText("Play");
                    V.v(song1PlayBtnImg);
                    V.h(song1PauseBtnImg);
                } else {
                    song2PlayBtnTxt.setText("Play");
                    V.v(song2PlayBtnImg);
                    V.h(song2PauseBtnImg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both cards whatever was playing, since callers use it both when switching songs and
     * when clearing the screen.
     */
    private void stopPlaying() {
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        song1PlayBtnTxt.setText("Play");
        V.v(song1PlayBtnImg);
        V.h(song1PauseBtnImg);
        song2PlayBtnTxt.setText("Play");
        V.v(song2PlayBtnImg);
        V.h(song2PauseBtnImg);
    }

    /**
     * Starts a fresh generation only when the user has credits. Otherwise it offers a route to the
     * credits screen, and a false answer just closes the alert.
     */
    private void onTryAgain() {
        if (!userItem.hasMelodifyCredits()) {
            Utils.showAlertMessage(
                    activity,
                    R.string.melodify_credits_empty_buy_more,
                    S.t(activity, R.string.buy_credits),
                    S.t(activity, R.string.close),
                    alertResult -> {
                        if (!alertResult) {
                            return;
                        }
                        MelodifyCreditsFragment.go(activity);
                    }
            );
            return;
        }
        // The request is launched before the reset. Clearing songItem afterwards sends play, share
        // and options to the wait alert until getSong's callback stores the new pair, while the
        // cards go back to spinners and gray buttons.
        getSong();
        stopPlaying();
        song1PlayBtnCon.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
        song2PlayBtnCon.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
        V.v(song1SpinKit);
        V.v(song2SpinKit);
        V.h(song1Img);
        V.h(song2Img);
        songItem = null;
    }

    /**
     * Polls every 5 seconds until song 1's MP3 is reported available. It then clears the pending
     * flag, plays the success sound if the screen was never paused, and slides the generating
     * label away.
     */
    private void checkGenerationCompleted() {
        Print.e("Check Generation Completed");
        // With no song there is nothing to wait for, so the flag is cleared and onResume will not
        // restart the loop.
        if (songItem == null) {
            isSongBeingGenerated = false;
            return;
        }
        songItem.checkMp3Availability(1, result ->
                activity.runOnUiThread(() -> {
                    // Only song 1 is checked. Keeping the flag true here lets an onResume after a
                    // pause call this method again.
                    if (!result) {
                        isSongBeingGenerated = true;
                        Print.e("checkGenerationCompleted !isAvailable");
                        new Handler().postDelayed(this::checkGenerationCompleted, 5000);
                        return;
                    }
                    isSongBeingGenerated = false;
                    if (!isPausedOnce) {
                        Utils.playSound(activity, R.raw.short_success, 1F);
                    }
                    Anims.on(generatingSongLabelCon).slideOutDown();
                }));
    }


    /**
     * Shows the generating label and requests the song pair. The request passes songTitle, which
     * is null when the lyrics had no title, along with null and 0F for two of its arguments.
     */
    private void getSong() {
        Anims.on(generatingSongLabelCon).slideInUp();
        SongItem.getSong(activity, poemID, poemImageID, songTitle, null, 0F, lyrics, musicGenre,
                songItem -> {
                    this.songItem = songItem;
                    // The flag is set even for a null result. A later onResume then calls
                    // checkGenerationCompleted, which clears it.
                    isSongBeingGenerated = true;
                    activity.runOnUiThread(() -> {
                        if (songItem != null) {
                            // A first audio URL containing the marker substring starts
                            // availability polling. Any other URL hides the generating label at
                            // once.
                            if (songItem.getFirstAudioUrl().contains("suno")) {
                                checkGenerationCompleted();
                            } else {
                                Anims.on(generatingSongLabelCon).slideOutDown();
                            }
                            // Credits are deducted on each non-null result:
                            // removeFourMelodifyCredits for a plus song, removeTwoMelodifyCredits
                            // otherwise.
                            if (songItem.isMelodifyPlus()) {
                                userItem.removeFourMelodifyCredits();
                            } else {
                                userItem.removeTwoMelodifyCredits();
                            }
                            try {
                                // The callback can arrive after the user has left. UI updates are
                                // skipped if the activity is finishing or destroyed, and an
                                // IllegalStateException from the update is printed and ignored.
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    melodifyCreditsTxt.setText(String.valueOf(userItem.getMelodifyCredits()));
                                    if (!isPausedOnce) {
                                        Utils.playSound(activity, R.raw.short_success, 1F);
                                    }
                                    song1PlayBtnCon.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.blue_dodger));
                                    song2PlayBtnCon.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.blue_dodger));
                                    V.h(song1SpinKit);
                                    V.v(song1Img);
                                    Utils.loadImage(song1Img, songItem.getFirstImageUrl());
                                    song1GenreTxt.setText(songItem.getMusicGenre());
                                    V.h(song2SpinKit);
                                    V.v(song2Img);
                                    Utils.loadImage(song2Img, songItem.getSecondImageUrl());
                                    song2GenreTxt.setText(songItem.getMusicGenre());
                                }
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                });
    }

    private void onBackBtn() {
        activity.onBackPressed();
    }

    /**
     * Repaints the cards from the cached songItem and userItem without a new request. init reaches
     * it only when songItem is non-null.
     */
    private void onInitFromBack() {
        melodifyCreditsTxt.setText(String.valueOf(userItem.getMelodifyCredits()));
        song1PlayBtnCon.setCardBackgroundColor(getResources().getColor(R.color.blue_dodger));
        song2PlayBtnCon.setCardBackgroundColor(getResources().getColor(R.color.blue_dodger));
        V.h(song1SpinKit);
        V.v(song1Img);
        Utils.loadImage(song1Img, songItem.getFirstImageUrl());
        song1GenreTxt.setText(songItem.getMusicGenre());
        V.h(song2SpinKit);
        V.v(song2Img);
        Utils.loadImage(song2Img, songItem.getSecondImageUrl());
        song2GenreTxt.setText(songItem.getMusicGenre());
    }

    /**
     * Reads the arguments and prepares the titles, genre labels and lyrics text. It then either
     * restores a finished screen or creates the player and starts the request.
     */
    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            lyrics = bundle.getString(LYRICS_TAG);
            musicGenre = bundle.getString(MUSIC_GENRE_TAG);
            poemID = bundle.getString(POEM_ID_TAG);
            poemImageID = bundle.getString(POEM_IMAGE_ID_TAG);
        } else {
            Utils.showToast(activity, getString(R.string.something_went_wrong_try_again));
            activity.onBackPressed();
        }
        userItem = UserItem.getUser();
        if (userItem == null) {
            Utils.showToast(activity, getString(R.string.something_went_wrong_try_again));
            activity.onBackPressed();
            return;
        }
        melodifyCreditsTxt.setText(String.valueOf(userItem.getMelodifyCredits()));
        // A null genre becomes empty, and an empty genre shows the generating-song string on both
        // cards until getSong sets the real genre.
        if (musicGenre == null) {
            musicGenre = "";
        }
        String mGenre = musicGenre.isEmpty() ? S.t(activity, R.string.generating_song) : musicGenre;
        song1GenreTxt.setText(mGenre);
        song2GenreTxt.setText(mGenre);
        // When the lyrics carry a title, it labels both cards and is sent to getSong, and only the
        // body is kept as lyrics. Otherwise the cards read Song 1 and Song 2 and songTitle stays
        // null.
        if (UtilsText.hasTitle(lyrics)) {
            songTitle = UtilsText.getPoemTitle(lyrics);
            song1TitleTxt.setText(songTitle);
            song2TitleTxt.setText(songTitle);
            lyrics = UtilsText.getPoemBody(lyrics);
        } else {
            song1TitleTxt.setText("Song 1");
            song2TitleTxt.setText("Song 2");
        }
        mainTxt.setText(SongItem.cleanLyrics(lyrics));
        // Returning here keeps the MediaPlayer made on the first pass, which lives until
        // onDestroy.
        if (savedInstance != null && songItem != null) {
            onInitFromBack();
            return;
        }
        mediaPlayer = new MediaPlayer();
        // A null status leaves the screen as it is. The exact string ok starts generation, and any
        // other string is shown as an alert before going back.
        SongItem.getAPIStatus(status -> {
            if (status == null) {
                return;
            }
            if (status.equals("ok")) {
                getSong();
                return;
            }
            Utils.showAlertMessage(activity, status);
            onBackBtn();
        });
        // Set only after a full first pass. The early return for a missing user leaves it null.
        savedInstance = true;
    }

    /**
     * Releases the player and sets it to null. The null ends the onSongPlaying loop, and the other
     * player calls sit inside try blocks that catch the resulting exception.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts the 5-second availability polling if generation was still pending when the screen
     * was left.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (isSongBeingGenerated) {
            checkGenerationCompleted();
        }
    }

    /**
     * Stops playback when the screen is paused and shows the play icons on both cards. Setting
     * isPausedOnce here mutes later success sounds.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        isPausedOnce = true;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            V.v(song1PlayBtnImg);
            V.v(song2PlayBtnImg);
            V.h(song1PauseBtnImg);
            V.h(song2PauseBtnImg);
        }
    }

    /**
     * Binds every view and wires the buttons. Each per-song button passes its card's number, 1 or
     * 2, into the shared play, options and share handlers.
     */
    private void getViews(View view) {
        backBtn = view.findViewById(R.id.backBtn);
        mainTxt = view.findViewById(R.id.mainTxt);
        song1SpinKit = view.findViewById(R.id.song1SpinKit);
        song1Img = view.findViewById(R.id.song1Img);
        song1TitleTxt = view.findViewById(R.id.song1TitleTxt);
        song1GenreTxt = view.findViewById(R.id.song1GenreTxt);
        song1PlayBtn = view.findViewById(R.id.song1PlayBtn);
        song1PlayBtnImg = view.findViewById(R.id.song1PlayBtnImg);
        song2SpinKit = view.findViewById(R.id.song2SpinKit);
        song2Img = view.findViewById(R.id.song2Img);
        song2PlayBtnTxt = view.findViewById(R.id.song2PlayBtnTxt);
        song1PlayBtnTxt = view.findViewById(R.id.song1PlayBtnTxt);
        song2TitleTxt = view.findViewById(R.id.song2TitleTxt);
        song2GenreTxt = view.findViewById(R.id.song2GenreTxt);
        song2PlayBtn = view.findViewById(R.id.song2PlayBtn);
        song2PlayBtnImg = view.findViewById(R.id.song2PlayBtnImg);
        song2PauseBtnImg = view.findViewById(R.id.song2PauseBtnImg);
        song1PauseBtnImg = view.findViewById(R.id.song1PauseBtnImg);
        song2PlayBtnCon = view.findViewById(R.id.song2PlayBtnCon);
        song1PlayBtnCon = view.findViewById(R.id.song1PlayBtnCon);
        song1SpinKitPlayBtn = view.findViewById(R.id.song1SpinKitPlayBtn);
        song2SpinKitPlayBtn = view.findViewById(R.id.song2SpinKitPlayBtn);
        generatingSongLabelCon = view.findViewById(R.id.generatingSongLabelCon);
        melodifyCreditsTxt = view.findViewById(R.id.melodifyCreditsTxt);
        song1PlayBtn.setOnClickListener(v -> loadSong(1));
        song2PlayBtn.setOnClickListener(v -> loadSong(2));
        backBtn.setOnClickListener(v -> onBackBtn());
        view.findViewById(R.id.song1OptionsBtn).setOnClickListener(v -> onOptionsBtn(1));
        view.findViewById(R.id.song2OptionsBtn).setOnClickListener(v -> onOptionsBtn(2));
        view.findViewById(R.id.song1ShareBtn).setOnClickListener(v -> onShareBtn(1));
        view.findViewById(R.id.song2ShareBtn).setOnClickListener(v -> onShareBtn(2));
        view.findViewById(R.id.tryAgainBtn).setOnClickListener(v -> onTryAgain());
    }
}
