/*
 * Gathers the static helpers the app's screens call directly. They cover UTC date strings, network
 * checks, toasts and dialogs posted to the UI thread, bitmap loading, file sharing through a
 * FileProvider, media playback, settings kept in FastStorage, and three longer pipelines. The only
 * shared state is a main-thread Handler that delivers background results and one Random.
 * generateImagePoem fits text into a background bitmap, and generatePDF draws views as pages into
 * the share folder. createVideoWithImageAndAudio runs makeVideo on a new thread: encodeImage and
 * encodeAudio feed codecs and collect copied output through drain, and only once both output
 * formats are known are the buffered samples handed to a MediaMuxer.
 */
package com.app.poemify.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.app.poemify.BuildConfig;
import com.app.poemify.R;
import com.app.poemify.helper.RateAppHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.PoemifyApplication;
import com.app.poemify.model.BackgroundImage;
import com.app.poemify.model.UserItem;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Static helpers: dates, network, dialogs and toasts, keyboard, clipboard, bitmaps, image loading,
 * sharing, store links, media, night mode, language, the poem image, the book PDF and the song
 * video.
 */
public class Utils {

    /**
     * Request code of the gallery picker started by openImageGallery; MainActivity hands the
     * picked Uri to its image listener.
     */
    public static final int PICK_IMAGE_REQUEST_CODE = 3;

    /**
     * Dates are stored and exchanged in UTC in this format, e.g. "2024-05-01 13:09:18".
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * FastStorage key read by isNightMode and written by setNightMode; 1 means night mode, and a
     * missing key reads as 0, which means day.
     */
    private static final String NIGHT_MODE_KEY = "night_mode";
    /**
     * The profile addresses are opened through openUrl with ACTION_VIEW, so whichever installed
     * app handles the link shows it.
     */
    private static final String INSTAGRAM_PROFILE_URL = "https://app.example/instagram";
    private static final String FACEBOOK_PROFILE_URL = "https://app.example/facebook";
    /**
     * getReferrerPlayStoreURL appends the promo code directly to this prefix, so the trailing
     * slash must stay.
     */
    private static final String REFERRER_URL = "https://app.example/poemify/";
    /**
     * goToPoemifyPlayStore appends the app's package name to this prefix to build the store page
     * link.
     */
    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Posts results of work done on background threads, as in getBitmapFromURL, back to the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One shared generator serves coinFlip and getRandom.
     */
    private static final Random RANDOM = new Random();

    // ---------------------------------------------------------------- dates

    public static String getTodayUTC() {
        return utcFormat().format(new Date());
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds from start to end.
     */
    public static long getTimeDiff(long start, long end) {
        // Plain subtraction; a start later than end gives a negative number.
        return end - start;
    }

    /**
     * A UTC date string turned into the same format in the device's time zone ("" if unreadable).
     */
    public static String getLocalDate(String utcDate) {
        // An unparseable or null string comes back as null from parseUTC and is turned into ""
        // here.
        Date date = parseUTC(utcDate);
        if (date == null) return "";
        // This formatter has no zone set, so it uses the device default: 13:09:18 in UTC prints as
        // 15:09:18 on a device at UTC+2.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * The date part of a "yyyy-MM-dd HH:mm:ss" string, e.g. "2024-05-01".
     */
    public static String getDateYearMonthDay(String date) {
        // Input shorter than ten characters is returned unchanged instead of throwing.
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /**
     * Today's local month and day as "MM/dd", the format of PoetEvent dates.
     */
    public static String getTodayMonthDay() {
        // Formatted in the device's default time zone, unlike the stored UTC dates.
        return new SimpleDateFormat("MM/dd", Locale.US).format(new Date());
    }

    public static int getThisYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Whole days from a UTC date until now.
     */
    public static long daysBetween(String utcDate) {
        // An unreadable date counts as zero days.
        Date date = parseUTC(utcDate);
        if (date == null) return 0;
        // Integer division truncates, so 36 hours since the date gives 1 day.
        return (System.currentTimeMillis() - date.getTime()) / (24L * 60 * 60 * 1000);
    }

    /**
     * Seconds from the first UTC date to the second.
     */
    public static long secondsBetween(String fromUtcDate, String toUtcDate) {
        // If either string cannot be parsed, the result is 0, not an error.
        Date from = parseUTC(fromUtcDate);
        Date to = parseUTC(toUtcDate);
        if (from == null || to == null) return 0;
        return (to.getTime() - from.getTime()) / 1000;
    }

    /**
     * Time since a UTC date in its largest whole unit, e.g. "5 minutes"; callers add " ago".
     */
    public static String timePassed(String utcDate, Context context) {
        Date date = parseUTC(utcDate);
        // An unreadable date gives 0 seconds, and a date in the future is clamped to 0 instead of
        // going negative.
        long seconds = date == null ? 0 : Math.max(0, (System.currentTimeMillis() - date.getTime()) / 1000);
        // Each step divides down to the largest unit that is at least 1, truncating: 7300 seconds
        // is past 3600, so 7300 / 3600 gives "2 hours".
        if (seconds < 60) return plural(context, seconds, R.string.second, R.string.seconds);
        if (seconds < 3600) return plural(context, seconds / 60, R.string.minute, R.string.minutes);
        if (seconds < 86400) return plural(context, seconds / 3600, R.string.hour, R.string.hours);
        return plural(context, seconds / 86400, R.string.day, R.string.days);
    }

    private static String plural(Context context, long value, int one, int many) {
        // Only a value of exactly 1 takes the singular string, so 0 reads "0 seconds".
        return value + " " + context.getString(value == 1 ? one : many);
    }

    private static SimpleDateFormat utcFormat() {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // must not be shared between threads.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static Date parseUTC(String utcDate) {
        if (utcDate == null) return null;
        try {
            // Parsing is lenient by default, so odd values may roll over instead of failing; only
            // a ParseException gives null.
            return utcFormat().parse(utcDate);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- numbers and app info

    public static boolean coinFlip() {
        return RANDOM.nextBoolean();
    }

    /**
     * A random int from min to max, both included.
     */
    public static int getRandom(int min, int max) {
        // nextInt excludes its bound, hence the +1: getRandom(1, 6) is 1 + nextInt(6), which gives
        // 1 to 6.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * The most frequent element; the first one seen wins a tie. "" for an empty list.
     */
    public static String getMostCommonElement(ArrayList<String> list) {
        Map<String, Integer> counts = new HashMap<>();
        String best = "";
        int bestCount = 0;
        for (String element : list) {
            // Counts are built while scanning, and the current best changes only when a count
            // strictly exceeds it, so the element that first reaches the top count is kept: for a,
            // b, b, a, b reaches 2 first and a's later 2 does not replace it.
            int count = counts.containsKey(element) ? counts.get(element) + 1 : 1;
            counts.put(element, count);
            if (count > bestCount) {
                best = element;
                bestCount = count;
            }
        }
        return best;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not an activity's: 16 dp at density 2.75 rounds to 44
        // px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    // ---------------------------------------------------------------- network

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) PoemifyApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Like isNetworkAvailable, and tells the user when there is no connection.
     */
    public static boolean checkInternet(Activity activity) {
        if (isNetworkAvailable()) return true;
        showToast(activity, R.string.no_internet);
        return false;
    }

    /**
     * The country of the mobile network or, without one, of the device locale, e.g. "US"; "" if
     * neither is known.
     */
    public static void getCountryCode(PostTaskListener<String> listener) {
        TelephonyManager telephony = (TelephonyManager) PoemifyApplication.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The network country is tried first because it follows the SIM's current network; an
        // empty answer falls back to the locale.
        String country = telephony == null ? null : telephony.getNetworkCountryIso();
        if (country == null || country.isEmpty()) country = Locale.getDefault().getCountry();
        // The listener is called at once, on the calling thread. Values are upper-cased with a
        // fixed locale, so "us" always becomes "US".
        listener.onPostTask(country == null ? "" : country.toUpperCase(Locale.US));
    }

    // ---------------------------------------------------------------- toasts and dialogs

    public static void showToast(Activity activity, String text) {
        // Posted through runOnUiThread, so the toast can be requested from any thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_LONG).show());
    }

    public static void showToast(Activity activity, int textRes) {
        showToast(activity, activity.getString(textRes));
    }

    public static void showToastShort(Activity activity, String text) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }

    public static void showToastShort(Activity activity, int textRes) {
        showToastShort(activity, activity.getString(textRes));
    }

    public static void showAlertMessage(Activity activity, int messageRes) {
        showAlertMessage(activity, activity.getString(messageRes), null);
    }

    public static void showAlertMessage(Activity activity, String message) {
        showAlertMessage(activity, message, null);
    }

    /**
     * A message with an OK button. The listener, if any, gets true once the dialog is dismissed.
     */
    public static void showAlertMessage(Activity activity, String message, PostTaskListener<Boolean> listener) {
        activity.runOnUiThread(() -> {
            // Skips dialogs for an activity that is closing, since showing a window on it would
            // fail.
            if (activity.isFinishing()) return;
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> {
                        // Runs on every kind of dismissal, including OK, back and tapping outside,
                        // so the listener cannot tell them apart.
                        if (listener != null) listener.onPostTask(true);
                    })
                    .show();
        });
    }

    public static void showAlertMessage(Activity activity, int messageRes, String positive, String negative, PostTaskListener<Boolean> listener) {
        showAlertMessage(activity, activity.getString(messageRes), positive, negative, listener);
    }

    /**
     * A question with two buttons: the listener gets true for the positive one and false for the
     * negative one. Tapping outside does not close it.
     */
    public static void showAlertMessage(Activity activity, String message, String positive, String negative, PostTaskListener<Boolean> listener) {
        activity.runOnUiThread(() -> {
            // The listener is called without a null check here, so callers of the two-button form
            // must pass one.
            if (activity.isFinishing()) return;
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positive, (dialog, which) -> listener.onPostTask(true))
                    .setNegativeButton(negative, (dialog, which) -> listener.onPostTask(false))
                    .show();
        });
    }

    public static void showAlertMessageYesNo(Activity activity, int messageRes, PostTaskListener<Boolean> listener) {
        showAlertMessage(activity, activity.getString(messageRes), activity.getString(R.string.yes),
                activity.getString(R.string.no), listener);
    }

    /**
     * Shows the rating popup once (RateAppHelper stores "askrating" when it appears); after that
     * Play's in-app review is asked, and Play decides whether it shows.
     */
    public static void askFeedback(MainActivity activity) {
        // Once the flag is 1, the custom popup is skipped for good and only the Play review flow
        // is attempted.
        if (FastStorage.getInt(activity, "askrating") == 1) {
            RateAppHelper.inAppRating(activity);
            return;
        }
        RateAppHelper.show(activity);
    }

    // ---------------------------------------------------------------- keyboard and clipboard

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token, so the keyboard can
        // be hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        inputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(EditText editText, Activity activity) {
        // Focus is cleared before hiding, so the field does not bring the keyboard back when it
        // regains attention.
        editText.clearFocus();
        inputMethodManager(activity).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText, Activity activity) {
        editText.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline, for
        // example when a hardware keyboard is attached.
        inputMethodManager(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager inputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard; "text" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // ---------------------------------------------------------------- bitmaps

    public static Bitmap createBitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Draws the drawable at its own size (1x1 for drawables without one).
     */
    public static Bitmap getBitmap(Drawable drawable) {
        // Bitmap.createBitmap rejects zero or negative sizes, and drawables such as plain colours
        // report -1, so each side is raised to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, or the drawable paints with empty bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * null when the Uri cannot be read as an image.
     */
    public static Bitmap getBitmapFromUri(Activity activity, Uri uri) {
        // try-with-resources closes the stream even when decoding fails; decodeStream itself
        // returns null for data it cannot decode.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Print.e("getBitmapFromUri failed: " + e.getMessage());
            return null;
        }
    }

    public static Bitmap getBitmapFromUriAndRotate(Activity activity, Uri uri, int degrees) {
        Bitmap bitmap = getBitmapFromUri(activity, uri);
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        // Rotation is about the origin, and createBitmap then recentres the result, so 90 degrees
        // turns a 3000x4000 image into 4000x3000.
        matrix.postRotate(degrees);
        // The filter flag smooths the pixels when the rotation is not a multiple of 90 degrees.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Downloads off the main thread; the listener gets the bitmap, or null, on the main thread.
     */
    public static void getBitmapFromURL(String url, PostTaskListener<Bitmap> listener) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Print.e("getBitmapFromURL failed: " + e.getMessage());
            }
            // Copied into an effectively final variable so the posted lambda can capture it.
            Bitmap result = bitmap;
            MAIN.post(() -> listener.onPostTask(result));
        }).start();
    }

    // ---------------------------------------------------------------- image loading (Fresco)

    public static void loadImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /**
     * The listener gets true once the image is shown, false if it fails to load.
     */
    public static void loadImage(Activity activity, SimpleDraweeView view, String url, PostTaskListener<Boolean> listener) {
        // Passing the old controller lets Fresco reuse it for this view instead of building a
        // fresh one each time.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Fires only for the final image, not for intermediate results, so the
                        // listener gets one true per successful load.
                        listener.onPostTask(true);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        listener.onPostTask(false);
                    }
                })
                .build());
    }

    /**
     * Fetches the image into Fresco's disk cache; the listener gets whether that worked, on a
     * background thread.
     */
    public static void prefetchImage(String url, PostTaskListener<Boolean> listener) {
        // An empty or null url answers false at once, on the caller's thread, without touching the
        // pipeline.
        if (url == null || url.isEmpty()) {
            listener.onPostTask(false);
            return;
        }
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null)
                .subscribe(new BaseDataSubscriber<Void>() {
                    @Override
                    protected void onNewResultImpl(DataSource<Void> dataSource) {
                        // Only a finished data source counts; intermediate progress results are
                        // ignored.
                        if (dataSource.isFinished()) listener.onPostTask(true);
                    }

                    @Override
                    protected void onFailureImpl(DataSource<Void> dataSource) {
                        listener.onPostTask(false);
                    }
                }, CallerThreadExecutor.getInstance());
    }

    // ---------------------------------------------------------------- gallery, sharing and links

    /**
     * Starts the system image picker; MainActivity receives the result under
     * PICK_IMAGE_REQUEST_CODE.
     */
    public static void openImageGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // A null title gives the chooser its default heading; the request code routes the picked
        // Uri back to MainActivity.
        startActivity(activity, Intent.createChooser(intent, null), PICK_IMAGE_REQUEST_CODE);
    }

    public static void shareImageToSocialMedia(Activity activity, Bitmap bitmap) {
        // A fixed name in the cache share folder, so each share overwrites the previous image.
        File file = new File(getShareDirectory(activity), "poem_image.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure the share is abandoned after a toast, so no half-written file is
            // offered.
            showToast(activity, R.string.something_went_wrong_try_again);
            return;
        }
        shareFile(activity, file, "image/png");
    }

    public static void shareMp3File(Activity activity, String filePath) {
        shareFile(activity, new File(filePath), "audio/mpeg");
    }

    public static void shareVideoToSocialMedia(Activity activity, String filePath) {
        shareFile(activity, new File(filePath), "video/mp4");
    }

    public static void sharePdf(Activity activity, String filePath) {
        // A null path, which generatePDF reports on failure, shows an alert instead of sharing.
        if (filePath == null) {
            showAlertMessage(activity, R.string.something_went_wrong_try_again);
            return;
        }
        shareFile(activity, new File(filePath), "application/pdf");
    }

    /**
     * Shares plain text, e.g. an invite link, through the system share sheet.
     */
    public static void sendMessage(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // Request code -1 sends the chooser without waiting for a result.
        startActivity(activity, Intent.createChooser(intent, activity.getString(R.string.share_externally)), -1);
    }

    // Files go out through the app's FileProvider, whose authority is "<package>.provider".
    private static void shareFile(Activity activity, File file, String mimeType) {
        // Turns the file into a content Uri so other apps can read it without file-system access
        // to the app's storage.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(activity, Intent.createChooser(intent, activity.getString(R.string.share_externally)), -1);
    }

    private static File getShareDirectory(Context context) {
        // Kept in the cache dir, so the system may clear shared files when space runs low.
        File directory = new File(context.getCacheDir(), "share");
        directory.mkdirs();
        return directory;
    }

    /**
     * The invite link carrying the user's promo code, e.g. ".../poemify/ABC123".
     */
    public static String getReferrerPlayStoreURL(String promoCode) {
        return REFERRER_URL + promoCode;
    }

    public static void goToPoemifyPlayStore(Activity activity) {
        openUrl(activity, PLAY_STORE_URL + activity.getPackageName());
    }

    public static void goToSubscriptionPlayStore(Activity activity) {
        openUrl(activity, "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName());
    }

    public static void openInstagramProfile(Activity activity) {
        openUrl(activity, INSTAGRAM_PROFILE_URL);
    }

    public static void openFacebookProfile(Activity activity) {
        openUrl(activity, FACEBOOK_PROFILE_URL);
    }

    private static void openUrl(Activity activity, String url) {
        startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), -1);
    }

    // requestCode -1 starts without waiting for a result.
    private static void startActivity(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToast(activity, R.string.something_went_wrong_try_again);
        }
    }

    // ---------------------------------------------------------------- media

    /**
     * Prepares the player on the calling thread and starts it; errors are only logged.
     */
    public static void playMedia(MediaPlayer mediaPlayer, String url) {
        try {
            // reset returns the player to its idle state from any earlier use, so the same
            // instance can play a new source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare blocks until the source is ready, which for a remote url can take a network
            // round trip on the calling thread.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Print.e("playMedia failed: " + e.getMessage());
        }
    }

    /**
     * Prepares in the background and starts when ready; the listener gets true then, or false if
     * the source cannot be played.
     */
    public static void playMediaAsync(MediaPlayer mediaPlayer, String url, PostTaskListener<Boolean> listener) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // Listeners are set before prepareAsync, so neither outcome can be missed.
            mediaPlayer.setOnPreparedListener(player -> {
                player.start();
                listener.onPostTask(true);
            });
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                Print.e("playMediaAsync failed: " + what + " " + extra);
                listener.onPostTask(false);
                // Returning true marks the error as handled, so the player does not also call its
                // completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Print.e("playMediaAsync failed: " + e.getMessage());
            // Errors raised synchronously, such as a bad data source, reach the listener here
            // instead of through the error callback.
            listener.onPostTask(false);
        }
    }

    /**
     * Plays a raw sound resource once at the given volume (0 to 1).
     */
    public static void playSound(Context context, int rawRes, float volume) {
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        // MediaPlayer.create returns null when the resource cannot be opened, so the sound is
        // skipped.
        if (player == null) return;
        player.setVolume(volume, volume);
        // The player releases itself when playback ends, so callers keep no reference.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /**
     * Length of an audio file in milliseconds (0 if unknown).
     */
    public static long getAudioDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string of milliseconds, or null when the file
            // does not carry it.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // Release sits in its own try so a failure there cannot replace the value already
                // being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes the title into the MP3's ID3v2.3 tag (replacing any tag it has) and lets the media
     * scanner pick it up.
     */
    public static void addMp3Metadata(Context context, String filePath, String title) {
        if (title == null) return;
        File file = new File(filePath);
        try {
            // The whole file is read into memory, because the file is rewritten in place with a
            // new tag in front of the audio.
            byte[] audio = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(audio);
            }
            int start = 0;
            if (audio.length > 10 && audio[0] == 'I' && audio[1] == 'D' && audio[2] == '3') {
                // The tag size is syncsafe, 7 bits per byte, and excludes the 10-byte header: size
                // bytes 00 00 02 01 give 2<<7 | 1 = 257, so the audio starts at byte 267.
                start = 10 + ((audio[6] & 0x7f) << 21 | (audio[7] & 0x7f) << 14 | (audio[8] & 0x7f) << 7 | (audio[9] & 0x7f));
            }
            byte[] text = title.getBytes(StandardCharsets.UTF_16); // with byte order mark
            // The frame body is the encoding byte plus the text: "Rain" is a 2-byte mark plus 8
            // bytes, so the frame size is 11 and the tag size, adding the 10-byte frame header, is
            // 21.
            int frameSize = text.length + 1;
            int tagSize = 10 + frameSize;
            ByteArrayOutputStream tag = new ByteArrayOutputStream();
            // The header size uses syncsafe 7-bit groups, while the ID3v2.3 frame size is a plain
            // 32-bit big-endian number, which is why the two are packed differently.
            tag.write(new byte[]{'I', 'D', '3', 3, 0, 0,
                    (byte) (tagSize >> 21 & 0x7f), (byte) (tagSize >> 14 & 0x7f), (byte) (tagSize >> 7 & 0x7f), (byte) (tagSize & 0x7f),
                    'T', 'I', 'T', '2',
                    (byte) (frameSize >> 24), (byte) (frameSize >> 16), (byte) (frameSize >> 8), (byte) frameSize,
                    0, 0, 1}); // frame flags, then text encoding 1 = UTF-16
            tag.write(text);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(tag.toByteArray());
                // Math.min keeps the offset inside the array when a header claims more bytes than
                // the file holds, in which case no audio bytes are written.
                out.write(audio, Math.min(start, audio.length), audio.length - Math.min(start, audio.length));
            }
            // Asks the media scanner to reindex the file so media apps see the new title.
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        } catch (IOException e) {
            Print.e("addMp3Metadata failed: " + e.getMessage());
        }
    }

    public static void vibrate(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) return;
        // VibrationEffect exists only from API 26; older devices use the duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    // ---------------------------------------------------------------- night mode and language

    public static boolean isNightMode(Context context) {
        // A missing key reads as 0, so night mode is off until set.
        return FastStorage.getInt(context, NIGHT_MODE_KEY) == 1;
    }

    /**
     * Stores the choice; the caller recreates the activity, whose onCreate applies it (applying it
     * here as well would recreate the activity twice).
     */
    public static void setNightMode(Context context, boolean isNightMode) {
        FastStorage.save(context, NIGHT_MODE_KEY, isNightMode ? 1 : 0);
    }

    /**
     * Stores the language (see LocaleManager) and switches this activity's resources to it, so
     * screens opened from now on use it.
     */
    public static void setLanguage(Activity activity, String languageCode) {
        LocaleManager.setPersistedLanguage(activity, languageCode);
        // Locale.setDefault changes the process-wide default, which also affects code that formats
        // with the default locale.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Only this activity's resources are updated, so text it has already drawn keeps its old
        // language until redrawn.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Applies the language saved on the signed-in user, if there is one.
     */
    public static void setLanguageFromUser(Activity activity) {
        UserItem user = UserItem.getUser();
        // A missing user or an empty language leaves the current language untouched.
        if (user == null || user.getLanguage() == null || user.getLanguage().isEmpty()) return;
        setLanguage(activity, user.getLanguage());
    }

    // ---------------------------------------------------------------- poem image and book PDF

    /**
     * Draws the poem on the background inside its text border, in its font, colour, opacity,
     * alignment and tilt, with the largest text size that fits. A gallery background has no
     * picture here, so the text goes on white. isThumbnail gives a third-size bitmap for lists.
     */
    public static Bitmap generateImagePoem(Activity activity, BackgroundImage background, String poemText, boolean isThumbnail) {
        BackgroundImage.ImageDimensions size = background.getImageDimensions();
        Bitmap bitmap = background.getImage(activity);
        // A plain white canvas of the background's dimensions is used when no bitmap is available.
        if (bitmap == null) bitmap = createBitmap(size.width, size.height, Color.WHITE);
        BackgroundImage.TextBorder border = background.getTextBorder();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(background.getTextColor(activity));
        // The alpha is set after the colour, because setColor would overwrite it.
        paint.setAlpha(background.getAlphaLayer());
        paint.setTypeface(background.getTypeFace(activity));
        // Only the horizontal bits are kept; centre maps to ALIGN_CENTER, right to ALIGN_OPPOSITE
        // and anything else to ALIGN_NORMAL.
        int horizontal = background.getTextAlignment() & Gravity.HORIZONTAL_GRAVITY_MASK;
        Layout.Alignment alignment = horizontal == Gravity.CENTER_HORIZONTAL ? Layout.Alignment.ALIGN_CENTER
                : horizontal == Gravity.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        StaticLayout layout;
        float textSize = 80;
        // The size drops by 2 from 80 until the laid-out text fits the border's height; the last
        // size tried is 12, and text still too tall at 12 is drawn anyway.
        do {
            paint.setTextSize(textSize);
            layout = new StaticLayout(poemText, paint, border.width, alignment, 1f, 0f, false);
            textSize -= 2;
        } while (layout.getHeight() > border.height && textSize > 10);
        float top = border.y;
        if (background.getVerticalAlignment() == Gravity.CENTER_VERTICAL) {
            // Centring shifts the top by half the spare height: a 600 px border with 400 px of
            // text starts 100 px lower, and text taller than the border moves up.
            top += (border.height - layout.getHeight()) / 2f;
        }
        Canvas canvas = new Canvas(bitmap);
        // Rotation is applied before the translation, so the text tilts about the border's centre,
        // not about its top-left corner.
        canvas.rotate(background.getTilt(), border.x + border.width / 2f, border.y + border.height / 2f);
        canvas.translate(border.x, top);
        layout.draw(canvas);
        // The thumbnail is a third of the background's dimensions, so 1080x1350 becomes 360x450.
        return isThumbnail ? Bitmap.createScaledBitmap(bitmap, size.width / 3, size.height / 3, true) : bitmap;
    }

    /**
     * One PDF page per view, each the view's size, written to the share folder under fileName.
     * The listener gets the file path, or null on failure, on the calling thread.
     */
    public static void generatePDF(Activity activity, ArrayList<View> pages, String fileName, PostTaskListener<String> listener) {
        PdfDocument document = new PdfDocument();
        for (int i = 0; i < pages.size(); i++) {
            View view = pages.get(i);
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(
                    Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), i + 1).create());
            view.draw(page.getCanvas());
            document.finishPage(page);
        }
        File file = new File(getShareDirectory(activity), fileName);
        String path = null;
        try (OutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            // The path is set only after writeTo succeeds, so a failed write leaves it null.
            path = file.getAbsolutePath();
        } catch (IOException e) {
            Print.e("generatePDF failed: " + e.getMessage());
        }
        // The document is closed on both paths before the listener hears the result.
        document.close();
        listener.onPostTask(path);
    }

    // ---------------------------------------------------------------- song video

    private static final long CODEC_TIMEOUT_US = 10_000;
    /**
     * Fixed output width in pixels; makeVideo derives the height from the image's aspect ratio.
     */
    private static final int VIDEO_WIDTH = 720;

    /**
     * Makes an MP4 of the still image (H.264, one frame a second for the whole duration) with the
     * MP3 re-encoded as AAC, on a background thread; the listener gets whether it worked. The
     * volume icon position xy is not drawn into the video.
     */
    public static void createVideoWithImageAndAudio(Activity activity, String imagePath, String audioPath, String videoPath,
                                                    float durationSeconds, int[] xy, PostTaskListener<Boolean> listener) {
        // The listener is called on this background thread, so callers must move any UI work to
        // the main thread themselves.
        new Thread(() -> {
            boolean created;
            try {
                created = makeVideo(imagePath, audioPath, videoPath, durationSeconds);
            } catch (Exception e) {
                Print.e("createVideoWithImageAndAudio failed: " + e.getMessage());
                created = false;
            }
            // A failed run deletes whatever partial file exists, so videoPath never holds an
            // unplayable video.
            if (!created) new File(videoPath).delete();
            listener.onPostTask(created);
        }).start();
    }

    private static boolean makeVideo(String imagePath, String audioPath, String videoPath, float seconds) throws IOException {
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        // An image that cannot be decoded ends the run with false before any codec is created.
        if (image == null) return false;
        // The height keeps the aspect ratio at width 720, rounded to a multiple of 16 and capped
        // at 1280: a 1000x1500 image gives 1080 / 16 = 67.5, which rounds to 68, so 1088.
        int height = Math.min(1280, Math.round(image.getHeight() * (float) VIDEO_WIDTH / image.getWidth() / 16) * 16);
        ArrayList<Sample> videoSamples = new ArrayList<>();
        ArrayList<Sample> audioSamples = new ArrayList<>();
        // One extra frame past the rounded-up duration keeps the picture running to the end of the
        // audio: 12.3 seconds gives 13 + 1 = 14 frames, timed 0 to 13 s.
        MediaFormat videoFormat = encodeImage(image, height, (int) Math.ceil(seconds) + 1, videoSamples);
        MediaFormat audioFormat = encodeAudio(audioPath, audioSamples);
        // The muxer needs a format for each track, so a missing one aborts before the output file
        // is created.
        if (videoFormat == null || audioFormat == null) return false;
        MediaMuxer muxer = new MediaMuxer(videoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Tracks can only be added before start, and their formats exist only after encoding,
        // which is why every sample is buffered in memory first.
        int videoTrack = muxer.addTrack(videoFormat);
        int audioTrack = muxer.addTrack(audioFormat);
        muxer.start();
        for (Sample sample : videoSamples) muxer.writeSampleData(videoTrack, sample.data, sample.info);
        for (Sample sample : audioSamples) muxer.writeSampleData(audioTrack, sample.data, sample.info);
        // stop writes the container's index; the file is not playable until it has run.
        muxer.stop();
        muxer.release();
        return true;
    }

    private static MediaFormat encodeImage(Bitmap image, int height, int frames, ArrayList<Sample> out) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, VIDEO_WIDTH, height);
        // The surface colour format means frames come from the input surface instead of from
        // filled byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 2_000_000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 1);
        // At 1 frame a second, a key-frame interval of 1 second makes every frame a key frame.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface must be created after configure and before start.
        Surface surface = encoder.createInputSurface();
        encoder.start();
        Rect frame = new Rect(0, 0, VIDEO_WIDTH, height);
        MediaFormat outputFormat = null;
        for (int i = 0; i < frames; i++) {
            Canvas canvas = surface.lockHardwareCanvas();
            // A null source rectangle scales the whole bitmap into the 720-wide frame, stretching
            // it if the height was capped.
            canvas.drawBitmap(image, null, frame, null);
            surface.unlockCanvasAndPost(canvas);
            // Output is drained after each frame without waiting, so the encoder does not stall
            // for lack of free output buffers.
            outputFormat = drain(encoder, out, false, outputFormat);
        }
        // With surface input, end of stream is signalled this way instead of through a flagged
        // input buffer; the blocking drain then collects the last frames.
        encoder.signalEndOfInputStream();
        outputFormat = drain(encoder, out, true, outputFormat);
        encoder.release();
        surface.release();
        // Surface frames carry clock times; the video gets one frame per second instead.
        for (int i = 0; i < out.size(); i++) out.get(i).info.presentationTimeUs = i * 1_000_000L;
        return outputFormat;
    }

    private static MediaFormat encodeAudio(String audioPath, ArrayList<Sample> out) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaFormat input;
        int sampleRate;
        int channels;
        MediaCodec decoder = null;
        try {
            extractor.setDataSource(audioPath);
            // Track 0 is assumed to be the audio track; its sample rate and channel count set up
            // the AAC encoder.
            input = extractor.getTrackFormat(0);
            extractor.selectTrack(0);
            sampleRate = input.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channels = input.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            decoder = MediaCodec.createDecoderByType(input.getString(MediaFormat.KEY_MIME));
            decoder.configure(input, null, null, 0);
        } catch (IOException | RuntimeException e) {
            if (decoder != null) decoder.release();
            extractor.release();
            throw e;
        }
        decoder.start();
        // The AAC format copies the decoded input's sample rate and channel count, so PCM passes
        // to the encoder unchanged.
        MediaFormat aac = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        aac.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        aac.setInteger(MediaFormat.KEY_BIT_RATE, 128_000);
        // Caps each encoder input buffer, which is why the PCM loop below may split one decoded
        // buffer into several pieces.
        aac.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16_384);
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        encoder.configure(aac, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        MediaFormat outputFormat = null;
        boolean extracted = false;
        boolean decoded = false;
        long pcmBytes = 0;
        while (!decoded) {
            if (!extracted) {
                // One compressed sample is fed per pass until the extractor runs out.
                int index = decoder.dequeueInputBuffer(CODEC_TIMEOUT_US);
                if (index >= 0) {
                    int size = extractor.readSampleData(decoder.getInputBuffer(index), 0);
                    // readSampleData returns a negative size at the end of the track, which marks
                    // extraction done.
                    extracted = size < 0;
                    // At the end, the sample time is -1 and the size negative, so both are clamped
                    // to 0, and the empty buffer carries only the end-of-stream flag.
                    decoder.queueInputBuffer(index, 0, Math.max(size, 0), Math.max(extractor.getSampleTime(), 0),
                            extracted ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    extractor.advance();
                }
            }
            int index = decoder.dequeueOutputBuffer(info, CODEC_TIMEOUT_US);
            // Negative indexes mean no buffer yet or a format or buffer change, none of which
            // carries PCM.
            if (index < 0) continue;
            decoded = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            ByteBuffer pcm = decoder.getOutputBuffer(index);
            pcm.position(info.offset);
            pcm.limit(info.offset + info.size);
            // The PCM goes into the encoder in pieces that fit its buffers; time stamps follow the
            // number of 16-bit samples fed so far.
            boolean queued = false;
            // At least one buffer is queued for each decoder output, even an empty one, so the
            // end-of-stream flag reaches the encoder when the last decoded buffer holds no data.
            while (!queued || pcm.hasRemaining()) {
                int in = encoder.dequeueInputBuffer(CODEC_TIMEOUT_US);
                if (in < 0) {
                    // With no free input buffer, draining the encoder's output lets it release
                    // input buffers for the next try.
                    outputFormat = drain(encoder, out, false, outputFormat);
                    continue;
                }
                ByteBuffer buffer = encoder.getInputBuffer(in);
                int length = Math.min(pcm.remaining(), buffer.remaining());
                // A duplicate shares the bytes but has its own limit, so one piece can be copied
                // without changing pcm's limit.
                ByteBuffer piece = pcm.duplicate();
                piece.limit(pcm.position() + length);
                buffer.put(piece);
                pcm.position(pcm.position() + length);
                // Time comes from 16-bit frames fed so far: with stereo at 44100 Hz, after 4096
                // bytes, 4096 / 4 = 1024 frames, and 1024 * 1000000 / 44100 = 23219 µs.
                long timeUs = pcmBytes / (2L * channels) * 1_000_000L / sampleRate;
                pcmBytes += length;
                encoder.queueInputBuffer(in, 0, length, timeUs,
                        decoded && !pcm.hasRemaining() ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                queued = true;
            }
            // The decoder buffer goes back only after all its bytes are copied into encoder
            // buffers.
            decoder.releaseOutputBuffer(index, false);
            outputFormat = drain(encoder, out, false, outputFormat);
        }
        // The blocking drain collects the encoder's remaining output up to its end-of-stream
        // buffer.
        outputFormat = drain(encoder, out, true, outputFormat);
        decoder.release();
        encoder.release();
        extractor.release();
        return outputFormat;
    }

    /**
     * Copies the encoder's finished output into samples and returns its output format. Without
     * toEnd it stops when nothing is ready; with toEnd it waits for the end of the stream.
     */
    private static MediaFormat drain(MediaCodec encoder, ArrayList<Sample> out, boolean toEnd, MediaFormat format) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int index = encoder.dequeueOutputBuffer(info, CODEC_TIMEOUT_US);
            // The format arrives before the first data buffer and carries the codec setup that the
            // muxer needs.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                format = encoder.getOutputFormat();
            } else if (index >= 0) {
                // Codec-config buffers and empty buffers are not kept, since the setup data
                // already reaches the muxer through the output format.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    out.add(new Sample(encoder.getOutputBuffer(index), info));
                }
                encoder.releaseOutputBuffer(index, false);
                // Only end of stream stops a draining pass that waits; toEnd keeps looping through
                // timeouts until then.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return format;
            } else if (!toEnd) {
                // Without toEnd, any negative index, such as a timeout, ends the pass with the
                // format known so far.
                return format;
            }
        }
    }

    /**
     * A copy of one encoded buffer and its timing, kept until the muxer is started.
     */
    private static class Sample {
        final ByteBuffer data;
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        Sample(ByteBuffer buffer, MediaCodec.BufferInfo from) {
            buffer.position(from.offset);
            buffer.limit(from.offset + from.size);
            // A copy is needed because the codec reuses its output buffer once it is released,
            // long before the muxer runs.
            data = ByteBuffer.allocate(from.size);
            data.put(buffer);
            data.flip();
            // Offset is 0 because the copy starts at the first byte; size, time and flags come
            // from the codec's info.
            info.set(0, from.size, from.presentationTimeUs, from.flags);
        }
    }
}
