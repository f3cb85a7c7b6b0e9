/*
 * Holds a fixed catalogue of poet-themed promotional events and uses it to request free premium
 * credits for one poet from the cloud. Each event pairs a poet ID taken from Poet with a month/day
 * string, a title and a description. All events are collected in the public POET_EVENTS list.
 * getPoetEventPremiumsCredits searches that list for a poet ID, resolves the poet's display name
 * through Poet with the caller's Context, and passes the name, the event date and the caller's
 * listener to CloudManager, which delivers the Boolean result. The list is the only shared state,
 * and its order decides which entry a lookup finds first.
 */
package com.app.poemify.model;

import android.content.Context;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Print;

import java.util.ArrayList;
import java.util.Arrays;

public class PoetEvent {
    public static final String POET_EVENTS_KEY = "poet_event_key";

    /**
     * Each event is built from Poet.X.getValue(), so its ID follows the Poet numbering rather than
     * a number repeated here. The date is a zero-padded "MM/dd" string with no year, as in
     * "04/23". The title and description are literal English strings. Only the poet name sent to
     * the cloud is resolved through a Context.
     */
    private static final PoetEvent WILLIAM_SHAKESPEARE = new PoetEvent(
            Poet.WILLIAM_SHAKESPEARE.getValue(),
            "04/23",
            "Celebrate national Shakespeare Day",
            "Tap here to get 5 premium credits for free and create poems with William Shakespeare writing style!"
    );

    /**
     * Declaration order here and in POET_EVENTS is not calendar order, so nothing in this class
     * can find the next upcoming event by walking the list.
     */
    private static final PoetEvent DANTE_ALIGHIERI = new PoetEvent(
            Poet.DANTE_ALIGHIERI.getValue(),
            "06/05",
            "Celebrate Dante Alighieri's Divine Comedy",
            "Tap here to get 5 premium credits for free and create poems with Dante Alighieri's writing style!"
    );

    /**
     * "04/30" is also the date of TONY_HARRISON further down, so two events can fall on the same
     * day. Nothing in this class treats a date as a unique key.
     */
    private static final PoetEvent HOMER = new PoetEvent(
            Poet.HOMER.getValue(),
            "04/30",
            "Celebrate the Epic Poetry Day",
            "Tap here to get 5 premium credits for free and create poems with Homer's writing style!"
    );

    private static final PoetEvent EDGAR_ALLAN_POE = new PoetEvent(
            Poet.EDGAR_ALLAN_POE.getValue(),
            "10/07",
            "Celebrate Edgar Allan Poe's Mystery Writings",
            "Tap here to get 5 premium credits for free and create poems with Edgar Allan Poe's writing style!"
    );

    /**
     * The description repeats the same credit offer for every poet. The number of credits appears
     * only in this text, because getPoetEventPremiumsCredits sends no count to CloudManager.
     */
    private static final PoetEvent JOHN_KEATS = new PoetEvent(
            Poet.JOHN_KEATS.getValue(),
            "10/31",
            "Celebrate John Keats' Birthday",
            "Tap here to get 5 premium credits for free and create poems with John Keats's writing style!"
    );

    /**
     * ROBERT_FROST and A_E_HOUSMAN both use "03/26".
     */
    private static final PoetEvent ROBERT_FROST = new PoetEvent(
            Poet.ROBERT_FROST.getValue(),
            "03/26",
            "Celebrate Robert Frost's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Robert Frost's writing style!"
    );

    private static final PoetEvent T_S_ELIOT = new PoetEvent(
            Poet.T_S_ELIOT.getValue(),
            "09/26",
            "Celebrate T.S. Eliot's Birthday",
            "Tap here to get 5 premium credits for free and create poems with T.S. Eliot's writing style!"
    );

    private static final PoetEvent PABLO_NERUDA = new PoetEvent(
            Poet.PABLO_NERUDA.getValue(),
            "07/12",
            "Celebrate Pablo Neruda's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Pablo Neruda's writing style!"
    );

    private static final PoetEvent WILLIAM_WORDSWORTH = new PoetEvent(
            Poet.WILLIAM_WORDSWORTH.getValue(),
            "04/07",
            "Celebrate William Wordsworth's Birthday",
            "Tap here to get 5 premium credits for free and create poems with William Wordsworth's writing style!"
    );

    private static final PoetEvent EMILY_DICKINSON = new PoetEvent(
            Poet.EMILY_DICKINSON.getValue(),
            "12/10",
            "Celebrate Emily Dickinson's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Emily Dickinson's writing style!"
    );

    private static final PoetEvent RUMI = new PoetEvent(
            Poet.RUMI.getValue(),
            "09/30",
            "Celebrate Rumi's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Rumi's writing style!"
    );

    /**
     * SYLVIA_PLATH shares "10/27" with DYLAN_THOMAS.
     */
    private static final PoetEvent SYLVIA_PLATH = new PoetEvent(
            Poet.SYLVIA_PLATH.getValue(),
            "10/27",
            "Celebrate Sylvia Plath's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Sylvia Plath's writing style!"
    );

    private static final PoetEvent LANGSTON_HUGHES = new PoetEvent(
            Poet.LANGSTON_HUGHES.getValue(),
            "02/01",
            "Celebrate Langston Hughes' Birthday",
            "Tap here to get 5 premium credits for free and create poems with Langston Hughes's writing style!"
    );

    private static final PoetEvent LORD_BYRON = new PoetEvent(
            Poet.LORD_BYRON.getValue(),
            "01/22",
            "Celebrate Lord Byron's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Lord Byron's writing style!"
    );

    private static final PoetEvent WALT_WHITMAN = new PoetEvent(
            Poet.WALT_WHITMAN.getValue(),
            "05/31",
            "Celebrate Walt Whitman's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Walt Whitman's writing style!"
    );

    private static final PoetEvent MAYA_ANGELOU = new PoetEvent(
            Poet.MAYA_ANGELOU.getValue(),
            "04/04",
            "Celebrate Maya Angelou's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Maya Angelou's writing style!"
    );

    /**
     * JOHN_DONNE and SARAH_KAY both use "06/19".
     */
    private static final PoetEvent JOHN_DONNE = new PoetEvent(
            Poet.JOHN_DONNE.getValue(),
            "06/19",
            "Celebrate John Donne's Birthday",
            "Tap here to get 5 premium credits for free and create poems with John Donne's writing style!"
    );

    private static final PoetEvent SAMUEL_TAYLOR_COLERIDGE = new PoetEvent(
            Poet.SAMUEL_TAYLOR_COLERIDGE.getValue(),
            "10/21",
            "Celebrate Samuel Taylor Coleridge's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Samuel Taylor Coleridge's writing style!"
    );

    private static final PoetEvent PERCY_BYSSHE_SHELLEY = new PoetEvent(
            Poet.PERCY_BYSSHE_SHELLEY.getValue(),
            "08/04",
            "Celebrate Percy Bysshe Shelley's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Percy Bysshe Shelley's writing style!"
    );

    private static final PoetEvent ROBERT_BROWNING = new PoetEvent(
            Poet.ROBERT_BROWNING.getValue(),
            "05/07",
            "Celebrate Robert Browning's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Robert Browning's writing style!"
    );

    private static final PoetEvent LORD_TENNYSON = new PoetEvent(
            Poet.LORD_TENNYSON.getValue(),
            "08/06",
            "Celebrate Lord Tennyson's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Lord Tennyson's writing style!"
    );

    /**
     * Possessives vary between entries ("Yeats'" here, "Keats's" above). The strings are stored
     * exactly as written, and no code in this class reformats them.
     */
    private static final PoetEvent WILLIAM_BUTLER_YEATS = new PoetEvent(
            Poet.WILLIAM_BUTLER_YEATS.getValue(),
            "06/13",
            "Celebrate William Butler Yeats' Birthday",
            "Tap here to get 5 premium credits for free and create poems with William Butler Yeats' writing style!"
    );

    /**
     * "05/25" is used both here and by RAYMOND_CARVER.
     */
    private static final PoetEvent RALPH_WALDO_EMERSON = new PoetEvent(
            Poet.RALPH_WALDO_EMERSON.getValue(),
            "05/25",
            "Celebrate Ralph Waldo Emerson's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Ralph Waldo Emerson's writing style!"
    );

    private static final PoetEvent ELIZABETH_BARRETT_BROWNING = new PoetEvent(
            Poet.ELIZABETH_BARRETT_BROWNING.getValue(),
            "03/06",
            "Celebrate Elizabeth Barrett Browning's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Elizabeth Barrett Browning's writing style!"
    );

    private static final PoetEvent EZRA_POUND = new PoetEvent(
            Poet.EZRA_POUND.getValue(),
            "10/30",
            "Celebrate Ezra Pound's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Ezra Pound's writing style!"
    );

    private static final PoetEvent CHRISTINA_ROSSETTI = new PoetEvent(
            Poet.CHRISTINA_ROSSETTI.getValue(),
            "12/05",
            "Celebrate Christina Rossetti's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Christina Rossetti's writing style!"
    );

    /**
     * E_E_CUMMINGS and OCEAN_VUONG share "10/14".
     */
    private static final PoetEvent E_E_CUMMINGS = new PoetEvent(
            Poet.E_E_CUMMINGS.getValue(),
            "10/14",
            "Celebrate E.E. Cummings' Birthday",
            "Tap here to get 5 premium credits for free and create poems with E.E. Cummings' writing style!"
    );

    private static final PoetEvent A_E_HOUSMAN = new PoetEvent(
            Poet.A_E_HOUSMAN.getValue(),
            "03/26",
            "Celebrate A.E. Housman's Birthday",
            "Tap here to get 5 premium credits for free and create poems with A.E. Housman's writing style!"
    );

    private static final PoetEvent W_H_AUDEN = new PoetEvent(
            Poet.W_H_AUDEN.getValue(),
            "02/21",
            "Celebrate W.H. Auden's Birthday",
            "Tap here to get 5 premium credits for free and create poems with W.H. Auden's writing style!"
    );

    private static final PoetEvent GERARD_MANLEY_HOPKINS = new PoetEvent(
            Poet.GERARD_MANLEY_HOPKINS.getValue(),
            "07/28",
            "Celebrate Gerard Manley Hopkins' Birthday",
            "Tap here to get 5 premium credits for free and create poems with Gerard Manley Hopkins' writing style!"
    );

    private static final PoetEvent MARGARET_ATWOOD = new PoetEvent(
            Poet.MARGARET_ATWOOD.getValue(),
            "11/18",
            "Celebrate Margaret Atwood's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Margaret Atwood's writing style!"
    );

    private static final PoetEvent ALLEN_GINSBERG = new PoetEvent(
            Poet.ALLEN_GINSBERG.getValue(),
            "06/03",
            "Celebrate Allen Ginsberg's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Allen Ginsberg's writing style!"
    );

    private static final PoetEvent TED_HUGHES = new PoetEvent(
            Poet.TED_HUGHES.getValue(),
            "08/17",
            "Celebrate Ted Hughes' Birthday",
            "Tap here to get 5 premium credits for free and create poems with Ted Hughes' writing style!"
    );

    private static final PoetEvent SEAMUS_HEANEY = new PoetEvent(
            Poet.SEAMUS_HEANEY.getValue(),
            "04/13",
            "Celebrate Seamus Heaney's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Seamus Heaney's writing style!"
    );

    private static final PoetEvent DEREK_WALCOTT = new PoetEvent(
            Poet.DEREK_WALCOTT.getValue(),
            "01/23",
            "Celebrate Derek Walcott's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Derek Walcott's writing style!"
    );

    private static final PoetEvent RUPI_KAUR = new PoetEvent(
            Poet.RUPI_KAUR.getValue(),
            "10/04",
            "Celebrate Rupi Kaur's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Rupi Kaur's writing style!"
    );

    private static final PoetEvent CHARLES_BUKOWSKI = new PoetEvent(
            Poet.CHARLES_BUKOWSKI.getValue(),
            "08/16",
            "Celebrate Charles Bukowski's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Charles Bukowski's writing style!"
    );

    private static final PoetEvent OGDEN_NASH = new PoetEvent(
            Poet.OGDEN_NASH.getValue(),
            "08/19",
            "Celebrate Ogden Nash's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Ogden Nash's writing style!"
    );

    private static final PoetEvent BILLY_COLLINS = new PoetEvent(
            Poet.BILLY_COLLINS.getValue(),
            "03/22",
            "Celebrate Billy Collins' Birthday",
            "Tap here to get 5 premium credits for free and create poems with Billy Collins' writing style!"
    );

    private static final PoetEvent ALICE_WALKER = new PoetEvent(
            Poet.ALICE_WALKER.getValue(),
            "02/09",
            "Celebrate Alice Walker's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Alice Walker's writing style!"
    );

    /**
     * "06/07" appears again for NIKKI_GIOVANNI.
     */
    private static final PoetEvent GWENDOLYN_BROOKS = new PoetEvent(
            Poet.GWENDOLYN_BROOKS.getValue(),
            "06/07",
            "Celebrate Gwendolyn Brooks' Birthday",
            "Tap here to get 5 premium credits for free and create poems with Gwendolyn Brooks' writing style!"
    );

    private static final PoetEvent ADRIENNE_RICH = new PoetEvent(
            Poet.ADRIENNE_RICH.getValue(),
            "05/16",
            "Celebrate Adrienne Rich's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Adrienne Rich's writing style!"
    );

    private static final PoetEvent ANNE_SEXTON = new PoetEvent(
            Poet.ANNE_SEXTON.getValue(),
            "11/09",
            "Celebrate Anne Sexton's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Anne Sexton's writing style!"
    );

    /**
     * PHILIP_LARKIN and CHARLES_SIMIC share "08/09".
     */
    private static final PoetEvent PHILIP_LARKIN = new PoetEvent(
            Poet.PHILIP_LARKIN.getValue(),
            "08/09",
            "Celebrate Philip Larkin's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Philip Larkin's writing style!"
    );

    private static final PoetEvent SHEL_SILVERSTEIN = new PoetEvent(
            Poet.SHEL_SILVERSTEIN.getValue(),
            "09/25",
            "Celebrate Shel Silverstein's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Shel Silverstein's writing style!"
    );

    private static final PoetEvent RITA_DOVE = new PoetEvent(
            Poet.RITA_DOVE.getValue(),
            "08/28",
            "Celebrate Rita Dove's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Rita Dove's writing style!"
    );

    private static final PoetEvent NIKKI_GIOVANNI = new PoetEvent(
            Poet.NIKKI_GIOVANNI.getValue(),
            "06/07",
            "Celebrate Nikki Giovanni's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Nikki Giovanni's writing style!"
    );

    private static final PoetEvent GEORGE_SZIRTES = new PoetEvent(
            Poet.GEORGE_SZIRTES.getValue(),
            "11/29",
            "Celebrate George Szirtes' Birthday",
            "Tap here to get 5 premium credits for free and create poems with George Szirtes' writing style!"
    );

    private static final PoetEvent LISEL_MUELLER = new PoetEvent(
            Poet.LISEL_MUELLER.getValue(),
            "02/08",
            "Celebrate Lisel Mueller's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Lisel Mueller's writing style!"
    );

    private static final PoetEvent MARY_OLIVER = new PoetEvent(
            Poet.MARY_OLIVER.getValue(),
            "09/10",
            "Celebrate Mary Oliver's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Mary Oliver's writing style!"
    );

    private static final PoetEvent SHARON_OLDS = new PoetEvent(
            Poet.SHARON_OLDS.getValue(),
            "11/19",
            "Celebrate Sharon Olds' Birthday",
            "Tap here to get 5 premium credits for free and create poems with Sharon Olds' writing style!"
    );

    private static final PoetEvent NAOMI_SHIHAB_NYE = new PoetEvent(
            Poet.NAOMI_SHIHAB_NYE.getValue(),
            "03/12",
            "Celebrate Naomi Shihab Nye's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Naomi Shihab Nye's writing style!"
    );

    private static final PoetEvent ROBERT_PINSKY = new PoetEvent(
            Poet.ROBERT_PINSKY.getValue(),
            "10/20",
            "Celebrate Robert Pinsky's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Robert Pinsky's writing style!"
    );

    private static final PoetEvent MARK_STRAND = new PoetEvent(
            Poet.MARK_STRAND.getValue(),
            "04/11",
            "Celebrate Mark Strand's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Mark Strand's writing style!"
    );

    private static final PoetEvent WENDELL_BERRY = new PoetEvent(
            Poet.WENDELL_BERRY.getValue(),
            "08/05",
            "Celebrate Wendell Berry's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Wendell Berry's writing style!"
    );

    private static final PoetEvent YRSA_DALEY_WARD = new PoetEvent(
            Poet.YRSA_DALEY_WARD.getValue(),
            "06/01",
            "Celebrate Yrsa Daley-Ward's Poetry",
            "Tap here to get 5 premium credits for free and create poems with Yrsa Daley-Ward's writing style!"
    );

    private static final PoetEvent AZRA_TABASSUM = new PoetEvent(
            Poet.AZRA_TABASSUM.getValue(),
            "10/24",
            "Celebrate Azra Tabassum's Modern Poetry",
            "Tap here to get 5 premium credits for free and create poems with Azra Tabassum's writing style!"
    );

    /**
     * JORIE_GRAHAM and JOY_HARJO both use "05/09".
     */
    private static final PoetEvent JORIE_GRAHAM = new PoetEvent(
            Poet.JORIE_GRAHAM.getValue(),
            "05/09",
            "Celebrate Jorie Graham's Birthday",
            "Tap here to get 5 premium credits for free and create poems with Jorie Graham's writing style!"
    );

    private static final PoetEvent CAITLYN_SIEHL = new PoetEvent(
            Poet.CAITLYN_SIEHL.getValue(),
            "11/02",
            "Celebrate Caitlyn Siehl's Contemporary Poetry",
            "Tap here to get 5 premium credits for free and create poems with Caitlyn Siehl's writing style!"
    );

    /**
     * From about here the titles use other verbs, such as "Honor", "Appreciate" and "Experience",
     * instead of the "Celebrate ... Birthday" pattern. No code in this class reads title wording,
     * so any phrasing works.
     */
    private static final PoetEvent ELIZABETH_ACEVEDO = new PoetEvent(
            Poet.ELIZABETH_ACEVEDO.getValue(),
            "06/10",
            "Honor Elizabeth Acevedo's Poetic Talent",
            "Tap here to get 5 premium credits for free and create poems with Elizabeth Acevedo's writing style!"
    );

    private static final PoetEvent AMANDA_LOVELACE = new PoetEvent(
            Poet.AMANDA_LOVELACE.getValue(),
            "03/23",
            "Appreciate Amanda Lovelace's Modern Poetry",
            "Tap here to get 5 premium credits for free and create poems with Amanda Lovelace's writing style!"
    );

    private static final PoetEvent JOY_HARJO = new PoetEvent(
            Poet.JOY_HARJO.getValue(),
            "05/09",
            "Celebrate Joy Harjo's Literary Legacy",
            "Tap here to get 5 premium credits for free and create poems with Joy Harjo's writing style!"
    );

    private static final PoetEvent TRACY_K_SMITH = new PoetEvent(
            Poet.TRACY_K_SMITH.getValue(),
            "04/16",
            "Experience Tracy K. Smith's Poetic Brilliance",
            "Tap here to get 5 premium credits for free and create poems with Tracy K. Smith's writing style!"
    );

    private static final PoetEvent JACK_PRELUTSKY = new PoetEvent(
            Poet.JACK_PRELUTSKY.getValue(),
            "09/08",
            "Enjoy Jack Prelutsky's Humorous Poetry",
            "Tap here to get 5 premium credits for free and create poems with Jack Prelutsky's writing style!"
    );

    /**
     * This date is stored like any other. This class never parses or checks a date string, so
     * whatever is written here is what getDate returns and what is forwarded to the cloud.
     */
    private static final PoetEvent SAUL_WILLIAMS = new PoetEvent(
            Poet.SAUL_WILLIAMS.getValue(),
            "02/29",
            "Experience Saul Williams' Spoken Word Poetry",
            "Tap here to get 5 premium credits for free and create poems with Saul Williams' writing style!"
    );

    /**
     * RUPERT_BROOKE and RUPERT_CHAWNER_BROOKE are separate entries built from two different Poet
     * constants, with dates "08/03" and "11/03". A lookup reaches one or the other only through
     * the poet ID it is given.
     */
    private static final PoetEvent RUPERT_BROOKE = new PoetEvent(
            Poet.RUPERT_BROOKE.getValue(),
            "08/03",
            "Remember Rupert Brooke's Poetic Genius",
            "Tap here to get 5 premium credits for free and create poems with Rupert Brooke's writing style!"
    );

    private static final PoetEvent KAVEH_AKBAR = new PoetEvent(
            Poet.KAVEH_AKBAR.getValue(),
            "10/15",
            "Discover Kaveh Akbar's Unique Verse",
            "Tap here to get 5 premium credits for free and create poems with Kaveh Akbar's writing style!"
    );

    private static final PoetEvent SARAH_KAY = new PoetEvent(
            Poet.SARAH_KAY.getValue(),
            "06/19",
            "Embrace Sarah Kay's Poetic Expression",
            "Tap here to get 5 premium credits for free and create poems with Sarah Kay's writing style!"
    );

    private static final PoetEvent FRANK_OHARA = new PoetEvent(
            Poet.FRANK_OHARA.getValue(),
            "03/27",
            "Celebrate Frank O'Hara's Innovative Poetry",
            "Tap here to get 5 premium credits for free and create poems with Frank O'Hara's writing style!"
    );

    private static final PoetEvent OCEAN_VUONG = new PoetEvent(
            Poet.OCEAN_VUONG.getValue(),
            "10/14",
            "Experience Ocean Vuong's Lyrical Beauty",
            "Tap here to get 5 premium credits for free and create poems with Ocean Vuong's writing style!"
    );

    private static final PoetEvent DYLAN_THOMAS = new PoetEvent(
            Poet.DYLAN_THOMAS.getValue(),
            "10/27",
            "Remember Dylan Thomas and His Timeless Poetry",
            "Tap here to get 5 premium credits for free and create poems with Dylan Thomas' writing style!"
    );

    private static final PoetEvent JAMES_TATE = new PoetEvent(
            Poet.JAMES_TATE.getValue(),
            "12/08",
            "Delight in James Tate's Surrealistic Poems",
            "Tap here to get 5 premium credits for free and create poems with James Tate's writing style!"
    );

    private static final PoetEvent CHARLES_SIMIC = new PoetEvent(
            Poet.CHARLES_SIMIC.getValue(),
            "08/09",
            "Discover Charles Simic's Eloquent Poems",
            "Tap here to get 5 premium credits for free and create poems with Charles Simic's writing style!"
    );

    private static final PoetEvent RUPERT_CHAWNER_BROOKE = new PoetEvent(
            Poet.RUPERT_CHAWNER_BROOKE.getValue(),
            "11/03",
            "Honor the Classic Poetry of Rupert Chawner Brooke",
            "Tap here to get 5 premium credits for free and create poems with Rupert Chawner Brooke's writing style!"
    );

    private static final PoetEvent TONY_HARRISON = new PoetEvent(
            Poet.TONY_HARRISON.getValue(),
            "04/30",
            "Explore Tony Harrison's Powerful Poems",
            "Tap here to get 5 premium credits for free and create poems with Tony Harrison's writing style!"
    );

    private static final PoetEvent AUDRE_LORDE = new PoetEvent(
            Poet.AUDRE_LORDE.getValue(),
            "02/18",
            "Recognize Audre Lorde's Incisive Poetry",
            "Tap here to get 5 premium credits for free and create poems with Audre Lorde's writing style!"
    );

    /**
     * Like every other entry, this one is private and reachable from outside only through
     * POET_EVENTS. An event declared here but left out of that list can never be matched by
     * getPoetEventPremiumsCredits.
     */
    private static final PoetEvent ATTICUS_POETRY = new PoetEvent(
            Poet.ATTICUS_POETRY.getValue(),
            "09/09",
            "Unleash Your Imagination with Atticus Poetry",
            "Tap here to get 5 premium credits for free and create poems with Atticus Poetry's writing style!"
    );

    private static final PoetEvent RAYMOND_CARVER = new PoetEvent(
            Poet.RAYMOND_CARVER.getValue(),
            "05/25",
            "Celebrate Raymond Carver's Minimalist Poetry",
            "Tap here to get 5 premium credits for free and create poems with Raymond Carver's writing style!"
    );

    private static final PoetEvent LANG_LEAV = new PoetEvent(
            Poet.LANG_LEAV.getValue(),
            "09/17",
            "Experience the Beauty of Lang Leav's Poetry",
            "Tap here to get 5 premium credits for free and create poems with Lang Leav's writing style!"
    );

    /**
     * WARSAN_SHIRE is the last declared event. Static fields are initialised in source order, so a
     * new constant must be declared above POET_EVENTS. If it were placed below, the list would
     * capture it as null.
     */
    private static final PoetEvent WARSAN_SHIRE = new PoetEvent(
            Poet.WARSAN_SHIRE.getValue(),
            "08/01",
            "Capture the Essence of Warsan Shire's Poetry",
            "Tap here to get 5 premium credits for free and create poems with Warsan Shire's writing style!"
    );

    /**
     * Arrays.asList is copied into a new ArrayList, so this public list can be resized, and any
     * entry added or removed at run time changes what getPoetEventPremiumsCredits can find. The
     * lookup scans the list in this order and stops at the first matching ID, so earlier entries
     * win if two ever share an ID.
     */
    public static final ArrayList<PoetEvent> POET_EVENTS = new ArrayList<>(Arrays.asList(
            WILLIAM_SHAKESPEARE, DANTE_ALIGHIERI, HOMER, EDGAR_ALLAN_POE, JOHN_KEATS,
            ROBERT_FROST, T_S_ELIOT, PABLO_NERUDA, WILLIAM_WORDSWORTH, EMILY_DICKINSON,
            RUMI, SYLVIA_PLATH, LANGSTON_HUGHES, LORD_BYRON, WALT_WHITMAN,
            MAYA_ANGELOU, JOHN_DONNE, SAMUEL_TAYLOR_COLERIDGE, PERCY_BYSSHE_SHELLEY,
            ROBERT_BROWNING, LORD_TENNYSON, WILLIAM_BUTLER_YEATS, RALPH_WALDO_EMERSON,
            ELIZABETH_BARRETT_BROWNING, EZRA_POUND, CHRISTINA_ROSSETTI, E_E_CUMMINGS,
            A_E_HOUSMAN, W_H_AUDEN, GERARD_MANLEY_HOPKINS, MARGARET_ATWOOD,
            ALLEN_GINSBERG, TED_HUGHES, SEAMUS_HEANEY, DEREK_WALCOTT, RUPI_KAUR,
            CHARLES_BUKOWSKI, OGDEN_NASH, BILLY_COLLINS, ALICE_WALKER, GWENDOLYN_BROOKS,
            ADRIENNE_RICH, ANNE_SEXTON, PHILIP_LARKIN, SHEL_SILVERSTEIN, RITA_DOVE,
            NIKKI_GIOVANNI, GEORGE_SZIRTES, LISEL_MUELLER, MARY_OLIVER, SHARON_OLDS,
            NAOMI_SHIHAB_NYE, ROBERT_PINSKY, MARK_STRAND, WENDELL_BERRY, YRSA_DALEY_WARD,
            AZRA_TABASSUM, JORIE_GRAHAM, CAITLYN_SIEHL, ELIZABETH_ACEVEDO, AMANDA_LOVELACE,
            JOY_HARJO, TRACY_K_SMITH, JACK_PRELUTSKY, SAUL_WILLIAMS, RUPERT_BROOKE,
            KAVEH_AKBAR, SARAH_KAY, FRANK_OHARA, OCEAN_VUONG, DYLAN_THOMAS,
            JAMES_TATE, CHARLES_SIMIC, RUPERT_CHAWNER_BROOKE, TONY_HARRISON, AUDRE_LORDE,
            ATTICUS_POETRY, RAYMOND_CARVER, LANG_LEAV, WARSAN_SHIRE
    ));

    /**
     * Compared with == against the poetId argument in getPoetEventPremiumsCredits. It is expected
     * to equal a Poet constant's getValue(), since Poet.fromValue is called with the same number
     * once a match is found.
     */
    private int poetID;

    /**
     * A month/day string such as "10/07", with no year. It is forwarded unchanged to CloudManager
     * as the event date.
     */
    private String date;

    /**
     * Display text only. Neither the title nor the description is used by the cloud request in
     * this class.
     */
    private String title;

    private String description;

    /**
     * Stores all four arguments exactly as given, with no validation. A null or malformed date or
     * title would be kept and later returned by the getters. No setters are shown, and this class
     * never reassigns the fields after construction.
     */
    public PoetEvent(int poetID, String date, String title, String description) {
        this.poetID = poetID;
        this.date = date;
        this.title = title;
        this.description = description;
    }

    public int getPoetID() {
        return poetID;
    }

    /**
     * Returns the stored "MM/dd" string, for example "04/23" for the Shakespeare event.
     * getPoetEventPremiumsCredits reads it through this getter.
     */
    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Has no return value. The outcome reaches the caller only through the listener, which is
     * handed to CloudManager untouched and never called directly here. The context is used only to
     * resolve the poet's name, and only when an event matches.
     */
    public static void getPoetEventPremiumsCredits(Context context, int poetId, PostTaskListener<Boolean> listener) {
        // Logs the method name through Print.e before the lookup starts, so each request leaves a
        // trace even when no event matches.
        Print.e("getPoetEventPremiumsCredits");

        // Both values start as empty strings and are replaced only on a match. If poetId matches
        // no event, the loop ends with both still empty, and the cloud call below is made anyway
        // with those empty values.
        String poetName = "";
        String poetEventDate = "";
        // A linear scan over POET_EVENTS. With about eighty entries, a miss checks every one
        // before falling through.
        for (PoetEvent poetEvent : POET_EVENTS) {
            // This is an exact int match on the stored ID. For example, passing
            // Poet.HOMER.getValue() finds the HOMER entry and no other, unless an earlier entry
            // carries the same value.
            if (poetEvent.getPoetID() == poetId) {
                // The name comes from Poet, not from this event's title or description.
                // Poet.fromValue turns the matched ID back into a Poet constant, and getPoetName
                // resolves it with the context.
                poetName = Poet.getPoetName(Poet.fromValue(poetId), context);
                poetEventDate = poetEvent.getDate();
                // Stops at the first match, so the date and name always come from a single entry
                // and are never mixed across entries.
                break;
            }
        }
        // The event's name and date are passed in that order along with the caller's listener, and
        // nothing in this class runs after this call. Any success or failure is reported only
        // through the listener.
        CloudManager.getPoetEventPremiumsCredits(poetName, poetEventDate, listener);
    }
}
