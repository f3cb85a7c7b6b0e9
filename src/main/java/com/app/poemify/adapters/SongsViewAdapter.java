/*
 * Binds a list of SongItem rows, each holding two song variants numbered 1 and 2 that share one
 * title. Every row plays its tapped variant through one MediaPlayer. The fields indexSelected,
 * songNumberSelected and viewPlaying together record which row and variant is selected:
 * onBindViewHolder draws icons from them, onPlayBtn changes them, and playSong and onSongPlaying
 * update the selected holder's icons as playback starts and ends. The options and share buttons
 * pass the item and variant number to dialog helpers, whose choices lead to renaming, deletion,
 * download, posting or video creation.
 */
package com.app.poemify.adapters;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.customviews.SongsItemViewHolder;
import com.app.poemify.helper.AddLongTextViewHelper;
import com.app.poemify.helper.AddTextViewHelper;
import com.app.poemify.helper.CreateMelodifyVideoViewHelper;
import com.app.poemify.helper.MelodifySongOptionsViewHelper;
import com.app.poemify.helper.MelodifySongShareViewHelper;
import com.app.poemify.helper.ShareContentOptionsViewHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;

import java.util.ArrayList;

public class SongsViewAdapter extends RecyclerView.Adapter<SongsItemViewHolder> {

    /**
     * The caller's list itself, since the reference is stored, so a deletion here also removes the
     * item from the list the caller holds.
     */
    private ArrayList<SongItem> dataList;
    private MainActivity activity;
    private PostTaskListener<SongItem> callback;
    /**
     * May arrive null; onPlayBtn creates one on the first tap and every later tap reuses it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Bind position of the row whose variant is selected, or -1 when none is. It is compared with
     * each bind position in onBindViewHolder and with the position captured by a pending streaming
     * check.
     */
    private int indexSelected = -1;
    /**
     * Active variant of the selected row; 1 means the first, and every branch treats any other
     * value as the second. It starts at 0 and is not reset when the selection is cleared.
     */
    private int songNumberSelected = 0;
    /**
     * Holder last switched to the selected state. onPlayBtn resets its icons first so that only
     * one variant ever shows as playing, and playSong draws into it.
     */
    private SongsItemViewHolder viewPlaying;

    public SongsViewAdapter(MainActivity activity, ArrayList<SongItem> dataList, MediaPlayer mediaPlayer, PostTaskListener<SongItem> callback) {
        super();
        this.dataList = dataList;
        this.activity = activity;
        this.callback = callback;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Clears the selection and returns the active variant's icons to the play state. The player is
     * not stopped here and viewPlaying is kept. A pending streaming check then finds indexSelected
     * changed and plays nothing, while the next play tap still resets this holder first.
     */
    public void onActivityPaused() {
        if (viewPlaying != null) {
            indexSelected = -1;
            if (songNumberSelected == 1) {
                V.h(viewPlaying.song1SelectedIndicator);
                V.h(viewPlaying.song1PauseImg);
                V.v(viewPlaying.song1PlayImg);

            } else {
                V.h(viewPlaying.song2SelectedIndicator);
                V.h(viewPlaying.song2PauseImg);
                V.v(viewPlaying.song2PlayImg);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public SongsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the view itself.
        @SuppressLint("InflateParams")
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.songs_item, parent, false);
        return new SongsItemViewHolder(itemLayoutView);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull SongsItemViewHolder holder, final int index) {
        final SongItem item = dataList.get(index);
        Utils.loadImage(holder.song1Img, item.getFirstImageUrl());
        holder.song1GenreTxt.setText(item.getMusicGenre());
        // An empty title falls back to the first 20 characters of the cleared lyrics, or to a
        // fixed text when the lyrics are shorter. For example, lyrics "Under the silver moon we
        // dance" give "Under the silver moo", and lyrics of 12 characters give "Song Title". A
        // non-empty title skips both checks, and both variants show the same result.
        String title = item.getTitle();

        if (title.isEmpty() && item.getClearedLyrics().length() >= 20)
            title = item.getClearedLyrics().substring(0, 20);

        if (title.isEmpty() && item.getClearedLyrics().length() < 20)
            title = "Song Title";

        holder.song1TitleTxt.setText(title);

        Utils.loadImage(holder.song2Img, item.getSecondImageUrl());
        holder.song2GenreTxt.setText(item.getMusicGenre());
        holder.song2TitleTxt.setText(title);

        // Every indicator, play and pause icon is set on each bind, because reused holders would
        // otherwise keep the state of the row they showed before. Only the row at indexSelected
        // shows its active variant as playing. Its other variant and every other row show the play
        // icon.
        if (indexSelected == index) {
            if (songNumberSelected == 1) {
                V.v(holder.song1SelectedIndicator);
                V.v(holder.song1PauseImg);
                V.h(holder.song1PlayImg);

                V.h(holder.song2SelectedIndicator);
                V.h(holder.song2PauseImg);
                V.v(holder.song2PlayImg);

            } else {
                V.v(holder.song2SelectedIndicator);
                V.v(holder.song2PauseImg);
                V.h(holder.song2PlayImg);

                V.h(holder.song1SelectedIndicator);
                V.h(holder.song1PauseImg);
                V.v(holder.song1PlayImg);
            }
        } else {
            V.h(holder.song1SelectedIndicator);
            V.h(holder.song2SelectedIndicator);

            V.h(holder.song1PauseImg);
            V.v(holder.song1PlayImg);

            V.h(holder.song2PauseImg);
            V.v(holder.song2PlayImg);
        }

        // The listeners capture this holder and this bind position. After a deletion,
        // notifyDataSetChanged rebinds the rows, which replaces them with current positions.
        holder.song1OptionsBtn.setOnClickListener(v -> onOptionsBtn(holder, item, 1));

        holder.song2OptionsBtn.setOnClickListener(v -> onOptionsBtn(holder, item, 2));

        holder.song1ShareBtn.setOnClickListener(v -> onShareBtn(item, 1));

        holder.song2ShareBtn.setOnClickListener(v -> onShareBtn(item, 2));

        holder.song1PlayBtn.setOnClickListener(v -> onPlayBtn(holder, item, 1, index));

        holder.song2PlayBtn.setOnClickListener(v -> onPlayBtn(holder, item, 2, index));
    }

    /**
     * Handles a play tap as a toggle. The previous selection's icons are reset and the player is
     * stopped before anything else. Tapping the same row and variant again then only clears the
     * selection, so playback stays stopped. Any other tap becomes the new selection and starts.
     * For example, with row 3 variant 2 playing, tapping it again stops it, while tapping row 3
     * variant 1 resets variant 2's icons and plays variant 1.
     */
    private void onPlayBtn(SongsItemViewHolder viewPlaying, final SongItem item, int songNumberSelected, int indexSelected) {

        if (this.viewPlaying != null) {
            if (this.songNumberSelected == 1) {
                V.h(this.viewPlaying.song1SelectedIndicator);
                V.h(this.viewPlaying.song1PauseImg);
                V.h(this.viewPlaying.song1SpinKit);
                V.v(this.viewPlaying.song1PlayImg);

            } else {
                V.h(this.viewPlaying.song2SelectedIndicator);
                V.h(this.viewPlaying.song2PauseImg);
                V.h(this.viewPlaying.song2SpinKit);
                V.v(this.viewPlaying.song2PlayImg);
            }
        }

        // Exceptions from the player are printed and swallowed, so the selection logic below still
        // runs.
        try {
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.indexSelected == indexSelected && this.songNumberSelected == songNumberSelected) {
            this.indexSelected = -1;
            this.viewPlaying = null;
            return;
        }

        this.songNumberSelected = songNumberSelected;
        this.indexSelected = indexSelected;
        this.viewPlaying = viewPlaying;

        // For a streaming variant, only the spinner is left showing until checkMp3Availability
        // calls back. The boolean result is ignored, so playSong runs either way, and the poll
        // starts once the song plays. It is moved to the UI thread because it touches views.
        if (item.isStreaming(songNumberSelected)) {
            if (songNumberSelected == 1) {
                V.v(this.viewPlaying.song1SpinKit);
                V.h(this.viewPlaying.song1PlayImg);
                V.h(this.viewPlaying.song1PauseImg);

            } else {
                V.v(this.viewPlaying.song2SpinKit);
                V.h(this.viewPlaying.song2PlayImg);
                V.h(this.viewPlaying.song2PauseImg);

            }

            // playSong reads the viewPlaying field when the callback runs, not the holder captured
            // by this call, so a selection stopped or changed meanwhile plays nothing.
            item.checkMp3Availability(songNumberSelected, b -> activity.runOnUiThread(() -> {
                if (this.indexSelected != indexSelected || this.songNumberSelected != songNumberSelected) return;
                playSong(item, songNumberSelected);
                onSongPlaying(viewPlaying, songNumberSelected);
            }));
        } else {
            playSong(item, songNumberSelected);
            onSongPlaying(viewPlaying, songNumberSelected);
        }
    }

    /**
     * Requires viewPlaying to be set, as onPlayBtn does just before the call. It switches that
     * holder's variant to the playing state, hides any spinner a streaming check showed, and
     * passes that variant's audio URL to Utils.playMedia.
     */
    private void playSong(SongItem item, int songNumberSelected) {
        Print.e("Play Song: " + songNumberSelected);
        if (songNumberSelected == 1) {
            V.v(viewPlaying.song1SelectedIndicator);
            V.v(viewPlaying.song1PauseImg);
            V.h(viewPlaying.song1PlayImg);
            V.h(viewPlaying.song1SpinKit);

            Utils.playMedia(mediaPlayer, item.getFirstAudioUrl());

        } else {
            V.v(viewPlaying.song2SelectedIndicator);
            V.v(viewPlaying.song2PauseImg);
            V.h(viewPlaying.song2PlayImg);
            V.h(viewPlaying.song2SpinKit);

            Utils.playMedia(mediaPlayer, item.getSecondAudioUrl());

        }
    }

    /**
     * Polls the player every 500 ms by re-posting itself through a Handler while the player is
     * playing. The first check that finds it not playing, whether the song ended or another tap
     * stopped it, returns this holder's variant to the play icon and ends the loop. A null player
     * ends the loop without touching any icon.
     */
    private void onSongPlaying(@NonNull final SongsItemViewHolder holder, final int songNumberSelected) {
        if (mediaPlayer == null)
            return;

        try {
            if (mediaPlayer.isPlaying()) {
                Handler handler = new Handler();
                handler.postDelayed(() -> onSongPlaying(holder, songNumberSelected), 500);
            } else {
                if (songNumberSelected == 1) {
                    V.h(holder.song1SelectedIndicator);
                    V.h(holder.song1PauseImg);
                    V.v(holder.song1PlayImg);

                } else {
                    V.h(holder.song2SelectedIndicator);
                    V.h(holder.song2PauseImg);
                    V.v(holder.song2PlayImg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for confirmation and does nothing on no. On yes it stops the player, clears the
     * selection, deletes the item through SongItem.delete and removes the whole entry, both
     * variants included, from the shared list. notifyDataSetChanged then redraws every row,
     * because the positions after the removed entry shift and the listeners still hold the old
     * ones.
     */
    private void onDeleteBtn(SongItem item) {
        Utils.showAlertMessage(activity, R.string.delete_both_songs, S.t(activity, R.string.yes), S.t(activity, R.string.no), b -> {
            if (!b)
                return;

            // Any exception while stopping is printed, so the deletion still goes ahead.
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The player is stopped, so no row stays selected.
            indexSelected = -1;
            item.delete();
            dataList.remove(item);
            notifyDataSetChanged();
        });
    }

    /**
     * Publishing on Poemify posts the song. Any other choice opens the share sheet: there, MP3
     * shares the song, video downloads it and then opens the video creator with the flag set to
     * true, and other values do nothing.
     */
    private void onShareBtn(SongItem item, int songNumberSelected) {
        ShareContentOptionsViewHelper.show(activity,
                selected -> {
                    if (selected == ShareContentOptionsViewHelper.OPTION_PUBLISH_ON_POEMIFY) {
                        PostItem.post(activity, item.getSongID(), PostItem.POST_TYPE_SONG, songNumberSelected);
                    } else {
                        MelodifySongShareViewHelper.show(activity, shareOption -> {
                            if (shareOption == MelodifySongShareViewHelper.OPTION_SHARE_MP3) {
                                item.shareSong(activity, songNumberSelected);

                            } else if (shareOption == MelodifySongShareViewHelper.OPTION_SHARE_VIDEO) {
                                item.downloadSong(activity, songNumberSelected, filePath -> {
                                    // A null path means the download produced no file, so the
                                    // video creator is not opened.
                                    if (filePath == null)
                                        return;

                                    CreateMelodifyVideoViewHelper.show(activity,
                                            item, songNumberSelected, filePath, true, file -> {
                                            });
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Menu options: change title renames, show lyrics shows them, delete asks first, save audio
     * downloads the audio, and save video downloads it and then opens the video creator with the
     * flag set to false.
     */
    private void onOptionsBtn(@NonNull SongsItemViewHolder holder, SongItem item, int songNumberSelected) {
        MelodifySongOptionsViewHelper.show(activity,
                option -> {
                    if (option == MelodifySongOptionsViewHelper.OPTION_CHANGE_TITLE) {
                        AddTextViewHelper.create(activity, "", S.t(activity, R.string.change_title), 500, text -> {
                            // A null or empty result leaves the title unchanged. Both title views
                            // are set, because the two variants share one title, so the row
                            // updates without a rebind.
                            if (text == null || text.isEmpty())
                                return;

                            item.setTitle(text);
                            holder.song1TitleTxt.setText(text);
                            holder.song2TitleTxt.setText(text);
                        });
                    } else if (option == MelodifySongOptionsViewHelper.OPTION_SHOW_LYRICS) {
                        AddLongTextViewHelper.create(activity, item.getClearedLyrics(), "", b -> {

                        });
                    } else if (option == MelodifySongOptionsViewHelper.OPTION_DELETE) {
                        onDeleteBtn(item);
                    } else if (option == MelodifySongOptionsViewHelper.OPTION_SAVE_AUDIO) { // download MP3
                        item.downloadSong(activity, songNumberSelected, filePath -> {
                            if (filePath == null)
                                return;

                            // Success is reported only when the download returns a path, and the
                            // message names the folder from UtilsStorage.
                            Utils.showAlertMessage(activity, "Audio saved in the " + UtilsStorage.AUDIO_SONGS_FOLDER_NAME + " folder.");
                        });

                    } else if (option == MelodifySongOptionsViewHelper.OPTION_SAVE_VIDEO) { //create video
                        item.downloadSong(activity, songNumberSelected, filePath -> {
                            if (filePath == null)
                                return;

                            CreateMelodifyVideoViewHelper.show(activity,
                                    item, songNumberSelected, filePath, false, file -> {
                                    });
                        });
                    }
                });
    }
}
