/*
 * Shows a full-screen overlay where the user picks one poetry style, then reports that pick
 * through a PostTaskListener. show attaches the inflated layout to the activity's content frame
 * and hands off to setListeners. setListeners hides the lock icons for premium users, checks the
 * radio button that matches the incoming style, and wires a click handler to each style card. A
 * card tap records the style in the static selectedStyle and calls close 300 ms later; a
 * non-premium tap on a locked card goes to showPremiumSelectDialog instead. close is the one exit
 * path: it reports selectedStyle once, slides the panel out and detaches the overlay.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.ProPromoFragment;
import com.app.poemify.model.PoetryStyle;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Has only static members and is never instantiated. The state of an open overlay lives in the
 * view references that the click lambdas capture, plus the shared selectedStyle field.
 */
public class SelectPoemStyleHelper {

    /**
     * The value close hands to the listener. It is static, so every overlay shown through this
     * class shares it. Each show call overwrites it, and each card handler writes it before
     * scheduling close, so the last write before close runs is what gets reported.
     */
    private static PoetryStyle selectedStyle;

    /**
     * Adds views to the window, so it must run on the UI thread. poetryStyle must be non-null:
     * setListeners switches on it, and a Java switch on a null enum throws NullPointerException.
     * Every later step, including the listener callback, starts from the views created here.
     */
    public static void show(MainActivity ctx, PoetryStyle poetryStyle, PostTaskListener<PoetryStyle> postTaskListener) {

        // Seeding the field here means a close without any card tap reports the style the caller
        // passed in. That covers the close button and a confirmed upgrade prompt.
        selectedStyle = poetryStyle;


        // The overlay goes into the activity's content frame rather than a dialog window. It sits
        // on top of the current screen until close removes it by hand.
        ViewGroup parent = (ViewGroup) ctx.getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflating with a null root applies no parent layout parameters at inflate time. addView
        // then gives the view the content frame's default parameters.
        View view = View.inflate(ctx, R.layout.select_styles_layout, null);
        parent.addView(view);

        LinearLayout mainCon = view.findViewById(R.id.mainCon);
        // The panel starts GONE, and the Anims call below brings it in after a 300 ms delay.
        mainCon.setVisibility(View.GONE);

        Anims.on(mainCon).delay(300L).slideInUp();
        // Listeners are wired right away, not after the animation. A card can therefore be tapped
        // as soon as it becomes visible.
        setListeners(ctx, parent, view, mainCon, postTaskListener);

        // Reports whatever selectedStyle holds at that moment. That is the caller's value unless a
        // card tap has already changed it.
        view.findViewById(R.id.closeBtn).setOnClickListener(c -> {
            close(parent, view, mainCon, postTaskListener);
        });


    }

    /**
     * Looks up 22 radio buttons and 21 image views in the inflated layout, sets the initial check
     * state, then attaches one click handler per card. Every handler captures the same parent,
     * view, mainCon, listener, radio list and userIsPremium. userIsPremium is read once here and
     * not re-read while the overlay stays open.
     */
    private static void setListeners(MainActivity ctx, ViewGroup parent, View view, LinearLayout mainCon, PostTaskListener<PoetryStyle> postTaskListener) {
        // Each id must exist in select_styles_layout. A missing id gives null, and the later
        // setChecked or list loop would then throw NullPointerException.
        final RadioButton rd_free_form = view.findViewById(R.id.radio_free_form);
        final RadioButton rd_sonnet = view.findViewById(R.id.radio_sonnet);
        final RadioButton rd_haiku = view.findViewById(R.id.radio_haiku);
        final RadioButton rd_free_verse = view.findViewById(R.id.radio_free_verse);
        final RadioButton rd_rhyme_scheme = view.findViewById(R.id.radio_rhyme_scheme);
        final RadioButton rd_epitaph = view.findViewById(R.id.radio_epitaph);
        final RadioButton rd_tanka = view.findViewById(R.id.radio_tanka);
        final RadioButton rd_elegy = view.findViewById(R.id.radio_elegy);
        final RadioButton rd_acrostic = view.findViewById(R.id.radio_acrostic);
        final RadioButton rd_pantoum = view.findViewById(R.id.radio_pantoum);
        final RadioButton rd_diamante = view.findViewById(R.id.radio_diamante);
        final RadioButton rd_cinquain = view.findViewById(R.id.radio_cinquain);
        final RadioButton rd_ballad = view.findViewById(R.id.radio_ballad);
        final RadioButton rd_limerick = view.findViewById(R.id.radio_limerick);
        final RadioButton rd_villanelle = view.findViewById(R.id.radio_villanelle);
        final RadioButton rd_couplet = view.findViewById(R.id.radio_couplet);
        final RadioButton rd_triolet = view.findViewById(R.id.radio_triolet);
        final RadioButton rd_rubaiyat = view.findViewById(R.id.radio_rubaiyat);
        final RadioButton rd_ghazal = view.findViewById(R.id.radio_ghazal);
        final RadioButton rd_terza_rima = view.findViewById(R.id.radio_terza_rima);
        final RadioButton rd_ode = view.findViewById(R.id.radio_ode);
        final RadioButton rd_song_lyrics = view.findViewById(R.id.radio_song_lyrics);

        // Lock icons for the 20 styles other than free form and haiku. Those two have no lock icon
        // here, and their card handlers never check premium status.
        final ImageView sonnet_premium = view.findViewById(R.id.sonnet_premium);
        final ImageView free_verse_premium = view.findViewById(R.id.free_verse_premium);
        final ImageView rhyme_scheme_premium = view.findViewById(R.id.rhyme_scheme_premium);
        final ImageView epitaph_premium = view.findViewById(R.id.epitaph_premium);
        final ImageView tanka_premium = view.findViewById(R.id.tanka_premium);
        final ImageView elegy_premium = view.findViewById(R.id.elegy_premium);
        final ImageView acrostic_premium = view.findViewById(R.id.acrostic_premium);
        final ImageView pantoum_premium = view.findViewById(R.id.pantoum_premium);
        final ImageView diamante_premium = view.findViewById(R.id.diamante_premium);
        final ImageView cinquain_premium = view.findViewById(R.id.cinquain_premium);
        final ImageView ballad_premium = view.findViewById(R.id.ballad_premium);
        final ImageView limerick_premium = view.findViewById(R.id.limerick_premium);
        final ImageView villanelle_premium = view.findViewById(R.id.villanelle_premium);
        final ImageView couplet_premium = view.findViewById(R.id.couplet_premium);
        final ImageView triolet_premium = view.findViewById(R.id.triolet_premium);
        final ImageView rubaiyat_premium = view.findViewById(R.id.rubaiyat_premium);
        final ImageView ghazal_premium = view.findViewById(R.id.ghazal_premium);
        final ImageView terza_rima_premium = view.findViewById(R.id.terza_rima_premium);
        final ImageView ode_premium = view.findViewById(R.id.ode_premium);
        final ImageView song_lyrics_premium = view.findViewById(R.id.song_lyrics_premium);
        // Not in the premiums list, so the hiding loop leaves it as the layout defines it. Only
        // the async callback below touches it.
        final ImageView song_lyrics_new = view.findViewById(R.id.song_lyrics_new);

        // Gathered so that a single loop can hide every lock for premium users. For non-premium
        // users nothing here changes them.
        ArrayList<ImageView> premiums = new ArrayList<>(Arrays.asList(
                sonnet_premium,
                free_verse_premium,
                rhyme_scheme_premium,
                epitaph_premium,
                tanka_premium,
                elegy_premium,
                acrostic_premium,
                pantoum_premium,
                diamante_premium,
                cinquain_premium,
                ballad_premium,
                limerick_premium,
                villanelle_premium,
                couplet_premium,
                triolet_premium,
                rubaiyat_premium,
                ghazal_premium,
                terza_rima_premium,
                ode_premium,
                song_lyrics_premium
        ));

        // Read once and captured by every card handler. A plan change while the overlay is open
        // takes effect only on the next show call.
        boolean userIsPremium = UserItem.isPremium();

        // Premium users have all 20 lock icons hidden synchronously, before the async user lookup
        // even starts.
        if (userIsPremium) {
            for (ImageView iv_lock : premiums) {
                iv_lock.setVisibility(View.GONE);
            }
            // The user record is fetched only for premium users. A null result ends the callback
            // with song_lyrics_new untouched.
            UserItem.getUserAsync(userItem -> {
                if (userItem == null) return;

                // The view work is posted with runOnUiThread so it runs on the UI thread, whatever
                // thread delivers the callback. Android views must only be changed from the UI
                // thread.
                ctx.runOnUiThread(() -> {
                    // five60Days is true while Utils.daysBetween of the fixed timestamp stays
                    // below 5. Either that or isNewUser alone is enough to reach the V.v call.
                    boolean five60Days = Utils.daysBetween("2024-05-01 13:09:18") < 5L;
                    if (userItem.isNewUser() || five60Days)
                        V.v(song_lyrics_new);
                });

            });
        }


        // Every path builds the same 22-button list. unCheckAll walks it so that a tap leaves only
        // one button checked. The variable is final so the click lambdas can capture it, which is
        // why each switch branch below must assign it exactly once.
        final ArrayList<RadioButton> radioButtons;
        if (userIsPremium) {

            // Premium path: each case checks the button matching the incoming style. For example,
            // SONNET builds the list and checks rd_sonnet, so the panel opens with sonnet already
            // marked.
            switch (selectedStyle) {
                case FREE_FORM:
                    // The list contents are identical in every case; only the button checked
                    // afterwards differs.
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    // No checked-change listener is attached anywhere in this class. These initial
                    // setChecked calls therefore start no selection logic and never call close.
                    rd_free_form.setChecked(true);
                    break;
                // HAIKU is checked the same way on both the premium and the non-premium path.
                case HAIKU:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_haiku.setChecked(true);
                    break;
                case SONNET:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_sonnet.setChecked(true);
                    break;
                case FREE_VERSE:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_free_verse.setChecked(true);
                    break;
                case RHYME_SCHEME:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_rhyme_scheme.setChecked(true);
                    break;
                case EPITAPH:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_epitaph.setChecked(true);
                    break;
                case TANKA:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_tanka.setChecked(true);
                    break;
                case ELEGY:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_elegy.setChecked(true);
                    break;
                case ACROSTIC:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_acrostic.setChecked(true);
                    break;
                case PANTOUM:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_pantoum.setChecked(true);
                    break;
                case DIAMANTE:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_diamante.setChecked(true);
                    break;
                case CINQUAIN:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_cinquain.setChecked(true);
                    break;
                case BALLAD:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_ballad.setChecked(true);
                    break;

                // LIMERICK, VILLANELLE and the cases after it follow the same pattern. If a new
                // case is added, it must also assign radioButtons, or the final variable stays
                // unassigned and the code will not compile.
                case LIMERICK:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_limerick.setChecked(true);
                    break;

                case VILLANELLE:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_villanelle.setChecked(true);
                    break;

                case COUPLET:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_couplet.setChecked(true);
                    break;

                case TRIOLET:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_triolet.setChecked(true);
                    break;

                case RUBAIYAT:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_rubaiyat.setChecked(true);
                    break;

                case GHAZAL:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_ghazal.setChecked(true);
                    break;

                case TERZA_RIMA:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_terza_rima.setChecked(true);
                    break;

                case ODE:
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    rd_ode.setChecked(true);
                    break;
                // The only case that checks its button before the list exists. That is harmless
                // because setChecked does not read the list.
                case LYRICS:
                    rd_song_lyrics.setChecked(true);
                    // falls through: LYRICS shares the default list
                default:
                    // Any style without its own case lands here, and the panel opens with no
                    // button checked. selectedStyle still holds that style, so close reports it
                    // unless a card is tapped.
                    radioButtons = new ArrayList<>(Arrays.asList(
                            rd_free_form,
                            rd_sonnet,
                            rd_haiku,
                            rd_free_verse,
                            rd_rhyme_scheme,
                            rd_epitaph,
                            rd_tanka,
                            rd_elegy,
                            rd_acrostic,
                            rd_pantoum,
                            rd_diamante,
                            rd_cinquain,
                            rd_ballad,
                            rd_limerick,
                            rd_villanelle,
                            rd_couplet,
                            rd_triolet,
                            rd_rubaiyat,
                            rd_ghazal,
                            rd_terza_rima,
                            rd_ode,
                            rd_song_lyrics
                    ));
                    break;
            }

        } else {
            // Built before the switch because on this path the list does not depend on the
            // incoming style.
            radioButtons = new ArrayList<>(Arrays.asList(
                    rd_free_form,
                    rd_sonnet,
                    rd_haiku,
                    rd_free_verse,
                    rd_rhyme_scheme,
                    rd_epitaph,
                    rd_tanka,
                    rd_elegy,
                    rd_acrostic,
                    rd_pantoum,
                    rd_diamante,
                    rd_cinquain,
                    rd_ballad,
                    rd_limerick,
                    rd_villanelle,
                    rd_couplet,
                    rd_triolet,
                    rd_rubaiyat,
                    rd_ghazal,
                    rd_terza_rima,
                    rd_ode,
                    rd_song_lyrics
            ));

            // Non-premium users can only have free form or haiku selected
            switch (selectedStyle) {
                // A free-form or haiku style keeps its own button checked, exactly as on the
                // premium path.
                case FREE_FORM:
                    rd_free_form.setChecked(true);
                    break;
                case HAIKU:
                    rd_haiku.setChecked(true);
                    break;
                // A locked style given to a non-premium user shows free form as checked.
                // selectedStyle is not changed here, so closing without a tap reports the style
                // the caller passed to show.
                default:
                    rd_free_form.setChecked(true);
                    break;
            }
        }


        //FreeForm
        view.findViewById(R.id.card_free_form).setOnClickListener(c -> {
            // Free form skips the premium check. The steps are: uncheck all, check this button,
            // record the style, then close after 300 ms. The delay keeps the new check mark
            // visible before the panel slides away.
            unCheckAll(radioButtons);
            rd_free_form.setChecked(true);
            selectedStyle = PoetryStyle.FREE_FORM;
            // Handler() with no Looper argument binds to the current thread's Looper. Click
            // callbacks run on the UI thread, so the delayed close runs there too.
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Haiku
        view.findViewById(R.id.card_haiku).setOnClickListener(c -> {
            // Same sequence as free form. Haiku is the other style open to every user.
            unCheckAll(radioButtons);
            rd_haiku.setChecked(true);
            selectedStyle = PoetryStyle.HAIKU;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });


        // Locked cards share one pattern: a non-premium tap opens the upgrade prompt and returns
        // before touching any radio button or selectedStyle. The user's current pick stays exactly
        // as it was.
        view.findViewById(R.id.card_sonnet).setOnClickListener(c -> {

            if (!userIsPremium) {
                // On this path close runs only if the user confirms in the upgrade prompt.
                // Otherwise the overlay stays up for another choice.
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }

            // Premium tap: the same uncheck, check, record and delayed-close sequence as free
            // form.
            unCheckAll(radioButtons);
            rd_sonnet.setChecked(true);
            selectedStyle = PoetryStyle.SONNET;
            // The delayed close reads selectedStyle when it runs, not when it was scheduled, so a
            // later tap within the delay changes what gets reported.
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Free verse is gated like sonnet. Its card id uses the card_ prefix form.
        view.findViewById(R.id.card_free_verse).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }

            unCheckAll(radioButtons);
            rd_free_verse.setChecked(true);
            // The enum constant set here must match the button checked on the line above.
            // Otherwise the mark on screen and the reported style would disagree.
            selectedStyle = PoetryStyle.FREE_VERSE;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // This card id uses the _card suffix form. The ids in this class mix both forms, so each
        // must match the layout exactly, or findViewById returns null and setOnClickListener
        // throws.
        view.findViewById(R.id.rhyme_scheme_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }

            unCheckAll(radioButtons);
            rd_rhyme_scheme.setChecked(true);
            // With two quick taps, both delayed closes are queued. Example: tap sonnet at 0 ms and
            // rhyme scheme at 100 ms. The first close runs at 300 ms and reports RHYME_SCHEME; the
            // second, at 400 ms, returns at the tag check.
            selectedStyle = PoetryStyle.RHYME_SCHEME;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Epitaph follows the locked-card pattern. unCheckAll matters here because the handlers
        // manage checked state by hand across all 22 buttons.
        view.findViewById(R.id.epitaph_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }

            unCheckAll(radioButtons);
            rd_epitaph.setChecked(true);
            // Overwrites the shared field even though this overlay will report it only after the
            // delay.
            selectedStyle = PoetryStyle.EPITAPH;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Tanka maps tanka_card to rd_tanka and PoetryStyle.TANKA. The card id, button and
        // constant must agree.
        view.findViewById(R.id.tanka_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_tanka.setChecked(true);
            // A non-premium user never reaches this assignment, so TANKA can only be reported for
            // them when the caller passed it to show.
            selectedStyle = PoetryStyle.TANKA;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Elegy follows the same gated sequence. The lock icon's visibility does not decide the
        // gate; only userIsPremium does.
        view.findViewById(R.id.elegy_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_elegy.setChecked(true);
            selectedStyle = PoetryStyle.ELEGY;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Acrostic uses the suffix id form, acrostic_card, like most of the locked cards.
        view.findViewById(R.id.acrostic_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_acrostic.setChecked(true);
            selectedStyle = PoetryStyle.ACROSTIC;
            // The 300 ms delay is shorter than the 400 ms removal delay in close, so a queued
            // close always runs while the overlay is still attached.
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Pantoum is gated the same way. A non-premium tap leaves rd_pantoum unchecked.
        view.findViewById(R.id.pantoum_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_pantoum.setChecked(true);
            selectedStyle = PoetryStyle.PANTOUM;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Diamante maps to PoetryStyle.DIAMANTE. Its lock icon is diamante_premium in the premiums
        // list.
        view.findViewById(R.id.diamante_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_diamante.setChecked(true);
            selectedStyle = PoetryStyle.DIAMANTE;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Cinquain is gated like the others. The prompt opens again on every locked tap, since
        // nothing here remembers an earlier refusal.
        view.findViewById(R.id.cinquain_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_cinquain.setChecked(true);
            selectedStyle = PoetryStyle.CINQUAIN;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Ballad follows the same pattern; its button is rd_ballad in radioButtons.
        view.findViewById(R.id.ballad_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_ballad.setChecked(true);
            selectedStyle = PoetryStyle.BALLAD;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Limerick uses the prefix id form, card_limerick, like card_sonnet and card_villanelle.
        view.findViewById(R.id.card_limerick).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_limerick.setChecked(true);
            selectedStyle = PoetryStyle.LIMERICK;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Villanelle follows the same gated sequence with the prefix id card_villanelle.
        view.findViewById(R.id.card_villanelle).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_villanelle.setChecked(true);
            selectedStyle = PoetryStyle.VILLANELLE;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Couplet maps couplet_card to rd_couplet and PoetryStyle.COUPLET.
        view.findViewById(R.id.couplet_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_couplet.setChecked(true);
            selectedStyle = PoetryStyle.COUPLET;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Triolet is gated the same way. A premium tap replaces whatever button was checked
        // before.
        view.findViewById(R.id.triolet_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_triolet.setChecked(true);
            selectedStyle = PoetryStyle.TRIOLET;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Rubaiyat follows the locked-card pattern with the suffix id rubaiyat_card.
        view.findViewById(R.id.rubaiyat_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_rubaiyat.setChecked(true);
            selectedStyle = PoetryStyle.RUBAIYAT;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Ghazal maps to PoetryStyle.GHAZAL. On a premium tap, all 22 buttons are cleared first.
        view.findViewById(R.id.ghazal_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_ghazal.setChecked(true);
            selectedStyle = PoetryStyle.GHAZAL;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Terza rima follows the same sequence. Its id, terza_rima_card, keeps the underscore of
        // the enum name.
        view.findViewById(R.id.terza_rima_card).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_terza_rima.setChecked(true);
            selectedStyle = PoetryStyle.TERZA_RIMA;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Ode uses the prefix id card_ode. It is the last case with its own branch in the premium
        // switch.
        view.findViewById(R.id.card_ode).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_ode.setChecked(true);
            selectedStyle = PoetryStyle.ODE;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

        // Maps to PoetryStyle.LYRICS, whose name differs from the card and button names. In the
        // premium switch, LYRICS is the case that checks rd_song_lyrics.
        view.findViewById(R.id.card_song_lyrics).setOnClickListener(c -> {

            if (!userIsPremium) {
                showPremiumSelectDialog(ctx, parent, view, mainCon, postTaskListener);
                return;
            }
            unCheckAll(radioButtons);
            rd_song_lyrics.setChecked(true);
            selectedStyle = PoetryStyle.LYRICS;
            new Handler().postDelayed(() -> {
                close(parent, view, mainCon, postTaskListener);
            }, 300);

        });

    }


    /**
     * Passes true and a callback to UpgradePlanHelper.show. On a confirm, it opens the promo
     * screen and then closes this overlay. The listener then gets selectedStyle as it was before
     * the locked tap, because that handler returned before changing it. On a false result, nothing
     * happens here.
     */
    private static void showPremiumSelectDialog(MainActivity ctx, ViewGroup parent, View view, LinearLayout mainCon, PostTaskListener<PoetryStyle> postTaskListener) {
        UpgradePlanHelper.show(ctx, true, (confirm) -> {
            if (confirm) {
                // Runs before close, so the listener fires after the navigation call has returned.
                ProPromoFragment.go(ctx);
                close(parent, view, mainCon, postTaskListener);
            }
        });
    }

    /**
     * Clears every button in the list, including the one about to be checked. The handlers
     * re-check that button right after, and an empty list does nothing.
     */
    private static void unCheckAll(ArrayList<RadioButton> btns) {
        for (RadioButton btn : btns) {
            btn.setChecked(false);
        }
    }


    /**
     * Shared exit for the close button, card taps and a confirmed upgrade prompt. Taps schedule it
     * after a delay, so it can be called more than once for the same view.
     */
    private static void close(ViewGroup parent, View view, LinearLayout mainCon, PostTaskListener<PoetryStyle> postTaskListener) {
        // Only the first close of this overlay reports, animates and removes it.
        if (view.getTag(R.id.closeBtn) != null) return;
        // The flag is stored as a tag on this overlay's root view under the key R.id.closeBtn. It
        // lives only with this overlay, and the next show call inflates a fresh, untagged view.
        view.setTag(R.id.closeBtn, Boolean.TRUE);
        // Called synchronously, before any animation starts. It runs on the thread that called
        // close, which for the paths in this class is the UI thread.
        postTaskListener.onPostTask(selectedStyle);
        // Starts the slide-out on the panel while the overlay is still attached to the content
        // frame.
        Anims.on(mainCon).slideOutDown();
        // Removal waits 400 ms so the overlay stays attached while the slide-out plays. Removing
        // it at once would detach mainCon mid-animation.
        new Handler().postDelayed(() -> {
            // After removal, handlers queued earlier can still call close. The tag check returns
            // before they reach the listener.
            parent.removeView(view);
        }, 400);
    }

}
