/*
 * Shows a saved poem rendered as an image over a chosen background, and runs the actions offered
 * on that preview: edit, favorite, save, share, regenerate, Imagify, Melodify and read aloud. The
 * static go and slideIn methods put the poem ID and options into a Bundle and ask MainActivity to
 * show screen ID. onCreateView then binds the views and click listeners before init reads those
 * arguments, loads the poem and draws the first background. generateImage is the shared rendering
 * step: it keeps currentImageIndex, bgImage and outputImage in step, and paging, editing,
 * background picking and regeneration all end by calling it.
 */
package com.app.poemify.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.helper.AddLongTextViewHelper;
import com.app.poemify.helper.ExplainHighlightViewHelper;
import com.app.poemify.helper.SelectBackgroundHelper;
import com.app.poemify.helper.SelectMusicGenreHelper;
import com.app.poemify.helper.ShareContentOptionsViewHelper;
import com.app.poemify.helper.UpgradeMelodifyHelper;
import com.app.poemify.helper.UpgradePlanHelper;
import com.app.poemify.model.BackgroundImage;
import com.app.poemify.model.FavoritePoemItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.FastStorage;
import com.app.poemify.utils.LoadingImageGeneration;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Permissions;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.TextToSpeechHelper;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;
import com.app.poemify.utils.UtilsText;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class PreviewPoemFragment extends Fragment {

    /**
     * Bundle key set only by slideIn. When it is true, closing pops the back stack instead of
     * opening CreateFragment.
     */
    private static final String GO_BACK_TAG = "go_back_tag";
    /**
     * Screen identifier that every go overload and slideIn pass to MainActivity.showFragment.
     */
    private static final int ID = 1;
    /**
     * The "on" icon is the same in both themes; only the "off" icon changes with night mode (see
     * setFavoriteImg).
     */
    public static final int FAVORITE_ON_RES = R.drawable.heart_simple_red;
    public static final int FAVORITE_OFF_RES = R.drawable.heart_simple_gray_on;
    public static final int FAVORITE_OFF_DARK_MODE_RES = R.drawable.heart_simple_white_on;
    /**
     * Bundle key filled only by the three-argument go overload. It is read back in init and
     * forwarded to getOnlinePoem when the poem is regenerated.
     */
    private static final String SELECTED_MUSIC_GENRES_TAG = "selected_music_genres";
    // Info
    private MainActivity activity;
    private UserItem userItem;
    private BackgroundImage bgImage;
    private PoemItem poemItem;
    /**
     * Last rendered bitmap, replaced on every generateImage call; save and share use it as it
     * stands.
     */
    private Bitmap outputImage;
    /**
     * Background IDs that can be paged through; currentImageIndex is a position in this list.
     */
    private ArrayList<Integer> imagesIdList;
    /**
     * Starts at the int default of 0, so init renders the first background in the list.
     */
    private int currentImageIndex;
    /**
     * isTryOtherPoem is set to true after an Imagify request returns no image. From then on,
     * onImagifyBtn shows the alert without requesting again.
     */
    private boolean isFavorite, shouldGoBack, isTryOtherPoem;
    private ExplainHighlightViewHelper explainHighlightViewHelper;
    /**
     * Null when the screen was opened through an overload that does not carry genres.
     */
    private String selectedMusicGenres;
    /**
     * Stays null until language recognition finishes in setTextToSpeech, so read-aloud taps are
     * ignored until then.
     */
    private TextToSpeechHelper textToSpeechHelper;
    // UI
    private ImageView favoriteImg;
    private ImageView previewImage;
    private CardView imageContainer;
    private RelativeLayout tutorialCon;
    private LinearLayout leftHandTutorial;
    private LinearLayout rightHandTutorial;
    /**
     * Receives the same bitmap as previewImage in generateImage.
     */
    private ImageView previewImg;
    private RelativeLayout premiumCon;
    private CardView tryAgainCon;
    private LinearLayout editTextTryAgainCon;
    private MaterialRippleLayout enlargeBtn;
    private CardView imagifyCon;
    private CardView selectBackgroundImgBtn;
    private ImageView closeImg;
    private ImageView editTextImg;
    private ImageView imagifyImg;
    private ImageView melodifyImg;
    private ImageView tryAgainImg;
    private ImageView shareImg;
    private ImageView saveImg;
    private ImageView copyTextImg;
    private ImageView textToSpeechImg;
    private CardView melodifyCon;
    private CardView shareCon;

    /**
     * getViews must run before init, because init writes to the views that getViews looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_poem_layout, container, false);
        getViews(view);
        init();
        return view;
    }

    /**
     * All overloads store the poem ID under "poemID", which init uses to load the PoemItem; this
     * one also carries the last chosen music genres.
     */
    public static void go(MainActivity activity, String poemID, String lastSelectedMusicGenres) {
        Bundle bundle = new Bundle();
        bundle.putString("poemID", poemID);
        bundle.putString(SELECTED_MUSIC_GENRES_TAG, lastSelectedMusicGenres);
        activity.showFragment(ID, bundle);
    }

    public static void go(MainActivity activity, String poemID) {
        Bundle bundle = new Bundle();
        bundle.putString("poemID", poemID);
        activity.showFragment(ID, bundle);
    }

    public static void go(MainActivity activity, String poemID, int animType) {
        Bundle bundle = new Bundle();
        bundle.putString("poemID", poemID);
        activity.showFragment(ID, bundle, animType);
    }

    /**
     * Same as go, but it sets the go-back flag and passes animation type 1 to showFragment.
     */
    public static void slideIn(MainActivity activity, String poemID) {
        Bundle bundle = new Bundle();
        bundle.putString("poemID", poemID);
        bundle.putBoolean(GO_BACK_TAG, true);
        activity.showFragment(ID, bundle, 1);
    }

    /**
     * The index is recomputed from the ID rather than trusted, so a background chosen in the
     * picker keeps previous/next paging in step. The container height is set from the background
     * before the bitmap is drawn.
     */
    private void generateImage(int imageID) {
        currentImageIndex = BackgroundImage.getImageIndexFromID(imageID);
        bgImage = BackgroundImage.get(imageID);
        int height = bgImage.getImageScreenHeight(activity);
        ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
        params.height = height;
        imageContainer.setLayoutParams(params);
        // Locked only when the background is premium and the user is not. For example, a premium
        // background with a non-premium user gives false, which shows premiumCon over the preview.
        boolean canUseImage = !(bgImage.isPremium() && !UserItem.isPremium());
        premiumCon.setVisibility(canUseImage ? View.GONE : View.VISIBLE);
        // The rendered text is the poem plus credits, passed through cleanLyrics.
        String poemText = SongItem.cleanLyrics(getPoemTextWithCredits());
        outputImage = Utils.generateImagePoem(activity, bgImage, poemText, false);
        previewImage.setImageBitmap(outputImage);
        previewImg.setImageBitmap(outputImage);
    }

    /**
     * Returns an empty string when no user is loaded. A credit line is added only for premium
     * users who have a username: the username "x" becomes "- x", and otherwise an empty credit
     * string is passed.
     */
    private String getPoemTextWithCredits() {
        if (userItem == null) {
            return "";
        }
        String username = UserItem.isPremium() && UserItem.hasUsername() ? userItem.getUsername() : null;
        String creditsText = "";
        if (username != null) {
            creditsText = "- " + username;
        }
        return UtilsText.addPoemCredits(poemItem.getPoemText(), creditsText);
    }

    /**
     * Stops at the first background and does not wrap around.
     */
    private void onPreviousImageBtn() {
        if (currentImageIndex == 0) {
            return;
        }
        currentImageIndex--;
        generateImage(imagesIdList.get(currentImageIndex));
    }

    private void onNextImageBtn() {
        // With 5 IDs the last index is 4, so a tap at index 4 returns without redrawing.
        if (currentImageIndex >= imagesIdList.size() - 1) {
            return;
        }
        currentImageIndex++;
        generateImage(imagesIdList.get(currentImageIndex));
    }

    /**
     * The highlight is suppressed while the button animates. After 300 ms it is re-enabled and the
     * background picker opens; the ID the picker returns is sent straight to generateImage.
     */
    private void onBackgroundImageSelectBtn() {
        explainHighlightViewHelper.setCanShowHighlight(false);
        Anims.pushDown(selectBackgroundImgBtn);
        new Handler().postDelayed(() -> {
            explainHighlightViewHelper.setCanShowHighlight(true);
            SelectBackgroundHelper.show(activity, getPoemTextWithCredits(), this::generateImage);
        }, 300);
    }

    /**
     * Opens the same editor dialog as the edit button.
     */
    private void onEnlargedBtn() {
        onEditTextBtn();
    }

    private void setTextToSpeech() {
        // The speech helper is created in the recognition callback, so it is built for the
        // detected language of the poem text.
        UtilsText.recognizeLanguage(poemItem.getPoemText(), language -> {
            textToSpeechHelper = TextToSpeechHelper.getInstance(activity, language);
        });
    }

    /**
     * Checks in order: without a subscription, the Pro promotion is offered; without Melodify
     * credits, the credits screen is offered; then the length is measured in code points, so a
     * character outside the Basic Multilingual Plane counts once even though its String length is
     * 2.
     */
    private void onMelodifyBtn() {
        explainHighlightViewHelper.setCanShowHighlight(false);
        if (!userItem.hasSubscription()) {
            UpgradeMelodifyHelper.show(activity, true, confirmed -> {
                if (confirmed) {
                    ProPromoFragment.go(activity);
                }
            });
            return;
        }
        if (!userItem.hasMelodifyCredits()) {
            UpgradeMelodifyHelper.show(activity, false, confirmed -> {
                if (confirmed) {
                    MelodifyCreditsFragment.go(activity);
                }
            });
            return;
        }
        String poemText = poemItem.getPoemText();
        Print.e("code point count: " + poemText.codePointCount(0, poemText.length()));
        Print.e("length: " + poemText.length());
        if (poemText.codePointCount(0, poemText.length()) > MelodifyFragment.MAX_LYRICS_LENGTH) {
            // For an over-long poem, the editor opens after the alert is dismissed. Edited text is
            // checked again against the same limit, and null or empty text ends the flow quietly.
            Utils.showAlertMessage(activity, "Poem is too long for Melodify, please use maximum 1250 characters", dismissed -> AddLongTextViewHelper.create(activity, poemText, "", editedText -> {
                if (editedText != null && !editedText.isEmpty()) {
                    if (editedText.codePointCount(0, editedText.length()) > MelodifyFragment.MAX_LYRICS_LENGTH) {
                        Utils.showAlertMessage(activity, "Poem is too long for Melodify, please use maximum 1250 characters");
                        return;
                    }
                    // Accepted text replaces the in-memory poem text and the image is redrawn.
                    // Unlike onEditTextBtn, update() is not called here.
                    poemItem.setPoemText(editedText);
                    generateImage(bgImage.getImageID());
                    SelectMusicGenreHelper.show(activity, true, musicGenres -> {
                        // A null genre selection means the picker was left without a choice, so
                        // Melodify is not opened.
                        if (musicGenres == null) return;
                        MelodifyFragment.go(activity, editedText, musicGenres, poemItem.getPoemID(), null);
                    });
                }
            }));
            return;
        }
        SelectMusicGenreHelper.show(activity, true, musicGenres -> {
            if (musicGenres == null) return;
            MelodifyFragment.go(activity, poemText, musicGenres, poemItem.getPoemID(), null);
        });
    }

    /**
     * A failed request blocks later attempts. Users with no subscription and zero premium credits
     * get the upgrade offer instead of a request.
     */
    private void onImagifyBtn() {
        Print.e("onImagifyBtn");
        if (isTryOtherPoem) {
            Utils.showAlertMessage(activity, R.string.try_other_poem);
            return;
        }
        if (!userItem.hasSubscription() && userItem.getPremiumCredits() == 0) {
            UpgradePlanHelper.show(activity, true, confirmed -> {
                if (confirmed) {
                    ProPromoFragment.go(activity);
                }
            });
            return;
        }
        LoadingImageGeneration loadingImageGeneration = new LoadingImageGeneration(activity);
        PoemItem.getPoemImage(activity, poemItem.getPoemText(), null, imageUrl -> {
            // The loading overlay is removed before the result is checked, so it closes on both
            // success and failure.
            loadingImageGeneration.destroy();
            if (imageUrl == null) {
                isTryOtherPoem = true;
                Utils.showAlertMessage(activity, R.string.try_other_poem);
                return;
            }
            // On success, the image is recorded as a new PoemImageItem and its ID is handed to
            // ImagifyFragment, along with the background index currently shown.
            String poemImageID = PoemImageItem.addNew(userItem.getUserID(), poemItem.getPoemText(), imageUrl);
            ImagifyFragment.go(activity, poemItem.getPoemID(), poemImageID, imageUrl, currentImageIndex, false);
        });
    }

    private void onTextToSpeechBtn() {
        Print.e("onTextToSpeechBtn");
        // Taps do nothing until the asynchronously created helper exists and reports ready.
        if (textToSpeechHelper == null) {
            return;
        }
        if (!textToSpeechHelper.isReady()) {
            return;
        }
        textToSpeechHelper.speakWord(poemItem.getPoemText());
    }

    private void onTryAgainBtn() {
        // Users with no subscription and no credits of any kind are sent to the credits screen.
        if (!userItem.hasSubscription() && userItem.getAllCredits() == 0) {
            CreditsFragment.go(activity);
            return;
        }
        LoadingView loadingView = new LoadingView(activity);
        if (!UserItem.isPremium()) {
            activity.showInterstitialAd();
        }
        // Regenerates with the same theme, style and poet, plus the genres passed in the Bundle. A
        // non-premium user is shown an interstitial ad first.
        PoemItem.getOnlinePoem(poemItem.getThemeText(), poemItem.getPoetryStyle(), poemItem.getPoet(), selectedMusicGenres, poemID -> {
            Print.e("getPoem(). getOnlinePoem completed");
            // A null ID means generation failed: the loading view is removed and the user's
            // credits are restored before the toast.
            if (poemID == null) {
                loadingView.destroy();
                userItem.onGenerateFailRestoreCredits();
                Utils.showToast(activity, R.string.something_went_wrong_try_again);
                return;
            }
            Print.e("Going to Preview Poem Fragment");
            // The new poem replaces poemItem, and the favorite state is re-read because it belongs
            // to the new poem ID.
            poemItem = PoemItem.get(poemID);
            isFavorite = FavoritePoemItem.isFavorite(poemItem.getPoemID());
            setFavoriteImg();
            // The index goes back to the first background, so the new poem renders from the start
            // of the list.
            currentImageIndex = 0;
            generateImage(imagesIdList.get(currentImageIndex));
            Print.e("Destroying loading view");
            loadingView.destroy();
        });
    }

    /**
     * Highlights are turned off while the editor is open and back on when it returns. Null or
     * empty text leaves the poem unchanged; otherwise it is saved with update() and redrawn on the
     * same background.
     */
    private void onEditTextBtn() {
        explainHighlightViewHelper.setCanShowHighlight(false);
        AddLongTextViewHelper.create(activity, poemItem.getPoemText(), "", editedText -> {
            explainHighlightViewHelper.setCanShowHighlight(true);
            if (editedText != null && !editedText.isEmpty()) {
                poemItem.setPoemText(editedText);
                poemItem.update();
                generateImage(bgImage.getImageID());
            }
        });
    }

    private void onCopyTextBtn() {
        Utils.copyTextToClipboard(activity, poemItem.getPoemText());
        Utils.showToast(activity, R.string.copied_to_clipboard);
    }

    /**
     * Without write permission an error toast is shown. The premium background check runs after
     * askFeedback and, when locked, offers the credits screen instead of saving.
     */
    private void onSaveBtn() {
        Permissions.getWritePermission(activity, isGranted -> {
            if (!isGranted) {
                Utils.showToast(activity, R.string.image_saved_error);
                return;
            }
            Utils.askFeedback(activity);
            boolean canUseImage = !(bgImage.isPremium() && !UserItem.isPremium());
            if (!canUseImage) {
                Utils.showAlertMessageYesNo(activity, R.string.image_saved_error_upgrade_premium, confirmed -> {
                    if (confirmed) {
                        CreditsFragment.go(activity);
                    }
                });
                return;
            }
            Utils.showToast(activity, "Saving...");
            // The save result is moved onto the UI thread before the toast is shown.
            UtilsStorage.saveImageGallery(activity, outputImage, poemItem.getThemeText(), isSaved -> activity.runOnUiThread(() -> {
                if (isSaved) {
                    Utils.showToast(activity, R.string.image_saved);
                } else {
                    Utils.showToast(activity, R.string.image_saved_error);
                }
            }));
        });
    }

    private void onShareBtn() {
        // Nothing is shared until an image has been rendered.
        if (outputImage == null) return;
        // Same condition as the lock in generateImage: a premium background with a non-premium
        // user.
        boolean hasWatermark = bgImage.isPremium() && !UserItem.isPremium();
        if (hasWatermark) {
            Utils.showAlertMessageYesNo(activity, R.string.unable_to_share_image_upgrade, confirmed -> {
                if (confirmed) {
                    CreditsFragment.go(activity);
                }
            });
            return;
        }
        ShareContentOptionsViewHelper.show(activity, option -> {
            // Publishing on Poemify posts to the feed, anything else shares to social media
            if (option == ShareContentOptionsViewHelper.OPTION_PUBLISH_ON_POEMIFY) {
                PostItem.post(activity, poemItem.getPoemID(), PostItem.POST_TYPE_POEM, 0);
            } else {
                Utils.shareImageToSocialMedia(activity, outputImage);
            }
        });
    }

    /**
     * The flag and icon change first; then the poem ID is added to or removed from the favorites
     * to match.
     */
    private void onFavoriteBtn() {
        isFavorite = !isFavorite;
        setFavoriteImg();
        if (isFavorite) {
            FavoritePoemItem.add(poemItem.getPoemID());
        } else {
            FavoritePoemItem.remove(poemItem.getPoemID());
        }
        Utils.askFeedback(activity);
    }

    private void setFavoriteImg() {
        boolean isNightMode = Utils.isNightMode(activity);
        // Picks the icon from both night mode and the favorite state; only the "off" state has a
        // separate night-mode drawable.
        favoriteImg.setImageDrawable(isNightMode ? S.d(activity, isFavorite ? FAVORITE_ON_RES : FAVORITE_OFF_DARK_MODE_RES) : S.d(activity, isFavorite ? FAVORITE_ON_RES : FAVORITE_OFF_RES));
    }

    private void onCloseBtn() {
        explainHighlightViewHelper.setCanShowHighlight(false);
        Print.e("canShowHighlight = false");
        // Speech still playing is stopped before leaving the screen.
        if (textToSpeechHelper != null) {
            if (textToSpeechHelper.isSpeaking()) {
                textToSpeechHelper.stopSpeaking();
            }
        }
        // Poems with an empty theme, and screens opened through slideIn, go back. All others open
        // CreateFragment with this poem's ID and the value 4.
        if (poemItem.getThemeText().isEmpty()) {
            activity.onBackPressed();
            return;
        }
        if (shouldGoBack) {
            activity.onBackPressed();
            return;
        }
        CreateFragment.go(activity, poemItem.getPoemID(), 4);
    }

    private void checkTutorial() {
        // The stored value 1 marks the tutorial as seen. It is saved before showing, so the
        // tutorial appears only once even if it is left unfinished.
        boolean hasSeen = FastStorage.getInt(activity, "tutorial_next_previous_image") == 1;
        if (hasSeen) {
            return;
        }
        FastStorage.save(activity, "tutorial_next_previous_image", 1);
        tutorialCon.setVisibility(View.VISIBLE);
        Anims.on(rightHandTutorial).fadeIn();
        // The right hand triggers a real next-image step, then the left hand fades in after 1000
        // ms so the two gestures are shown in order.
        rightHandTutorial.setOnClickListener(view -> {
            Anims.on(rightHandTutorial).fadeOut();
            onNextImageBtn();
            new Handler().postDelayed(() -> Anims.on(leftHandTutorial).fadeIn(), 1000);
        });
        leftHandTutorial.setOnClickListener(view -> {
            Anims.on(leftHandTutorial).fadeOut();
            onPreviousImageBtn();
        });
    }

    private void getImagesList() {
        // Uses the static list from BackgroundImage itself, not a copy.
        imagesIdList = BackgroundImage.IMAGES_ID_LIST;
    }

    private void setHighLights() {
        Print.e("setHighLights");
        explainHighlightViewHelper.showHowToImagify(activity, imagifyCon);
        explainHighlightViewHelper.showHowToMelodify(activity, melodifyCon, shareCon);
    }

    /**
     * Reads the activity, user and arguments. With no arguments it returns early, before any poem
     * is loaded or drawn; an ID that matches no poem throws IllegalArgumentException.
     */
    private void init() {
        Print.e("PoemGeneratorFragment.init()");
        activity = ((MainActivity) getActivity());
        userItem = UserItem.getUser();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String poemID = bundle.getString("poemID");
        selectedMusicGenres = bundle.getString(SELECTED_MUSIC_GENRES_TAG);
        shouldGoBack = bundle.getBoolean(GO_BACK_TAG, false);
        poemItem = PoemItem.get(poemID);
        if (poemItem == null) {
            throw new IllegalArgumentException("Invalid poemItem == null");
        }
        Print.e("Poem text: " + poemItem.getPoemText());
        setTextToSpeech();
        isFavorite = FavoritePoemItem.isFavorite(poemItem.getPoemID());
        setFavoriteImg();
        // An empty theme marks a sample poem. The try-again container is passed to V.c with the
        // negation of this flag, and highlights are set up only when the flag is false.
        boolean isTryPoem = poemItem.getThemeText().isEmpty();
        V.c(tryAgainCon, !isTryPoem);
        // For example, a poem with 21 paragraphs is passed to V.c with the enlarge button as true,
        // and one with 20 as false.
        boolean toExpand = UtilsText.getParagraphsCount(poemItem.getPoemText()) > 20;
        V.c(enlargeBtn, toExpand);
        getImagesList();
        generateImage(imagesIdList.get(currentImageIndex));
        activity.loadAd();
        // The tutorial check is delayed by 3000 ms after the first render.
        new Handler().postDelayed(this::checkTutorial, 3000);
        explainHighlightViewHelper = new ExplainHighlightViewHelper();
        if (!isTryPoem) {
            setHighLights();
        }
    }

    /**
     * Looks up each view once and routes every button to its handler.
     */
    private void getViews(View view) {
        favoriteImg = (ImageView) view.findViewById(R.id.favoriteImg);
        previewImage = (ImageView) view.findViewById(R.id.previewImage);
        imageContainer = (CardView) view.findViewById(R.id.imageContainer);
        tutorialCon = (RelativeLayout) view.findViewById(R.id.tutorialCon);
        leftHandTutorial = (LinearLayout) view.findViewById(R.id.leftHandTutorial);
        rightHandTutorial = (LinearLayout) view.findViewById(R.id.rightHandTutorial);
        previewImg = (ImageView) view.findViewById(R.id.previewImg);
        premiumCon = (RelativeLayout) view.findViewById(R.id.premiumCon);
        selectBackgroundImgBtn = (CardView) view.findViewById(R.id.selectBackgroundImgBtn);
        tryAgainCon = (CardView) view.findViewById(R.id.tryAgainCon);
        editTextTryAgainCon = (LinearLayout) view.findViewById(R.id.editTextTryAgainCon);
        enlargeBtn = (MaterialRippleLayout) view.findViewById(R.id.enlargeBtn);
        imagifyCon = (CardView) view.findViewById(R.id.imagifyCon);
        closeImg = (ImageView) view.findViewById(R.id.closeImg);
        editTextImg = (ImageView) view.findViewById(R.id.editTextImg);
        imagifyImg = (ImageView) view.findViewById(R.id.imagifyImg);
        melodifyImg = (ImageView) view.findViewById(R.id.melodifyImg);
        tryAgainImg = (ImageView) view.findViewById(R.id.tryAgainImg);
        shareImg = (ImageView) view.findViewById(R.id.shareImg);
        saveImg = (ImageView) view.findViewById(R.id.saveImg);
        copyTextImg = (ImageView) view.findViewById(R.id.copyTextImg);
        textToSpeechImg = (ImageView) view.findViewById(R.id.textToSpeechImg);
        melodifyCon = (CardView) view.findViewById(R.id.melodifyCon);
        shareCon = (CardView) view.findViewById(R.id.shareCon);

        selectBackgroundImgBtn.setOnClickListener(view1 -> onBackgroundImageSelectBtn());
        enlargeBtn.setOnClickListener(view1 -> onEnlargedBtn());
        view.findViewById(R.id.previousBtn).setOnClickListener(view12 -> onPreviousImageBtn());
        view.findViewById(R.id.nextBtn).setOnClickListener(view13 -> onNextImageBtn());
        view.findViewById(R.id.closeBtn).setOnClickListener(view14 -> onCloseBtn());
        view.findViewById(R.id.favoriteBtn).setOnClickListener(view15 -> onFavoriteBtn());
        view.findViewById(R.id.shareBtn).setOnClickListener(view16 -> onShareBtn());
        view.findViewById(R.id.saveBtn).setOnClickListener(view17 -> onSaveBtn());
        view.findViewById(R.id.copyTextBtn).setOnClickListener(view18 -> onCopyTextBtn());
        view.findViewById(R.id.editTextBtn).setOnClickListener(view19 -> onEditTextBtn());
        view.findViewById(R.id.tryAgainBtn).setOnClickListener(view110 -> onTryAgainBtn());
        view.findViewById(R.id.imagifyBtn).setOnClickListener(view111 -> onImagifyBtn());
        view.findViewById(R.id.melodifyBtn).setOnClickListener(view112 -> onMelodifyBtn());
        view.findViewById(R.id.textToSpeechBtn).setOnClickListener(view113 -> onTextToSpeechBtn());
    }

}
