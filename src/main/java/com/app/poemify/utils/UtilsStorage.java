package com.app.poemify.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.PoemifyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's picture, audio and video folders (app-specific external storage, or internal storage
 * when there is none), file downloads and image saving. Work runs off the main thread and every
 * callback runs on the main thread.
 */
public class UtilsStorage {

    // The audio folder is the app's own Music folder.
    public static final String AUDIO_SONGS_FOLDER_NAME = Environment.DIRECTORY_MUSIC;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static File getAudioDirectoryFile() {
        return getDirectory(AUDIO_SONGS_FOLDER_NAME);
    }

    public static File getPictureDirectoryFile() {
        return getDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getVideoDirectoryFile() {
        return getDirectory(Environment.DIRECTORY_MOVIES);
    }

    private static File getDirectory(String type) {
        Context context = PoemifyApplication.getAppContext();
        File directory = context.getExternalFilesDir(type);
        if (directory == null) directory = new File(context.getFilesDir(), type);
        directory.mkdirs();
        return directory;
    }

    /**
     * Progress goes from 0 to 20 (one step per 5%); the callers scale it by 5. A failed download
     * leaves no file and gives null.
     */
    public static void downloadMp3(String url, String fileName, PostTaskListener<String> listener, PostTaskListener<Integer> progressListener) {
        download(url, new File(getAudioDirectoryFile(), fileName), listener, progressListener);
    }

    public static void downloadImage(String url, String fileName, PostTaskListener<String> listener, PostTaskListener<Integer> progressListener) {
        download(url, new File(getPictureDirectoryFile(), fileName), listener, progressListener);
    }

    private static void download(String url, File file, PostTaskListener<String> listener, PostTaskListener<Integer> progressListener) {
        new Thread(() -> {
            File partFile = new File(file.getPath() + ".part");
            String result = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                long total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partFile)) {
                    byte[] buffer = new byte[16384];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            int progress = (int) (done * 20 / total);
                            MAIN.post(() -> progressListener.onPostTask(progress));
                        }
                    }
                }
                connection.disconnect();
                if (partFile.renameTo(file)) result = file.getAbsolutePath();
            } catch (Exception e) {
                Print.e("download failed: " + e.getMessage());
            }
            partFile.delete();
            String path = result;
            MAIN.post(() -> listener.onPostTask(path));
        }).start();
    }

    /**
     * Draws the view, as it is laid out now, into a new bitmap of its size.
     */
    public static Bitmap getBitmapFromCardView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the view as a PNG in the picture folder and gives its path (null on failure). With
     * toGallery the image is also added to the gallery and a toast tells the result.
     */
    public static void saveCardViewAsImage(Activity activity, View view, boolean toGallery, PostTaskListener<String> listener) {
        Bitmap bitmap = getBitmapFromCardView(view);
        File file = new File(getPictureDirectoryFile(), "image_" + System.currentTimeMillis() + ".png");
        new Thread(() -> {
            String path = writeBitmap(bitmap, file, Bitmap.CompressFormat.PNG) ? file.getAbsolutePath() : null;
            if (!toGallery) {
                MAIN.post(() -> listener.onPostTask(path));
                return;
            }
            boolean saved = path != null && insertInGallery(activity, bitmap, file.getName());
            MAIN.post(() -> {
                Utils.showToast(activity, saved ? R.string.image_saved : R.string.image_saved_error);
                listener.onPostTask(path);
            });
        }).start();
    }

    public static void saveImageGallery(Activity activity, Bitmap bitmap, String title, PostTaskListener<Boolean> listener) {
        new Thread(() -> {
            boolean saved = insertInGallery(activity, bitmap, title + "_" + System.currentTimeMillis() + ".png");
            MAIN.post(() -> listener.onPostTask(saved));
        }).start();
    }

    /**
     * Writes the picked profile picture as a JPEG in the cache folder and gives its path, or null.
     */
    public static void saveProfileImage(Activity activity, Bitmap bitmap, PostTaskListener<String> listener) {
        File file = new File(activity.getCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
        new Thread(() -> {
            String path = writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG) ? file.getAbsolutePath() : null;
            MAIN.post(() -> listener.onPostTask(path));
        }).start();
    }

    /**
     * Asks the media scanner to index the file so media apps can list it.
     */
    public static void notifyAndroidSystemGallery(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 95, out);
        } catch (Exception e) {
            Print.e("writeBitmap failed: " + e.getMessage());
            return false;
        }
    }

    // Adds a PNG to the shared Pictures collection through MediaStore.
    private static boolean insertInGallery(Context context, Bitmap bitmap, String displayName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            Print.e("insertInGallery failed: " + e.getMessage());
            return false;
        }
    }
}
