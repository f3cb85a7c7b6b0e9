/*
 * Models one generated song made of two numbered variants, 1 and 2, each with its own ID, audio,
 * image and video URLs and duration, and links it to local storage and the cloud. Static methods
 * fetch songs through CloudManager and save each result through the Database singleton before
 * handing it to the caller. Instance methods update or delete the stored row. A download runs from
 * downloadSong through canDownload, which probes the mp3 location with a HEAD request when the
 * audio URL is a stream, then through a write permission request, then through UtilsStorage, with
 * UI work posted to the activity's UI thread. Local file names come from the current title and
 * song ID. Gson builds instances from JSON by matching keys to field names.
 */
package com.app.poemify.model;

import android.os.AsyncTask;

import com.app.poemify.R;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.LoadingProgressView;
import com.app.poemify.utils.Permissions;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;
import com.app.poemify.utils.UtilsText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SongItem {

    public final static String API_STATUS_OK = "ok";
    public static final int MIN_SECONDS_TO_NOT_GENERATE = 30;

    public static final float MAX_CLIP_DURATION = 120.0F;

    /**
     * Gson fills these fields in getFromJson and getListFromJson by matching JSON keys to these
     * exact field names, since no constructor sets them.
     */
    private String songID;
    private String lyrics;
    private String musicGenre;
    private String title;
    private String parentID;
    private float startAt;
    private String poemID;
    private String poemImageID;
    private String firstSongID;
    /**
     * The first* and second* fields describe variants 1 and 2. Accessors that take a number pick
     * the first set only for 1 and the second set for any other value.
     */
    private String firstAudioUrl;
    private String firstImageUrl;
    private String firstVideoUrl;
    private String secondSongID;
    private String secondAudioUrl;
    private String secondImageUrl;
    private String secondVideoUrl;
    private String firstLargeImageUrl;
    private String secondLargeImageUrl;
    private float firstSongDuration;
    private float secondSongDuration;
    private String dateAdded;
    /**
     * Together with songID, this is what getCompleteSong sends to fetch the finished song.
     */
    private String taskId;
    /**
     * Stored as an int, so only the value 1 reads as true; setMelodifyPlus writes 1 or 0.
     */
    private int isMelodifyPlus;

    public static interface SongItemCallback {
        void onSongItem(SongItem songItem);
        void onError(String error);
    }

    public static ArrayList<SongItem> getSongs(int limit, int offset){
        return Database.getInstance().getSongs(limit, offset);
    }

    /**
     * Inserts this item as a new row. Every song received by the fetch methods passes through
     * here, while changes to a row already stored go through update().
     */
    public void save(){
        Database.getInstance().addSong(this);
    }

    public static void getSong(MainActivity activity, String lyrics, String musicGenre, String title, String parentID, float startAt, String poemID, String poemImageID, PostTaskListener<SongItem> callback){

        CloudManager.getSong(activity, lyrics, musicGenre, title, poemID, poemImageID, parentID, startAt, new SongItemCallback() {
            @Override
            public void onSongItem(SongItem songItem) {
                // A null result reaches the callback directly, on whatever thread CloudManager
                // used. A real result is first saved and then posted to the UI thread.
                if(songItem == null){
                    callback.onPostTask(null);
                    return;
                }
                songItem.save();
                activity.runOnUiThread(()->callback.onPostTask(songItem));
            }

            @Override
            public void onError(String error) {
                // A null error is dropped silently. Otherwise, dismissing the alert runs
                // onBackPressed and leaves the current screen.
                if(error == null) return;
                Print.e("onError getSong " + error);
                activity.runOnUiThread(()-> Utils.showAlertMessage(activity, error, dialog->activity.onBackPressed()));
            }
        });
    }

    public static void getEarlierSongs(int limit, PostTaskListener<ArrayList<SongItem>> listener){
        AsyncTask.execute(()->{
            // The song Database reports as last supplies the dateAdded sent to the cloud. With no
            // local song, an empty list is returned without any network call.
            SongItem lastSong = getLastSong();
            if(lastSong == null){
                listener.onPostTask(new ArrayList<>());
                return;
            }
            CloudManager.getEarlierSongs(lastSong.getDateAdded(), limit, (ArrayList<SongItem> songs)->{
                 // A null reply becomes an empty list, so the listener never receives null. Each
                 // returned song is saved locally before the listener sees the list.
                 if(songs == null) {
                     listener.onPostTask(new ArrayList<>());
                     return;
                 }

                 for(SongItem songItem : songs){
                     songItem.save();
                 }
                 // Nothing here is posted to the UI thread, so callers must switch threads
                 // themselves before touching views.
                 listener.onPostTask(songs);
            });
        });
    }

    public static void getLatestSongs(int limit, PostTaskListener<ArrayList<SongItem>> listener){
        AsyncTask.execute(()->{
            SongItem lastSong = getLastSong();
            // Unlike getEarlierSongs, an empty database still leads to a network call, starting
            // from today's UTC date.
            String dateFrom = lastSong == null? Utils.getTodayUTC(): lastSong.getDateAdded();
            CloudManager.getLatestSongs(dateFrom, limit, (ArrayList<SongItem> songs)->{
                if(songs == null) {
                    listener.onPostTask(new ArrayList<>());
                    return;
                }

                for(SongItem songItem : songs){
                    songItem.save();
                }
                listener.onPostTask(songs);
            });
        });
    }

    private static SongItem getLastSong() {
        return Database.getInstance().getLastSong();
    }

    /**
     * Hands the returned item to update(), so the stored row changes while this instance's own
     * fields stay as they are. A null reply is ignored.
     */
    public void getCompleteSong(){
        CloudManager.getCompleteSong(taskId, songID, (SongItem songItem)->{
            if(songItem == null) return;
            songItem.update();
        });
    }

    public static void canBuyMelodifyCredits(int credits, PostTaskListener<Boolean> listener){
        CloudManager.canBuyMelodifyCredits(credits, listener);
    }

    public void update(){
        Database.getInstance().updateSong(this);
    }

    /**
     * Removes the local row, asks the cloud to delete the song, then removes the mp3 of both
     * variants if present. The file names are rebuilt from the title, so title must be non-null
     * and equal to the one used when the files were saved.
     */
    public void delete(){
        Database.getInstance().deleteSong(songID);
        CloudManager.deleteSong(songID);

        File directory = UtilsStorage.getAudioDirectoryFile();
        File audioFile1 = new File(directory, getSongFileName(1));
        File audioFile2 = new File(directory, getSongFileName(2));

        if (audioFile1.exists()) {
            audioFile1.delete();
        }

        if (audioFile2.exists()) {
            audioFile2.delete();
        }
    }

    /**
     * Normalises on read: a null URL becomes an empty string, every backslash is stripped, and the
     * result is written back to the field. Example: a stored value of a\/b comes back as a/b. The
     * other URL getters below follow the same pattern.
     */
    public String getFirstAudioUrl() {
        if(firstAudioUrl == null){
            firstAudioUrl = "";
        }
        firstAudioUrl = firstAudioUrl.replace("\\", "");
        return firstAudioUrl;
    }

    public String getFirstImageUrl() {
        if(firstImageUrl == null){
            firstImageUrl = "";
        }
        firstImageUrl = firstImageUrl.replace("\\", "");
        return firstImageUrl;
    }

    public String getSecondAudioUrl() {
        if(secondAudioUrl == null){
            secondAudioUrl = "";
        }
        secondAudioUrl = secondAudioUrl.replace("\\", "");
        return secondAudioUrl;
    }

    public String getSecondImageUrl() {
        if(secondImageUrl == null){
            secondImageUrl = "";
        }
        secondImageUrl = secondImageUrl.replace("\\", "");
        return secondImageUrl;
    }

    public String getPoemImageID() {
        return poemImageID;
    }

    public boolean isMelodifyPlus() {
        return isMelodifyPlus == 1;
    }

    public void setMelodifyPlus(boolean melodifyPlus) {
        isMelodifyPlus = melodifyPlus? 1:0;
    }

    public String getPoemID() {
        return poemID;
    }

    public String getMusicGenre() {
        return musicGenre;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getClearedLyrics() {
        return cleanLyrics(lyrics);
    }

    public static String cleanLyrics(String unclearedLyrics){
        // Removes every bracketed tag that opens and closes on the same line, taking the shortest
        // match each time. Example: "[Verse 1] Hello [x]" becomes " Hello ". The input must be
        // non-null, so getClearedLyrics needs lyrics to be set.
        unclearedLyrics = unclearedLyrics.replaceAll("\\[.*?\\]", "");
        // In multiline mode, consecutive blank lines, such as those left where tags stood alone,
        // are shrunk to a single newline.
        unclearedLyrics = unclearedLyrics.replaceAll("(?m)^\\s*$\\n^\\s*$\\n", "\n");

        return UtilsText.removeTrailingSpace(unclearedLyrics);
    }

    public String getTitle() {
        return title;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getSongID() {
        return songID;
    }

    public String getParentID() {
        return parentID;
    }

    public float getStartAt() {
        return startAt;
    }

    public String getFirstLargeImageUrl() {
        if(firstLargeImageUrl == null){
            firstLargeImageUrl = "";
        }
        firstLargeImageUrl = firstLargeImageUrl.replace("\\", "");
        return firstLargeImageUrl;
    }

    public String getSecondLargeImageUrl() {
        if(secondLargeImageUrl == null){
            secondLargeImageUrl = "";
        }
        secondLargeImageUrl = secondLargeImageUrl.replace("\\", "");
        return secondLargeImageUrl;
    }

    /**
     * Any songNo other than 1 selects the second image. The same 1-versus-rest rule holds for
     * getDuration, getSongURL and getSongURLID.
     */
    public String getLargeImageUrl(int songNo) {
        return songNo == 1? getFirstLargeImageUrl(): getSecondLargeImageUrl();
    }

    public float getFirstSongDuration() {
        return firstSongDuration;
    }

    public float getSecondSongDuration() {
        return secondSongDuration;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getFirstSongID() {
        return firstSongID;
    }

    public String getSecondSongID() {
        return secondSongID;
    }

    public String getFirstVideoUrl() {
        if(firstVideoUrl == null){
            firstVideoUrl = "";
        }
        firstVideoUrl = firstVideoUrl.replace("\\", "");
        return firstVideoUrl;
    }

    public String getSecondVideoUrl() {
        if(secondVideoUrl == null){
            secondVideoUrl = "";
        }
        secondVideoUrl = secondVideoUrl.replace("\\", "");
        return secondVideoUrl;
    }

    public void setFirstAudioUrl(String firstAudioUrl) {
        this.firstAudioUrl = firstAudioUrl;
    }

    public void setFirstImageUrl(String firstImageUrl) {
        this.firstImageUrl = firstImageUrl;
    }

    public void setSecondAudioUrl(String secondAudioUrl) {
        this.secondAudioUrl = secondAudioUrl;
    }

    public void setSecondImageUrl(String secondImageUrl) {
        this.secondImageUrl = secondImageUrl;
    }

    public void setPoemImageID(String poemImageID) {
        this.poemImageID = poemImageID;
    }

    public void setPoemID(String poemID) {
        this.poemID = poemID;
    }

    public void setMusicGenre(String musicGenre) {
        this.musicGenre = musicGenre;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }
    /**
     * Unlike the other setters, this one writes the change to the database at once through
     * update(). It also changes the names that getSongFileName and its siblings produce.
     */
    public void setTitle(String title) {
        this.title = title;
        update();
    }

    public void setSongID(String songID) {
        this.songID = songID;
    }

    public void setFirstLargeImageUrl(String firstLargeImageUrl) {
        this.firstLargeImageUrl = firstLargeImageUrl;
    }

    public void setSecondLargeImageUrl(String secondLargeImageUrl) {
        this.secondLargeImageUrl = secondLargeImageUrl;
    }

    public void setFirstSongDuration(float firstSongDuration) {
        this.firstSongDuration = firstSongDuration;
    }

    public void setSecondSongDuration(float secondSongDuration) {
        this.secondSongDuration = secondSongDuration;
    }

    public float getDuration(int songNumber){
        return songNumber == 1? firstSongDuration: secondSongDuration;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setFirstVideoUrl(String firstVideoUrl) {
        this.firstVideoUrl = firstVideoUrl;
    }

    public void setSecondVideoUrl(String secondVideoUrl) {
        this.secondVideoUrl = secondVideoUrl;
    }

    public String getSongFileName(int songNo){
        String regex = "[^a-zA-Z0-9]";
        String replacement = "_";

        // The title must be non-null. Every character outside ASCII letters and digits, including
        // spaces and accented letters, becomes an underscore.
        String songTitle = getTitle().replaceAll(regex, replacement);

        int maxLength = 50;
        // The 50-character cap applies only to the cleaned title; the number, ID and extension are
        // appended afterwards, so the full name can be longer.
        if (songTitle.length() > maxLength) {
            songTitle = songTitle.substring(0, maxLength);
        }

        // Example: title "Hi there!", songNo 1 and ID "abc" give "Hi_there__1_abc.mp3".
        return songTitle + "_" + songNo + "_" + getSongID() + ".mp3";
    }

    /**
     * Uses the same naming scheme as getSongFileName, ending in .jpg. downloadImage uses this name
     * to find an image that is already saved.
     */
    public String getSongImageFileName(int songNo){
        String regex = "[^a-zA-Z0-9]";
        String replacement = "_";

        String songTitle = getTitle().replaceAll(regex, replacement);

        int maxLength = 50;
        if (songTitle.length() > maxLength) {
            songTitle = songTitle.substring(0, maxLength);
        }

        return songTitle + "_" + songNo + "_" + getSongID() + ".jpg";
    }

    /**
     * Uses the same naming scheme, ending in .mp4.
     */
    public String getSongVideoFileName(int songNo){

        String regex = "[^a-zA-Z0-9]";
        String replacement = "_";

        String songTitle = getTitle().replaceAll(regex, replacement);

        int maxLength = 50;
        if (songTitle.length() > maxLength) {
            songTitle = songTitle.substring(0, maxLength);
        }

        return songTitle + "_" + songNo + "_" + getSongID() + ".mp4";
    }

    /**
     * Points into the audio directory whether or not the file exists, so callers check exists()
     * before use.
     */
    public File getAudioFile(int songNo){
        String fileName = getSongFileName(songNo);
        return new File(UtilsStorage.getAudioDirectoryFile(), fileName);
    }

    public String getSongURL(int songNumber){
        return songNumber == 1? getFirstAudioUrl(): getSecondAudioUrl();
    }

    public String getSongURLID(int songNumber){
        return songNumber == 1? getFirstSongID(): getSecondSongID();
    }

    /**
     * Builds the mp3 address from the variant's song ID on a fixed host, independent of the stored
     * audio URL.
     */
    public String getMp3Url(int songNumber){
        return "https://cdn1.suno.ai/"+ (songNumber == 1? getFirstSongID(): getSecondSongID()) +".mp3";
    }

    /**
     * A variant counts as streaming when its audio URL contains the streaming host name. A null
     * URL reads as empty and so is not streaming.
     */
    public boolean isStreaming(int songNumber){
        Print.e("isStreaming songNumber: "+ songNumber);
        String url =  songNumber == 1? getFirstAudioUrl(): getSecondAudioUrl();
        return url.contains("audiopipe.suno.ai");
    }

    /**
     * Runs a HEAD request on a new thread, so the listener is called off the UI thread. A 200
     * reply switches both variants' audio URLs to the mp3 location, not just the probed one. The
     * listener is told before update() and getCompleteSong() run. On IOException the trace is
     * printed and the listener gets false.
     */
    public void checkMp3Availability(int songNumber, PostTaskListener<Boolean> listener) {
        Print.e("checkMp3Availability songNumber: "+ songNumber);
        String urlString = getMp3Url(songNumber);
        
        new Thread(() -> {
            try {
                URL url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("HEAD");
                int responseCode = connection.getResponseCode();

                // Any response code other than 200 takes the not-ready branch.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    Print.e("mp3 is ready!");
                    
                    firstAudioUrl = getMp3Url(1);
                    secondAudioUrl = getMp3Url(2);

                    listener.onPostTask(true);
                    
                    // Stores the new URLs, so later isStreaming calls see the mp3 addresses and
                    // skip this probe.
                    update();
                    getCompleteSong();
                    
                } else {
                    Print.e("mp3 is not ready!");
                    listener.onPostTask(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
                listener.onPostTask(false);
            }
        }).start();
    }

    /**
     * For a URL that is not streaming, the listener gets true at once on the caller's thread.
     * Otherwise the answer arrives later on the probe's background thread.
     */
    public void canDownload(int songNumber, PostTaskListener<Boolean> listener){
        // While streaming, check whether the mp3 is ready
        if(isStreaming(songNumber)){
            checkMp3Availability(songNumber, listener);
        }
        else{
            listener.onPostTask(true);
        }
    }

    public void shareSong(MainActivity activity, int songNumber){
        Print.e("Share Song: "+ songNumber);

        // When no file exists, downloadSong fetches it first. A null path means downloadSong has
        // already shown an alert, so nothing more happens here.
        if(getAudioFile(songNumber).exists()){
            Utils.shareMp3File(activity, getAudioFile(songNumber).getAbsolutePath());
        }
        else {
            downloadSong(activity, songNumber, filePath -> {
                if(filePath != null){
                    Utils.shareMp3File(activity, filePath);
                }
            });
        }
    }

    public void downloadSong(MainActivity activity, int songNumber, PostTaskListener<String> listener){
        Print.e("Download Song: "+ songNumber);

        // An existing file is returned at once on the caller's thread, without the readiness check
        // or the permission request.
        if(getAudioFile(songNumber).exists()){
            listener.onPostTask(getAudioFile(songNumber).getAbsolutePath());
        }
        else {

            canDownload(songNumber, (canDownload)->{

                // canDownload may answer on a background thread, so everything after it, alerts
                // included, is moved onto the UI thread.
                activity.runOnUiThread(()->{

                    if(!canDownload) {
                        Utils.showAlertMessage(activity, R.string.song_generation_error);
                        listener.onPostTask(null);
                        return;
                    }

                    Permissions.getWritePermission(activity, granted->{

                        // The permission result is also moved to the UI thread before alerts or
                        // the progress view are touched.
                        activity.runOnUiThread(()->{

                        if(!granted){
                            Utils.showAlertMessage(activity, R.string.grant_storage_permission);
                            listener.onPostTask(null);
                            return;
                        }

                        // After a successful probe, this stored URL already holds the mp3 address.
                        String songUrl = songNumber == 1? getFirstAudioUrl() : getSecondAudioUrl();

                        LoadingProgressView loading = new LoadingProgressView(activity, "Downloading song \nPlease wait...");

                        UtilsStorage.downloadMp3(songUrl, getSongFileName(songNumber), (String filePath)->{

                            activity.runOnUiThread(()->{
                                loading.destroy();

                                if(filePath != null){

                                    // The current title is written into the file's metadata before
                                    // the listener receives the path.
                                    Utils.addMp3Metadata(activity, filePath, getTitle());

                                    listener.onPostTask(filePath);
                                }
                                else {
                                    Utils.showAlertMessage(activity, R.string.failed_to_download_song);
                                    listener.onPostTask(null);
                                }
                            });

                        }, (progress)->{
                            // Example: a reported 12 becomes 60, and any value of 20 or more shows
                            // as 99, so the view never shows 100.
                            progress = Math.min(progress * 5,99); // Scale progress by 5, capped at 99
                            int finalProgress = progress;
                            activity.runOnUiThread(()->loading.updateProgress(finalProgress));
                        });

                    });

                    });

                });

            });
        }
    }

    public void downloadImage(MainActivity activity, int songNo, PostTaskListener<String> listener){

        String fileName = getSongImageFileName(songNo);

        File directoryFile = UtilsStorage.getPictureDirectoryFile();
        File imageFile = new File(directoryFile, fileName);

        // A saved image in the picture directory is reused; otherwise the large image of the
        // chosen variant is downloaded.
        if(imageFile.exists()){
            listener.onPostTask(imageFile.getAbsolutePath());
        }
        else {
            String songUrl = songNo == 1? getFirstLargeImageUrl() : getSecondLargeImageUrl();

            LoadingProgressView loading = new LoadingProgressView(activity, "Downloading image \nPlease wait...");

            UtilsStorage.downloadImage(songUrl, fileName,  (String filePath)->{

                activity.runOnUiThread(()->{
                    loading.destroy();
                    if(filePath != null){
                        listener.onPostTask(filePath);
                    }
                    else {
                        Utils.showAlertMessage(activity, R.string.failed_to_download_image);
                    }
                });

            }, (progress)->{
                progress = Math.min(progress * 5,99); // Scale progress by 5, capped at 99
                int finalProgress = progress;
                activity.runOnUiThread(()->loading.updateProgress(finalProgress));
            });

        }

    }

    public void getSongImage(PostTaskListener<String> listener) {
        // Sends the raw lyrics, bracketed tags included, not the cleaned text.
        CloudManager.getSongImage(lyrics, listener);
    }

    public static void getAPIStatus(PostTaskListener<String> listener){
        CloudManager.getMusicGenerationStatus(listener);
    }

    /**
     * Parses a single JSON object by field name. Malformed JSON prints a trace and yields null, so
     * callers must check for null.
     */
    public static SongItem getFromJson(String json){
        try {
            JsonElement jsonElement = new JsonParser().parse(json);
            return new Gson().fromJson(jsonElement, SongItem.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like getFromJson but for a JSON array, and also returns null on a syntax error.
     */
    public static SongItem[] getListFromJson(String json){
        try {
            JsonElement jsonElement = new JsonParser().parse(json);
            return new Gson().fromJson(jsonElement, SongItem[].class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

}
