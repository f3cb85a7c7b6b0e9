/*
 * Models a poem drawn over an image, together with its text layout: alignment, size, colours,
 * font, position and the size of the parent view. It stores itself through the Database singleton
 * and CloudManager. Static methods read or create records, while instance methods write the
 * object's own state back. update and updateImage change both the fields and the stored row, but
 * the plain setters change only the object. getLatestPoemImages takes the dateAdded of the newest
 * local record, or today's UTC date when there is none, and fetches up to 500 newer records from
 * the cloud. It saves each one locally before handing the list back.
 */
package com.app.poemify.model;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PoemImageItem {
    /**
     * Key for every Database and CloudManager call made by instance methods; addNew forms it from
     * a caller prefix plus Utils.getTime().
     */
    private String poemImageID;
    private String poemText;
    private String imageURL;
    private String imagePath;
    private String dateAdded;
    private int textAlignment;
    private float textSize;
    private int textColor;
    private int backgroundColor;
    private int textFont;
    /**
     * The text position is kept alongside parentWidth and parentHeight, and update writes all four
     * in the same call.
     */
    private float textX;
    private float textY;
    private int parentWidth;
    private int parentHeight;

    public static final int FONT_SIZE_DEFAULT = 0;

    public static PoemImageItem get(String poemImageID) {
        return Database.getInstance().getPoemImage(poemImageID);
    }

    public static ArrayList<PoemImageItem> getPoemImages(int start, int size) {
        return Database.getInstance().getPoemImages(start, size);
    }

    public static void getPoemImagesAsync(Activity activity, int start, int size, PostTaskListener<ArrayList<PoemImageItem>> listener) {
        // The database read runs on a background thread and the listener runs inside
        // runOnUiThread, so the listener is always called on the UI thread.
        AsyncTask.execute(() -> {
            ArrayList<PoemImageItem> result = Database.getInstance().getPoemImages(start, size);
            activity.runOnUiThread(() -> listener.onPostTask(result));
        });
    }

    /**
     * The stored ID is the given prefix with Utils.getTime() appended, so callers must keep the
     * returned value, not their argument, for later get or delete calls. Only the ID, text and
     * image path are passed to the Database here; layout values are written later by update.
     */
    public static String addNew(String poemImageID, String poemText, String imagePath) {
        poemImageID = poemImageID + Utils.getTime();
        Database.getInstance().addPoemImage(poemImageID, poemText, imagePath);
        return poemImageID;
    }

    public void save() {
        Database.getInstance().savePoemImage(this);
    }

    /**
     * Saves each item on a background thread and returns at once with no completion signal, so a
     * read made straight after may not yet see every row.
     */
    public static void savePoemImages(ArrayList<PoemImageItem> items) {
        AsyncTask.execute(() -> {
            for (PoemImageItem item : items) {
                item.save();
            }
        });
    }

    /**
     * Assigns every layout field, then writes the same values in one updatePoemImage call keyed by
     * poemImageID. The setters below change only this object and are not stored.
     */
    public void update(String imagePath, int textAlignment, float textSize, int textColor, int backgroundColor, int textFont, float x, float y, int parentWidth, int parentHeight) {
        this.imagePath = imagePath;
        this.textAlignment = textAlignment;
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.textFont = textFont;
        this.textX = x;
        this.textY = y;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        Database.getInstance().updatePoemImage(poemImageID, imagePath, textAlignment, textSize, textColor, backgroundColor, textFont, x, y, parentWidth, parentHeight);
    }

    public void upload(PostTaskListener<Boolean> listener) {
        CloudManager.addPoemImage(this, listener);
    }

    /**
     * Removes the local row first, then asks CloudManager to remove the remote record with the
     * same ID.
     */
    public void delete() {
        Database.getInstance().deletePoemImage(poemImageID);
        CloudManager.deletePoemImage(poemImageID);
    }

    public void updateImage(String imageURL) {
        this.imageURL = imageURL;
        Database.getInstance().updatePoemImageImage(poemImageID, imageURL);
    }

    public static void getLatestPoemImages(PostTaskListener<ArrayList<PoemImageItem>> listener) {
        AsyncTask.execute(() -> {
            PoemImageItem poemImageItem = getLastPoemImage();
            String date = Utils.getTodayUTC();
            if (poemImageItem != null) {
                date = poemImageItem.getDateAdded();
            }
            // At most 500 records are asked for in one call. A null result reaches the listener as
            // an empty list, so the listener never receives null. No switch to the UI thread is
            // made here, unlike getPoemImagesAsync.
            CloudManager.getLatestPoemImages(date, 500, result -> {
                if (result == null) {
                    listener.onPostTask(new ArrayList<>());
                } else {
                    // Each fetched item is saved locally before the listener sees the list.
                    for (PoemImageItem item : result) {
                        item.save();
                    }

                    listener.onPostTask(result);
                }
            });
        });
    }

    private static PoemImageItem getLastPoemImage() {
        return Database.getInstance().getLastPoemImage();
    }

    public String getPoemImageID() {
        return poemImageID;
    }

    public void setPoemImageID(String poemImageID) {
        this.poemImageID = poemImageID;
    }

    public String getPoemText() {
        return poemText;
    }

    /**
     * First removes every bracketed span by shortest match, so "a [x] b [y]" becomes "a  b ".
     * Then, with (?m) making ^ and $ match at each line, it replaces two successive blank or
     * whitespace-only lines with a single newline. poemText must not be null.
     */
    public String getClearedPoemText() {
        return poemText.replaceAll("\\[.*?\\]", "").replaceAll("(?m)^\\s*$\\n^\\s*$\\n", "\n");
    }

    public void setPoemText(String poemText) {
        this.poemText = poemText;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextFont() {
        return textFont;
    }

    public void setTextFont(int textFont) {
        this.textFont = textFont;
    }

    public float getX() {
        return textX;
    }

    public void setTextX(float textX) {
        this.textX = textX;
    }

    public float getY() {
        return textY;
    }

    public void setTextY(float textY) {
        this.textY = textY;
    }

    public int getParentWidth() {
        return parentWidth;
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    public int getParentHeight() {
        return parentHeight;
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    /**
     * A title is assumed when there are at least two lines and the second is empty. For example,
     * "Rain\n\nline one" gives true and "Rain\nline one" gives false. split drops trailing empty
     * strings, so "Rain\n\n" yields one element and false.
     */
    public boolean hasTitle() {
        String[] lines = poemText.split("\n");
        return lines.length > 1 && lines[1].isEmpty();
    }

    /**
     * Returns the first line whether or not hasTitle is true; text with no newline comes back
     * whole.
     */
    public String getPoemTitle() {
        String[] lines = poemText.split("\n");
        return lines[0];
    }

    /**
     * Skips the first two lines (the title and the blank line) and rejoins the rest, each ending
     * in a newline, so "T\n\na\nb" gives "a\nb\n". With two lines or fewer, the full text is
     * returned unchanged, title included.
     */
    public String getPoemBody() {
        String[] lines = poemText.split("\n");
        if (lines.length > 2) {
            StringBuilder text = new StringBuilder();
            for (int i = 2; i < lines.length; i++) {
                text.append(lines[i]).append("\n");
            }

            return text.toString();
        } else {
            return poemText;
        }
    }

    /**
     * Gson maps JSON keys onto fields of the same name. Malformed JSON returns null, so callers
     * must check for it.
     */
    public static PoemImageItem[] getListFromJson(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(json);
            Gson gson = new Gson();
            return gson.fromJson(element, PoemImageItem[].class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

}
