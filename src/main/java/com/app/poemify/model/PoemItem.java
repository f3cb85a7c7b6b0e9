/*
 * Models a generated poem and connects the app's paid text features to CloudManager. Each request
 * method first loads the current UserItem and sends null to the listener if there is none. Most
 * then detect the text's language with UtilsText, and each calls the matching CloudManager method
 * with the user's encrypted UID. On a non-null result removeOneCredit runs before the result is
 * passed on; a null from the cloud reaches the listener as null and spends no credit.
 * getOnlinePoem also stores the new poem locally and returns its ID instead of the text. The
 * remaining methods read and write poems in the Database singleton, mirror updates and deletes to
 * CloudManager, and decode JSON responses.
 */
package com.app.poemify.model;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class PoemItem {
    /**
     * Built as the user's ID followed by Utils.getTime() when a poem is requested, and used as the
     * key for Database and CloudManager calls.
     */
    private String poemID;
    private String themeText;
    private String poemText;
    private int poet;
    private int poetryStyle;
    private String dateAdded;
    private int image;

    public static void getExtendedPoem(String poemText, int poetryStyle, PostTaskListener<String> listener) {
        Print.e("getExtendedPoem");
        UserItem user = UserItem.getUser();
        if (user == null) {
            listener.onPostTask(null);
            return;
        }
        // The language result from UtilsText is passed on to CloudManager as it is. The poem ID is
        // built inside this callback, so its time part is taken after detection finishes.
        UtilsText.recognizeLanguage(poemText, result -> {
            String poemID = user.getUserID() + Utils.getTime();
            CloudManager.getExtendedPoem(user.getEncryptedUID(), poemID, poemText, poetryStyle, result, newPoem -> {
                if (newPoem == null) {
                    listener.onPostTask(null);
                    return;
                } else {
                    Print.e("getExtendedPoem");
                }

                user.removeOneCredit();
                Print.e("getExtendedPoem on back");
                // The extended text is handed back without being stored here.
                listener.onPostTask(newPoem);
            });
        });
    }

    public static void getThesaurize(String wordNeedToReplace, ArrayList<ThesaurizeWordItem> wordList, PostTaskListener<Map<String, List<String>>> listener) {
        Print.e("getThesaurize");
        UserItem user = UserItem.getUser();
        if (user == null) {
            listener.onPostTask(null);
            return;
        }

        // No language detection step here; the raw response is decoded into a map from each word
        // to its alternatives. If decoding fails, the listener gets null after the cloud call and
        // no credit is spent.
        CloudManager.getThesaurize(user.getEncryptedUID(), wordNeedToReplace, wordList, thesaurizeResponse -> {
            if (thesaurizeResponse == null) {
                listener.onPostTask(null);
                return;
            } else {
                Print.e("getExtendedPoem");
            }

            Map<String, List<String>> result = decodeThesaurizeJson(thesaurizeResponse);
            if (result == null) {
                listener.onPostTask(null);
                return;
            }

            // Each key is appended to its own list so the original word remains one of the
            // choices. Every entry is then recased to match the key's first letter, so key
            // "Bright" with ["vivid","shiny"] becomes ["Vivid","Shiny","Bright"].
            for (String key : result.keySet()) {
                List<String> synonyms = result.get(key);
                if (synonyms != null) {
                    synonyms.add(key);
                }

                // An empty key is skipped because charAt(0) would throw on it.
                if (key.isEmpty() || synonyms == null) continue;

                boolean isUpperCase = Character.isUpperCase(key.charAt(0));
                for (int i = 0; i < synonyms.size(); i++) {
                    String synonym = synonyms.get(i);
                    // Each synonym must be at least one character long, since substring(0, 1)
                    // throws on an empty string.
                    synonyms.set(i, isUpperCase ? (synonym.substring(0, 1).toUpperCase() + synonym.substring(1)) : (synonym.substring(0, 1).toLowerCase() + synonym.substring(1)));
                }
            }

            user.removeOneCredit();
            Print.e("getExtendedPoem on back");
            listener.onPostTask(result);
        });
    }

    public static void getEnhancedPoem(String poemText, int poetryStyle, PostTaskListener<String> listener) {
        Print.e("getEnhancedPoem");
        UserItem user = UserItem.getUser();
        if (user == null) {
            listener.onPostTask(null);
            return;
        }

        UtilsText.recognizeLanguage(poemText, result -> {
            String poemID = user.getUserID() + Utils.getTime();
            CloudManager.getEnhancedPoem(user.getEncryptedUID(), poemID, poemText, poetryStyle, result, newPoem -> {
                if (newPoem == null) {
                    listener.onPostTask(null);
                    return;
                }

                user.removeOneCredit();
                Print.e("getEnhancedPoem on back");
                listener.onPostTask(newPoem);
            });
        });
    }

    public static void getOnlinePoem(String theme, int poetryStyle, int poet, String poetryStyleText, PostTaskListener<String> listener) {
        Print.e("getOnlinePoem");
        UserItem user = UserItem.getUser();
        if (user == null) {
            listener.onPostTask(null);
            return;
        }

        UtilsText.recognizeLanguage(theme, result -> {
            // version is the count of poems already stored for the same theme, poet and style, and
            // it is sent with the request; for example, two earlier matches send version 2.
            int version = getPoems(theme, poet, poetryStyle).size();
            String poemID = user.getUserID() + Utils.getTime();
            Print.e("poemID: " + poemID);
            CloudManager.getPoem(user.getEncryptedUID(), poemID, theme, poet, poetryStyle, result, poetryStyleText, version, poemText -> {
                if (poemText == null) {
                    listener.onPostTask(null);
                    return;
                } else {
                    Print.e("getOnlinePoem savePoem");
                }

                // Trailing space is trimmed before saving, so the stored text can differ from the
                // raw response.
                poemText = UtilsText.removeTrailingSpace(poemText);
                Print.e("poemID: " + poemID);
                // The poem is saved under the same poemID sent to the cloud. The listener then
                // receives that ID, not the text, so callers load the poem with get(poemID).
                addNew(poemID, theme, poemText, poet, poetryStyle);
                user.removeOneCredit();
                Print.e("getOnlinePoem on back");
                listener.onPostTask(poemID);
            });
        });
    }

    public static void getPoemAnalysis(String poemText, String analyzeTitle, PostTaskListener<String> listener) {
        Print.e("getPoemAnalysis");
        UserItem user = UserItem.getUser();
        if (user == null) {
            listener.onPostTask(null);
            return;
        }

        UtilsText.recognizeLanguage(poemText, result -> CloudManager.getPoemAnalysis(user.getEncryptedUID(), poemText, analyzeTitle, result, stringResult -> {
            if (stringResult == null) {
                listener.onPostTask(null);
                return;
            }

            user.removeOneCredit();
            Print.e("getPoemAnalysis on back");
            listener.onPostTask(stringResult);
        }));
    }

    public static void getPoemImage(Activity context, String poemEncText, String poemTitle, PostTaskListener<String> listener) {
        Print.e("getImagifiedPoem");
        UserItem user = UserItem.getUser();
        if (user == null) {
            listener.onPostTask(null);
            return;
        }

        // Both outcomes are posted to the UI thread through the given Activity. On success the
        // listener waits until Utils.prefetchImage calls back, and it receives the image URI
        // whatever the prefetch result.
        CloudManager.getPoemImage(user.getEncryptedUID(), poemEncText, poemTitle, imgURI -> {
            if (imgURI == null) {
                context.runOnUiThread(() -> listener.onPostTask(null));
                return;
            }

            user.removeOneCredit();
            Utils.prefetchImage(imgURI, result -> context.runOnUiThread(() -> listener.onPostTask(imgURI)));
        });
    }

    public static PoemItem getLastPoem() {
        return Database.getInstance().getLastPoem();
    }

    /**
     * Removes the local row first, then asks CloudManager to remove the remote poem with the same
     * ID.
     */
    public void delete() {
        Database.getInstance().deletePoem(poemID);
        CloudManager.deletePoem(poemID);
    }

    public static int getPoemsCount() {
        return Database.getInstance().getPoemsCount();
    }

    public static void getPoemsCountAsync(PostTaskListener<Integer> listener) {
        // The listener runs on the background thread, not the UI thread.
        AsyncTask.execute(() -> listener.onPostTask(getPoemsCount()));
    }

    public static ArrayList<PoemItem> getPoems(String theme, int poet, int poetryStyle) {
        return Database.getInstance().getPoems(theme, poet, poetryStyle);
    }

    public static ArrayList<PoemItem> getPoems(int start, int size) {
        Print.e("getPoems index: " + start + " step: " + size);
        return Database.getInstance().getPoems(start, size);
    }

    public static void getLatestPoems(PostTaskListener<ArrayList<PoemItem>> listener) {
        AsyncTask.execute(() -> {
            PoemItem poemItem = getLastPoem();
            String date = Utils.getTodayUTC();
            if (poemItem != null) {
                date = poemItem.getDateAdded();
            }
            // Up to 500 poems newer than the latest local date, or today's UTC date when none is
            // stored, are fetched. A null result reaches the listener as an empty list.
            CloudManager.getLatestPoems(date, 500, result -> {
                if (result == null) {
                    listener.onPostTask(new ArrayList<>());
                } else {
                    for (PoemItem item : result) {
                        // Each fetched poem is inserted with its own dateAdded, unlike addNew,
                        // which stamps today's UTC date.
                        Database.getInstance().addPoem(item.getPoemID(), item.getPoemText(), item.getThemeText(), item.getPoet(), item.getPoetryStyle(), item.getDateAdded());
                    }

                    listener.onPostTask(result);
                }
            });
        });
    }

    public static void addNew(String poemID, String theme, String poemText, int poet, int poetryStyle) {
        Database.getInstance().addPoem(poemID, poemText, theme, poet, poetryStyle, Utils.getTodayUTC());
    }

    /**
     * Writes the local row and then sends this same object to CloudManager.
     */
    public void update() {
        Database.getInstance().updatePoem(this);
        updateOnlinePoem(this);
    }

    public void updateOnlinePoem(PoemItem item) {
        CloudManager.updatePoem(item);
    }

    public static PoemItem get(String poemID) {
        return Database.getInstance().getPoem(poemID);
    }

    public String getPoemID() {
        return poemID;
    }

    public void setPoemID(String poemID) {
        this.poemID = poemID;
    }

    public String getThemeText() {
        return themeText;
    }

    public void setThemeText(String themeText) {
        this.themeText = themeText;
    }

    public String getPoemText() {
        return poemText;
    }

    /**
     * Unlike the other setters, this one writes the new text to the Database at once, keyed by
     * poemID, so poemID must be set first.
     */
    public void setPoemText(String poemText) {
        this.poemText = poemText;
        Database.getInstance().setPoemText(poemID, poemText);
    }

    public int getPoet() {
        return poet;
    }

    public void setPoet(int poet) {
        this.poet = poet;
    }

    public int getPoetryStyle() {
        return poetryStyle;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setPoetryStyle(int poetryStyle) {
        this.poetryStyle = poetryStyle;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * Same rule as in PoemImageItem: at least two lines, with the second empty.
     */
    public boolean hasTitle() {
        String[] lines = poemText.split("\n");
        return lines.length > 1 && lines[1].isEmpty();
    }

    public String getPoemTitle() {
        String[] lines = poemText.split("\n");
        return lines[0];
    }

    /**
     * With three or more lines, the first two are dropped and each remaining line is ended with a
     * newline; otherwise the whole text is returned.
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
     * Returns null on malformed JSON; fields are filled by Gson from keys with the same names.
     */
    public static PoemItem[] getListFromJson(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(json);
            Gson gson = new Gson();
            return gson.fromJson(element, PoemItem[].class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gson target for a single generation response, filled from the JSON keys poemText and tokens.
     */
    public static class PoemOnlineResponse {
        private String poemText;
        private int tokens;

        public static PoemItem.PoemOnlineResponse getFromJson(String json) {
            try {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(json);
                Gson gson = new Gson();
                return gson.fromJson(element, PoemItem.PoemOnlineResponse.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getPoemText() {
            return poemText;
        }

        public int getTokens() {
            return tokens;
        }
    }

    /**
     * Expects an object with an "alternatives" object whose values are string arrays, so
     * {"alternatives":{"big":["large","huge"]}} gives big mapped to [large, huge]. A missing key
     * or a non-array value throws JSONException, which yields null. Each list is a new ArrayList,
     * so getThesaurize can add to it.
     */
    public static Map<String, List<String>> decodeThesaurizeJson(String jsonString) {
        try {
            Map<String, List<String>> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject alternativesObject = jsonObject.getJSONObject("alternatives");
            Iterator<String> keyIterator = alternativesObject.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                JSONArray valueArray = alternativesObject.getJSONArray(key);
                List<String> valueList = new ArrayList<>();
                for (int i = 0; i < valueArray.length(); i++) {
                    valueList.add(valueArray.getString(i));
                }

                map.put(key, valueList);
            }

            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
