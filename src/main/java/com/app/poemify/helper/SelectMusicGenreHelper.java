/*
 * Builds a full-screen overlay on top of the activity's content where the user collects music
 * genres, then reports the choice through a PostTaskListener as one comma-separated string. show
 * inflates the layout and wires every control. Genres come from free text with substring
 * suggestions, long presses on the category buttons, the short recent, instruments, vibes and
 * gender rows, and a paged sub-genre grid opened by category clicks or the more buttons. Every add
 * path checks the static selectedGenres list and canAddGenre, then calls addRemoveGenreFlexbox to
 * place a removable chip in the selected row. The grid reads currentSubGenreList and currentPage,
 * which each opener sets before populateSubGenresFlexboxLayout draws a page cut by pageOf. Enter,
 * skip and close end the overlay through close, and canPressOk stops a second report.
 */
package com.app.poemify.helper;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.app.poemify.R;
import com.app.poemify.data.MusicData;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.RecentMusicGenresItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

/**
 * Holds only static state and methods, and nothing is instantiated, so every listener created by
 * show reads and writes the same fields.
 */
public class SelectMusicGenreHelper {
    /**
     * Page size for the sub-genre grid. The page count is ceil(size / 30), so 61 items give 3
     * pages and the last page holds 1 item.
     */
    private static final int MAX_MUSIC_SUB_GENRES_PER_PAGE = 30;
    /**
     * Genres in the order they were chosen, and enter joins them in this order. Every add path
     * checks contains first, and the check is exact, so "pop" and "Pop" count as different
     * entries.
     */
    static ArrayList<String> selectedGenres = new ArrayList<>();
    /**
     * Zero-based index of the grid page on screen. The label shows this value plus one, and the
     * next and previous handlers move it by one.
     */
    static int currentPage = 0;
    /**
     * List shown in the sub-genre grid and paged by next and previous: the chosen music
     * category's genres, or the recent, instruments or vibes list.
     */
    static ArrayList<String> currentSubGenreList = null;
    /**
     * Limit that canAddGenre enforces on the length of the joined result, counting one comma
     * between genres.
     */
    public static final int MAX_GENRE_CHAR_LENGTH = 120;
    /**
     * Guards enter, skip and close so that one overlay reports only once. It is reset on every show.
     */
    private static boolean canPressOk;

    /**
     * Adds the overlay to the activity's content view, wires all controls and returns at once. The
     * choice arrives later through postTaskListener: the comma-joined genres from enter, an empty
     * string from skip, or null from close when nothing is selected.
     */
    public static void show(MainActivity mainActivity, boolean showSkipBtn, PostTaskListener<String> postTaskListener){
        // Each show starts with an empty selection. currentSubGenreList and currentPage are not
        // reset here; opening the sub-genre grid sets both.
        selectedGenres = new ArrayList<>();//reset
        // Re-armed here because the previous overlay's enter, skip or close left it false.
        canPressOk = true;//reset
        // Local copy of the page size, read by the more and paging listeners below.
        final int maxMusicSubGenresPerPage = MAX_MUSIC_SUB_GENRES_PER_PAGE;//30
        // The overlay is added on top of the activity's existing content rather than shown in a
        // dialog. Close later removes this same view from this same parent.
        ViewGroup contentView = (ViewGroup) mainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        View view = View.inflate(mainActivity, R.layout.select_music_genres, null);
        contentView.addView(view);

        FlexboxLayout flexboxLayout = view.findViewById(R.id.flexboxLayout);
        LinearLayout musicSubGenreCon = view.findViewById(R.id.selectSubGenreCon);
        TextView musicSubGenreTip = view.findViewById(R.id.selectSubGenresTitle);
        ImageView melodifyPlusImg = view.findViewById(R.id.melodifyPlusSwitchImg);
        MaterialCardView selectedGenresCon = view.findViewById(R.id.selectedGenresCon);
        FlexboxLayout genresFlexboxLayout = view.findViewById(R.id.selectedGenresFlexboxLayout);
        LinearLayout pageNavigationCon = view.findViewById(R.id.pageNavigationCon);
        MaterialRippleLayout previoustPageBtn = view.findViewById(R.id.previousPageBtn);
        TextView pageNumberTxt = view.findViewById(R.id.pageNumberTxt);
        MaterialRippleLayout nextPageBtn = view.findViewById(R.id.nextPageBtn);
        LinearLayout recentCon = view.findViewById(R.id.recentCon);
        FlexboxLayout recentFlexbox = view.findViewById(R.id.recentGenresFlexboxLayout);
        FlexboxLayout instrumentalFlexbox = view.findViewById(R.id.musicalInstrumentsFlexboxLayout);
        View moreInstrumentalBtn = view.findViewById(R.id.moreMusicalInstrumentsBtn);
        FlexboxLayout vibesFlexbox = view.findViewById(R.id.vibesFlexboxLayout);
        FlexboxLayout genderFlexbox = view.findViewById(R.id.genderFlexboxLayout);

        EditText addMusicStyleTxt = view.findViewById(R.id.addMusicStyleEditText);
        MaterialRippleLayout addMusicStyleBtn = view.findViewById(R.id.addMusicStyleBtn);
        RelativeLayout suggestionsCon = view.findViewById(R.id.suggestionsCon);
        ListView suggestions = view.findViewById(R.id.suggestionsListView);
        MaterialRippleLayout skipBtn = view.findViewById(R.id.skipBtn);

        // showSkipBtn only decides whether V.v or V.h is applied to the skip button. The skip
        // handler further down is attached either way.
        if(showSkipBtn)V.v(skipBtn);
        else V.h(skipBtn);

        // The switch picture reflects FastD.isMelodifyPlus, but tapping it only shows a message.
        // Nothing here changes that setting.
        melodifyPlusImg.setImageResource(FastD.isMelodifyPlus(mainActivity) ? R.drawable.switch_on : R.drawable.switch_off);
        melodifyPlusImg.setOnClickListener(v-> Utils.showAlertMessage(mainActivity, "For now, only Melodify Plus mode is supported."));

        // Besides showing the long description, the info button calls
        // FastD.setMelodifyPlusCreditsInfo on every tap.
        view.findViewById(R.id.melodifyPlusInfoBtn).setOnClickListener(v->{
            Utils.showAlertMessage(mainActivity, R.string.melodify_plus_longer_description);
            FastD.setMelodifyPlusCreditsInfo(mainActivity);
        });

        // Fetched once per show, and the text watcher filters this same list on every keystroke.
        ArrayList<String> allStyles = MusicData.getAllGenres();

        // Picking a suggestion runs the same duplicate and length checks as the other add paths,
        // then clears the text box. That clearing fires the watcher again with empty text.
        suggestions.setOnItemClickListener((adapterView, view1, pos, l) -> {
            String genre = (String) adapterView.getItemAtPosition(pos);

            //if bubble with the text above already exists, return
            if(selectedGenres.contains(genre)) return;

            //if selected genres already reached the character limit, return
            if(!canAddGenre(genre)){
                Utils.showToast(mainActivity, R.string.maximum_genres_reached);
                return;
            }

            selectedGenres.add(genre);

            // The empty remove callback means nothing else has to be restored when this chip is
            // deleted, unlike grid bubbles, which turn blue again.
            addRemoveGenreFlexbox(mainActivity, genresFlexboxLayout, selectedGenresCon, genre, true, b -> {

            });
            addMusicStyleTxt.setText("");
            V.h(suggestionsCon);
        });

        TextWatcher addStyleTxtWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // For non-empty text the match is a case-insensitive substring test, so typing
                // "hop" matches a style named "Hip Hop".
                if (charSequence.length() > 0) {
                    V.v(addMusicStyleBtn);

                    ArrayList<String> filteredStyles = new ArrayList<>();
                    // collect the styles that contain the typed text
                    for (String style : allStyles) {
                        if (style.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filteredStyles.add(style);
                        }
                    }
                    Print.e("Suggestions: " + filteredStyles.size());
                    if (filteredStyles.isEmpty()) {
                        V.h(suggestionsCon);
                    } else {
                        V.v(suggestionsCon);

                        // A new adapter replaces the old one on every change, so the list holds
                        // exactly the current matches.
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mainActivity, R.layout.simple_custom_list_item_1, filteredStyles);
                        suggestions.setAdapter(arrayAdapter);
                    }
                    return;
                }

                // Reached only for empty text, for example after an add clears the box.
                V.h(addMusicStyleBtn);
                V.h(suggestionsCon);
            }
            @Override public void afterTextChanged(Editable editable) {}
        };
        addMusicStyleTxt.addTextChangedListener(addStyleTxtWatcher);

        // Manual entry. The text is trimmed, so " Jazz " is stored as "Jazz", and a blank entry
        // only raises a toast.
        addMusicStyleBtn.setOnClickListener(v->{
            String genre = addMusicStyleTxt.getText().toString().trim();
            if(genre.isEmpty()) Utils.showToast(mainActivity, R.string.please_enter_music_style);

            else if(selectedGenres.contains(genre)) Utils.showToast(mainActivity, R.string.music_style_already_added);

            else {
                //if selected genres already reached the character limit, return
                if(canAddGenre(genre)){
                    selectedGenres.add(genre);

                    // When this chip is deleted later, the callback clears the text box again.
                    addRemoveGenreFlexbox(mainActivity, genresFlexboxLayout, selectedGenresCon, genre, true, b -> {
                        addMusicStyleTxt.setText("");
                    });
                    addMusicStyleTxt.setText("");
                    V.h(suggestionsCon);
                } else Utils.showToast(mainActivity, R.string.maximum_genres_reached);
            }
        });

        // Passes 5 to getRecentMusicGenres for the short row, while the more button below loads
        // getAllMusicGenres instead. An empty result skips building the row.
        ArrayList<String> recentGenres = RecentMusicGenresItem.getRecentMusicGenres(5);
        if(recentGenres.isEmpty())V.h(recentCon);
        else {
            V.v(recentCon);
            generalFlexboxLayout(mainActivity, recentFlexbox, genresFlexboxLayout, selectedGenresCon, recentGenres);
        }
        // Each more button follows the same order: set the title, reset currentPage to 0, store
        // the list in currentSubGenreList and draw page 0. Next and previous depend on those two
        // fields being set first.
        view.findViewById(R.id.moreRecentBtn).setOnClickListener(v -> {
            musicSubGenreTip.setText(S.t(mainActivity, R.string.recent));
            ArrayList<String> musicGenres = RecentMusicGenresItem.getAllMusicGenres();
            // The list is shown one page at a time, and the total is worked out from the
            // page size, so 31 items display as "1/2".
            int totalPage = (int) Math.ceil(musicGenres.size()/(double)maxMusicSubGenresPerPage);
            currentPage = 0;
            currentSubGenreList = musicGenres;
            populateSubGenresFlexboxLayout(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, pageNumberTxt, pageNavigationCon, totalPage, pageOf(musicGenres, 0));
        });

        // The short lists become tappable bubbles right away. Their full versions are shown only
        // in the paged grid, reached through the more buttons.
        generalFlexboxLayout(mainActivity, instrumentalFlexbox, genresFlexboxLayout, selectedGenresCon, MusicData.getMusicalInstrumentsShort());
        moreInstrumentalBtn.setOnClickListener(v -> {
            musicSubGenreTip.setText(S.t(mainActivity, R.string.musical_instruments));

            ArrayList<String> musicGenres = MusicData.getMusicalInstruments();
            int totalPage = (int) Math.ceil(musicGenres.size()/(double)maxMusicSubGenresPerPage);
            currentPage = 0;
            currentSubGenreList = musicGenres;

            populateSubGenresFlexboxLayout(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, pageNumberTxt, pageNavigationCon, totalPage, pageOf(musicGenres, 0));
        });

        generalFlexboxLayout(mainActivity, vibesFlexbox, genresFlexboxLayout, selectedGenresCon, MusicData.getVibesShort());

        view.findViewById(R.id.moreVibesBtn).setOnClickListener(v -> {
            musicSubGenreTip.setText("Vibes");

            ArrayList<String> musicGenres = MusicData.getVibes();
            int totalPage = (int) Math.ceil(musicGenres.size()/(double)maxMusicSubGenresPerPage);
            currentPage = 0;
            currentSubGenreList = musicGenres;

            populateSubGenresFlexboxLayout(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, pageNumberTxt, pageNavigationCon, totalPage, pageOf(musicGenres, 0));
        });

        // Gender options have no more button and appear only in this row.
        generalFlexboxLayout(mainActivity, genderFlexbox, genresFlexboxLayout, selectedGenresCon, MusicData.getGenders());

        nextPageBtn.setOnClickListener(v-> {
            // The last page index is ceil(size / 30) - 1. With 61 items that is 2, so tapping next
            // on page index 2 does nothing.
            if(currentPage == (int) Math.ceil(currentSubGenreList.size()/(double)maxMusicSubGenresPerPage)-1) return;//if current page is the last page, return

            int totalPage = (int) Math.ceil(currentSubGenreList.size()/(double)maxMusicSubGenresPerPage);
            currentPage++;
            // Page 1 covers items 30 to 60 and page 2 covers 60 to 90; the last page ends at the
            // list size.
            populateSubGenresFlexboxLayout(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, pageNumberTxt, pageNavigationCon, totalPage, pageOf(currentSubGenreList, currentPage));
        });

        previoustPageBtn.setOnClickListener(v-> {
            // Page 0 is the first page, so previous stops there.
            if(currentPage == 0) return;//if current page is page 1, return

            int totalPage = (int) Math.ceil(currentSubGenreList.size()/(double)maxMusicSubGenresPerPage);
            currentPage--;
            populateSubGenresFlexboxLayout(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, pageNumberTxt, pageNavigationCon, totalPage, pageOf(currentSubGenreList, currentPage));
        });

        // mainCon is hidden first and then handed to Anims for the slide-in. Close slides the same
        // container out.
        RelativeLayout mainCon = view.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);

        //setup up animation
        Anims.on(mainCon).slideInUp();

        // A long press adds the category's own name as a genre chip, while a plain click, wired
        // below, opens the category's sub-genres instead. Returning true consumes the long press,
        // so the click does not also fire.
        view.findViewById(R.id.popBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Pop", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.electronicBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Electronic", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.rockBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Rock", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.punkBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Punk", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.rAndBBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "R&B", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.hipHopBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Hip Hop", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.jazzBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Jazz", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.countryBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Country", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.metalBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Metal", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.bluesBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Blues", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.classicalBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Classical", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.folkBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Folk", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.latinBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Latin", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.newAgeBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "New Age", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.easyListeningBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "Easy Listening", genresFlexboxLayout, selectedGenresCon);
            return true;
        });
        view.findViewById(R.id.worldBtn).setOnLongClickListener(v -> {
            addGenre(mainActivity, "World Traditional", genresFlexboxLayout, selectedGenresCon);
            return true;
        });

        // Each button passes its MusicData category id (0 to 15). MusicData resolves the name and
        // items from that id.
        view.findViewById(R.id.popBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.POP));
        view.findViewById(R.id.electronicBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.ELECTRONIC));
        view.findViewById(R.id.rockBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.ROCK));
        view.findViewById(R.id.punkBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.PUNK));
        view.findViewById(R.id.rAndBBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.RANDB));
        view.findViewById(R.id.hipHopBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.HIPHOP));
        view.findViewById(R.id.jazzBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.JAZZ));
        view.findViewById(R.id.countryBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.COUNTRY));
        view.findViewById(R.id.metalBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.METAL));
        view.findViewById(R.id.bluesBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.BLUES));
        view.findViewById(R.id.classicalBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.CLASSICAL));
        view.findViewById(R.id.folkBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.FOLK));
        view.findViewById(R.id.latinBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.LATIN));
        view.findViewById(R.id.newAgeBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.NEWAGE));
        view.findViewById(R.id.easyListeningBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.EASYLISTENING));
        view.findViewById(R.id.worldBtn).setOnClickListener(v->onMusicCategorySelected(mainActivity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, musicSubGenreTip, pageNumberTxt, pageNavigationCon, MusicData.WORLDTRADITIONAL));

        // Back leaves the selection, currentSubGenreList and currentPage untouched. It only acts
        // on the sub-genre container.
        view.findViewById(R.id.backBtn).setOnClickListener(v->{
            V.h(musicSubGenreCon);
        });

        view.findViewById(R.id.closeBtn).setOnClickListener(v->{
            // With a selection, closing asks for confirmation first. A no answer leaves the
            // overlay open and the selection intact.
            if(!selectedGenres.isEmpty()){
                Utils.showAlertMessageYesNo(mainActivity, R.string.your_selections_will_be_lost, ok -> {
                    if(ok){
                        canPressOk = false;
                        close(contentView, view, mainCon);
                    }
                });
            }
            else {
                // With an empty selection, null is reported once, so callers can tell a plain
                // close apart from skip, which reports an empty string.
                if(!canPressOk) return;
                canPressOk = false;
                postTaskListener.onPostTask(null);
                close(contentView, view, mainCon);
            }
        });

        skipBtn.setOnClickListener(v->{
            if(!canPressOk) return;
            canPressOk = false;
            postTaskListener.onPostTask("");
            close(contentView, view, mainCon);
        });

        // The empty check comes before the guard, so a rejected enter leaves canPressOk true and
        // the user can try again.
        view.findViewById(R.id.enterBtn).setOnClickListener(v->{
            if(selectedGenres.isEmpty()){
                Utils.showToast(mainActivity, R.string.please_select_at_least_one_genre);
                return;
            }

            if(!canPressOk) return;
            canPressOk = false;

            // Each genre is followed by a comma and the last comma is then deleted, so [Pop, Jazz]
            // becomes "Pop,Jazz". The empty check above ensures there is a comma to delete.
            StringBuilder genresSentence = new StringBuilder();
            for(String genre : selectedGenres) genresSentence.append(genre).append(",");
            genresSentence.deleteCharAt(genresSentence.length()-1);

            // The listener receives the string before the selection is saved as recent and before
            // the overlay closes.
            postTaskListener.onPostTask(genresSentence.toString());

            // The list itself is passed to be stored. The next show replaces selectedGenres with a
            // new list instead of clearing this one.
            RecentMusicGenresItem.addMusicGenres(selectedGenres);

            close(contentView, view, mainCon);
        });
    }

    /**
     * Opens the grid for one category. It resets paging to page 0, keeps the category list in
     * currentSubGenreList so next and previous can page it, and titles the grid with the category
     * name.
     */
    private static void onMusicCategorySelected(Activity activity, FlexboxLayout flexboxLayout, LinearLayout musicSubGenreCon, FlexboxLayout genresFlexboxLayout, MaterialCardView selectedGenresCon, TextView musicSubGenreTip, TextView pageNumberTxt, LinearLayout pageNavigationCon, int type){
        currentPage = 0;
        currentSubGenreList = MusicData.getByMusicCategory(type);
        musicSubGenreTip.setText(MusicData.getMusicCategoryName(type));
        int totalPage = (int) Math.ceil(currentSubGenreList.size()/(double)MAX_MUSIC_SUB_GENRES_PER_PAGE);
        populateSubGenresFlexboxLayout(activity, flexboxLayout, musicSubGenreCon, genresFlexboxLayout, selectedGenresCon, pageNumberTxt, pageNavigationCon, totalPage, pageOf(currentSubGenreList, 0));
    }

    /**
     * Redraws the grid with a single page. musicGenres is the page already cut by pageOf, while
     * totalPage and the static currentPage only feed the label and the navigation. A 45-item list
     * on page 0 shows 30 bubbles and "1/2".
     */
    private static void populateSubGenresFlexboxLayout(Activity activity, FlexboxLayout flexboxLayout, LinearLayout musicSubGenreCon, FlexboxLayout genresFlexboxLayout, MaterialCardView selectedGenresCon, TextView pageNumberTxt, LinearLayout pageNavigationCon, int totalPage, ArrayList<String> musicGenres) {
        // All old bubbles are removed first, so a page change never mixes items from two pages.
        flexboxLayout.removeAllViews();

        pageNumberTxt.setText((currentPage +1)+"/"+totalPage);
        Print.e("Total Page: "+totalPage);
        // V.c receives whether there is more than one page: 30 items give false and 31 give true.
        V.c(pageNavigationCon, totalPage >1);

        V.v(musicSubGenreCon);

        int bckgndColor = ContextCompat.getColor(activity, R.color.blue_light);
        int selectedBckgndColor = ContextCompat.getColor(activity, R.color.green_mediumsea);

        // Each bubble's colour is set from selectedGenres, so a page redrawn after a selection
        // change shows the current state.
        for(String musicGenre : musicGenres){
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View bubbleView = layoutInflater.inflate(R.layout.music_genre_bubble_item, null);

            TextView genreTxt = bubbleView.findViewById(R.id.genreTxt);
            genreTxt.setText(musicGenre);

            CardView genreCon = bubbleView.findViewById(R.id.genreCon);

            //set bubble color to blue or green depending if the music genre is already selected or not
            if(selectedGenres.contains(musicGenre)) genreCon.setCardBackgroundColor(selectedBckgndColor);
            else genreCon.setCardBackgroundColor(bckgndColor);

            // The card colour is the bubble's only selection state: blue means not chosen and
            // green means chosen. The click compares the current colour with the blue value to
            // decide which way to toggle.
            bubbleView.findViewById(R.id.genreBtn).setOnClickListener(v->{
                String genre = genreTxt.getText().toString();

                //if bubble's color is blue
                if(genreCon.getCardBackgroundColor().getDefaultColor() == bckgndColor){
                    //if the bubble's  genre name exceeded the character limit, return
                    if(!canAddGenre(genre)){
                        Utils.showToast(activity, R.string.maximum_genres_reached);
                        return;
                    }

                    // A genre chosen through another path after this bubble was drawn is still
                    // blue here, and this check stops it from being added twice.
                    if(selectedGenres.contains(genre)) return;

                    genreCon.setCardBackgroundColor(selectedBckgndColor);
                    selectedGenres.add(genre);

                    // The callback turns this bubble blue again when its chip in the selected row
                    // is deleted.
                    addRemoveGenreFlexbox(activity, genresFlexboxLayout, selectedGenresCon, genre, true, b -> {
                        genreCon.setCardBackgroundColor(bckgndColor);
                    });
                }
                else {//if bubble's color is green
                    genreCon.setCardBackgroundColor(bckgndColor);
                    // The genre is removed here and again inside addRemoveGenreFlexbox. The second
                    // remove finds nothing and changes nothing.
                    selectedGenres.remove(genre);

                    // With add false, the chip is found by its text and no callback is needed.
                    addRemoveGenreFlexbox(activity, genresFlexboxLayout, selectedGenresCon, genre, false, null);
                }
            });
            flexboxLayout.addView(bubbleView);
        }
    }

    /**
     * Keeps the selected row in step with selectedGenres, which every caller has already changed:
     * adds come after selectedGenres.add and removals after selectedGenres.remove. With add true
     * it inflates a chip whose tap removes the genre, deletes the chip and runs onRemoveListener.
     * With add false it deletes the first chip whose text equals genre.
     */
    private static void addRemoveGenreFlexbox(Activity activity, FlexboxLayout genresFlexboxLayout, MaterialCardView selectedGenresCon, String genre, boolean add, PostTaskListener<Boolean> onRemoveListener){

        // Callers add before calling, so with add true the list is not empty here and the second
        // branch runs. Removals take the second branch too, and the check after the removal below
        // decides again.
        if(add && selectedGenres.isEmpty())V.h(selectedGenresCon);
        else V.v(selectedGenresCon);

        if(!add){
            // Chips are matched by their displayed text, which equals the stored genre because
            // each chip was filled from that string. Only the first match is removed.
            for(int j = 0; j< genresFlexboxLayout.getChildCount(); j++){
                View genreBubble = genresFlexboxLayout.getChildAt(j);
                TextView genreTxt2 = genreBubble.findViewById(R.id.genreTxt);
                if(genreTxt2.getText().toString().equals(genre)){
                    genresFlexboxLayout.removeView(genreBubble);
                    selectedGenres.remove(genre);
                    if(selectedGenres.isEmpty())V.h(selectedGenresCon);

                    break;
                }
            }
            return;
        }

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View bubbleView = layoutInflater.inflate(R.layout.music_genre_added_bubble_item, null);

        TextView genreTxt = bubbleView.findViewById(R.id.genreTxt);
        genreTxt.setText(genre);

        // The chip's own tap handles removal itself, then tells its source through
        // onRemoveListener. Callers pass an empty lambda when there is nothing to restore, and
        // null only with add false.
        bubbleView.findViewById(R.id.genreBtn).setOnClickListener(v2->{// DELETE bubble
            selectedGenres.remove(genre);
            genresFlexboxLayout.removeView(bubbleView);
            if(selectedGenres.isEmpty())V.h(selectedGenresCon);

            if(onRemoveListener != null) onRemoveListener.onPostTask(true);
        });
        genresFlexboxLayout.addView(bubbleView);
    }

    /**
     * Builds a fixed row of toggle bubbles with the same selection rules as the grid bubbles, but
     * it neither clears the row nor touches paging.
     */
    private static void generalFlexboxLayout(Activity activity, FlexboxLayout flexboxLayout, FlexboxLayout genresFlexboxLayout, MaterialCardView selectedGenresCon, ArrayList<String> genres) {
        int bckgndColor = ContextCompat.getColor(activity, R.color.blue_light);
        int selectedBckgndColor = ContextCompat.getColor(activity, R.color.green_mediumsea);

        for(String musicGenre : genres){
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View bubbleView = layoutInflater.inflate(R.layout.music_genre_bubble_item, null);

            TextView genreTxt = bubbleView.findViewById(R.id.genreTxt);
            genreTxt.setText(musicGenre);

            CardView genreCon = bubbleView.findViewById(R.id.genreCon);

            //set bubble color to blue or green depending if the music genre is already selected or not
            if(selectedGenres.contains(musicGenre)) genreCon.setCardBackgroundColor(selectedBckgndColor);
            else genreCon.setCardBackgroundColor(bckgndColor);

            bubbleView.findViewById(R.id.genreBtn).setOnClickListener(v->{
                String genre = genreTxt.getText().toString();

                //if bubble's color is blue
                if(genreCon.getCardBackgroundColor().getDefaultColor() == bckgndColor){
                    //if the bubble's  genre name exceeded the character limit, return
                    if(!canAddGenre(genre)){
                        Utils.showToast(activity, R.string.maximum_genres_reached);
                        return;
                    }

                    if(selectedGenres.contains(genre)) return;

                    genreCon.setCardBackgroundColor(selectedBckgndColor);
                    selectedGenres.add(genre);

                    addRemoveGenreFlexbox(activity, genresFlexboxLayout, selectedGenresCon, genre, true, b -> {
                        genreCon.setCardBackgroundColor(bckgndColor);
                    });
                }
                else {//if bubble's color is green
                    genreCon.setCardBackgroundColor(bckgndColor);
                    selectedGenres.remove(genre);

                    addRemoveGenreFlexbox(activity, genresFlexboxLayout, selectedGenresCon, genre, false, null);
                }
            });
            flexboxLayout.addView(bubbleView);
        }
    }

    /**
     * Adds a genre by name, without a bubble of its own, for the long presses. A duplicate returns
     * silently, and one that would exceed the length limit raises a toast.
     */
    private static void addGenre(Activity activity, String genre, FlexboxLayout flexboxLayout, MaterialCardView selectedGenresCon){
        if(selectedGenres.contains(genre)) return;//if bubble with the text above already exists, return

        if(!canAddGenre(genre)){//if selected genres already reached the character limit, return
            Utils.showToast(activity, R.string.maximum_genres_reached);
            return;
        }

        selectedGenres.add(genre);

        addRemoveGenreFlexbox(activity, flexboxLayout, selectedGenresCon, genre, true, b -> {

        });
    }

    /**
     * Cuts one page out of list as a new ArrayList. Both bounds are clamped to the size: with 31
     * items, page 1 gives start 30 and end 31 (one item), and page 2 gives start 31 and end 31, an
     * empty list instead of an exception.
     */
    private static ArrayList<String> pageOf(ArrayList<String> list, int page){
        int start = Math.min(page * MAX_MUSIC_SUB_GENRES_PER_PAGE, list.size());
        int end = Math.min(start + MAX_MUSIC_SUB_GENRES_PER_PAGE, list.size());
        // The copy holds its own elements, so the returned page does not depend on the subList
        // view of list.
        return new ArrayList<>(list.subList(start, end));
    }

    /**
     * Checks the length the joined result would have. Each selected genre costs its length plus
     * one for its comma, and the new genre costs its bare length. With Pop and Rock chosen,
     * (3+1)+(4+1) = 9, and adding Jazz gives 13, exactly the length of "Pop,Rock,Jazz". The add is
     * allowed while that total stays at or below 120.
     */
    private static boolean canAddGenre(String genre){
        int totalCount = 0;
        for(String s1 : selectedGenres) totalCount += s1.length()+1;

        return (totalCount + genre.length()) <= MAX_GENRE_CHAR_LENGTH;
    }

    /**
     * Starts the slide-out, then removes the overlay from the content view 400 ms later so the
     * animation can play before the view goes. The no-argument Handler uses the calling thread's
     * looper, and every caller here is a click handler.
     */
    private static void close(ViewGroup contentView, View view, RelativeLayout mainCon) {
        Anims.on(mainCon).slideOutDown();
        new Handler().postDelayed(() -> contentView.removeView(view), 400);
    }
}
