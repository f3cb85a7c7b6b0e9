/*
 * Hosts an editor where a poem is laid over a generated background image, then restyled, dragged,
 * saved, shared or published. go packs the poem, image and navigation arguments into a Bundle;
 * onCreateView binds views and button handlers in getViews before init reads those arguments,
 * loads the image and text and plays a short transition. Button handlers change shared styling
 * fields (font index, alignment, colors, size, drag position) and the text view itself.
 * updatePoemImage copies those fields and the container size into the PoemImageItem, which the
 * share and close paths then upload.
 */
package com.app.poemify.main;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.helper.AddLongTextViewHelper;
import com.app.poemify.helper.AddPoemToBookViewHelper;
import com.app.poemify.helper.FontPickerViewHelper;
import com.app.poemify.helper.SelectColorHelper;
import com.app.poemify.helper.ShareContentOptionsViewHelper;
import com.app.poemify.helper.UpgradePlanHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.model.BackgroundImage;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.LoadingImageGeneration;
import com.app.poemify.utils.Permissions;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.TextToSpeechHelper;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;
import com.app.poemify.utils.UtilsText;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImagifyFragment extends Fragment {

    /**
     * Screen identifier passed to MainActivity.showFragment so the activity knows which fragment
     * to display.
     */
    private static final int ID = 9;
    private static final String POEM_ID_TAG = "poem_id";
    private static final String POEM_IMAGE_ID_TAG = "poem_image_id";
    private static final String IMAGE_URL_TAG = "image_url";
    private static final String IMAGE_INDEX_ID_TAG = "image_index";
    private static final String GO_BACK_TAG = "go_back";
    private MainActivity activity;
    private UserItem userItem;
    private SimpleDraweeView previewImage;
    private CardView imageContainer;
    private TextView imagePoemTxt;
    private RelativeLayout imagePoemTxtCon, parentView;
    private LinearLayout editTextTryAgainCon;
    private ImageView transImg;
    private PoemImageItem poemImageItem;
    private TextToSpeechHelper textToSpeechHelper;
    //current bitmap image path
    private String imagePath;
    /**
     * Sentinel image index meaning no background image is rendered, so generateImage skips the
     * transition bitmap.
     */
    public static final int NO_IMAGE_INDEX = -9999;
    /**
     * dX and dY hold the finger-to-view offset taken on touch down; the percentage pair holds the
     * dragged text position as a fraction of the parent's width and height, which is what gets
     * stored with the poem image.
     */
    private float dX, dY, dXPercentage, dYPercentage = -1;
    private String poemID;
    private int currentFontIndex = 0;
    private int currentAlignment = TextView.TEXT_ALIGNMENT_CENTER;
    private int textBgColor = 0x59202020;
    private int currentFontColor = 0xFFFFFFFF;
    /**
     * Stored in pixels, as returned by TextView.getTextSize, not in sp; it stays 0 until
     * updatePoemImage or a size button sets it.
     */
    private float currentFontSize = 0;
    private boolean goBack;
    private FontPickerViewHelper fontPickerViewHelper;
    private boolean isSaved;
    private boolean isUploaded;

    /**
     * Packs every value init reads into one Bundle under the tag keys above, then asks the
     * activity to show this fragment; the keys here and in init must match.
     */
    public static void go(MainActivity activity, String poemID, String poemImageID, String url,
                   int imageIndex, boolean goBack) {
        Bundle args = new Bundle();
        args.putString(POEM_ID_TAG, poemID);
        args.putString(POEM_IMAGE_ID_TAG, poemImageID);
        args.putString(IMAGE_URL_TAG, url);
        args.putInt(IMAGE_INDEX_ID_TAG, imageIndex);
        args.putBoolean(GO_BACK_TAG, goBack);
        activity.showFragment(ID, args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.imagify_layout, container, false);

        // Views must be bound before init, because init writes text, background and layout params
        // into them.
        getViews(v);
        init();

        return v;
    }

    //get the current poem text with poem credit if exists
    private String getPoemTextWithCredits() {
        // Without a user there is no credit to add. The credit only affects the on-screen text:
        // speech, copy, regenerate and edit all use the cleared text without it.
        if(userItem == null) return poemImageItem.getClearedPoemText();

        //get the current user poem user credit for generated images
        String poemImageUsername = UserItem.isPremium() && UserItem.hasUsername() ? userItem.getUsername() : null;
        if(poemImageUsername == null) return poemImageItem.getClearedPoemText();

        final String CREDIT = "- ";
        // For a username "poet" the credit string is "- poet", which UtilsText.addPoemCredits
        // combines with the cleared poem text.
        String poemCredit = CREDIT + poemImageUsername;
        String poemCreditText = UtilsText.addPoemCredits(poemImageItem.getClearedPoemText(), poemCredit);
        return poemCreditText;
    }

    //set up text to speech in the poem's language
    private void setTextToSpeech() {
        //recognize the current poem txt language
        //and set the choose language for the text to speech
        UtilsText.recognizeLanguage(poemImageItem.getClearedPoemText(),
                language -> textToSpeechHelper = TextToSpeechHelper.getInstance(activity, language));
    }

    private void onFontColorBtn() {
        // The callback writes the chosen font index and alignment back into the fields that
        // updatePoemImage later saves, and applies them to the text view straight away.
        FontPickerViewHelper.FontSelectionCallback fontSelectionCallback = new FontPickerViewHelper.FontSelectionCallback() {
            @Override
            public void onFontSelected(int index) {
                currentFontIndex = index;
                Typeface typeface = UtilsText.getFont(activity, currentFontIndex);
                imagePoemTxt.setTypeface(typeface);
            }

            @Override
            public void onAlignmentSelected(int alignment) {
                currentAlignment = alignment;
                // Each supported alignment also needs a matching gravity for the text to move
                // inside the view; any other value is stored in currentAlignment but leaves the
                // view unchanged.
                switch (currentAlignment) {
                    case TextView.TEXT_ALIGNMENT_CENTER:
                        imagePoemTxt.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                        imagePoemTxt.setGravity(Gravity.CENTER);
                        break;
                    case TextView.TEXT_ALIGNMENT_TEXT_START:
                        imagePoemTxt.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                        imagePoemTxt.setGravity(Gravity.START);
                        break;
                    case TextView.TEXT_ALIGNMENT_TEXT_END:
                        imagePoemTxt.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_END);
                        imagePoemTxt.setGravity(Gravity.END);
                        break;
                }
            }
        };

        // The picker opens with the current font and alignment preselected.
        fontPickerViewHelper.setFontSelection(currentFontIndex, currentAlignment, fontSelectionCallback);
        fontPickerViewHelper.show(true);
    }

    private void onFontSizeBtn(final boolean isPlusBtn) {
        // getTextSize returns pixels, so dividing by scaledDensity gives sp; for example 48 px at
        // a scaledDensity of 3 is 16 sp.
        float textSizeIn = imagePoemTxt.getTextSize() /
                getResources().getDisplayMetrics().scaledDensity;

        final float MAX_SIZE = 30;
        // The limits are checked on the current size before stepping, so a tap at 30 sp or more
        // (plus) or 6 sp or less (minus) does nothing.
        if(isPlusBtn && textSizeIn >= MAX_SIZE) return;

        final float MIN_SIZE = 6;
        if(!isPlusBtn && textSizeIn <= MIN_SIZE) return;

        float newTextSize = textSizeIn;
        if(isPlusBtn) newTextSize += 1;
        else newTextSize -= 1;

        Print.e("onFontSizeBtn: " + newTextSize);
        // Continuing the example, plus sets 17 sp, and currentFontSize then holds the pixel value
        // 51 read back from the view.
        imagePoemTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, newTextSize);
        currentFontSize = imagePoemTxt.getTextSize();
    }

    private void onSelectColorBtn() {
        // Both colors are saved in fields so updatePoemImage can store them with the image; the
        // background is applied as a ColorDrawable behind the text.
        SelectColorHelper.OnColorSelectedListener onColorSelected = (fontColor, backgroundColor) -> {
            this.currentFontColor = fontColor;
            this.textBgColor = backgroundColor;

            //set the text background and color
            ColorDrawable colorDrawable = new ColorDrawable(backgroundColor);
            imagePoemTxt.setBackground(colorDrawable);
            imagePoemTxt.setTextColor(fontColor);
        };

        // The selector starts from the text's current color and the stored background color.
        SelectColorHelper.show(activity, imagePoemTxt.getCurrentTextColor(),
                this.textBgColor, onColorSelected);
    }

    private void onAddToBookBtn() {
        BookItem.getBooks(activity, books -> {
            // With no books there is nothing to add to, so the user is offered book creation
            // instead, gated by MyBooksFragment.canCreateBook.
            if(books.isEmpty()) {
                Utils.showAlertMessage(activity, R.string.no_books,
                        S.t(activity, R.string.create_book), "Close",
                        sure -> {
                            if(sure) {
                                //check if the user can create a new book
                                if (!MyBooksFragment.canCreateBook(activity, userItem)) return;

                                //there are no books
                                CreateBookFragment.go(activity);
                            }
                        });
                return;
            }

            // The picker adds the poem image by its ID; a null book means nothing was added, so no
            // toast is shown.
            AddPoemToBookViewHelper.show(activity, poemImageItem.getPoemImageID(), book -> {
                if(book != null)
                    Utils.showToast(activity, R.string.added_to_book);
            });
        });
    }

    private void onTextToSpeechBtn() {
        Print.e("onTextToSpeechBtn");

        //text to speech btn
        if(textToSpeechHelper != null && textToSpeechHelper.isReady())
            textToSpeechHelper.speakWord(poemImageItem.getClearedPoemText());
    }

    private void onTryAgainBtn() {
        //check pro remaining credit
         if(!userItem.hasSubscription() && userItem.getPremiumCredits() == 0) {
             //if there are no credits, show upgrade plan dialog
             UpgradePlanHelper.show(activity, true, upgrade -> {
                 if(upgrade) ProPromoFragment.go(activity);
             });
             return;
         }

         LoadingImageGeneration loadingImageGeneration = new LoadingImageGeneration(activity);

         // Regeneration uses the cleared text, so the credit line is never sent to the image
         // request.
         PoemItem.getPoemImage(activity, poemImageItem.getClearedPoemText(), null, imageUrl -> {
             // The loading overlay is removed first so it disappears whether or not an image came
             // back.
             loadingImageGeneration.destroy();

             if(imageUrl == null) {
                 //show alert message only if the activity is still alive
                 if(activity != null && !activity.isFinishing() && !activity.isDestroyed())
                     Utils.showAlertMessage(activity, R.string.try_other_poem);
                 return;
             }

             // The item gets the new URL before the preview loads it, so later saves and uploads
             // refer to the regenerated image.
             poemImageItem.updateImage(imageUrl);

             Utils.loadImage(previewImage, imageUrl);
         });
    }

    private void onEditTextBtn() {
        AddLongTextViewHelper.create(activity, poemImageItem.getClearedPoemText(),
                "", text -> {
            // A null or empty result means nothing was entered, so the item keeps its current
            // text.
            if(text != null && !text.isEmpty())
                poemImageItem.setPoemText(text);
        });
    }

    private void onCopyTextBtn() {
        Utils.copyTextToClipboard(activity, poemImageItem.getClearedPoemText());
        Utils.showToast(activity, R.string.copied_to_clipboard);
    }

    private void onSaveBtn() {
        // Saving writes the card to storage, so write permission is requested first; denial ends
        // with an error toast.
        Permissions.getWritePermission(activity, granted -> {
            if(!granted) {
                Utils.showToast(activity, R.string.image_saved_error);
                return;
            }

            Utils.askFeedback(activity);

            // isSaved is set as soon as the save starts; imagePath is filled in only when the
            // storage callback returns the saved path.
            isSaved = true;

            //write permission was granted
            UtilsStorage.saveCardViewAsImage(activity, imageContainer, true, pathSaved -> imagePath = pathSaved);
        });
    }

    private void onShareBtn() {
        ShareContentOptionsViewHelper.show(activity, option -> {
            // Publishing on Poemify shares inside the app. Any other option shares the rendered
            // card to external apps.
            if(option == ShareContentOptionsViewHelper.OPTION_PUBLISH_ON_POEMIFY) {
                //update the poem image data (path, text style, position)
                updatePoemImage(updated -> {
                    if(!Utils.checkInternet(activity)) return;

                    //share inside the app: upload the poem image
                    poemImageItem.upload(isUploaded -> {
                        // Recording the upload result lets onCloseBtn skip a second upload after a
                        // successful publish.
                        ImagifyFragment.this.isUploaded = isUploaded;
                        if(!isUploaded) {
                            Utils.showAlertMessage(activity, R.string.something_went_wrong_try_again);
                            return;
                        }

                        //create a new feed post
                        PostItem.post(activity, poemImageItem.getPoemImageID(), PostItem.POST_TYPE_POEM_IMAGE, 0);
                    });
                });
            } else {
                //share image to other social media options
                //create a bitmap from the card view
                Bitmap bitmap = UtilsStorage.getBitmapFromCardView(imageContainer);
                Utils.shareImageToSocialMedia(activity, bitmap);
            }
        });
    }

    private void updatePoemImage(PostTaskListener<Boolean> postTaskListener) {
        // The font size is read now, while the container width and height are read inside the
        // posted runnable.
        currentFontSize = imagePoemTxt.getTextSize();

        // Posting to the container queues the work on its message queue, so the width and height
        // it reads are its laid-out size rather than the size before init changed its height; the
        // listener always receives true.
        imageContainer.post(() -> {
            poemImageItem.update(imagePath, currentAlignment, currentFontSize,
                    currentFontColor, textBgColor, currentFontIndex, dXPercentage,
                    dYPercentage, imageContainer.getWidth(), imageContainer.getHeight());

            postTaskListener.onPostTask(true);
        });
    }

    private void onCloseBtn() {
        //stop speaking the text
        if(textToSpeechHelper != null && textToSpeechHelper.isSpeaking())
            textToSpeechHelper.stopSpeaking();

        // The update runs from a posted runnable, so it and any upload happen after the navigation
        // below has already started.
        updatePoemImage(b -> {
            //if the image is uploaded, then it had been updated already
            //when is uploaded
            if(isUploaded) return;

            //upload the poem image
            poemImageItem.upload(isUploaded -> {});
        });

        // goBack returns to the previous screen; otherwise a known poemID reopens CreateFragment
        // for that poem, and without one a fresh CreateFragment is shown.
        if(goBack) activity.onBackPressed();
        else if(poemID != null) CreateFragment.go(activity, poemID, 4);
        else CreateFragment.go(activity);
    }

    private void setTextMover() {
        //set the text movement
        imagePoemTxtCon.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The offset between the view's position and the raw finger position keeps the
                    // text under the same point of the finger; a view at x 100 touched at raw x
                    // 300 gives dX of -200.
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();

                    Print.e("ACTION_DOWN" + " dX: " + dX + " dY: " + dY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // With that offset, moving the finger to raw x 350 gives newX 150.
                    float newX = event.getRawX() + dX;
                    float newY = event.getRawY() + dY;

                    // Ensure the text stays within the bounds of the parent view
                    if (newX >= 0 && newX + view.getWidth() <= ((View) view.getParent()).getWidth() &&
                            newY >= 0 && newY + view.getHeight() <= ((View) view.getParent()).getHeight()) {
                        // A zero-length animation sets x and y right away.
                        view.animate().x(newX).y(newY).setDuration(0).start();

                        Print.e("ACTION_MOVE" +
                                " newX: " + newX + " newY: " + newY +
                                " view.getWidth(): " + view.getWidth() + " view.getHeight(): " + view.getHeight() +
                                " parent width: " + ((View) view.getParent()).getWidth() + " parent height: " + ((View) view.getParent()).getHeight());

                        //calculate the percentage of the current dX/dY in the parent
                        dXPercentage = newX / ((View) view.getParent()).getWidth();
                        dYPercentage = newY / ((View) view.getParent()).getHeight();
                        Print.e("dXPercentage: " + dXPercentage + " dYPercentage: " + dYPercentage);
                    }
                    break;

                default:
                    // Other actions, such as lifting the finger, are not consumed; down and move
                    // return true to keep receiving the gesture.
                    return false;
            }
            return true;
        });
    }

    private void generateImage(int imageIndex) {
        // With no background index there is no transition bitmap, so the transition and text views
        // get their final state immediately.
        if(imageIndex == NO_IMAGE_INDEX) {
            V.h(transImg);
            V.v(imagePoemTxt);
            return;
        }

        // The index selects an ID from BackgroundImage.IMAGES_ID_LIST, then the background for
        // that ID.
        BackgroundImage backgroundImage = BackgroundImage.get(BackgroundImage.IMAGES_ID_LIST.get(imageIndex));

        //get the image height
        int screenHeight = backgroundImage.getImageScreenHeight(activity);

        //set the image container height
        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
        // The container height is set from the background's screen height so the card matches that
        // image's proportions.
        layoutParams.height = screenHeight;
        imageContainer.setLayoutParams(layoutParams);

        //create the image
        Bitmap bitmap = Utils.generateImagePoem(activity, backgroundImage, poemImageItem.getClearedPoemText(), false);
        transImg.setImageBitmap(bitmap);

        final int TRANS_TEXT_TIME = 200;
        // After TRANS_TEXT_TIME milliseconds the same two calls as the no-index branch switch from
        // the transition image to the live text view.
        new Handler().postDelayed(() -> {
            V.h(transImg);
            V.v(imagePoemTxt);
        }, TRANS_TEXT_TIME);
    }

    private void init() {
        Print.e("PoemGeneratorFragment.init()");

        // The activity is cached first, because every handler and helper here uses it.
        activity = (MainActivity) getActivity();

        //get the current user info
        userItem = UserItem.getUser();

        //no logged in user, leave this screen
        if(userItem == null) {
            // Without a logged-in user the screen leaves at once and none of the remaining setup
            // runs.
            activity.onBackPressed();
            return;
        }

        // The font picker is attached to parentView so its view is shown inside this screen's
        // layout.
        fontPickerViewHelper = new FontPickerViewHelper(activity, parentView, true);

        //mark the imagify how to as seen
        FastD.setImagifyHowToSeen(activity);

        Bundle bundle = getArguments();
        // Without arguments setup stops here, before any poem, image or text setup.
        if(bundle == null) return;

        //get the poemID
        poemID = bundle.getString(POEM_ID_TAG);

        //get the poem image id and retrieve the poem image item
        String poemImageID = bundle.getString(POEM_IMAGE_ID_TAG);

        poemImageItem = PoemImageItem.get(poemImageID);

        // An ID that does not resolve to a stored item stops setup with an exception rather than
        // leaving a half-built screen.
        if(poemImageItem == null)
            throw new IllegalArgumentException("Invalid poemImageItem == null");

        Print.e("Poem text: " + poemImageItem.getClearedPoemText());

        //get the image index
        int imageIndex = bundle.getInt(IMAGE_INDEX_ID_TAG);

        //get the image url
        String imageURL = bundle.getString(IMAGE_URL_TAG);
        //whether closing should go back to the previous screen
        goBack = bundle.getBoolean(GO_BACK_TAG);

        Print.e("Image url: " + imageURL + " , poemID : " + poemImageID);

        //set the generated image
        Utils.loadImage(previewImage, imageURL);
        //set the poem text
        imagePoemTxt.setText(getPoemTextWithCredits());

        //poem text align
        imagePoemTxt.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        // These defaults match the initial currentAlignment value, so the view and the saved
        // alignment agree before the picker is used.
        imagePoemTxt.setGravity(Gravity.CENTER);

        //apply the poem text background color
        ColorDrawable colorDrawable = new ColorDrawable(textBgColor);
        imagePoemTxt.setBackground(colorDrawable);

        //hide the poem text while the transition image is shown
        V.h(imagePoemTxt);
        // The text view was set aside just before this call so generateImage can reveal it after
        // the transition.
        generateImage(imageIndex);

        //set the current language text recognition
        setTextToSpeech();

        //set the poem text drag to move on the phone screen
        setTextMover();

        //update the image data without a success listener
        updatePoemImage(b -> {});

        activity.loadAd();
    }

    private void getViews(View v) {
        previewImage = v.findViewById(R.id.previewImage);
        imageContainer = v.findViewById(R.id.imageContainer);
        editTextTryAgainCon = v.findViewById(R.id.editTextTryAgainCon);
        imagePoemTxt = v.findViewById(R.id.imagePoemTxt);
        imagePoemTxtCon = v.findViewById(R.id.imagePoemTxtCon);
        transImg = v.findViewById(R.id.transImg);
        parentView = v.findViewById(R.id.parentView);

        v.findViewById(R.id.closeBtn).setOnClickListener(view -> onCloseBtn());
        v.findViewById(R.id.shareBtn).setOnClickListener(view -> onShareBtn());
        v.findViewById(R.id.saveBtn).setOnClickListener(view -> onSaveBtn());
        v.findViewById(R.id.copyTextBtn).setOnClickListener(view -> onCopyTextBtn());
        v.findViewById(R.id.tryAgainBtn).setOnClickListener(view -> onTryAgainBtn());
        v.findViewById(R.id.textToSpeechBtn).setOnClickListener(view -> onTextToSpeechBtn());
        v.findViewById(R.id.addToBookBtn).setOnClickListener(view -> onAddToBookBtn());
        v.findViewById(R.id.fontColorBtn).setOnClickListener(view -> onFontColorBtn());
        // The textAlignmentBtn opens the color selector; alignment itself is chosen through the
        // font picker opened by fontColorBtn.
        v.findViewById(R.id.textAlignmentBtn).setOnClickListener(view -> onSelectColorBtn());
        v.findViewById(R.id.fontSizeMinusBtn).setOnClickListener(view -> onFontSizeBtn(false));
        v.findViewById(R.id.fontSizePlusBtn).setOnClickListener(view -> onFontSizeBtn(true));
    }
}
