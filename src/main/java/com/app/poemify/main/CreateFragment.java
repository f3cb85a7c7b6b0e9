/*
 * Runs one screen with seven creation modes, picked by the integer currentMode. getPoem labels
 * them 0 Poemify, 1 Imagify, 2 Enhance, 3 Extend, 4 Analyze, 5 Melodify and 6 Thesaurize.
 * onCreateView calls getViews, which binds widgets and wires click listeners, then init, which
 * sets mode, poet, form and any passed poem before setData attaches the text watchers. A generate
 * tap passes onGenerateBtn's throttle, input and plan checks; getPoem then starts the mode's
 * PoemItem request, and its callback fills the panel or opens another fragment and refreshes the
 * credit header. Fields such as currentMode and savedInstance outlive the view, so a later
 * onCreateView restores through initFromSavedInstance.
 */
package com.app.poemify.main;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.billing.InAppBillingManager;
import com.app.poemify.billing.SubscriptionsBillingManager;
import com.app.poemify.data.MusicData;
import com.app.poemify.helper.AddTextViewHelper;
import com.app.poemify.helper.AnalysisTextViewHelper;
import com.app.poemify.helper.ExplainHighlightViewHelper;
import com.app.poemify.helper.MenuHelper;
import com.app.poemify.helper.ProPlanPopUpHelper;
import com.app.poemify.helper.ScanPoemHelper;
import com.app.poemify.helper.SelectModeHelper;
import com.app.poemify.helper.SelectMusicGenreHelper;
import com.app.poemify.helper.SelectPoemStyleHelper;
import com.app.poemify.helper.SelectPoeticInfluenceHelper;
import com.app.poemify.helper.ThesaurizeHelper;
import com.app.poemify.helper.UpgradeMelodifyHelper;
import com.app.poemify.helper.UpgradePlanHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetEvent;
import com.app.poemify.model.PoetItem;
import com.app.poemify.model.PoetryStyle;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.ThesaurizeWordItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Data;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.LoadingImageGeneration;
import com.app.poemify.utils.LoadingLongView;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Permissions;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.TypingHelper;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreateFragment extends Fragment {
    /**
     * Screen index that every go overload hands to MainActivity.showFragment.
     */
    private static final int FRAGMENT_ID = 0;
    /**
     * Icons for the generate button. Each mode setter and initFromSavedInstance sets the one
     * matching currentMode; for example, IMAGIFY_ICON_DRAWABLE is set when currentMode becomes 1.
     */
    private static final int POEMIFY_ICON_DRAWABLE = R.drawable.generate_white_1;
    private static final int IMAGIFY_ICON_DRAWABLE = R.drawable.imagify_white;
    private static final int ENHANCE_ICON_DRAWABLE = R.drawable.enhance_white_1;
    private static final int THESAURIZE_ICON_DRAWABLE = R.drawable.thesaurize_icon_1;
    private static final int MELODIFY_ICON_DRAWABLE = R.drawable.melodify_c1;
    private static final int ANALYZE_ICON_DRAWABLE = R.drawable.analyze_white;
    private static final int EXTEND_ICON_DRAWABLE = R.drawable.extend_white_1;
    /**
     * Words of the last thesaurize result, grouped into display rows; an empty inner list stands
     * for a blank line. showThesaurizeResults rebuilds it for each result. getThesaurizeText
     * iterates it without a null check, so it relies on showThesaurizeResults having run at least
     * once.
     */
    ArrayList<ArrayList<ThesaurizeWordItem>> thesaurizeRowWordsList;
    private PoemItem poemItem;
    private boolean isDarkTheme;
    /**
     * Snapshot of the Enhance input, taken in onGenerateBtn just before the request. getPoem sends
     * it, and onEnhanceBackBtn writes it back into the input after a result has replaced the text.
     */
    private String currentEnhancedText;
    /**
     * Same role for Extend: getPoem sends it and puts it, followed by a blank line, in front of
     * the returned continuation; onExtendBackBtn restores it.
     */
    private String currentExtendedText;
    private EditText themeInput;
    private TextView word_count;
    private TextView word_count_enhance;
    private TextView word_count_extend;
    private TextView word_count_imagify;
    private TextView word_count_melodify;
    private TextView word_count_analyze;
    /**
     * Null until the first init finishes, then true. The field lives on the fragment object, so a
     * second onCreateView on the same instance takes the initFromSavedInstance path instead of the
     * fresh-start path.
     */
    private Boolean savedInstance;
    private CardView enterThemeCon;
    /**
     * The canShow flags and canGeneratePoem are one-second tap throttles. A handler sets the flag
     * false, runs its action, and a postDelayed of 1000 ms sets it true again. canShowSelectPoet
     * is shared by all three poet pickers.
     */
    private boolean canShowSelectPoet;
    private boolean canShowSelectForm;
    private boolean canShowHistory;
    private boolean canGeneratePoem;
    private boolean canShowMenu;
    /**
     * Active mode, 0 to 6. Every mode setter returns early when this already equals its own
     * number, so onModeSelected(mode, true) on the current mode only repaints the mode strip;
     * initFromSavedInstance sets the panel up by hand for that reason.
     */
    private int currentMode;
    /**
     * Poet used for Poemify requests. init resets it to POEMIFY, or to the last favourite poet on
     * the first run, and setData may replace it from a restored poem.
     */
    private Poet poetSelected;
    private MainActivity activity;
    private PoetryStyle poetryStyleSelected;
    private MaterialCardView pasteAnalyzeCon;
    private MaterialCardView cameraAnalyzeCon;
    private MaterialCardView pasteImagifyCon;
    private MaterialCardView cameraImagifyCon;
    private CardView pasteEnhanceCon;
    private CardView pasteExtendCon;
    private MaterialCardView pasteThesaurizeCon;
    private MaterialCardView cameraThesaurizeCon;
    private MaterialCardView copyThesaurizeCon;
    private ScrollView thesaurizeTextScroll;
    private LinearLayout thesaurizeTextCon;
    private MaterialCardView selectFormCon;
    /**
     * Read once in init from UserItem.getUser(). setHeaderCredits reads the user into its own
     * local, so this field is not refreshed there.
     */
    private UserItem userItem;
    private TextView enhancePoeticInfluenceTxt;
    private TextView logoTxt;
    private TextView generateBtnTxt;
    private TextView extendPoeticInfluenceTxt;
    private EditText enhanceInputEditText;
    private EditText extendInputEditText;
    private EditText thesaurizeInputEditText;
    private MaterialRippleLayout thesaurizeClearBtn;
    private MaterialRippleLayout enhanceClearBtn;
    private MaterialRippleLayout extendClearBtn;
    private MaterialRippleLayout backMenuBtn;
    private LinearLayout enhanceBtnCon;
    private LinearLayout extendBtnCon;
    private MaterialRippleLayout enhanceBackBtn;
    private MaterialRippleLayout extendBackBtn;
    private MaterialRippleLayout creditsHeaderBtn;
    private FrameLayout melodifyPreviewSongsCon;
    private MediaPlayer melodifyPreviewSongMediaPlayer;
    /**
     * Poets for Enhance and Extend. init sets them to POEMIFY only when they are null, so a choice
     * made in the pickers survives a view re-creation on the same instance.
     */
    private Poet enhancedPoetSelected;
    private Poet extendPoetSelected;
    private MaterialRippleLayout menuBtn;
    private CardView profileIndicatorCon;
    private LinearLayout generateCon;
    private LinearLayout extendCon;
    private LinearLayout enhanceCon;
    private LinearLayout thesaurizeCon;
    private LinearLayout imagifyCon;
    private LinearLayout analyzeCon;
    private LinearLayout melodifyCon;
    private TextView melodifyCreditsTxt;
    private TextView melodifyMusicGenresTxt;
    private ImageView melodifyPlusSwitchImg;
    private ImageView melodifyPreviewSongPauseIcon;
    private ImageView melodifyPreviewSongPlayIcon;
    private HorizontalScrollView modeNavigatorCon;
    private TextView melodifyPreviewSongTitleTxt;
    private TextView melodifyPreviewSongMusicGenreTxt;
    private SimpleDraweeView melodifyPreviewSongImg;
    /**
     * Genre text used by Melodify and by the song-lyrics form. It is filled from the genre dialogs
     * or from the value saved with FastD.setPoemFormSongLyricsMusicGenre. When it is null or
     * empty, Melodify's getPoem branch asks for genres first.
     */
    private String currentMelodifyMusicGenres;
    /**
     * Position in MusicData.getPreviewSongItemsList(). It starts at 0, and
     * onMelodifyNextPreviewSongBtn wraps it back to 0 after the last item.
     */
    private int currentMelodifyPreviewSongIndex;
    private MaterialRippleLayout musicCreditsBtn;
    private FrameLayout melodifySelectMusicGenresBtnCon;
    private ImageView creditsImg;
    /**
     * Created by the first camera tap that gets permission, then reused by every later camera tap
     * in any mode; onDestroy calls its destroy.
     */
    private ScanPoemHelper scanPoemHelper;
    private MaterialCardView cameraMelodifyCon;
    private MaterialCardView cameraEnhanceCon;
    private MaterialCardView cameraExtendCon;
    private ImageView generateButtonImg;
    private ImageView enhancePoeticInfluenceImg;
    private ImageView extendPoeticInfluenceImg;
    private MaterialCardView pasteMelodifyCon;
    private CardView selectModePoemifyHighlight;
    private TextView selectModePoemifyTxt;
    private RelativeLayout selectModePoemifyDivider;
    private CardView selectModeImagifyHighlight;
    private TextView selectModeImagifyTxt;
    private RelativeLayout selectModeImagifyDivider;
    private CardView selectModeEnhanceHighlight;
    private TextView selectModeEnhanceTxt;
    private RelativeLayout selectModeEnhanceDivider;
    private CardView selectModeExtendHighlight;
    private CardView selectModeThesaurizeHighlight;
    private TextView selectModeExtendTxt;
    private TextView selectModeThesaurizeTxt;
    private RelativeLayout selectModeExtendDivider;
    private CardView selectModeAnalyzeHighlight;
    private TextView selectModeAnalyzeTxt;
    private RelativeLayout selectModeAnalyzeDivider;
    private CardView selectModeMelodifyHighlight;
    private TextView selectModeMelodifyTxt;
    private RelativeLayout selectModeMelodifyDivider;
    private EditText imagifyInputEditText;
    private EditText melodifyInputEditText;
    private EditText analyzeInputEditText;
    private MaterialRippleLayout imagifyClearBtn;
    private MaterialRippleLayout melodifyClearBtn;
    private MaterialRippleLayout analyzeClearBtn;
    private MaterialRippleLayout generatePoemBtn;
    private MaterialRippleLayout selectModeBtn;
    private TextView selectFormNameTxt;
    private TextView selectFormDescriptionTxt;
    private TextView poeticInfluencePoetName;
    private TextView poeticInfluencePoetDescription;
    private ShapeableImageView poeticInfluenceImg;
    private RelativeLayout poeticInfluenceCon;
    private MaterialRippleLayout clearBtn;
    private TextView totalCreditsTxt;
    /**
     * Created in init after getViews has wired the listeners. This is why the bottom-bar and
     * credits-header listeners check it for null before use.
     */
    private ExplainHighlightViewHelper explainHighlightViewHelper;
    private TextView askQuestionTxt;
    /**
     * Optional extras sent with Imagify and Analyze requests; null means none is given. The
     * analysis question is cleared after each successful analysis, while the description is
     * cleared only in initFromSavedInstance.
     */
    private String imagifyDescriptionText;
    private TextView addDescriptionTxt;
    private String analysisQuestionText;
    private FrameLayout suggestPromptCon;

    /**
     * Inflates the layout and casts the host to MainActivity, so the cast fails for any other
     * host. It binds views before init, because init and everything after it read the view fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_fragment, container, false);
        activity = (MainActivity) getActivity();
        getViews(view);
        init();
        return view;
    }

    /**
     * Opens this screen with a poem id under the "poemID" key. init reads that key, and setData
     * copies the poem into the Poemify inputs.
     */
    public static void go(MainActivity context, String poemId, int transitionType) {
        Bundle args = new Bundle();
        args.putString("poemID", poemId);
        context.showFragment(FRAGMENT_ID, args, transitionType);
    }

    /**
     * Opens the screen without arguments, so init falls back to PoemItem.getLastPoem when no poem
     * is held yet.
     */
    public static void go(MainActivity context) {
        context.showFragment(FRAGMENT_ID);
    }

    /**
     * Same as the no-argument overload, passing the transition type through to showFragment.
     */
    public static void go(MainActivity context, int transitionType) {
        context.showFragment(FRAGMENT_ID, transitionType);
    }

    /**
     * Starts the request for currentMode after onGenerateBtn's checks; the two try-again buttons
     * also call it directly. Each branch that opens a loading view destroys it on both the null
     * path and the success path. A null result calls onGenerateFailRestoreCredits on the user and
     * shows a toast.
     */
    private void getPoem() {
        Print.e("getPoem");
        // A logged-out user is sent to login before any plan or ad logic, so userItem is non-null
        // for the rest of the method.
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }

        // Imagify without a subscription needs premium credits. With exactly 0 credits, the
        // upgrade dialog replaces the request, and only a yes answer opens ProPromoFragment.
        if (currentMode == 1 && !userItem.hasSubscription() && userItem.getPremiumCredits() == 0) {
            UpgradePlanHelper.show(activity, true, isYes -> {
                if (isYes) {
                    ProPromoFragment.go(activity);
                }
            });
            return;
        }
        // When UserItem.canGenerate returns false, the method stops here with no ad and no
        // request.
        if (!UserItem.canGenerate(activity, userItem)) {
            return;
        }
        // When UserItem.isPremium is false, an interstitial is shown. Outside Poemify this always
        // happens; in Poemify it happens only when Utils.coinFlip returns true.
        if (!UserItem.isPremium()) {
            if (currentMode == 0) {
                if (Utils.coinFlip()) {
                    activity.showInterstitialAd();
                }
            } else {
                activity.showInterstitialAd();
            }
        }

        if (currentMode == 0) { //Poemify
            // A non-empty saved song-lyrics genre replaces currentMelodifyMusicGenres before
            // sending. So the genre saved with the lyrics form goes with every Poemify request
            // while it stays set.
            String poemFormSongLyricsMusicGenre = FastD.getPoemFormSongLyricsMusicGenre(activity);
            if (!poemFormSongLyricsMusicGenre.isEmpty()) {
                currentMelodifyMusicGenres = poemFormSongLyricsMusicGenre;
            }

            String theme = themeInput.getText().toString();
            // Every form except LYRICS hands theme, form, poet and genre to
            // CreatePoemLoadingFragment, and the request is made there. Only LYRICS is fetched
            // here, and its result goes into the Melodify input below.
            if (poetryStyleSelected != PoetryStyle.LYRICS) {
                CreatePoemLoadingFragment.go(activity, theme, poetryStyleSelected.getValue(),
                        poetSelected.getValue(), currentMelodifyMusicGenres);
                return;
            }
            // Subscribers get a LoadingLongView and others a LoadingView, so exactly one of the
            // two is non-null. The final copies exist because the lambda can capture only
            // effectively final locals.
            LoadingView loadingView = null;
            LoadingLongView longView = null;
            if (userItem.hasSubscription()) {
                longView = new LoadingLongView(activity);
            } else {
                loadingView = new LoadingView(activity);
            }
            LoadingView finalLoadingView = loadingView;
            LoadingLongView finalLongView = longView;
            PoemItem.getOnlinePoem(theme, poetryStyleSelected.getValue(),
                    poetSelected.getValue(), currentMelodifyMusicGenres, poem -> {
                        Print.e("getPoem(). getOnlinePoem completed");
                        if (poem == null) {
                            if (finalLoadingView != null) {
                                finalLoadingView.destroy();
                            }
                            if (finalLongView != null) {
                                finalLongView.destroy();
                            }
                            userItem.onGenerateFailRestoreCredits();
                            Utils.showToast(activity, R.string.something_went_wrong_try_again);
                            return;
                        }
                        // The form is read again when the callback runs, so a form change made
                        // while waiting decides between the Melodify hand-off and
                        // PreviewPoemFragment.
                        if (poetryStyleSelected == PoetryStyle.LYRICS) {
                            PoemItem poemItem = PoemItem.get(poem);
                            if (poemItem != null) {
                                // The mode switch comes first because onMelodifyBtn empties the
                                // Melodify input. Setting the lyrics afterwards is what keeps them
                                // in the input.
                                onModeSelected(5, false);
                                melodifyInputEditText.setText(poemItem.getPoemText());
                            }
                        } else {
                            Print.e("Going to Preview Poem Fragment");
                            PreviewPoemFragment.go(activity, poem, currentMelodifyMusicGenres);
                        }
                        Print.e("Destroying loading view");
                        if (finalLoadingView != null) {
                            finalLoadingView.destroy();
                        }
                        if (finalLongView != null) {
                            finalLongView.destroy();
                        }
                        // The header is re-read from UserItem.getUser() once the request has
                        // finished and the loading view is gone.
                        setHeaderCredits();
                    });
        } else if (currentMode == 2) { //Enhance
            LoadingView loadingView = new LoadingView(activity);
            // Sends the snapshot taken in onGenerateBtn, not the live input. A retry through
            // onTryAgainEnhanceBtn therefore resends the user's original text, even though the
            // input now holds the previous result.
            PoemItem.getEnhancedPoem(
                    currentEnhancedText,
                    enhancedPoetSelected.getValue(), poem -> {
                        Print.e("getEnhancedPoem(). getOnlinePoem completed");
                        if (poem == null) {
                            loadingView.destroy();
                            userItem.onGenerateFailRestoreCredits();
                            Utils.showToast(activity, R.string.something_went_wrong_try_again);
                            return;
                        }
                        // Trailing space is trimmed from the result. The input is emptied and the
                        // result typed in letter by letter through TypingHelper; the calls after
                        // it update the result controls and input helpers through V.
                        poem = UtilsText.removeTrailingSpace(poem);
                        enhanceInputEditText.setText("");
                        TypingHelper.addTextLetterByLetter(enhanceInputEditText, poem);
                        V.v(enhanceBtnCon);
                        V.h(word_count_enhance);
                        V.h(pasteEnhanceCon);
                        V.h(cameraEnhanceCon);
                        V.v(enhanceBackBtn);
                        Print.e("Destroying loading view");
                        loadingView.destroy();
                        setHeaderCredits();
                    });
        } else if (currentMode == 3) { //Extend
            LoadingView loadingView = new LoadingView(activity);
            // Same retry rule as Enhance: currentExtendedText is resent, not the input, which now
            // holds the original plus the continuation.
            PoemItem.getExtendedPoem(
                    currentExtendedText,
                    extendPoetSelected.getValue(), poem -> {
                        Print.e("getExtendedPoem(). getOnlinePoem completed");
                        if (poem == null) {
                            loadingView.destroy();
                            userItem.onGenerateFailRestoreCredits();
                            Utils.showToast(activity, R.string.something_went_wrong_try_again);
                            return;
                        }
                        poem = UtilsText.removeTrailingSpace(poem);
                        // The original and a blank line are set first, and the continuation is
                        // typed after them. For "Roses are red" and a result "Violets are blue",
                        // the input ends as "Roses are red\n\nViolets are blue".
                        String oldText = currentExtendedText + "\n\n";
                        extendInputEditText.setText(oldText);
                        TypingHelper.addTextLetterByLetter(extendInputEditText, poem);
                        V.v(extendBtnCon);
                        V.h(word_count_extend);
                        V.h(pasteExtendCon);
                        V.h(cameraExtendCon);
                        V.v(extendBackBtn);
                        Print.e("Destroying loading view");
                        loadingView.destroy();
                        setHeaderCredits();
                    });
        } else if (currentMode == 1) { //Imagify
            // Image generation has its own loading view. On failure the toast asks for another
            // poem instead of showing the generic retry message.
            LoadingImageGeneration loadingImageGeneration = new LoadingImageGeneration(activity);
            String poemText = imagifyInputEditText.getText().toString();
            PoemItem.getPoemImage(activity,
                    poemText, imagifyDescriptionText, imageUrl -> {
                        Print.e("getImagifiedPoem(). get poem image completed");
                        if (imageUrl == null) {
                            loadingImageGeneration.destroy();
                            userItem.onGenerateFailRestoreCredits();
                            Utils.showToast(activity, R.string.try_other_poem);
                            return;
                        }
                        Print.e("Going to Imagify Fragment");
                        // The image URL is stored as a new PoemImageItem under the user id and
                        // poem text. The returned id goes to ImagifyFragment together with the URL
                        // and ImagifyFragment.NO_IMAGE_INDEX.
                        String poemImageId = PoemImageItem.addNew(userItem.getUserID(), poemText,
                                imageUrl);
                        ImagifyFragment.go(activity, null, poemImageId, imageUrl, ImagifyFragment.NO_IMAGE_INDEX, true);
                        Print.e("Destroying loading view");
                        loadingImageGeneration.destroy();
                        setHeaderCredits();
                    });
        } else if (currentMode == 5) { //Melodify
            // Melodify sends no request here; it passes lyrics and genres to MelodifyFragment.
            // With no genres set, SelectMusicGenreHelper opens first, and a null answer stops
            // without navigating.
            String lyrics = melodifyInputEditText.getText().toString();
            if (currentMelodifyMusicGenres == null || currentMelodifyMusicGenres.isEmpty()) {
                SelectMusicGenreHelper.show(activity, true, musicGenres -> {
                    if (musicGenres == null) {
                        return;
                    }
                    MelodifyFragment.go(activity, lyrics, musicGenres, null, null);
                });
            } else {
                MelodifyFragment.go(activity, lyrics, currentMelodifyMusicGenres, null, null);
            }
        } else if (currentMode == 4) { //Analyze
            // The optional question is sent with the text. After success it is cleared and the
            // label reset to the example string, so each question applies to one analysis only.
            // The local copy keeps the question for AnalysisTextViewHelper after the field is
            // nulled.
            LoadingView loadingView = new LoadingView(activity);
            String text = analyzeInputEditText.getText().toString();
            PoemItem.getPoemAnalysis(text, analysisQuestionText, analysis -> {
                Print.e("getPoemAnalysis(). get poem analysis completed");
                if (analysis == null) {
                    loadingView.destroy();
                    userItem.onGenerateFailRestoreCredits();
                    Utils.showToast(activity, R.string.something_went_wrong_try_again);
                    return;
                }
                Print.e("Destroying loading view");
                loadingView.destroy();
                setHeaderCredits();
                String question = analysisQuestionText;
                analysisQuestionText = null;
                askQuestionTxt.setText(S.t(activity, R.string.analysis_example));
                Print.e("Going to Preview Poem Fragment");
                AnalysisTextViewHelper.create(activity, userItem, text, question, analysis,
                        result -> {});
            });
        } else if (currentMode == 6) { //Thesaurize
            // Thesaurize runs in two steps. ThesaurizeHelper returns the words the user picked,
            // and a null answer stops. Only then is the loading view opened and the synonym
            // request sent for those words.
            String poem = thesaurizeInputEditText.getText().toString();
            ThesaurizeHelper.create(activity, poem, words -> {
                if (words == null) {
                    return;
                }
                LoadingView loadingView = new LoadingView(activity);
                PoemItem.getThesaurize(poem, words, map -> {
                    Print.e("getThesaurize(). get thesaurize completed");
                    if (map == null) {
                        loadingView.destroy();
                        userItem.onGenerateFailRestoreCredits();
                        Utils.showToast(activity, R.string.something_went_wrong_try_again);
                        return;
                    }
                    for (String key : map.keySet()) {
                        Print.e("thesaurizedText key: " + key
                                + " value: " + map.get(key));
                    }
                    // showThesaurizeResults looks synonyms up in this map by the original word
                    // text, both when building the layout and in each tap handler.
                    showThesaurizeResults(poem, words, map);
                    loadingView.destroy();
                    setHeaderCredits();
                });
            });
        }
    }

    /**
     * Entry point for the generate button. The order is: login check, one-second throttle,
     * internet check, stopping typing and preview, the per-mode empty-input check, the Melodify
     * plan checks, and finally the optional pro-plan pop-up before getPoem.
     */
    private void onGenerateBtn() {
        Print.e("onGenerateBtn");
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }
        if (!canGeneratePoem) {
            return;
        }
        // postDelayed releases the flag after 1000 ms whether or not the checks below pass, so a
        // rejected tap still blocks a second tap for one second.
        canGeneratePoem = false;
        new Handler().postDelayed(() -> canGeneratePoem = true, 1000);
        if (!Utils.checkInternet(activity)) {
            return;
        }
        TypingHelper.stopTyping();
        stopPreviewSong();
        explainHighlightViewHelper.setCanShowHighlight(false);
        // Every branch passes themeInput to hideKeyboard, whatever the mode, and an empty input
        // shows that mode's toast and ends the tap. Enhance and Extend also take their snapshot
        // here, which getPoem and the back buttons use.
        if (currentMode == 0) {
            Utils.hideKeyboard(themeInput, activity);
            if (themeInput.getText().length() == 0) {
                Utils.showToast(activity, R.string.write_poem_description);
                return;
            }
        } else if (currentMode == 2) {
            Utils.hideKeyboard(themeInput, activity);
            if (enhanceInputEditText.getText().length() == 0) {
                Utils.showToast(activity, R.string.enter_poem_enhance);
                return;
            }
            currentEnhancedText = enhanceInputEditText.getText().toString();
        } else if (currentMode == 3) {
            Utils.hideKeyboard(themeInput, activity);
            if (extendInputEditText.getText().length() == 0) {
                Utils.showToast(activity, R.string.enter_poem_extend);
                return;
            }
            currentExtendedText = extendInputEditText.getText().toString();
        } else if (currentMode == 1) {
            Utils.hideKeyboard(themeInput, activity);
            if (imagifyInputEditText.getText().length() == 0) {
                Utils.showToast(activity, R.string.enter_poem_imagify);
                return;
            }
        } else if (currentMode == 5) {
            Utils.hideKeyboard(themeInput, activity);
            if (melodifyInputEditText.getText().length() == 0) {
                Utils.showToast(activity, R.string.enter_poem_melodify);
                return;
            }
        } else if (currentMode == 4) {
            Utils.hideKeyboard(themeInput, activity);
            if (analyzeInputEditText.getText().length() == 0) {
                Utils.showToast(activity, R.string.enter_poem_analyze);
                return;
            }
        } else if (currentMode == 6) {
            Utils.hideKeyboard(themeInput, activity);
            if (thesaurizeInputEditText.getText().length() == 0) {
                Utils.showToast(activity, R.string.enter_poem_thesaurize);
                return;
            }
        }

        // Melodify needs a subscription first and Melodify credits second. The two dialogs differ
        // in their boolean argument; a yes answer leads to ProPromoFragment or
        // MelodifyCreditsFragment respectively.
        if (currentMode == 5 && !userItem.hasSubscription()) {
            UpgradeMelodifyHelper.show(activity, true, isYes -> {
                if (isYes) {
                    ProPromoFragment.go(activity);
                }
            });
            return;
        }
        if (currentMode == 5 && !userItem.hasMelodifyCredits()) {
            UpgradeMelodifyHelper.show(activity, false, isYes -> {
                if (isYes) {
                    MelodifyCreditsFragment.go(activity);
                }
            });
            return;
        }

        // In Poemify, when ProPlanPopUpHelper.canShow is true, the pop-up comes first and getPoem
        // runs from its callback whatever the answer. In every other case getPoem runs at once.
        if (currentMode == 0 && ProPlanPopUpHelper.canShow()) {
            ProPlanPopUpHelper proPlanPopUpHelper = new ProPlanPopUpHelper(activity);
            proPlanPopUpHelper.show(isYes -> getPoem());
        } else {
            getPoem();
        }
    }

    /**
     * Turns a thesaurize result into a tappable word layout. It splits the text with
     * UtilsText.getThesaurizeWords and swaps each selected word for a synonym. It then measures
     * every word view and packs the views greedily into rows no wider than the screen minus 40 dp.
     * Finally it adds one container per row to thesaurizeTextCon, with empty rows as 20 dp
     * spacers.
     */
    private void showThesaurizeResults(String text, ArrayList<ThesaurizeWordItem> selectedWords,
                                       Map<String,List<String>> synonymsMap) {
        V.v(thesaurizeTextScroll);
        V.h(thesaurizeInputEditText);
        V.v(copyThesaurizeCon);
        // The old rows and child views are dropped before rebuilding, so a second result replaces
        // the first instead of being appended to it.
        if (thesaurizeRowWordsList != null) {
            thesaurizeRowWordsList.clear();
        }
        thesaurizeTextCon.removeAllViews();
        // While FastD.isThesaurizeInstructionsHighlight returns false, the tap hint appears after
        // one second. The value read here is captured by each tap handler, which then calls
        // FastD.setThesaurizeInstructionsHighlight.
        boolean isHighLightEnabled = FastD.isThesaurizeInstructionsHighlight(activity);
        if (!isHighLightEnabled) {
            new Handler().postDelayed(() -> Utils.showAlertMessage(activity,
                    R.string.tap_highlighted_words), 1000);
        }
        List<String> words = UtilsText.getThesaurizeWords(text);
        // wordIndex is the position in the split list, blanks included. Say a word occurs at
        // positions 2 and 7 and only position 7 was picked: the text check passes at both, but the
        // index check passes only at 7, so position 2 keeps the original word.
        int wordIndex = 0;
        ArrayList<ThesaurizeWordItem> allWordsList = new ArrayList<>();
        for (String word : words) {
            String replacement = null;
            for (ThesaurizeWordItem item : selectedWords) {
                Print.e("Selected Item Text: " + item.getText()
                        + ", Item Index: " + item.getIndex());
                // Both checks are needed because one word can occur several times. A matching item
                // with no synonyms in the map is skipped and the search goes on; if no item yields
                // synonyms, the word is shown unchanged.
                if (word.equals(item.getText()) && wordIndex == item.getIndex()) {
                    List<String> synonyms = synonymsMap.get(word);
                    if (synonyms == null || synonyms.isEmpty()) {
                        continue;
                    }
                    // The synonym chosen by UtilsText.getLongestStringByWidth is shown first, and
                    // the tap handler cycles on from it.
                    replacement = UtilsText.getLongestStringByWidth(synonyms);
                    Print.e("Thesaurized Word: " + replacement);
                    break;
                }
            }
            // Unreplaced words keep their own text. Both labels get the same string, which is why
            // getThesaurizeText can read selectedTxt for every word.
            String displayText = replacement != null ? replacement : word;
            final String finalWord = word;
            View itemView = View.inflate(activity, R.layout.thesaurize_word_item1, null);
            TextView unSelectedTxt = itemView.findViewById(R.id.unSelectedTxt);
            TextView selectedTxt = itemView.findViewById(R.id.selectedTxt);
            unSelectedTxt.setText(displayText);
            selectedTxt.setText(displayText);
            // measure(0, 0) passes UNSPECIFIED measure specs, so the label reports its natural
            // width. A 10 dp gap is added, and this width drives both row breaking and each word's
            // start margin.
            unSelectedTxt.measure(0, 0);
            int width = unSelectedTxt.getMeasuredWidth() + Utils.dpToPx(10);
            ThesaurizeWordItem wordItem = new ThesaurizeWordItem(word, replacement != null,
                    wordIndex, itemView, width);
            allWordsList.add(wordItem);
            // Only replaced words get the selected container set VISIBLE, the unselected one set
            // GONE and a click listener. Other words get no listener here.
            if (replacement != null) {
                itemView.findViewById(R.id.selectedWordCon).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.unSelectedWordCon).setVisibility(View.GONE);
                // Tapping a replaced word cycles through its synonyms
                itemView.findViewById(R.id.wordBtn).setOnClickListener(v -> {
                    // Synonyms are looked up by the original word. The handler finds the label's
                    // current text in that list and moves to the next entry, wrapping to 0. With
                    // [calm, still, quiet] and "quiet" shown, indexOf gives 2, 3 wraps to 0, and
                    // "calm" is shown. Text not in the list gives -1, so entry 0.
                    List<String> synonymList = synonymsMap.get(finalWord);
                    String selectedWord = ((TextView)wordItem.getView()
                            .findViewById(R.id.selectedTxt)).getText().toString();
                    int indexOfReplacement = synonymList.indexOf(selectedWord);
                    int indexToDisplay = indexOfReplacement + 1;
                    if (indexToDisplay >= synonymList.size()) {
                        indexToDisplay = 0;
                    }
                    String textToDisplay = synonymList.get(indexToDisplay);
                    ((TextView) wordItem.getView()
                            .findViewById(R.id.selectedTxt)).setText(textToDisplay);
                    if (!isHighLightEnabled) {
                        FastD.setThesaurizeInstructionsHighlight(activity);
                    }
                });
            }
            wordIndex++;
        }
        // Split the words into rows that fit the screen width; empty words mark line breaks
        int maxScreenWidthPx = Utils.getScreenWidth(activity) - Utils.dpToPx(40);
        // Worked example of the greedy packing: with a 300 px limit and words 120, 120 and 100 px
        // wide, the running width goes 120, then 240, then 340. Since 340 exceeds 300, the first
        // row closes with two words and the third word starts a new row at 100.
        int tempScreenWidthPx = 0;
        ArrayList<ThesaurizeWordItem> wordsList = new ArrayList<>();
        thesaurizeRowWordsList = new ArrayList<>();
        for (int index = 0; index < allWordsList.size(); index++) {
            ThesaurizeWordItem wordItem = allWordsList.get(index);
            // An empty word closes the current row, and an empty word right after another empty
            // word also adds an empty row. So "a", "", "", "b" gives rows [a], [], [b], a blank
            // line between them, while "a", "", "b" gives only [a], [b].
            if (wordItem.getText().isEmpty()) {
                if (!wordsList.isEmpty()) {
                    thesaurizeRowWordsList.add(new ArrayList<>(wordsList));
                    wordsList.clear();
                    tempScreenWidthPx = 0;
                }
                if (index > 0) {
                    ThesaurizeWordItem previousItem = allWordsList.get(index - 1);
                    if (previousItem.getText().isEmpty()) {
                        thesaurizeRowWordsList.add(new ArrayList<>());
                    }
                }
            } else if (tempScreenWidthPx + wordItem.getWidth() > maxScreenWidthPx) {
                // The new row starts with this word's width, so a word wider than the limit still
                // gets a row of its own.
                thesaurizeRowWordsList.add(new ArrayList<>(wordsList));
                wordsList.clear();
                wordsList.add(wordItem);
                tempScreenWidthPx = wordItem.getWidth();
            } else {
                tempScreenWidthPx += wordItem.getWidth();
                wordsList.add(wordItem);
            }
        }

        // The last row has no blank after it to close it, so it is added here.
        if (!wordsList.isEmpty()) {
            thesaurizeRowWordsList.add(wordsList);
        }

        // Row height of 30 dp and blank-line height of 20 dp, converted to pixels with
        // Utils.dpToPx.
        final int wordHeight = Utils.dpToPx(30);
        final int newLineHeight = Utils.dpToPx(20);
        List<View> wordsViewsList = new ArrayList<>();
        List<Integer> wordsIndexList = new ArrayList<>();

        // Each row becomes a WRAP_CONTENT RelativeLayout with CENTER_HORIZONTAL params. Inside it,
        // each word is placed by marginStart, the running sum of the earlier widths, so words 60,
        // 80 and 50 px wide sit at 0, 60 and 140.
        for (ArrayList<ThesaurizeWordItem> wordItems : thesaurizeRowWordsList) {
            if (wordItems.isEmpty()) {
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, newLineHeight);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativeLayout.setLayoutParams(layoutParams);
                thesaurizeTextCon.addView(relativeLayout);
                continue;
            }
            RelativeLayout clickableConRelativeLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, wordHeight);
            rLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            clickableConRelativeLayout.setLayoutParams(rLayoutParams);
            int marginStart = 0;
            for (ThesaurizeWordItem wordItem : wordItems) {
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, wordHeight);
                lParams.setMarginStart(marginStart);
                lParams.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeLayout.setLayoutParams(lParams);
                relativeLayout.addView(wordItem.getView());
                clickableConRelativeLayout.addView(relativeLayout);
                wordsIndexList.add(wordItem.getIndex());
                wordsViewsList.add(relativeLayout);
                marginStart += wordItem.getWidth();
            }
            thesaurizeTextCon.addView(clickableConRelativeLayout);
        }
    }

    /**
     * Rebuilds plain text from the rows, reading selectedTxt so that cycled synonyms are included.
     * Each word is followed by a space and each row by a newline, and an empty row gives just a
     * newline. Rows [Roses, are], [], [red] become "Roses are \n\nred \n". Row breaks come from
     * screen width, so a long source line comes back split.
     */
    private String getThesaurizeText() {
        StringBuilder thesaurizeTextBuilder = new StringBuilder();
        for (ArrayList<ThesaurizeWordItem> wordItems : thesaurizeRowWordsList) {
            if (wordItems.isEmpty()) {
                thesaurizeTextBuilder.append("\n");
                continue;
            }
            for (ThesaurizeWordItem wordItem : wordItems) {
                String word = ((TextView) wordItem.getView().findViewById(R.id.selectedTxt))
                        .getText().toString();
                thesaurizeTextBuilder.append(word).append(" ");
            }
            thesaurizeTextBuilder.append("\n");
        }
        return thesaurizeTextBuilder.toString();
    }

    /**
     * Passes the rebuilt text to Utils.copyTextToClipboard; getViews wires this to the copy
     * button.
     */
    private void copyThesaurizeText() {
        String text = getThesaurizeText();
        Utils.copyTextToClipboard(activity, text);
    }

    /**
     * Subscribers get the genre selector, with the current genres written into its label when
     * there are any. Everyone else, including a null user, gets the preview song at
     * currentMelodifyPreviewSongIndex with its title, genre and image.
     */
    private void showMelodifyPreviewSong() {
        if (userItem != null && userItem.hasSubscription()) {
            V.v(melodifySelectMusicGenresBtnCon);
            V.h(melodifyPreviewSongsCon);
            if (currentMelodifyMusicGenres != null && !currentMelodifyMusicGenres.isEmpty()) {
                melodifyMusicGenresTxt.setText(currentMelodifyMusicGenres);
            }
        } else {
            V.h(melodifySelectMusicGenresBtnCon);
            V.v(melodifyPreviewSongsCon);
            MusicData.PreviewSongItem song = MusicData.getPreviewSongItemsList()
                    .get(currentMelodifyPreviewSongIndex);
            melodifyPreviewSongTitleTxt.setText(song.getTitle());
            melodifyPreviewSongMusicGenreTxt.setText(song.musicGenre);
            Utils.loadImage(melodifyPreviewSongImg, song.imageUrl);
        }
    }

    /**
     * Stops the current song and moves to the next index, wrapping after the last: with 4 songs,
     * index 3 goes to 0. It then redraws and starts playback at once.
     */
    private void onMelodifyNextPreviewSongBtn() {
        stopPreviewSong();
        if (currentMelodifyPreviewSongIndex < MusicData.getPreviewSongItemsList().size() - 1) {
            currentMelodifyPreviewSongIndex++;
        } else {
            currentMelodifyPreviewSongIndex = 0;
        }
        showMelodifyPreviewSong();
        onMelodifyPreviewSongPlayBtn();
    }

    /**
     * Toggles playback. The player is created lazily, and if it is playing, the tap stops it and
     * returns. Otherwise Utils.playMedia starts the song's audio, the icons swap, the 500 ms poll
     * starts, and the song's lyrics replace the Melodify input.
     */
    private void onMelodifyPreviewSongPlayBtn() {
        if (melodifyPreviewSongMediaPlayer == null) {
            melodifyPreviewSongMediaPlayer = new MediaPlayer();
        }
        // MediaPlayer.isPlaying throws IllegalStateException in some player states, so the check
        // is wrapped. After an exception, the code goes on to start playback.
        try {
            if (melodifyPreviewSongMediaPlayer.isPlaying()) {
                stopPreviewSong();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MusicData.PreviewSongItem song = MusicData.getPreviewSongItemsList()
                .get(currentMelodifyPreviewSongIndex);
        Utils.playMedia(melodifyPreviewSongMediaPlayer, song.audioUrl);
        V.h(melodifyPreviewSongPlayIcon);
        V.v(melodifyPreviewSongPauseIcon);
        onPreviewSongPlaying();
        melodifyInputEditText.setText(song.lyrics);
    }

    /**
     * Acts only on a player that exists and is playing. It is called from onPause, mode changes,
     * the next-song button and generate taps, so it has to accept a null or idle player.
     */
    private void stopPreviewSong() {
        try {
            if (melodifyPreviewSongMediaPlayer != null && melodifyPreviewSongMediaPlayer.isPlaying()) {
                melodifyPreviewSongMediaPlayer.stop();
                V.v(melodifyPreviewSongPlayIcon);
                V.h(melodifyPreviewSongPauseIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-posts itself every 500 ms while the player is playing. Once playback ends, it stops the
     * player and swaps the icons back. After onDestroy the field is null, and the loop ends at the
     * first check.
     */
    private void onPreviewSongPlaying() {
        if (melodifyPreviewSongMediaPlayer == null) {
            return;
        }
        try {
            if (melodifyPreviewSongMediaPlayer.isPlaying()) {
                new Handler().postDelayed(this::onPreviewSongPlaying, 500);
            } else {
                melodifyPreviewSongMediaPlayer.stop();
                V.v(melodifyPreviewSongPlayIcon);
                V.h(melodifyPreviewSongPauseIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a login. Subscribers go to MelodifyCreditsFragment and everyone else to
     * ProPromoFragment.
     */
    private void onMelodifyCreditsBtn() {
        Print.e("onMelodifyCreditsBtn");
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }
        explainHighlightViewHelper.setCanShowHighlight(false);
        if (userItem.hasSubscription()) {
            MelodifyCreditsFragment.go(activity);
        } else {
            ProPromoFragment.go(activity);
        }
    }

    /**
     * Calls getPoem directly, skipping onGenerateBtn's throttle and checks. Enhance therefore
     * resends currentEnhancedText as stored at the first generate tap.
     */
    private void onTryAgainEnhanceBtn() {
        TypingHelper.stopTyping();
        getPoem();
    }

    private void onCopyEnhancedTxtBtn() {
        Utils.copyTextToClipboard(activity, enhanceInputEditText.getText().toString());
    }

    private void onMelodifyPlusInfoBtn() {
        Utils.showAlertMessage(activity, R.string.melodify_plus_longer_description);
        FastD.setMelodifyPlusCreditsInfo(activity);
    }

    /**
     * Changes no state; it only shows a fixed message.
     */
    private void onMelodifySwitchBtn() {
        Utils.showAlertMessage(activity, "For now, only Melodify Plus mode is supported.");
    }

    /**
     * Clipboard text replaces the Enhance input. An empty clipboard leaves the input and helpers
     * as they were.
     */
    private void onPasteEnhanceBtn() {
        String copiedText = UtilsText.getTextFromClipboard(activity);
        if (copiedText.isEmpty()) {
            return;
        }
        enhanceInputEditText.setText(copiedText);
        V.h(pasteEnhanceCon);
        V.h(cameraEnhanceCon);
    }

    /**
     * Saves the Enhance input as a new poem and opens its preview. The id is the user id with
     * Utils.getTime() appended, the theme is empty, and the poet and form are POEMIFY and
     * FREE_FORM, whatever poet was picked for enhancing.
     */
    private void onExportEnhanceBtn() {
        Print.e("onExportEnhanceBtn");
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }
        TypingHelper.stopTyping();
        String poemId = userItem.getUserID() + Utils.getTime();
        PoemItem.addNew(poemId, "", enhanceInputEditText.getText().toString(),
                Poet.POEMIFY.getValue(), PoetryStyle.FREE_FORM.getValue());
        PreviewPoemFragment.go(activity, poemId);
    }

    /**
     * Puts back the text from before the last Enhance request, after TypingHelper.stopTyping, and
     * resets the result controls through V.
     */
    private void onEnhanceBackBtn() {
        TypingHelper.stopTyping();
        enhanceInputEditText.setText(currentEnhancedText);
        V.h(enhanceBackBtn);
        V.h(enhanceBtnCon);
        V.v(word_count_enhance);
    }

    private void onTryAgainExtendBtn() {
        TypingHelper.stopTyping();
        getPoem();
    }

    private void onCopyExtendTxtBtn() {
        Utils.copyTextToClipboard(activity, extendInputEditText.getText().toString());
    }

    private void onPasteExtendBtn() {
        String copiedText = UtilsText.getTextFromClipboard(activity);
        if (copiedText.isEmpty()) {
            return;
        }
        extendInputEditText.setText(copiedText);
        V.h(pasteExtendCon);
        V.h(cameraExtendCon);
    }

    /**
     * Extend counterpart: it restores currentExtendedText, the text as it was before the
     * continuation was added.
     */
    private void onExtendBackBtn() {
        TypingHelper.stopTyping();
        extendInputEditText.setText(currentExtendedText);
        V.h(extendBackBtn);
        V.h(extendBtnCon);
        V.v(word_count_extend);
    }

    /**
     * Switches mode from the mode strip, the mode picker or code; an equal mode is ignored unless
     * force is true. Each branch highlights the chosen chip with a white label and colours the
     * other labels white in dark theme or gray_dim in light theme. It then applies V.h or V.v to
     * the dividers and calls the mode's setter, which does the panel work.
     */
    private void onModeSelected(int mode, boolean force) {
        if (!force && currentMode == mode) {
            return;
        }
        // Preview audio and typing are stopped before any panel change.
        stopPreviewSong();
        TypingHelper.stopTyping();
        if (mode == 0) {
            V.v(selectModePoemifyHighlight);
            V.h(selectModeImagifyHighlight);
            V.h(selectModeMelodifyHighlight);
            V.h(selectModeEnhanceHighlight);
            V.h(selectModeExtendHighlight);
            V.h(selectModeAnalyzeHighlight);
            V.h(selectModeThesaurizeHighlight);
            selectModePoemifyTxt.setTextColor(S.c(activity, R.color.white));
            // In dark theme every label ends up white, so only the highlight marks the chosen
            // mode; in light theme the unselected labels are gray_dim.
            selectModeImagifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeEnhanceTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeExtendTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeAnalyzeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeMelodifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeThesaurizeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            V.h(selectModePoemifyDivider);
            V.v(selectModeImagifyDivider);
            V.v(selectModeEnhanceDivider);
            V.v(selectModeExtendDivider);
            V.v(selectModeMelodifyDivider);
            V.v(selectModeAnalyzeDivider);
            onGenerateOptionsBtn();
        } else if (mode == 1) {
            V.h(selectModePoemifyHighlight);
            V.v(selectModeImagifyHighlight);
            V.h(selectModeMelodifyHighlight);
            V.h(selectModeEnhanceHighlight);
            V.h(selectModeExtendHighlight);
            V.h(selectModeAnalyzeHighlight);
            V.h(selectModeThesaurizeHighlight);
            selectModePoemifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeImagifyTxt.setTextColor(S.c(activity, R.color.white));
            selectModeEnhanceTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeExtendTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeAnalyzeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeMelodifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeThesaurizeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            V.h(selectModePoemifyDivider);
            V.h(selectModeImagifyDivider);
            V.v(selectModeEnhanceDivider);
            V.v(selectModeExtendDivider);
            V.v(selectModeMelodifyDivider);
            V.v(selectModeAnalyzeDivider);
            onImagifyBtn();
        } else if (mode == 5) {
            V.h(selectModePoemifyHighlight);
            V.h(selectModeImagifyHighlight);
            V.v(selectModeMelodifyHighlight);
            V.h(selectModeEnhanceHighlight);
            V.h(selectModeExtendHighlight);
            V.h(selectModeAnalyzeHighlight);
            V.h(selectModeThesaurizeHighlight);
            selectModePoemifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeImagifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeEnhanceTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeExtendTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeAnalyzeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeThesaurizeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeMelodifyTxt.setTextColor(S.c(activity, R.color.white));
            V.v(selectModePoemifyDivider);
            V.h(selectModeImagifyDivider);
            V.v(selectModeEnhanceDivider);
            V.v(selectModeAnalyzeDivider);
            V.v(selectModeExtendDivider);
            V.h(selectModeMelodifyDivider);
            onMelodifyBtn();
        } else if (mode == 2) {
            V.h(selectModePoemifyHighlight);
            V.h(selectModeImagifyHighlight);
            V.h(selectModeMelodifyHighlight);
            V.v(selectModeEnhanceHighlight);
            V.h(selectModeExtendHighlight);
            V.h(selectModeAnalyzeHighlight);
            V.h(selectModeThesaurizeHighlight);
            selectModePoemifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeImagifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeEnhanceTxt.setTextColor(S.c(activity, R.color.white));
            selectModeExtendTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeAnalyzeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeMelodifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeThesaurizeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            V.v(selectModePoemifyDivider);
            V.v(selectModeImagifyDivider);
            V.h(selectModeEnhanceDivider);
            V.v(selectModeExtendDivider);
            V.h(selectModeMelodifyDivider);
            V.v(selectModeAnalyzeDivider);
            onEnhanceOptionsBtn();
        } else if (mode == 3) {
            V.h(selectModePoemifyHighlight);
            V.h(selectModeImagifyHighlight);
            V.h(selectModeMelodifyHighlight);
            V.h(selectModeEnhanceHighlight);
            V.v(selectModeExtendHighlight);
            V.h(selectModeAnalyzeHighlight);
            V.h(selectModeThesaurizeHighlight);
            selectModePoemifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeImagifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeEnhanceTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeExtendTxt.setTextColor(S.c(activity, R.color.white));
            selectModeAnalyzeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeMelodifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeThesaurizeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            V.v(selectModePoemifyDivider);
            V.v(selectModeImagifyDivider);
            V.h(selectModeEnhanceDivider);
            V.h(selectModeExtendDivider);
            V.v(selectModeMelodifyDivider);
            V.v(selectModeAnalyzeDivider);
            onExtendOptionsBtn();
        } else if (mode == 4) {
            V.h(selectModePoemifyHighlight);
            V.h(selectModeImagifyHighlight);
            V.h(selectModeMelodifyHighlight);
            V.h(selectModeEnhanceHighlight);
            V.h(selectModeExtendHighlight);
            V.v(selectModeAnalyzeHighlight);
            V.h(selectModeThesaurizeHighlight);
            selectModePoemifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeImagifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeEnhanceTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeExtendTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeAnalyzeTxt.setTextColor(S.c(activity, R.color.white));
            selectModeMelodifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeThesaurizeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            V.v(selectModePoemifyDivider);
            V.v(selectModeImagifyDivider);
            V.v(selectModeEnhanceDivider);
            V.h(selectModeExtendDivider);
            V.v(selectModeMelodifyDivider);
            V.h(selectModeAnalyzeDivider);
            onAnalyzeBtn();
        } else if (mode == 6) {
            V.h(selectModePoemifyHighlight);
            V.h(selectModeImagifyHighlight);
            V.h(selectModeMelodifyHighlight);
            V.h(selectModeEnhanceHighlight);
            V.h(selectModeExtendHighlight);
            V.h(selectModeAnalyzeHighlight);
            V.v(selectModeThesaurizeHighlight);
            selectModePoemifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeImagifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeEnhanceTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeExtendTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeAnalyzeTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeMelodifyTxt.setTextColor(isDarkTheme ?
                    S.c(activity, R.color.white) :
                    S.c(activity, R.color.gray_dim));
            selectModeThesaurizeTxt.setTextColor(S.c(activity, R.color.white));
            V.v(selectModePoemifyDivider);
            V.v(selectModeImagifyDivider);
            V.v(selectModeEnhanceDivider);
            V.v(selectModeExtendDivider);
            V.h(selectModeAnalyzeDivider);
            V.v(selectModeMelodifyDivider);
            onThesaurizeBtn();
        }
    }

    /**
     * Calls FastD.setSelectModeHowToSeen, then opens the mode picker. Highlights are held back
     * while the picker is open and allowed again only when a mode comes back, which is applied
     * without force.
     */
    private void onSelectModeBtn() {
        FastD.setSelectModeHowToSeen(activity);
        explainHighlightViewHelper.setCanShowHighlight(false);
        SelectModeHelper.show(activity, mode -> {
            explainHighlightViewHelper.setCanShowHighlight(true);
            onModeSelected(mode, false);
        });
    }

    /**
     * Extend counterpart of onExportEnhanceBtn: it saves the whole input, original plus
     * continuation, as a new POEMIFY free-form poem.
     */
    private void onExtendExportBtn() {
        Print.e("onExtendExportBtn");
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }
        TypingHelper.stopTyping();
        String poemId = userItem.getUserID() + Utils.getTime();
        PoemItem.addNew(poemId, "", extendInputEditText.getText().toString(),
                Poet.POEMIFY.getValue(), PoetryStyle.FREE_FORM.getValue());
        PreviewPoemFragment.go(activity, poemId);
    }

    /**
     * Unlike Enhance and Extend, the paste and camera containers go through V.h before the
     * clipboard is read, so this happens even when the clipboard is empty.
     */
    private void onPasteImagifyBtn() {
        V.h(pasteImagifyCon);
        V.h(cameraImagifyCon);
        String copiedText = UtilsText.getTextFromClipboard(activity);
        if (copiedText.isEmpty()) {
            return;
        }
        imagifyInputEditText.setText(copiedText);
    }

    /**
     * Melodify paste, in the same order as onPasteImagifyBtn.
     */
    private void onPasteMelodifyBtn() {
        V.h(pasteMelodifyCon);
        V.h(cameraMelodifyCon);
        String copiedText = UtilsText.getTextFromClipboard(activity);
        if (copiedText.isEmpty()) {
            return;
        }
        melodifyInputEditText.setText(copiedText);
    }

    /**
     * Thesaurize paste, in the same order as onPasteImagifyBtn; it sets only the input text.
     */
    private void onPasteThesaurizeBtn() {
        V.h(pasteThesaurizeCon);
        V.h(cameraThesaurizeCon);
        String copiedText = UtilsText.getTextFromClipboard(activity);
        if (copiedText.isEmpty()) {
            return;
        }
        thesaurizeInputEditText.setText(copiedText);
    }

    /**
     * Asks for camera permission. When it is granted, ScanPoemHelper is shown, and non-empty
     * extracted text replaces the Imagify input. The helper is built only when the field is null
     * and is reused after that.
     */
    private void onCameraImagifyBtn() {
        Permissions.getCameraPermission(activity, isGranted -> {
            if (isGranted) {
                PostTaskListener<String> listener = extractedText -> {
                    if (extractedText.isEmpty()) {
                        return;
                    }
                    Print.e("Extracted Text: " + extractedText);
                    imagifyInputEditText.setText(extractedText);
                };
                if (scanPoemHelper == null) {
                    scanPoemHelper = new ScanPoemHelper(activity, this, listener);
                }
                scanPoemHelper.show();
            }
        });
    }

    /**
     * Changes Melodify genres. On a null answer, the Melodify Plus switch image is redrawn from
     * FastD.isMelodifyPlus and the genres stay as they were. Otherwise the new genres go into
     * currentMelodifyMusicGenres and the label. Highlights stay disabled in both cases.
     */
    private void onMelodifySelectMusicStyleBtn() {
        explainHighlightViewHelper.setCanShowHighlight(false);
        SelectMusicGenreHelper.show(activity, false, musicGenres -> {
            if (musicGenres == null) {
                melodifyPlusSwitchImg.setImageResource(FastD.isMelodifyPlus(activity) ?
                        R.drawable.switch_on : R.drawable.switch_off);
                return;
            }
            currentMelodifyMusicGenres = musicGenres;
            melodifyMusicGenresTxt.setText(musicGenres);
        });
    }

    /**
     * Same scan flow as onCameraImagifyBtn, writing into the Melodify input.
     */
    private void onCameraMelodifyBtn() {
        Permissions.getCameraPermission(activity, isGranted -> {
            if (isGranted) {
                PostTaskListener<String> listener = extractedText -> {
                    if (extractedText.isEmpty()) {
                        return;
                    }
                    Print.e("Extracted Text: " + extractedText);
                    melodifyInputEditText.setText(extractedText);
                };
                if (scanPoemHelper == null) {
                    scanPoemHelper = new ScanPoemHelper(activity, this, listener);
                }
                scanPoemHelper.show();
            }
        });
    }

    /**
     * Same scan flow; the extracted text replaces the whole Extend input.
     */
    private void onCameraExtendBtn() {
        Permissions.getCameraPermission(activity, isGranted -> {
            if (isGranted) {
                PostTaskListener<String> listener = extractedText -> {
                    if (extractedText.isEmpty()) {
                        return;
                    }
                    Print.e("Extracted Text: " + extractedText);
                    extendInputEditText.setText(extractedText);
                };
                if (scanPoemHelper == null) {
                    scanPoemHelper = new ScanPoemHelper(activity, this, listener);
                }
                scanPoemHelper.show();
            }
        });
    }

    /**
     * Same scan flow, writing into the Enhance input.
     */
    private void onCameraEnhanceBtn() {
        Permissions.getCameraPermission(activity, isGranted -> {
            if (isGranted) {
                PostTaskListener<String> listener = extractedText -> {
                    if (extractedText.isEmpty()) {
                        return;
                    }
                    Print.e("Extracted Text: " + extractedText);
                    enhanceInputEditText.setText(extractedText);
                };
                if (scanPoemHelper == null) {
                    scanPoemHelper = new ScanPoemHelper(activity, this, listener);
                }
                scanPoemHelper.show();
            }
        });
    }

    /**
     * Same scan flow, writing into the Thesaurize input.
     */
    private void onCameraThesaurizeBtn() {
        Permissions.getCameraPermission(activity, isGranted -> {
            if (isGranted) {
                PostTaskListener<String> listener = extractedText -> {
                    if (extractedText.isEmpty()) {
                        return;
                    }
                    Print.e("Extracted Text: " + extractedText);
                    thesaurizeInputEditText.setText(extractedText);
                };
                if (scanPoemHelper == null) {
                    scanPoemHelper = new ScanPoemHelper(activity, this, listener);
                }
                scanPoemHelper.show();
            }
        });
    }

    /**
     * Same scan flow, writing into the Analyze input. isEmpty is called on the extracted text, so
     * it has to be non-null.
     */
    private void onCameraAnalyzeBtn() {
        Permissions.getCameraPermission(activity, isGranted -> {
            if (isGranted) {
                PostTaskListener<String> listener = extractedText -> {
                    if (extractedText.isEmpty()) {
                        return;
                    }
                    Print.e("Extracted Text: " + extractedText);
                    analyzeInputEditText.setText(extractedText);
                };
                if (scanPoemHelper == null) {
                    scanPoemHelper = new ScanPoemHelper(activity, this, listener);
                }
                scanPoemHelper.show();
            }
        });
    }

    /**
     * Analyze paste, in the same order as onPasteImagifyBtn.
     */
    private void onPasteAnalyzeBtn() {
        V.h(pasteAnalyzeCon);
        V.h(cameraAnalyzeCon);
        String copiedText = UtilsText.getTextFromClipboard(activity);
        if (copiedText.isEmpty()) {
            return;
        }
        analyzeInputEditText.setText(copiedText);
    }

    /**
     * Opens AddTextViewHelper with an empty start text, the ask-question prompt and 2000; a null
     * result keeps the previous question. The text is stored in analysisQuestionText and shown in
     * the label until a successful analysis clears it.
     */
    private void onAskQuestionBtn() {
        AddTextViewHelper.create(activity, "", S.t(activity,
                R.string.ask_question_about_poem), 2000, text -> {
            if (text == null) {
                return;
            }
            analysisQuestionText = text;
            askQuestionTxt.setText(text);
        });
    }

    /**
     * Same dialog for the Imagify description. It is stored in imagifyDescriptionText and, because
     * getPoem never clears it, sent with every later Imagify request.
     */
    private void onAddDescriptionBtn() {
        AddTextViewHelper.create(activity, "", S.t(activity,
                R.string.add_description_about_poem), 2000, text -> {
            if (text == null) {
                return;
            }
            imagifyDescriptionText = text;
            addDescriptionTxt.setText(text);
        });
    }

    /**
     * Poemify setter. Like the other setters, it returns when the mode is already current and then
     * sets currentMode. It passes its own container to V.v and the others to V.h, passes
     * !hasSubscription to V.c for the credits header, and sets the label and icon. Unlike most
     * setters, it does not clear its input, so the theme text survives mode changes.
     */
    private void onGenerateOptionsBtn() {
        Print.e("onGenerateOptionsBtn");
        if (currentMode == 0) {
            return;
        }
        currentMode = 0;
        V.v(generateCon);
        V.h(thesaurizeCon);
        V.h(enhanceCon);
        V.h(extendCon);
        V.h(imagifyCon);
        V.h(analyzeCon);
        V.h(melodifyCon);
        V.h(musicCreditsBtn);
        boolean hasSubscription = userItem != null && userItem.hasSubscription();
        V.c(creditsHeaderBtn, !hasSubscription);
        generateBtnTxt.setText(S.t(activity, R.string.app_name));
        generateButtonImg.setImageDrawable(S.d(activity, POEMIFY_ICON_DRAWABLE));
    }

    /**
     * Thesaurize setter. Besides the common steps, it applies V.v to the input and V.h to the
     * result scroll and copy button, and empties the input, as onThesaurizeClearBtn does.
     */
    private void onThesaurizeBtn() {
        Print.e("onThesaurizeBtn");
        if (currentMode == 6) {
            return;
        }
        currentMode = 6;
        V.v(thesaurizeCon);
        V.h(generateCon);
        V.h(enhanceCon);
        V.h(extendCon);
        V.h(imagifyCon);
        V.h(analyzeCon);
        V.h(melodifyCon);
        V.h(musicCreditsBtn);
        boolean hasSubscription = userItem != null && userItem.hasSubscription();
        V.c(creditsHeaderBtn, !hasSubscription);
        V.v(pasteThesaurizeCon);
        V.v(cameraThesaurizeCon);
        V.v(thesaurizeInputEditText);
        V.h(thesaurizeTextScroll);
        V.h(copyThesaurizeCon);
        thesaurizeInputEditText.setText("");
        generateBtnTxt.setText(S.t(activity, R.string.thesaurize));
        generateButtonImg.setImageDrawable(S.d(activity, THESAURIZE_ICON_DRAWABLE));
    }

    /**
     * Enhance setter. Besides the common steps, it empties the input and resets the result
     * controls, back button and input helpers through V.
     */
    private void onEnhanceOptionsBtn() {
        Print.e("onEnhanceOptionsBtn");
        if (currentMode == 2) {
            return;
        }
        currentMode = 2;
        V.v(enhanceCon);
        V.h(generateCon);
        V.h(thesaurizeCon);
        V.h(extendCon);
        V.h(enhanceBtnCon);
        V.h(imagifyCon);
        V.h(analyzeCon);
        V.h(melodifyCon);
        V.h(musicCreditsBtn);
        boolean hasSubscription = userItem != null && userItem.hasSubscription();
        V.c(creditsHeaderBtn, !hasSubscription);
        V.v(word_count_enhance);
        V.v(pasteEnhanceCon);
        V.v(cameraEnhanceCon);
        V.h(enhanceBackBtn);
        enhanceInputEditText.setText("");
        generateBtnTxt.setText(S.t(activity, R.string.enhance));
        generateButtonImg.setImageDrawable(S.d(activity, ENHANCE_ICON_DRAWABLE));
    }

    /**
     * Extend setter, with the same resets as the Enhance setter.
     */
    private void onExtendOptionsBtn() {
        Print.e("onExtendOptionsBtn");
        if (currentMode == 3) {
            return;
        }
        currentMode = 3;
        V.h(generateCon);
        V.h(thesaurizeCon);
        V.h(enhanceCon);
        V.v(extendCon);
        V.h(extendBtnCon);
        V.h(imagifyCon);
        V.h(analyzeCon);
        V.h(melodifyCon);
        V.h(musicCreditsBtn);
        boolean hasSubscription = userItem != null && userItem.hasSubscription();
        V.c(creditsHeaderBtn, !hasSubscription);
        V.v(word_count_extend);
        V.v(pasteExtendCon);
        V.v(cameraExtendCon);

        V.h(extendBackBtn);
        extendInputEditText.setText("");
        generateBtnTxt.setText(S.t(activity, R.string.extend));
        generateButtonImg.setImageDrawable(S.d(activity, EXTEND_ICON_DRAWABLE));
    }

    /**
     * Imagify setter. It empties the input but keeps imagifyDescriptionText.
     */
    private void onImagifyBtn() {
        if (currentMode == 1) {
            return;
        }
        currentMode = 1;
        V.v(imagifyCon);
        V.h(generateCon);
        V.h(thesaurizeCon);
        V.h(enhanceCon);
        V.h(extendCon);
        V.h(extendBtnCon);
        V.h(analyzeCon);
        V.h(melodifyCon);
        V.v(word_count_imagify);
        V.h(musicCreditsBtn);
        boolean hasSubscription = userItem != null && userItem.hasSubscription();
        V.c(creditsHeaderBtn, !hasSubscription);
        imagifyInputEditText.setText("");
        generateBtnTxt.setText(S.t(activity, R.string.imagify));
        generateButtonImg.setImageDrawable(S.d(activity, IMAGIFY_ICON_DRAWABLE));
    }

    /**
     * Melodify setter. The credits header always goes to V.h here and the Melodify credits button
     * to V.v, instead of V.c by subscription. The counter shows the user's Melodify credits, or 0
     * when logged out, and showMelodifyPreviewSong picks between the genre selector and the
     * preview song.
     */
    private void onMelodifyBtn() {
        if (currentMode == 5) {
            return;
        }
        melodifyPlusSwitchImg.setImageResource(FastD.isMelodifyPlus(activity) ?
                R.drawable.switch_on : R.drawable.switch_off);
        currentMode = 5;
        V.v(melodifyCon);
        V.h(imagifyCon);
        V.h(generateCon);
        V.h(thesaurizeCon);
        V.h(enhanceCon);
        V.h(extendCon);
        V.h(extendBtnCon);
        V.h(analyzeCon);
        V.v(musicCreditsBtn);
        V.h(creditsHeaderBtn);
        int melodifyCredits = 0;
        if (userItem != null) {
            melodifyCredits = userItem.getMelodifyCredits();
        }
        melodifyCreditsTxt.setText(String.valueOf(melodifyCredits));
        V.v(word_count_melodify);
        melodifyInputEditText.setText("");
        generateBtnTxt.setText(S.t(activity, R.string.melodify));
        generateButtonImg.setImageDrawable(S.d(activity, MELODIFY_ICON_DRAWABLE));
        showMelodifyPreviewSong();
    }

    /**
     * Analyze setter. It empties the input but keeps any pending analysisQuestionText.
     */
    private void onAnalyzeBtn() {
        Print.e("onAnalyzeBtn");
        if (currentMode == 4) {
            return;
        }
        currentMode = 4;
        V.v(analyzeCon);
        V.h(imagifyCon);
        V.h(generateCon);
        V.h(thesaurizeCon);
        V.h(enhanceCon);
        V.h(extendCon);
        V.h(extendBtnCon);
        V.h(melodifyCon);
        V.h(musicCreditsBtn);
        boolean hasSubscription = userItem != null && userItem.hasSubscription();
        V.c(creditsHeaderBtn, !hasSubscription);
        analyzeInputEditText.setText("");
        generateBtnTxt.setText(S.t(activity, R.string.analyze));
        generateButtonImg.setImageDrawable(S.d(activity, ANALYZE_ICON_DRAWABLE));
    }

    /**
     * Fills the theme with a random entry from Data.PROMPT_SUGGESTIONS in sentence case.
     * Math.random() lies in [0, 1), so with 40 entries the index is 0 to 39. "A QUIET sea" becomes
     * "a quiet sea" and then "A quiet sea". The list and the chosen entry must be non-empty, or
     * get and substring throw.
     */
    private void onSuggestPromptBtn() {
        int randomIndex = (int) (Math.random() * Data.PROMPT_SUGGESTIONS.size());
        String promptSuggestion = Data.PROMPT_SUGGESTIONS.get(randomIndex)
                .toLowerCase();
        String promptSuggestionUpCases = promptSuggestion.substring(0, 1)
                .toUpperCase() + promptSuggestion.substring(1);
        themeInput.setText(promptSuggestionUpCases);
    }

    /**
     * Premium users, meaning a non-null user for whom isPremium is true, see the full form name
     * and a description that takes the current genres. Everyone else gets the free-to-use
     * variants, which take no genres.
     */
    private void setPoemStyle() {
        boolean isPremium = userItem != null && UserItem.isPremium();
        if (isPremium) {
            String poemForm = PoetryStyle.getPoemFormName(poetryStyleSelected, activity);
            selectFormNameTxt.setText(poemForm);
            String description = PoetryStyle.getPoemFormDescription(poetryStyleSelected, activity,
                    currentMelodifyMusicGenres);
            selectFormDescriptionTxt.setText(description);
        } else {
            String poemForm = PoetryStyle.getFreeToUsePoemFormName(poetryStyleSelected, activity);
            selectFormNameTxt.setText(poemForm);
            String description = PoetryStyle.getFreeToUsePoemFormDescription(poetryStyleSelected,
                    activity);
            selectFormDescriptionTxt.setText(description);
        }
    }

    /**
     * Form picker behind the one-second throttle. Choosing LYRICS also needs a genre, which is
     * stored in the field and through FastD.setPoemFormSongLyricsMusicGenre, which getPoem reads
     * back. Cancelling the genre dialog keeps the previous form and leaves highlights disabled.
     */
    private void onSelectStyleBtn() {
        if (!canShowSelectForm) {
            return;
        }
        canShowSelectForm = false;
        explainHighlightViewHelper.setCanShowHighlight(false);
        new Handler().postDelayed(() -> canShowSelectForm = true, 1000);
        SelectPoemStyleHelper.show(activity, poetryStyleSelected, poetryStyle -> {
            if (poetryStyle == PoetryStyle.LYRICS) {
                SelectMusicGenreHelper.show(activity, true, musicGenres -> {
                    if (musicGenres == null) {
                        return;
                    }
                    currentMelodifyMusicGenres = musicGenres;
                    FastD.setPoemFormSongLyricsMusicGenre(activity, musicGenres);
                    poetryStyleSelected = poetryStyle;
                    setPoemStyle();
                    explainHighlightViewHelper.setCanShowHighlight(true);
                });
            } else {
                poetryStyleSelected = poetryStyle;
                setPoemStyle();
                explainHighlightViewHelper.setCanShowHighlight(true);
            }
        });
    }

    /**
     * Premium users see the chosen poet's name, description and image, with the robot logo in
     * place of POEMIFY's image. Everyone else always sees POEMIFY's description, the app name and
     * the robot logo, whatever poetSelected holds.
     */
    private void setPoeticInfluence() {
        boolean isPremium = userItem != null && UserItem.isPremium();
        if (isPremium) {
            String name = Poet.getPoetName(poetSelected, activity);
            String description = Poet.getPoetDescription(poetSelected, activity);
            int imageResId = Poet.getPoetImageRes(poetSelected);
            poeticInfluencePoetName.setText(name);
            poeticInfluencePoetDescription.setText(description);
            poeticInfluenceImg.setImageDrawable(S.d(activity, imageResId));
            if (poetSelected == Poet.POEMIFY) {
                poeticInfluenceImg.setImageDrawable(S.d(activity, R.drawable.robot_logo_trans_0));
            }
        } else {
            String description = Poet.getPoetDescription(Poet.POEMIFY, activity);
            poeticInfluencePoetDescription.setText(description);
            poeticInfluencePoetName.setText(activity.getText(R.string.app_name));
            poeticInfluenceImg.setImageDrawable(AppCompatResources.getDrawable(activity,
                    R.drawable.robot_logo_trans_0));
        }
    }

    /**
     * FastD.setPoetFormHowToSeen is called before the throttle check, so it runs on every tap. The
     * picker result replaces poetSelected and redraws the card. The throttle flag is shared with
     * the Enhance and Extend pickers, so opening any one of them blocks all three for one second.
     */
    private void onSelectPoetBtn() {
        FastD.setPoetFormHowToSeen(activity);
        if (!canShowSelectPoet) {
            return;
        }
        canShowSelectPoet = false;
        explainHighlightViewHelper.setCanShowHighlight(false);
        new Handler().postDelayed(() -> canShowSelectPoet = true, 1000);
        SelectPoeticInfluenceHelper.show(activity, poetSelected, poet -> {
            poetSelected = poet;
            setPoeticInfluence();
            explainHighlightViewHelper.setCanShowHighlight(true);
        });
    }

    /**
     * Enhance card. Premium users see the poet's name and image, others the app name and
     * robot_logo; unlike the main card, it has no description.
     */
    private void setEnhancedPoeticInfluence() {
        boolean isPremium = userItem != null && UserItem.isPremium();
        if (isPremium) {
            String name = Poet.getPoetName(enhancedPoetSelected, activity);
            int imageResId = Poet.getPoetImageRes(enhancedPoetSelected);
            enhancePoeticInfluenceTxt.setText(name);
            enhancePoeticInfluenceImg.setImageDrawable(S.d(activity, imageResId));
        } else {
            enhancePoeticInfluenceTxt.setText(activity.getText(R.string.app_name));
            enhancePoeticInfluenceImg.setImageDrawable(AppCompatResources.getDrawable(activity,
                    R.drawable.robot_logo));
        }
    }

    /**
     * Enhance poet picker behind the shared canShowSelectPoet throttle. It does not touch the
     * highlight helper.
     */
    private void onSelectEnhancePoetBtn() {
        if (!canShowSelectPoet) {
            return;
        }
        canShowSelectPoet = false;
        new Handler().postDelayed(() -> canShowSelectPoet = true, 1000);
        SelectPoeticInfluenceHelper.show(activity, enhancedPoetSelected, poet -> {
            enhancedPoetSelected = poet;
            setEnhancedPoeticInfluence();
        });
    }

    /**
     * Extend card, drawn the same way as the Enhance card.
     */
    private void setExtendPoeticInfluence() {
        boolean isPremium = userItem != null && UserItem.isPremium();
        if (isPremium) {
            String name = Poet.getPoetName(extendPoetSelected, activity);
            int imageResId = Poet.getPoetImageRes(extendPoetSelected);
            extendPoeticInfluenceTxt.setText(name);
            extendPoeticInfluenceImg.setImageDrawable(S.d(activity, imageResId));
        } else {
            extendPoeticInfluenceTxt.setText(activity.getText(R.string.app_name));
            extendPoeticInfluenceImg.setImageDrawable(AppCompatResources.getDrawable(activity,
                    R.drawable.robot_logo));
        }
    }

    /**
     * Extend poet picker, with the same shared throttle as the Enhance picker.
     */
    private void onSelectExtendPoetBtn() {
        if (!canShowSelectPoet) {
            return;
        }
        canShowSelectPoet = false;
        new Handler().postDelayed(() -> canShowSelectPoet = true, 1000);
        SelectPoeticInfluenceHelper.show(activity, extendPoetSelected, poet -> {
            extendPoetSelected = poet;
            setExtendPoeticInfluence();
        });
    }

    /**
     * Empties the theme; the theme watcher then shows the hint, sets the clear button GONE and
     * applies V.v to the suggestion container.
     */
    private void onClearTextBtn() {
        themeInput.setText("");
    }

    /**
     * Empties the Enhance input and applies V.v to its paste and camera containers, as the watcher
     * also does for empty text.
     */
    private void onEnhanceClearBtn() {
        TypingHelper.stopTyping();
        enhanceInputEditText.setText("");
        V.v(pasteEnhanceCon);
        V.v(cameraEnhanceCon);
    }

    /**
     * Leaves the results view: the input comes back empty with its paste and camera containers,
     * and the result scroll and copy button go through V.h. thesaurizeRowWordsList is kept until
     * the next result.
     */
    private void onThesaurizeClearBtn() {
        TypingHelper.stopTyping();
        thesaurizeInputEditText.setText("");
        V.h(thesaurizeTextScroll);
        V.v(thesaurizeInputEditText);
        V.v(pasteThesaurizeCon);
        V.h(copyThesaurizeCon);
        V.v(cameraThesaurizeCon);
    }

    /**
     * Only empties the input; the Extend watcher handles the helpers for empty text.
     */
    private void onExtendClearBtn() {
        TypingHelper.stopTyping();
        extendInputEditText.setText("");
    }

    /**
     * Imagify, Melodify and Analyze clear only the text; their watchers switch the helpers back
     * when the text is empty.
     */
    private void onImagifyClearBtn() {
        imagifyInputEditText.setText("");
    }

    private void onMelodifyClearBtn() {
        melodifyInputEditText.setText("");
    }

    private void onAnalyzeClearBtn() {
        analyzeInputEditText.setText("");
    }

    /**
     * Adds one watcher per input, and each acts only in onTextChanged. Each shows a
     * remaining-character count or a fixed hint and toggles the clear button and the paste and
     * camera helpers. The watchers only report counts; they never trim text.
     */
    private void setInputListener() {
        themeInput.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining characters are 500 minus the length, so 120 characters show "380
                // characters left". An empty input shows the hint, sets the clear button GONE and
                // applies V.v to the suggestion container.
                final int length = s.length();
                if (length > 0) {
                    final int MAX_LENGTH = 500;
                    String tmpTotal = MAX_LENGTH - length + " characters left";
                    word_count.setText(tmpTotal);
                    clearBtn.setVisibility(View.VISIBLE);
                    V.h(suggestPromptCon);
                } else {
                    word_count.setText("Max 500 characters");
                    clearBtn.setVisibility(View.GONE);
                    V.v(suggestPromptCon);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        enhanceInputEditText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same count with a 2000 limit: 1500 characters show "500 characters left".
                if (s.toString().length() > 0) {
                    final int MAX_LENGTH = 2000;
                    String tmpTotal = MAX_LENGTH - s.toString().length() + " characters left";
                    word_count_enhance.setText(tmpTotal);
                    V.v(enhanceClearBtn);
                    V.h(pasteEnhanceCon);
                    V.h(cameraEnhanceCon);
                } else {
                    word_count_enhance.setText("Max 2000 characters");
                    V.h(enhanceClearBtn);
                    V.v(pasteEnhanceCon);
                    V.v(cameraEnhanceCon);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // Thesaurize shows no count; its watcher only swaps the clear button against the paste and
        // camera helpers.
        thesaurizeInputEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    V.v(thesaurizeClearBtn);
                    V.h(pasteThesaurizeCon);
                    V.h(cameraThesaurizeCon);
                } else {
                    V.h(thesaurizeClearBtn);
                    V.v(pasteThesaurizeCon);
                    V.v(cameraThesaurizeCon);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // Extend counter with the 2000 limit. After a continuation is typed in, the count covers
        // the original plus the continuation.
        extendInputEditText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    final int MAX_LENGTH = 2000;
                    String tmpTotal = MAX_LENGTH - s.toString().length() + " characters left";
                    word_count_extend.setText(tmpTotal);
                    V.v(extendClearBtn);
                    V.h(pasteExtendCon);
                    V.h(cameraExtendCon);
                } else {
                    word_count_extend.setText("Max 2000 characters");
                    V.h(extendClearBtn);
                    V.v(pasteExtendCon);
                    V.v(cameraExtendCon);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // Imagify counter with the 2000 limit. Its clear button is switched with setVisibility
        // directly.
        imagifyInputEditText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    final int MAX_LENGTH = 2000;
                    String tmpTotal = MAX_LENGTH - s.toString().length() + " characters left";
                    word_count_imagify.setText(tmpTotal);
                    imagifyClearBtn.setVisibility(View.VISIBLE);
                    V.h(pasteImagifyCon);
                    V.h(cameraImagifyCon);
                } else {
                    word_count_imagify.setText("Max 2000 characters");
                    imagifyClearBtn.setVisibility(View.GONE);
                    V.v(pasteImagifyCon);
                    V.v(cameraImagifyCon);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        melodifyInputEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast fires only when the length is exactly 1250, so a paste that jumps past
                // 1250 gives no toast.
                if (s.toString().length() == 1250) {
                    Utils.showToast(activity, "Max characters reached");
                }
                if (!s.toString().isEmpty()) {
                    melodifyClearBtn.setVisibility(View.VISIBLE);
                    V.h(pasteMelodifyCon);
                    V.h(cameraMelodifyCon);
                } else {
                    melodifyClearBtn.setVisibility(View.GONE);
                    V.v(pasteMelodifyCon);
                    V.v(cameraMelodifyCon);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // Analyze counter, also with the 2000 limit.
        analyzeInputEditText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    final int MAX_LENGTH = 2000;
                    String tmpTotal = MAX_LENGTH - s.toString().length() + " characters left";
                    word_count_analyze.setText(tmpTotal);
                    analyzeClearBtn.setVisibility(View.VISIBLE);
                    V.h(pasteAnalyzeCon);
                    V.h(cameraAnalyzeCon);
                } else {
                    word_count_analyze.setText("Max 2000 characters");
                    analyzeClearBtn.setVisibility(View.GONE);
                    V.v(pasteAnalyzeCon);
                    V.v(cameraAnalyzeCon);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Refreshes the header from UserItem.getUser(), read into a local that shadows the field.
     * Logged out shows "-", and subscribers' header goes to V.h. Others get V.c with currentMode
     * != 5, then premium credits with the coin image when above 0, else free credits with
     * silver_coin. So 3 premium shows "3" with coin, and 0 premium with 10 free shows "10" with
     * silver_coin. Melodify credits are written only on this non-subscriber path.
     */
    @SuppressLint("SetTextI18n")
    private void setHeaderCredits() {
        UserItem userItem = UserItem.getUser();
        if (userItem == null) {
            totalCreditsTxt.setText("-");
            return;
        }
        if (userItem.hasSubscription()) {
            V.h(creditsHeaderBtn);
        } else {
            V.c(creditsHeaderBtn, currentMode != 5);
            int premiumCredits = userItem.getPremiumCredits();
            if (premiumCredits > 0) {
                totalCreditsTxt.setText(String.valueOf(premiumCredits));
                creditsImg.setImageDrawable(S.d(activity, R.drawable.coin));
            } else {
                totalCreditsTxt.setText(String.valueOf(userItem.getFreeCredits()));
                creditsImg.setImageDrawable(S.d(activity,
                        R.drawable.silver_coin));
            }
            melodifyCreditsTxt.setText(String.valueOf(userItem.getMelodifyCredits()));
        }
    }

    /**
     * Copies a held poem into the Poemify inputs, then redraws the header, poet cards and form and
     * attaches the watchers. For non-premium users, a poet other than POEMIFY becomes POEMIFY, and
     * a form other than FREE_FORM or HAIKU becomes FREE_FORM. Premium users take both from the
     * poem.
     */
    private void setData() {
        if (poemItem != null) {
            boolean isPremium = UserItem.isPremium();
            if (!isPremium) {
                if (poemItem.getPoet() != Poet.POEMIFY.getValue()) {
                    poetSelected = Poet.POEMIFY;
                }
                if (poemItem.getPoetryStyle() != PoetryStyle.FREE_FORM.getValue()
                    && poemItem.getPoetryStyle() != PoetryStyle.HAIKU.getValue()) {
                    poetryStyleSelected = PoetryStyle.FREE_FORM;
                }
            } else {
                poetryStyleSelected = PoetryStyle.fromValue(poemItem.getPoetryStyle());
                poetSelected = Poet.fromValue(poemItem.getPoet());
            }
            // setInputListener runs only at the end, so this setText triggers no watcher. The
            // clear button and suggestion container are therefore set by hand.
            themeInput.setText(poemItem.getThemeText());
            clearBtn.setVisibility(View.VISIBLE);
            V.h(suggestPromptCon);
        }
        setHeaderCredits();
        setPoeticInfluence();
        setEnhancedPoeticInfluence();
        setExtendPoeticInfluence();
        setPoemStyle();
        // Attached last, after every programmatic setText above.
        setInputListener();
    }

    /**
     * Runs three seconds after init. While FastD.isCreateFragmentModeSelectHighlight reports
     * false, the flag is set, and the mode strip scrolls to 100 px and back to 0 after 500 ms,
     * posted through runOnUiThread from the callback. The helper then gets the anchor views for
     * each explanation.
     */
    private void setHighLights() {
        FastD.isCreateFragmentModeSelectHighlight(activity, isShown -> {
            if (isShown) {
                return;
            }
            FastD.setCreateFragmentModeSelectHighlight(activity, true);
            activity.runOnUiThread(() -> {
                modeNavigatorCon.smoothScrollTo(100, 0);
                new Handler().postDelayed(() -> modeNavigatorCon.smoothScrollTo(0, 0), 500);
            });
        });
        explainHighlightViewHelper.showHowToPoemify(activity, enterThemeCon, generatePoemBtn,
                currentMode);
        explainHighlightViewHelper.showSelectMode(activity, selectModeBtn, currentMode);
        explainHighlightViewHelper.showHowToPoetAndForm(activity, poeticInfluenceCon,
                selectFormCon, currentMode);
        explainHighlightViewHelper.showHowToCredits(activity, creditsHeaderBtn);
        explainHighlightViewHelper.showPremiumCreditsDepleted(activity, creditsHeaderBtn);
    }

    /**
     * Returns when there is no network or when FastD.hasGotPastDataFromServer is true. The flag is
     * set before the count request, so a failed request is not retried. Latest poems, images, 500
     * songs and books are requested only when the count is 0 or less.
     */
    private void getPastData() {
        if (!Utils.isNetworkAvailable()) {
            return;
        }
        if (FastD.hasGotPastDataFromServer(activity)) {
            return;
        }
        FastD.setPastDataFromServer(activity);
        PoemItem.getPoemsCountAsync(count -> {
            if (count > 0) {
                return;
            }
            PoemItem.getLatestPoems(poemItems -> {

            });
            PoemImageItem.getLatestPoemImages(items -> {

            });
            SongItem.getLatestSongs(500, songItems -> {

            });
            BookItem.getLatestBooks(bookItems -> {

            });
        });
    }

    /**
     * Rebuilds the panel for the mode kept from the earlier view. onModeSelected with force
     * repaints the strip, but the setter it calls returns at once because currentMode already
     * matches. So the containers, labels and icons are set here, without clearing inputs, and
     * Imagify and Analyze also drop their pending description or question.
     */
    private void initFromSavedInstance() {
        boolean hasSubscription = userItem != null && userItem.hasSubscription();
        onModeSelected(currentMode, true);
        if (currentMode == 0) {
            generateBtnTxt.setText(S.t(activity, R.string.app_name));
            V.v(generateCon);
            V.h(thesaurizeCon);
            V.h(enhanceCon);
            V.h(extendCon);
            V.h(imagifyCon);
            V.h(musicCreditsBtn);
            V.c(creditsHeaderBtn, !hasSubscription);
            generateButtonImg.setImageDrawable(S.d(activity, POEMIFY_ICON_DRAWABLE));
        } else if (currentMode == 2) {
            generateBtnTxt.setText(S.t(activity, R.string.enhance));
            V.v(enhanceBackBtn);
            V.h(word_count_enhance);
            V.h(pasteEnhanceCon);
            V.h(cameraEnhanceCon);
            V.v(enhanceBtnCon);
            V.v(enhanceCon);
            V.h(generateCon);
            V.h(thesaurizeCon);
            V.h(extendCon);
            V.h(imagifyCon);
            V.h(melodifyCon);
            V.h(musicCreditsBtn);
            V.c(creditsHeaderBtn, !hasSubscription);
            generateButtonImg.setImageDrawable(S.d(activity, ENHANCE_ICON_DRAWABLE));
        } else if (currentMode == 3) {
            generateBtnTxt.setText(S.t(activity, R.string.extend));
            V.v(extendBackBtn);
            V.h(word_count_extend);
            V.h(pasteExtendCon);
            V.h(cameraExtendCon);
            V.v(extendBtnCon);
            V.v(extendCon);
            V.h(generateCon);
            V.h(thesaurizeCon);
            V.h(enhanceCon);
            V.h(imagifyCon);
            V.h(melodifyCon);
            V.h(musicCreditsBtn);
            V.c(creditsHeaderBtn, !hasSubscription);
            generateButtonImg.setImageDrawable(S.d(activity, EXTEND_ICON_DRAWABLE));
        } else if (currentMode == 1) {
            generateBtnTxt.setText(S.t(activity, R.string.imagify));
            V.v(imagifyCon);
            V.v(word_count_imagify);
            V.h(pasteImagifyCon);
            V.h(cameraImagifyCon);
            V.h(generateCon);
            V.h(thesaurizeCon);
            V.h(enhanceCon);
            V.h(extendCon);
            V.h(extendBtnCon);
            V.h(melodifyCon);
            V.h(musicCreditsBtn);
            V.c(creditsHeaderBtn, !hasSubscription);
            generateButtonImg.setImageDrawable(S.d(activity, IMAGIFY_ICON_DRAWABLE));
            imagifyDescriptionText = null;
            addDescriptionTxt.setText(S.t(activity, R.string.imagify_example));
        }
        if (currentMode == 5) {
            generateBtnTxt.setText(S.t(activity, R.string.melodify));
            V.v(melodifyCon);
            V.v(word_count_melodify);
            V.h(pasteMelodifyCon);
            V.h(cameraMelodifyCon);
            V.h(generateCon);
            V.h(thesaurizeCon);
            V.h(enhanceCon);
            V.h(extendCon);
            V.h(extendBtnCon);
            V.h(imagifyCon);
            V.v(musicCreditsBtn);
            V.h(creditsHeaderBtn);
            int melodifyCredits = 0;
            if (userItem != null) {
                melodifyCredits = userItem.getMelodifyCredits();
            }
            melodifyCreditsTxt.setText(String.valueOf(melodifyCredits));
            melodifyPlusSwitchImg.setImageResource(FastD.isMelodifyPlus(activity) ?
                    R.drawable.switch_on : R.drawable.switch_off);
            generateButtonImg.setImageDrawable(S.d(activity, MELODIFY_ICON_DRAWABLE));
            showMelodifyPreviewSong();
        } else if (currentMode == 4) {
            generateBtnTxt.setText(S.t(activity, R.string.analyze));
            V.v(analyzeCon);
            V.h(imagifyCon);
            V.h(pasteAnalyzeCon);
            V.h(cameraAnalyzeCon);
            V.h(generateCon);
            V.h(thesaurizeCon);
            V.h(enhanceCon);
            V.h(extendCon);
            V.h(extendBtnCon);
            V.h(melodifyCon);
            V.h(musicCreditsBtn);
            V.c(creditsHeaderBtn, !hasSubscription);
            generateButtonImg.setImageDrawable(S.d(activity, ANALYZE_ICON_DRAWABLE));
            analysisQuestionText = null;
            askQuestionTxt.setText(S.t(activity, R.string.analysis_example));
        } else if (currentMode == 6) {
            generateBtnTxt.setText(S.t(activity, R.string.thesaurize));
            V.v(thesaurizeCon);
            V.h(generateCon);
            V.h(enhanceCon);
            V.h(extendCon);
            V.h(imagifyCon);
            V.h(melodifyCon);
            V.h(musicCreditsBtn);
            V.c(creditsHeaderBtn, !hasSubscription);
            generateButtonImg.setImageDrawable(S.d(activity, THESAURIZE_ICON_DRAWABLE));
        }
    }

    /**
     * Order: throttle flags and theme, the version indicator, prices, past data and the user, then
     * the mode, using initFromSavedInstance on a reused instance. Next come the poet and form
     * defaults, the arguments and setData. Last are the highlight helper, the delayed highlights,
     * the subscription check, and setting savedInstance.
     */
    private void init() {
        Print.e("CreateFragment init");
        canGeneratePoem = true;
        canShowMenu = true;
        canShowHistory = true;
        canShowSelectPoet = true;
        canShowSelectForm = true;
        isDarkTheme = Utils.isNightMode(activity);
        // The update check answers asynchronously, and the indicator is set through runOnUiThread.
        FastD.isAppVersionUpdateAsync(activity, isUpdate -> activity.runOnUiThread(() ->
                V.c(profileIndicatorCon, isUpdate)));
        InAppBillingManager.loadProductPrices(activity);
        getPastData();
        userItem = UserItem.getUser();
        if (savedInstance == null) {
            currentMode = 0;
            V.v(generateCon);
            V.h(thesaurizeCon);
            V.h(enhanceCon);
            V.h(extendCon);
            V.h(imagifyCon);
            generateButtonImg.setImageDrawable(S.d(activity, POEMIFY_ICON_DRAWABLE));
        } else {
            initFromSavedInstance();
        }
        // Reset on every init, after initFromSavedInstance, so an earlier Poemify poet or form is
        // not kept; setData may override them from a poem.
        poetryStyleSelected = PoetryStyle.FREE_FORM;
        poetSelected = Poet.POEMIFY;
        // Once FastD.isFirstInstallFavoritePoet returns true, the flag is set, and the last entry
        // in the favourite poets list, if any, becomes the Poemify poet.
        if (FastD.isFirstInstallFavoritePoet(activity)) {
            FastD.setFirstInstallFavoritePoet(activity);
            ArrayList<PoetItem> favoritePoets = FavouritePoetItem.getFavoritePoets(activity);
            if (!favoritePoets.isEmpty()) {
                poetSelected = Poet.fromValue(favoritePoets.get(favoritePoets.size() - 1).getPoetID());
            }
        }
        if (enhancedPoetSelected == null) {
            enhancedPoetSelected = Poet.POEMIFY;
        }
        if (extendPoetSelected == null) {
            extendPoetSelected = Poet.POEMIFY;
        }
        // Refreshes the header again once the online user arrives. A logged-out user keeps the
        // header as setData drew it.
        if (userItem != null) {
            UserItem.getOnlineUser(value -> setHeaderCredits());
        }
        // "poemID" comes from the first go overload. If PoemItem.get returns null, the getLastPoem
        // fallback below applies unless a poet event is handled.
        Bundle args = getArguments();
        if (args != null) {
            String poemId = args.getString("poemID");
            if (poemId != null) {
                poemItem = PoemItem.get(poemId);
            }
        }
        // Bundle.getInt returns 0 for a missing key, so a poet event needs a positive
        // poet_event_key, and only on the first init. It sets FREE_FORM with that poet, opens a
        // loading view and asks PoetEvent for the event credits; the header and a toast follow
        // once the online user reloads. This branch skips the last-poem fallback.
        if (savedInstance == null && args != null && args.getInt("poet_event_key") > 0) {
            int poetEventKey = args.getInt("poet_event_key");
            poetryStyleSelected = PoetryStyle.FREE_FORM;
            poetSelected = Poet.fromValue(poetEventKey);
            LoadingView loadingView = new LoadingView(activity);
            PoetEvent.getPoetEventPremiumsCredits(activity, poetEventKey, premiumCredits -> {
                if (userItem == null) {
                    return;
                }
                UserItem.getOnlineUser(value -> {
                    setHeaderCredits();
                    Utils.showToast(activity, "You have received 5 credits");
                    loadingView.destroy();
                });
            });
        } else if (poemItem == null) {
            poemItem = PoemItem.getLastPoem();
        }
        setData();
        // Created here, after getViews wired listeners that use it; this is why those listeners
        // check it for null.
        explainHighlightViewHelper = new ExplainHighlightViewHelper();
        new Handler().postDelayed(this::setHighLights, 3000);
        SubscriptionsBillingManager.checkUserSubscription(activity);
        Permissions.getNotificationPermission(activity);
        // Marks the instance, so the next onCreateView takes the initFromSavedInstance path.
        savedInstance = true;
    }

    /**
     * Destroys the scan helper and releases the preview player. Nulling the field ends the
     * onPreviewSongPlaying loop, and a later play tap would create a new player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanPoemHelper != null) {
            scanPoemHelper.destroy();
        }
        if (melodifyPreviewSongMediaPlayer != null) {
            try {
                melodifyPreviewSongMediaPlayer.release();
                melodifyPreviewSongMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops preview audio whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPreviewSong();
    }

    /**
     * Binds every view field and wires all click listeners. It runs before init, so listeners that
     * use explainHighlightViewHelper check it for null. The generate and mode listeners reach the
     * rest of the class through onGenerateBtn and onModeSelected.
     */
    private void getViews(View view) {
        themeInput = view.findViewById(R.id.theme_input);
        enterThemeCon = view.findViewById(R.id.enterThemeCon);
        selectFormNameTxt = view.findViewById(R.id.selectFormNameTxt);
        clearBtn = view.findViewById(R.id.clearBtn);
        poeticInfluencePoetName = view.findViewById(R.id.poeticInfluencePoetName);
        poeticInfluencePoetDescription = view.findViewById(R.id.poeticInfluencePoetDescription);
        selectFormDescriptionTxt = view.findViewById(R.id.selectFormDescriptionTxt);
        poeticInfluenceImg = view.findViewById(R.id.poeticInfluenceImg);
        word_count = view.findViewById(R.id.word_count);
        generateCon = view.findViewById(R.id.generateCon);
        enhanceCon = view.findViewById(R.id.enhanceCon);
        extendCon = view.findViewById(R.id.extendCon);
        generateBtnTxt = view.findViewById(R.id.generateBtnTxt);
        enhanceInputEditText = view.findViewById(R.id.enhanceInputEditText);
        extendInputEditText = view.findViewById(R.id.extendInputEditText);
        thesaurizeInputEditText = view.findViewById(R.id.thesaurizeInputEditText);
        enhanceClearBtn = view.findViewById(R.id.enhanceClearBtn);
        thesaurizeClearBtn = view.findViewById(R.id.thesaurizeClearBtn);
        extendClearBtn = view.findViewById(R.id.extendClearBtn);
        word_count_enhance = view.findViewById(R.id.word_count_enhance);
        word_count_extend = view.findViewById(R.id.word_count_extend);
        enhanceBtnCon = view.findViewById(R.id.enhanceBtnCon);
        extendBtnCon = view.findViewById(R.id.extendBtnCon);
        enhanceBackBtn = view.findViewById(R.id.enhanceBackBtn);
        extendBackBtn = view.findViewById(R.id.extendBackBtn);
        totalCreditsTxt = view.findViewById(R.id.totalCreditsTxt);
        creditsHeaderBtn = view.findViewById(R.id.creditsHeaderBtn);
        creditsImg = view.findViewById(R.id.creditsImg);
        imagifyCon = view.findViewById(R.id.imagifyCon);
        imagifyInputEditText = view.findViewById(R.id.imagifyInputEditText);
        melodifyInputEditText = view.findViewById(R.id.melodifyInputEditText);
        imagifyClearBtn = view.findViewById(R.id.imagifyClearBtn);
        melodifyClearBtn = view.findViewById(R.id.melodifyClearBtn);
        word_count_imagify = view.findViewById(R.id.word_count_imagify);
        word_count_melodify = view.findViewById(R.id.word_count_melodify);
        generatePoemBtn = view.findViewById(R.id.generatePoemBtn);
        selectModeBtn = view.findViewById(R.id.selectModeBtn);
        menuBtn = view.findViewById(R.id.menuBtn);
        menuBtn.setOnClickListener(v -> MenuHelper.show(activity));
        poeticInfluenceCon = view.findViewById(R.id.poeticInfluenceCon);
        selectFormCon = view.findViewById(R.id.selectFormCon);
        pasteEnhanceCon = view.findViewById(R.id.pasteEnhanceCon);
        pasteExtendCon = view.findViewById(R.id.pasteExtendCon);
        analyzeCon = view.findViewById(R.id.analyzeCon);
        thesaurizeCon = view.findViewById(R.id.thesaurizeCon);
        word_count_analyze = view.findViewById(R.id.word_count_analyze);
        analyzeInputEditText = view.findViewById(R.id.analyzeInputEditText);
        analyzeClearBtn = view.findViewById(R.id.analyzeClearBtn);
        enhancePoeticInfluenceImg = view.findViewById(R.id.enhancePoeticInfluenceImg);
        enhancePoeticInfluenceTxt = view.findViewById(R.id.enhancePoeticInfluenceTxt);
        generateButtonImg = view.findViewById(R.id.generateButtonImg);
        extendPoeticInfluenceImg = view.findViewById(R.id.extendPoeticInfluenceImg);
        extendPoeticInfluenceTxt = view.findViewById(R.id.extendPoeticInfluenceTxt);
        pasteImagifyCon = view.findViewById(R.id.pasteImagifyCon);
        pasteAnalyzeCon = view.findViewById(R.id.pasteAnalyzeCon);
        askQuestionTxt = view.findViewById(R.id.askQuestionTxt);
        addDescriptionTxt = view.findViewById(R.id.addDescriptionTxt);
        suggestPromptCon = view.findViewById(R.id.suggestPromptCon);
        pasteMelodifyCon = view.findViewById(R.id.pasteMelodifyCon);
        selectModePoemifyHighlight = view.findViewById(R.id.selectModePoemifyHighlight);
        selectModePoemifyTxt = view.findViewById(R.id.selectModePoemifyTxt);
        selectModePoemifyDivider = view.findViewById(R.id.selectModePoemifyDivider);
        selectModeImagifyHighlight = view.findViewById(R.id.selectModeImagifyHighlight);
        selectModeImagifyTxt = view.findViewById(R.id.selectModeImagifyTxt);
        selectModeImagifyDivider = view.findViewById(R.id.selectModeImagifyDivider);
        selectModeEnhanceHighlight = view.findViewById(R.id.selectModeEnhanceHighlight);
        selectModeEnhanceTxt = view.findViewById(R.id.selectModeEnhanceTxt);
        selectModeEnhanceDivider = view.findViewById(R.id.selectModeEnhanceDivider);
        selectModeExtendHighlight = view.findViewById(R.id.selectModeExtendHighlight);
        selectModeExtendTxt = view.findViewById(R.id.selectModeExtendTxt);
        selectModeAnalyzeHighlight = view.findViewById(R.id.selectModeAnalyzeHighlight);
        selectModeThesaurizeHighlight = view.findViewById(R.id.selectModeThesaurizeHighlight);
        selectModeAnalyzeTxt = view.findViewById(R.id.selectModeAnalyzeTxt);
        selectModeThesaurizeTxt = view.findViewById(R.id.selectModeThesaurizeTxt);
        selectModeExtendDivider = view.findViewById(R.id.selectModeExtendDivider);
        selectModeAnalyzeDivider = view.findViewById(R.id.selectModeAnalyzeDivider);
        cameraImagifyCon = view.findViewById(R.id.cameraImagifyCon);
        cameraEnhanceCon = view.findViewById(R.id.cameraEnhanceCon);
        cameraExtendCon = view.findViewById(R.id.cameraExtendCon);
        cameraAnalyzeCon = view.findViewById(R.id.cameraAnalyzeCon);
        selectModeMelodifyHighlight = view.findViewById(R.id.selectModeMelodifyHighlight);
        selectModeMelodifyTxt = view.findViewById(R.id.selectModeMelodifyTxt);
        selectModeMelodifyDivider = view.findViewById(R.id.selectModeMelodifyDivider);
        melodifyCon = view.findViewById(R.id.melodifyCon);
        cameraMelodifyCon = view.findViewById(R.id.cameraMelodifyCon);
        melodifyMusicGenresTxt = view.findViewById(R.id.melodifyMusicGenresTxt);
        melodifyPreviewSongPlayIcon = view.findViewById(R.id.melodifyPreviewSongPlayIcon);
        melodifyPreviewSongPauseIcon = view.findViewById(R.id.melodifyPreviewSongPauseIcon);
        melodifyPreviewSongTitleTxt = view.findViewById(R.id.melodifyPreviewSongTitleTxt);
        melodifyPreviewSongMusicGenreTxt = view.findViewById(R.id.melodifyPreviewSongMusicGenreTxt);
        melodifyPreviewSongsCon = view.findViewById(R.id.melodifyPreviewSongsCon);
        melodifySelectMusicGenresBtnCon = view.findViewById(R.id.melodifySelectMusicGenresBtnCon);
        melodifyPreviewSongImg = view.findViewById(R.id.melodifyPreviewSongImg);
        musicCreditsBtn = view.findViewById(R.id.musicCreditsBtn);
        melodifyCreditsTxt = view.findViewById(R.id.melodifyCreditsTxt);
        modeNavigatorCon = view.findViewById(R.id.modeNavigatorCon);
        cameraThesaurizeCon = view.findViewById(R.id.cameraThesaurizeCon);
        pasteThesaurizeCon = view.findViewById(R.id.pasteThesaurizeCon);
        thesaurizeTextCon = view.findViewById(R.id.thesaurizeTextCon);
        copyThesaurizeCon = view.findViewById(R.id.copyThesaurizeCon);
        thesaurizeTextScroll = view.findViewById(R.id.thesaurizeTextScroll);
        melodifyPlusSwitchImg = view.findViewById(R.id.melodifyPlusSwitchImg);
        profileIndicatorCon = view.findViewById(R.id.profileIndicatorCon);
        creditsHeaderBtn.setOnClickListener(v -> {
            if (explainHighlightViewHelper != null) {
                explainHighlightViewHelper.setCanShowHighlight(false);
            }
            CreditsFragment.go(activity);
        });
        view.findViewById(R.id.tryAgainEnhanceBtn).setOnClickListener(v -> onTryAgainEnhanceBtn());
        view.findViewById(R.id.copyEnhanceTxtBtn).setOnClickListener(v -> onCopyEnhancedTxtBtn());
        view.findViewById(R.id.pasteEnhanceBtn).setOnClickListener(v -> onPasteEnhanceBtn());
        view.findViewById(R.id.exportEnhanceTxtBtn).setOnClickListener(v -> onExportEnhanceBtn());
        view.findViewById(R.id.tryAgainExtendBtn).setOnClickListener(v -> onTryAgainExtendBtn());
        view.findViewById(R.id.copyExtendTxtBtn).setOnClickListener(v -> onCopyExtendTxtBtn());
        view.findViewById(R.id.pasteExtendBtn).setOnClickListener(v -> onPasteExtendBtn());
        view.findViewById(R.id.exportExtendBtn).setOnClickListener(v -> onExtendExportBtn());
        view.findViewById(R.id.pasteImagifyBtn).setOnClickListener(v -> onPasteImagifyBtn());
        view.findViewById(R.id.cameraImagifyBtn).setOnClickListener(v -> onCameraImagifyBtn());
        view.findViewById(R.id.cameraAnalyzeBtn).setOnClickListener(v -> onCameraAnalyzeBtn());
        view.findViewById(R.id.cameraEnhanceBtn).setOnClickListener(v -> onCameraEnhanceBtn());
        view.findViewById(R.id.cameraExtendBtn).setOnClickListener(v -> onCameraExtendBtn());
        view.findViewById(R.id.pasteMelodifyBtn).setOnClickListener(v -> onPasteMelodifyBtn());
        view.findViewById(R.id.cameraMelodifyBtn).setOnClickListener(v -> onCameraMelodifyBtn());
        view.findViewById(R.id.cameraThesaurizeBtn).setOnClickListener(v -> onCameraThesaurizeBtn());
        view.findViewById(R.id.pasteThesaurizeBtn).setOnClickListener(v -> onPasteThesaurizeBtn());
        view.findViewById(R.id.copyThesaurizeBtn).setOnClickListener(v -> copyThesaurizeText());
        view.findViewById(R.id.melodifySelectMusicStyleBtn).setOnClickListener(v -> onMelodifySelectMusicStyleBtn());
        view.findViewById(R.id.pasteAnalyzeBtn).setOnClickListener(v -> onPasteAnalyzeBtn());
        view.findViewById(R.id.askQuestionBtn).setOnClickListener(v -> onAskQuestionBtn());
        view.findViewById(R.id.addDescriptionBtn).setOnClickListener(v -> onAddDescriptionBtn());
        view.findViewById(R.id.enhancePoeticInfluenceBtn).setOnClickListener(v -> onSelectEnhancePoetBtn());
        view.findViewById(R.id.extendPoeticInfluenceBtn).setOnClickListener(v ->  onSelectExtendPoetBtn());
        selectModeBtn.setOnClickListener(v -> onSelectModeBtn());
        extendBackBtn.setOnClickListener(v -> onExtendBackBtn());
        enhanceBackBtn.setOnClickListener(v -> onEnhanceBackBtn());
        melodifyPlusSwitchImg.setOnClickListener(v -> onMelodifySwitchBtn());
        view.findViewById(R.id.melodifyPlusInfoBtn).setOnClickListener(v -> onMelodifyPlusInfoBtn());
        // Mode buttons call onModeSelected without force, so tapping the current mode does
        // nothing.
        view.findViewById(R.id.selectModePoemifyBtn).setOnClickListener(v -> onModeSelected(0, false));
        view.findViewById(R.id.selectModeImagifyBtn).setOnClickListener(v -> onModeSelected(1, false));
        view.findViewById(R.id.selectModeEnhanceBtn).setOnClickListener(v -> onModeSelected(2, false));
        view.findViewById(R.id.selectModeExtendBtn).setOnClickListener(v -> onModeSelected(3, false));
        view.findViewById(R.id.selectModeAnalyzeBtn).setOnClickListener(v -> onModeSelected(4, false));
        view.findViewById(R.id.selectModeMelodifyBtn).setOnClickListener(v -> onModeSelected(5, false));
        view.findViewById(R.id.selectModeThesaurizeBtn).setOnClickListener(v -> onModeSelected(6, false));
        view.findViewById(R.id.melodifyNextPreviewSongBtn).setOnClickListener(v -> onMelodifyNextPreviewSongBtn());
        view.findViewById(R.id.melodifyPreviewSongPlayBtn).setOnClickListener(v -> onMelodifyPreviewSongPlayBtn());
        generatePoemBtn.setOnClickListener(v -> onGenerateBtn());
        view.findViewById(R.id.selectStyleBtn).setOnClickListener(v -> onSelectStyleBtn());
        view.findViewById(R.id.poeticInfluenceBtn).setOnClickListener(v -> onSelectPoetBtn());
        view.findViewById(R.id.suggestPromptBtn).setOnClickListener(v -> onSuggestPromptBtn());
        clearBtn.setOnClickListener(v -> onClearTextBtn());
        enhanceClearBtn.setOnClickListener(v -> onEnhanceClearBtn());
        thesaurizeClearBtn.setOnClickListener(v -> onThesaurizeClearBtn());
        extendClearBtn.setOnClickListener(v -> onExtendClearBtn());
        imagifyClearBtn.setOnClickListener(v -> onImagifyClearBtn());
        analyzeClearBtn.setOnClickListener(v -> onAnalyzeClearBtn());
        melodifyClearBtn.setOnClickListener(v -> onMelodifyClearBtn());
        musicCreditsBtn.setOnClickListener(v -> onMelodifyCreditsBtn());
        view.findViewById(R.id.libraryBottomBarBtn).setOnClickListener(v -> {
            if (explainHighlightViewHelper != null) {
                explainHighlightViewHelper.setCanShowHighlight(false);
            }
            LibraryFragment.go(activity, false);
        });
        view.findViewById(R.id.profileBottomBarBtn).setOnClickListener(v -> {
            if (explainHighlightViewHelper != null) {
                explainHighlightViewHelper.setCanShowHighlight(false);
            }
            AccountFragment.go(activity);
        });
        view.findViewById(R.id.homeBottomBarBtn).setOnClickListener(v -> {
            if (explainHighlightViewHelper != null) {
                explainHighlightViewHelper.setCanShowHighlight(false);
            }
            HomeFragment.go(activity);
        });
        // The create tab switches back to Poemify; onModeSelected ignores it when Poemify is
        // already current.
        view.findViewById(R.id.createBottomBarBtn).setOnClickListener(v -> {
            if (explainHighlightViewHelper != null) {
                explainHighlightViewHelper.setCanShowHighlight(false);
            }
            onModeSelected(0, false);
        });
    }
}
