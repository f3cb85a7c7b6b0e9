/*
 * Plays song previews through one shared MediaPlayer and keeps a single play/pause icon in step
 * with it. playPause decides between pausing the current song and starting another; for streaming
 * options it first asks the SongItem whether an MP3 URL is available and falls back to the
 * streaming URL. play prepares asynchronously, starts when ready, and then polls every 500 ms
 * until playback stops, at which point the icon shows play again. stop and release end playback;
 * after release the player is null.
 */
package com.app.poemify.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.SongItem;

public class MediaPlayerManager {

    private MediaPlayer mediaPlayer;
    private ImageView currentPlayPauseImage;
    private String currentAudioURL;
    private MainActivity activity;

    public static final int PLAY_IMAGE_RES = R.drawable.play;
    public static final int PAUSE_IMAGE_RES = R.drawable.pause;

    public MediaPlayerManager(MainActivity activity) {
        this.activity = activity;
        mediaPlayer = new MediaPlayer();
    }

    public String getAudioURL() {
        return currentAudioURL;
    }

    public void playPause(ImageView playPauseImage, SongItem songItem, int optionIndex) {
        try {
            String audioUrl = songItem.getSongURL(optionIndex);
            // On the first call isPlaying is false, so the null currentAudioURL is never read. A
            // paused song is not resumed: a later tap goes through play, which resets the player
            // and restarts the song.
            if (mediaPlayer.isPlaying() && currentAudioURL.contains(songItem.getSongURLID(optionIndex))) {
                mediaPlayer.pause();
                playPauseImage.setImageResource(PLAY_IMAGE_RES);
                return;
            }
            // When switching songs, the previous song's icon goes back to play before the new one
            // is recorded.
            if (mediaPlayer.isPlaying()) {
                if (currentPlayPauseImage != null) {
                    currentPlayPauseImage.setImageResource(PLAY_IMAGE_RES);
                }
            }
            this.currentPlayPauseImage = playPauseImage;
            this.currentAudioURL = audioUrl;
            if (songItem.isStreaming(optionIndex)) {
                songItem.checkMp3Availability(optionIndex, isUrlAvailable -> {
                    // The availability answer may arrive off the main thread, so the icon and
                    // player work is moved back onto it.
                    activity.runOnUiThread(() -> {
                        playPauseImage.setImageResource(MediaPlayerManager.PAUSE_IMAGE_RES);
                        if (isUrlAvailable) {
                            String url = songItem.getMp3Url(optionIndex);
                            play(url);
                        } else {
                            play(audioUrl);
                        }
                    });
                });
            } else {
                playPauseImage.setImageResource(MediaPlayerManager.PAUSE_IMAGE_RES);
                play(audioUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSongPlaying(ImageView playPauseImage) {
        if (mediaPlayer == null) return;
        try {
            if (mediaPlayer.isPlaying()) {
                new Handler().postDelayed(() -> {
                    onSongPlaying(playPauseImage);
                }, 500);
            } else {
                // Covers both natural completion and a pause or stop: once playing ends, the icon
                // shows play.
                playPauseImage.setImageResource(PLAY_IMAGE_RES);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void play(String audioUrl) {
        Print.e("play audio url: " + audioUrl);
        try {
            // reset returns the player to its idle state, the only state setDataSource accepts,
            // whatever state the previous song left it in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            // Captured now so the listeners update this song's icon even if currentPlayPauseImage
            // changes before preparation finishes.
            final ImageView playPauseImage = currentPlayPauseImage;
            // prepareAsync returns at once; playback and polling start once the source is ready.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();// Start playback
                onSongPlaying(playPauseImage);
            });
            // A source that cannot be played puts the play icon back.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                playPauseImage.setImageResource(PLAY_IMAGE_RES);
                // Returning true marks the error as handled, so MediaPlayer does not also call a
                // completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            // A source still preparing must not start playing after stop.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentPlayPauseImage != null)
            currentPlayPauseImage.setImageResource(MediaPlayerManager.PLAY_IMAGE_RES);
    }

    public void release() {
        try {
            mediaPlayer.release();
            // Setting the field to null stops any pending onSongPlaying poll at its first check.
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
