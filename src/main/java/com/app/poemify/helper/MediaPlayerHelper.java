package com.app.poemify.helper;

import android.media.MediaPlayer;

import com.app.poemify.utils.Print;

import java.io.IOException;

/**
 * One player shared by all callers through static state.
 */
public class MediaPlayerHelper {
    private static MediaPlayer mediaPlayer;
    private static String currentUrl = "";

    /**
     * Creates the player if none exists. A request for the URL that is already playing is
     * ignored. Any other URL, or the same one after it stopped, resets the player and prepares it
     * again.
     */
    public static void playMedia(String mediaUrl) {
        if (mediaPlayer == null) {
            Print.e("MediaPlayer is null, creating a new one");
            mediaPlayer = new MediaPlayer();
        }

        Print.e("Attempting to play media: " + mediaUrl);

        if (currentUrl.equals(mediaUrl) && mediaPlayer.isPlaying()) {
            Print.e("Media is already playing.");
            return;
        }

        currentUrl = mediaUrl;
        mediaPlayer.reset();

        try {
            mediaPlayer.setDataSource(mediaUrl);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Print.e("Error occurred while preparing the MediaPlayer: what = " + what + ", extra = " + extra);
                    // Clearing the URL means the next request for it is not treated as already
                    // playing.
                    currentUrl = "";
                    mediaPlayer.reset();
                    return true;
                }
            });

        } catch (IOException e) {
            Print.e("IOException: Could not set data source for the MediaPlayer");
            currentUrl = "";
            e.printStackTrace();
        }
    }

    /**
     * Afterwards the player is null, so the next playMedia call creates a new one.
     */
    public static void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            currentUrl = "";
        }
    }
}
