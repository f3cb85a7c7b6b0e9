/*
 * Static text helpers for a poem app. They split poem text into title, body and lines, extract
 * words and sentences, filter special characters, detect emoji for URL encoding, repair JSON
 * fragments, score string similarity, format numbers and times, look up fonts and draw text into
 * bitmaps or spans. There is no instance state. The constants at the top are the only shared data:
 * SPECIAL_CHARACTERS drives the remove, replace and has special-character methods, and the WIKI
 * and FULL_STOP lists drive getSentencesFromArticle. Some methods chain: getSubSentences runs
 * replaceSpecialCharacters and then getWordsFromSentence, and getCharList runs
 * removeSpaceAtTheEnd, isRightToLeft and reverseWord. The Handler-based methods re-post themselves
 * on the calling thread's looper.
 */
package com.app.poemify.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Bidi;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

public class UtilsText {

    public static final String PDF_FILE_ENDING = ".pdf";
    /**
     * Treated as a set of single characters: callers test one-character strings with contains, so
     * order does not matter and a repeated character (')' appears twice) has no extra effect.
     */
    public static final String SPECIAL_CHARACTERS = "@#\u00a6$\u00b6\u00bf\u00d8\u00de\u00f7\u00c9\u00ff\u01c1\u00f1\u023b\u023c\u01c2\u01dd\u00f0\u00fe\u00e6\u00ca\u00d7\u00d0\u00c7\u00c0\u00c8\u00c6\u00b9\u00c1\u00bd\u00bc\u00ba\u00bb\u00be\u00b8\u00b7\u00af\u00b4\u00b2\u00b1\u00b3\u00a8\u00ae%^\u00ac`\u00a5&*()\"\u024d\u221a\u00a4\u02dc_)\u00a2\u221e\u2261\u2248\u2194\u21d4\u2260=\u201c\u2026\u00c3\u00aa\u00ab\u222b\u222e+~:]\u00b0\u20ac}\u2018[{'\\|,<>/;\u00a7\u0390\u00a9\u0384\u2019-";
    public static final String utubeRegex = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/";
    /**
     * Tried in order and the first match wins, with group 1 as the ID. The last pattern is
     * anchored at the start and can match zero characters, so find() always succeeds there. The ID
     * search therefore ends, at worst, with an empty string.
     */
    public static final String[] IDRegex = {"\\?vi?=([^&]*)",
            "watch\\?.*v=([^&]*)",
            "(?:embed|vi?)/([^/?]*)",
            "^([A-Za-z0-9\\-]*)"};
    /**
     * Removed with plain, non-regex replace in getSentencesFromArticle: the quote entity, empty
     * parentheses and the citation markers [1] to [9].
     */
    public static final ArrayList<String> WIKI_CHAR_BLACK_LIST = new ArrayList<>(Arrays.asList(
            "&quot;", "()", "[1]", "[2]", "[3]", "[4]", "[5]", "[6]", "[7]", "[8]", "[9]"
    ));
    /**
     * Compared against the first character of the whole article and against the first character of
     * each new sentence.
     */
    public static final ArrayList<String> WIKI_STARTING_CHARACTERS = new ArrayList<>(Arrays.asList(
            "\"", ".", ",", "'", "-", "_", "!", "`", "~", "%","$", "#"
    ));
    /**
     * Both the ASCII period and the ideographic full stop end a sentence.
     */
    public static final ArrayList<String> FULL_STOP_LIST = new ArrayList<>(Arrays.asList(".", "。"));

    /**
     * Widths come from a default Paint (default size and typeface), so they only rank the strings
     * against each other. The comparison is strict, so on a tie the earlier string is kept. Null
     * or empty input gives "".
     */
    public static String getLongestStringByWidth(List<String> strings) {
        if(strings == null || strings.isEmpty()) return "";

        Paint p = new Paint();
        String longestString = strings.get(0);
        float longestStringWidth = p.measureText(longestString);

        for (String str : strings) {
            float currentStrWidth = p.measureText(str);

            if (currentStrWidth > longestStringWidth) {
                longestString = str;
                longestStringWidth = currentStrWidth;
            }
        }
        return longestString;
    }

    /**
     * Each newline becomes a separate "<NEWLINE>" token, which turns into an empty string in the
     * output to mark the line break. Splitting on runs of spaces, periods and commas drops that
     * punctuation, and empty tokens are skipped. For example, "Hi, you.\nMe" gives ["Hi", "you",
     * "", "Me"].
     */
    public static List<String> getThesaurizeWords(String words) {
        List<String> wordsList = new ArrayList<>();
        String wordsToUse = words.replace("\n", " <NEWLINE> ");
        String[] wordsArray = wordsToUse.split("[ .,]+");
        for (String w: wordsArray) {
            if(w.equals("<NEWLINE>")) wordsList.add("");
            else if(!w.isEmpty()) wordsList.add(w);
        }
        return wordsList;
    }

    /**
     * String.split drops trailing empty strings, so trailing newlines add nothing: "a\nb\n\n"
     * counts 2 lines. An empty string counts 1.
     */
    public static int totalLines(String words){
        String[] split = words.split("\n");
        return split.length;
    }

    /**
     * Text counts as titled when its second line is blank and its first line is under 50
     * characters. "Title\n\nBody" gives true. "Title\n\n" gives false, because the trailing empty
     * lines vanish in split and only one element remains.
     */
    public static boolean hasTitle(String words){
        String[] split = words.split("\n");
        if(split.length > 1) {
            return split[1].isEmpty() && split[0].length() < 50;
        }
        return false;
    }

    /**
     * Does not check hasTitle, so for untitled text this is simply the first line of the body.
     */
    public static String getPoemTitle(String words){
        String[] split = words.split("\n");
        return split[0];
    }

    /**
     * Skips the first two lines (title and blank separator) and joins the rest, putting a newline
     * after every line. For example, "T\n\nA\nB" gives "A\nB\n". With two or fewer lines the input
     * comes back unchanged.
     */
    public static String getPoemBody(String words){
        String[] split = words.split("\n");
        if(split.length > 2){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 2; i < split.length; i++) {
                stringBuilder.append(split[i]).append("\n");
            }
            return stringBuilder.toString();
        }
        return words;
    }

    /**
     * Keeps at most `lines` lines joined by newlines, then always appends "\n..." even when
     * nothing was cut. A zero or negative `lines` yields just "\n...".
     */
    public static String getShortText(String words, int lines) {
        String[] split = words.split("\n");
        StringBuilder stringBuilder = new StringBuilder();

        int loopLimit = lines;
        loopLimit = Math.min(loopLimit, split.length);

        for (int i = 0; i < loopLimit; i++) {
            stringBuilder.append(split[i]);
            if(i<loopLimit-1) stringBuilder.append("\n");
        }
        stringBuilder.append("\n...");
        return stringBuilder.toString();
    }

    /**
     * Same line limit as getShortText but without the appended ellipsis. A zero or negative
     * `lines` gives "".
     */
    public static String getShortTextWithoutDots(String words, int lines) {
        String[] split = words.split("\n");
        StringBuilder stringBuilder = new StringBuilder();

        int loopLimit = lines;
        loopLimit = Math.min(loopLimit, split.length);

        for (int i = 0; i < loopLimit; i++) {
            stringBuilder.append(split[i]);
            if(i<loopLimit-1) stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the call must come from a
     * looper thread such as the main thread. The runnable appends one character and re-posts
     * itself every 30 ms, so a 10-character string finishes in about 300 ms. A second call while
     * one is still running starts another independent runnable, and their characters interleave.
     */
    public static void addTextLetterByLetter(EditText editText, String extendedText) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            // The counter lives in the anonymous Runnable, so each call tracks its own progress.
            private int index = 0;

            @Override
            public void run() {
                if (index < extendedText.length()) {
                    editText.append(String.valueOf(extendedText.charAt(index)));
                    index++;
                    handler.postDelayed(this, 30);
                }
            }
        });
    }

    /**
     * Reads only the first clip item. It returns "" when there is no clip, no item, or an item
     * without text, such as a URI-only clip.
     */
    public static String getTextFromClipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);

        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null && item.getText() != null) {
                return item.getText().toString();
            }
        }
        return "";

    }

    /**
     * Loads all 13 typefaces on every call, then returns one. Position must be 0 to 12, or get
     * throws IndexOutOfBoundsException. The order must stay the same as in getFontList and
     * getFontNamesList so that one index means the same font in all three.
     */
    public static Typeface getFont(Activity activity, int position) {
        ArrayList<Typeface> fontsList = new ArrayList<>();
        fontsList.add(ResourcesCompat.getFont(activity, R.font.esteban));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.biski));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.enphanith));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.geffry));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.haeresletter));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.mangabey));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.nugosanslight));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.opkroptrial));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.platnomor));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.reallyfree));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.rondal));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.senjasantuy));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.vollkorn));
        return fontsList.get(position);
    }

    /**
     * Same order as getFont and getFontNamesList. Adding a font means adding it to all three lists
     * at the same position.
     */
    public static ArrayList<Typeface> getFontList(Activity activity) {
        ArrayList<Typeface> fontsList = new ArrayList<>();
        fontsList.add(ResourcesCompat.getFont(activity, R.font.esteban));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.biski));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.enphanith));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.geffry));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.haeresletter));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.mangabey));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.nugosanslight));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.opkroptrial));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.platnomor));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.reallyfree));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.rondal));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.senjasantuy));
        fontsList.add(ResourcesCompat.getFont(activity, R.font.vollkorn));
        return fontsList;
    }

    /**
     * Display labels in the same index order as the typeface lists, so a spinner position picked
     * here selects the matching Typeface.
     */
    public static ArrayList<String> getFontNamesList() {
        ArrayList<String> fontsList = new ArrayList<>();
        fontsList.add("Esteban");
        fontsList.add("Biski");
        fontsList.add("En Phanith");
        fontsList.add("Geffry");
        fontsList.add("Haeres Letter");
        fontsList.add("Mangabey");
        fontsList.add("Nugo Sans");
        fontsList.add("Opkrop");
        fontsList.add("Plat Nomor");
        fontsList.add("Really Free");
        fontsList.add("Rondal");
        fontsList.add("Senja Santuy");
        fontsList.add("Vollkorn");
        return fontsList;
    }

    /**
     * Five labels ordered from smallest to largest, so index 0 is the smallest.
     */
    public static ArrayList<String> getSizeList() {
        ArrayList<String> sizeLists = new ArrayList<>();
        sizeLists.add("Very Small");
        sizeLists.add("Small");
        sizeLists.add("Medium");
        sizeLists.add("Large");
        sizeLists.add("Very Large");
        return sizeLists;
    }

    /**
     * Counts newline characters, not lines: "a\nb" gives 1. Text that does not end with a newline
     * has one more line than this count.
     */
    public static int getParagraphsCount(String text) {
        int count = 0;
        if(text == null || text.length() == 0) return 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                count++;
            }
        }
        return count;
    }

    /**
     * The result arrives asynchronously through the listener, after this method has returned,
     * except for null text, which reports null at once. A failed identification also reports null.
     * The code "und" (undetermined) is mapped to "en", so on success the listener always gets a
     * language code.
     */
    public static void recognizeLanguage(String text, PostTaskListener<String> stringPostTaskListener) {
        if(text == null) {
            stringPostTaskListener.onPostTask(null);
            return;
        }
        // A new identifier client is made on each call. The complete listener closes it after
        // either success or failure.
        LanguageIdentifier languageIdentifier = LanguageIdentification.getClient();
        languageIdentifier.identifyLanguage(text).addOnSuccessListener(
                languageCode -> {
                    Print.e("Language Code: "+languageCode);
                    if(languageCode.equals("und")) { // can't be identified
                        languageCode = "en";
                    }
                    stringPostTaskListener.onPostTask(languageCode);
                }).addOnFailureListener(e -> stringPostTaskListener.onPostTask(null))
                .addOnCompleteListener(task -> languageIdentifier.close());
    }

    /**
     * Two newlines put a blank line between the poem and the appended ID.
     */
    public static String addPoemCredits(String poem, String poemID) {
        return poem + "\n\n" + poemID;
    }

    /**
     * Wraps the text in U+202B (right-to-left embedding) and U+202C (pop directional formatting),
     * so bidi-aware views lay it out right-to-left.
     */
    public static String getEDE(String text) {
        return "\u202b"+text+"\u202c";
    }

    /**
     * The base direction comes from the first strong directional character, defaulting to
     * left-to-right. A word that starts with Hebrew or Arabic letters gives true; digits or
     * punctuation alone give false.
     */
    public static boolean isRightToLeft(String word) {
        if(word==null || word.length()==0) return false;
        Bidi bidi = new Bidi(word, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
        return !bidi.baseIsLeftToRight();
    }

    /**
     * Reverses the UTF-16 chars one by one through string concatenation, so "abc" gives "cba".
     * Null or empty input gives "".
     */
    public static String reverseWord(String word) {
        String reversedWord = "";

        if(word==null || word.length()==0) return reversedWord;

        ArrayList<String> wordArray = new ArrayList<>();
        for (int i = 0; i < word.length(); i++) {
            wordArray.add(String.valueOf(word.charAt(i)));
        }

        for (int i = wordArray.size()-1; i >= 0; i--) {
            reversedWord += wordArray.get(i);
        }
        return reversedWord;
    }

    /**
     * Trims trailing whitespace, reverses right-to-left words, and then splits the word into
     * one-character strings. For right-to-left words the list is therefore in reverse logical
     * order. Empty input gives an empty list.
     */
    public static ArrayList<String> getCharList(String word) {
        String newWord = removeSpaceAtTheEnd(word);
        if(isRightToLeft(newWord)) {
            newWord = reverseWord(newWord);
        }

        ArrayList<String> wordArray = new ArrayList<>();

        if(newWord.length()==0) return wordArray;

        for (int i = 0; i < newWord.length(); i++) {
            wordArray.add(String.valueOf(newWord.charAt(i)));
        }
        return wordArray;
    }

    /**
     * Keeps the text from the first '{' on and puts '[' in front, dropping any leading text. ']'
     * is added only when none follows the last '}'. For example, "Here: {\"a\":1}" becomes
     * "[{\"a\":1}]". Text without '{' comes back unchanged.
     */
    public static String reformJsonArray(String json){
        if(json==null || json.length() == 0 || !json.contains("{")) return json;
        json = "[" + json.substring(json.indexOf("{"));
        String lastSubString = json.substring(json.lastIndexOf("}"));
        if (!lastSubString.contains("]")) {
            json += "]";
        }
        return json;
    }

    /**
     * Trims both ends, then adds whichever outer brace is missing, so "\"a\":1" becomes
     * "{\"a\":1}". Null or empty input comes back unchanged.
     */
    public static String reformJson(String json) {
        if(json==null || json.length() == 0) return json;

        json = removeTrailingSpace(json);

        if (!json.startsWith("{")) {
            json = "{" + json;
        }
        if (!json.endsWith("}")) {
            json = json + "}";
        }
        return json;
    }

    /**
     * Only text that containEmojis flags is URL-encoded as UTF-8; all other text passes through
     * unchanged, so stored values can be either form. UnsupportedEncodingException cannot happen
     * here, because every Java platform supports UTF-8.
     */
    public static String encodeText(String text) {
        if(!containEmojis(text)) return text;
        try {
            text = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Null gives "". decodeReplacer runs first so that plain, unencoded text survives URLDecoder.
     * For example, "100% + more" becomes "100%25 %2B more" and decodes back to "100% + more".
     */
    public static String decodeText(String text) {
        if(text == null) return "";

        try {
            text = decodeReplacer(text);
            text = URLDecoder.decode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Escapes each '%' that is not followed by two hex digits, and every '+'. URLDecoder then
     * keeps them as literal characters instead of throwing on '%' or turning '+' into a space.
     * Valid %XX sequences are left alone so they still decode.
     */
    private static String decodeReplacer(String input) {
        try {
            return input
                    .replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                    .replaceAll("\\+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    /**
     * A high surrogate (0xD800 to 0xDBFF) is combined with the next unit into a code point, and
     * emoji-block code points count. For example, 0xD83D and 0xDE00 give (0x3D*0x400) + 0x200 +
     * 0x10000 = 0x1F600, which is inside 0x1D000 to 0x1F77F. BMP characters in the listed symbol
     * ranges also count, as do single ones such as 0xA9 and 0xAE. The scan returns at the first
     * hit.
     */
    public static boolean containEmojis(String text) {
        if(text == null || text.length()==0) return false;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char hs = text.charAt(i);
            if (0xd800 <= hs && hs <= 0xdbff) {
                char ls = text.charAt(i + 1);
                int uc = ((hs - 0xd800) * 0x400) + (ls - 0xdc00) + 0x10000;
                if (0x1d000 <= uc && uc <= 0x1f77f) {
                    return true;
                }
            } else {
                if (Character.isHighSurrogate(hs)) {
                    char ls = text.charAt(i + 1);
                    if (ls == 0x20e3) {
                        return true;
                    }
                } else {
                    if (0x2100 <= hs && hs <= 0x27ff) {
                        return true;
                    } else if (0x2B05 <= hs && hs <= 0x2b07) {
                        return true;
                    } else if (0x2934 <= hs && hs <= 0x2935) {
                        return true;
                    } else if (0x3297 <= hs && hs <= 0x3299) {
                        return true;
                    } else if (hs == 0xa9 || hs == 0xae || hs == 0x303d || hs == 0x3030
                            || hs == 0x2b55 || hs == 0x2b1c
                            || hs == 0x2b1b
                            || hs == 0x2b50) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null or empty input gives false before matching. Otherwise the whole sequence must match
     * Android's EMAIL_ADDRESS pattern, not just part of it.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Gson serializes each element by reflection. A list always becomes a JSON array, so
     * getAsJsonArray holds for a non-null list.
     */
    public static String getJsonObjectArray(ArrayList<?> list) {
        Gson gson = new GsonBuilder().create();
        return gson.toJsonTree(list).getAsJsonArray().toString();
    }

    public static JSONArray getJsonArray(ArrayList<String> list) {
        return new JSONArray(list);
    }

    /**
     * Removes only ASCII spaces, not tabs or newlines, and lowercases with the default locale:
     * "Hello World" gives "helloworld".
     */
    public static String normalize(String text) {
        return text.replace(" ", "").toLowerCase();
    }

    /**
     * The pattern matches a literal backslash followed by 'n' (the two-character escape), not a
     * real newline: the text a\nb becomes "a b". getOneLineText handles real newlines.
     */
    public static String removeLineBreak(String text) {
        return text.replaceAll("\\\\n"," ");
    }

    /**
     * Start with power 0. Each recursion level divides by 1000 and moves to the next suffix.
     * Example: 2,500,000 gives truncated 2500.0, which recurses with power 1; 2500 then gives 2.5,
     * which is under 1000 and has a non-zero decimal, so the result is "2.5m". Values under 1000
     * are cast to int, so 999.9 gives "999".
     */
    public static String getCoolNumberFormat(double value, int power) {
        if (value < 1000) return String.valueOf((int) value);

        // The suffix index is the recursion depth: k for thousands, m for millions, b, then t.
        char[] suffix = new char[]{'k', 'm', 'b', 't'};
        // drops the last two digits and keeps one decimal place, e.g. 2446 -> 2.4
        double truncated = ((long) value / 100) / 10.0;
        // For example 2046 gives truncated 2.0, so the result is "2k", while 2446 gives 2.4 and
        // "2.4k". From 10 upward the decimal is always dropped: 15300 gives "15k".
        boolean firstDecimalIsZero = truncated * 10 % 10 == 0;

        // (int)(truncated * 10) / 10 is integer division and keeps only the whole part, so 15.3
        // prints as "15". Otherwise the one-decimal double is printed as is.
        return (truncated < 1000
                ? ((truncated > 99.9 || firstDecimalIsZero || (!firstDecimalIsZero && truncated > 9.99)
                ? (int) (truncated * 10) / 10 : truncated + "")
                + "" + suffix[power]) : getCoolNumberFormat(truncated, power + 1));

    }

    /**
     * String.format uses the default locale, so the separator may be a comma, and rounding is
     * half-up: 1.25f gives "1.3".
     */
    public static String getOnlyOneDecimals(float number) {
        return String.format("%.1f", number);
    }

    /**
     * Same as getOnlyOneDecimals but with two places; the default locale again picks the decimal
     * separator.
     */
    public static String getOnlyTwoDecimals(float number) {
        return String.format("%.2f", number);
    }

    /**
     * Splits on single spaces, so repeated spaces count empty words ("a  b" gives 3), and an empty
     * string counts 1.
     */
    public static int getTotalNumberOfWords(String words) {
        return words.split(" ").length;
    }

    /**
     * The input needs at least one character, because substring(0, 1) throws on "". Only the first
     * character changes; the rest keeps its case.
     */
    public static String firstLetterUpperCase(String myString) {
        return myString.substring(0, 1).toUpperCase() + myString.substring(1);
    }

    /**
     * OR-ing the flag keeps the paint flags already set, such as anti-aliasing or underline.
     */
    public static void strikeThrough(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Returns the sentinel -9999 for anything parseInt rejects, including null, blanks and
     * out-of-range values. A real -9999 therefore cannot be told apart from a failure.
     */
    public static int getNumberFromText(String number) {
        int num = -9999;
        try{
            num = Integer.parseInt(number);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return num;
    }

    /**
     * Counts UTF-8 bytes rather than chars: "é" is 2 bytes and a non-BMP emoji is 4.
     */
    public static int getStringBytes(String word) {
        byte[] bytes = word.getBytes(StandardCharsets.UTF_8);
        return bytes.length;
    }

    /**
     * Only when there are more than wrapLimit words are they grouped into lines of up to three
     * words whose lengths sum below stringByteLimit. The limit is checked against char lengths,
     * and the joining spaces are not counted. For example, limit 12 with "the cat sat down" and
     * wrapLimit 2 gives "the cat sat" (3+3+3 = 9 < 12), then "down".
     */
    private static ArrayList<String> getWrappedText(String text, int wrapLimit, int stringByteLimit) {

        ArrayList<String> lineofTxtArray = new ArrayList<>();
        String wordList[] = text.split(" ");

        if (wordList.length > wrapLimit) {
            int i = 0;

            while (i < wordList.length) {
                // Make sure we are not at the last item already, or less than that
                if (i < wordList.length - 1) {
                    // If both words fit within the limit, add them together
                    if ((wordList[i].length() + wordList[i + 1].length()) < stringByteLimit) {
                        // When the pair ends at the last word, there is no third word to test, so
                        // the pair is emitted directly.
                        if (i >= wordList.length - 2) {
                            lineofTxtArray.add(wordList[i] + " " + wordList[i + 1]);
                            i += 2;
                        } else if (((wordList[i].length() + wordList[i + 1].length() + wordList[i + 2].length()) < stringByteLimit) && wordList[i + 2].length() != 1) {
                            lineofTxtArray.add(wordList[i] + " " + wordList[i + 1] + " " + wordList[i + 2]);
                            i += 3;
                        } else {
                            lineofTxtArray.add(wordList[i] + " " + wordList[i + 1]);
                            i += 2;
                        }
                    } else {
                        lineofTxtArray.add(wordList[i]);
                        i += 1;
                    }
                } else {
                    lineofTxtArray.add(wordList[i]);
                    i += 1;
                }
            }
        } else {
            lineofTxtArray.addAll(Arrays.asList(wordList));
        }

        return lineofTxtArray;
    }

    /**
     * UNSPECIFIED with the largest size lets the view report its wanted size, in pixels, without
     * constraints. It works before layout and changes no layout parameters.
     */
    public static Point getViewSize(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.UNSPECIFIED));
        return new Point(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Size is applied before colour, and both spans cover the same first occurrence of
     * textToSearch.
     */
    public static void changeTextColorAndSizeForPath(Spannable spannable, String textToSearch, float sizeIncrease, int textColor) {
        increaseFontSizeForPath(spannable, textToSearch, sizeIncrease);
        changeTextColorForPath(spannable, textToSearch, textColor);
    }

    /**
     * Only the first occurrence gets the span. textToSearch must be present: indexOf returns -1
     * otherwise, and setSpan then throws. sizeIncrease is a multiplier, so 1.5f draws at 150%.
     */
    public static void increaseFontSizeForPath(Spannable spannable, String textToSearch, float sizeIncrease) {
        int startIndex = spannable.toString().indexOf(textToSearch);
        spannable.setSpan(new RelativeSizeSpan(sizeIncrease), startIndex, startIndex + textToSearch.length(), 0);
    }

    /**
     * Same first-occurrence rule and presence requirement as increaseFontSizeForPath.
     */
    public static void changeTextColorForPath(Spannable spannable, String textToSearch, int textColor) {
        int startIndex = spannable.toString().indexOf(textToSearch);
        spannable.setSpan(new ForegroundColorSpan(textColor), startIndex, startIndex + textToSearch.length(), 0);
    }

    public static String getYoutubeVideoID(String url) {
        String myTargetUrl = getFilterURL(url);

        for (String idRegex : IDRegex) {
            Pattern pattern = Pattern.compile(idRegex);
            Matcher matcher = pattern.matcher(myTargetUrl);

            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }

    /**
     * String.replace removes every occurrence of the matched prefix text, not only the one at the
     * start.
     */
    private static String getFilterURL(String url) {
        Pattern pattern = Pattern.compile(utubeRegex);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return url.replace(matcher.group(), "");
        }

        return url;
    }

    /**
     * Each call whose time is below duration shows the next dot frame and schedules itself 300 ms
     * later, cycling the index 0, 1, 2 and adding 300 ms. With duration 900 and time 0, frames
     * show at 0, 300 and 600 ms, and the call at 900 stops without changing the text. index must
     * be 0 to 2.
     */
    public static void loadingTextDots(TextView textView, String loadingText, long duration, int index, long time) {
        // dots to make title look like it's animating "Loading......"
        ArrayList<String> dots = new ArrayList<>(Arrays.asList(".  ", ".. ", "..."));
        String title = loadingText + dots.get(index);

        if (time < duration) { // keep calling the function every 300 milliseconds
            // update index
            int newIndex = (index < dots.size() - 1) ? (index + 1) : 0;
            long newTime = time + 300;
            textView.setText(title);
            new Handler().postDelayed(() -> loadingTextDots(textView, loadingText, duration, newIndex, newTime), 300);
        }
    }

    // this function returns the most frequent sub-sentence among the given sentences
    public static String getMostCommonWord(ArrayList<String> wordList){
        // Each sentence adds its runs of up to 5 consecutive words (see getSubSentences). Longer
        // runs can repeat across and within sentences, which weights them in the count.
        ArrayList<String> commonWordList = new ArrayList<>();
        for (String word : wordList){
            commonWordList.addAll(getSubSentences(word, 5));
        }
        return Utils.getMostCommonElement(commonWordList);
    }

    public static String getMostCommonLetter(String text){
        // Trailing whitespace is dropped by getCharList, but inner spaces stay in the list and can
        // be counted as a letter.
        ArrayList<String> letters = getCharList(text);
        return Utils.getMostCommonElement(letters);
    }

    /**
     * For each character, starts with that character and then appends the others in their original
     * order, skipping itself, until num characters are reached. For example, "abcd" with num 3
     * gives abc, bac, cab, dab. The output has one entry per character.
     */
    public static ArrayList<String> splitStringByNum(String input, int num){
        ArrayList<String> commonWordList = new ArrayList<>();
        ArrayList<String> letters = getCharList(input);
        for (int i = 0; i < letters.size(); i++) {
            String commonWord = letters.get(i);
            for (int j = 0; j < letters.size(); j++) {
                if (i == j) continue;
                if(commonWord.length() < num) commonWord += letters.get(j);
            }
            commonWordList.add(commonWord);
        }
        return commonWordList;
    }

    public static Bitmap createTextBitmap(int width, int height, String text, int textColor, int color) {
        // The background comes from Utils.createBitmap and is drawn first so the text sits on top
        // of it.
        Bitmap bmp = Utils.createBitmap(width, height, color);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(image);

        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawBitmap(bmp, 0, 0, paint);
        int maxSize = Math.max(height, width);
        // set text size
        Paint textPaint = new Paint();
        // The text size equals the larger bitmap side, so the glyphs roughly fill the image.
        textPaint.setTextSize(maxSize);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // draw text to the Canvas center
        Rect bounds = new Rect();
        canvas.getClipBounds(bounds);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float x = bounds.width() / 2f;
        float y = bounds.height() / 2f;
        // Subtracting bounds.left and bounds.top centres the actual glyph box. bounds.top is
        // negative (above the baseline), so this pushes the baseline down into place.
        canvas.drawText(text, width / 2f - x - bounds.left, height / 2f - y - bounds.top, textPaint);
        return image;
    }
    public static Bitmap createTextBitmap(String text, int color, int dp){
        int pixelSize = Utils.dpToPx(dp);

        // The bitmap is three quarters as wide as it is tall: 100 px tall gives 75 px wide. The
        // text size is the full height.
        int width = (int) (pixelSize*3.0/4.0);
        int height = pixelSize;

        Bitmap background = Utils.createBitmap(width, height, Color.TRANSPARENT);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Initialize a new Canvas instance
        Canvas canvas = new Canvas(image);

        // Initialize a new Paint instance
        Paint paint = new Paint();
        paint.setTextSize(pixelSize); // float value
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // Initialize a new Paint object for background
        Paint bg = new Paint();
        bg.setColor(Color.TRANSPARENT);

        canvas.drawBitmap(background, 0, 0, bg);

        drawTextCenterBitmap(canvas, paint, text);

        return image;
    }

    /**
     * The canvas size is read before getTextBounds reuses the same Rect; swapping these steps
     * would centre against the text's own size. The baseline is fixed 35 px above the bottom
     * whatever the text size.
     */
    private static void drawTextCenterBitmap(Canvas canvas, Paint paint, String text) {
        Rect bounds = new Rect();
        canvas.getClipBounds(bounds);
        int cHeight = bounds.height();
        int cWidth = bounds.width();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = cWidth / 2f - bounds.width() / 2f - bounds.left;
        float y = cHeight - 35f;
        canvas.drawText(text, x, y, paint);
    }

    // this function gets the sub-sentences of up to limit words from the text
    public static ArrayList<String> getSubSentences(String input, int limit){
        ArrayList<String> sentences = new ArrayList<>();

        // Special characters become spaces, then runs of spaces collapse into one, so the words
        // split cleanly on single spaces.
        String noSpecialCharacters = UtilsText.replaceSpecialCharacters(input, " ").trim().replaceAll(" +"," ");
        ArrayList<String> words = UtilsText.getWordsFromSentence(noSpecialCharacters);
        int n = words.size();
        // Runs are capped at limit words, or at the number of words if that is smaller.
        int limitSize = Math.min(n, limit);
        // Example: words [a, b, c] with limit 5 give a, "a b", "a b c", b, "b c", c. Single words
        // are added only if not already present, while multi-word runs are added every time.
        for (int i = 0; i < n; i++) {
            String sentence = words.get(i);
            if(!sentences.contains(sentence)) sentences.add(sentence);
            for (int j = i + 1; j < i + limitSize; j++) {
                if(j < words.size()) {
                    sentence += (" " + words.get(j));
                    sentences.add(sentence);
                }
            }
        }

        return sentences;
    }

    /**
     * Splitting with "" yields each UTF-16 char as a string. Skipping "" covers an empty input,
     * where split returns one empty element.
     */
    public static String removeSpecialCharacters(String str){
        String[] strArray = str.split("");
        String replacementStr = "";
        for (int i = 0; i < strArray.length; i++) {
            if (strArray[i].equals("")) continue;
            if (SPECIAL_CHARACTERS.contains(strArray[i])) continue;
            replacementStr += strArray[i];
        }
        return replacementStr;
    }

    /**
     * Each special character is swapped for the whole replacement string, so "a,b" with " " gives
     * "a b".
     */
    public static String replaceSpecialCharacters(String str, final String replacement){
        String[] strArray = str.split("");
        String replacementStr = "";
        for (int i = 0; i < strArray.length; i++) {
            if (strArray[i].equals("")) continue;

            if (!SPECIAL_CHARACTERS.contains(strArray[i]))
                replacementStr += strArray[i];
            else
                replacementStr += replacement;
        }
        return replacementStr;
    }

    /**
     * Stops at the first special character found.
     */
    public static boolean hasSpecialCharacters(String str){
        String[] strArray = str.split("");
        boolean hasSpecialChar = false;
        for (String s : strArray) {
            if (SPECIAL_CHARACTERS.contains(s)) {
                hasSpecialChar = true;
                break;
            }
        }
        return hasSpecialChar;
    }

    public static String restoreEncodedApostrophe(String word) {
        if(word == null) return null;
        // Turns each literal "#u0027" marker back into an apostrophe. Null stays null.
        return word.replace("#u0027", "'");
    }

    public static String removeTrailingSpace(String words) {
        // Both halves use Java whitespace rules, so tabs and newlines are trimmed as well as
        // spaces.
        return removeSpaceAtTheEnd(removeSpaceAtTheBeginning(words));
    }

    public static String removeSpaceAtTheBeginning(String words){
        if(words == null || words.length()==0) return words;
        return StringUtils.stripStart(words, null);
    }

    /**
     * Steps back from the end while characters are whitespace. st stays 0, so only the end is
     * trimmed. The same instance is returned when nothing was removed, and "  " gives "".
     */
    public static String removeSpaceAtTheEnd(String words){
        if(words == null || words.length()==0) return words;
        int len = words.length();
        int st = 0;
        char[] val = words.toCharArray();

		while ((st < len) && Character.isWhitespace(val[len - 1])) {
            len--;
        }
        return ((st > 0) || (len < words.length())) ? words.substring(st, len) : words;
    }

    /**
     * Strict comparison keeps the first of equally long words. An empty list also returns 0, as
     * does a list of only empty strings.
     */
    public static int getLongestWordIndex(List<String> sentenceArray){
        String maxWord ="";
        int indx = 0;
        int i = 0;

        for(String str : sentenceArray){
            if(str.length()>maxWord.length()){
                maxWord = str;
                indx = i;
            }
            i++;
        }
        return indx;
    }

    /**
     * Returns the first longest entry; an empty list or one of only empty strings gives "".
     */
    public static String getLongestWord(List<String> sentenceArray){
        String maxWord ="";

        for(String str : sentenceArray){
            if(str.length()>maxWord.length()){
                maxWord = str;
            }
        }
        return maxWord;
    }

    public static ArrayList<String> getWordsFromSentence(String text){
        if(text == null) return new ArrayList<>();
        // Apostrophes and backticks become spaces, so "don't" yields "don" and "t". Runs of spaces
        // yield empty entries in the list.
        text = text.replace("'"," ").replace("`", " ");
        String[] wordsArray = text.split(" ");
        ArrayList<String> wordList = new ArrayList<>();
        for(int i=0; i<wordsArray.length; i++){
            if(!wordsArray[i].equals(" "))
                wordList.add(wordsArray[i]);
        }
        return wordList;
    }

    /**
     * Texts under 3 characters give an empty list. The text is trimmed, loses one leading
     * WIKI_STARTING_CHARACTERS character and all blacklist strings, and is then walked char by
     * char into a growing sentence. Each full stop either stays inside the sentence or ends it, as
     * decided below.
     */
    public static ArrayList<String> getSentencesFromArticle(String text){

        if(text == null || text.length() < 3) return new ArrayList<>();

        String trimmedArticle = UtilsText.removeTrailingSpace(text);

        // remove starting characters or word
        if(trimmedArticle.length()> 1){
            String firstLetter = String.valueOf(trimmedArticle.charAt(0));
            if (WIKI_STARTING_CHARACTERS.contains(firstLetter)) {
                trimmedArticle = trimmedArticle.substring(1);
            }
        }

        // remove invalid characters
        for (String blackListChar: WIKI_CHAR_BLACK_LIST) {
            trimmedArticle = trimmedArticle.replace(blackListChar, "");
        }

        ArrayList<String> sentences = new ArrayList<>();
        int length = trimmedArticle.length();

        // process data

        String sentence = "";
        for(int i = 0; i< length; i++){

            String previousLetter = "";
            if(i > 0) previousLetter = String.valueOf(trimmedArticle.charAt(i-1));

            String currentLetter = String.valueOf(trimmedArticle.charAt(i));

            String nextLetter="";
            // nextLetter stays empty for the last two positions, so the final characters never see
            // a following quote.
            if(i < length-2) nextLetter = String.valueOf(trimmedArticle.charAt(i+1));

            if(FULL_STOP_LIST.contains(currentLetter)) {

                // A stop between digits, as in 3.14, is a decimal point, not a sentence end.
                if(isNumberInText(previousLetter) && isNumberInText(nextLetter)){
                    // In each of the three "keep going" branches, the stop is dropped when a
                    // double quote follows it.
                    if(!nextLetter.equals("\"")) sentence+= currentLetter;
                } else if(!previousLetter.isEmpty() && Character.isUpperCase(previousLetter.toCharArray()[0])){
                    if(!nextLetter.equals("\"")) sentence+= currentLetter;
                } else if(sentence.contains("(") && !sentence.contains(")")){
                    if(!nextLetter.equals("\"")) sentence+= currentLetter;
                } else {
                    // A sentence under 40 chars is glued onto the previous one if that one is
                    // under 120 chars, so tiny fragments are avoided. No space is added; later
                    // sentences usually keep the space that followed the previous stop.
                    if(sentences.size() > 0 && sentence.length()<40 &&
                            sentences.get(sentences.size()-1).length()<120){
                        sentence = sentence + currentLetter;
                        String lastSentence = sentences.get(sentences.size()-1);
                        sentences.remove(sentences.size()-1);
                        sentences.add(lastSentence + sentence);
                    } else {
                        sentences.add(sentence + currentLetter);
                    }
                    sentence = "";
                }
            } else {
                // Backslashes are dropped, and so is any character directly before a double quote.
                if(!currentLetter.equals("\\") && !nextLetter.equals("\"")){
                    // Leading characters from WIKI_STARTING_CHARACTERS are skipped at the start of
                    // each sentence.
                    if(sentence.length() == 0 && WIKI_STARTING_CHARACTERS.contains(currentLetter)) {
                        sentence = "";
                    } else {
                        sentence = sentence + currentLetter;
                    }
                }
            }

            // if last letter
            if(i == length-1 && sentence.length() > 10) {
                sentences.add(sentence);
            }
        }

        return sentences;
    }

    /**
     * Distributes items round-robin and joins them with no separator: [a, b, c, d, e] with target
     * 2 gives [ace, bd]. If the size is already at or below the target, the same list instance is
     * returned.
     */
    public static ArrayList<String> mergeEvenly(ArrayList<String> input, int targetSize) {
        if(input.size() <= targetSize) return input;
        ArrayList<String> output = new ArrayList<>();

        for (int i = 0; i < targetSize; i++) {
            StringBuilder builder = new StringBuilder();
            for (int j = i; j < input.size(); j += targetSize) {
                builder.append(input.get(j));
            }
            output.add(builder.toString());
        }
        return output;
    }

    public static ArrayList<String> getWordsFromSentence(String text, String divider){
        // divider is a regular expression, so "." or "|" must be escaped. Unlike the one-argument
        // overload, text must not be null.
        String[] wordsArray = text.split(divider);
        ArrayList<String> wordList = new ArrayList<>();
        for(int i=0; i<wordsArray.length; i++){
            if(!wordsArray[i].equals(" "))
                wordList.add(wordsArray[i]);
        }
        return wordList;
    }

    /**
     * Builds a string of totalChars letter 'i' characters; zero or a negative count gives "".
     */
    public static String getStringWithTotalLength(int totalChars) {
        String scrambledWord = "";

        for (int i = 0; i < totalChars; i++) {
            scrambledWord+="i";
        }
        return scrambledWord;
    }

    /**
     * Only '\n' is replaced, with one space each; '\r' stays.
     */
    public static String getOneLineText(String text) {
        if(text.length()==0) return text;
        if(!text.contains("\n")) return text;
        return text.replaceAll("\n", " ");
    }

    public static String escapeApostrophe(String text) {
        // Doubles every apostrophe, the way SQL escapes quotes inside string literals: "it's"
        // becomes "it''s".
        return text.replace("'", "''");
    }

    public static String clearHtmlTags(String text) {
        if(text == null) return "";
        // Only these two entities are converted; any other HTML entity or tag is left as is.
        return text.replace("&amp;", "&").replace("&#39;", "'");
    }

    public static String clearApostropheAndNumbering(String text) {
        // Removes every run of digits followed by a period anywhere in the text, so "1. Rose"
        // gives " Rose" and "3.5" gives "5". It also removes all double quotes.
        return text.replaceAll("\\d+\\.", "").replaceAll("\"", "");
    }

    public static String clearApostrophe(String text) {
        if(text == null) return "";
        return text.replace("'", "");
    }

    public static String stripAccents(String s)
    {
        // NFD splits an accented letter into its base letter and a combining mark, and the next
        // line removes the marks: "é" gives "e". Letters with no decomposition, such as "ø", stay
        // as they are.
        s = Normalizer.normalize(s, Normalizer.Form.NFD);
        s = s.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        return s;
    }

    /**
     * Similarity is (L - distance) / L, where L is the longer length, giving a value from 0 to 1.
     * For example, "kitten" and "sitting" give (7 - 3) / 7, about 0.571. The comparison ignores
     * case because editDistance lowercases both strings.
     */
    public static double compareTextSimilarity(String s1, String s2) {
        String longer = s1, shorter = s2;

        //To ensure that the first string is always longer than the second string
        if (s1.length() < s2.length()) {
            longer = s2;
            shorter = s1;
        }

        //Finds the length of the longer string
        int longerLength = longer.length();
        if (longerLength == 0) {
            return 1.0; // both strings are zero length
        }

        return (longerLength - editDistance(longer, shorter)) / (double) longerLength;

    }

    // Case-insensitive Levenshtein distance between two strings
    private static int editDistance(String s1, String s2) {
        s1 = s1.toLowerCase();
        s2 = s2.toLowerCase();

        // One row of the edit-distance table is kept. costs[j] holds the previous row's value
        // until it is overwritten, and lastValue carries the current row's left neighbour.
        int[] costs = new int[s2.length() + 1];
        for (int i = 0; i <= s1.length(); i++) {
            int lastValue = i;
            for (int j = 0; j <= s2.length(); j++) {
                if (i == 0)
                    costs[j] = j;
                else {
                    if (j > 0) {
                        int newValue = costs[j - 1];
                        if (s1.charAt(i - 1) != s2.charAt(j - 1)) {
                            newValue = Math.min(Math.min(newValue, lastValue),
                                    costs[j]) + 1;
                        }
                        // The finished value for the cell to the left is written only now, because
                        // computing newValue still needed the previous row's costs[j - 1].
                        costs[j - 1] = lastValue;
                        lastValue = newValue;
                    }
                }
            }
            if (i > 0) {
                // The last column is never written inside the j loop, so the row's final value is
                // stored here.
                costs[s2.length()] = lastValue;
            }
        }
        return costs[s2.length()];
    }

    /**
     * Unlike editDistance this is case-sensitive, uses two full rows, and returns the distance as
     * a double. Null arguments throw NullPointerException with a message naming the argument.
     * Equal strings short-circuit to 0.
     */
    public static double getLevenshtein(String s1, String s2) {
        if (s1 == null) {
            throw new NullPointerException("s1 must not be null");
        }

        if (s2 == null) {
            throw new NullPointerException("s2 must not be null");
        }

        if (s1.equals(s2)) {
            return 0;
        }
        if (s1.length() == 0) {
            return s2.length();
        }
        if (s2.length() == 0) {
            return s1.length();
        }

        int[] v0 = new int[s2.length() + 1];
        int[] v1 = new int[s2.length() + 1];

        for (int i = 0; i < v0.length; i++) {
            v0[i] = i;
        }

        for (int i = 0; i < s1.length(); i++) {
            // The first column is the cost of deleting the first i + 1 characters of s1.
            v1[0] = i + 1;

            int minv = v1[0];

            for (int j = 0; j < s2.length(); j++) {
                int cost = 1;
                if (s1.charAt(i) == s2.charAt(j)) {
                    cost = 0;
                }
                v1[j + 1] = Math.min(
                        v1[j] + 1,  // Cost of insertion
                        Math.min(
                                v0[j + 1] + 1,  // Cost of deletion
                                v0[j] + cost)); // Cost of substitution

                // Keep track of the minimum
                minv = Math.min(minv, v1[j + 1]);
            }

            // Check if the edit distance exceeded the maximum.
            if (minv >= Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }

            // Swap the rows for the next iteration
            int[] vtemp = v0;
            v0 = v1;
            v1 = vtemp;
        }
        return v0[s2.length()];
    }

    /**
     * Only spaces are removed before checking. Empty or all-space text gives true, and a tab gives
     * false. Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isTextOnlyNumber(String text) {

        if(text == null) return false;
        String processedText = text.replace(" ", "");
        if(processedText == null || processedText.isEmpty()) return true;

        for (char c : processedText.toCharArray())
        {
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }

    /**
     * True if any character is a digit. getSentencesFromArticle calls it on single characters.
     */
    public static boolean isNumberInText(String text) {

        if(text == null || text.isEmpty()) return false;

        for (final char c : text.toCharArray())
        {
            if (Character.isDigit(c)) return true;
        }
        return false;
    }

    /**
     * Returns true only once the text has at least one digit, one uppercase letter and one
     * lowercase letter: "Abc1" gives true and "ABC1" gives false. The scan stops at the first
     * point where all three have been seen.
     */
    public static boolean textHasUppercase(String text) {

        int hasUPPERCASE = 0;
        int hasLOWERCASE = 0;
        int hasNUMBER = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                hasNUMBER = 1;
            } else {
                if (Character.isUpperCase(c)) {
                    hasUPPERCASE = 1;
                } else if (Character.isLowerCase(c)) {
                    hasLOWERCASE = 1;
                }
            }
            if (hasNUMBER != 0 && hasUPPERCASE != 0 && hasLOWERCASE != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, 3725 gives 1 h, 2 min and 5 s, so "01:02:05"; 125 gives "02:05". Hours are not
     * capped at 24, so 90000 gives "25:00:00". Locale.ENGLISH keeps the digits ASCII.
     */
    public static String formatSecondsToTime(long timeInSeconds) {
        long hours, minutes, seconds;
        hours = timeInSeconds / 3600;
        minutes = (timeInSeconds % 3600) / 60;
        seconds = timeInSeconds % 60;

        String secondsString = String.format(Locale.ENGLISH,"%02d:%02d:%02d", hours, minutes, seconds);
        String minutesString = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);

        if (hours > 0) {
            return secondsString;
        } else {
            return minutesString;
        }
    }

    public static String htmlLine() {
        // Returns the tag pair as a fixed string for building HTML text.
        return "<br></br>";
    }
}
