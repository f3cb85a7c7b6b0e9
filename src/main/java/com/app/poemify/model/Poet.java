/*
 * Maps each poet to its stored int code and to its name, short description, biography and portrait
 * resources. Callers hold either a Poet or a raw code, and fromValue turns a code back into a
 * Poet. The static getters take the Poet and resolve its strings through the Context passed in, so
 * the text follows that Context's language. The premium check needs no lookup at all and works on
 * the raw code alone.
 */
package com.app.poemify.model;

import android.content.Context;

import com.app.poemify.R;

/**
 * The poets a poem can be written after. Each poet carries an explicit int code, the value stored
 * in poems and favourites and sent to the server, and fromValue looks poets up by that code rather
 * than by ordinal(). POEMIFY (0) is the app's own voice; the others follow the order in which
 * PoetEvent lists them, with PANTELIS_TSIBISKAKIS where PoetBioItem places it. Codes run 0 to
 * PoetItem.TOTAL_POETS - 1.
 */
public enum Poet {
    /**
     * Code 0 is the only code that isPremiumPoet treats as free.
     */
    POEMIFY(0, R.string.app_name, R.string.poemify_bio, R.string.poemify_bio, R.drawable.robot_logo),
    WILLIAM_SHAKESPEARE(1, R.string.william_shakespeare, R.string.william_shakespeare_bio_short, R.string.william_shakespeare_bio, R.drawable.william_shakespeare),
    DANTE_ALIGHIERI(2, R.string.dante_alighieri, R.string.dante_alighieri_bio_short, R.string.dante_alighieri_bio, R.drawable.dante_alighieri),
    HOMER(3, R.string.homer, R.string.homer_bio_short, R.string.homer_bio, R.drawable.homer),
    EDGAR_ALLAN_POE(4, R.string.edgar_allan_poe, R.string.edgar_allan_poe_bio_short, R.string.edgar_allan_poe_bio, R.drawable.edgar_allan_poe),
    JOHN_KEATS(5, R.string.john_keats, R.string.john_keats_bio_short, R.string.john_keats_bio, R.drawable.john_keats),
    ROBERT_FROST(6, R.string.robert_frost, R.string.robert_frost_bio_short, R.string.robert_frost_bio, R.drawable.robert_frost),
    T_S_ELIOT(7, R.string.t_s_eliot, R.string.t_s_eliot_bio_short, R.string.t_s_eliot_bio, R.drawable.t_s_eliot),
    PABLO_NERUDA(8, R.string.pablo_neruda, R.string.pablo_neruda_bio_short, R.string.pablo_neruda_bio, R.drawable.pablo_neruda),
    WILLIAM_WORDSWORTH(9, R.string.william_wordsworth, R.string.william_wordsworth_bio_short, R.string.william_wordsworth_bio, R.drawable.william_wordsworth),
    EMILY_DICKINSON(10, R.string.emily_dickinson, R.string.emily_dickinson_bio_short, R.string.emily_dickinson_bio, R.drawable.emily_dickinson),
    RUMI(11, R.string.rumi, R.string.rumi_bio_short, R.string.rumi_bio, R.drawable.rumi),
    SYLVIA_PLATH(12, R.string.sylvia_plath, R.string.sylvia_plath_bio_short, R.string.sylvia_plath_bio, R.drawable.sylvia_plath),
    LANGSTON_HUGHES(13, R.string.langston_hughes, R.string.langston_hughes_bio_short, R.string.langston_hughes_bio, R.drawable.langston_hughes),
    LORD_BYRON(14, R.string.lord_byron, R.string.lord_byron_bio_short, R.string.lord_byron_bio, R.drawable.lord_byron),
    WALT_WHITMAN(15, R.string.walt_whitman, R.string.walt_whitman_bio_short, R.string.walt_whitman_bio, R.drawable.walt_whitman),
    MAYA_ANGELOU(16, R.string.maya_angelou, R.string.maya_angelou_bio_short, R.string.maya_angelou_bio, R.drawable.maya_angelou),
    JOHN_DONNE(17, R.string.john_donne, R.string.john_donne_bio_short, R.string.john_donne_bio, R.drawable.john_donne),
    SAMUEL_TAYLOR_COLERIDGE(18, R.string.samuel_taylor_coleridge, R.string.samuel_taylor_coleridge_bio_short, R.string.samuel_taylor_coleridge_bio, R.drawable.samuel_taylor_coleridge),
    PERCY_BYSSHE_SHELLEY(19, R.string.percy_bysshe_shelley, R.string.percy_bysshe_shelley_bio_short, R.string.percy_bysshe_shelley_bio, R.drawable.percy_bysshe_shelley),
    ROBERT_BROWNING(20, R.string.robert_browning, R.string.robert_browning_bio_short, R.string.robert_browning_bio, R.drawable.robert_browning),
    LORD_TENNYSON(21, R.string.lord_tennyson, R.string.lord_tennyson_bio_short, R.string.lord_tennyson_bio, R.drawable.lord_tennyson),
    WILLIAM_BUTLER_YEATS(22, R.string.william_butler_yeats, R.string.william_butler_yeats_bio_short, R.string.william_butler_yeats_bio, R.drawable.william_butler_yeats),
    RALPH_WALDO_EMERSON(23, R.string.ralph_waldo_emerson, R.string.ralph_waldo_emerson_bio_short, R.string.ralph_waldo_emerson_bio, R.drawable.ralph_waldo_emerson),
    ELIZABETH_BARRETT_BROWNING(24, R.string.elizabeth_barrett_browning, R.string.elizabeth_barrett_browning_bio_short, R.string.elizabeth_barrett_browning_bio, R.drawable.elizabeth_barrett_browning),
    EZRA_POUND(25, R.string.ezra_pound, R.string.ezra_pound_bio_short, R.string.ezra_pound_bio, R.drawable.ezra_pound),
    CHRISTINA_ROSSETTI(26, R.string.christina_rossetti, R.string.christina_rossetti_bio_short, R.string.christina_rossetti_bio, R.drawable.christina_rossetti),
    E_E_CUMMINGS(27, R.string.e_e_cummings, R.string.e_e_cummings_bio_short, R.string.e_e_cummings_bio, R.drawable.e_e_cummings),
    A_E_HOUSMAN(28, R.string.a_e_housman, R.string.a_e_housman_bio_short, R.string.a_e_housman_bio, R.drawable.a_e_housman),
    W_H_AUDEN(29, R.string.w_h_auden, R.string.w_h_auden_bio_short, R.string.w_h_auden_bio, R.drawable.w_h_auden),
    GERARD_MANLEY_HOPKINS(30, R.string.gerard_manley_hopkins, R.string.gerard_manley_hopkins_bio_short, R.string.gerard_manley_hopkins_bio, R.drawable.gerard_manley_hopkins),
    PANTELIS_TSIBISKAKIS(31, R.string.pantelis_tsibiskakis, R.string.pantelis_tsibiskakis_bio_short, R.string.pantelis_tsibiskakis_bio, R.drawable.pantelis_tsibiskakis),
    MARGARET_ATWOOD(32, R.string.margaret_atwood, R.string.margaret_atwood_bio_short, R.string.margaret_atwood_bio, R.drawable.margaret_atwood),
    ALLEN_GINSBERG(33, R.string.allen_ginsberg, R.string.allen_ginsberg_bio_short, R.string.allen_ginsberg_bio, R.drawable.allen_ginsberg),
    TED_HUGHES(34, R.string.ted_hughes, R.string.ted_hughes_bio_short, R.string.ted_hughes_bio, R.drawable.ted_hughes),
    SEAMUS_HEANEY(35, R.string.seamus_heaney, R.string.seamus_heaney_bio_short, R.string.seamus_heaney_bio, R.drawable.seamus_heaney),
    DEREK_WALCOTT(36, R.string.derek_walcott, R.string.derek_walcott_bio_short, R.string.derek_walcott_bio, R.drawable.derek_walcott),
    RUPI_KAUR(37, R.string.rupi_kaur, R.string.rupi_kaur_bio_short, R.string.rupi_kaur_bio, R.drawable.rupi_kaur),
    CHARLES_BUKOWSKI(38, R.string.charles_bukowski, R.string.charles_bukowski_bio_short, R.string.charles_bukowski_bio, R.drawable.charles_bukowski),
    OGDEN_NASH(39, R.string.ogden_nash, R.string.ogden_nash_bio_short, R.string.ogden_nash_bio, R.drawable.ogden_nash),
    BILLY_COLLINS(40, R.string.billy_collins, R.string.billy_collins_bio_short, R.string.billy_collins_bio, R.drawable.billy_collins),
    ALICE_WALKER(41, R.string.alice_walker, R.string.alice_walker_bio_short, R.string.alice_walker_bio, R.drawable.alice_walker),
    GWENDOLYN_BROOKS(42, R.string.gwendolyn_brooks, R.string.gwendolyn_brooks_bio_short, R.string.gwendolyn_brooks_bio, R.drawable.gwendolyn_brooks),
    ADRIENNE_RICH(43, R.string.adrienne_rich, R.string.adrienne_rich_bio_short, R.string.adrienne_rich_bio, R.drawable.adrienne_rich),
    ANNE_SEXTON(44, R.string.anne_sexton, R.string.anne_sexton_bio_short, R.string.anne_sexton_bio, R.drawable.anne_sexton),
    PHILIP_LARKIN(45, R.string.philip_larkin, R.string.philip_larkin_bio_short, R.string.philip_larkin_bio, R.drawable.philip_larkin),
    SHEL_SILVERSTEIN(46, R.string.shel_silverstein, R.string.shel_silverstein_bio_short, R.string.shel_silverstein_bio, R.drawable.shel_silverstein),
    RITA_DOVE(47, R.string.rita_dove, R.string.rita_dove_bio_short, R.string.rita_dove_bio, R.drawable.rita_dove),
    NIKKI_GIOVANNI(48, R.string.nikki_giovanni, R.string.nikki_giovanni_bio_short, R.string.nikki_giovanni_bio, R.drawable.nikki_giovanni),
    GEORGE_SZIRTES(49, R.string.george_szirtes, R.string.george_szirtes_bio_short, R.string.george_szirtes_bio, R.drawable.george_szirtes),
    LISEL_MUELLER(50, R.string.lisel_mueller, R.string.lisel_mueller_bio_short, R.string.lisel_mueller_bio, R.drawable.lisel_mueller),
    MARY_OLIVER(51, R.string.mary_oliver, R.string.mary_oliver_bio_short, R.string.mary_oliver_bio, R.drawable.mary_oliver),
    SHARON_OLDS(52, R.string.sharon_olds, R.string.sharon_olds_bio_short, R.string.sharon_olds_bio, R.drawable.sharon_olds),
    NAOMI_SHIHAB_NYE(53, R.string.naomi_shihab_nye, R.string.naomi_shihab_nye_bio_short, R.string.naomi_shihab_nye_bio, R.drawable.naomi_shihab_nye),
    ROBERT_PINSKY(54, R.string.robert_pinsky, R.string.robert_pinsky_bio_short, R.string.robert_pinsky_bio, R.drawable.robert_pinsky),
    MARK_STRAND(55, R.string.mark_strand, R.string.mark_strand_bio_short, R.string.mark_strand_bio, R.drawable.mark_strand),
    WENDELL_BERRY(56, R.string.wendell_berry, R.string.wendell_berry_bio_short, R.string.wendell_berry_bio, R.drawable.wendell_berry),
    YRSA_DALEY_WARD(57, R.string.yrsa_daley_ward, R.string.yrsa_daley_ward_bio_short, R.string.yrsa_daley_ward_bio, R.drawable.yrsa_daley_ward),
    AZRA_TABASSUM(58, R.string.azra_tabassum, R.string.azra_tabassum_bio_short, R.string.azra_tabassum_bio, R.drawable.azra_tabassum),
    JORIE_GRAHAM(59, R.string.jorie_graham, R.string.jorie_graham_bio_short, R.string.jorie_graham_bio, R.drawable.jorie_graham),
    CAITLYN_SIEHL(60, R.string.caitlyn_siehl, R.string.caitlyn_siehl_bio_short, R.string.caitlyn_siehl_bio, R.drawable.caitlyn_siehl),
    ELIZABETH_ACEVEDO(61, R.string.elizabeth_acevedo, R.string.elizabeth_acevedo_bio_short, R.string.elizabeth_acevedo_bio, R.drawable.elizabeth_acevedo),
    AMANDA_LOVELACE(62, R.string.amanda_lovelace, R.string.amanda_lovelace_bio_short, R.string.amanda_lovelace_bio, R.drawable.amanda_lovelace),
    JOY_HARJO(63, R.string.joy_harjo, R.string.joy_harjo_bio_short, R.string.joy_harjo_bio, R.drawable.joy_harjo),
    TRACY_K_SMITH(64, R.string.tracy_k_smith, R.string.tracy_k_smith_bio_short, R.string.tracy_k_smith_bio, R.drawable.tracy_k_smith),
    JACK_PRELUTSKY(65, R.string.jack_prelutsky, R.string.jack_prelutsky_bio_short, R.string.jack_prelutsky_bio, R.drawable.jack_prelutsky),
    SAUL_WILLIAMS(66, R.string.saul_williams, R.string.saul_williams_bio_short, R.string.saul_williams_bio, R.drawable.saul_williams),
    RUPERT_BROOKE(67, R.string.rupert_brooke, R.string.rupert_brooke_bio_short, R.string.rupert_brooke_bio, R.drawable.rupert_brooke),
    KAVEH_AKBAR(68, R.string.kaveh_akbar, R.string.kaveh_akbar_bio_short, R.string.kaveh_akbar_bio, R.drawable.kaveh_akbar),
    SARAH_KAY(69, R.string.sarah_kay, R.string.sarah_kay_bio_short, R.string.sarah_kay_bio, R.drawable.sarah_kay),
    FRANK_OHARA(70, R.string.frank_ohara, R.string.frank_ohara_bio_short, R.string.frank_ohara_bio, R.drawable.frank_ohara),
    OCEAN_VUONG(71, R.string.ocean_vuong, R.string.ocean_vuong_bio_short, R.string.ocean_vuong_bio, R.drawable.ocean_vuong),
    DYLAN_THOMAS(72, R.string.dylan_thomas, R.string.dylan_thomas_bio_short, R.string.dylan_thomas_bio, R.drawable.dylan_thomas),
    JAMES_TATE(73, R.string.james_tate, R.string.james_tate_bio_short, R.string.james_tate_bio, R.drawable.james_tate),
    CHARLES_SIMIC(74, R.string.charles_simic, R.string.charles_simic_bio_short, R.string.charles_simic_bio, R.drawable.charles_simic),
    RUPERT_CHAWNER_BROOKE(75, R.string.rupert_chawner_brooke, R.string.rupert_chawner_brooke_bio_short, R.string.rupert_chawner_brooke_bio, R.drawable.rupert_chawner_brooke),
    TONY_HARRISON(76, R.string.tony_harrison, R.string.tony_harrison_bio_short, R.string.tony_harrison_bio, R.drawable.tony_harrison),
    AUDRE_LORDE(77, R.string.audre_lorde, R.string.audre_lorde_bio_short, R.string.audre_lorde_bio, R.drawable.audre_lorde),
    ATTICUS_POETRY(78, R.string.atticus_poetry, R.string.atticus_poetry_bio_short, R.string.atticus_poetry_bio, R.drawable.atticus_poetry),
    RAYMOND_CARVER(79, R.string.raymond_carver, R.string.raymond_carver_bio_short, R.string.raymond_carver_bio, R.drawable.raymond_carver),
    LANG_LEAV(80, R.string.lang_leav, R.string.lang_leav_bio_short, R.string.lang_leav_bio, R.drawable.lang_leav),
    /**
     * The last code is 81, giving 82 poets in all. Stored poems and favourites keep their old
     * codes, so a new poet takes the next unused code and existing codes stay as they are.
     */
    WARSAN_SHIRE(81, R.string.warsan_shire, R.string.warsan_shire_bio_short, R.string.warsan_shire_bio, R.drawable.warsan_shire);

    /**
     * The persisted code. Here it matches ordinal() for every constant, but fromValue and
     * isPremiumPoet compare only this field. Reordering the constants therefore leaves lookups
     * intact, while changing a value makes stored codes resolve to a different poet.
     */
    private final int value;
    /**
     * String resource ids are resolved only when text is needed, so the text follows the locale of
     * the Context handed to the getters.
     */
    private final int nameRes;
    private final int descriptionRes;
    private final int bioRes;
    /**
     * A drawable id that is handed to image views as it is.
     */
    private final int imageRes;

    /**
     * Runs once for each constant when the enum class loads. All five fields are final, so a
     * poet's data cannot change at run time.
     */
    Poet(int value, int nameRes, int descriptionRes, int bioRes, int imageRes) {
        this.value = value;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.bioRes = bioRes;
        this.imageRes = imageRes;
    }

    /**
     * Returns the stored code rather than ordinal(); for example, HOMER gives 3.
     */
    public int getValue() {
        return value;
    }

    /**
     * An unknown code throws IllegalArgumentException, as PoetryStyle.fromValue does.
     */
    public static Poet fromValue(int value) {
        // values() returns a fresh copy of the 82-constant array on every call, and the scan is
        // linear. A lookup therefore makes at most 82 comparisons; fromValue(31) stops at
        // PANTELIS_TSIBISKAKIS after 32 of them.
        for (Poet poet : values()) {
            if (poet.getValue() == value) {
                return poet;
            }
        }
        // Reached for any code outside 0 to 81, such as -1 or 82. Callers that read codes from
        // storage or from the server get this exception, not a null.
        throw new IllegalArgumentException("Invalid Poet value: " + value);
    }

    /**
     * Resolves the name through the given Context, so it follows that Context's locale. A null
     * poet throws NullPointerException when nameRes is read.
     */
    public static String getPoetName(Poet poet, Context context) {
        return context.getString(poet.nameRes);
    }

    /**
     * The short description shown in poet lists.
     */
    public static String getPoetDescription(Poet poet, Context context) {
        return context.getString(poet.descriptionRes);
    }

    /**
     * The full biography shown on the poet's bio screen.
     */
    public static String getPoetBio(Poet poet, Context context) {
        // For POEMIFY this returns the same text as getPoetDescription, because both of its fields
        // point to one string.
        return context.getString(poet.bioRes);
    }

    /**
     * The only getter that takes no Context, since a drawable id needs no lookup until it is set
     * on a view.
     */
    public static int getPoetImageRes(Poet poet) {
        return poet.imageRes;
    }

    /**
     * Every poet except POEMIFY needs premium.
     */
    public static boolean isPremiumPoet(int value) {
        // Compares the raw int only, so no Poet is looked up. Any code other than 0 counts as
        // premium, including a code that fromValue would reject, such as 82. For example,
        // isPremiumPoet(0) is false and isPremiumPoet(5) is true.
        return value != POEMIFY.getValue();
    }
}
