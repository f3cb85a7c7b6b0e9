/*
 * Supplies the detailed biography record for one poet. Six text fields per poet (life span,
 * movement, key works, quote, legacy and extra notes) are held in private static PoetBioInfo
 * constants, which are built once when the class initializes. The static get method switches on a
 * Poet enum value, picks the matching constant and copies its fields into a new PoetBioItem. The
 * constructor adds the name, bio and image through Poet's static lookups, passing the Context to
 * the name and bio lookups, so every value is fixed at construction and the getters only return
 * stored fields. get returns a fresh object on each call, and null for any Poet value it has no
 * case for.
 */
package com.app.poemify.model;

import android.content.Context;

/**
 * Holds one poet's display data. The fields are package-private and not final, so other code in
 * the package could overwrite them after construction; nothing in this class does. Instances
 * normally come from get, which fills the six text values from the matching constant.
 */
public class PoetBioItem {
    /**
     * Name returned by Poet.getPoetName for poetID with the constructor's context; unlike the
     * fields from bornDied onward, it is not part of the per-poet constants in this file.
     */
    String poetName;
    /**
     * Bio text from Poet.getPoetBio. It is separate from impactAndLegacy, which comes from the
     * constants, so the two fields can hold different wording about the same poet.
     */
    String bio;
    /**
     * Int returned by Poet.getPoetImageRes; unlike name and bio, it is resolved without any
     * Context.
     */
    int poetImage;
    /**
     * Free text that is returned as given. The constants use several layouts: a hyphen or an en
     * dash, an age suffix or none, an end of Present, or a leading Born. Parsing this field for
     * dates or ages would therefore fail on some entries.
     */
    String bornDied;
    /**
     * One or more labels joined by comma and space in a single string, for example two labels in
     * the first constant; no list type is used.
     */
    String movement;
    /**
     * Depending on the entry, this is either several lines separated by \n, each usually a title,
     * a year, " - " and a note, or a single comma-separated line of titles. Some entries also end
     * the string with a trailing \n.
     */
    String keyWorks;
    /**
     * May contain \n breaks (three lines in one entry, four in others) or " / " as a line marker
     * on a single line, so whatever shows it has to allow several lines.
     */
    String famousQuote;
    /**
     * One paragraph; none of the constants put a line break in it.
     */
    String impactAndLegacy;
    /**
     * Usually several facts separated by \n. Some entries end with a trailing \n, and the
     * comma-list entries further down hold a single line with no break at all.
     */
    String additionalInfo;
    /**
     * The Poet value this item was built for. It has no getter, so only code in this package can
     * read it back.
     */
    Poet poetID;

    /**
     * The parameters after poetID come in the same order as the PoetBioInfo fields, and get passes
     * them by position. Because all six are String, swapping two arguments still compiles and
     * silently puts text under the wrong heading.
     */
    public PoetBioItem(Context context, Poet poetID, String bornDied, String movement, String keyWorks, String famousQuote, String impactAndLegacy, String additionalInfo) {
        // The lookups below use the poetID parameter, not this field, so moving this assignment
        // does not change their results.
        this.poetID = poetID;
        // Resolved once here. If Poet later yields a different bio for the same value, an existing
        // item keeps the old text until a new item is built.
        this.bio = Poet.getPoetBio(poetID, context);
        this.poetName = Poet.getPoetName(poetID, context);
        // The only lookup that takes no context; its int is stored unchanged for getPoetImage.
        this.poetImage = Poet.getPoetImageRes(poetID);
        // The six text values are stored exactly as passed, with no trimming, so trailing \n
        // characters and embedded breaks from the constants reach the getters unchanged.
        this.bornDied = bornDied;
        this.movement = movement;
        this.keyWorks = keyWorks;
        this.famousQuote = famousQuote;
        this.impactAndLegacy = impactAndLegacy;
        this.additionalInfo = additionalInfo;
    }

    /**
     * Returns the name captured at construction. No further call to Poet happens here, and the
     * same holds for every getter below.
     */
    public String getPoetName() {
        return poetName;
    }
    /**
     * Comes from Poet, not from the constants in this file.
     */
    public String getBio() {
        return bio;
    }

    /**
     * Returns the stored int from Poet.getPoetImageRes as it is; nothing here checks what it
     * refers to.
     */
    public int getPoetImage(){return poetImage;}

    /**
     * Returns text such as the first constant's date range with an age in parentheses, without any
     * formatting.
     */
    public String getBornDied() {
        return bornDied;
    }

    /**
     * Comma-joined labels in one string; a caller that wants separate labels has to split on ", "
     * itself.
     */
    public String getMovement() {
        return movement;
    }

    /**
     * The line layout varies by entry; the field describes the two forms a caller has to handle.
     */
    public String getKeyWorks() {
        return keyWorks;
    }

    /**
     * Can span several lines through \n.
     */
    public String getFamousQuote() {
        return famousQuote;
    }

    /**
     * Single paragraph taken unchanged from the constant.
     */
    public String getImpactAndLegacy() {
        return impactAndLegacy;
    }

    /**
     * For the older entries this may end with a trailing \n, so callers that measure or compare
     * the text see that final break.
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Groups the six text fields of one poet, so each constant below is a single object. Because
     * it is private, nothing outside this file can create or read one, and get copies its fields
     * out rather than exposing the object.
     */
    private static class PoetBioInfo {
        /**
         * Public only within this private class. The fields are set once in the constructor, and
         * the constants holding these objects are final, although the fields themselves could
         * still be reassigned.
         */
        public String bornDied;
        public String movement;
        public String keyWorks;
        public String famousQuote;
        public String impactAndLegacy;
        public String additionalInfo;

        /**
         * The argument order is bornDied, movement, keyWorks, famousQuote, impactAndLegacy,
         * additionalInfo. Every constant below relies on this order by position, so reordering the
         * parameters would mislabel all entries without a compile error.
         */
        public PoetBioInfo(String bornDied, String movement, String keyWorks, String famousQuote, String impactAndLegacy, String additionalInfo) {
            this.bornDied = bornDied;
            this.movement = movement;
            this.keyWorks = keyWorks;
            this.famousQuote = famousQuote;
            this.impactAndLegacy = impactAndLegacy;
            this.additionalInfo = additionalInfo;
        }
    }

    /**
     * First constant; it is built together with all the others when the class initializes.
     * keyWorks joins seven lines and additionalInfo nine, using + and \n, and the last line of
     * each has no break, so neither string ends with \n. The lines follow "Title (year) - note",
     * and additionalInfo uses escaped double quotes around titles.
     */
    private static final PoetBioInfo charles_bukowski =new PoetBioInfo(
    "August 16, 1920 - March 9, 1994 (aged 73)",
    "Dirty realism, Transgressive fiction",
    "Post Office (1971) - His first novel, which is semi-autobiographical and depicts his experience working as a postal clerk.\n" +
    "Ham on Rye (1982) - Another semi-autobiographical novel that focuses on Bukowski's childhood and early adulthood.\n" +
    "Women (1978) - A novel that explores Bukowski's relationships with various women throughout his life.\n" +
    "Factotum (1975) - A novel that follows the protagonist, Henry Chinaski, through a series of odd jobs and encounters.\n" +
    "Love Is a Dog from Hell (1977) - A collection of poetry that showcases Bukowski's raw, emotionally charged style.\n" +
    "The Last Night of the Earth Poems (1992) - Another poetry collection published near the end of his life, reflecting on themes of mortality and existence.\n" +
    "Screams from the Balcony: Selected Letters 1960-1970 (1993) - A collection of Bukowski's correspondence, offering insight into his personal life and writing process.",
    "Some people never go crazy. What truly horrible lives they must lead.",
    "Charles Bukowski, a prolific American writer, left an indelible mark on literature with his raw, unapologetic style. Known for his gritty realism and autobiographical works, Bukowski explored themes of poverty, alcoholism, and the underbelly of society. His unique voice and honest portrayal of the human condition resonated with readers, earning him a devoted following. Bukowski's influence extends beyond his own writing, inspiring countless artists and writers to embrace their own truth and authenticity. His legacy lives on through his extensive body of work, which continues to captivate and provoke readers, cementing his status as a literary icon.",
    "Bukowski had a difficult childhood, marked by an abusive father and severe acne that left him with scars both physically and emotionally.\n" +
    "He began writing at a young age but didn't achieve widespread recognition until later in life, publishing his first novel, \"Post Office,\" at the age of 49.\n" +
    "Bukowski worked a series of odd jobs, including as a dishwasher, truck driver, and postal worker, experiences that heavily influenced his writing.\n" +
    "Despite his reputation as a heavy drinker, Bukowski was also known for his discipline and dedication to writing, often working for hours each day.\n" +
    "He had a tumultuous love life and was married twice, first to Barbara Frye and later to Linda Lee Beighle.\n" +
    "Bukowski was also an avid fan of horse racing and often incorporated this passion into his writing.\n" +
    "In addition to his novels and short stories, Bukowski was a prolific poet, publishing numerous collections throughout his career.\n" +
    "He gained a significant following in Europe, particularly in Germany, where his work was widely translated and celebrated.\n" +
    "Bukowski's writing has been adapted into several films, including \"Barfly\" (1987) and \"Factotum\" (2005), further extending his cultural influence."
    );

    /**
     * keyWorks has ten lines and its last line ends with \n, so, unlike the entry above, the
     * string ends with a line break. additionalInfo has six lines and no final break.
     */
    private static final PoetBioInfo william_shakespeare = new PoetBioInfo(
            "April 26, 1564 - April 23, 1616 (aged 52)",
            "Elizabethan and Jacobean",
            "Romeo and Juliet (1597) - A tragic play about two young lovers from feuding families.\n" +
                    "Hamlet (1603) - A revenge tragedy following the titular character's quest for justice.\n" +
                    "Macbeth (1606) - A dark and bloody tragedy charting the rise and fall of a Scottish nobleman.\n" +
                    "Othello (1603) - A tragedy revolving around a Moorish general manipulated into jealousy and rage.\n" +
                    "Sonnet 18 (Shall I compare thee to a summer's day) - One of Shakespeare's most famous sonnets, praising the beauty of a beloved.\n" +
                    "The Tempest (1611) - A fantastical play exploring themes of magic, power, and forgiveness.\n" +
                    "King Lear (1608) - A tragedy about a king dividing his kingdom and experiencing profound personal loss.\n" +
                    "Much Ado About Nothing (1598) - A comedic play involving mistaken identities, love, and deceit.\n" +
                    "Twelfth Night (1601) - A festive comedy of romantic confusion and mistaken identities.\n" +
                    "A Midsummer Night's Dream (1595) - A whimsical romantic comedy set in a magical woodland.\n",
            "All the world's a stage, and all the men and women merely players.",
            "William Shakespeare is widely regarded as the greatest dramatist in the English language and is often called the Bard of Avon. His plays and sonnets have had a profound influence on literature and theater, shaping the English-speaking world's artistic tradition. Shakespeare's works explore a wide range of human emotions, from love and friendship to power and betrayal. His characters are complex and his language exquisite, making him a timeless figure in the world of literature.",
            "Shakespeare was born in Stratford-upon-Avon, England, and married Anne Hathaway in 1582. They had three children.\n" +
                    "He spent most of his career as a playwright and actor in London, where he became a shareholder in the Lord Chamberlain's Men acting company (later the King's Men).\n" +
                    "Shakespeare's plays were performed at the Globe Theatre, which was highly popular during the Elizabethan era.\n" +
                    "He wrote a total of 37 plays, including tragedies, comedies, and histories.\n" +
                    "Although some details of his life remain unknown, Shakespeare's works continue to be studied, performed, and celebrated worldwide.\n" +
                    "His legacy as a playwright has established him as one of the most important figures in literary history."
    );
    /**
     * bornDied begins with "c." for an approximate start year. keyWorks (four lines) and
     * additionalInfo (seven lines) both end with \n, and one keyWorks year is itself an
     * approximate range.
     */
    private static final PoetBioInfo dante_alighieri = new PoetBioInfo(
            "c. 1265 - September 14, 1321 (aged 56)",
            "Dolce Stil Novo",
            "Divine Comedy (1320) - An epic poem consisting of three parts: Inferno, Purgatorio, and Paradiso. It follows Dante's journey through hell, purgatory, and heaven.\n" +
                    "La Vita Nuova (1295) - A collection of poems and prose that explore Dante's love for Beatrice Portinari.\n" +
                    "Convivio (1307-1308) - A philosophical work written in Italian prose, discussing various themes such as love, the nature of man, and the origin of nobility.\n" +
                    "De Vulgari Eloquentia (c. 1304-1305) - A treatise on the Italian language and its usage in literature.\n",
            "Abandon all hope, ye who enter here.",
            "Dante Alighieri is an Italian poet best known for his Divine Comedy, which is considered one of the greatest works of literature. Dante's poetic vision and exploration of the afterlife have had a profound impact on Western literature and culture. His journey through hell, purgatory, and heaven in the Divine Comedy offers deep philosophical and theological insights, as well as a reflection on human nature and the search for spiritual redemption.",
            "Dante was born in Florence, Italy, and became involved in the city's political conflicts, which ultimately led to his exile.\n" +
                    "He wrote the Divine Comedy while in exile and dedicated it to various Italian patrons.\n" +
                    "Dante's poetic style, known as Dolce Stil Novo (Sweet New Style), was a departure from the prevailing poetic conventions of his time.\n" +
                    "His love for Beatrice Portinari, whom he first saw when they were both children, deeply influenced his writing.\n" +
                    "Dante's work is renowned for its intricate symbolism and allegorical storytelling.\n" +
                    "The Divine Comedy offers a comprehensive view of the medieval Christian worldview, with references to classical mythology and historical figures.\n" +
                    "Dante's impact on Italian literature and language is immeasurable, as he played a key role in establishing the Tuscan dialect as the basis for modern Italian.\n"
    );
    /**
     * bornDied is a phrase with no date range, and movement is the literal text N/A rather than
     * null or empty, so it is displayed like a real label. keyWorks has two lines without years
     * and no trailing break; additionalInfo has five lines ending in \n.
     */
    private static final PoetBioInfo homer = new PoetBioInfo(
            "9th or 8th century BC (dates disputed)",
            "N/A",
            "Iliad - An epic poem that chronicles the final weeks of the Trojan War.\n" +
                    "Odyssey - An epic poem that recounts the adventures of Odysseus as he tries to return home after the war.",
            "Sing in me, Muse, and through me tell the story of that man skilled in all ways of contending, the wanderer, harried for years on end, after he plundered the stronghold on the proud height of Troy.",
            "Homer is considered one of the greatest poets of ancient Greece and the author of the two epic poems, the Iliad and the Odyssey. These works had a profound influence on ancient Greek culture and literature, and they continue to be studied and admired today. Homer's storytelling prowess and vivid descriptions transport readers to a mythical world, where heroes and gods clash in epic battles and dramatic quests. Through his works, Homer explores themes such as heroism, the consequences of war, and the importance of homecoming.",
            "The life and identity of Homer remain shrouded in mystery, and there is scholarly debate about whether he was a historical figure or a collective name for multiple authors.\n" +
                    "Traditionally, Homer is believed to have been blind and to have traveled widely in Greece, reciting his poems orally.\n" +
                    "The Iliad and the Odyssey were composed in ancient Greek hexameter verse and performed during public gatherings and festivals.\n" +
                    "Homer's epic poems were passed down through generations before being recorded in writing.\n" +
                    "The Iliad focuses on the Trojan War, while the Odyssey tells the story of Odysseus' long and perilous journey home after the war.\n"
    );
    /**
     * keyWorks has six lines and additionalInfo seven, and both end in \n. The single quotes in
     * the quote need no escaping inside a Java double-quoted string.
     */
    private static final PoetBioInfo edgar_allan_poe = new PoetBioInfo(
            "January 19, 1809 - October 7, 1849 (aged 40)",
            "Romanticism, Dark Romanticism",
            "The Raven (1845) - A narrative poem about a man who is visited by a talking raven.\n" +
                    "Annabel Lee (1849) - A hauntingly beautiful poem about the death of a beloved woman.\n" +
                    "The Tell-Tale Heart (1843) - A chilling short story narrated by an unnamed murderer.\n" +
                    "The Fall of the House of Usher (1839) - A Gothic tale of a cursed family and their decaying mansion.\n" +
                    "The Masque of the Red Death (1842) - A story set in a plague-ridden kingdom where a prince hosts a masquerade ball.\n" +
                    "The Murders in the Rue Morgue (1841) - Considered the first modern detective story, featuring the iconic character C. Auguste Dupin.\n",
            "Quoth the Raven, 'Nevermore.'",
            "Edgar Allan Poe is a renowned American writer known for his dark and macabre poetry and stories. His works often explore themes of death, madness, and the supernatural, and he is considered a master of Gothic and horror literature. Poe's haunting imagery and lyrical language continue to captivate readers, influencing countless authors and filmmakers. His iconic poem, 'The Raven,' is recognized as one of the most famous poems in American literature.",
            "Poe was born in Boston, Massachusetts, and had a troubled life marked by personal tragedies and financial struggles.\n" +
                    "He is often credited with inventing the detective fiction genre with his character C. Auguste Dupin.\n" +
                    "Poe's writing also delved into science fiction, exploring themes of time travel and otherworldly encounters.\n" +
                    "His poems and stories reflect his fascination with themes of despair, loss, and the dark corners of the human psyche.\n" +
                    "Despite his literary achievements, Poe struggled to find financial success during his lifetime.\n" +
                    "His works gained greater recognition and appreciation after his death, solidifying his status as a literary legend.\n" +
                    "Poe's legacy extends beyond his own writings, as his style and themes have had a lasting impact on the horror and suspense genres.\n"
    );
    /**
     * Six keyWorks lines and five additionalInfo lines, each string ending with \n. bornDied keeps
     * the age-suffixed layout used by the entries before it.
     */
    private static final PoetBioInfo john_keats = new PoetBioInfo(
            "October 31, 1795 - February 23, 1821 (aged 25)",
            "Romanticism",
            "Ode to a Nightingale (1819) - A contemplative poem about the fleeting nature of joy and the power of art.\n" +
                    "Ode on a Grecian Urn (1819) - A meditation on art, immortality, and the interplay between life and art.\n" +
                    "To Autumn (1819) - A celebration of the beauty and transience of the season.\n" +
                    "Endymion (1818) - A long narrative poem that explores themes of beauty, love, and the power of poetry.\n" +
                    "Bright Star (1819) - A sonnet expressing the poet's longing for immortality and eternal love.\n" +
                    "La Belle Dame sans Merci (1819) - A ballad about a knight who falls under the spell of a mysterious woman.\n",
            "A thing of beauty is a joy forever.",
            "John Keats was a prominent English Romantic poet who is celebrated for his vivid imagery, sensual language, and exploration of beauty and nature. Despite his short life and limited publication during his lifetime, Keats's poetry has had a profound influence on subsequent generations of poets. His works are characterized by their evocative descriptions, emotional depth, and poignant meditations on life, love, and mortality.",
            "Keats was born in London, England, and worked as a surgeon's apprentice before devoting himself fully to poetry.\n" +
                    "He was part of the second generation of Romantic poets, including Percy Bysshe Shelley and Lord Byron.\n" +
                    "Keats's poetry reflects his admiration for classical literature and his interest in mythology.\n" +
                    "He suffered from poor health throughout his life and died at the age of 25 from tuberculosis.\n" +
                    "Despite his untimely death, Keats left behind a remarkable body of work that continues to inspire and enchant readers today.\n"
    );
    /**
     * famousQuote contains two \n, giving three lines, plus an em dash outside ASCII, so the
     * source must be compiled with the encoding it is saved in or that character is garbled.
     * keyWorks (six lines) and additionalInfo (five lines) both end with \n.
     */
    private static final PoetBioInfo robert_frost = new PoetBioInfo(
            "March 26, 1874 - January 29, 1963 (aged 88)",
            "Modernism",
            "The Road Not Taken (1916) - A poem about choices, individuality, and the uncertainty of life.\n" +
                    "Stopping by Woods on a Snowy Evening (1922) - A contemplative poem about the beauty of nature and the allure of solitude.\n" +
                    "Mending Wall (1914) - A poem exploring the boundaries and barriers we create in our lives.\n" +
                    "Fire and Ice (1920) - A short and powerful poem contemplating the end of the world.\n" +
                    "Birches (1916) - A reflection on life, youth, and the power of imagination.\n" +
                    "The Death of the Hired Man (1914) - A narrative poem that explores themes of loyalty, forgiveness, and the human condition.\n",
            "Two roads diverged in a wood, and I—\nI took the one less traveled by,\nAnd that has made all the difference.",
            "Robert Frost was an American poet known for his depictions of rural life and his use of natural imagery. His works reflect a deep understanding of human nature and the complex relationship between individuals and their environment. Frost's poetry, often characterized by its simplicity and clarity, explores themes of identity, choices, and the transient nature of existence. He is considered one of the most important American poets of the 20th century.",
            "Frost was born in San Francisco, California, and spent most of his adult life in New England.\n" +
                    "He was awarded the Pulitzer Prize for Poetry four times, making him the only poet to receive the honor for four separate works.\n" +
                    "Frost's poetry is typically written in traditional verse forms, such as blank verse and rhymed stanzas.\n" +
                    "His poems often include profound observations about human nature and the complexities of interpersonal relationships.\n" +
                    "Frost's work has had a significant impact on American literature and continues to be widely studied and celebrated today.\n"
    );
    /**
     * The last keyWorks line escapes double quotes around a title inside the string. keyWorks and
     * additionalInfo have six lines each, and both end with \n.
     */
    private static final PoetBioInfo t_s_eliot = new PoetBioInfo(
            "September 26, 1888 - January 4, 1965 (aged 76)",
            "Modernism",
            "The Love Song of J. Alfred Prufrock (1915) - A dramatic monologue exploring the existential crisis of a disillusioned man.\n" +
                    "The Waste Land (1922) - A complex and fragmented poem reflecting the disillusionment of post-World War I society.\n" +
                    "Four Quartets (1935-1942) - A series of interconnected poems exploring themes of time, humanity, and spirituality.\n" +
                    "Ash Wednesday (1930) - A poem contemplating the themes of repentance, salvation, and spiritual rejuvenation.\n" +
                    "The Hollow Men (1925) - A poem exploring themes of emptiness, existential despair, and the breakdown of civilization.\n" +
                    "Prufrock and Other Observations (1917) - A collection of poems, including \"The Love Song of J. Alfred Prufrock,\" that introduced Eliot's distinctive voice and style.\n",
            "I have measured out my life with coffee spoons.",
            "T.S. Eliot was a British-American poet and critic who played a pivotal role in shaping literary modernism. His poems are characterized by their complex symbolism, allusions to literary and cultural works, and exploration of the modern human condition. Eliot's innovative use of language and poetic techniques, such as fragmentation and stream of consciousness, challenged traditional poetic forms and opened up new possibilities for poetic expression.",
            "Eliot was born in St. Louis, Missouri, and later moved to England, where he lived most of his adult life.\n" +
                    "He was a prominent figure in the literary circle of the time, and his works had a significant influence on other writers and poets.\n" +
                    "Eliot was awarded the Nobel Prize in Literature in 1948 for his outstanding contribution to poetry.\n" +
                    "His work often reflects themes of disillusionment, spiritual longing, and the fragmentation of modern society.\n" +
                    "Eliot's poetry is known for its erudition, drawing on a wide range of literary, philosophical, and cultural references.\n" +
                    "His profound and complex poems continue to be studied and debated by scholars and readers around the world.\n"
    );
    /**
     * movement joins two labels with a comma. keyWorks has six lines, one with a year range, and
     * additionalInfo has five; each string ends in \n.
     */
    private static final PoetBioInfo pablo_neruda = new PoetBioInfo(
            "July 12, 1904 - September 23, 1973 (aged 69)",
            "Surrealism, Postmodernism",
            "Twenty Love Poems and a Song of Despair (1924) - A collection of passionate love poems that explore desire, longing, and heartache.\n" +
                    "Residence on Earth (1935-1947) - A collection that reflects the political and social turmoil of the time.\n" +
                    "The Captain's Verses (1952) - Love poems inspired by Neruda's own experiences and relationships.\n" +
                    "Canto General (1950) - An epic poem that celebrates Latin American history, culture, and resistance.\n" +
                    "Odes to Common Things (1954) - A collection of poems that elevates ordinary objects and experiences to the realm of the extraordinary.\n" +
                    "Elemental Odes (1954) - A series of odes to natural elements, such as fire, water, and air.\n",
            "I want to do with you what spring does with the cherry trees.",
            "Pablo Neruda was a Chilean poet, diplomat, and politician who is widely regarded as one of the most important and influential poets of the 20th century. Neruda's poetry is known for its lyricism, sensuality, and deep connection to the natural world. His works explore themes of love, politics, and social justice, and his powerful voice resonates with readers around the globe.",
            "Neruda was born in Parral, Chile, and began publishing his poetry at a young age.\n" +
                    "He served as a diplomat and lived in various countries, including Spain and Mexico.\n" +
                    "Neruda was awarded the Nobel Prize in Literature in 1971 for his poetic achievement, lyrical ingenuity, and humanistic perspective.\n" +
                    "His writing spanned a wide range of styles and themes, from intimate love poems to epic social and historical narratives.\n" +
                    "Neruda's passionate and evocative language continues to inspire poets and readers worldwide.\n"
    );
    /**
     * famousQuote holds four lines split by \n, with punctuation at each line end. The last
     * keyWorks line has a year plus a revision year in its parentheses; both list fields end with
     * \n.
     */
    private static final PoetBioInfo william_wordsworth = new PoetBioInfo(
            "April 7, 1770 - April 23, 1850 (aged 80)",
            "Romanticism",
            "Lines Composed a Few Miles above Tintern Abbey (1798) - A reflective poem about the power of nature and the memories it evokes.\n" +
                    "I Wandered Lonely as a Cloud (1804) - A lyrical poem celebrating the beauty and transformative power of nature.\n" +
                    "Ode: Intimations of Immortality (1807) - A philosophical poem exploring the loss of childhood innocence and the search for meaning.\n" +
                    "The Prelude (1850) - An autobiographical poem exploring the growth of the poet's mind and his relationship with nature and society.\n" +
                    "Michael (1800) - A narrative poem telling the story of a shepherd and exploring themes of loss, nostalgia, and the impact of industrialization.\n" +
                    "Wordsworth's Guide to the Lakes (1810, revised 1835) - A prose guidebook to the Lake District, which showcases Wordsworth's love for the region and his belief in the spiritual power of nature.\n",
            "The world is too much with us; late and soon,\nGetting and spending, we lay waste our powers;\nLittle we see in Nature that is ours;\nWe have given our hearts away, a sordid boon!",
            "William Wordsworth was an English poet who, along with Samuel Taylor Coleridge, is credited with launching the Romantic Age in English literature. Wordsworth's poetry emphasizes the beauty of nature, the power of memory and imagination, and the importance of the individual's subjective experience. His lyrical and contemplative works have had a lasting impact on the poetic tradition and continue to be celebrated for their emotional resonance.",
            "Wordsworth was born in Cockermouth, England, and spent much of his life in the Lake District, a region that greatly influenced his poetry.\n" +
                    "He was a central figure in the Romantic movement and was appointed Poet Laureate of the United Kingdom in 1843.\n" +
                    "Wordsworth's poetic philosophy, outlined in his preface to Lyrical Ballads, emphasized the use of common language and the expression of spontaneous emotion.\n" +
                    "His affiliation with nature and his belief in its transformative power permeate his poems, which often depict the beauty and sublimity of the natural world.\n" +
                    "Wordsworth's works continue to be read and admired for their profound insights, lyrical language, and celebration of the human spirit.\n"
    );
    /**
     * famousQuote is four \n-separated lines, and some keyWorks years carry "c.". keyWorks and
     * additionalInfo have six lines each, and each string ends with \n.
     */
    private static final PoetBioInfo emily_dickinson = new PoetBioInfo(
            "December 10, 1830 - May 15, 1886 (aged 55)",
            "Transcendentalism",
            "Because I could not stop for Death (1862) - A contemplation on mortality, personifying death as a gentleman.\n" +
                    "I'm Nobody! Who are you? (1861) - A short and playful poem exploring the idea of anonymity and individuality.\n" +
                    "There is no Frigate like a Book (c. 1873) - A metaphorical poem about the power of literature and imagination.\n" +
                    "Hope is the thing with feathers (1861) - A metaphysical poem personifying hope as a bird.\n" +
                    "A Bird came down the Walk (1862) - A nature poem that observes and reflects on the beauty of a bird's flight.\n" +
                    "Success is counted sweetest (c. 1859) - A contemplation on the concept of success and its true value.\n",
            "Hope is the thing with feathers\nThat perches in the soul,\nAnd sings the tune without the words,\nAnd never stops at all.",
            "Emily Dickinson was an American poet who is now widely regarded as one of the most important and innovative poets in American literature. Although she was little known during her lifetime, Dickinson's poems are characterized by their imaginative language, distinctive style, and exploration of profound themes such as love, death, nature, and spirituality. Her unique voice and concise verses continue to captivate readers and inspire countless poets.",
            "Dickinson was born and lived most of her life in Amherst, Massachusetts.\n" +
                    "She rarely left her family's home and was known for her reclusive lifestyle.\n" +
                    "Many of Dickinson's poems were published posthumously, and she was discovered as a major literary figure after her death.\n" +
                    "Her unconventional use of punctuation and capitalization, as well as her idiosyncratic style, have made her works highly distinctive.\n" +
                    "Dickinson's ambiguous and elliptical poems invite multiple interpretations and have been a subject of extensive scholarly analysis.\n" +
                    "Her poems often explore themes of love, death, nature, and the search for individual meaning.\n"
    );
    /**
     * Starts a run of entries whose bornDied uses an en dash with no age suffix and whose list
     * fields hold three lines with no final break. Here the keyWorks lines also carry no years.
     */
    private static final PoetBioInfo rumi = new PoetBioInfo(
            "September 30, 1207 – December 17, 1273",
            "Sufi mysticism",
            "Masnavi - A spiritual text that is considered one of the greatest works of Persian literature.\n" +
                    "Divan-e Shams-e Tabrizi - A collection of poems dedicated to his spiritual teacher, Shams of Tabriz.\n" +
                    "Fihi Ma Fihi - A prose work that contains the essence of Rumi's spiritual teachings.",
            "The wound is the place where the Light enters you.",
            "Rumi's poetry and prose have had a profound influence on both Eastern and Western cultures, transcending national and ethnic borders. His work promotes themes of love, unity, and spiritual enlightenment, making him one of the most beloved poets in history. His legacy continues through countless translations and adaptations, inspiring readers and spiritual seekers worldwide.",
            "Rumi was born in present-day Afghanistan and later moved to Konya, Turkey, where he spent most of his life.\n" +
                    "His encounter with the mystic Shams of Tabriz was a turning point in his life and deeply influenced his writings.\n" +
                    "Rumi's followers founded the Mevlevi Order, also known as the Whirling Dervishes, which continues to practice his teachings through dance and music."
    );
    /**
     * The keyWorks lines follow "Title (year) - note", so splitting a line at the first " - "
     * separates the title with its year from the description.
     */
    private static final PoetBioInfo sylvia_plath = new PoetBioInfo(
            "October 27, 1932 – February 11, 1963",
            "Confessional poetry",
            "The Bell Jar (1963) - A semi-autobiographical novel depicting the protagonist's mental illness.\n" +
                    "Ariel (1965) - A posthumously published collection of poems that showcases Plath's emotional intensity and technical skill.\n" +
                    "The Colossus and Other Poems (1960) - Her first collection of poetry, exploring themes of identity and loss.",
            "I am, I am, I am.",
            "Sylvia Plath is one of the most influential poets of the 20th century. Her confessional style, which delves deeply into personal trauma and mental illness, has paved the way for many contemporary poets. Her work continues to resonate for its raw honesty and exploration of the human psyche.",
            "Plath was married to fellow poet Ted Hughes, and their tumultuous relationship deeply influenced her work.\n" +
                    "She struggled with depression for most of her life, which ultimately led to her tragic suicide at the age of 30.\n" +
                    "Plath's work gained significant recognition posthumously, and she is considered a major figure in the feminist literary canon."
    );
    /**
     * famousQuote is one line that uses commas where some earlier entries use \n breaks. The three
     * keyWorks lines mix a collection, a book-length poem and a novel in the same field.
     */
    private static final PoetBioInfo langston_hughes = new PoetBioInfo(
            "February 1, 1902 – May 22, 1967",
            "Harlem Renaissance",
            "The Weary Blues (1926) - A collection of poems that established Hughes as a leading voice in the Harlem Renaissance.\n" +
                    "Montage of a Dream Deferred (1951) - A book-length poem that explores the African American experience in post-WWII America.\n" +
                    "Not Without Laughter (1930) - A novel that depicts the life of an African American family in Kansas.",
            "Hold fast to dreams, for if dreams die, life is a broken-winged bird that cannot fly.",
            "Langston Hughes was a central figure in the Harlem Renaissance, using his work to celebrate African American culture and address issues of race and social justice. His accessible, rhythmic style and focus on the everyday experiences of black Americans made his work widely popular and influential.",
            "Hughes was also a playwright, novelist, and columnist, contributing to various genres and forms of literature.\n" +
                    "He was known for his portrayals of both urban and rural black life, as well as his incorporation of jazz and blues rhythms into his poetry.\n" +
                    "Hughes' work continues to be studied and celebrated for its cultural and historical significance."
    );
    /**
     * The first keyWorks line has a year range written without spaces around its hyphen, so a
     * split at " - " still yields exactly two parts: the title with its range, then the note.
     */
    private static final PoetBioInfo lord_byron = new PoetBioInfo(
            "January 22, 1788 – April 19, 1824",
            "Romanticism",
            "Don Juan (1819-1824) - An epic poem that satirizes the legend of Don Juan.\n" +
                    "Childe Harold's Pilgrimage (1812-1818) - A narrative poem that brought Byron fame and focuses on the travels and reflections of a world-weary young man.\n" +
                    "She Walks in Beauty (1814) - A lyric poem celebrated for its beauty and simplicity.",
            "I awoke one morning and found myself famous.",
            "Lord Byron was one of the leading figures of the Romantic movement, known for his charismatic personality and adventurous life as well as his poetry. His works are characterized by their emotional intensity, political and social commentary, and exploration of individualism.",
            "Byron was a celebrity in his own time, known for his flamboyant lifestyle and numerous romantic affairs.\n" +
                    "He played a significant role in the Greek War of Independence against the Ottoman Empire and is considered a national hero in Greece.\n" +
                    "Byron's influence extends beyond literature to popular culture, where he is often seen as the archetype of the Byronic hero."
    );
    /**
     * movement joins two labels. Each of the three keyWorks lines carries a single year, with no
     * ranges.
     */
    private static final PoetBioInfo walt_whitman = new PoetBioInfo(
            "May 31, 1819 – March 26, 1892",
            "Transcendentalism, Realism",
            "Leaves of Grass (1855) - His seminal work, celebrating the human spirit and the beauty of the American landscape.\n" +
                    "Song of Myself (1855) - A poem within Leaves of Grass that explores themes of individuality and the interconnectedness of all people.\n" +
                    "O Captain! My Captain! (1865) - A poem mourning the death of Abraham Lincoln.",
            "I celebrate myself, and sing myself.",
            "Walt Whitman is often considered the father of free verse and a pivotal figure in American literature. His expansive and inclusive poetry broke away from traditional forms and celebrated democracy, nature, love, and friendship. Whitman's innovative style and themes have profoundly influenced American poetry.",
            "Whitman worked as a nurse during the Civil War, experiences that deeply influenced his poetry.\n" +
                    "He was a proponent of abolition and often wrote about the importance of equality and human dignity.\n" +
                    "Whitman's vision of America as a vibrant, diverse democracy remains influential in discussions of American identity."
    );
    /**
     * movement holds two labels, the first made of several words, so splitting on spaces instead
     * of ", " would break a single label apart.
     */
    private static final PoetBioInfo maya_angelou = new PoetBioInfo(
            "April 4, 1928 – May 28, 2014",
            "Modern African American literature, Autobiography",
            "I Know Why the Caged Bird Sings (1969) - An autobiography that details her early years and the challenges she faced.\n" +
                    "And Still I Rise (1978) - A collection of poems celebrating resilience and determination.\n" +
                    "The Heart of a Woman (1981) - An autobiography focusing on her career as a writer and activist.",
            "I am a woman phenomenally. Phenomenal woman, that's me.",
            "Maya Angelou was a renowned poet, memoirist, and civil rights activist. Her work, known for its lyrical and powerful prose, addresses themes of identity, racism, and resilience. Angelou's autobiographical writings have provided inspiration and insight into the African American experience, making her an icon in literature and civil rights.",
            "Angelou's work spans various genres, including poetry, memoirs, and essays.\n" +
                    "She was a close friend of Martin Luther King Jr. and Malcolm X, contributing to the civil rights movement through her activism and writing.\n" +
                    "Angelou received numerous awards and honors, including the Presidential Medal of Freedom in 2010."
    );
    /**
     * The three additionalInfo lines are separated by \n, with none after the last, matching the
     * rest of this run.
     */
    private static final PoetBioInfo john_donne = new PoetBioInfo(
            "January 22, 1572 – March 31, 1631",
            "Metaphysical poetry",
            "Holy Sonnets (1633) - A series of sonnets that explore themes of divine love, death, and redemption.\n" +
                    "Devotions upon Emergent Occasions (1624) - A prose work reflecting on illness and the human condition.\n" +
                    "The Flea (1633) - A poem that uses the conceit of a flea bite to explore romantic and physical love.",
            "No man is an island, entire of itself.",
            "John Donne is a central figure in metaphysical poetry, known for his complex imagery and profound exploration of themes such as love, death, and religion. His innovative use of metaphysical conceits and his ability to merge intellectual depth with emotional intensity have made him one of the most studied and revered poets in the English language.",
            "Donne was also a renowned preacher and served as the Dean of St. Paul's Cathedral in London.\n" +
                    "His poetry often reflects his own spiritual struggles and transformations, especially after he converted to Anglicanism.\n" +
                    "Donne's work has influenced countless poets and writers, and his sermons and meditations are considered masterpieces of English prose."
    );
    /**
     * The third keyWorks line has a comma inside its parentheses, so splitting keyWorks on commas,
     * as would suit the later comma-list entries, would cut that line in two.
     */
    private static final PoetBioInfo samuel_taylor_coleridge = new PoetBioInfo(
            "October 21, 1772 – July 25, 1834",
            "Romanticism",
            "The Rime of the Ancient Mariner (1798) - A narrative poem exploring sin, redemption, and the supernatural.\n" +
                    "Kubla Khan (1816) - A fragmentary poem often praised for its vivid imagery and dreamlike quality.\n" +
                    "Lyrical Ballads (1798, co-authored with William Wordsworth) - A collection that helped launch the Romantic movement.",
            "Water, water, everywhere, nor any drop to drink.",
            "Samuel Taylor Coleridge was a leading figure in the Romantic movement, known for his innovative poetry and literary criticism. His works, characterized by their imaginative power and exploration of the human psyche, have had a lasting impact on English literature. Coleridge's collaboration with Wordsworth in 'Lyrical Ballads' is considered a defining moment in the history of English poetry.",
            "Coleridge struggled with opium addiction, which influenced many aspects of his life and work.\n" +
                    "He was also a philosopher and theologian, writing extensively on literature, religion, and politics.\n" +
                    "Coleridge's theories on imagination and symbolism have influenced many subsequent writers and thinkers."
    );
    /**
     * additionalInfo puts a title in single quotes, which need no escaping inside a Java
     * double-quoted string.
     */
    private static final PoetBioInfo percy_bysshe_shelley = new PoetBioInfo(
            "August 4, 1792 – July 8, 1822",
            "Romanticism",
            "Prometheus Unbound (1820) - A lyrical drama symbolizing the triumph of humanity over oppression.\n" +
                    "Ozymandias (1818) - A sonnet reflecting on the impermanence of power and human achievement.\n" +
                    "Adonais (1821) - An elegy on the death of John Keats.",
            "Poets are the unacknowledged legislators of the world.",
            "Percy Bysshe Shelley was a major figure in the Romantic movement, known for his radical political views and his passionate, imaginative poetry. His works often addressed themes of social justice, personal freedom, and the sublime in nature. Shelley's influence extends far beyond his lifetime, inspiring later generations of poets and activists.",
            "Shelley was married to Mary Shelley, the author of 'Frankenstein,' and their relationship was marked by both creative collaboration and personal tragedy.\n" +
                    "He died young in a boating accident, but his work continued to gain prominence posthumously.\n" +
                    "Shelley's lyrical and philosophical poetry has been celebrated for its beauty, depth, and revolutionary spirit."
    );
    /**
     * movement joins two labels, and the first keyWorks line opens with a year range; the note
     * after " - " is free text.
     */
    private static final PoetBioInfo robert_browning = new PoetBioInfo(
            "May 7, 1812 – December 12, 1889",
            "Victorian poetry, Dramatic monologue",
            "The Ring and the Book (1868-1869) - A long narrative poem based on a murder trial in Rome.\n" +
                    "Men and Women (1855) - A collection of poems that includes many of Browning's most famous dramatic monologues.\n" +
                    "My Last Duchess (1842) - A dramatic monologue revealing the dark psyche of a Renaissance duke.",
            "A man's reach should exceed his grasp, Or what's a heaven for?",
            "Robert Browning is renowned for his mastery of the dramatic monologue, a form that allows the speaker's character to be revealed through their own words. His complex and often psychologically intense poetry has made him a central figure in Victorian literature, influencing both contemporary and later poets.",
            "Browning was married to fellow poet Elizabeth Barrett Browning, and their relationship was one of mutual influence and support.\n" +
                    "He faced initial criticism for his early works but gained acclaim later in life, becoming one of the most respected poets of his time.\n" +
                    "Browning's exploration of the human mind and use of dramatic monologue have left a lasting legacy in English literature."
    );
    /**
     * keyWorks has three lines, one with a year range; additionalInfo holds three \n-separated
     * facts.
     */
    private static final PoetBioInfo lord_tennyson = new PoetBioInfo(
            "August 6, 1809 – October 6, 1892",
            "Victorian poetry",
            "In Memoriam A.H.H. (1850) - An elegy mourning the death of his close friend Arthur Hallam.\n" +
                    "The Charge of the Light Brigade (1854) - A narrative poem commemorating a disastrous cavalry charge.\n" +
                    "Idylls of the King (1859-1885) - A series of poems based on the legends of King Arthur.",
            "Tis better to have loved and lost than never to have loved at all.",
            "Alfred, Lord Tennyson was one of the most popular and influential poets of the Victorian era. His work is known for its musical quality, rich imagery, and exploration of themes such as loss, heroism, and the passage of time. Tennyson's poetry has left a profound impact on English literature and continues to be celebrated for its beauty and depth.",
            "Tennyson was Poet Laureate of the United Kingdom from 1850 until his death in 1892, the longest tenure of any laureate.\n" +
                    "His work often reflects the scientific and religious debates of his time, particularly the challenges posed by Darwinism.\n" +
                    "Tennyson's poems were widely read and recited during his lifetime, and he remains one of the most quoted English poets."
    );
    /**
     * movement joins two labels, and famousQuote contains a semicolon, which is stored as plain
     * text.
     */
    private static final PoetBioInfo william_butler_yeats = new PoetBioInfo(
            "June 13, 1865 – January 28, 1939",
            "Symbolism, Modernism",
            "The Tower (1928) - A collection reflecting Yeats's meditations on age, history, and personal mythology.\n" +
                    "The Winding Stair and Other Poems (1933) - A collection showcasing his later work's complexity and power.\n" +
                    "Sailing to Byzantium (1928) - A poem exploring themes of aging, art, and eternity.",
            "Things fall apart; the centre cannot hold.",
            "William Butler Yeats is regarded as one of the greatest poets of the 20th century. His work bridges the 19th and 20th centuries, encompassing both Romantic and modernist elements. Yeats's poetry, known for its symbolic richness and exploration of Irish identity and mythology, has had a profound and lasting influence on literature.",
            "Yeats was heavily involved in the Irish literary revival and co-founded the Abbey Theatre in Dublin.\n" +
                    "He received the Nobel Prize in Literature in 1923, recognizing his significant contributions to poetry.\n" +
                    "Yeats's interest in mysticism and the occult influenced much of his work, adding layers of symbolic meaning."
    );
    /**
     * famousQuote is one long sentence without breaks, so the view showing it has to wrap it.
     */
    private static final PoetBioInfo ralph_waldo_emerson = new PoetBioInfo(
            "May 25, 1803 – April 27, 1882",
            "Transcendentalism",
            "Nature (1836) - An essay that laid the groundwork for Transcendentalist philosophy.\n" +
                    "Self-Reliance (1841) - An essay advocating individualism and personal integrity.\n" +
                    "The American Scholar (1837) - A speech calling for intellectual independence and a new American cultural identity.",
            "To be yourself in a world that is constantly trying to make you something else is the greatest accomplishment.",
            "Ralph Waldo Emerson was a leading figure in the Transcendentalist movement, which emphasized the importance of the individual, nature, and self-reliance. His essays and lectures have inspired generations of thinkers, writers, and activists, making him a cornerstone of American philosophy and literature.",
            "Emerson's ideas were shaped by his early experiences as a minister and his subsequent break with traditional Christian doctrine.\n" +
                    "He was a mentor to Henry David Thoreau and an influential voice in the abolitionist movement.\n" +
                    "Emerson's belief in the inherent goodness of people and nature continues to resonate in discussions of American identity and individualism."
    );
    /**
     * The quote is a single line. The first keyWorks note mentions a count only in its wording; it
     * is not a separate field.
     */
    private static final PoetBioInfo elizabeth_barrett_browning = new PoetBioInfo(
            "March 6, 1806 – June 29, 1861",
            "Victorian poetry, Romanticism",
            "Sonnets from the Portuguese (1850) - A collection of 44 sonnets celebrating her courtship with Robert Browning.\n" +
                    "Aurora Leigh (1856) - A novel in verse that addresses social issues and the role of women in society.\n" +
                    "The Cry of the Children (1843) - A poem protesting child labor practices in England.",
            "How do I love thee? Let me count the ways.",
            "Elizabeth Barrett Browning was one of the most prominent poets of the Victorian era. Her deeply personal and socially conscious poetry made her a revered literary figure. Her innovative use of the sonnet form and her engagement with contemporary issues have left a lasting legacy on English literature.",
            "Barrett Browning's health was frail throughout her life, but she continued to write prolifically and passionately.\n" +
                    "Her marriage to Robert Browning is one of the most famous literary romances, and their letters to each other are celebrated for their eloquence and emotional depth.\n" +
                    "She was an advocate for abolitionism, women's rights, and educational reform, often addressing these themes in her work."
    );
    /**
     * famousQuote is only three words long, and the first keyWorks line opens with a year range.
     */
    private static final PoetBioInfo ezra_pound = new PoetBioInfo(
            "October 30, 1885 – November 1, 1972",
            "Modernism, Imagism",
            "The Cantos (1917-1969) - A long, complex poem considered Pound's magnum opus.\n" +
                    "Hugh Selwyn Mauberley (1920) - A poem reflecting on the disillusionment of World War I.\n" +
                    "Personae (1909) - A collection of his early poems that showcases his imagist style.",
            "Make it new.",
            "Ezra Pound was a seminal figure in the modernist movement, known for his role in developing Imagism and for his influential work as a poet and editor. His innovative techniques and promotion of other writers significantly shaped 20th-century literature. Despite his controversial political views, Pound's impact on poetry is undeniable.",
            "Pound was instrumental in the careers of many writers, including T.S. Eliot and James Joyce.\n" +
                    "He was arrested for treason during World War II due to his support for Fascist Italy but was later declared mentally unfit to stand trial.\n" +
                    "Pound spent over a decade in a mental hospital before being released and returning to Italy, where he lived until his death."
    );
    /**
     * The first keyWorks note ends with a single-quoted title whose closing quote follows the
     * period; the text is kept exactly as typed.
     */
    private static final PoetBioInfo christina_rossetti = new PoetBioInfo(
            "December 5, 1830 – December 29, 1894",
            "Pre-Raphaelite, Victorian poetry",
            "Goblin Market and Other Poems (1862) - A collection featuring her famous narrative poem 'Goblin Market.'\n" +
                    "The Prince's Progress and Other Poems (1866) - A collection of poems exploring themes of faith and devotion.\n" +
                    "Sing-Song: A Nursery Rhyme Book (1872) - A collection of poems for children.",
            "Remember me when I am gone away, gone far away into the silent land.",
            "Christina Rossetti was a prominent poet of the Victorian era, known for her lyrical and devotional poetry. Her work often explores themes of love, faith, and mortality. Rossetti's contribution to English literature, particularly through her imaginative and often allegorical poetry, remains highly regarded.",
            "Rossetti's brother, Dante Gabriel Rossetti, was a famous painter and poet, and they were both involved in the Pre-Raphaelite Brotherhood.\n" +
                    "Her deeply religious beliefs influenced much of her work, and she often wrote about the tension between earthly desires and spiritual fulfillment.\n" +
                    "Rossetti's poetry has been praised for its musical quality and emotional depth, and she continues to be studied and admired."
    );
    /**
     * famousQuote is all lowercase, with an opening parenthesis directly after a word and no
     * space, and the third keyWorks title starts with a lowercase letter and a colon. Both are
     * stored exactly as typed, so display code that changes capitalization would alter them.
     */
    private static final PoetBioInfo e_e_cummings = new PoetBioInfo(
            "October 14, 1894 – September 3, 1962",
            "Modernism, Experimental poetry",
            "Tulips and Chimneys (1923) - His first published collection of poems.\n" +
                    "The Enormous Room (1922) - An autobiographical novel about his imprisonment in France during World War I.\n" +
                    "i: six nonlectures (1953) - A series of lectures given at Harvard University, reflecting on his life and art.",
            "i carry your heart with me(i carry it in my heart)",
            "E.E. Cummings was a pioneering modernist poet known for his innovative use of language and form. His work often challenges conventional syntax and typography, creating a unique and visually striking style. Cummings' exploration of individualism, love, and nature has had a lasting influence on contemporary poetry.",
            "Cummings served as an ambulance driver during World War I, an experience that influenced much of his work.\n" +
                    "His poetry often combines playful experimentation with deep emotional expression, making his work both accessible and thought-provoking.\n" +
                    "Cummings was also a painter and playwright, and his diverse artistic talents are reflected in the visual and structural creativity of his poetry."
    );
    /**
     * famousQuote is a long single line, and the first keyWorks note mentions a count only in its
     * prose.
     */
    private static final PoetBioInfo a_e_housman = new PoetBioInfo(
            "March 26, 1859 – April 30, 1936",
            "Victorian poetry, Classical scholarship",
            "A Shropshire Lad (1896) - A collection of 63 poems that reflect on rural life and the inevitability of death.\n" +
                    "Last Poems (1922) - A collection published after a long hiatus, continuing themes of melancholy and loss.\n" +
                    "More Poems (1936) - A posthumously published collection that includes some of his best-known work.",
            "The land of lost content, I see it shining plain, the happy highways where I went and cannot come again.",
            "A.E. Housman was a classical scholar and poet whose work is characterized by its simplicity, emotional intensity, and themes of loss and nostalgia. His poetry, particularly 'A Shropshire Lad,' remains popular for its evocative depiction of the English countryside and its meditations on youth and mortality.",
            "Housman was a respected professor of Latin at both University College London and the University of Cambridge.\n" +
                    "Despite his academic achievements, Housman struggled with unrequited love, which deeply influenced his poetry.\n" +
                    "His clear, lyrical style and poignant themes have made his work enduringly popular and widely anthologized."
    );
    /**
     * movement writes its second label with a hyphen. The first keyWorks note has a quoted title
     * with a comma inside the quotes.
     */
    private static final PoetBioInfo w_h_auden = new PoetBioInfo(
            "February 21, 1907 – September 29, 1973",
            "Modernism, Post-Modernism",
            "Another Time (1940) - A collection that includes many of his best-known poems, such as 'September 1, 1939.'\n" +
                    "The Age of Anxiety (1947) - A long poem that won the Pulitzer Prize for Poetry.\n" +
                    "Collected Poems (1976) - A comprehensive collection of his work, reflecting his diverse styles and themes.",
            "We must love one another or die.",
            "W.H. Auden was one of the most influential poets of the 20th century, known for his versatility, technical skill, and engagement with political and social issues. His work spans a range of styles and subjects, from love and religion to war and politics. Auden's contributions to modern poetry and his intellectual depth have secured his place as a major literary figure.",
            "Auden was a prolific writer, also known for his essays, plays, and libretti.\n" +
                    "He moved to the United States in 1939, where he became a U.S. citizen and continued to write and teach.\n" +
                    "Auden's poetry is notable for its use of traditional forms and his ability to address contemporary issues with clarity and insight."
    );
    /**
     * Three keyWorks lines with one year each; additionalInfo is three \n-separated lines with no
     * final break.
     */
    private static final PoetBioInfo gerard_manley_hopkins = new PoetBioInfo(
            "July 28, 1844 – June 8, 1889",
            "Victorian poetry, Jesuit poetry",
            "The Windhover (1918) - A sonnet celebrating the beauty and majesty of a falcon.\n" +
                    "Pied Beauty (1877) - A poem praising the variety and beauty of nature.\n" +
                    "The Wreck of the Deutschland (1875) - A long poem about the deaths of five Franciscan nuns in a shipwreck.",
            "Glory be to God for dappled things.",
            "Gerard Manley Hopkins was a Victorian poet whose innovative use of language and rhythm has had a profound impact on modern poetry. His 'sprung rhythm' and vivid imagery set his work apart from his contemporaries. Hopkins' deeply religious themes and exploration of nature's beauty have made his poetry both unique and influential.",
            "Hopkins was a Jesuit priest, and his religious beliefs deeply influenced his poetry.\n" +
                    "Much of his work was not published until after his death, gaining wider recognition only in the 20th century.\n" +
                    "Hopkins' experimental style and focus on natural beauty have inspired many modern poets and scholars."
    );
    /**
     * The keyWorks titles are written in Greek script, each followed by an English title in
     * parentheses, so these lines hold non-ASCII characters that depend on the source encoding.
     * bornDied ends with Present instead of a year.
     */
    private static final PoetBioInfo pantelis_tsibiskakis = new PoetBioInfo(
            "February 17, 1970 – Present",
            "Modern Greek poetry",
            "Μυστικοί Κήποι (Secret Gardens) - A collection exploring the complexities of human emotions and experiences.\n" +
                    "Η Αρχή της Άνοιξης (The Beginning of Spring) - A collection reflecting on nature and renewal.\n" +
                    "Χρόνος και Σιωπή (Time and Silence) - A collection that delves into themes of temporality and introspection.",
            "In the silence of the heart, we find the voice of our truth.",
            "Pantelis Tsibiskakis is a contemporary Greek poet whose work explores themes of nature, emotion, and the human condition. His lyrical and reflective style has garnered him a significant following in the modern Greek literary scene. Tsibiskakis' poetry is celebrated for its depth and its ability to resonate with readers on a personal level.",
            "Tsibiskakis has been active in the Greek literary community, participating in various poetry festivals and readings.\n" +
                    "His work often draws on the rich cultural and natural landscapes of Greece, infusing his poetry with a strong sense of place.\n" +
                    "He continues to write and publish, contributing to the ongoing evolution of modern Greek poetry."
    );
    /**
     * bornDied ends with Present, and movement joins two labels.
     */
    private static final PoetBioInfo margaret_atwood = new PoetBioInfo(
            "November 18, 1939 – Present",
            "Feminist literature, Dystopian fiction",
            "The Handmaid's Tale (1985) - A dystopian novel exploring themes of power, gender, and control.\n" +
                    "Oryx and Crake (2003) - A speculative fiction novel that examines bioengineering and societal collapse.\n" +
                    "The Blind Assassin (2000) - A complex narrative blending historical fiction and science fiction.",
            "A word after a word after a word is power.",
            "Margaret Atwood is a renowned Canadian author and poet known for her incisive exploration of gender, power, and environmental issues. Her diverse body of work, spanning poetry, fiction, and essays, has earned her numerous awards and a prominent place in contemporary literature. Atwood's influence extends beyond her writing, as she continues to engage with and advocate for social and political causes.",
            "Atwood has received multiple prestigious awards, including the Booker Prize and the Governor General's Award.\n" +
                    "Her speculative fiction often addresses current and future societal issues, making her work both timely and thought-provoking.\n" +
                    "In addition to her writing, Atwood is an inventor, having co-developed the LongPen, a remote signing device."
    );
    /**
     * additionalInfo contains a plus sign inside a word, stored as ordinary text.
     */
    private static final PoetBioInfo allen_ginsberg = new PoetBioInfo(
            "June 3, 1926 – April 5, 1997",
            "Beat Generation",
            "Howl and Other Poems (1956) - A groundbreaking collection that became a defining work of the Beat Generation.\n" +
                    "Kaddish and Other Poems (1961) - A collection including 'Kaddish,' a poem mourning his mother's death.\n" +
                    "The Fall of America: Poems of These States (1973) - A collection that won the National Book Award.",
            "I saw the best minds of my generation destroyed by madness, starving hysterical naked.",
            "Allen Ginsberg was a leading figure of the Beat Generation, known for his raw, powerful poetry that challenged societal norms and conventions. His work, particularly 'Howl,' has had a profound impact on American literature and counterculture. Ginsberg's activism and openness about his personal life have also made him an icon of free expression and social justice.",
            "Ginsberg was a close friend of fellow Beat writers Jack Kerouac and William S. Burroughs.\n" +
                    "He was openly gay at a time when homosexuality was stigmatized, and he advocated for LGBTQ+ rights and other social causes.\n" +
                    "Ginsberg's poetry is known for its frankness, spontaneity, and incorporation of Eastern spiritual practices."
    );
    /**
     * movement pairs two labels. The third keyWorks note refers to another poet who also has an
     * entry in this file, but nothing in the code links the two entries.
     */
    private static final PoetBioInfo ted_hughes = new PoetBioInfo(
            "August 17, 1930 – October 28, 1998",
            "Modern poetry, Animal poetry",
            "The Hawk in the Rain (1957) - His first collection, known for its powerful imagery and themes of nature.\n" +
                    "Crow (1970) - A collection that uses mythic and surreal elements to explore human experience.\n" +
                    "Birthday Letters (1998) - A collection of poems addressing his relationship with Sylvia Plath.",
            "What happens in the heart simply happens.",
            "Ted Hughes was a major English poet whose work is characterized by its intense focus on the natural world and its mythic qualities. His powerful use of imagery and language has left a significant mark on modern poetry. Hughes' turbulent marriage to Sylvia Plath and his reflections on their relationship in 'Birthday Letters' have also drawn considerable attention.",
            "Hughes was appointed Poet Laureate of the United Kingdom in 1984, a position he held until his death.\n" +
                    "He collaborated with numerous artists and writers, contributing to a broad cultural influence.\n" +
                    "Hughes' poetry often delves into themes of nature, survival, and the primal forces within human life."
    );
    /**
     * bornDied gives a date at both ends, joined by an en dash; the three additionalInfo lines end
     * without a final break.
     */
    private static final PoetBioInfo seamus_heaney = new PoetBioInfo(
            "April 13, 1939 – August 30, 2013",
            "Modern Irish poetry",
            "Death of a Naturalist (1966) - His first major collection, exploring childhood and nature.\n" +
                    "North (1975) - A collection that addresses the Troubles in Northern Ireland through myth and history.\n" +
                    "Station Island (1984) - A collection reflecting on pilgrimage and personal history.",
            "Walk on air against your better judgement.",
            "Seamus Heaney was a Nobel Prize-winning Irish poet known for his profound and accessible work that often reflected on the Irish experience and universal themes. His rich, lyrical language and deep engagement with history, mythology, and the natural world have made him one of the most celebrated poets of the 20th century.",
            "Heaney received the Nobel Prize in Literature in 1995 for his works of lyrical beauty and ethical depth.\n" +
                    "He was a professor at Harvard University and Oxford University, influencing many students and poets.\n" +
                    "Heaney's work has been translated into numerous languages, extending his impact globally."
    );
    /**
     * movement joins two labels, and the first keyWorks note links the work to an earlier poet
     * only in prose.
     */
    private static final PoetBioInfo derek_walcott = new PoetBioInfo(
            "January 23, 1930 – March 17, 2017",
            "Postcolonial literature, Caribbean poetry",
            "Omeros (1990) - An epic poem drawing on Homeric themes set in the Caribbean.\n" +
                    "In a Green Night (1962) - A collection that introduced his distinctive voice and themes.\n" +
                    "The Arkansas Testament (1987) - A collection reflecting on personal and political issues.",
            "The sea is history.",
            "Derek Walcott was a Nobel Prize-winning poet and playwright from Saint Lucia, whose work often explores themes of identity, colonialism, and the Caribbean experience. His mastery of language and form, combined with his deep cultural insights, have established him as a major figure in world literature.",
            "Walcott received the Nobel Prize in Literature in 1992 for his expansive and insightful body of work.\n" +
                    "He was also an accomplished playwright, founding the Trinidad Theatre Workshop.\n" +
                    "Walcott's poetry and plays often reflect his deep connection to the Caribbean, blending local and classical influences."
    );
    /**
     * bornDied ends with Present, and movement joins two labels.
     */
    private static final PoetBioInfo rupi_kaur = new PoetBioInfo(
            "October 4, 1992 – Present",
            "Instapoetry, Contemporary poetry",
            "Milk and Honey (2014) - A collection of poetry and prose about survival, love, and healing.\n" +
                    "The Sun and Her Flowers (2017) - A collection exploring growth, healing, and self-love.\n" +
                    "Home Body (2020) - A collection addressing themes of personal growth and self-acceptance.",
            "How you love yourself is how you teach others to love you.",
            "Rupi Kaur is a contemporary poet and illustrator whose work has gained widespread popularity through social media. Her accessible and emotionally resonant poetry has brought a new audience to poetry, making her one of the most influential voices of her generation. Kaur's work often addresses themes of femininity, love, trauma, and healing.",
            "Kaur self-published her first collection, 'Milk and Honey,' which became a bestseller and established her as a significant literary figure.\n" +
                    "Her visual poetry and accompanying illustrations have created a distinctive and recognizable style.\n" +
                    "Kaur's influence extends beyond literature, as she addresses social issues and advocates for mental health and empowerment."
    );
    /**
     * Three keyWorks lines with one year each; additionalInfo names a magazine only in prose.
     */
    private static final PoetBioInfo ogden_nash = new PoetBioInfo(
            "August 19, 1902 – May 19, 1971",
            "Light verse, Humorous poetry",
            "Hard Lines (1931) - His first collection of humorous poems.\n" +
                    "The Bad Parents' Garden of Verse (1936) - A collection of poems with a humorous take on parenthood.\n" +
                    "I'm a Stranger Here Myself (1938) - A collection of witty and whimsical poems.",
            "Candy is dandy, but liquor is quicker.",
            "Ogden Nash was an American poet famous for his humorous and whimsical verse. His clever use of language and playful approach to everyday topics made his poetry widely popular. Nash's light-hearted and often satirical style continues to entertain readers and influence humorists and poets alike.",
            "Nash wrote for various magazines, including The New Yorker, and his poetry often appeared in newspapers.\n" +
                    "He had a knack for coining memorable phrases and witty observations on life.\n" +
                    "Nash's poetry has been adapted into musical works and continues to be a favorite in both literary and popular culture."
    );
    /**
     * famousQuote contains em dashes outside ASCII, which rely on the source encoding.
     */
    private static final PoetBioInfo billy_collins = new PoetBioInfo(
            "March 22, 1941 – Present",
            "Contemporary poetry, Humor",
            "Questions About Angels (1991) - A collection that brought him national recognition.\n" +
                    "The Art of Drowning (1995) - A collection exploring themes of mortality and the everyday.\n" +
                    "Sailing Alone Around the Room (2001) - A collection that solidified his reputation as a major contemporary poet.",
            "You will always be the bread and the knife, not to mention the crystal goblet and—somehow—the wine.",
            "Billy Collins is a contemporary American poet known for his accessible, witty, and often humorous poetry. As the U.S. Poet Laureate from 2001 to 2003, he aimed to broaden the audience for poetry. Collins' work often explores the complexities of everyday life with a gentle, reflective touch.",
            "Collins' poetry has been widely anthologized and translated into multiple languages.\n" +
                    "He has received numerous awards and honors, including the Mark Twain Award for Humor in Poetry.\n" +
                    "Collins' readings and performances are known for their engaging and entertaining style, contributing to his popularity."
    );
    /**
     * The third keyWorks title is long and contains its own year range before the publication
     * year, so the last parenthesized group on that line is the year.
     */
    private static final PoetBioInfo alice_walker = new PoetBioInfo(
            "February 9, 1944 – Present",
            "African-American literature, Feminist literature",
            "The Color Purple (1982) - A Pulitzer Prize-winning novel exploring themes of race, gender, and spirituality.\n" +
                    "Revolutionary Petunias and Other Poems (1973) - A collection reflecting on social and political issues.\n" +
                    "Her Blue Body Everything We Know: Earthling Poems 1965-1990 (1991) - A comprehensive collection of her poetry.",
            "The most common way people give up their power is by thinking they don't have any.",
            "Alice Walker is an acclaimed American author, poet, and activist known for her insightful exploration of race, gender, and social justice. Her work, including the novel 'The Color Purple,' has had a profound impact on literature and activism. Walker's poetry, like her prose, is celebrated for its emotional depth and commitment to human rights.",
            "Walker has received numerous awards, including the National Book Award and the Pulitzer Prize.\n" +
                    "She coined the term 'womanist' to describe a form of feminism that emphasizes the experiences of women of color.\n" +
                    "Walker's activism extends beyond her writing, as she has been involved in various social and political causes throughout her life."
    );
    /**
     * famousQuote is four short sentences on one line rather than \n-separated lines.
     */
    private static final PoetBioInfo gwendolyn_brooks = new PoetBioInfo(
            "June 7, 1917 – December 3, 2000",
            "African-American literature, Modernist poetry",
            "A Street in Bronzeville (1945) - Her first collection, depicting the lives of African Americans in Chicago.\n" +
                    "Annie Allen (1949) - A collection that won the Pulitzer Prize, focusing on the life of an African-American girl.\n" +
                    "The Bean Eaters (1960) - A collection that includes the famous poem 'We Real Cool.'",
            "We real cool. We left school. We lurk late. We strike straight.",
            "Gwendolyn Brooks was a groundbreaking African-American poet whose work vividly portrayed the urban Black experience. She was the first African-American to win the Pulitzer Prize for Poetry. Brooks' powerful, socially engaged writing has had a lasting influence on American literature and civil rights.",
            "Brooks served as Poet Laureate of Illinois and was appointed the U.S. Poet Laureate in 1985.\n" +
                    "Her poetry is known for its technical precision, emotional depth, and engagement with social issues.\n" +
                    "Brooks was a mentor to many young poets and a prominent figure in the Black Arts Movement."
    );
    /**
     * Three keyWorks lines with a single year each; movement joins two labels.
     */
    private static final PoetBioInfo adrienne_rich = new PoetBioInfo(
            "May 16, 1929 – March 27, 2012",
            "Feminist literature, Political poetry",
            "Diving into the Wreck (1973) - A collection that won the National Book Award and explores feminist themes.\n" +
                    "The Dream of a Common Language (1978) - A collection addressing issues of identity and social justice.\n" +
                    "An Atlas of the Difficult World (1991) - A collection reflecting on the complexities of modern life.",
            "The moment of change is the only poem.",
            "Adrienne Rich was a renowned American poet and essayist whose work is deeply rooted in feminist and political activism. Her powerful, uncompromising voice challenged societal norms and advocated for social justice. Rich's contributions to literature and her role as a feminist icon have had a profound impact on contemporary poetry and activism.",
            "Rich received numerous awards, including the National Book Award and the Ruth Lilly Poetry Prize.\n" +
                    "Her essays and poetry often explore themes of identity, power, and resistance.\n" +
                    "Rich was an outspoken advocate for LGBTQ+ rights, civil rights, and anti-war movements."
    );
    /**
     * The keyWorks lines name collections with one year each; additionalInfo has three lines and
     * no final break.
     */
    private static final PoetBioInfo anne_sexton = new PoetBioInfo(
            "November 9, 1928 – October 4, 1974",
            "Confessional poetry",
            "Live or Die (1966) - A collection that won the Pulitzer Prize, exploring themes of mental illness and personal struggle.\n" +
                    "To Bedlam and Part Way Back (1960) - Her first collection, dealing with her experiences in psychiatric hospitals.\n" +
                    "Transformations (1971) - A collection of poems retelling Grimm's fairy tales in modern contexts.",
            "Put your ear down close to your soul and listen hard.",
            "Anne Sexton was a leading figure in the confessional poetry movement, known for her candid exploration of personal and psychological themes. Her raw, powerful writing often dealt with topics such as mental illness, identity, and female experience. Sexton's work has had a significant influence on contemporary poetry and the depiction of women's issues in literature.",
            "Sexton studied with poet Robert Lowell, who encouraged her to pursue poetry.\n" +
                    "Her work is marked by its emotional intensity and its breaking of taboos regarding mental health and sexuality.\n" +
                    "Sexton struggled with mental illness throughout her life, and her poetry served as a means of self-expression and coping."
    );
    /**
     * movement joins two labels; the last keyWorks title is a collected edition.
     */
    private static final PoetBioInfo philip_larkin = new PoetBioInfo(
            "August 9, 1922 – December 2, 1985",
            "Modernism, Postmodernism",
            "The Whitsun Weddings (1964) - A collection that captures moments of English life with precision and clarity.\n" +
                    "High Windows (1974) - A collection known for its exploration of existential themes and aging.\n" +
                    "Collected Poems (1988) - A comprehensive collection of his work.",
            "They fuck you up, your mum and dad. They may not mean to, but they do.",
            "Philip Larkin was an English poet whose work is noted for its wry, often pessimistic view of life. His clear, concise style and keen observations of everyday experiences have made him one of the most significant poets of the 20th century. Larkin's poetry continues to resonate for its honesty, humor, and reflection on the human condition.",
            "Larkin worked as a librarian at the University of Hull, which influenced his work's focus on ordinary life.\n" +
                    "He received numerous awards and honors, including the Queen's Gold Medal for Poetry.\n" +
                    "Larkin's private life and views, revealed in his letters and biographies, have sparked considerable debate."
    );
    /**
     * A long quote with an ellipsis written as three periods rather than a single character.
     */
    private static final PoetBioInfo shel_silverstein = new PoetBioInfo(
            "September 25, 1930 – May 10, 1999",
            "Children's literature, Humorous poetry",
            "Where the Sidewalk Ends (1974) - A collection of whimsical and thought-provoking poems for children.\n" +
                    "A Light in the Attic (1981) - Another popular collection of poems and illustrations for children.\n" +
                    "The Giving Tree (1964) - A widely beloved children's book about selflessness and love.",
            "Listen to the mustn'ts, child. Listen to the don'ts. Listen to the shouldn'ts, the impossibles, the won'ts. Listen to the never haves, then listen close to me... Anything can happen, child. Anything can be.",
            "Shel Silverstein was an American poet, singer-songwriter, and author known for his innovative and engaging works for children. His playful, imaginative poetry and distinctive illustrations have captivated generations of readers. Silverstein's ability to address complex themes in a simple, accessible manner has made his work enduringly popular.",
            "Silverstein's career spanned various creative fields, including music, where he wrote hit songs such as 'A Boy Named Sue' for Johnny Cash.\n" +
                    "His books have been translated into multiple languages and remain bestsellers worldwide.\n" +
                    "Silverstein's unique style and approach to children's literature have influenced countless authors and illustrators."
    );
    /**
     * bornDied ends with Present; additionalInfo refers in prose to another poet who has an entry
     * here.
     */
    private static final PoetBioInfo rita_dove = new PoetBioInfo(
            "August 28, 1952 – Present",
            "Contemporary poetry, African-American literature",
            "Thomas and Beulah (1986) - A collection that won the Pulitzer Prize, chronicling the lives of her grandparents.\n" +
                    "On the Bus with Rosa Parks (1999) - A collection that explores themes of civil rights and social justice.\n" +
                    "American Smooth (2004) - A collection reflecting on themes of dance and cultural history.",
            "If you can't be free, be a mystery.",
            "Rita Dove is an acclaimed American poet and essayist who served as the U.S. Poet Laureate from 1993 to 1995. Her work often addresses themes of history, identity, and social justice. Dove's rich, evocative language and ability to weave personal and historical narratives have earned her numerous accolades and a significant place in contemporary literature.",
            "Dove was the second African-American to serve as U.S. Poet Laureate, following Gwendolyn Brooks.\n" +
                    "She has received numerous awards, including the Pulitzer Prize for Poetry and the National Humanities Medal.\n" +
                    "Dove's work as a poet and educator has had a lasting impact on American poetry and literature."
    );
    /**
     * famousQuote uses a typographic apostrophe outside ASCII rather than the plain one, so a
     * search for the ASCII character does not match it.
     */
    private static final PoetBioInfo nikki_giovanni = new PoetBioInfo(
            "June 7, 1943 – Present",
            "African-American literature, Contemporary poetry",
            "Black Feeling, Black Talk (1968) - Her first collection, reflecting the Black experience and civil rights.\n" +
                    "Cotton Candy on a Rainy Day (1978) - A collection exploring personal and social themes.\n" +
                    "Love Poems (1997) - A collection celebrating love in its many forms.",
            "We love because it’s the only true adventure.",
            "Nikki Giovanni is a prominent American poet, writer, and activist known for her powerful voice and commitment to civil rights. Her work spans themes of race, identity, and social justice, resonating deeply with readers. Giovanni's dynamic and passionate approach to poetry and activism has made her a significant figure in contemporary literature.",
            "Giovanni has received numerous awards, including the Langston Hughes Medal and the NAACP Image Award.\n" +
                    "She has published numerous collections of poetry, essays, and children's books, influencing multiple generations.\n" +
                    "Giovanni is also a beloved educator, having taught at Virginia Tech and other institutions."
    );
    /**
     * additionalInfo contains accented letters outside ASCII, and the first keyWorks note mentions
     * a prize in prose.
     */
    private static final PoetBioInfo george_szirtes = new PoetBioInfo(
            "November 29, 1948 – Present",
            "Contemporary poetry, Translation",
            "Reel (2004) - A collection that won the T.S. Eliot Prize.\n" +
                    "The Burning of the Books (2009) - A collection reflecting on historical and personal themes.\n" +
                    "Mapping the Delta (2016) - A collection exploring themes of geography and identity.",
            "Poetry is the music of being human.",
            "George Szirtes is a Hungarian-born British poet and translator whose work often explores themes of identity, history, and displacement. His elegant and poignant poetry has earned him critical acclaim and numerous awards. Szirtes is also a respected translator of Hungarian literature, contributing to cross-cultural literary exchange.",
            "Szirtes' family emigrated to the UK after the Hungarian Revolution of 1956, influencing his themes of exile and identity.\n" +
                    "He has won several prestigious awards, including the T.S. Eliot Prize and the Forward Poetry Prize.\n" +
                    "Szirtes' translations of Hungarian poets, such as László Krasznahorkai, have brought significant works to an English-speaking audience."
    );
    /**
     * bornDied has dates at both ends, unlike the Present-ended entries around it.
     */
    private static final PoetBioInfo lisel_mueller = new PoetBioInfo(
            "February 8, 1924 – February 21, 2020",
            "Contemporary poetry",
            "The Need to Hold Still (1980) - A collection that won the National Book Award.\n" +
                    "Alive Together (1996) - A collection that won the Pulitzer Prize for Poetry.\n" +
                    "Second Language (1986) - A collection reflecting on themes of language and identity.",
            "Poetry is the liquid voice that can wear through stone.",
            "Lisel Mueller was a German-born American poet whose work is celebrated for its clarity, emotional depth, and philosophical insight. Her poetry often explores themes of history, memory, and the human experience. Mueller's distinguished career includes numerous accolades, making her a vital voice in contemporary poetry.",
            "Mueller emigrated to the United States with her family in 1939, escaping Nazi Germany.\n" +
                    "She has received multiple awards, including the Pulitzer Prize and the National Book Award.\n" +
                    "Mueller's work is known for its accessibility and profound engagement with both personal and universal themes."
    );
    /**
     * Three keyWorks lines, the last naming a collected volume; the additionalInfo lines have no
     * trailing break.
     */
    private static final PoetBioInfo mary_oliver = new PoetBioInfo(
            "September 10, 1935 – January 17, 2019",
            "Contemporary poetry, Nature poetry",
            "American Primitive (1983) - A collection that won the Pulitzer Prize, celebrating nature and human connection.\n" +
                    "House of Light (1990) - A collection reflecting on themes of spirituality and the natural world.\n" +
                    "Devotions (2017) - A comprehensive collection of her work.",
            "Tell me, what is it you plan to do with your one wild and precious life?",
            "Mary Oliver was an American poet renowned for her evocative and lyrical exploration of the natural world. Her work, characterized by its clarity and profound appreciation of nature, has garnered widespread acclaim and numerous awards. Oliver's poetry continues to inspire readers with its beauty, simplicity, and wisdom.",
            "Oliver won the Pulitzer Prize and the National Book Award, among other honors.\n" +
                    "Her poetry is deeply influenced by her love of nature and her observations of the natural world.\n" +
                    "Oliver's work often serves as a meditation on life, encouraging readers to appreciate the beauty and wonder around them."
    );
    /**
     * bornDied ends with Present, and movement joins two labels.
     */
    private static final PoetBioInfo sharon_olds = new PoetBioInfo(
            "November 19, 1942 – Present",
            "Confessional poetry, Contemporary poetry",
            "The Dead and the Living (1984) - A collection that won the National Book Critics Circle Award.\n" +
                    "Stag's Leap (2012) - A collection that won the Pulitzer Prize, exploring themes of love and loss.\n" +
                    "Satan Says (1980) - Her first collection, which established her as a major poetic voice.",
            "I cannot say I did not ask for it, with my hungry body.",
            "Sharon Olds is a leading American poet known for her candid and intense exploration of personal and familial themes. Her confessional style, characterized by its raw honesty and emotional power, has earned her numerous accolades. Olds' work delves into the complexities of human relationships, often with unflinching detail.",
            "Olds has received many prestigious awards, including the Pulitzer Prize and the T.S. Eliot Prize.\n" +
                    "Her poetry is known for its vivid imagery, emotional intensity, and exploration of the body and sexuality.\n" +
                    "Olds' work has had a significant influence on contemporary poetry, particularly in its treatment of intimate and personal subjects."
    );
    /**
     * famousQuote uses a typographic apostrophe outside ASCII. This is the last entry whose
     * keyWorks are \n-separated lines with descriptions.
     */
    private static final PoetBioInfo naomi_shihab_nye = new PoetBioInfo(
            "March 12, 1952 – Present",
            "Contemporary poetry, Arab-American literature",
            "Hugging the Jukebox (1982) - A collection that won the Voertman Poetry Prize.\n" +
                    "The Yellow Glove (1986) - A collection exploring themes of family and heritage.\n" +
                    "Fuel (1998) - A collection addressing themes of identity, conflict, and peace.",
            "You can’t order a poem like you order a taco.",
            "Naomi Shihab Nye is an acclaimed American poet and songwriter whose work often explores themes of heritage, peace, and the human connection. As a Palestinian-American, Nye's poetry bridges cultural divides and offers a compassionate, insightful perspective on the world. Her accessible and heartfelt writing has earned her a wide readership and numerous accolades.",
            "Nye has received several awards, including the Ivan Sandrof Award for Lifetime Achievement.\n" +
                    "She has served as a Chancellor of the Academy of American Poets.\n" +
                    "Nye's work often reflects her experiences and heritage, promoting understanding and empathy across cultures."
    );

    /**
     * Starts a run in which keyWorks is a single line of titles separated by ", " instead of
     * \n-separated lines, bornDied uses a spaced hyphen, and additionalInfo is one line with no
     * breaks. Code that splits keyWorks on \n gets a single element for these entries.
     */
    private static final PoetBioInfo robert_pinsky = new PoetBioInfo(
            "October 20, 1940 - Present",
            "Contemporary American Poetry",
            "The Figured Wheel: New and Collected Poems 1966-1996 (1996), Selected Poems (2011), Jersey Rain (2000)",
            "Poetry is a vocal, which means bodily, art. Poetry is a bodily art in a very different way from a moving-picture bodily art. It's got to do with the inhaling and exhaling of air.",
            "Robert Pinsky served as the United States Poet Laureate from 1997 to 2000. He is renowned for his accessible yet profound verse that often explores American society and culture. His translations and original poetry have resonated with a broad audience, underlining his impact on contemporary poetry.",
            "Pinsky's translation of Dante's Inferno is highly acclaimed. He is also known for his Initiative, 'The Favorite Poem Project,' which aimed at building a community around the love for poetry."
    );

    /**
     * bornDied uses a spaced hyphen plus an age suffix; keyWorks is three comma-separated titles
     * with years.
     */
    private static final PoetBioInfo mark_strand = new PoetBioInfo(
            "April 11, 1934 - November 29, 2014 (aged 80)",
            "Modernist, Contemporary",
            "Reasons for Moving (1968), The Continuous Life (1990), Blizzard of One (1998)",
            "The future is always beginning now.",
            "Mark Strand was a Canadian-born American poet and essayist who served as the Poet Laureate of the United States in 1990. His poetry is known for its surreal and existential themes, as well as its precise and lyrical language.",
            "Strand published numerous books of poetry, earning a Pulitzer Prize for Poetry in 1999 for 'Blizzard of One.' He also wrote children's books and art criticism."
    );

    /**
     * keyWorks mixes works of different kinds in one comma-separated line, and additionalInfo is a
     * single sentence.
     */
    private static final PoetBioInfo wendell_berry = new PoetBioInfo(
            "August 5, 1934 - Present",
            "Pastoral, Ecopoetry",
            "The Mad Farmer Poems (2008), Jayber Crow (2000), A Place on Earth (1967)",
            "The Earth is what we all have in common.",
            "Wendell Berry is an American novelist, poet, and environmental activist. His extensive body of work, which includes essays, novels, and poetry, often revolves around themes of farming, community, and environmental stewardship.",
            "Berry has been a vocal advocate for sustainable agriculture and has influenced both environmental movements and contemporary literature."
    );

    /**
     * The third keyWorks item starts with words before the title, so splitting on ", " gives an
     * element that is not a bare title.
     */
    private static final PoetBioInfo yrsa_daley_ward = new PoetBioInfo(
            "February 11, 1989 - Present",
            "Contemporary, Confessional",
            "bone (2017), The Terrible (2018), Collection of poems like The Moon and the Stars (2017)",
            "If you were born with the weakness to fall, you were born with the strength to rise.",
            "Yrsa Daley-Ward is a British writer, model, and actor known for her powerful and personal poetry that tackles themes of identity, race, and mental health. Her work has resonated widely within and beyond the literary community, especially among younger readers.",
            "Daley-Ward's writing style is deeply intimate and emotive. She often draws from her own life experiences, creating a strong connection with her audience."
    );

    /**
     * bornDied starts with Born and gives only a year. keyWorks holds a single title, so a comma
     * split returns one element.
     */
    private static final PoetBioInfo azra_tabassum = new PoetBioInfo(
            "Born in 1995 - Present",
            "Contemporary",
            "Empire of Sand (2018)",
            "My heritage is a weave of colonized sorrow and diasporic resilience.",
            "Azra Tabassum is a contemporary poet who draws from her background to explore themes of identity, heritage, and displacement. Her poetry is known for its emotional depth and cultural insight.",
            "Tabassum's work often addresses the complexities of living between cultures and the experiences of the diaspora."
    );

    /**
     * Three comma-separated titles, the first containing a colon and a year range of its own.
     */
    private static final PoetBioInfo jorie_graham = new PoetBioInfo(
            "May 9, 1950 - Present",
            "Postmodern, Contemporary American",
            "The Dream of the Unified Field: Selected Poems 1974-1994 (1995), Fast (2017), Sea Change (2008)",
            "Poetry is forever unlived and yet it survives.",
            "Jorie Graham is an American poet esteemed for her complex and layered approach to poetry. She won the Pulitzer Prize for her 1995 collection, 'The Dream of the Unified Field.' Graham's work often explores philosophical concepts and personal experiences.",
            "She has influenced a generation of poets and has served as a professor of poetry at Harvard University."
    );

    /**
     * The third keyWorks title is written entirely in capitals and is stored as typed.
     */
    private static final PoetBioInfo caitlyn_siehl = new PoetBioInfo(
            "August 9, 1989 - Present",
            "Contemporary, Social Media Poetry",
            "Crybaby (2016), What We Buried (2019), APOLOGY TO THE MOON (2011)",
            "You are too full of life to be half-loved.",
            "Caitlyn Siehl is known for her intimate and candid poetry, which often reaches a wide audience on social media platforms. Her work is appreciated for its raw emotion and relatability.",
            "Siehl's poetry has been embraced by a younger generation and she frequently explores themes of love, healing, and self-discovery."
    );

    /**
     * Three comma-separated titles with years; additionalInfo is one sentence.
     */
    private static final PoetBioInfo elizabeth_acevedo = new PoetBioInfo(
            "February 15, 1988 - Present",
            "Contemporary, Narrative Poetry",
            "The Poet X (2018), With the Fire on High (2019), Clap When You Land (2020)",
            "And I think about all the things we could be if we were not told our bodies were not built for them.",
            "Elizabeth Acevedo is an award-winning author, poet, and performer known for her powerful narratives and vibrant storytelling. 'The Poet X' won the National Book Award for Young People's Literature in 2018.",
            "Acevedo has a background in slam poetry and has been recognized for her contributions to young adult literature, especially in representing Afro-Latinx voices."
    );

    /**
     * The keyWorks titles are long but contain no commas, so a ", " split still yields three
     * titles.
     */
    private static final PoetBioInfo amanda_lovelace = new PoetBioInfo(
            "November 13, 1991 - Present",
            "Contemporary, Confessional",
            "The Princess Saves Herself in this One (2016), The Witch Doesn't Burn in this One (2018), To Make Monsters Out of Girls (2018)",
            "I am my own knight.",
            "Amanda Lovelace is a modern poet who gained popularity through social media and self-publishing. Her 'Women Are Some Kind of Magic' series delves into themes of self-empowerment, trauma, and healing.",
            "Lovelace's accessible writing style has attracted a significant following, particularly among young readers."
    );

    /**
     * Three comma-separated titles; impactAndLegacy and additionalInfo are single paragraphs.
     */
    private static final PoetBioInfo joy_harjo = new PoetBioInfo(
            "May 9, 1951 - Present",
            "Contemporary Native American Poetry",
            "An American Sunrise (2019), Crazy Brave (2012), Conflict Resolution for Holy Beings (2015)",
            "Remember all is in motion, is growing, is you.",
            "Joy Harjo is the first Native American Poet Laureate of the United States, known for her poignant works that intertwine Native American history and mythology. Her poetry reflects her commitment to social justice, American Indian rights, and women's issues.",
            "Harjo is also a musician and performer, emphasizing the oral tradition in her work."
    );

    /**
     * The third keyWorks item contains a colon inside its title.
     */
    private static final PoetBioInfo tracy_k_smith = new PoetBioInfo(
            "April 16, 1972 - Present",
            "Contemporary American Poetry",
            "Life on Mars (2011), Wade in the Water (2018), Ordinary Light: A Memoir (2015)",
            "The night sky is a dull, empty space.",
            "Tracy K. Smith, who served as the United States Poet Laureate from 2017 to 2019, is celebrated for her evocative and thought-provoking poetry. Her collection 'Life on Mars,' which won the Pulitzer Prize, explores themes of science, space, and human experience.",
            "Smith's work often addresses themes of race, family, and history. She is also an educator and has taught at various institutions."
    );

    /**
     * famousQuote marks its line breaks with " / " on a single line instead of \n, so a view shows
     * the slashes literally.
     */
    private static final PoetBioInfo jack_prelutsky = new PoetBioInfo(
            "September 8, 1940 - Present",
            "Children's Poetry, Humorous Verse",
            "The New Kid on the Block (1984), A Pizza the Size of the Sun (1996), Behold the Bold Umbrellaphant (2006)",
            "I made a mechanical dragon / Out of cardboard boxes and cans / My dragon is quaint / And it won't fly or faint / But it follows my simplest commands.",
            "Jack Prelutsky is a beloved American poet known for his whimsical and humorous poems for children. He was named the inaugural U.S. Children's Poet Laureate in 2006.",
            "Prelutsky's work has introduced countless children to the joys of poetry. He has published over 50 collections of poems and continues to inspire young readers."
    );

    /**
     * famousQuote also marks its line break with " / ", and the third keyWorks title contains
     * parentheses of its own before the year.
     */
    private static final PoetBioInfo saul_williams = new PoetBioInfo(
            "February 29, 1972 - Present",
            "Slam Poetry, Spoken Word",
            "Said the Shotgun to the Head (2003), The Dead Emcee Scrolls (2006), US(a.) (2015)",
            "The greatest Americans have not been born yet they are waiting patiently / for the past to die.",
            "Saul Williams is an influential American performer, poet, and actor. Known for his powerful spoken word performances, Williams addresses social issues, cultural identity, and politics through his work.",
            "Williams has performed his poetry globally and has also released several music albums that fuse poetry with hip-hop and rock."
    );

    /**
     * keyWorks joins two titles, the first containing an ampersand. This constant is read only by
     * the RUPERT_BROOKE case and is separate from the RUPERT_CHAWNER_BROOKE entry further down.
     */
    private static final PoetBioInfo rupert_brooke = new PoetBioInfo(
            "August 3, 1887 - April 23, 1915 (aged 27)",
            "Georgian Poetry, War Poetry",
            "1914 & Other Poems (1915), Collected Poems (1918)",
            "If I should die, think only this of me: That there's some corner of a foreign field that is for ever England.",
            "Rupert Brooke was a British poet known for his idealistic war sonnets written during World War I. Despite his early death, his poetry captured the imaginations of his contemporaries and left a lasting legacy.",
            "Brooke's work epitomizes the sense of patriotic fervor felt at the beginning of the First World War. His legacy is marked by both literary achievement and his tragic, premature death."
    );

    /**
     * bornDied gives only a month and a year for the start.
     */
    private static final PoetBioInfo kaveh_akbar = new PoetBioInfo(
            "January 1989 - Present",
            "Contemporary, Confessional",
            "Calling a Wolf a Wolf (2017), Pilgrim Bell (2021), Portrait of the Alcoholic (2016)",
            "The work of remembering is endless.",
            "Kaveh Akbar is an Iranian-American poet celebrated for his deeply personal and confessional verse. His work often explores themes of addiction, identity, and spirituality.",
            "Akbar's poetry has received critical acclaim, and he is also known for his advocacy of contemporary poetry through his involvement with various literary publications."
    );

    /**
     * The first keyWorks title is a single letter followed by its year.
     */
    private static final PoetBioInfo sarah_kay = new PoetBioInfo(
            "June 19, 1988 - Present",
            "Spoken Word, Contemporary",
            "B (2011), No Matter the Wreckage (2014), The Type (2016)",
            "There'll be days like this, my mama said.",
            "Sarah Kay is a renowned American spoken word poet and founder of Project VOICE, an organization that uses poetry to promote empowerment and literacy. Her performances have captivated audiences around the world.",
            "Kay's poetry is known for its warmth, accessibility, and emotional resonance. She has been a prominent voice in the spoken word community for over a decade."
    );

    /**
     * bornDied has dates at both ends with an age suffix and a spaced hyphen, unlike the
     * Present-ended entries in this run.
     */
    private static final PoetBioInfo frank_ohara = new PoetBioInfo(
            "March 27, 1926 - July 25, 1966 (aged 40)",
            "New York School",
            "Lunch Poems (1964), Meditations in an Emergency (1956), The Collected Poems of Frank O'Hara (1971)",
            "In times of crisis, we must all decide again and again whom we love.",
            "Frank O'Hara was an influential American poet and art critic, renowned for his association with the New York School of poets. His work often captures the vibrancy of urban life and the intensity of personal experience.",
            "O'Hara's legacy includes his contributions to both poetry and the art world. His innovative style and charismatic personality left a lasting impact on mid-20th century literature."
    );

    /**
     * keyWorks holds two comma-separated titles, the second with a typographic apostrophe outside
     * ASCII. This is the last entry of the comma-list run.
     */
    private static final PoetBioInfo ocean_vuong = new PoetBioInfo(
            "October 14, 1988 - Present",
            "Contemporary, Lyrical",
            "Night Sky with Exit Wounds (2016), On Earth We’re Briefly Gorgeous (2019)",
            "They say nothing lasts forever but they're just scared it will last longer than they can love it.",
            "Ocean Vuong is a Vietnamese-American poet and novelist known for his lyrical and poignant writing. His work often explores themes of identity, memory, and the immigrant experience.",
            "Vuong's debut poetry collection, 'Night Sky with Exit Wounds,' received widespread acclaim, and his novel 'On Earth We're Briefly Gorgeous' further established him as a significant literary voice."
    );

    /**
     * Starts a run where keyWorks is bare titles separated by \n, with no years or notes, and
     * bornDied uses an en dash and an age suffix. Splitting these lines at " - " finds nothing.
     */
    private static final PoetBioInfo dylan_thomas = new PoetBioInfo(
            "October 27, 1914 – November 9, 1953 (aged 39)",
            "Modernism",
            "Do not go gentle into that good night\n" +
                    "Under Milk Wood\n" +
                    "And death shall have no dominion\n" +
                    "A Child's Christmas in Wales",
            "Do not go gentle into that good night. Rage, rage against the dying of the light.",
            "Dylan Thomas was a Welsh poet whose lyrical and evocative style brought him international acclaim. His works explore themes of death, childhood, and the passage of time, often imbued with a sense of nostalgia and melancholy. Thomas's influence is substantial in both literature and popular culture, inspiring poets, musicians, and writers across generations.",
            "Thomas's works are known for their musicality, and he was also a compelling reader of his own poetry.\n" +
                    "He lived a tumultuous life, plagued by financial difficulties and alcoholism.\n" +
                    "Despite his early death at the age of 39, Thomas left behind a rich legacy that continues to be celebrated worldwide."
    );

    /**
     * Four bare titles in keyWorks; additionalInfo is three \n-separated lines without a final
     * break.
     */
    private static final PoetBioInfo james_tate = new PoetBioInfo(
            "December 8, 1943 – July 8, 2015 (aged 71)",
            "Postmodernism",
            "The Lost Pilot\n" +
                    "Selected Poems\n" +
                    "Ghost Soldiers\n" +
                    "Worshipful Company of Fletchers",
            "Poetry is everywhere; it just needs editing.",
            "James Tate was an American poet known for his surreal and often humorous style. His inventive use of language and ability to blend the ordinary with the extraordinary earned him numerous accolades, including the Pulitzer Prize and the National Book Award. Tate's unique voice continues to influence contemporary poetry.",
            "Tate's work often features dream-like imagery and absurd scenarios, challenging conventional narrative structures.\n" +
                    "He was a beloved teacher of creative writing at the University of Massachusetts Amherst.\n" +
                    "Tate's influence is seen in the work of many contemporary poets who explore surreal and unconventional themes."
    );

    /**
     * The third keyWorks title contains a colon and a period, so a parser looking for "Title:
     * subtitle" would split it.
     */
    private static final PoetBioInfo charles_simic = new PoetBioInfo(
            "May 9, 1938 – January 9, 2023 (aged 84)",
            "Surrealism",
            "The World Doesn't End\n" +
                    "Dismantling the Silence\n" +
                    "The Voice at 3:00 A.M.\n" +
                    "Unending Blues",
            "Poems are other people's snapshots in which we see our own lives.",
            "Charles Simic was a Serbian-American poet known for his surreal and darkly humorous poetry. His work often explores the absurdity of life, with vivid imagery and keen observations. Simic's contributions to American poetry earned him numerous accolades, including the Pulitzer Prize and the appointment as U.S. Poet Laureate.",
            "Simic's poetry is characterized by its brevity and impact, often capturing complex emotions in few words.\n" +
                    "He was also a prolific essayist and translator, bringing Eastern European poets' work to an English-speaking audience.\n" +
                    "Simic's influence extends across generations of poets and writers who admire his unique voice and perspective."
    );

    /**
     * Has its own text, independent of the RUPERT_BROOKE constant above, so editing one leaves the
     * other unchanged. keyWorks holds three bare titles.
     */
    private static final PoetBioInfo rupert_chawner_brooke = new PoetBioInfo(
            "August 3, 1887 – April 23, 1915 (aged 27)",
            "Georgian poetry",
            "The Soldier\n" +
                    "1914 and Other Poems\n" +
                    "The Old Vicarage, Grantchester",
            "If I should die, think only this of me: That there's some corner of a foreign field That is forever England.",
            "Rupert Brooke was an English poet known for his idealistic war sonnets written during World War I. His patriotic and romanticized view of war captured the public's imagination, making him a prominent figure of his time. Brooke's early death in the war cemented his status as a tragic, youthful figure in English literature.",
            "Brooke's poetry reflects the patriotic fervor of the early days of World War I, before the grim realities of trench warfare were fully realized.\n" +
                    "He was part of the Georgian poets, a group that sought to revive traditional forms and themes in English poetry.\n" +
                    "Brooke's work continues to be studied for its historical context and its impact on wartime literature."
    );

    /**
     * bornDied starts with Born and has no end. The second keyWorks line is a one-letter title
     * followed by a period.
     */
    private static final PoetBioInfo tony_harrison = new PoetBioInfo(
            "Born April 30, 1937",
            "Postmodernism",
            "The School of Eloquence\n" +
                    "v.\n" +
                    "The Gaze of the Gorgon\n" +
                    "Palladas: Poems",
            "Art is not there to be understood; it is there to understand us.",
            "Tony Harrison is an English poet known for his dramatic monologues and plays, often exploring themes of class, language, and identity. His work challenges social and political norms, giving voice to the marginalized. Harrison's impact on contemporary British poetry and drama is profound, influencing both poets and playwrights.",
            "Harrison's poetry often addresses class struggles and the power dynamics inherent in language.\n" +
                    "His play 'v.' sparked controversy for its explicit language and political content, highlighting the tensions in Thatcher-era Britain.\n" +
                    "Harrison's contributions to both poetry and theatre have earned him numerous accolades and a lasting place in British literary history."
    );

    /**
     * movement joins two labels; keyWorks lists four bare titles, one of them containing a colon.
     */
    private static final PoetBioInfo audre_lorde = new PoetBioInfo(
            "February 18, 1934 – November 17, 1992 (aged 58)",
            "Black feminism, Intersectionality",
            "The Cancer Journals\n" +
                    "Zami: A New Spelling of My Name\n" +
                    "Sister Outsider\n" +
                    "A Burst of Light",
            "Your silence will not protect you.",
            "Audre Lorde was a poet, essayist, and activist whose work focused on issues of race, gender, sexuality, and social justice. Her powerful voice and relentless advocacy for marginalized communities have left a lasting impact on literature and activism. Lorde's work continues to resonate, inspiring new generations of writers and activists.",
            "Lorde's writing is celebrated for its candid and unapologetic exploration of identity and oppression.\n" +
                    "She co-founded Kitchen Table: Women of Color Press, amplifying the voices of women writers of color.\n" +
                    "Lorde's legacy as a warrior poet and advocate for justice endures, influencing movements for equality around the world."
    );

    /**
     * bornDied begins with Born, ends with Present and carries a fixed age in parentheses. The age
     * is plain text, not computed, so it stays as written.
     */
    private static final PoetBioInfo atticus_poetry = new PoetBioInfo(
            "Born 1986 - Present (aged 37)",
            "Instagram poetry, Modern poetry",
            "Love Her Wild\n" +
                    "The Dark Between Stars\n" +
                    "The Truth About Magic",
            "She conquered her demons and wore her scars like wings.",
            "Atticus Poetry is a contemporary poet known for his concise, poignant verses that resonate widely on social media. His work often focuses on themes of love, loss, and self-discovery, appealing to a broad audience. Atticus's rise to fame through Instagram has made him a key figure in the modern era of digital poetry.",
            "Atticus maintains anonymity, wearing a mask in public appearances to keep the focus on his work.\n" +
                    "He has built a large following by sharing short, impactful poems on social media, particularly Instagram.\n" +
                    "Atticus's poetry has been published in several best-selling collections, and his influence extends to a new generation of digital-native poets."
    );

    /**
     * famousQuote is one of the longest here; it is a single line and contains en dashes outside
     * ASCII.
     */
    private static final PoetBioInfo raymond_carver = new PoetBioInfo(
            "May 25, 1938 – August 2, 1988 (aged 50)",
            "Minimalism, Dirty realism",
            "What We Talk About When We Talk About Love\n" +
                    "Cathedral\n" +
                    "Will You Please Be Quiet, Please?\n" +
                    "Where I'm Calling From",
            "It's possible, in a poem or short story, to write about commonplace things and objects using commonplace but precise language, and to endow those things – a chair, a window curtain, a fork, a stone, a woman's earring – with immense, even startling power.",
            "Raymond Carver was an American short story writer and poet known for his minimalist style and focus on the lives of ordinary people. His works often delve into themes of isolation, despair, and the complexities of human relationships. Carver's influence on contemporary fiction and poetry is significant, with many writers drawing inspiration from his pared-down prose and emotive impact.",
            "Carver's early life was marked by economic hardship, influencing the themes of his work.\n" +
                    "He struggled with alcoholism for much of his life but found sobriety in his later years, which brought a resurgence of creativity.\n" +
                    "Carver's collaboration with editor Gordon Lish was controversial, as Lish's heavy editing was seen by some as pivotal to Carver's success."
    );

    /**
     * bornDied begins with Born and gives only a birth date; the first keyWorks title contains an
     * ampersand.
     */
    private static final PoetBioInfo lang_leav = new PoetBioInfo(
            "Born September 8, 1983",
            "Instagram poetry, Modern poetry",
            "Love & Misadventure\n" +
                    "Lullabies\n" +
                    "The Universe of Us\n" +
                    "Sea of Strangers",
            "Her heart was wild, but I didn't want to catch it, I wanted to run with it, to set mine free.",
            "Lang Leav is a contemporary poet and novelist whose work blends themes of love, heartbreak, and self-discovery. She gained widespread popularity through social media and has published several best-selling collections. Leav's evocative and accessible style has made her a favorite among readers seeking emotional resonance in modern poetry.",
            "Leav's work has been translated into multiple languages, reaching a global audience.\n" +
                    "She often incorporates visual art into her books, enhancing the reader's experience.\n" +
                    "Leav's influence is seen in the growing trend of poetry that combines personal narrative with universal themes, appealing to a broad audience."
    );

    /**
     * Last constant. additionalInfo contains an accented letter outside ASCII, and bornDied begins
     * with Born.
     */
    private static final PoetBioInfo warsan_shire = new PoetBioInfo(
            "Born August 1, 1988",
            "Contemporary poetry, Diaspora literature",
            "Teaching My Mother How to Give Birth\n" +
                    "Her Blue Body\n" +
                    "Bless the Daughter Raised by a Voice in Her Head",
            "No one leaves home unless home is the mouth of a shark.",
            "Warsan Shire is a Somali-British poet whose work explores themes of migration, identity, and trauma. Her vivid and poignant poetry has earned her recognition and acclaim, making her a powerful voice in contemporary literature. Shire's ability to convey the complexities of displacement and belonging resonates deeply with readers around the world.",
            "Shire's poetry has been featured in various artistic collaborations, including Beyoncé's visual album 'Lemonade.'\n" +
                    "She served as the first Young Poet Laureate of London, highlighting her prominence in the literary community.\n" +
                    "Shire's work is celebrated for its raw honesty and ability to evoke profound empathy, making her an influential figure in modern poetry."
    );


    /**
     * Maps a Poet to a new PoetBioItem by choosing the constant for that value and passing its six
     * fields in order, plus the context and the poet, to the constructor. Nothing is cached, so
     * each call repeats the Poet name, bio and image lookups and returns a distinct object. For
     * example, get(ctx, Poet.HOMER) reaches the HOMER case and returns an item whose getMovement()
     * is N/A.
     */
    public static PoetBioItem get(Context context, Poet poet){
        // Switching on an enum reference throws NullPointerException when poet is null, before any
        // case runs, so a null poet never reaches default.
        switch (poet){
            // A call for this value returns an item whose getKeyWorks() has seven lines and no
            // final \n.
            case CHARLES_BUKOWSKI: return new PoetBioItem(context, poet, charles_bukowski.bornDied, charles_bukowski.movement, charles_bukowski.keyWorks, charles_bukowski.famousQuote, charles_bukowski.impactAndLegacy, charles_bukowski.additionalInfo);
            // The item's getKeyWorks() ends with a line break after its tenth title.
            case WILLIAM_SHAKESPEARE: return new PoetBioItem(context, poet, william_shakespeare.bornDied, william_shakespeare.movement, william_shakespeare.keyWorks, william_shakespeare.famousQuote, william_shakespeare.impactAndLegacy, william_shakespeare.additionalInfo);
            // The returned item's getBornDied() begins with "c.", marking an approximate start
            // year.
            case DANTE_ALIGHIERI: return new PoetBioItem(context, poet, dante_alighieri.bornDied, dante_alighieri.movement, dante_alighieri.keyWorks, dante_alighieri.famousQuote, dante_alighieri.impactAndLegacy, dante_alighieri.additionalInfo);
            // The result's getMovement() returns N/A, and its getKeyWorks() returns two lines
            // without years.
            case HOMER: return new PoetBioItem(context, poet, homer.bornDied, homer.movement, homer.keyWorks, homer.famousQuote, homer.impactAndLegacy, homer.additionalInfo);
            // The result's keyWorks and additionalInfo both end with \n, after six and seven lines
            // respectively.
            case EDGAR_ALLAN_POE: return new PoetBioItem(context, poet, edgar_allan_poe.bornDied, edgar_allan_poe.movement, edgar_allan_poe.keyWorks, edgar_allan_poe.famousQuote, edgar_allan_poe.impactAndLegacy, edgar_allan_poe.additionalInfo);
            // The result carries five additionalInfo lines, the last followed by \n.
            case JOHN_KEATS: return new PoetBioItem(context, poet, john_keats.bornDied, john_keats.movement, john_keats.keyWorks, john_keats.famousQuote, john_keats.impactAndLegacy, john_keats.additionalInfo);
            // The result's getFamousQuote() holds three lines split by \n.
            case ROBERT_FROST: return new PoetBioItem(context, poet, robert_frost.bornDied, robert_frost.movement, robert_frost.keyWorks, robert_frost.famousQuote, robert_frost.impactAndLegacy, robert_frost.additionalInfo);
            // The result's keyWorks includes double-quote characters in its last line.
            case T_S_ELIOT: return new PoetBioItem(context, poet, t_s_eliot.bornDied, t_s_eliot.movement, t_s_eliot.keyWorks, t_s_eliot.famousQuote, t_s_eliot.impactAndLegacy, t_s_eliot.additionalInfo);
            // The result's getMovement() returns two labels joined by ", ".
            case PABLO_NERUDA: return new PoetBioItem(context, poet, pablo_neruda.bornDied, pablo_neruda.movement, pablo_neruda.keyWorks, pablo_neruda.famousQuote, pablo_neruda.impactAndLegacy, pablo_neruda.additionalInfo);
            // The result's getFamousQuote() spans four lines.
            case WILLIAM_WORDSWORTH: return new PoetBioItem(context, poet, william_wordsworth.bornDied, william_wordsworth.movement, william_wordsworth.keyWorks, william_wordsworth.famousQuote, william_wordsworth.impactAndLegacy, william_wordsworth.additionalInfo);
            // The result's quote also spans four lines, and some of its keyWorks years are
            // prefixed with "c.".
            case EMILY_DICKINSON: return new PoetBioItem(context, poet, emily_dickinson.bornDied, emily_dickinson.movement, emily_dickinson.keyWorks, emily_dickinson.famousQuote, emily_dickinson.impactAndLegacy, emily_dickinson.additionalInfo);
            // The result's getKeyWorks() has three lines without years, and its getBornDied() has
            // no age suffix.
            case RUMI: return new PoetBioItem(context, poet, rumi.bornDied, rumi.movement, rumi.keyWorks, rumi.famousQuote, rumi.impactAndLegacy, rumi.additionalInfo);
            // Both list fields of the result have three lines with no final \n.
            case SYLVIA_PLATH: return new PoetBioItem(context, poet, sylvia_plath.bornDied, sylvia_plath.movement, sylvia_plath.keyWorks, sylvia_plath.famousQuote, sylvia_plath.impactAndLegacy, sylvia_plath.additionalInfo);
            // The result's getFamousQuote() is one line with no breaks.
            case LANGSTON_HUGHES: return new PoetBioItem(context, poet, langston_hughes.bornDied, langston_hughes.movement, langston_hughes.keyWorks, langston_hughes.famousQuote, langston_hughes.impactAndLegacy, langston_hughes.additionalInfo);
            // The first line of the result's keyWorks splits at " - " into a title with a year
            // range and a note.
            case LORD_BYRON: return new PoetBioItem(context, poet, lord_byron.bornDied, lord_byron.movement, lord_byron.keyWorks, lord_byron.famousQuote, lord_byron.impactAndLegacy, lord_byron.additionalInfo);
            // The result's getMovement() yields two labels.
            case WALT_WHITMAN: return new PoetBioItem(context, poet, walt_whitman.bornDied, walt_whitman.movement, walt_whitman.keyWorks, walt_whitman.famousQuote, walt_whitman.impactAndLegacy, walt_whitman.additionalInfo);
            // The result's first movement label contains spaces, so only a ", " split separates
            // the two labels.
            case MAYA_ANGELOU: return new PoetBioItem(context, poet, maya_angelou.bornDied, maya_angelou.movement, maya_angelou.keyWorks, maya_angelou.famousQuote, maya_angelou.impactAndLegacy, maya_angelou.additionalInfo);
            // The result's additionalInfo has three lines with no final break.
            case JOHN_DONNE: return new PoetBioItem(context, poet, john_donne.bornDied, john_donne.movement, john_donne.keyWorks, john_donne.famousQuote, john_donne.impactAndLegacy, john_donne.additionalInfo);
            // The result's third keyWorks line contains a comma inside parentheses.
            case SAMUEL_TAYLOR_COLERIDGE: return new PoetBioItem(context, poet, samuel_taylor_coleridge.bornDied, samuel_taylor_coleridge.movement, samuel_taylor_coleridge.keyWorks, samuel_taylor_coleridge.famousQuote, samuel_taylor_coleridge.impactAndLegacy, samuel_taylor_coleridge.additionalInfo);
            // The result's additionalInfo contains single-quoted titles.
            case PERCY_BYSSHE_SHELLEY: return new PoetBioItem(context, poet, percy_bysshe_shelley.bornDied, percy_bysshe_shelley.movement, percy_bysshe_shelley.keyWorks, percy_bysshe_shelley.famousQuote, percy_bysshe_shelley.impactAndLegacy, percy_bysshe_shelley.additionalInfo);
            // The result's first keyWorks line carries a year range.
            case ROBERT_BROWNING: return new PoetBioItem(context, poet, robert_browning.bornDied, robert_browning.movement, robert_browning.keyWorks, robert_browning.famousQuote, robert_browning.impactAndLegacy, robert_browning.additionalInfo);
            // The result's keyWorks has one line with a year range among three.
            case LORD_TENNYSON: return new PoetBioItem(context, poet, lord_tennyson.bornDied, lord_tennyson.movement, lord_tennyson.keyWorks, lord_tennyson.famousQuote, lord_tennyson.impactAndLegacy, lord_tennyson.additionalInfo);
            // The result's quote contains a semicolon.
            case WILLIAM_BUTLER_YEATS: return new PoetBioItem(context, poet, william_butler_yeats.bornDied, william_butler_yeats.movement, william_butler_yeats.keyWorks, william_butler_yeats.famousQuote, william_butler_yeats.impactAndLegacy, william_butler_yeats.additionalInfo);
            // The result's quote is one long sentence that has to wrap when shown.
            case RALPH_WALDO_EMERSON: return new PoetBioItem(context, poet, ralph_waldo_emerson.bornDied, ralph_waldo_emerson.movement, ralph_waldo_emerson.keyWorks, ralph_waldo_emerson.famousQuote, ralph_waldo_emerson.impactAndLegacy, ralph_waldo_emerson.additionalInfo);
            // The result's quote is a single line, and its keyWorks has three lines.
            case ELIZABETH_BARRETT_BROWNING: return new PoetBioItem(context, poet, elizabeth_barrett_browning.bornDied, elizabeth_barrett_browning.movement, elizabeth_barrett_browning.keyWorks, elizabeth_barrett_browning.famousQuote, elizabeth_barrett_browning.impactAndLegacy, elizabeth_barrett_browning.additionalInfo);
            // The result's getFamousQuote() is three words.
            case EZRA_POUND: return new PoetBioItem(context, poet, ezra_pound.bornDied, ezra_pound.movement, ezra_pound.keyWorks, ezra_pound.famousQuote, ezra_pound.impactAndLegacy, ezra_pound.additionalInfo);
            // The result's first keyWorks note ends with a single-quoted title.
            case CHRISTINA_ROSSETTI: return new PoetBioItem(context, poet, christina_rossetti.bornDied, christina_rossetti.movement, christina_rossetti.keyWorks, christina_rossetti.famousQuote, christina_rossetti.impactAndLegacy, christina_rossetti.additionalInfo);
            // The result's quote is all lowercase, exactly as stored.
            case E_E_CUMMINGS: return new PoetBioItem(context, poet, e_e_cummings.bornDied, e_e_cummings.movement, e_e_cummings.keyWorks, e_e_cummings.famousQuote, e_e_cummings.impactAndLegacy, e_e_cummings.additionalInfo);
            // The result's quote is a long single line.
            case A_E_HOUSMAN: return new PoetBioItem(context, poet, a_e_housman.bornDied, a_e_housman.movement, a_e_housman.keyWorks, a_e_housman.famousQuote, a_e_housman.impactAndLegacy, a_e_housman.additionalInfo);
            // The result's movement contains a hyphenated label.
            case W_H_AUDEN: return new PoetBioItem(context, poet, w_h_auden.bornDied, w_h_auden.movement, w_h_auden.keyWorks, w_h_auden.famousQuote, w_h_auden.impactAndLegacy, w_h_auden.additionalInfo);
            // The result's keyWorks has three lines with one year each.
            case GERARD_MANLEY_HOPKINS: return new PoetBioItem(context, poet, gerard_manley_hopkins.bornDied, gerard_manley_hopkins.movement, gerard_manley_hopkins.keyWorks, gerard_manley_hopkins.famousQuote, gerard_manley_hopkins.impactAndLegacy, gerard_manley_hopkins.additionalInfo);
            // The result's getKeyWorks() returns non-ASCII text, and its getBornDied() ends with
            // Present.
            case PANTELIS_TSIBISKAKIS: return new PoetBioItem(context, poet, pantelis_tsibiskakis.bornDied, pantelis_tsibiskakis.movement, pantelis_tsibiskakis.keyWorks, pantelis_tsibiskakis.famousQuote, pantelis_tsibiskakis.impactAndLegacy, pantelis_tsibiskakis.additionalInfo);
            // The result's getBornDied() ends with Present.
            case MARGARET_ATWOOD: return new PoetBioItem(context, poet, margaret_atwood.bornDied, margaret_atwood.movement, margaret_atwood.keyWorks, margaret_atwood.famousQuote, margaret_atwood.impactAndLegacy, margaret_atwood.additionalInfo);
            // The result's additionalInfo contains a plus sign.
            case ALLEN_GINSBERG: return new PoetBioItem(context, poet, allen_ginsberg.bornDied, allen_ginsberg.movement, allen_ginsberg.keyWorks, allen_ginsberg.famousQuote, allen_ginsberg.impactAndLegacy, allen_ginsberg.additionalInfo);
            // The result's keyWorks mentions another poet who has a separate case here; the two
            // items are built independently.
            case TED_HUGHES: return new PoetBioItem(context, poet, ted_hughes.bornDied, ted_hughes.movement, ted_hughes.keyWorks, ted_hughes.famousQuote, ted_hughes.impactAndLegacy, ted_hughes.additionalInfo);
            // The result's bornDied has dates at both ends.
            case SEAMUS_HEANEY: return new PoetBioItem(context, poet, seamus_heaney.bornDied, seamus_heaney.movement, seamus_heaney.keyWorks, seamus_heaney.famousQuote, seamus_heaney.impactAndLegacy, seamus_heaney.additionalInfo);
            // The result's movement holds two labels.
            case DEREK_WALCOTT: return new PoetBioItem(context, poet, derek_walcott.bornDied, derek_walcott.movement, derek_walcott.keyWorks, derek_walcott.famousQuote, derek_walcott.impactAndLegacy, derek_walcott.additionalInfo);
            // The result's getBornDied() ends with Present.
            case RUPI_KAUR: return new PoetBioItem(context, poet, rupi_kaur.bornDied, rupi_kaur.movement, rupi_kaur.keyWorks, rupi_kaur.famousQuote, rupi_kaur.impactAndLegacy, rupi_kaur.additionalInfo);
            // The result's additionalInfo has three lines with no final break.
            case OGDEN_NASH: return new PoetBioItem(context, poet, ogden_nash.bornDied, ogden_nash.movement, ogden_nash.keyWorks, ogden_nash.famousQuote, ogden_nash.impactAndLegacy, ogden_nash.additionalInfo);
            // The result's quote contains em dashes outside ASCII.
            case BILLY_COLLINS: return new PoetBioItem(context, poet, billy_collins.bornDied, billy_collins.movement, billy_collins.keyWorks, billy_collins.famousQuote, billy_collins.impactAndLegacy, billy_collins.additionalInfo);
            // The last parenthesized group on the third line of the result's keyWorks is the
            // publication year.
            case ALICE_WALKER: return new PoetBioItem(context, poet, alice_walker.bornDied, alice_walker.movement, alice_walker.keyWorks, alice_walker.famousQuote, alice_walker.impactAndLegacy, alice_walker.additionalInfo);
            // The result's quote is four sentences on one line.
            case GWENDOLYN_BROOKS: return new PoetBioItem(context, poet, gwendolyn_brooks.bornDied, gwendolyn_brooks.movement, gwendolyn_brooks.keyWorks, gwendolyn_brooks.famousQuote, gwendolyn_brooks.impactAndLegacy, gwendolyn_brooks.additionalInfo);
            // The result's keyWorks has three lines with one year each.
            case ADRIENNE_RICH: return new PoetBioItem(context, poet, adrienne_rich.bornDied, adrienne_rich.movement, adrienne_rich.keyWorks, adrienne_rich.famousQuote, adrienne_rich.impactAndLegacy, adrienne_rich.additionalInfo);
            // The result's additionalInfo has three lines and no final break.
            case ANNE_SEXTON: return new PoetBioItem(context, poet, anne_sexton.bornDied, anne_sexton.movement, anne_sexton.keyWorks, anne_sexton.famousQuote, anne_sexton.impactAndLegacy, anne_sexton.additionalInfo);
            // The result's movement holds two labels.
            case PHILIP_LARKIN: return new PoetBioItem(context, poet, philip_larkin.bornDied, philip_larkin.movement, philip_larkin.keyWorks, philip_larkin.famousQuote, philip_larkin.impactAndLegacy, philip_larkin.additionalInfo);
            // The result's quote contains three periods used as an ellipsis.
            case SHEL_SILVERSTEIN: return new PoetBioItem(context, poet, shel_silverstein.bornDied, shel_silverstein.movement, shel_silverstein.keyWorks, shel_silverstein.famousQuote, shel_silverstein.impactAndLegacy, shel_silverstein.additionalInfo);
            // The result's bornDied ends with Present.
            case RITA_DOVE: return new PoetBioItem(context, poet, rita_dove.bornDied, rita_dove.movement, rita_dove.keyWorks, rita_dove.famousQuote, rita_dove.impactAndLegacy, rita_dove.additionalInfo);
            // The result's quote contains a typographic apostrophe.
            case NIKKI_GIOVANNI: return new PoetBioItem(context, poet, nikki_giovanni.bornDied, nikki_giovanni.movement, nikki_giovanni.keyWorks, nikki_giovanni.famousQuote, nikki_giovanni.impactAndLegacy, nikki_giovanni.additionalInfo);
            // The result's additionalInfo contains accented letters.
            case GEORGE_SZIRTES: return new PoetBioItem(context, poet, george_szirtes.bornDied, george_szirtes.movement, george_szirtes.keyWorks, george_szirtes.famousQuote, george_szirtes.impactAndLegacy, george_szirtes.additionalInfo);
            // The result's bornDied has dates at both ends.
            case LISEL_MUELLER: return new PoetBioItem(context, poet, lisel_mueller.bornDied, lisel_mueller.movement, lisel_mueller.keyWorks, lisel_mueller.famousQuote, lisel_mueller.impactAndLegacy, lisel_mueller.additionalInfo);
            // The last keyWorks line of the result names a collected volume.
            case MARY_OLIVER: return new PoetBioItem(context, poet, mary_oliver.bornDied, mary_oliver.movement, mary_oliver.keyWorks, mary_oliver.famousQuote, mary_oliver.impactAndLegacy, mary_oliver.additionalInfo);
            // The result's bornDied ends with Present.
            case SHARON_OLDS: return new PoetBioItem(context, poet, sharon_olds.bornDied, sharon_olds.movement, sharon_olds.keyWorks, sharon_olds.famousQuote, sharon_olds.impactAndLegacy, sharon_olds.additionalInfo);
            // The result's quote contains a typographic apostrophe.
            case NAOMI_SHIHAB_NYE: return new PoetBioItem(context, poet, naomi_shihab_nye.bornDied, naomi_shihab_nye.movement, naomi_shihab_nye.keyWorks, naomi_shihab_nye.famousQuote, naomi_shihab_nye.impactAndLegacy, naomi_shihab_nye.additionalInfo);
            // The result's getKeyWorks() is one comma-separated line, so splitting it on \n yields
            // a single element.
            case ROBERT_PINSKY: return new PoetBioItem(context, poet, robert_pinsky.bornDied, robert_pinsky.movement, robert_pinsky.keyWorks, robert_pinsky.famousQuote, robert_pinsky.impactAndLegacy, robert_pinsky.additionalInfo);
            // The result's bornDied has an age suffix after a spaced hyphen.
            case MARK_STRAND: return new PoetBioItem(context, poet, mark_strand.bornDied, mark_strand.movement, mark_strand.keyWorks, mark_strand.famousQuote, mark_strand.impactAndLegacy, mark_strand.additionalInfo);
            // The result's additionalInfo is a single sentence.
            case WENDELL_BERRY: return new PoetBioItem(context, poet, wendell_berry.bornDied, wendell_berry.movement, wendell_berry.keyWorks, wendell_berry.famousQuote, wendell_berry.impactAndLegacy, wendell_berry.additionalInfo);
            // Splitting the result's keyWorks on ", " gives a third element that is not a bare
            // title.
            case YRSA_DALEY_WARD: return new PoetBioItem(context, poet, yrsa_daley_ward.bornDied, yrsa_daley_ward.movement, yrsa_daley_ward.keyWorks, yrsa_daley_ward.famousQuote, yrsa_daley_ward.impactAndLegacy, yrsa_daley_ward.additionalInfo);
            // The result's keyWorks holds a single title, and its bornDied starts with Born.
            case AZRA_TABASSUM: return new PoetBioItem(context, poet, azra_tabassum.bornDied, azra_tabassum.movement, azra_tabassum.keyWorks, azra_tabassum.famousQuote, azra_tabassum.impactAndLegacy, azra_tabassum.additionalInfo);
            // The first title in the result's keyWorks contains a colon.
            case JORIE_GRAHAM: return new PoetBioItem(context, poet, jorie_graham.bornDied, jorie_graham.movement, jorie_graham.keyWorks, jorie_graham.famousQuote, jorie_graham.impactAndLegacy, jorie_graham.additionalInfo);
            // The result's third keyWorks title is in capitals.
            case CAITLYN_SIEHL: return new PoetBioItem(context, poet, caitlyn_siehl.bornDied, caitlyn_siehl.movement, caitlyn_siehl.keyWorks, caitlyn_siehl.famousQuote, caitlyn_siehl.impactAndLegacy, caitlyn_siehl.additionalInfo);
            // The result's keyWorks has three comma-separated titles with years.
            case ELIZABETH_ACEVEDO: return new PoetBioItem(context, poet, elizabeth_acevedo.bornDied, elizabeth_acevedo.movement, elizabeth_acevedo.keyWorks, elizabeth_acevedo.famousQuote, elizabeth_acevedo.impactAndLegacy, elizabeth_acevedo.additionalInfo);
            // Splitting the result's keyWorks on ", " yields three titles.
            case AMANDA_LOVELACE: return new PoetBioItem(context, poet, amanda_lovelace.bornDied, amanda_lovelace.movement, amanda_lovelace.keyWorks, amanda_lovelace.famousQuote, amanda_lovelace.impactAndLegacy, amanda_lovelace.additionalInfo);
            // The result's keyWorks has three comma-separated titles.
            case JOY_HARJO: return new PoetBioItem(context, poet, joy_harjo.bornDied, joy_harjo.movement, joy_harjo.keyWorks, joy_harjo.famousQuote, joy_harjo.impactAndLegacy, joy_harjo.additionalInfo);
            // The result's third keyWorks item contains a colon.
            case TRACY_K_SMITH: return new PoetBioItem(context, poet, tracy_k_smith.bornDied, tracy_k_smith.movement, tracy_k_smith.keyWorks, tracy_k_smith.famousQuote, tracy_k_smith.impactAndLegacy, tracy_k_smith.additionalInfo);
            // The result's getFamousQuote() contains " / " where line breaks would go.
            case JACK_PRELUTSKY: return new PoetBioItem(context, poet, jack_prelutsky.bornDied, jack_prelutsky.movement, jack_prelutsky.keyWorks, jack_prelutsky.famousQuote, jack_prelutsky.impactAndLegacy, jack_prelutsky.additionalInfo);
            // The result's quote uses " / " as well.
            case SAUL_WILLIAMS: return new PoetBioItem(context, poet, saul_williams.bornDied, saul_williams.movement, saul_williams.keyWorks, saul_williams.famousQuote, saul_williams.impactAndLegacy, saul_williams.additionalInfo);
            // Built from the RUPERT_BROOKE constant only; the result's keyWorks contains an
            // ampersand.
            case RUPERT_BROOKE: return new PoetBioItem(context, poet, rupert_brooke.bornDied, rupert_brooke.movement, rupert_brooke.keyWorks, rupert_brooke.famousQuote, rupert_brooke.impactAndLegacy, rupert_brooke.additionalInfo);
            // The result's bornDied gives only a month and a year.
            case KAVEH_AKBAR: return new PoetBioItem(context, poet, kaveh_akbar.bornDied, kaveh_akbar.movement, kaveh_akbar.keyWorks, kaveh_akbar.famousQuote, kaveh_akbar.impactAndLegacy, kaveh_akbar.additionalInfo);
            // The result's first keyWorks title is a single letter.
            case SARAH_KAY: return new PoetBioItem(context, poet, sarah_kay.bornDied, sarah_kay.movement, sarah_kay.keyWorks, sarah_kay.famousQuote, sarah_kay.impactAndLegacy, sarah_kay.additionalInfo);
            // The result's bornDied has dates at both ends and an age suffix.
            case FRANK_OHARA: return new PoetBioItem(context, poet, frank_ohara.bornDied, frank_ohara.movement, frank_ohara.keyWorks, frank_ohara.famousQuote, frank_ohara.impactAndLegacy, frank_ohara.additionalInfo);
            // The result's keyWorks has two titles, one with a typographic apostrophe.
            case OCEAN_VUONG: return new PoetBioItem(context, poet, ocean_vuong.bornDied, ocean_vuong.movement, ocean_vuong.keyWorks, ocean_vuong.famousQuote, ocean_vuong.impactAndLegacy, ocean_vuong.additionalInfo);
            // The result's getKeyWorks() is four bare titles, one per line.
            case DYLAN_THOMAS: return new PoetBioItem(context, poet, dylan_thomas.bornDied, dylan_thomas.movement, dylan_thomas.keyWorks, dylan_thomas.famousQuote, dylan_thomas.impactAndLegacy, dylan_thomas.additionalInfo);
            // The result's keyWorks is four bare titles.
            case JAMES_TATE: return new PoetBioItem(context, poet, james_tate.bornDied, james_tate.movement, james_tate.keyWorks, james_tate.famousQuote, james_tate.impactAndLegacy, james_tate.additionalInfo);
            // The result's third keyWorks title contains a colon.
            case CHARLES_SIMIC: return new PoetBioItem(context, poet, charles_simic.bornDied, charles_simic.movement, charles_simic.keyWorks, charles_simic.famousQuote, charles_simic.impactAndLegacy, charles_simic.additionalInfo);
            // Built from its own constant, so the result's text differs from the one returned for
            // RUPERT_BROOKE.
            case RUPERT_CHAWNER_BROOKE: return new PoetBioItem(context, poet, rupert_chawner_brooke.bornDied, rupert_chawner_brooke.movement, rupert_chawner_brooke.keyWorks, rupert_chawner_brooke.famousQuote, rupert_chawner_brooke.impactAndLegacy, rupert_chawner_brooke.additionalInfo);
            // The result's bornDied starts with Born and has no end.
            case TONY_HARRISON: return new PoetBioItem(context, poet, tony_harrison.bornDied, tony_harrison.movement, tony_harrison.keyWorks, tony_harrison.famousQuote, tony_harrison.impactAndLegacy, tony_harrison.additionalInfo);
            // The result's keyWorks lists four bare titles.
            case AUDRE_LORDE: return new PoetBioItem(context, poet, audre_lorde.bornDied, audre_lorde.movement, audre_lorde.keyWorks, audre_lorde.famousQuote, audre_lorde.impactAndLegacy, audre_lorde.additionalInfo);
            // The age in the result's getBornDied() is fixed text.
            case ATTICUS_POETRY: return new PoetBioItem(context, poet, atticus_poetry.bornDied, atticus_poetry.movement, atticus_poetry.keyWorks, atticus_poetry.famousQuote, atticus_poetry.impactAndLegacy, atticus_poetry.additionalInfo);
            // The result's quote is a long single line with en dashes.
            case RAYMOND_CARVER: return new PoetBioItem(context, poet, raymond_carver.bornDied, raymond_carver.movement, raymond_carver.keyWorks, raymond_carver.famousQuote, raymond_carver.impactAndLegacy, raymond_carver.additionalInfo);
            // The result's first keyWorks title contains an ampersand.
            case LANG_LEAV: return new PoetBioItem(context, poet, lang_leav.bornDied, lang_leav.movement, lang_leav.keyWorks, lang_leav.famousQuote, lang_leav.impactAndLegacy, lang_leav.additionalInfo);
            // The result's additionalInfo contains an accented letter.
            case WARSAN_SHIRE: return new PoetBioItem(context, poet, warsan_shire.bornDied, warsan_shire.movement, warsan_shire.keyWorks, warsan_shire.famousQuote, warsan_shire.impactAndLegacy, warsan_shire.additionalInfo);
            // Any Poet value without a case, such as one added to the enum with no matching
            // constant here, returns null here rather than throwing, so callers need a null check
            // before calling getters.
            default: return null;
        }
    }

}
